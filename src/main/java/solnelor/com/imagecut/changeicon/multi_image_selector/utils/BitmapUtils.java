/*
 * Decodes an image file at reduced size: reads only its bounds first, then picks the smallest
 * power-of-two inSampleSize at which both sides fit the limits, and decodes with it.
 */
package solnelor.com.imagecut.changeicon.multi_image_selector.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * 按不超过 maxWidth x maxHeight 的大小（2的幂缩小）读取图片文件，读不出时返回 null
     */
    public static Bitmap getBitmapFromFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 1000x800 with limits 200x200: 1000/4 = 250 is too wide, 1000/8 = 125 and 800/8
        // = 100 fit, so sampleSize is 8.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
