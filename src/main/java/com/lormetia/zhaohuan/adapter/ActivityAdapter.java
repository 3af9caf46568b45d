/*
 * Binds a list of ActivityBean task rows into RecyclerView cells, each showing a Glide-loaded
 * image, a title with progress, remarks, a reward line and an action button. setData supplies the
 * list and setListener the click callback, and binding reads both, so both must be in place before
 * the RecyclerView binds rows. A button tap only reports the row position to the listener. The
 * caller decides what the tap does.
 */
package com.lormetia.zhaohuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.ActivityBean;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    /**
     * Receives the row position when a row's action button is tapped; assigned through
     * setListener.
     */
    onViewClickListener listener;
    private List<ActivityBean> activityBeanList;
    private Context mContext;

    public ActivityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ActivityBean> beanList) {
        // Keeps the caller's list reference and does not notify the RecyclerView, so the caller
        // must refresh the view after replacing the list.
        this.activityBeanList = beanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_activity_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivityBean bean = activityBeanList.get(position);

        Glide.with(mContext).load(bean.getImage()).into(holder.mImage);
        // The title is the task name followed by progress in full-width parentheses. For example,
        // user_frequency 1 and frequency 3 give "name（1/3）".
        holder.mTitle.setText(bean.getTask_name() + "（" + bean.getUser_frequency() + "/" + bean.getFrequency() + "）");
        holder.mSubTitle.setText(bean.getRemarks());
        // The reward type is chosen by list position, not by a bean field. Positions 0 and 2 get
        // the 张 suffix and show the card icon, and all other rows get the 点 suffix and hide it.
        // Both branches set visibility because holders are reused.
        if (position == 0 || position == 2) {
            holder.mRewardDesc.setText("+" + bean.getAmount() + "张");
            holder.mCard.setVisibility(View.VISIBLE);
        } else {
            holder.mRewardDesc.setText("+" + bean.getAmount() + "点");
            holder.mCard.setVisibility(View.GONE);
        }

        // The task id must be non-null. Only a completed first_synthesis task relabels the button,
        // to claimed or claim, depending on whether it was received. Every other row gets the
        // layout's label back, as a reused holder may still show another row's.
        holder.mGoComplete.setText("去完成");
        if (bean.getTask_id().equals("first_synthesis")) {
            if (bean.isComplete()) {
                if (bean.isReceive()) {
                    holder.mGoComplete.setText("已领取");
                } else {
                    holder.mGoComplete.setText("去领取");
                }
            }
        }

        holder.mGoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                listener.onViewClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called first, since the count is read straight from the
        // stored list.
        return activityBeanList.size();
    }

    public void setListener(onViewClickListener listener) {
        this.listener = listener;
    }

    public interface onViewClickListener {
        void onViewClick(int position);
    }


    /**
     * Looks up the six child views once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;
        public TextView mTitle;
        public TextView mSubTitle;
        public TextView mRewardDesc;
        public TextView mGoComplete;
        public ImageView mCard;

        public ViewHolder(@NonNull View view) {
            super(view);
            mImage = view.findViewById(R.id.image);
            mTitle = view.findViewById(R.id.title);
            mSubTitle = view.findViewById(R.id.subtitle);
            mRewardDesc = view.findViewById(R.id.reward_desc);
            mCard = view.findViewById(R.id.card);
            mGoComplete = view.findViewById(R.id.go_complete);
        }
    }
}
