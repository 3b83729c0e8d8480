/*
 * Keeps one manager per content view and builds a white, clickable FrameLayout holding loading,
 * retry and empty views the first time a state is shown. show makes exactly one of the three
 * visible, shows the layer and makes the content INVISIBLE; showContent undoes that. Clicking the
 * retry view either shows loading and runs the stored retry task or simply returns to content.
 * While the content view's parent cannot take the layer, every show call does nothing.
 */
package solnelor.com.asyhttp.empty;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * 给一个内容页加上 加载中/重试/空数据 三种状态页。
 * 状态页第一次要显示时才放进界面：父布局是 FrameLayout/RelativeLayout 时盖在内容页上面，
 * 其它父布局时用一个 FrameLayout 把内容页包起来。同一个内容页只生成一个管理器。
 */
public class LoadingAndRetryManager {
    /**
     * Keyed by content view, so repeated generate calls for one view return the same manager,
     * sharing its layer and retry task.
     */
    private static final WeakHashMap<View, LoadingAndRetryManager> mManagers = new WeakHashMap<>();

    private final View mContentView;
    /**
     * Null until attach succeeds; the three state views are made at the same time, so a non-null
     * mStateLayout means they all exist.
     */
    private FrameLayout mStateLayout;
    private View mLoadingView, mRetryView, mEmptyView;
    private Runnable mRetryTask;

    private LoadingAndRetryManager(View contentView) {
        mContentView = contentView;
    }

    public static LoadingAndRetryManager generate(View contentView) {
        LoadingAndRetryManager manager = mManagers.get(contentView);
        if (manager == null) {
            manager = new LoadingAndRetryManager(contentView);
            mManagers.put(contentView, manager);
        }
        return manager;
    }

    public void showContent() {
        // Before the layer exists the content was never hidden, so there is nothing to undo.
        if (mStateLayout != null) {
            mStateLayout.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        show(0);
    }

    public void showRetry() {
        show(1);
    }

    public void showEmpty() {
        show(2);
    }

    /**
     * 正在显示加载页时回到内容页（请求有了结果）
     */
    public void hideLoading() {
        // Checks the loading view itself, so a request result never dismisses a retry or empty
        // page.
        if (mStateLayout != null && mStateLayout.getVisibility() == View.VISIBLE && mLoadingView.getVisibility() == View.VISIBLE) {
            showContent();
        }
    }

    /**
     * 点击重试页时执行的请求；null 时点击只回到内容页
     */
    public void setRetryTask(Runnable retryTask) {
        mRetryTask = retryTask;
    }

    /**
     * @param state 0加载中 1重试 2空数据
     */
    private void show(int state) {
        // attach is tried again on each show for as long as it keeps failing.
        if (mStateLayout == null && !attach()) {
            return;
        }
        mLoadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        mRetryView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        mStateLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content measured and laid out, so a wrap_content
        // parent or wrapper keeps its size under the layer.
        mContentView.setVisibility(View.INVISIBLE);
    }

    private boolean attach() {
        //ViewPager 里的页面（Fragment 的根布局）不能被替换或包起来
        if (!(mContentView.getParent() instanceof ViewGroup) || mContentView.getParent() instanceof AdapterView
                || mContentView.getParent() instanceof ViewPager) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        Context context = mContentView.getContext();
        mStateLayout = new FrameLayout(context);
        // Clickable, so touches on the layer are consumed and do not reach the content below.
        mStateLayout.setClickable(true);
        mStateLayout.setBackgroundColor(Color.WHITE);
        mLoadingView = createLoading(context);
        mRetryView = createText(context, "加载失败，点击重试");
        mEmptyView = createText(context, "暂无数据");
        for (View view : new View[]{mLoadingView, mRetryView, mEmptyView}) {
            mStateLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryTask != null) {
                    // Loading is shown even when the repeated request was sent with isLoading
                    // false; hideLoading on its result then returns to content.
                    showLoading();
                    mRetryTask.run();
                } else {
                    showContent();
                }
            }
        });
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        int index = parent.indexOfChild(mContentView);
        if (parent instanceof RelativeLayout) {//盖在内容页上，保留其它控件对内容页的相对位置
            // Copying the content's params gives the layer the same rules and size, and index + 1
            // draws it above the content.
            parent.addView(mStateLayout, index + 1, new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp));
        } else if (parent instanceof FrameLayout) {
            parent.addView(mStateLayout, index + 1, new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp));
        } else {//包起来
            FrameLayout wrapper = new FrameLayout(context);
            // The content is removed first and its own params are given to the wrapper at the same
            // index, so the parent's order and settings such as weight carry over.
            parent.removeViewAt(index);
            parent.addView(wrapper, index, lp);
            // A width or height of 0, as for a weighted LinearLayout child, becomes MATCH_PARENT,
            // since the wrapper now gets that size. Example: lp 0 x WRAP_CONTENT gives the content
            // MATCH_PARENT x WRAP_CONTENT.
            wrapper.addView(mContentView, new FrameLayout.LayoutParams(lp.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                    lp.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
            wrapper.addView(mStateLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return true;
    }

    private View createLoading(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        layout.addView(createText(context, "加载中..."));
        return layout;
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xff666666);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(30, 30, 30, 30);
        return textView;
    }
}
