package com.valsaro.ghostinphoto.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdSize;
import com.valsaro.ghostinphoto.API.APIClient;
import com.valsaro.ghostinphoto.MyApplication;
import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.adapter.AdapterGhost;
import com.valsaro.ghostinphoto.adapter.MoreAppAdapter;
import com.valsaro.ghostinphoto.ads.AdsUtil;
import com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTask;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.models.AppAd;
import com.valsaro.ghostinphoto.models.AppData;
import com.valsaro.ghostinphoto.models.ObjectImage;
import com.valsaro.ghostinphoto.models.StickerViewInfo;
import com.valsaro.ghostinphoto.ui.view.DraggablePhotoView;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the camera preview with the ghosts placed over it, the ghost grid and the capture
 * button, which opens the frame screen with the ghost photo; and the maker's other apps.
 */
public class MainActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "MainActivity";
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int GHOST_COLUMNS = 5;
    private static final String[] PERMISSIONS = {android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Camera camera;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private boolean surfaceReady;
    private SurfaceView svCamera;
    private FrameLayout frmCamera;
    private AdapterGhost adapterGhost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frmCamera = findViewById(R.id.frmCamera);
        svCamera = findViewById(R.id.svCamera);
        svCamera.getHolder().addCallback(this);

        RecyclerView rcvGhost = findViewById(R.id.rcvGhost);
        rcvGhost.setLayoutManager(new GridLayoutManager(this, GHOST_COLUMNS));
        adapterGhost = new AdapterGhost(this, MyApplication.arrayImages);
        adapterGhost.setOnClickItemGhostListener(new AdapterGhost.OnClickItemGhostListener() {
            @Override
            public void onClickItemGhostAtPosition(int position) {
                onClickGhost(position);
            }
        });
        rcvGhost.setAdapter(adapterGhost);
        findViewById(R.id.btnCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
            }
        });

        showMoreApps();

        AdsUtil adsUtil = AdsUtil.getInstance();
        adsUtil.initAds(this);
        adsUtil.increaseOpenAppCount();
        adsUtil.showSplashAds();
        adsUtil.showNativeAds((ViewGroup) findViewById(R.id.frmNativeAds), NativeAdView.Type.HEIGHT_100,
                adsUtil.fb_native, AdSize.BANNER, adsUtil.admob_native_small);

        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Lists the apps that the apps service gives for this package; without an answer the list
     * stays empty.
     */
    private void showMoreApps() {
        RecyclerView rcvMoreApp = findViewById(R.id.rcvMoreApp);
        rcvMoreApp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<AppAd> apps = new ArrayList<>();
        final MoreAppAdapter moreAppAdapter = new MoreAppAdapter(apps);
        rcvMoreApp.setAdapter(moreAppAdapter);
        APIClient.getListAppAPI().getMoreApp(getPackageName()).enqueue(new Callback<AppData>() {
            @Override
            public void onResponse(Call<AppData> call, final Response<AppData> response) {
                // Retrofit answers on the main thread on Android, on its own thread elsewhere.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body() != null) {
                            apps.addAll(response.body().getData());
                            moreAppAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<AppData> call, Throwable t) {
                Log.e(TAG, "more apps", t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermissions()) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasPermissions()) {
            startCamera();
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void startCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        Camera.getCameraInfo(0, cameraInfo);
        camera = Camera.open(0);
        // The screen stays in portrait, so the preview turns as far as the sensor is turned.
        camera.setDisplayOrientation(cameraInfo.orientation);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(svCamera.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "camera preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * An unlocked ghost goes over the preview; a locked one first asks for a rewarded video, and
     * only a watched video unlocks it.
     */
    private void onClickGhost(final int position) {
        final ObjectImage ghost = MyApplication.arrayImages.get(position);
        if (!ghost.isLock()) {
            addGhost(ghost.getResId());
            return;
        }
        final AdsUtil adsUtil = AdsUtil.getInstance();
        adsUtil.setOnWatchAdsListener(new AdsUtil.onWatchAdsListener() {
            @Override
            public void onWatchedAds() {
                ghost.setLock(false);
                MyApplication.saveArrayListImage(MyApplication.arrayImages);
                adapterGhost.notifyItemChanged(position);
            }

            @Override
            public void onLoadedAds() {
                adsUtil.showRewardedVideoAd();
            }

            @Override
            public void onLoadAdsFailed() {
                Toast.makeText(MainActivity.this, R.string.ads_not_loaded, Toast.LENGTH_SHORT).show();
            }
        });
        adsUtil.loadRewardedVideoAd();
    }

    private void addGhost(int resId) {
        DraggablePhotoView ghostView = new DraggablePhotoView(this);
        ghostView.setImageResource(resId);
        ghostView.setTag(resId);
        Drawable drawable = ghostView.getDrawable();
        int height = ResourceHelper.DptoPxConvertion(getResources().getInteger(R.integer.size_ghost_frame));
        // The view keeps the drawable's proportions, as the saved photo draws it.
        int width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        frmCamera.addView(ghostView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    private void capture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                saveGhostPhoto(data);
                camera.startPreview();
            }
        });
    }

    private void saveGhostPhoto(byte[] data) {
        float width = frmCamera.getWidth();
        float height = frmCamera.getHeight();
        ArrayList<StickerViewInfo> ghosts = new ArrayList<>();
        for (int i = 0; i < frmCamera.getChildCount(); i++) {
            View child = frmCamera.getChildAt(i);
            if (child instanceof DraggablePhotoView) {
                ghosts.add(new StickerViewInfo(child.getX() / width, child.getY() / height,
                        child.getHeight() / height, child.getAlpha(), (Integer) child.getTag()));
            }
        }
        SaveByteArrayToImageAsyncTask task = new SaveByteArrayToImageAsyncTask(data, ghosts, true);
        task.setAngle(cameraInfo.orientation);
        task.setOnSaveImageListener(new SaveByteArrayToImageAsyncTask.OnSaveImageListener() {
            @Override
            public void onStartSaving() {
            }

            @Override
            public void onSavingComplete(String filename) {
                if (filename.isEmpty()) {
                    Toast.makeText(MainActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MainActivity.this, FrameActivity.class);
                    intent.putExtra(FrameActivity.EXTRA_PHOTO_PATH, filename);
                    startActivity(intent);
                }
            }
        });
        task.execute();
    }
}
