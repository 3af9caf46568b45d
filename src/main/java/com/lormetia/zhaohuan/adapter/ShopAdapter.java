/*
 * Binds GoodsBean shop items into cells showing the goods picture and name, the required prop's
 * image and name, a card count, and an action button. A tap anywhere on the cell passes both the
 * position and the bound GoodsBean to the listener. The bean's synthesis flag chooses between two
 * button label and background pairs. setData and setListener must both be in place before rows are
 * bound.
 */
package com.lormetia.zhaohuan.adapter;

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
import com.lormetia.zhaohuan.bean.GoodsBean;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    onViewClickListener listener;
    private List<GoodsBean> shopBeanList;
    private Context mContext;

    public ShopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GoodsBean> beanList) {
        this.shopBeanList = beanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsBean item = shopBeanList.get(position);

        Glide.with(mContext).load(item.getPic()).into(holder.mImage);

        // The second Glide load fills the prop image, separate from the goods picture above.
        Glide.with(mContext).load(item.getProp_image()).into(holder.mCardImg);
        holder.mCardName.setText(item.getProp_name());

        // Concatenating "" makes card_num text, so setText does not treat the number as a resource
        // id.
        holder.mNum.setText(item.getCard_num() + "");

        holder.mTitle.setText(item.getGoods_name());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound bean along with the position, so the handler does not need to
                // look the item up in the list.
                listener.onViewClick(position, item);
            }
        });

        // Both branches set the label and the background together, so a reused holder always
        // matches its current item.
        if (item.isSynthesis()) {
            holder.mGoCall.setText("去合成");
            holder.mGoCall.setBackground(mContext.getResources().getDrawable(R.mipmap.go_compose_icon));
        } else {
            holder.mGoCall.setText("去召唤");
            holder.mGoCall.setBackground(mContext.getResources().getDrawable(R.mipmap.go_call_icon));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the stored list directly, so setData must precede the RecyclerView's count query.
        return shopBeanList.size();
    }

    public void setListener(onViewClickListener listener) {
        this.listener = listener;
    }

    public interface onViewClickListener {
        void onViewClick(int position, GoodsBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public ImageView mImage;
        public TextView mTitle;
        public TextView mCardName;
        public TextView mNum;
        public TextView mGoCall;
        public ImageView mCardImg;


        public ViewHolder(@NonNull View view) {
            super(view);
            mImage = view.findViewById(R.id.image);
            mTitle = view.findViewById(R.id.title);
            mCardName = view.findViewById(R.id.card_name);
            mNum = view.findViewById(R.id.num);
            mGoCall = view.findViewById(R.id.go_call);
            mCardImg = view.findViewById(R.id.card_img);
            // Stores the holder as the item view's tag, so code holding only the view can get back
            // to its holder.
            view.setTag(this);
        }
    }
}
