package android.databinding;

import android.view.View;

import com.valsaro.ghostinphoto.BR;
import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.databinding.ActivityEditTextBinding;
import com.valsaro.ghostinphoto.databinding.ActivityFrameBinding;
import com.valsaro.ghostinphoto.databinding.ItemAppBinding;
import com.valsaro.ghostinphoto.databinding.ItemFrameBinding;

/**
 * What the data-binding compiler generates for this app: DataBindingUtil finds each bound layout's
 * binding class here, by layout id or by the tag on the layout's root.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_edit_text:
                return ActivityEditTextBinding.bind(view, bindingComponent);
            case R.layout.activity_frame:
                return ActivityFrameBinding.bind(view, bindingComponent);
            case R.layout.item_app:
                return ItemAppBinding.bind(view, bindingComponent);
            case R.layout.item_frame:
                return ItemFrameBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // No bound layout here has several roots (a merge).
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_edit_text_0":
                return R.layout.activity_edit_text;
            case "layout/activity_frame_0":
                return R.layout.activity_frame;
            case "layout/item_app_0":
                return R.layout.item_app;
            case "layout/item_frame_0":
                return R.layout.item_frame;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
