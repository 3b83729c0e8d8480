/*
 * Adapter that lists the selected images followed by one trailing add cell. getCount reports one
 * more cell than there are images, and the last position shows the add button only while fewer
 * than 10 images are held. Clicks on the add button and on an image's close icon go to the
 * AddImageListener; the adapter never changes the list itself. Each cell keeps its ViewHolder in
 * the view tag so recycled views skip the lookups.
 */
package com.solnelor.gaibang.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.bean.ImageSelectBean;
import com.zhy.toolsutils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {

    private List<ImageSelectBean> mList = new ArrayList<>();
    private Activity mActivity;
    private AddImageListener mAddImageListener;

    public ImageSelectAdapter(Activity activity, List<ImageSelectBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (i < 10) {
                mList.add(data.get(i));
            }
        }
        // mList ends up referring to the caller's data list, so changes the caller makes to that
        // list show here after the adapter is notified.
        mList = data;
        mActivity = activity;
    }

    public void setmAddImageListener(AddImageListener addImageListener) {
        mAddImageListener = addImageListener;
    }

    @Override
    public int getCount() {
        // The extra cell is the add slot. For example, 3 images give 4 cells, and position 3 is
        // the add cell.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below mList.size(); the trailing add cell has no item behind
        // it.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_image_select_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();

        // Only the first cell shows the top spacer.
        vh.mTopView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The image area is shown at every position except the last (position == size). With 3
        // images, positions 0 to 2 show an image; with an empty list no cell does.
        vh.mImageParent.setVisibility(mList.size() != 0 && mList.size() != position ? View.VISIBLE : View.GONE);
        // The add button appears only in the last cell while fewer than 10 images are held. With
        // 10 images, position 10 shows neither an image nor the add button.
        vh.mIamgeAdd.setVisibility(mList.size() < 10 && mList.size() == position ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because views are recycled and each click must
        // report the position of this call.
        vh.mIamgeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddImageListener != null) {
                    mAddImageListener.onAddClick();
                }
            }
        });

        vh.mIamgeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddImageListener != null) {
                    mAddImageListener.onCloseClick(position);
                }
            }
        });

        // Skips the add cell, which has no bean. A bean with a bitmap shows it directly; otherwise
        // its url is loaded with the default loader.
        if (mList.size() > position) {
            if (mList.get(position).getBitmap() != null && !mList.get(position).getBitmap().equals("")) {
                vh.mIamge.setImageBitmap(mList.get(position).getBitmap());
            } else {
                ImageLoad.loadImgDefault(mActivity, vh.mIamge, mList.get(position).getUrl());
            }
        }


        return convertView;
    }

    /**
     * Holds one cell's views, filled by ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.m_top_view)
        View mTopView;
        @InjectView(R.id.m_iamge)
        ImageView mIamge;
        @InjectView(R.id.m_iamge_close)
        ImageView mIamgeClose;
        @InjectView(R.id.m_image_parent)
        RelativeLayout mImageParent;
        @InjectView(R.id.m_iamge_add)
        ImageView mIamgeAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Implemented by the screen using this adapter, which must add or remove images itself and
     * then refresh the adapter.
     */
    public interface AddImageListener {
        void onAddClick();

        void onCloseClick(int postion);
    }
}
