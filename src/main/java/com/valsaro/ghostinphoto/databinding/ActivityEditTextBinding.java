/*
 * Data binding for the activity_edit_text layout, exposing its toolbar, text field, font and color
 * lists, size seek bar and labels as typed fields. The static table gives each view id a slot
 * index, and the constructor casts each slot from mapBindings into its field. The layout declares
 * no variables, so the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll
 * sets it, and executeBindings clears it. The static inflate and bind methods all end in the
 * constructor, after bind checks the root's layout tag.
 */
package com.valsaro.ghostinphoto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsaro.ghostinphoto.R;

public class ActivityEditTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView rcvColor;
    @NonNull
    public final RecyclerView rcvFont;
    @NonNull
    public final LinearLayout rllBottomItems;
    @NonNull
    public final AppCompatSeekBar sbTextSize;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvColor;
    @NonNull
    public final EditText tvContent;
    @NonNull
    public final TextView tvFont;
    @NonNull
    public final TextView tvFontSize;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the array from mapBindings; slot 0 is the
        // untagged root LinearLayout, so the ids fill slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.rllBottomItems, 3);
        sViewsWithIds.put(R.id.tvFont, 4);
        sViewsWithIds.put(R.id.rcvFont, 5);
        sViewsWithIds.put(R.id.tvFontSize, 6);
        sViewsWithIds.put(R.id.sbTextSize, 7);
        sViewsWithIds.put(R.id.tvColor, 8);
        sViewsWithIds.put(R.id.rcvColor, 9);
    }

    public ActivityEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts all bits dirty, and invalidateAll below immediately narrows this to 1 and
        // schedules a rebind.
        this.mDirtyFlags = -1;
        // Ten slots cover the root plus the nine id-mapped views; the indices read below must
        // match the static table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout-file tag from the root before setRootTag stores this binding on the
        // view.
        this.mboundView0.setTag(null);
        this.rcvColor = (RecyclerView) bindings[9];
        this.rcvFont = (RecyclerView) bindings[5];
        this.rllBottomItems = (LinearLayout) bindings[3];
        this.sbTextSize = (AppCompatSeekBar) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.tvColor = (TextView) bindings[8];
        this.tvContent = (EditText) bindings[2];
        this.tvFont = (TextView) bindings[4];
        this.tvFontSize = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 is the only flag this layout uses; any nonzero value makes
            // hasPendingBindings return true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables, any id and value are accepted and ignored, and true is
        // returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Binding only resets the dirty flag, because no expressions need evaluating.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditTextBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_edit_text, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is stamped on the root at build time; a view from any other layout is rejected
        // with a RuntimeException.
        if ("layout/activity_edit_text_0".equals(view.getTag())) {
            return new ActivityEditTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
