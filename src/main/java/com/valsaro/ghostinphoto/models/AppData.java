package com.valsaro.ghostinphoto.models;

import java.util.ArrayList;

/**
 * The apps service's answer: {"data": [app, ...]}.
 */
public class AppData {
    private ArrayList<AppAd> data;

    public ArrayList<AppAd> getData() {
        return data;
    }
}
