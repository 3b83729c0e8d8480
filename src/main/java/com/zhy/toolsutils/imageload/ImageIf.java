/*
 * Declares how an image is loaded into an ImageView from a URL, with overloads that optionally
 * take placeholder and error resource ids.
 */
package com.zhy.toolsutils.imageload;

import android.content.Context;
import android.widget.ImageView;

public interface ImageIf {
    void loadImageDefault(Context context, ImageView imageView, String url, int placeholderResId, int errorResId);

    void loadImageDefault(Context context, ImageView imageView, String url, int placeholderResId);

    void loadImageDefault(Context context, ImageView imageView, String url);
}
