/*
 * Base for dialogs that show themselves as soon as they are constructed. The constructor calls
 * show(), which runs onCreate and then inite. inite inflates the layout, sets the window width to
 * a fraction of the screen width and passes a Holder to the subclass's convert. Because convert
 * runs inside the superclass constructor, the fields of a subclass are not yet initialized at that
 * point, while the fields here already are.
 */
package com.solnelor.gaibang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelor.gaibang.R;

public abstract class BaseDialogUtils extends Dialog {

    private Activity mActivity;
    private int mLayoutId;
    /**
     * Fraction of the screen width used for the dialog width; 1f means full width.
     */
    private float mRatio = 1f;
    private View mView;

    public BaseDialogUtils(Activity activity, int layoutId, float ratio) {
        super(activity, R.style.UIAlertViewStyle);
        this.mRatio = ratio;
        mActivity = activity;
        mLayoutId = layoutId;
        // show() comes last so the activity, layout id and ratio used by inite are already
        // assigned.
        show();
    }

    public BaseDialogUtils(Activity activity, int layoutId) {
        this(activity, layoutId, 1f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inite();
    }

    public void inite() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        mView = inflater.inflate(mLayoutId, null);
        setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mActivity.getResources().getDisplayMetrics();
        // For example, a 1080 px wide display with ratio 0.8 gives a width of 864 px.
        lp.width = (int) (d.widthPixels * mRatio);
        setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);

        // Returning true makes any tap on the root view dismiss the dialog; returning false leaves
        // dismissal to the subclass.
        if (convert(new Holder())) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract boolean convert(Holder holder);

    public class Holder {

        /**
         * A wrong T fails at the caller; an unknown id yields null.
         */
        public <T extends View> T getView(int viewId) {
            return mView.findViewById(viewId);
        }

        /**
         * The id must name a TextView in the inflated layout; returning it lets the caller keep
         * configuring the view.
         */
        public TextView setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return textView;
        }
    }
}
