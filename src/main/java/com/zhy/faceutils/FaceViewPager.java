/*
 * An emoticon picker built on ViewPager, whose pages are GridViews of the emoticons from
 * FaceList.getList(). The constructor reads the column, row, margin and size attributes and scales
 * them to the screen. onFinishInflate then recomputes how many cells fit per row and splits the
 * list into pages of columns × rows. MyAdapter shows each page through a GridAdapter, and tapping
 * a cell inserts that emoticon into the EditText given to initView.
 */
package com.zhy.faceutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情ViewPager
 */
public class FaceViewPager extends ViewPager {
    private Context             mContext;
    /**
     * Holds the pages. Each inner list has at most mLineCount * mLineNum entries, and only the
     * last one can be shorter.
     */
    private List<List<FaceBean>>mList       =new ArrayList<List<FaceBean>>();
    private EditText mInputText;
    private int     mLineCount  =10;//每行显示的个数 自动计算
    private int     mLineNum    =3;//显示的行数
    private int     mImageSize  =0;//表情的尺寸
    private int     mImagePadding=0;//表情之间的间隙
    public FaceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        TypedArray type = context.obtainStyledAttributes(attrs,
                R.styleable.FaceViewPager);
        // The attribute, or 8 when it is absent, replaces the initial 10. onFinishInflate later
        // replaces this value in turn.
        mLineCount=type.getInteger(R.styleable.FaceViewPager_line_count,8);//每行显示几个
        mLineNum=type.getInteger(R.styleable.FaceViewPager_line_num,3);//显示的行数
        mImagePadding=type.getDimensionPixelOffset(R.styleable.FaceViewPager_image_margin,20);//间隙
        mImageSize=type.getDimensionPixelOffset(R.styleable.FaceViewPager_image_size,50);//表情的尺寸
        //转化宽高 即在所有分辨率手机上显示一样
        mImagePadding=getAutoDimension(mImagePadding);
        // mImageSize becomes the full cell: the scaled icon plus padding on both sides. With a
        // screen of 1080 and a design width of 720, padding 20 becomes 30 and size 50 becomes 75 +
        // 60 = 135.
        mImageSize=getAutoDimension(mImageSize)+mImagePadding*2;
    }
    public void initView(EditText mInputText){
        this.mInputText=mInputText;
    }
    public FaceViewPager(Context context) {
        // With null attributes, every attribute falls back to the default given in the constructor
        // above.
        this(context,null);
    }
    //获取表情宽高 属性
    public int getAutoDimension(float imageSize){
        // Same formula as FaceUtils.getAutoDimension: the size times the screen width, divided by
        // the design width.
        return (int)(AutoLayoutConifg.getInstance().getScreenWidth()*imageSize/AutoLayoutConifg.getInstance().getDesignWidth());
    }

    /**
     * Repeats the steps of FaceUtils.inputFace, except that it decodes with this view's resources.
     * It inserts the code with an image span at the cursor and swallows any failure.
     */
    public void inputFace(Context context,EditText mInputText,FaceBean item){
        if(mInputText==null){
            new RuntimeException("请初始化initView方法");
        }else {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), item.getFace_id());
                int iconSize = (int) mInputText.getTextSize()+((int) (mInputText.getTextSize()*0.1));
                bitmap = Bitmap.createScaledBitmap(bitmap,iconSize,iconSize, true);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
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
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cells per row are the screen width divided by the cell size, for example 1080 / 135 = 8.
        // This overrides the line_count attribute.
        mLineCount=AutoLayoutConifg.getInstance().getScreenWidth()/(mImageSize);
        initData();
    }
    private void initData() {
        // Pages are built only once, so a repeated call keeps the existing pages and adapter.
        if(mList.size()<=0){
            List<FaceBean> list = FaceList.getInstance().getList();
            int num=0;
            // Steps one full page at a time. With 86 emoticons and 8 × 3 = 24 per page, pages
            // start at 0, 24, 48 and 72, and the last page holds 14.
            for (int i = 0; i < list.size();  i+=mLineCount*mLineNum) {
                List<FaceBean> members=new ArrayList<FaceBean>();
                // num is the exclusive end index of a full page and advances in step with i.
                num+=mLineCount*mLineNum;
                int remaining = list.size()-i;
                // The last, partial page is copied up to the end of the list, because num would
                // run past it.
                if(remaining<mLineCount*mLineNum){
                    for (int j = i; j < list.size(); j++) {
                        members.add(list.get(j));
                    }
                }else {
                    for (int j = i; j < num; j++) {
                        members.add(list.get(j));
                    }
                }
                mList.add(members);
            }
            setAdapter(new MyAdapter());
        }
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the GridView itself as the key, so identity is the check.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            GridView gridView = new GridView(mContext);
            gridView.setBackgroundColor(0);
            gridView.setCacheColorHint(0);
            gridView.setHorizontalSpacing(3);
            gridView.setVerticalSpacing(10);
            // Spacing ends up as 0 in both directions, because these calls follow the ones above.
            gridView.setHorizontalSpacing(0);
            gridView.setVerticalSpacing(0);
            gridView.setNumColumns(mLineCount);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            // getCount keeps position below mList.size(), so the modulo leaves it unchanged.
            List<FaceBean> list = mList.get(position%mList.size());
            gridView.setAdapter(new GridAdapter(list));
            container.addView(gridView);
            return gridView;
        }
    }


    public class GridAdapter extends BaseAdapter {
        /**
         * Holds one page. Inside this class it hides the outer list of pages with the same name.
         */
        List<FaceBean> mList;
        public GridAdapter(List<FaceBean> list) {
            this.mList = list;
        }
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the emoticon's index in FaceList.
            return mList.get(position).getId();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on each call, and convertView is not reused.
            ImageView image = new ImageView(mContext);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(ll);
            // The cell side includes the padding, so the drawn icon measures mImageSize minus
            // twice mImagePadding.
            image.getLayoutParams().width=mImageSize;
            image.getLayoutParams().height=mImageSize;
            image.setPadding(mImagePadding,mImagePadding,mImagePadding,mImagePadding);
            image.setImageResource(mList.get(position).getFace_id());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mInputText at click time, so an initView call made after the grid is
                    // built still takes effect.
                    inputFace(mContext, mInputText, mList.get(position));
                }
            });
            return image;
        }
    }
}
