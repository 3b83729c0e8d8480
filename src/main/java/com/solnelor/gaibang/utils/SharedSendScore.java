package com.solnelor.gaibang.utils;

import android.app.Activity;

/**
 * Lazily created single instance that also keeps the most recently passed activity in a static
 * field.
 */
public class SharedSendScore {
    private static SharedSendScore mShared = null;
    private static Activity mActivity;

    private SharedSendScore() {

    }

    public static SharedSendScore getInstance(Activity activity) {
        // The stored activity is replaced on every call, even when the instance already exists.
        mActivity = activity;
        if (mShared == null) {
            mShared = new SharedSendScore();
        }
        return mShared;
    }
}
