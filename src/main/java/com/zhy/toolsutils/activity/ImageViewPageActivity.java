/*
 * Shows one or more images full-screen in a swipeable pager, starting at a chosen page. onCreate
 * inflates the layout and finds the ViewPager before initView reads the "url" and "position"
 * intent extras. initView splits the comma-separated url string into a list and hands it to
 * MyPagerAdapter. The adapter builds a PhotoView for each page and loads that page's URL through
 * ImageLoad.
 */
package com.zhy.toolsutils.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.zhy.toolsutils.R;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * image大图
 */
public class ImageViewPageActivity extends BaseActivity {

    private ViewPager mViewpage;

    private String url;
    private String position;
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_page);
        mViewpage = (ViewPager) findViewById(R.id.m_viewpage);
        initView();
    }

    private void initView() {
        // Both extras are read as strings; "position" must parse as an int, or parseInt throws
        // NumberFormatException.
        url = getIntent().getStringExtra("url");
        position = getIntent().getStringExtra("position");
        if(url.indexOf(",")==-1){
            mList.add(url);
        }else {
            // split drops trailing empty strings, so "a,b," gives two pages, a and b, while
            // "a,b,c" gives three.
            mList= Arrays.asList(url.split(","));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(this, mList);
        mViewpage.setAdapter(adapter);
        // This runs after setAdapter because the pager needs the page count to move; a "position"
        // of "1" with three URLs opens the second image.
        mViewpage.setCurrentItem(Integer.parseInt(position));

    }

    private class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> mUrlList;

        public MyPagerAdapter(Context context, List<String> urlList) {
            this.mContext = context;
            this.mUrlList = urlList;
        }

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built on every call, and destroyItem removes it from the container
            // again.
            PhotoView imageView = new PhotoView(ImageViewPageActivity.this);
            try {
                imageView.enable();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setInterpolator(new AccelerateDecelerateInterpolator());
                ImageLoad.loadImgDefault(ImageViewPageActivity.this, imageView, mUrlList.get(position));
                container.addView(imageView);

            } catch (Exception e) {

            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
