/*
 * Pairs an optional bitmap with its address; both are fixed at construction, and callers must
 * handle a null bitmap.
 */
package com.solnelor.gaibang.homepage.bean;

import android.graphics.Bitmap;

/**
 * 发布页选中的一张图片：刚上传的带缩略图 bitmap，编辑时从已有地址恢复的 bitmap 为 null
 */
public class ImageSelectBean {

    private Bitmap bitmap;
    private String url;

    public ImageSelectBean(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }
}
