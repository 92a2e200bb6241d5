/*
 * Sets up app-wide state when the process starts: crash reporting, the app name as the default
 * directory, default shared preferences, the saved ghost list and the frame list, then two helper
 * inits. The preferences, editor and both lists are public statics shared by the rest of the app.
 * saveArrayListImage and getArrayListImage use mSharedPreferences and mEditor, so they work only
 * after onCreate has assigned them. The ghost list is stored as Gson JSON under ARRAY_LIST_IMAGE
 * and replaced whole on each save.
 */
package com.valsaro.ghostinphoto;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.ghostinphoto.helpers.DataShareReference;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.models.ObjectImage;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyApplication extends Application {
    public static final String FIRST_RUN = "run.app.at.first.time";
    public static final String ARRAY_LIST_IMAGE = "array.list.images";
    public static final String SCARE_FRIENDS_ID = "com.valsaro.scareyourfriends";
    public static  String DEFAULT_DIRECTORY ;

    /**
     * Assigned in onCreate; null until then.
     */
    public static SharedPreferences mSharedPreferences;
    public static SharedPreferences.Editor mEditor;
    public static ArrayList<ObjectImage> arrayImages;
    public static ArrayList<ObjectImage> imgFrames;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        DEFAULT_DIRECTORY = getResources().getString(R.string.app_name);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEditor = mSharedPreferences.edit();
        // The default of true makes a fresh install, with no stored flag, count as the first run.
        if (mSharedPreferences.getBoolean(FIRST_RUN, true)) {
            initArrayListImage();
        }
        // Read back after init, so this returns the saved list: the ten defaults on the first run.
        arrayImages = getArrayListImage();
        initListFrame();
        ResourceHelper.init(this);
        DataShareReference.init(this);

    }

    /**
     * Runs on the first launch only, so later changes to the saved ghost list are kept. IDs do not
     * follow drawable order, and the last five entries are built with true.
     */
    private void initArrayListImage() {
        ArrayList<ObjectImage> images = new ArrayList<>();
        images.clear();
        images.add(new ObjectImage(9, R.drawable.ghost_0, false));
        images.add(new ObjectImage(0, R.drawable.ghost_1, false));
        images.add(new ObjectImage(2, R.drawable.ghost_2, false));
        images.add(new ObjectImage(1, R.drawable.ghost_3, false));
        images.add(new ObjectImage(3, R.drawable.ghost_4, false));

        images.add(new ObjectImage(4, R.drawable.ghost_5, true));
        images.add(new ObjectImage(5, R.drawable.ghost_6, true));
        images.add(new ObjectImage(6, R.drawable.ghost_7, true));
        images.add(new ObjectImage(7, R.drawable.ghost_8, true));
        images.add(new ObjectImage(8, R.drawable.ghost_9, true));

        saveArrayListImage(images);
        // Cleared only after the list is written, so the defaults are seeded once.
        mEditor.putBoolean(FIRST_RUN, false);
        mEditor.commit();
    }
    /**
     * Rebuilt on every launch and never persisted, so frame selection does not survive a restart.
     * All twelve frames start with both flags false.
     */
    private void initListFrame(){
        imgFrames = new ArrayList<>();
        imgFrames.add(new ObjectImage(R.drawable.ic_frame1,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame2,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame3,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame4,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame5,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame6,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame7,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame8,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame9,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame10,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame11,false,false));
        imgFrames.add(new ObjectImage(R.drawable.ic_frame12,false,false));

    }

    /**
     * commit writes synchronously and overwrites the whole stored list with the given one.
     */
    public static void saveArrayListImage(ArrayList<ObjectImage> arrayImages) {
        Gson gson = new Gson();
        String json = gson.toJson(arrayImages);
        mEditor.putString(ARRAY_LIST_IMAGE, json);
        mEditor.commit();
    }

    /**
     * With nothing stored, json is null and Gson returns null. The TypeToken keeps the
     * ArrayList<ObjectImage> element type, which erasure would otherwise lose.
     */
    public static ArrayList<ObjectImage> getArrayListImage() {
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(ARRAY_LIST_IMAGE, null);
        Type type = new TypeToken<ArrayList<ObjectImage>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
