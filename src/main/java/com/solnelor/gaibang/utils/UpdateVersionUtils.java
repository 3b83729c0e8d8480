/*
 * Decides whether a newer build exists by comparing the installed version code or name with a
 * given value, and then asks through a confirmation dialog. If confirmed, it downloads the APK on
 * a background thread into external storage, updates a seek bar and a size label, checks that the
 * archive's signatures match the installed app, and launches the package installer. The static
 * activity, the URL, the size text, the label and the progress dialog are shared between the
 * caller's thread, the download thread and mHandler. newInstance must be called first, and the URL
 * must be set by checkVersion or by the overload of loadNewVersionProgress that takes a URL.
 */
package com.solnelor.gaibang.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateVersionUtils {

    private static UpdateVersionUtils mUpdateVersionUtils;
    /**
     * Static so that the static installApk and hasMatchingSignature can reach it; each newInstance
     * call replaces it.
     */
    private static Activity mActivity;
    /**
     * Looked up by the download thread and written by mHandler.
     */
    private TextView mSizeText;
    /**
     * An empty URL makes new URL throw, which takes the failure path: the dialog is dismissed and
     * a toast is shown.
     */
    private String mApkUrl = "";
    /**
     * Progress text of the form downloaded/total, for example "2048/10240".
     */
    private String mSize;
    private BaseDialogUtils mBaseDialogUtils;

    public static UpdateVersionUtils newInstance(Activity activity) {
        mActivity = activity;
        if (mUpdateVersionUtils == null)
            mUpdateVersionUtils = new UpdateVersionUtils();
        return mUpdateVersionUtils;
    }

    /**
     * Offers the update only when the installed code is lower. With code 3 and version 5 the
     * prompt appears; with 5 and 5 it does not. A failed lookup gives 0, so any positive version
     * prompts.
     */
    public void checkVersion(int version, String apkurl) {
        mApkUrl = apkurl;
        if (getVersionCode() < version)
            showDialogUpdate();
    }

    /**
     * Any difference in the name triggers the prompt, including a lower server version. An empty
     * name from a failed lookup never matches a non-empty value.
     */
    public void checkVersion(String version, String apkurl) {
        mApkUrl = apkurl;
        if (!getVersionName().equals(version))
            showDialogUpdate();
    }

    private void showDialogUpdate() {
        // The prompt appears only when getPremission(0) returns false.
        if (!(new PermissionsUtils(mActivity).getPremission(0))) {
            new DialogUtils(mActivity, "版本升级", "发现新版本！请及时更新", "取消", "确定") {

                @Override
                public void doClickLeft() {

                }

                @Override
                public void doClickRight() {
                    // Only the right button starts the download; the left button does nothing.
                    loadNewVersionProgress();
                }
            };
        }
    }

    /**
     * This handler has no explicit Looper, so it is bound to the thread that constructs the
     * instance. Every message, whatever its what value, copies the latest mSize into the label, so
     * intermediate values may be skipped.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mSizeText.setText(mSize);
            return true;
        }
    });

    public void loadNewVersionProgress() {
        // The progress dialog's convert starts the download and returns false, so tapping the
        // dialog does not close it.
        mBaseDialogUtils = new BaseDialogUtils(mActivity, R.layout.dialog_apk_update) {
            @Override
            protected boolean convert(final Holder holder) {
                // convert runs inside the constructor, so the download thread may end before the
                // constructor's result is assigned; it dismisses this dialog through the field.
                mBaseDialogUtils = this;
                // When storage is not mounted the file is null, hasMatchingSignature returns false
                // and this path only logs the message. Any exception dismisses the dialog and
                // shows a toast on the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Log.e("UpdateVersionUtils", "下载地址==" + mApkUrl);
                            mSizeText = holder.getView(R.id.m_size);
                            File file = getFileFromServer(mApkUrl, holder.getView(R.id.m_seek));
                            sleep(3000);
                            // Installs only when the archive has the same package name and
                            // signatures as the installed app.
                            if (hasMatchingSignature(file)) {
                                installApk(file);
                            } else {
                                Log.e("UpdateVersionUtils", "apk signature mismatch");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("UpdateVersionUtils", "" + e.getMessage());
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBaseDialogUtils.dismiss();
                                    BaseActivity.toast("下载失败");
                                }
                            });
                        }
                    }
                }.start();
                return false;
            }
        };
    }

    /**
     * Same as the overload without a URL, except that it first stores the given URL.
     */
    public void loadNewVersionProgress(String apkurl) {
        mApkUrl = apkurl;
        mBaseDialogUtils = new BaseDialogUtils(mActivity, R.layout.dialog_apk_update) {
            @Override
            protected boolean convert(final Holder holder) {
                // convert runs inside the constructor, so the download thread may end before the
                // constructor's result is assigned; it dismisses this dialog through the field.
                mBaseDialogUtils = this;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Log.e("UpdateVersionUtils", "下载地址==" + mApkUrl);
                            mSizeText = holder.getView(R.id.m_size);
                            File file = getFileFromServer(mApkUrl, holder.getView(R.id.m_seek));
                            sleep(3000);
                            if (hasMatchingSignature(file)) {
                                installApk(file);
                            } else {
                                Log.e("UpdateVersionUtils", "apk signature mismatch");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("UpdateVersionUtils", "" + e.getMessage());
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBaseDialogUtils.dismiss();
                                    BaseActivity.toast("下载失败");
                                }
                            });
                        }
                    }
                }.start();
                return false;
            }
        };
    }

    /**
     * Returns false when the file is null, the archive cannot be parsed, it has no signatures, its
     * package name differs, or the installed package cannot be found. Arrays.equals compares the
     * signature arrays element by element in order.
     */
    private static boolean hasMatchingSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // From Android N onward, file URIs cannot be passed to another app, so a FileProvider
        // content URI is used with a temporary read grant. getUriForFile needs a provider
        // registered under the authority of the package name plus ".fileprovider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");

        mActivity.startActivity(intent);
    }

    /**
     * Runs on the download thread and returns null when external storage is not mounted. The file
     * is named after the current time in milliseconds: a time of 1234 gives 1234updata.apk in the
     * external storage root.
     */
    public File getFileFromServer(String uri, SeekBar seekBar) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            seekBar.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            long time = System.currentTimeMillis();
            File file = new File(Environment.getExternalStorageDirectory(), time + "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Reads up to 1024 bytes per pass. For a 10240-byte body read in full chunks, the
            // label goes from "1024/10240" to "10240/10240".
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量

                Log.e("UpdateVersionUtils", "total::" + total);
                seekBar.setProgress(total);
                mSize = total + "/" + conn.getContentLength();
                // A delay of 0 only queues the message; the handler reads mSize when it runs on
                // its own thread.
                mHandler.sendEmptyMessageDelayed(0, 0);
            }

            fos.close();
            bis.close();
            is.close();
            // Dialog.dismiss posts to the dialog's own thread when called from this thread.
            mBaseDialogUtils.dismiss();
            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the package lookup fails; it also logs the version code and name.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            versionCode = packInfo.versionCode;
            Log.e("UpdateVersionUtils", "当前 版本号" + packInfo.versionCode);
            Log.e("UpdateVersionUtils", "当期 版本名" + packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            //获取软件版本名，对应AndroidManifest.xml下android:versionName
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            versionName = packInfo.versionName;
            Log.e("UpdateVersionUtils", "当前 版本号" + packInfo.versionCode);
            Log.e("UpdateVersionUtils", "当期 版本名" + packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
