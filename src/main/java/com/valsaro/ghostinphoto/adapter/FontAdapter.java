/*
 * One adapter serves two pickers, chosen by constructor. In font mode (type 1), each key of the
 * map is shown as white text in the typeface loaded through FontCache from the mapped value. In
 * color mode (type 2), each color string is shown as a circular CardView. The type field drives
 * view creation, binding, item count and the click tag ("font" or "color") that the listener
 * receives along with the position.
 */
package com.valsaro.ghostinphoto.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valsaro.ghostinphoto.helpers.FontCache;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    /**
     * 1 means fontHashMap is set; 2 means colorList is set. The other collection stays null.
     */
    private int type;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;


    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private  ArrayList<String> colorList;
    private  HashMap<String,String> fontHashMap;

     public FontAdapter(HashMap<String, String> fontHashMap) {
         this.fontHashMap= fontHashMap;
         this.type=1;
     }
    public FontAdapter(ArrayList<String> colorList) {
        this.colorList = colorList;
        this.type=2;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Views are built in code with no layout file; setUpFrame in the holder sizes them.
        if(type==1)
            v = new AppCompatTextView(parent.getContext());
        else
            v = new CardView(parent.getContext());
        return new FontViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
         if(type==1) {
             AppCompatTextView appCompatTextView = (AppCompatTextView) holder.itemView;
             // Position indexes the array of the map's key set, so row order follows HashMap
             // iteration order, not the order entries were added.
             appCompatTextView.setText("" + fontHashMap.keySet().toArray()[position]);
             // The same key is looked up again to get the value that FontCache.get loads the
             // typeface from.
             appCompatTextView.setTypeface(FontCache.get(fontHashMap.get("" + fontHashMap.keySet().toArray()[position]), holder.itemView.getContext()));
         }
         else
             ((CardView)holder.itemView).setCardBackgroundColor(Color.parseColor(colorList.get(position)));
    }


    @Override
    public int getItemCount() {
        return type==1?fontHashMap.size():colorList.size();
    }

    protected class FontViewHolder extends RecyclerView.ViewHolder {
        public FontViewHolder(View itemView) {
            super(itemView);
            setUpFrame();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewItemClickListener != null) {
                        if(type==1) {
                            // The tag is set before the callback so one listener can tell which
                            // picker was tapped.
                            view.setTag("font");
                        } else
                            view.setTag("color");
                        recyclerViewItemClickListener.onItemClick(view, FontViewHolder.this.getAdapterPosition());
                    }

                }
            });

        }

        private void setUpFrame() {
            if (type == 1) {
                AppCompatTextView appCompatTextView = ((AppCompatTextView) itemView);
                appCompatTextView.setTextColor(Color.WHITE);
                // RelativeLayout params with 15dp margins on each side and content-wrapped size.
                RelativeLayout.LayoutParams mRelativelp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mRelativelp.setMargins(ResourceHelper.DptoPxConvertion(15), 0, ResourceHelper.DptoPxConvertion(15), 0);
                itemView.setLayoutParams(mRelativelp);
            } else {
                // Square side of 6.39% of screen width: for 1080px, 1080 × 0.0639 = 69.01,
                // truncated to 69.
                int size = (int) (ResourceHelper.getWidthScreen() * 0.0639f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                layoutParams.setMargins(ResourceHelper.DptoPxConvertion(15), 0, ResourceHelper.DptoPxConvertion(15), 0);
                CardView cardView = (CardView) itemView;
                cardView.setLayoutParams(layoutParams);
                // Half the side gives a circle: 69 / 2 = 34 by integer division.
                cardView.setRadius(size / 2);
            }
        }
    }
}
