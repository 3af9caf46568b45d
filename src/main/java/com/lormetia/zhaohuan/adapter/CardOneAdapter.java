/*
 * Shows CardsBean entries as selectable cells with an image, an amount and a name, and highlights
 * the row whose position equals mSelectPosition. A tap on a row only reports its position to the
 * listener. The highlight moves only when setSelect is called, which rebinds every row. setData
 * and setListener must both be called before rows are bound.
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
import com.lormetia.zhaohuan.bean.CardsBean;

import java.util.List;

public class CardOneAdapter extends RecyclerView.Adapter<CardOneAdapter.ViewHolder> {
    private List<CardsBean> cardBeanList;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at the int default 0, so the first row is
     * highlighted until setSelect is called.
     */
    private int mSelectPosition;
    onViewClickListener listener;

    public CardOneAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CardsBean> beanList) {
        this.cardBeanList = beanList;
    }

    public void setSelect(int select) {
        // Rebinding every row clears the old highlight and draws the new one. For example, moving
        // from 0 to 2 repaints both cells.
        mSelectPosition = select;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card_one_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardsBean bean = cardBeanList.get(position);

        // Both branches set a background, so a reused holder never keeps another row's highlight.
        if (position == mSelectPosition) {
            holder.mCardImg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_dd));
        } else {
            holder.mCardImg.setBackground(mContext.getResources().getDrawable(R.drawable.card_one_bg));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(position);
            }
        });


        // Glide sets the image as the view's content, drawn over the background chosen above, so
        // the highlight stays visible around it.
        Glide.with(mContext).load(bean.getImage()).into(holder.mCardImg);

        // Appending "" turns the amount into text. An int passed to setText would be read as a
        // resource id.
        holder.tvNum.setText(bean.getAmount()+"");
        holder.mCardName.setText(bean.getProp_name());
    }


    @Override
    public int getItemCount() {
        // Reads the stored list directly, so setData must come before the RecyclerView queries the
        // count.
        return cardBeanList.size();
    }

    public void setListener(onViewClickListener listeners) {
        this.listener = listeners;
    }

    public interface onViewClickListener {
        void onViewClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public ImageView mCardImg;
        public TextView tvNum;
        public TextView mCardName;

        public ViewHolder(@NonNull View view) {
            super(view);
            mCardImg = view.findViewById(R.id.iv);
            tvNum = view.findViewById(R.id.tv_num);
            mCardName=view.findViewById(R.id.card_name);
        }
    }
}
