/*
 * Lists synthesis records, each showing a Glide-loaded goods picture, the goods name and a success
 * or failure line. setList supplies the RecordResult.RecordBean list, which both the count and
 * binding read. Rows have no click handling.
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
import com.lormetia.zhaohuan.bean.RecordResult;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    Context mContext;
    List<RecordResult.RecordBean> mList;

    public RecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<RecordResult.RecordBean> list) {
        // Stores the reference without notifying the RecyclerView, so the caller must refresh the
        // view after replacing the list.
        mList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       RecordResult.RecordBean bean= mList.get(position);

        Glide.with(mContext).load(bean.getPic()).into(holder.mImg);
        holder.tvName.setText(bean.getGoods_name());
        // Only a synthesis_state of exactly 1 shows "合成成功". A state of 0, or any other value such
        // as 2, shows "合成失败".
        if (bean.getSynthesis_state()==1){
            holder.goodDesc.setText("合成成功");
        }else {
            holder.goodDesc.setText("合成失败");
        }


    }

    @Override
    public int getItemCount() {
        // Requires setList to have been called before the RecyclerView asks for the count.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public TextView tvName;
        public TextView goodDesc;


        public ViewHolder(@NonNull View view) {
            super(view);
            mImg = view.findViewById(R.id.good_image);
            tvName = view.findViewById(R.id.good_name);
            goodDesc = view.findViewById(R.id.good_desc);
        }
    }
}
