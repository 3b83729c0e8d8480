/*
 * Drives an endless banner carousel with one dot indicator per item and timed auto-advance.
 * Subclasses fill each page in convert through a BannerHolder, and instantiateItem maps pager
 * positions back to list items by modulo. With two or more items, showTag starts a Timer whose
 * task posts the next page index through mHandler. The adapter also listens to its own pager, so a
 * drag stops the timer and the idle state restarts it, until closeSlide ends it.
 */
package com.zhy.toolsutils.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhy.toolsutils.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播图 的adapter
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private ImageView tips[];
    private List<T> mList;
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private ViewPager mViewPager;
    /**
     * The first step fires 4000 ms after the timer starts, then every 4000 ms.
     */
    private final int TIME = 4000;
    private Timer timer;
    private TimerTask task;
    /**
     * Only closeSlide clears this; while it is false, the idle scroll state no longer restarts the
     * timer.
     */
    private boolean isOver = true;///是否允许自动轮播

    public BannerBaseAdapter(Activity activity,List<T> list ,ViewGroup viewGroup,ViewPager viewPager) {
        this.mList = list;
        mActivity = activity;
        mViewGroup = viewGroup;
        mViewPager = viewPager;
        // An empty list hides the indicator container and skips showTag, so no page listener or
        // timer is set up.
        if (list.size()!=0) {
            showTag();
        }else {
            viewGroup.setVisibility(View.GONE);
        }

    }

    /**
     * 关闭轮询
     */
    public void closeSlide(){
        isOver = false;
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        if (task!=null){
            task.cancel();
            task = null;
        }
        mHandler = null;
    }

    private void showTag() {
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        tips = new ImageView[mList.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView tip = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 10, 0);
            tip.setLayoutParams(lp);
            tips[i] = tip;
            // The container is hidden unless there are at least two items, so a single banner
            // shows no dots and its tip gets no background.
            mViewGroup.setVisibility(View.GONE);
            if (mList.size() > 1) {
                mViewGroup.setVisibility(View.VISIBLE);
                if (i == 0) {
                    tip.setBackgroundResource(R.mipmap.sy_banner_click);
                } else {
                    tip.setBackgroundResource(R.mipmap.sy_banner);
                }
            }
            mViewGroup.addView(tips[i]);
        }
        if (mList.size() > 1) {
            initRunnable();
        }
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager keep advancing without reaching an end. An empty list
        // still reports one page, which instantiateItem leaves on the holder's default image.
        return mList.size() >1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 初始化数据
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerHolder holder = new BannerHolder(mActivity);

        if (mList.size()>0) {
            // The position is reduced modulo the list size: with three items, page 7 shows item 1.
            convert(holder, mList.get(position % mList.size()), position % mList.size());
        }
        container.addView(holder.getContentView());
        return holder.getContentView();
    }

    public abstract void convert(BannerHolder holder, T item, int position);

    /**
     * 开启定时器，进行banner的轮询 *
     */
    private void initRunnable() {
        if (timer == null) {
            isOver = true;
            timer = new Timer();
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer thread, so the next index is only posted;
                        // mHandler's handleMessage then calls setCurrentItem on the thread whose
                        // Looper the Handler was created with.
                        int currentItem = mViewPager.getCurrentItem() + 1;
                        mHandler.sendEmptyMessage(currentItem);
                    }
                };
                timer.schedule(task, TIME, TIME);
            }
        }
    }

    private void setImageBack(int selectItems) {
        if (mList.size() >= 2) {
            for (int i = 0; i < tips.length; i++) {
                if (selectItems == i) {
                    tips[i].setBackgroundResource(R.mipmap.sy_banner_click);
                } else {
                    tips[i].setBackgroundResource(R.mipmap.sy_banner);
                }
            }
        }
    }

    /**
     * A field initializer runs before the constructor body, so this Handler already exists by the
     * time showTag starts the timer.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mViewPager.setCurrentItem(msg.what);
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mList.size()>0){
            setImageBack(position % mList.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mList.size()==0){
            return;
        }
        // A drag stops auto-advance so the timer cannot move the page mid-swipe. The timer and
        // task are discarded rather than paused, so the restart on idle waits a full 4000 ms
        // again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (timer != null) {
                /** 结束轮询 */
                timer.cancel();
                timer = null;
                task.cancel();
                task = null;
            }
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mList.size() > 1) {
                if (timer == null&&isOver) {
                    /** 开启轮询 */
                    initRunnable();
                }
            }
        }
    }
}
