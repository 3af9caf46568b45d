/*
 * Shows CardsBean entries as image-only cells inflated from adapter_card_item. Each bean's image
 * is loaded into the cell with Glide. The list comes from setData and must be set before the
 * RecyclerView asks for the item count. No click handling is attached.
 */
package com.lormetia.zhaohuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.CardsBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private List<CardsBean> cardBeanList;
    private Context mContext;

    public CardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list reference without notifying observers, so the caller must refresh
     * the view after changing data.
     */
    public void setData(List<CardsBean> beanList) {
        this.cardBeanList = beanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardsBean bean = cardBeanList.get(position);
        // Logs every bound position at info level under the "position-->" tag.
        Log.i("position-->", position + "");

        Glide.with(mContext).load(bean.getImage()).into(holder.mCardImg);

    }


    @Override
    public int getItemCount() {
        // The count is the stored list's current size, so the list must not be null when the
        // RecyclerView queries it.
        return cardBeanList.size();
    }


    /**
     * Holds the card image view, found once when the cell is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public ImageView mCardImg;

        public ViewHolder(@NonNull View view) {
            super(view);
            mCardImg = view.findViewById(R.id.card_img);
        }
    }
}
