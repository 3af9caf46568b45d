/*
 * Builds a seven-day sign-in strip from SignBean entries, each cell showing a Glide-loaded prop
 * image, the prop name and a day-specific background. Positions 0 to 6 each map to their own pair
 * of images: one for a signed day and one for an unsigned day, chosen by isSign. Taps on the
 * cell's RlSign layout report the position to the listener. setData and setListener must be set
 * before binding, while setSignBean only stores a status bean that binding does not read.
 */
package com.lormetia.zhaohuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.SignBean;
import com.lormetia.zhaohuan.bean.SignStatusBean;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    onViewClickListener listener;
    private List<SignBean> signBeanList;
    private Context mContext;

    private SignStatusBean signStatusBean;

    public SignAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * refresh after replacing it.
     */
    public void setData(List<SignBean> beanList) {
        this.signBeanList = beanList;
    }

    public void setSignBean(SignStatusBean bean) {
        // Stores the status bean for later use. No method here reads it during binding.
        signStatusBean = bean;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sign_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignBean bean = signBeanList.get(position);

        Glide.with(mContext).load(bean.getImage()).into(holder.mImage);
        holder.mName.setText(bean.getProp_name());


        // Position picks the day, and isSign picks that day's selected image or its plain
        // background. For example, position 3 with isSign true shows fourth_day_select, and with
        // isSign false shows sign_fourth_bg. Positions above 6 match no branch and get no image
        // set here.
        if (position == 0) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.first_day_select));

            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_first_bg));

            }
        } else if (position == 1) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.second_day_select));

            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_second_bg));

            }
        } else if (position == 2) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.third_day_select));
            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_third_bg));
            }
        } else if (position == 3) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fourth_day_select));
            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_fourth_bg));
            }
        } else if (position == 4) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fifth_day_select));
            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_fifth_bg));

            }
        } else if (position == 5) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sixth_day_select));
            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_sixth_bg));

            }
        } else if (position == 6) {
            if (bean.isSign()) {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.seventh_day_select));

            } else {
                holder.mSignImgBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sign_seventh_bg));

            }
        }


        // Only the RlSign layout is clickable, not the whole item view, and the click reports the
        // position captured at bind time.
        holder.RlSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the stored list's size, so setData must be called before the RecyclerView
        // queries it.
        return signBeanList.size();
    }

    public void setListener(onViewClickListener listener) {
        this.listener = listener;
    }

    public interface onViewClickListener {
        void onViewClick(int position);
    }

    /**
     * Caches the icon, name, background image and clickable layout, looked up once per inflated
     * cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public ImageView mImage;
        public TextView mName;
        public ImageView mSignImgBg;
        public RelativeLayout RlSign;

        public ViewHolder(@NonNull View view) {
            super(view);
            mImage = view.findViewById(R.id.icon_image);
            mName = view.findViewById(R.id.name);
            mSignImgBg = view.findViewById(R.id.sign_img_bg);
            RlSign = view.findViewById(R.id.rl_sign);
        }
    }
}
