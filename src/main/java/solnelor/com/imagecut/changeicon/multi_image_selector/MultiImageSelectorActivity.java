/*
 * Lists every image path from the media store, newest first, in a grid of decoded thumbnails, and
 * returns the chosen paths through setResult. In single mode a tap returns that one path at once,
 * and the commit button and check marks are hidden. In multi mode taps toggle paths in mSelected
 * up to mMaxCount and the commit button returns the list. After every tap the grid rebinds all
 * cells, reading mSelected to set each check mark.
 */
package solnelor.com.imagecut.changeicon.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;

import java.util.ArrayList;

import solnelor.com.imagecut.changeicon.multi_image_selector.utils.BitmapUtils;

/**
 * 从手机图片中选图。
 * 传入：max_select_count 最多选几张，select_count_mode 0单选（点一张就返回）1多选，default_list 已选的路径；
 * 返回：select_result 选中图片的路径列表
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;

    private final ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    /**
     * The default sizeOf counts entries, so this holds up to 60 thumbnails whatever their byte
     * size.
     */
    private final LruCache<String, Bitmap> mThumbs = new LruCache<>(60);
    private int mMaxCount;
    private int mMode;
    private Button mCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        // Without extras: at most 9 images, and multi mode (1).
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1);
        // Preselected paths are ignored in single mode; in multi mode the intent's list itself
        // becomes mSelected.
        if (mMode != MODE_SINGLE && getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST) != null) {
            mSelected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        }
        // Loads before setAdapter, so the grid's first layout already sees every path; nothing
        // reloads the list later.
        loadImages();
        mCommit = (Button) findViewById(R.id.mis_commit);
        mCommit.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.mis_grid);
        grid.setEmptyView(findViewById(R.id.mis_empty));
        final CommonAdapter<String> adapter = new CommonAdapter<String>(this, mImages, R.layout.mis_list_item_image) {
            @Override
            public void convert(ViewHolder helper, String path, int position) {
                Bitmap bitmap = mThumbs.get(path);
                if (bitmap == null) {
                    // Decoded at most 200x200 during binding; a null result from an unreadable
                    // file is not cached, so it is tried again whenever that cell is bound, and
                    // the ImageView is cleared.
                    bitmap = BitmapUtils.getBitmapFromFile(path, 200, 200);
                    if (bitmap != null) {
                        mThumbs.put(path, bitmap);
                    }
                }
                ((ImageView) helper.getView(R.id.mis_image)).setImageBitmap(bitmap);
                CheckBox check = helper.getView(R.id.mis_checkmark);
                check.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
                check.setChecked(mSelected.contains(path));
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                if (mMode == MODE_SINGLE) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(path);
                    finishWith(result);
                } else if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(path);
                }
                // Runs after every tap, including a refused one; notifyDataSetChanged rebinds the
                // visible cells so their check marks match mSelected.
                updateCommit();
                adapter.notifyDataSetChanged();
            }
        });
        updateCommit();
    }

    /**
     * 查询手机里的图片，新的在前
     */
    private void loadImages() {
        // Reads only the DATA column, the file path; a null cursor leaves the list empty and the
        // grid then shows mis_empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mImages.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateCommit() {
        mCommit.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
        // The label shows count over limit, e.g. 3/9, and the button is disabled with nothing
        // selected, so commit never returns an empty list.
        mCommit.setEnabled(mSelected.size() > 0);
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        // The caller reads EXTRA_RESULT with RESULT_OK; mis_back finishes without setting a
        // result.
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
