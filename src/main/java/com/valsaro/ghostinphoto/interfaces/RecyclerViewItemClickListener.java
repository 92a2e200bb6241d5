package com.valsaro.ghostinphoto.interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
