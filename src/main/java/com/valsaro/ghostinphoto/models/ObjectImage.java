package com.valsaro.ghostinphoto.models;

/**
 * A ghost or a frame: its drawable, whether it is locked (a ghost needs a rewarded video first)
 * and whether it is the selected one. Stored in preferences with Gson.
 */
public class ObjectImage {
    private int id;
    private int resId;
    private boolean isLock;
    private boolean isSelect;

    public ObjectImage(int id, int resId, boolean isLock) {
        this.id = id;
        this.resId = resId;
        this.isLock = isLock;
    }

    public ObjectImage(int resId, boolean isSelect, boolean isLock) {
        this.resId = resId;
        this.isSelect = isSelect;
        this.isLock = isLock;
    }

    public int getResId() {
        return resId;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
