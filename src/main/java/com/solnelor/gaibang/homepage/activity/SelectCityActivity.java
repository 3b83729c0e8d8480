/*
 * Screen that lets the user pick a city, either for themselves or for an issue being composed.
 * onCreate builds a header above the main list, starts location and requests the grouped city
 * list. The header holds the current city, the located city, hot-city tags, and a search box with
 * its own result list. The response fills mCitys, which the group list, the letter index and the
 * location match all read. Every pick goes through selectCity, which either writes IssueActivity's
 * static fields or saves the user's city and posts an EventBus message, then finishes.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.bean.SeekSearchCityBean;
import com.solnelor.gaibang.homepage.bean.SelectCityBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.baidu.location.BDLocation;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.MyLetterListView;
import com.zhy.toolsutils.view.MyListView;
import com.zhy.toolsutils.view.singletagview.SingleTagView;
import com.zhy.toolsutils.view.singletagview.Tag;
import com.zhy.toolsutils.view.singletagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@AhView(R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity {


    @InjectView(R.id.m_city_list)
    ListView mCityList;
    /**
     * Header views, found by hand in initTopView because they live in an inflated header rather
     * than the activity layout.
     */
    TextView mCurrentCity;
    TextView mLocationCity;
    @InjectView(R.id.m_letter_list)
    MyLetterListView mLetterList;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_hint)
    TextView mHint;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    SingleTagView mHotGrid;
    EditText mEditSeek;
    ListView mListSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate because initTopView dereferences mCityList, so the
        // injected fields must already be set by then.
        initView();
    }

    /**
     * Letter groups from the area request; a group's index here is one less than its row in
     * mCityList, since the header occupies row 0.
     */
    private List<SelectCityBean.DataEntity.ListEntity> mCitys = new ArrayList<>();
    /**
     * Hot cities shown as tags; replaced by the response list, to which an entry with id 0 is then
     * prepended.
     */
    private List<SelectCityBean.DataEntity.HotEntity> mHistorys = new ArrayList<>();
    /**
     * Search results; reassigned on each response, which is why showSearchCitys builds a new
     * adapter every time.
     */
    private List<SeekSearchCityBean.DataBean> mSearchCity = new ArrayList<>();
    private CommonAdapter<SelectCityBean.DataEntity.ListEntity> mAdapter = null;
    private CommonAdapter<SeekSearchCityBean.DataBean> mCityAdapter = null;
    /**
     * True only when the launching intent's "type" extra equals IssueActivity.mTag; it switches
     * selectCity to filling the issue's address instead of the user's city.
     */
    private boolean mIsIssue=false;

    private void initView() {
        // getStringExtra returns null when the extra is absent, so this check avoids calling
        // equals on null and leaves mIsIssue false.
        if (getIntent().getStringExtra("type")!=null){
            mIsIssue=getIntent().getStringExtra("type").equals(IssueActivity.mTag);
        }
        // The header is added here, before initData's asynchronous response sets the adapter;
        // older ListView versions reject addHeaderView after setAdapter.
        initTopView();
        initData();
        mCityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Row 0 is the header, so the index shows A there; otherwise row n's group is
                // mCitys index n - 1, e.g. first visible row 3 highlights the name of
                // mCitys.get(2).
                if (firstVisibleItem  == 0) {
                    mLetterList.setIndex("A");
                } else {
                    mLetterList.setIndex(mCitys.get(firstVisibleItem - 1).getName());
                }
            }
        });
    }

    private void initTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_city_top, null);
        mCurrentCity = (TextView) view.findViewById(R.id.m_current_city);
        mLocationCity = (TextView) view.findViewById(R.id.m_location_city);
        mHotGrid = (SingleTagView) view.findViewById(R.id.m_hot_grid);
        mEditSeek = (EditText) view.findViewById(R.id.m_edit_seek);
        mListSearch =  (ListView) view.findViewById(R.id.m_list_search);
        mCityList.addHeaderView(view);
        mCurrentCity.setText("当前："+UserInfoUtils.getUserCity(this));
        mEditSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box sends no request, so the previous results stay in the list.
                if (!s.toString().equals("")){
                    initDataSearch(""+s);
                }

            }
        });
        mLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "重新定位" locates again; a located city is picked like any other.
                if (mLocationCity.getText().toString().equals("重新定位")) {
                    locationCurrentCity();
                } else if (mLocationGroupIndex != -1) {
                    // The indices were recorded by the location callback; the click is ignored
                    // while mLocationGroupIndex is still -1, meaning no located city matched.
                    SelectCityBean.DataEntity.ListEntity.ObjEntity city = mCitys.get(mLocationGroupIndex).getObj().get(mLocationItemIndex);
                    selectCity(city.getCity(), city.getId());
                }
            }
        });
        // Location starts before the city list arrives; if the callback fires while mCitys is
        // still empty, no match is recorded and the label is not updated.
        locationCurrentCity();
    }

    /**
     * 定位
     */
    private void locationCurrentCity() {
        // initLocation runs before the callback is registered on every call, including when the
        // user taps to relocate.
        BaiDuUtils.getInstance(this).initLocation();
        BaiDuUtils.getInstance(this).setmClientLoaction(new BaiDuUtils.ClientLoaction() {
            @Override
            public void getClientLoaction(BDLocation location) {
                // A null city turns the label into the relocate prompt that the click handler
                // checks for.
                if (location.getCity() == null) {
                    mLocationCity.setText("重新定位");
                } else {
                    // The coordinates are stored as strings built by concatenating the doubles.
                    UserInfoUtils.saveLat(SelectCityActivity.this,""+location.getLatitude());
                    UserInfoUtils.saveLng(SelectCityActivity.this,""+location.getLongitude());
                    // Only names containing 市 are matched. Each candidate is checked against the
                    // name without its last character and against the full name, e.g. a
                    // three-character name is searched as its first two characters. The loops do
                    // not stop on a hit, so the last matching city in group order wins.
                    if (location.getCity().indexOf("市") != -1) {
                        String cityName = location.getCity();
                        for (int i = 0; i < mCitys.size(); i++) {
                            for (int j = 0; j < mCitys.get(i).getObj().size(); j++) {
                                if (mCitys.get(i).getObj().get(j).getCity().indexOf(cityName.substring(0, cityName.length() - 1)) != -1
                                        || mCitys.get(i).getObj().get(j).getCity().indexOf(cityName) != -1) {
                                    mLocationGroupIndex = i;
                                    mLocationItemIndex = j;
                                    mLocationCity.setText(mCitys.get(i).getObj().get(j).getCity());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initDataSearch(String city) {
        // Posts the typed text as search parameters; the helper's LoadingAndRetryManager for
        // mParentView drives the retry and content states used below.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, SeekSearchCityBean.class, mParentView, new IUpdateUI<SeekSearchCityBean>() {
            @Override
            public void update(SeekSearchCityBean allData, LoadingAndRetryManager viewManage) {
                // On an unsuccessful response the results are cleared and the empty list is
                // redisplayed, so stale matches disappear.
                if (!allData.isSuccess()) {
                    mSearchCity.clear();
                    showSearchCitys();
                } else {
                    // The first element of data is taken as the whole result list.
                    mSearchCity= allData.getData().get(0);
                    Log.e("123", "initData" + mCitys.size());
                    showSearchCitys();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://www.cityservice.example/api/index/searchArea", Z_RequestParams.selectCity(city), true, false);
    }

    private void initData() {
        // Fetches the hot cities and the letter groups in one GET with no parameters.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, SelectCityBean.class, mParentView, new IUpdateUI<SelectCityBean>() {
            @Override
            public void update(SelectCityBean allData, LoadingAndRetryManager viewManage) {
                // A failed response shows its message and the empty state without touching mCitys.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showEmpty();
                } else {
                    mHistorys = allData.getData().get(0).getHot();
                    // This must run after mHistorys is replaced, or the extra entry would be added
                    // to the discarded list.
                    addQuanguoCity();
                    mCitys = allData.getData().get(0).getList();
                    Log.e("123", "initData" + mCitys.size());
                    // An empty group list shows the empty state and skips building the tags, the
                    // adapter and the letter listener.
                    if (mCitys.size() == 0) {
                        viewManage.showEmpty();
                    } else {
                        showHistory();
                        showCity();
                        viewManage.showContent();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).get("https://www.cityservice.example/api/index/area", null, true, true);
    }

    private void addQuanguoCity() {
        // Prepended at index 0 so it becomes the first tag; id 0 is what selectCity saves when it
        // is picked.
        SelectCityBean.DataEntity.HotEntity entity = new SelectCityBean.DataEntity.HotEntity();
        entity.setId(0);
        entity.setCity("全国");
        mHistorys.add(0, entity);
    }

    private void showHistory() {
        List<Tag> tags = new ArrayList<>();
        // Single-selection mode; every tag starts unchecked, and a tap goes straight to selectCity
        // with the tag's title and id.
        mHotGrid.setIsSingle(true);
        for (int i = 0; i < mHistorys.size(); i++) {
            Tag tag = new Tag();
            tag.setId(mHistorys.get(i).getId());
            tag.setTitle(mHistorys.get(i).getCity());
            tag.setBackgroundResId(R.drawable.select_city_text_bg);
            tag.setChecked(false);
            tags.add(tag);
        }
        mHotGrid.setTags(tags, R.drawable.select_city_text_bg, R.layout.item_seek_history);
        mHotGrid.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean isSinggle) {
                selectCity(tag.getTitle(),tag.getId());
            }
        });

    }

    private int mLocationGroupIndex = -1;   //根据定位的城市判断
    private int mLocationItemIndex;
    private HashMap<String, Integer> mAlphaIndexer = new HashMap<>();

    private void showCity() {
        // Maps each group name to its index in mCitys for the letter bar; a repeated name keeps
        // the later index.
        for (int i = 0; i < mCitys.size(); i++) {
            mAlphaIndexer.put(mCitys.get(i).getName(), i);
        }
        mAdapter = new CommonAdapter<SelectCityBean.DataEntity.ListEntity>(this, mCitys, R.layout.item_select_city_list) {
            @Override
            public void convert(ViewHolder helper, SelectCityBean.DataEntity.ListEntity item, int position) {
                helper.setText(R.id.m_name, item.getName());
                // Each group row hosts a nested MyListView whose adapter is rebuilt every time the
                // row is bound.
                showCitys(helper.getView(R.id.m_city_list), item.getObj());
            }
        };
        mCityList.setAdapter(mAdapter);
        mLetterList.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    private void showCitys(MyListView view, final List<SelectCityBean.DataEntity.ListEntity.ObjEntity> list) {
        CommonAdapter<SelectCityBean.DataEntity.ListEntity.ObjEntity> adapter = new CommonAdapter<SelectCityBean.DataEntity.ListEntity.ObjEntity>(this, list, R.layout.item_select_city_list1) {
            @Override
            public void convert(ViewHolder helper, SelectCityBean.DataEntity.ListEntity.ObjEntity item, final int position) {
                helper.setText(R.id.m_city_name, item.getCity()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads from the group's own list captured at bind time, so position
                        // indexes that group's cities.
                        selectCity(list.get(position).getCity(),list.get(position).getId());
                    }
                });
            }
        };
        view.setAdapter(adapter);
    }

    private void showSearchCitys() {
        mCityAdapter = new CommonAdapter<SeekSearchCityBean.DataBean>(this, mSearchCity, R.layout.item_select_city_list1) {
            @Override
            public void convert(ViewHolder helper, SeekSearchCityBean.DataBean item, final int position) {
                helper.setText(R.id.m_city_name, item.getCity()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the mSearchCity field at click time, which is this adapter's list
                        // until the next search response replaces it.
                        selectCity(mSearchCity.get(position).getCity(),mSearchCity.get(position).getId());
                    }
                });
            }
        };
        mListSearch.setAdapter(mCityAdapter);
    }

    /**
     * 选择城市之后的操作
     */
    public void selectCity(String city,int id) {
        // Both branches finish the activity; the issue branch leaves the saved user city untouched
        // and sends no event.
        if (mIsIssue){
            IssueActivity.mAddress=city;
            IssueActivity.mAddressId=id;
            finish();
        }else {
            // The id is stored as a string; onClick and onKeyDown treat an empty stored id as no
            // city chosen yet.
            UserInfoUtils.setUserCityId(this, "" + id);
            UserInfoUtils.setUserCity(this, city);
            // Subscribers receive this string payload as the signal that the user's city changed.
            EventBus.getDefault().post("MainActivity,city");
            finish();
        }
    }


    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            int position;
            // A letter missing from mAlphaIndexer shows a placeholder hint instead of scrolling.
            if (mAlphaIndexer.get(s) != null) {
                mCityList.requestFocusFromTouch();
                position = mAlphaIndexer.get(s);
                // The +1 skips the header row, e.g. group index 0 scrolls to list row 1; the -1
                // offset is in pixels from the top of the list.
                mCityList.setSelectionFromTop(position + 1, -1);
            } else {
                s = "暂无数据";
            }
            mHint.setText(s);
            mHint.setVisibility(View.VISIBLE);
            // The hint stays visible for 1000 ms, then a Handler bound to the calling thread's
            // looper hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHint.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        // With no stored city id, the user cannot simply leave. A DialogUtils prompt is built
        // whose left choice sends the app to the home screen and kills the process. Its right
        // choice does nothing and keeps this screen open.
        if (UserInfoUtils.getUserCityId(this).equals("")) {
            new DialogUtils(this, "", "还没有选择城市，是否退出程序？", "退出", "重新选择城市") {
                @Override
                public void doClickLeft() {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(home);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void doClickRight() {
                }
            };
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is consumed, using the same rule as the title return button;
        // returning true stops the default back handling from finishing the activity.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (UserInfoUtils.getUserCityId(this).equals("")) {
                new DialogUtils(this, "", "还没有选择城市，是否退出程序？", "退出", "重新选择城市") {
                    @Override
                    public void doClickLeft() {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(home);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                    @Override
                    public void doClickRight() {
                    }
                };
            } else {
                finish();
            }
            flag = true;
        } else {
            // Every other key keeps the framework's behaviour.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
