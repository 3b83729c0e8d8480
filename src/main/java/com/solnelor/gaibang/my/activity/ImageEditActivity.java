/*
 * Loads one photo from external storage, lets the user turn it, then saves the result and reports
 * back. The file name comes from the "tempName" key in the private "temp" preferences.
 * convertToBitmap decodes the photo at reduced size into mBitmap, the one piece of state the
 * screen keeps. Each rotate tap replaces mBitmap with a turned copy. The sure tap writes whatever
 * mBitmap holds at that moment as a JPEG in the cache directory.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 编辑拍好的照片（"temp" 里 tempName 指向的 SD 卡文件）：可旋转，确定后存成图片，
 * 路径存入 UserInfoUtils.setTemporaryUserIcon，返回 "imagePath" = "success"。
 */
@AhView(R.layout.activity_image_edit)
public class ImageEditActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImage;
    /**
     * Current image. Each rotation swaps in a new bitmap, and the save step compresses this field
     * as it stands.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.m_title)).setText("编辑图片");
        findViewById(R.id.m_title_return).setOnClickListener(this);
        findViewById(R.id.m_rotate).setOnClickListener(this);
        findViewById(R.id.m_sure).setOnClickListener(this);
        mImage = (ImageView) findViewById(R.id.m_image);
        // The stored name is resolved relative to the external storage root in the next line.
        String name = getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "");
        mBitmap = convertToBitmap(new File(Environment.getExternalStorageDirectory(), name).getPath(), 800, 800);
        // A failed decode closes the screen before any listener can run, so onClick can rely on
        // mBitmap being non-null.
        if (mBitmap == null) {
            toast("图片读取失败");
            finish();
            return;
        }
        mImage.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_rotate://旋转90度
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Each tap turns the image 90 degrees from its last state, so width and height
                // swap: 800x600 becomes 600x800, and four taps bring back the starting
                // orientation. The true flag filters the resampled pixels.
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                mImage.setImageBitmap(mBitmap);
                break;
            case R.id.m_sure:
                // A fixed name, so every confirmed edit overwrites the file from the previous one.
                File file = new File(getCacheDir(), "image_edit.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 90 of 100. The try-with-resources closes the stream even when
                    // writing throws.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    toast("图片保存失败");
                    // On a write error the screen stays open and no result is set, so the user can
                    // retry.
                    return;
                }
                // The caller gets only the "success" marker in the result. The real location is
                // handed over as a file URI string through UserInfoUtils.
                UserInfoUtils.setTemporaryUserIcon(this, Uri.fromFile(file).toString());
                Intent intent = new Intent();
                intent.putExtra("imagePath", "success");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 读取图片并缩小到 width x height 以内（保持比例），读不了返回null
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass reads only the image size into outWidth and outHeight, without
        // allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample size while one more halving still keeps both sides at or above the
        // target. For 4000x3000 with 800x800: sample 2 gives 2000x1500, which passes; sample 4
        // would give 750 for the height, which is under 800, so the loop stops at 2.
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        // The decode flag is turned off again so that the second pass reads real pixels at the
        // chosen sample size.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        // The smaller of the two ratios fits both sides within the bounds. Continuing the example,
        // min(800/2000, 800/1500) = 0.4, so the 2000x1500 decode is scaled to 800x600.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A ratio of 1 or more means the decode already fits, so it is returned without upscaling.
        if (ratio >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }
}
