/*
 * Static helpers that show emoticons as images inside text. inputFace inserts one picked emoticon
 * into an EditText at the cursor. getExpressionString scans a string with FaceList's regex, puts
 * an ImageSpan over each known code, and sets the result on a TextView. Both scale the bitmap to
 * the text size plus a tenth, and getAutoDimension scales a design-width size to the screen width.
 */
package com.zhy.faceutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceUtils {
    //将点击的表情输入到输入框
    public static void inputFace(Context context,EditText mInputText,FaceBean item){
        if(mInputText==null){
            new RuntimeException("请初始化initView方法");
        }else {
            // Any failure while decoding, scaling or inserting is swallowed, and nothing is
            // reported.
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.getFace_id());
                // The icon side is the text size plus a truncated tenth, so a 40px text size gives
                // 40 + 4 = 44px.
                int iconSize = (int) mInputText.getTextSize()+((int) (mInputText.getTextSize()*0.1));
                bitmap = Bitmap.createScaledBitmap(bitmap,iconSize,iconSize, true);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // The span covers the whole code text, so the field still holds a value such as
                // "[#012" while it shows the image.
                SpannableString spannableString = new SpannableString(item.getName());
                spannableString.setSpan(imageSpan, 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start=mInputText.getSelectionStart();
                Editable editable=mInputText.getText();
                editable.insert(start,spannableString);
                mInputText.setGravity(Gravity.CENTER_VERTICAL);
            }catch (Exception e){
            }
        }
    }

    public static SpannableString getExpressionString(Context context, TextView textView, String str){
        // Passing 0 makes the four-argument form use the TextView's own text size.
        return getExpressionString(context,textView,str,0);
    }
    /**
     * 在TextView中显示表情
     */
    public static SpannableString getExpressionString(Context context, TextView textView, String str, float imageSize){
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten              = Pattern.compile(FaceList.getInstance().mZhengZe, Pattern.CASE_INSENSITIVE); //通过传入的正则表达式来生成一个pattern
        try {
            // The matching starts at position 0 of the string.
            dealExpression(context,textView, spannableString, sinaPatten, 0,imageSize==0?textView.getTextSize():imageSize);
        } catch (Exception e) {
            // A failure is only logged. Spans already added stay, and the string is still shown.
            Log.e("dealExpression", e.getMessage());
        }
        // Clearing first and then appending replaces the view's text with the spanned result.
        textView.setText("");
        textView.append(spannableString);
        return spannableString;
    }
    /**
     * Each call handles one match: the first match at or after start that names a known emoticon.
     * It spans that match and then recurses from the end of it, so recursion depth grows with the
     * number of emoticons. Every call scans again from the beginning and skips earlier matches.
     */
    private static void dealExpression(Context context, TextView textView, SpannableString spannableString, Pattern patten, int start, float imageSize) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Matches before start were already handled by outer calls.
            if (matcher.start() < start) {
                continue;
            }
            // Codes such as "[#090" fit the regex but have no entry, so the search moves on to the
            // next match.
            if(FaceList.getInstance().getMap().get(key)==null){
                continue;
            }
            int resId = FaceList.getInstance().getMap().get(key);
            // A resource id of 0 reaches the break without recursing, which ends the whole scan.
            if (resId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                int iconSize = (int) imageSize+((int) (imageSize*0.1));
                Log.e("haha","imageSize::"+iconSize);
                bitmap = Bitmap.createScaledBitmap(bitmap,iconSize,iconSize, true);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // A match of "[#012" starting at 3 gives end 8.
                int end = matcher.start() + key.length();
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Once the match reaches the end of the string, no further search is made.
                if (end < spannableString.length()) {
                    dealExpression(context,textView, spannableString, patten, end,imageSize);
                }
            }
            // Stops this loop after the first known code, because the recursive call has already
            // handled the rest.
            break;
        }
    }

    //获取表情宽高 属性
    public static int getAutoDimension(float imageSize){
        // With a screen width of 1080 and a design width of 720, a size of 50 gives 1080 * 50 /
        // 720 = 75.
        return (int)(AutoLayoutConifg.getInstance().getScreenWidth()*imageSize/AutoLayoutConifg.getInstance().getDesignWidth());
    }
}
