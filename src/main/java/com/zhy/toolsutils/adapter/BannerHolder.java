/*
 * Holds the ImageView that one banner page shows. It creates the view lazily with a stretched
 * default image, and setImage or setImageFix_xy can swap in a loaded one.
 */
package com.zhy.toolsutils.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.toolsutils.R;
import com.zhy.toolsutils.imageload.ImageLoad;

public class BannerHolder {

    public static final int default_banner_image = R.mipmap.defaul_banner;
    private Context mContext;
    private ImageView mConvertView;

    public BannerHolder(Context mContext) {
        this.mContext = mContext;
    }

    public ImageView getContentView() {
        // The view is created on the first call only. BannerBaseAdapter reads it after convert, so
        // a view set during convert becomes the page.
        if (mConvertView == null) {
            mConvertView = new ImageView(mContext);
            mConvertView.setScaleType(ImageView.ScaleType.FIT_XY);
            mConvertView.setImageResource(default_banner_image);
        }
        return mConvertView;
    }

    public void setContentView(ImageView mConvertView) {
        this.mConvertView = mConvertView;
    }

    public void setImage(ImageView imageView, String uri) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only null falls back to the default image here; setImageFix_xy also treats "" and the
        // text "null" as missing.
        if (uri == null) {
            imageView.setImageResource(default_banner_image);
        } else {
            ImageLoad.loadImgDefault(mContext, imageView, uri);
        }
        setContentView(imageView);
    }

    public void setImageFix_xy(ImageView imageView, String uri) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (uri == null||uri.equals("")||uri.equals("null")) {
            imageView.setImageResource(default_banner_image);
        } else {
            ImageLoad.loadImgDefault(mContext, imageView, uri);
        }
        setContentView(imageView);
    }

}
