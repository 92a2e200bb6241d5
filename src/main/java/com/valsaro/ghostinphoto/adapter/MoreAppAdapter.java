/*
 * Lists promoted apps as square icons, loaded by Picasso with a shared placeholder drawable. A tap
 * first notifies the optional listener, then checks whether the app's package is installed. If it
 * is, the app is launched; if not, its Play Store page opens. The ad list is held by reference,
 * and the position from the tapped holder picks both the listener argument and the package.
 */
package com.valsaro.ghostinphoto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.databinding.ItemAppBinding;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.models.AppAd;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {

     ArrayList<AppAd> appAds;
    private OnItemAppsClick onItemAppsClick;
    /**
     * Loaded once from the first parent's context, then reused for every row.
     */
    private Drawable placeholder;
    private boolean b;

    public MoreAppAdapter(ArrayList<AppAd> appAds) {
        this.appAds = appAds;

    }

    public interface OnItemAppsClick {
        void onItemAppclick (int position);
    }public void setOnItemAppsClick(OnItemAppsClick onItemAppsClick) {this.onItemAppsClick = onItemAppsClick;}


    @SuppressLint("RestrictedApi")
    @Override
    public MoreAppAdapter.MoreAppViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ItemAppBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_app, parent, false);
        if (placeholder == null)
            placeholder = AppCompatDrawableManager.get().getDrawable(parent.getContext(), R.drawable.ic_moreapp_placeholder);
        return new MoreAppViewHolder(mBinding.getRoot(),mBinding);
    }

    @Override
    public void onBindViewHolder(MoreAppAdapter.MoreAppViewHolder holder, int position) {
        AppAd appAd = appAds.get(position);

        // The placeholder shows until the icon URL loads; Picasso drops the request if the
        // holder's image view is rebound.
        Picasso.with(holder.context)
                .load(appAd.getIcon())
                .placeholder(placeholder)
                .into(holder.mBinding.imgAppThumb);
    }

    @Override
    public int getItemCount() {
        return appAds.size();
    }

    class MoreAppViewHolder extends RecyclerView.ViewHolder {
        private ItemAppBinding mBinding;
        private Context context;

        public MoreAppViewHolder(final View itemView,ItemAppBinding binding) {
            super(itemView);
            mBinding = binding;
            context = mBinding.getRoot().getContext();
            setupView();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCLick();
                }
            });
        }

        private void setupView() {
            // Square icon of 20% of screen width: 1080px gives 216 × 216.
            mBinding.imgAppThumb.getLayoutParams().width = (int) (ResourceHelper.getWidthScreen() * 0.2f);
            mBinding.imgAppThumb.getLayoutParams().height = mBinding.imgAppThumb.getLayoutParams().width;


        }

        private void onItemCLick() {
            if (onItemAppsClick != null) {
                // The listener runs before the launch or store step, with the same position.
                onItemAppsClick.onItemAppclick(getAdapterPosition());
            }
            String pkgname = appAds.get(getAdapterPosition()).get_package();
            if (!isPackageInstalled(pkgname, context.getPackageManager())) {
                openCHPlayDownload(pkgname);
            } else {
                openAppPackage(pkgname);
            }

        }


        private void openAppPackage(String pPK) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pPK);
            // getLaunchIntentForPackage returns null for a package with no launcher activity; then
            // nothing opens.
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }

        }

        private void openCHPlayDownload(String pkgname) {
            String appUrl_rate = "https://play.google.com/store/apps/details?id=" + pkgname;

            Intent intent_rate = new Intent(Intent.ACTION_VIEW);
            intent_rate.setData(Uri.parse(appUrl_rate));
            // Needed to start an activity from a context that may not be an Activity.
            intent_rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_rate);
        }

        public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; any
            // other return counts as installed.
            boolean found = true;
            try {
                packageManager.getPackageInfo(packagename, 0);
            } catch (PackageManager.NameNotFoundException e) {
                found = false;
            }
            return found;
        }
    }
}
