/*
 * RecyclerView adapter that shows each ObjectImage's drawable in an item_ghost ImageView and
 * reports taps by position to a single listener. The list is held by reference, so the caller's
 * edits appear after it notifies the adapter.
 */
package com.valsaro.ghostinphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.models.ObjectImage;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AdapterGhost extends RecyclerView.Adapter<AdapterGhost.GhostViewHolder> {
    public ArrayList<ObjectImage> arrayImages;
    Context context;
    OnClickItemGhostListener listener;

    public interface OnClickItemGhostListener{
        void onClickItemGhostAtPosition(int position);
    }
    public void setOnClickItemGhostListener(OnClickItemGhostListener listener){
        this.listener = listener;
    }
    public AdapterGhost(Context context,ArrayList<ObjectImage> arrayImages){
        this.context=context;
        this.arrayImages=arrayImages;
    }
    public class GhostViewHolder extends RecyclerView.ViewHolder{
        ImageView imvGhost;
        public GhostViewHolder(View itemView) {
            super(itemView);
            imvGhost=itemView.findViewById(R.id.imv_item_ghost);
            imvGhost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No null check is made here, so setOnClickItemGhostListener must be called
                    // before the first tap. The position passed is the holder's current adapter
                    // position.
                    listener.onClickItemGhostAtPosition(getAdapterPosition());
                }
            });
        }
    }
    @Override
    public GhostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GhostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ghost,parent,false));
    }

    @Override
    public void onBindViewHolder(GhostViewHolder holder, int position) {
        // Position indexes arrayImages directly, so it must be below getItemCount.
        holder.imvGhost.setImageResource(arrayImages.get(position).getResId());
    }

    @Override
    public int getItemCount() {
        return arrayImages.size();
    }


}
