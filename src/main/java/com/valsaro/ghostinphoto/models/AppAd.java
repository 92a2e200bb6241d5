package com.valsaro.ghostinphoto.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the maker's apps: {"package": ..., "icon": url}.
 */
public class AppAd {
    @SerializedName("package")
    private String _package;
    private String icon;

    public String get_package() {
        return _package;
    }

    public String getIcon() {
        return icon;
    }
}
