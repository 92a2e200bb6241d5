/*
 * Data binding for the activity_frame layout, exposing its toolbar, photo frame container, frame
 * image, edit controls and frame list as typed fields. The static table assigns each view id a
 * slot, and the constructor casts the slots returned by mapBindings into the fields. The layout
 * declares no variables, so the dirty flag only records a pending rebind: invalidateAll sets it
 * and executeBindings clears it. Every inflate and bind overload reaches the constructor through
 * DataBindingUtil or bind, which first checks the root's layout tag.
 */
package com.valsaro.ghostinphoto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.ghostinphoto.R;

public class ActivityFrameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frmParentImage;
    @NonNull
    public final ImageView imgEditTExt;
    @NonNull
    public final ImageView imgFramePhoto;
    @NonNull
    public final LinearLayout llBottomItems;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rcvFrame;
    @NonNull
    public final RelativeLayout rllMainItem;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEdit;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is left for the untagged root LinearLayout, so these nine ids occupy slots 1 to 9
        // of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rllMainItem, 2);
        sViewsWithIds.put(R.id.frmParentImage, 3);
        sViewsWithIds.put(R.id.imgFramePhoto, 4);
        sViewsWithIds.put(R.id.llBottomItems, 5);
        sViewsWithIds.put(R.id.llEdit, 6);
        sViewsWithIds.put(R.id.imgEditTExt, 7);
        sViewsWithIds.put(R.id.tvEdit, 8);
        sViewsWithIds.put(R.id.rcvFrame, 9);
    }

    public ActivityFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start dirty until invalidateAll sets the single used flag and requests a
        // rebind.
        this.mDirtyFlags = -1;
        // The slot count of ten is the root plus nine mapped views; each cast below reads the
        // index assigned in the static table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.frmParentImage = (FrameLayout) bindings[3];
        this.imgEditTExt = (ImageView) bindings[7];
        this.imgFramePhoto = (ImageView) bindings[4];
        this.llBottomItems = (LinearLayout) bindings[5];
        this.llEdit = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout-file tag from the root so that setRootTag can attach this binding to
        // it.
        this.mboundView0.setTag(null);
        this.rcvFrame = (RecyclerView) bindings[9];
        this.rllMainItem = (RelativeLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvEdit = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag here; hasPendingBindings reports true for any nonzero value.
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
        // No variables exist in this layout, so every call succeeds without storing anything.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never mark the binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding step, since there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attachment choice and
        // returns the binding it creates.
        return (ActivityFrameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_frame, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs bind, which checks the tag.
        return bind(inflater.inflate(R.layout.activity_frame, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted; other views cause a
        // RuntimeException naming the tag found.
        if ("layout/activity_frame_0".equals(view.getTag())) {
            return new ActivityFrameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
