/*
 * Lets the user pick an address from a Baidu map and a result list, then stores the pick and
 * closes. onCreate only starts device location; the location callback then either runs initView
 * and editListener, or takes a fallback that centres the map directly. Every search goes through
 * the shared mBaiDu helper, and each caller registers a RoundMerchant callback that replaces mList
 * and calls showData to rebuild the list. Typing hides the map and searches the typed text, and
 * panning the map reverse-geocodes the new centre and searches its street. Tapping a row writes
 * its address and coordinates to UserInfoUtils and the static mAdress before finishing.
 */
package com.solnelor.gaibang.baidu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.baidu.bean.MerchantBean;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.hint.AhLog;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_bai_du_select)
public class BaiDuSelectActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_seek)
    EditText mSeek;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_map)
    MapView mMap;
    @InjectView(R.id.m_ll_map)
    LinearLayout mLlMap;
    @InjectView(R.id.m_listview)
    ListView mListview;
    @InjectView(R.id.m_biaozhi)
    ImageView mBiaozhi;

    /**
     * Latest search text, trimmed, so input made only of spaces counts as empty.
     */
    private String mSeekStr = "";
    /**
     * One helper shared by every search here; results come back through the RoundMerchant most
     * recently set on it.
     */
    private BaiDuUtils mBaiDu = new BaiDuUtils(this);
    /**
     * Replaced as a whole by each search result; list-row positions index into it, which is why
     * every callback calls showData right after the swap.
     */
    private List<MerchantBean> mList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every showData call rather than updated in place.
     */
    private CommonAdapter<MerchantBean> mAdapter;
    private LocationClient mLocationClient = new LocationClient(this);
    private BaiduMap mBaiduMap;
    private InputMethodManager imm = null;
    private PoiSearch mPoiSearch;
    private String city = "";
    private String street = "";
    /**
     * Map centre used by mapAbout; initView treats 0.0 in either coordinate as missing.
     */
    double lat = 0.0;
    double lng = 0.0;
    private Marker mMarker;
     private static PermissionsUtils mPer;
    /**
     * Public static so other screens can read the chosen address after this one finishes; only the
     * row click writes it.
     */
    public static String mAdress = "";

    public static String mlat = "";
    public static String mlnt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("选择地址");
        mPer = new PermissionsUtils(this);
        // Setup continues asynchronously in the location callback; initView and editListener are
        // not called from here.
        locationCurrentCity();
        mPer.getPermissionLisr(new String[]{Manifest.permission.WRITE_SETTINGS});
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read from the field, not from s; both hold the same text at this point.
                mSeekStr = mSeek.getText().toString().trim();
                // Empty text brings the map and its centre marker image back, but leaves the last
                // result list in place.
                if (mSeekStr.equals("")) {
                    mMap.setVisibility(View.VISIBLE);
                    mBiaozhi.setVisibility(View.VISIBLE);
                } else {
                    // Every non-empty change starts a new search in the stored city, so typing
                    // "abc" sends three searches, for "a", "ab" and "abc".
                    mMap.setVisibility(View.GONE);
                    mBiaozhi.setVisibility(View.GONE);
                    mBaiDu.citySearch(1, UserInfoUtils.getUserCity(BaiDuSelectActivity.this), mSeekStr);
                    BaiDuUtils.keyword = mSeekStr;

                    mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
                        @Override
                        public void merchatList(List<MerchantBean> list) {
                            mList = list;
                            showData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds Enter-to-search on the search field, with the same search and callback as typing but
     * hiding the soft keyboard first.
     */
    private void editListener() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mSeek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one press from searching twice, once on down and once
                // on up.
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN==event.getAction()) {
                    String seek = mSeek.getText().toString().trim();
                    if (!seek.equals("")) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        mBaiDu.citySearch(1, UserInfoUtils.getUserCity(BaiDuSelectActivity.this), seek);
                        BaiDuUtils.keyword = seek;
                        mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
                            @Override
                            public void merchatList(List<MerchantBean> list) {
                                mList = list;
                                showData();
                            }
                        });

                    }
                    // Enter-down is consumed even when the text is empty, so it never reaches the
                    // EditText; all other keys return false and pass through.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs only after a successful fix has been saved, so the stored lat, lng and city it reads
     * are the fresh ones.
     */
    private void initView() {
        Intent intent = getIntent();
         // The stored fallback is parsed before the extra is checked, so it must be a valid number
         // even when the intent carries lat and lng.
         lat = intent.getDoubleExtra("lat", Double.valueOf(UserInfoUtils.getLat(this)));
         lng = intent.getDoubleExtra("lng", Double.valueOf(UserInfoUtils.getLng(this)));

        // For example, extras lat 20.0 and lng 0.0 fail this test, and both coordinates are
        // reloaded from storage, not just lng.
        if (lat==0.0||lng==0.0){
            lat=Double.valueOf(UserInfoUtils.getLat(this));
            lng=Double.valueOf(UserInfoUtils.getLng(this));
        }
        Log.e("baidu","lat"+lat+"lng"+lng);

        // Fills the list at start with a fixed keyword searched in the city the location callback
        // has just stored.
        mBaiDu.citySearch(1, UserInfoUtils.getUserCity(BaiDuSelectActivity.this), "街道");
        mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
            @Override
            public void merchatList(List<MerchantBean> list) {
                mList = list;
                showData();
            }
        });

        mapAbout();
    }

    /**
     * Centres the map on lat/lng. On the location-failure path initView has not run; lat and lng
     * are set there from the intent extras or the stored fix.
     */
    private void mapAbout() {
        mBaiduMap = mMap.getMap();
        // Sets the standard map type before centring.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LatLng point = new LatLng(lat, lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.location);
        // Marker options are built but never added to the map
        new MarkerOptions()
                .position(point)
                .icon(bitmap);
        new MarkerOptions()
                .position(point)
                .zIndex(15)
                .draggable(true);
        // Centres the map on the starting point at zoom 18 (see setMapPoint).
        setMapPoint(point);

        // Only the finish callback does work; start and in-progress changes are ignored, so a drag
        // triggers one lookup when it ends.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus status) {
            }

            public void onMapStatusChangeFinish(MapStatus status) {
                AhLog.e("Map", "Mapｘ" + status.target);
                AhLog.e("Map", "Mapｘ" + status.targetScreen);
                AhLog.e("Map", "Mapｘ" + status.zoom);
                AhLog.e("Map", "Mapｘ" + status.describeContents());
                AhLog.e("Map", "Mapｘ" + status.bound);
                AhLog.e("Map", "Mapｘ" + status.overlook);
                AhLog.e("Map", "Mapｘ" + status.rotate);

                // A new GeoCoder is created for each finished move, asking for the address at the
                // new centre.
                GeoCoder geocode = GeoCoder.newInstance();
                geocode.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
                geocode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        //获取反向地理编码结果
                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            // A null or failed lookup ends here, leaving city, street and the list
                            // unchanged.
                            return;
                        }
                        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                            // These are the only writes to city and street. The search below uses them
                            // as city and keyword, once this centre's answer is in.
                            city = reverseGeoCodeResult.getAddressDetail().city;
                            street = reverseGeoCodeResult.getAddressDetail().street;

                            System.out.println("得到位置" + city);
                            // Searches the returned city using the street name as keyword, so the
                            // list follows where the map was moved.
                            mBaiDu.citySearch(1, city, street);

                        }
                    }


                });
                // Registered again on every finished move so the results of the street search
                // reach mList and the list.
                mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
                    @Override
                    public void merchatList(List<MerchantBean> list) {
                        mList = list;
                        showData();
                    }
                });

            }

            public void onMapStatusChange(MapStatus status) {
            }
        });
    }

    /**
     * Moves the camera to point at a fixed zoom of 18 with no animation step of its own; mBaiduMap
     * must already be set, which mapAbout does first.
     */
    private void setMapPoint(LatLng point) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * Builds a fresh adapter over the current mList, with each row showing merchant name and
     * address, and re-attaches the click handler. An empty mList simply gives an empty list.
     */
    private void showData() {
        mAdapter = new CommonAdapter<MerchantBean>(this, mList, R.layout.item_baidu_position) {

            @Override
            public void convert(ViewHolder helper, MerchantBean item, int position) {
                helper.setText(R.id.m_merchant_name, item.getMerchant_name());
                helper.setText(R.id.m_merchant_address, item.getMerchant_address());
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is looked up in mList as it stands at click time, which is the same
                // list the adapter was built on.
                mAdress = mList.get(position).getMerchant_address();


                // Persists the choice through savenLat and savenLng, not the saveLat and saveLng
                // used for the device fix, so the two coordinate pairs are stored separately.
                UserInfoUtils.saveAddress(BaiDuSelectActivity.this, mList.get(position).getMerchant_address());
                UserInfoUtils.savenLat(BaiDuSelectActivity.this, mList.get(position).getLat() + "");
                UserInfoUtils.savenLng(BaiDuSelectActivity.this, mList.get(position).getLng() + "");
                Log.e("baidu", mList.get(position).getMerchant_address() + "getLat " + mList.get(position).getLat() + "  getLng()  " + mList.get(position).getLng());
                // Closes without a result Intent; callers read the choice from mAdress or from
                // UserInfoUtils.
                finish();
            }
        });
    }

    //---------------百度定位
    private void locationCurrentCity() {
        // Uses a BaiDuUtils of its own for locating, separate from mBaiDu, which carries the
        // search callbacks.
        final BaiDuUtils locationUtils = new BaiDuUtils(this);
        locationUtils.initLocation();
        locationUtils.setmClientLoaction(new BaiDuUtils.ClientLoaction() {
            @Override
            public void getClientLoaction(BDLocation location) {
                // A null city counts as failure. The list falls back to a fixed keyword and the
                // map opens via mapAbout without initView (centred as initView would), so the
                // Enter-key handler is never attached on this path.
                if (location.getCity() == null) {
                    toast("定位失败");
                    mBaiDu.citySearch(1, UserInfoUtils.getUserCity(BaiDuSelectActivity.this), "海口市");
                    Log.e("123", "没有权限会走这里");
                    mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
                        @Override
                        public void merchatList(List<MerchantBean> list) {
                            mList = list;
                            showData();
                        }
                    });
                    lat = getIntent().getDoubleExtra("lat", Double.valueOf(UserInfoUtils.getLat(BaiDuSelectActivity.this)));
                    lng = getIntent().getDoubleExtra("lng", Double.valueOf(UserInfoUtils.getLng(BaiDuSelectActivity.this)));
                    mapAbout();
                } else {
                    // Saving lat, city and lng before initView matters, because initView reads all
                    // three back from UserInfoUtils.
                    UserInfoUtils.saveLat(BaiDuSelectActivity.this, location.getLatitude() + "");
                    UserInfoUtils.setUserCity(BaiDuSelectActivity.this, location.getCity() + "");
                    UserInfoUtils.saveLng(BaiDuSelectActivity.this, location.getLongitude() + "");
                    initView();
                    // editListener is attached only here, after a fix that reports a city.
                    editListener();
                    Log.e("SelectCity：", "经度::" + UserInfoUtils.getLat(BaiDuSelectActivity.this) + ",,,纬度：：" +
                            UserInfoUtils.getLng(BaiDuSelectActivity.this) +
                            "::::城市" + location.getCity());
                }
            }
        });
    }

    /**
     * Same location request and failure handling as locationCurrentCity, but on success it only
     * saves lat, city and lng; it does not call initView or editListener.
     */
    private void locationCurrentCitys() {
        final BaiDuUtils locationUtils = new BaiDuUtils(this);
        locationUtils.initLocation();
        locationUtils.setmClientLoaction(new BaiDuUtils.ClientLoaction() {
            @Override
            public void getClientLoaction(BDLocation location) {
                if (location.getCity() == null) {
                    toast("定位失败");
                    mBaiDu.citySearch(1, UserInfoUtils.getUserCity(BaiDuSelectActivity.this), "海口市");
                    Log.e("123", "没有权限会走这里");
                    mBaiDu.setmRoundMerchant(new BaiDuUtils.RoundMerchant() {
                        @Override
                        public void merchatList(List<MerchantBean> list) {
                            mList = list;
                            showData();
                        }
                    });
                    lat = getIntent().getDoubleExtra("lat", Double.valueOf(UserInfoUtils.getLat(BaiDuSelectActivity.this)));
                    lng = getIntent().getDoubleExtra("lng", Double.valueOf(UserInfoUtils.getLng(BaiDuSelectActivity.this)));
                    mapAbout();
                } else {
                    UserInfoUtils.saveLat(BaiDuSelectActivity.this, location.getLatitude() + "");
                    UserInfoUtils.setUserCity(BaiDuSelectActivity.this, location.getCity() + "");
                    UserInfoUtils.saveLng(BaiDuSelectActivity.this, location.getLongitude() + "");
                    Log.e("SelectCity：", "经度::" + UserInfoUtils.getLat(BaiDuSelectActivity.this) + ",,,纬度：：" +
                            UserInfoUtils.getLng(BaiDuSelectActivity.this) +
                            "::::城市" + location.getCity());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to get the activity's lifecycle calls, so resume, pause and
        // destroy are each passed on to mMap after the superclass call.
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
    }

    /**
     * Bound to the return image through the view injector; it leaves without saving any address.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
