/*
 * Wraps Android runtime permission requests for one activity: each public method names a
 * permission set and a request code, and request asks only for the ones not yet granted. Results
 * arrive in the activity's onRequestPermissionsResult under that code, so callers match codes
 * there.
 */
package com.zhy.toolsutils.utils.tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：各方法在权限未全部授予时发起申请并返回 true，已授予返回 false
 */
public class PermissionsUtils {
    /**
     * Fixed request codes for the preset groups: 100 for caller lists, 101 location, 102 camera,
     * 103 read storage, 104 calling.
     */
    private static final int CODE_LIST = 100;
    private static final int CODE_LOCATION = 101;
    private static final int CODE_CAMERA = 102;
    private static final int CODE_READ = 103;
    private static final int CODE_PHONE = 104;

    private Activity mActivity;

    public PermissionsUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 存储权限，requestCode 由调用者给出，结果回到其 onRequestPermissionsResult
     */
    public boolean getPremission(int requestCode) {
        return request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Every caller-chosen list shares code 100, so results for different lists can't be told apart
     * by code.
     */
    public boolean getPermissionLisr(String[] permissions) {
        return request(permissions, CODE_LIST);
    }

    public boolean getPermissionLocation() {
        return request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, CODE_LOCATION);
    }

    public boolean getPermissionCamera() {
        return request(new String[]{Manifest.permission.CAMERA}, CODE_CAMERA);
    }

    public boolean getPermissionRead() {
        return request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_READ);
    }

    public boolean getPermissionPhone() {
        return request(new String[]{Manifest.permission.CALL_PHONE}, CODE_PHONE);
    }

    private boolean request(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            // Example: location with fine granted and coarse denied asks only for coarse, under
            // code 101.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty array, or one whose permissions are all granted, means no request and false.
        if (denied.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), requestCode);
        return true;
    }
}
