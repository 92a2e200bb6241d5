package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView, which no registry here serves: a plain ImageView with the constructors
 * that DraggablePhotoView calls; the subclass handles its own touches.
 */
public class PhotoView extends ImageView {

    /**
     * A plain ImageView here, with none of the pinch zoom or pan that PhotoView sets up.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
