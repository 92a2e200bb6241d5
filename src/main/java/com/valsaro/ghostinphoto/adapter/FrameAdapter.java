/*
 * Shows the frame ObjectImages as Glide-loaded thumbnails sized from the screen, and draws a
 * border behind the selected one. Single selection is tracked with oldPos. A tap marks the tapped
 * item selected, unmarks the previous one, then reports the position to the listener. The adapter
 * makes no notify call itself, so the border only moves when the caller refreshes the list.
 */
package com.valsaro.ghostinphoto.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.databinding.ItemFrameBinding;
import com.valsaro.ghostinphoto.helpers.GlideApp;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.interfaces.RecyclerViewItemClickListener;
import com.valsaro.ghostinphoto.models.ObjectImage;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Position of the last tapped item; -1 until the first tap.
     */
    private int oldPos;

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private ArrayList<ObjectImage> objectImages;

    public FrameAdapter(ArrayList<ObjectImage> objectImages) {
        this.objectImages = objectImages;
        oldPos = -1;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new FrameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, int position) {
        final ObjectImage objectImage = objectImages.get(position);
        if (objectImage.isSelect()){
            holder.binding.rllItemFrame.setBackgroundResource(R.drawable.border_image_background);
        }else {
            // Holders are recycled, so an unselected row must clear any border left from an
            // earlier bind.
            holder.binding.rllItemFrame.setBackgroundColor(0);
        }
        GlideApp.with(holder.binding.getRoot()).load(objectImage.getResId()).into(holder.binding.imgFrame);
    }

    @Override
    public int getItemCount() {
        return objectImages.size();
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {
        ItemFrameBinding binding;

        FrameViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            setUpFrame();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    objectImages.get(getAdapterPosition()).setSelect(true);
                    // Tapping the already-selected item keeps it selected and skips the unmark.
                    if(oldPos!=-1 && oldPos!=getAdapterPosition()){
                        objectImages.get(oldPos).setSelect(false);
                    }
                    // For items A then B: A is marked, B is then marked and A unmarked, and oldPos
                    // ends at B.
                    oldPos=getAdapterPosition();
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(view, getAdapterPosition());
                    }

                }
            });

        }


        private void setUpFrame() {
            // Sized from screen dimensions: 1080px wide gives 1080 × 0.1583 = 170; 1920px high
            // gives 1920 × 0.0703 = 134, each truncated.
            binding.rllItemFrame.getLayoutParams().width = (int) (ResourceHelper.getWidthScreen() * 0.1583F);
            binding.rllItemFrame.getLayoutParams().height = (int) (ResourceHelper.getHeightScreen() * 0.070300005F);

        }
    }
}
