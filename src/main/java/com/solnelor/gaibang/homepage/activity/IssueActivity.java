/*
 * Runs a publishing form for three kinds of post, picked by the numeric "type" extra: 1
 * information, 2 service, 3 demand. onCreate starts a location fix and a fee-rate request, then
 * initView reads the type and wallet balance, wires that kind's price listeners, and asks the
 * server for the industry list; when the list arrives the form's sections are made visible and, if
 * an edit bean was passed, filled from it. Price listeners keep mTotalPricePay current,
 * verifyInputRight checks it against the balance, issue asks for a payment password, and
 * issueOrSave posts the form. Images are uploaded with Qiniu and their keys kept in the static
 * ImageSelectUtils.mImageList, while city and area picks come back through static fields read in
 * onRestart.
 */
package com.solnelor.gaibang.homepage.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.imagecut.changeicon.multi_image_selector.MultiImageSelectorActivity;
import solnelor.com.imagecut.changeicon.multi_image_selector.utils.BitmapUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.utils.dialog.PayDialog;
import com.solnelor.gaibang.baidu.BaiDuSelectActivity;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.adapter.ImageSelectAdapter;
import com.solnelor.gaibang.homepage.bean.ImageSelectBean;
import com.solnelor.gaibang.homepage.bean.VocationBean;
import com.solnelor.gaibang.homepage.tools.ImageSelectUtils;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.activity.ImageEditActivity;
import com.solnelor.gaibang.my.bean.DemandBean;
import com.solnelor.gaibang.my.bean.GetDiccouBean;
import com.solnelor.gaibang.my.bean.InformationBean;
import com.solnelor.gaibang.my.bean.ServiceBean;
import com.solnelor.gaibang.my.bean.TokenBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.utils.tool.EditUtils;
import com.zhy.toolsutils.utils.tool.EditZeroUtils;
import com.zhy.toolsutils.utils.tool.MathUtils;
import com.zhy.toolsutils.utils.tool.TextUtils;
import com.zhy.toolsutils.utils.tool.TimeSelectUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.horizontallistView.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Form state lives in fields that several callbacks share: validity flags set by input listeners,
 * the chosen dates and industry id, and the running payable total. verifyInputRight reads all of
 * them, so each input callback updates its flag before recomputing totals.
 */
@AhView(R.layout.activity_issue)
public class IssueActivity extends BaseActivity implements View.OnTouchListener{
    /**
     * Sent as the "type" extra whenever SelectCityActivity is opened from this screen.
     */
    public static String mTag="IssueActivity";
    /**
     * Request code for ImageEditActivity; 999 differs from PHOTO_REQUEST_CAMERA (1) and
     * REQUEST_IMAGE (2), so onActivityResult can tell the three results apart.
     */
    public static final int CROP_PICTURE =999;
    /**
     * The three kind codes are compared with the parsed "type" extra; they decide which section is
     * shown, which listeners are wired, which checks run and which endpoint issueOrSave posts to.
     */
    private final int KEY_INFO = 1;
    private final int KEY_SERVER = 2;
    private final int KEY_DEMAND = 3;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    /**
     * Default only; initView overwrites it from the intent before anything reads it.
     */
    private int mType = 1;
    @InjectView(R.id.m_send_qu)
    LinearLayout mSendQu;
    @InjectView(R.id.m_send_diqu)
    LinearLayout mSendDiqu;
    @InjectView(R.id.m_save_draft)
    TextView mSaveDraft;
    @InjectView(R.id.m_top_view)
    LinearLayout mTopView;
    @InjectView(R.id.m_info_diaddress)
    TextView mInfoDiaddress;
    @InjectView(R.id.m_server_diaddress)
    TextView mServerDiaddress;
    @InjectView(R.id.m_demand_diaddress)
    TextView mDemandDiaddress;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_title)
    EditText mTitle;
    @InjectView(R.id.m_list_image)
    HorizontalListView mListImage;
    @InjectView(R.id.m_content)
    EditText mContent;
    @InjectView(R.id.m_info_address)
    TextView mInfoAddress;
    @InjectView(R.id.m_info_quyu)
    LinearLayout mInfoQuyu;
    @InjectView(R.id.m_info_diquyu)
    LinearLayout mInfoDiquyu;
    @InjectView(R.id.m_info_read_price)
    EditText mInfoReadPrice;
    @InjectView(R.id.m_info_read_num)
    EditText mInfoReadNum;
    @InjectView(R.id.m_info_shared_price)
    EditText mInfoSharedPrice;
    @InjectView(R.id.m_info_shared_num)
    EditText mInfoSharedNum;
    @InjectView(R.id.m_info_top)
    ToggleButton mInfoTop;
    @InjectView(R.id.m_info_top_price)
    TextView mInfoTopPrice;
    @InjectView(R.id.m_info)
    LinearLayout mInfo;
    @InjectView(R.id.m_server_address)
    TextView mServerAddress;
    @InjectView(R.id.m_server_price)
    EditText mServerPrice;
    @InjectView(R.id.m_server_num)
    EditText mServerNum;
    @InjectView(R.id.m_server_phone)
    EditText mServerPhone;
    @InjectView(R.id.m_server_start_time)
    TextView mServerStartTime;
    @InjectView(R.id.m_server_end_time)
    TextView mServerEndTime;
    @InjectView(R.id.m_server_vocation)
    TextView mServerVocation;
    @InjectView(R.id.m_server_issue_price)
    TextView mServerIssuePrice;
    @InjectView(R.id.m_server)
    LinearLayout mServer;
    @InjectView(R.id.m_service_hangye)
    LinearLayout mServiceHangye;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_info_top_total_price)
    TextView mInfoTopTotalPrice;
    @InjectView(R.id.m_info_read_total_price)
    TextView mInfoReadTotalPrice;
    @InjectView(R.id.m_info_shared_total_price)
    TextView mInfoSharedTotalPrice;
    @InjectView(R.id.m_info_terrace_price)
    TextView mInfoTerracePrice;
    @InjectView(R.id.m_info_total_price)
    TextView mInfoTotalPrice;
    @InjectView(R.id.m_server_total_price)
    TextView mServerTotalPrice;
    @InjectView(R.id.m_server_terrace_price)
    TextView mServerTerracePrice;
    @InjectView(R.id.m_server_pay_total_price)
    TextView mServerPayTotalPrice;
    @InjectView(R.id.m_demand_num)
    EditText mDemandNum;
    @InjectView(R.id.m_demand_address)
    TextView mDemandAddress;
    @InjectView(R.id.m_demand_vocation)
    TextView mDemandVocation;
    @InjectView(R.id.m_demand)
    LinearLayout mDemand;
    @InjectView(R.id.m_demand_quyu)
    LinearLayout mDemandQuyu;
    @InjectView(R.id.m_demand_phone)
    EditText mDemandPhone;
    @InjectView(R.id.m_demand_diquyu)
    LinearLayout mDemandDiquyu;
    @InjectView(R.id.m_over_time)
    LinearLayout mOverTime;
    @InjectView(R.id.m_demand_server_total_price)
    TextView mDemandServerTotalPrice;
    @InjectView(R.id.m_demand_hangye)
    LinearLayout mDemandHangye;
    @InjectView(R.id.m_demand_price)
    EditText mDemandPrice;
    @InjectView(R.id.m_demand_issue_price)
    TextView mDemandIssuePrice;
    @InjectView(R.id.m_demand_pay_total_price)
    TextView mDemandPayTotalPrice;
    @InjectView(R.id.m_demand_start_times)
    LinearLayout mDemandStartTimes;
    @InjectView(R.id.m_demand_start_time)
    TextView mDemandStartTime;
    @InjectView(R.id.m_demand_end_times)
    LinearLayout mDemandEndTimes;
    @InjectView(R.id.m_demand_end_time)
    TextView mDemandEndTime;
    @InjectView(R.id.m_server_start_times)
    LinearLayout mServerStartTimes;
    @InjectView(R.id.m_issue)
    TextView mIssue;
    /**
     * Used to hide the soft keyboard before the image-source popup opens.
     */
    private InputMethodManager mImm;
    /**
     * Wallet balance parsed from the "my_price" extra; verifyInputRight refuses to publish when
     * mTotalPricePay is larger.
     */
    private double mMyPrice=0;
    private ImageSelectAdapter mAdapter;
    /**
     * Replaced by the server list in vocation(); showVocation indexes it by dialog position and
     * setUpdateData searches it by id.
     */
    private List<VocationBean.DataEntity> mVocations = new ArrayList<>();
    /**
     * Non-null only when the intent carried a "bean" of the matching kind; vocation() treats any
     * non-null bean as the signal to prefill the form.
     */
    private InformationBean.DataEntity mInfoBean;
    private DemandBean.DataEntity mDemandBean;
    private ServiceBean.DataEntity mServerBean;
    /**
     * Each picker field is non-null while its picker is open; the pick callback nulls it, and
     * onKeyDown dismisses the first non-null one on back.
     */
    TimePickerView mDemandStartTimePicker=null;
    TimePickerView mDemandEndTimePicker=null;
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Public and static, so the value persists beyond this instance; -1 means no city chosen,
     * which verifyInputRight rejects for every kind.
     */
    public static int mAddressId = -1;
    /**
     * City name; onRestart copies it into the three city labels whenever it is not empty.
     */
    public static String mAddress="";
    /**
     * File Uri the camera was asked to write its photo to.
     */
    Uri fileNameTwo;
    /**
     * Last gallery selection, passed back to the selector as "default_list" so it opens with that
     * image marked.
     */
    private ArrayList<String> mSelectPath;
    private PermissionsUtils mPermissionsUtils;
    TimePickerView mServerStartTimePicker=null;
    TimePickerView mServerEndTimePicker=null;
    /**
     * Sent as the record id in all three request builders; it starts empty and initView sets it to
     * empty again.
     */
    private String mUpdateId="";
    /**
     * Street address from the last fix whose result carried a city.
     */
    private String mLocationAddress="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initView because the add-image listener set there uses it.
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        location();
        getDiscount();
        initView();
    }


    /**
     * Starts a Baidu location request. A result whose city is null counts as a failure and leaves
     * the labels untouched; otherwise the street address goes into all three address labels and
     * the coordinates are stored.
     */
    private void location(){
        BaiDuUtils.getInstance(this).initLocation();
        BaiDuUtils.getInstance(this).setmClientLoaction(new BaiDuUtils.ClientLoaction() {
            @Override
            public void getClientLoaction(BDLocation result) {
                if(result.getCity() == null){
                    BaseActivity.toast("定位失败");
                }else {
                    mLocationAddress=result.getAddrStr();
                    mInfoAddress.setText(mLocationAddress);
                    mServerAddress.setText(mLocationAddress);
                    mDemandAddress.setText(mLocationAddress);
                    // Both the plain and the n-prefixed coordinate keys are written; issueOrSave
                    // sends the n-prefixed ones.
                    UserInfoUtils.saveLat(IssueActivity.this,result.getLatitude()+"");
                    UserInfoUtils.saveLng(IssueActivity.this,result.getLongitude()+"");
                    UserInfoUtils.savenLat(IssueActivity.this,result.getLatitude()+"");
                    UserInfoUtils.savenLng(IssueActivity.this,result.getLongitude()+"");
                    Log.e("fabudingwei","lng    "+UserInfoUtils.getLng(IssueActivity.this)+"    lat  "+UserInfoUtils.getLat(IssueActivity.this));
                }
            }
        });
    }



    /**
     * Builds the image strip, reads the type and balance from the intent, and sets up only the
     * chosen kind; the industry request it ends with is what later reveals and prefills the form.
     */
    private void initView() {
        mContent.setOnTouchListener(this);
        mDemandIssuePrice.setText("￥" + UserInfoUtils.getDemandPrice(this) + "/次");
        mServerIssuePrice.setText("￥" + UserInfoUtils.getServerPrice(this) + "/次");
        // mImageList now aliases the static shared list, and the adapter is built on the same
        // object, so any add or remove through mImageList followed by notifyDataSetChanged shows
        // in the strip, and images stay in the list after this screen closes.
        mImageList = ImageSelectUtils.mImageList;
        mPermissionsUtils = new PermissionsUtils(this);
        mAdapter = new ImageSelectAdapter(this, mImageList);
        mListImage.setAdapter(mAdapter);
        mAdapter.setmAddImageListener(new ImageSelectAdapter.AddImageListener() {
            @Override
            public void onAddClick() {
                mImm.hideSoftInputFromWindow(mParentView.getWindowToken(), 0) ;
                String[] strings = new String[2];
                strings[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                strings[1] = Manifest.permission.CAMERA;
                // The source popup opens only when getPermissionLisr returns false for the
                // storage-read and camera permissions.
                if (!mPermissionsUtils.getPermissionLisr(strings)) {
                    new PopupWindows(IssueActivity.this,mListImage);
                }
            }

            @Override
            public void onCloseClick(int position) {
                // Removes by the adapter position, which matches the index because adapter and
                // field share one list.
                mImageList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Both extras must be present and numeric: getStringExtra returns null for a missing key,
        // so Integer.parseInt throws NumberFormatException and Double.valueOf throws
        // NullPointerException.
        mType = Integer.parseInt(getIntent().getStringExtra("type"));
        mMyPrice=Double.valueOf(getIntent().getStringExtra("my_price"));
        mIssue.setText("立即发布（可用：￥"+MathUtils.convertDouble(""+mMyPrice)+"）");
        // A type outside 1 to 3 wires no listeners and requests no industries, so nothing below
        // ever makes a section visible.
        switch (mType) {
            case KEY_INFO:
                infoListener();
                mTitleTitle.setText("信息发布");
                if(getIntent().getSerializableExtra("bean")!=null){
                    mInfoBean = (InformationBean.DataEntity) getIntent().getSerializableExtra("bean");
                    mTitleTitle.setText("信息发布");
                    mUpdateId="";
                }
                vocation();
                break;
            case KEY_SERVER:
                serverListener();
                mTitleTitle.setText("服务发布");
                if(getIntent().getSerializableExtra("bean")!=null){
                    mServerBean= (ServiceBean.DataEntity) getIntent().getSerializableExtra("bean");
                    mTitleTitle.setText("服务发布");
                    mUpdateId="";
                }
                vocation();
                break;
            case KEY_DEMAND:
                demandListener();
                mTitleTitle.setText("需求发布");
                if(getIntent().getSerializableExtra("bean")!=null){
                    mDemandBean= (DemandBean.DataEntity) getIntent().getSerializableExtra("bean");
                    mTitleTitle.setText("需求发布");
                    mUpdateId="";
                }
                vocation();
                break;
            default:
                break;
        }
    }

    /**
     * Precondition: mVocations is loaded and the bean for mType is non-null; it is only called
     * from the industry success callback, which checks the latter. The shared image list is
     * cleared first and then refilled from the bean's image keys with null bitmaps, so images
     * added earlier are replaced.
     */
    private void setUpdateData(){
        String title="";
        String content="";
        String images="";
        mImageList.clear();
        switch (mType){
            case KEY_INFO:
                title=mInfoBean.getTitle();
                content=mInfoBean.getContent();
                images=mInfoBean.getImgs();
                mAddressId=mInfoBean.getCity_id();
                mAddress=mInfoBean.getCity_name();
                mInfoReadPrice.setText(""+mInfoBean.getRead_coin());
                mInfoReadNum.setText(""+mInfoBean.getRead_amount());
                mInfoSharedPrice.setText(""+mInfoBean.getShare_coin());
                mInfoSharedNum.setText(""+mInfoBean.getShare_amount());
                // A server code of 2 means pinned, matching the "2"/"1" that issueOrSave sends.
                // setChecked fires the toggle listener only when the state actually changes, which
                // updates mIsTop and the totals.
                mInfoTop.setChecked(mInfoBean.getIs_top()==2);
                break;
            case KEY_SERVER:
                title=mServerBean.getTitle();
                content=mServerBean.getContent();
                images=mServerBean.getImgs();
                mAddressId=mServerBean.getCity_id();
                mAddress=mServerBean.getCity_name();
                // The service type arrives as a string and must parse as an int, otherwise
                // NumberFormatException is thrown.
                mVocationId=Integer.parseInt(mServerBean.getType());
                // If no industry has this id the label keeps its earlier text, but mVocationId
                // still holds the id and passes the -1 check.
                for(VocationBean.DataEntity data:mVocations){
                    if(data.getId()==mVocationId){
                        mServerVocation.setText(data.getName());
                    }
                }
                // Only the text before the first space goes into the label, so a date followed by
                // a time shows just the date, while mStartTime and mEndTime keep the full parsed
                // value.
                mServerStartTime.setText(mServerBean.getStart_time().split(" ")[0]);
                mServerEndTime.setText(mServerBean.getEnd_time().split(" ")[0]);
                mStartTime=TimeSelectUtils.getDate(mServerBean.getStart_time());
                mEndTime=TimeSelectUtils.getDate(mServerBean.getEnd_time());
                mServerPrice.setText(""+mServerBean.getPrice());
                mServerNum.setText(""+mServerBean.getNumber());
                mServerPhone.setText(mServerBean.getMobile());
                break;
            case KEY_DEMAND:
                title=mDemandBean.getTitle();
                content=mDemandBean.getContent();
                images=mDemandBean.getImg();
                mAddressId=mDemandBean.getCity_id();
                mAddress=mDemandBean.getCity_name();
                // Unlike the service bean, the demand type is already an int.
                mVocationId=mDemandBean.getType();
                for(VocationBean.DataEntity data:mVocations){
                    if(data.getId()==mVocationId){
                        mDemandVocation.setText(data.getName());
                    }
                }
                mDemandStartTime.setText(mDemandBean.getStart_time().split(" ")[0]);
                mDemandEndTime.setText(mDemandBean.getEnd_time().split(" ")[0]);
                mStartTime=TimeSelectUtils.getDate(mDemandBean.getStart_time());
                mEndTime=TimeSelectUtils.getDate(mDemandBean.getEnd_time());
                mDemandPrice.setText(""+mDemandBean.getPrice());
                mDemandNum.setText(""+mDemandBean.getAmount());
                mDemandPhone.setText(mDemandBean.getMobile());
                break;
        }
        mTitle.setText(title);
        mContent.setText(content);
        mInfoDiaddress.setText(mAddress);
        mServerDiaddress.setText(mAddress);
        mDemandDiaddress.setText(mAddress);
        // The images string is comma separated; the empty entry that "" splits into is skipped.
        List<String> list = Arrays.asList(images.split(","));
        for(int i=0;i<list.size();i++){
            if(!list.get(i).equals("")){
                mImageList.add(new ImageSelectBean(null,list.get(i)));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the industry list for mType. Any unsuccessful answer or transport failure shows a
     * toast and closes the screen, so the form cannot be used without the list.
     */
    private void vocation(){
        AsyHttpClicenUtils.getNewInstance(this.mParentView).asyHttpClicenUtils(this, VocationBean.class, this.mParentView, new IUpdateUI<VocationBean>() {
            @Override
            public void update(VocationBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    // finish is posted with zero delay, so it runs on a later pass of the message
                    // loop rather than inside this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 0);
                } else {
                    mVocations = allData.getData();
                    // Prefill has to wait for the list because the industry name shown for an edit
                    // is looked up in it.
                    if(mInfoBean!=null||mServerBean!=null||mDemandBean!=null){
                        setUpdateData();
                    }
                    mTopView.setVisibility(View.VISIBLE);
                    if (mType == KEY_SERVER) {
                        mServer.setVisibility(View.VISIBLE);
                    } else if (mType == KEY_INFO) {
                        mInfo.setVisibility(View.VISIBLE);
                    } else if (mType == KEY_DEMAND) {
                        mDemand.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                BaseActivity.toast("请求失败");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 0);
            }
        }).post("https://www.publish-host.example/api/index/type", Z_RequestParams.vocation("" + mType), true, true);

    }


    //选择行业dialog
    private void showVocation(final TextView vocation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择行业");
        ArrayList<String> strName = new ArrayList<String>();
        if (mVocations != null) {
            for (int i = 0; i < mVocations.size(); i++) {
                strName.add(mVocations.get(i).getName());
            }
        }
        String[] names = strName.toArray(new String[0]);    //创建列表对话框
        builder.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                vocation.setText(mVocations.get(which).getName());
                mVocationId = mVocations.get(which).getId();
            }
        }).show();
    }




    /**
     * -1 means no industry chosen; verifyInputRight rejects that for service and demand only.
     */
    private int mVocationId = -1;
    private boolean mIsTop = false;
    /**
     * Payable total of the active kind, overwritten by whichever price method ran last;
     * verifyInputRight and the pay dialogs read it.
     */
    private double mTotalPricePay = 0;
    /**
     * Each flag is false until its field holds a value its checker accepts; textMultiplication
     * returns 0 for a row unless both flags of that row are true.
     */
    private boolean mIsReadPrice = false;
    private boolean mIsReadNum = false;
    private boolean mIsSharedPrice = false;
    private boolean mIsSharedNum = false;
    private boolean mIsServerPrice = false;
    private boolean mIsServerNum = false;
    private boolean mIsDemandPrice = false;
    private boolean mIsDemandNum = false;

    /**
     * Each information row shows unit price times count, or 0 while either input is invalid, and
     * every change ends in infoServerPrice. For example, a read reward of 0.5 with a count of 100
     * gives a read total of 50.
     */
    private void infoListener() {
        mInfoTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mIsTop = isChecked;
                infoServerPrice();
            }
        });
        EditUtils.verifyInputPrice(mInfoReadPrice, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsReadPrice = isRight;
                mInfoReadTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mInfoReadPrice, mInfoReadNum, mIsReadPrice, mIsReadNum)));
                infoServerPrice();
            }
        });
        EditUtils.verifyInputRight(mInfoReadNum, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsReadNum = isRight;
                // The count must be at least 1: empty text or a value below 1 clears the flag even
                // if the checker accepted it.
                if (mInfoReadNum.getText().toString().equals("")||Double.parseDouble(mInfoReadNum.getText().toString())<1) {
                    mIsReadNum = false;
                }
                mInfoReadTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mInfoReadPrice, mInfoReadNum, mIsReadPrice, mIsReadNum)));
                infoServerPrice();
            }

        });
        // The share fields go through EditZeroUtils rather than EditUtils.
        EditZeroUtils.verifyInputPrice(mInfoSharedPrice, new EditZeroUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsSharedPrice = isRight;
                mInfoSharedTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mInfoSharedPrice, mInfoSharedNum, mIsSharedPrice, mIsSharedNum)));
                infoServerPrice();
            }
        });
        EditZeroUtils.verifyInputRight(mInfoSharedNum, new EditZeroUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsSharedNum = isRight;
                // This extra check rejects only empty text or a negative value, so a share count
                // of 0 is not turned away here.
                if (mInfoSharedNum.getText().toString().equals("")||Double.parseDouble(mInfoSharedNum.getText().toString())<0) {
                    mIsSharedNum = false;
                }
                mInfoSharedTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mInfoSharedPrice, mInfoSharedNum, mIsSharedPrice, mIsSharedNum)));
                infoServerPrice();
            }

        });
    }

    /**
     * Reads both row totals back from their labels by splitting on the currency sign, so those
     * labels must already hold the sign followed by a number. Platform fee is (read + share) times
     * the stored information rate, rounded to 2 places; read 50, share 20 and a rate of 0.1 give
     * 7.
     */
    private void infoServerPrice() {
        double readPrice = Double.parseDouble(mInfoReadTotalPrice.getText().toString().split("￥")[1].trim());
        double sharendPrice = Double.parseDouble(mInfoSharedTotalPrice.getText().toString().split("￥")[1].trim());
        double infoDiscount = Double.parseDouble(UserInfoUtils.getInformationDiscount(this));
        mInfoTerracePrice.setText("￥" + MathUtils.getDoubleConverString(MathUtils.multiplicationDouble(readPrice + sharendPrice, infoDiscount, 2)));
        totalInfoPrice();
    }

    /**
     * Pinning fee is the stored pinning rate times (read + share) when the toggle is on, otherwise
     * 0, and the total is read + share + platform + pinning. Continuing the example with a pinning
     * rate of 0.2: pinning 14, total 50 + 20 + 7 + 14 = 91.
     */
    public void totalInfoPrice(){
        double readPrice = Double.parseDouble(mInfoReadTotalPrice.getText().toString().split("￥")[1].trim());
        double sharendPrice = Double.parseDouble(mInfoSharedTotalPrice.getText().toString().split("￥")[1].trim());
        double terracePrice = Double.parseDouble(mInfoTerracePrice.getText().toString().split("￥")[1].trim());
        double topPrice =mIsTop?MathUtils.multiplicationDouble(Double.parseDouble(UserInfoUtils.getZhidingDiscount(this)), MathUtils.additionDouble(readPrice, sharendPrice)):0;
        // The pinning label shows topPrice as Java prints a double, such as 14.0, while the off
        // state shows 0.00.
        mInfoTopTotalPrice.setText(mIsTop ? "￥"+topPrice : "￥0.00");
        mTotalPricePay=MathUtils.additionDouble(MathUtils.additionDouble(readPrice, sharendPrice),MathUtils.additionDouble(terracePrice,topPrice));
        Log.e("123","mTotalPricePay"+mTotalPricePay);
        mInfoTotalPrice.setText("￥" + MathUtils.convertDouble(""+mTotalPricePay));
    }

    /**
     * Same row logic as the information rows: subtotal is unit fee times count, 0 while either
     * input is invalid, and every change ends in serverPrice.
     */
    private void serverListener() {
        EditUtils.verifyInputPrice(mServerPrice, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsServerPrice = isRight;
                mServerTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mServerPrice, mServerNum,
                        mIsServerPrice, mIsServerNum)));
                serverPrice();
            }
        });
        EditUtils.verifyInputRight(mServerNum, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsServerNum = isRight;
                // A service count below 1, or empty, clears the flag.
                if (mServerNum.getText().toString().equals("")||Double.parseDouble(mServerNum.getText().toString())<1) {
                    mIsServerNum = false;
                }
                mServerTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mServerPrice, mServerNum,
                        mIsServerPrice, mIsServerNum)));
                serverPrice();
            }
        });
    }

    /**
     * Platform fee is the subtotal times the stored service rate, and the total adds the fixed
     * per-post service fee plus that fee plus the subtotal. Example: 10 times 5 is 50, a rate of
     * 0.1 adds 5, and a fixed fee of 2 makes 57.
     */
    private void serverPrice() {
        double terracePrice = MathUtils.multiplicationDouble(Double.parseDouble(TextUtils.getTextToString(mServerTotalPrice).split("￥")[1]), Double.parseDouble(UserInfoUtils.getServiceDiscount(this)));//发布给平台的实际费用
        mServerTerracePrice.setText("￥" + MathUtils.getDoubleConverString(terracePrice));
        mTotalPricePay=MathUtils.additionDouble(Double.parseDouble(UserInfoUtils.getServerPrice(this)), terracePrice);
        mTotalPricePay=MathUtils.additionDouble(mTotalPricePay,Double.parseDouble(TextUtils.getTextToString(mServerTotalPrice).split("￥")[1]));
        // The total is shown as Java prints the double, without the two-place formatting used
        // elsewhere.
        mServerPayTotalPrice.setText("￥" + mTotalPricePay);
    }

    /**
     * The flags reach textMultiplication as (count, price), which gives the same result because it
     * only needs both to be true.
     */
    private void demandListener() {
        EditUtils.verifyInputPrice(mDemandPrice, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsDemandPrice = isRight;
                mDemandServerTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mDemandPrice, mDemandNum,
                        mIsDemandNum, mIsDemandPrice)));
                infoDemandPrice();
            }
        });
        EditUtils.verifyInputRight(mDemandNum, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                mIsDemandNum = isRight;
                if (mDemandNum.getText().toString().equals("")||Double.parseDouble(mDemandNum.getText().toString())<1) {
                    mIsDemandNum = false;
                }
                mDemandServerTotalPrice.setText("￥" + MathUtils.getDoubleConverString(textMultiplication(mDemandPrice, mDemandNum,
                        mIsDemandNum, mIsDemandPrice)));
                infoDemandPrice();
            }
        });
    }

    /**
     * Demand total is the subtotal plus the fixed demand fee, with no rate applied: 10 times 5
     * plus a fee of 2 gives 52.
     */
    private void infoDemandPrice() {
        mTotalPricePay = Double.parseDouble(TextUtils.getTextToString(mDemandServerTotalPrice).split("￥")[1])+Double.parseDouble(UserInfoUtils.getDemandPrice(this));
        mDemandPayTotalPrice.setText("￥" +""+ MathUtils.convertDouble(""+mTotalPricePay));
    }

    /**
     * Returns true when the form may be saved or published. isShowToast false lets the back key
     * test the form silently; isIssue true adds the balance check.
     */
    public boolean verifyInputRight(boolean isIssue, boolean isShowToast) {
        boolean isRight = false;
        if (mTitle.getText().toString().trim().equals("")) {
            toast("标题不能空", isShowToast);
        } else if (mContent.getText().toString().trim().equals("")) {
            toast("内容不能为空", isShowToast);
        } else if (mContent.getText().toString().trim().length()<10) {
            toast("内容不能少于10个字", isShowToast);
        } else if (mContent.getText().toString().trim().length()>3000){
            toast("内容不能多于3000个字", isShowToast);
        }else {
            switch (mType) {
                case KEY_INFO:
                    // isRight returns true on failure after showing the message, so each empty
                    // branch ends the chain at the first failed check and only the final else
                    // marks the form valid.
                    if (isRight(mAddressId == -1, "请选择地址", isShowToast)) {

                    } else if (isRight(!mIsReadNum, "请输入阅读有效次数", isShowToast)) {

                    } else if (isRight(!mIsReadPrice, "单次阅读奖励须大于0", isShowToast)) {

                    } else if (isRight(!mIsSharedNum, "请输入正确的单次分享奖励", isShowToast)) {

                    } else if (isRight(!mIsSharedPrice, "请输入分享有效次数", isShowToast)) {

                    } else {
                        isRight = true;
                    }
                    break;
                case KEY_SERVER:
                    if (isRight(mAddressId == -1, "请选择地址", isShowToast)) {

                    } else if (isRight(mVocationId == -1, "请选择所属行业", isShowToast)) {

                    } else if (isRight(!mIsServerPrice, "请输入正确的单次服务费", isShowToast)) {

                    } else if (isRight(!mIsServerNum, "请输入服务数量", isShowToast)) {

                    } else if (isRight(mStartTime == null, "请输入开始时间", isShowToast)) {

                    } else if (isRight(mEndTime == null, "请输入结束时间", isShowToast)) {

                    } else if (isRight(!EditUtils.isMobileRight(TextUtils.getTextToString(mServerPhone)), "请输入正确的手机号", isShowToast)) {

                    } else {
                        isRight = true;
                    }
                    break;
                case KEY_DEMAND:
                    if (isRight(mAddressId == -1, "请选择地址", isShowToast)) {

                    } else if (isRight(mVocationId == -1, "请选择所属行业", isShowToast)) {

                    } else if (isRight(!mIsDemandPrice, "请输入正确的单次服务费", isShowToast)) {

                    } else if (isRight(!mIsDemandNum, "请输入服务数量", isShowToast)) {

                    } else if (isRight(mStartTime == null, "请输入开始时间", isShowToast)) {

                    } else if (isRight(mEndTime == null, "请输入结束时间", isShowToast)) {

                    } else if (isRight(!EditUtils.isMobileRight(TextUtils.getTextToString(mDemandPhone)), "请输入正确的手机号", isShowToast)) {

                    } else {
                        isRight = true;
                    }
                    break;
                // An unknown type passes the kind checks.
                default:
                    isRight = true;
                    break;
            }
            // Only a form that passed every check reaches the balance test; when the total exceeds
            // the balance, a dialog offers a link to ChongZhiActivity and the method returns
            // false.
            if(isRight && isIssue){
                if(mTotalPricePay>mMyPrice){
                    new DialogUtils(IssueActivity.this,"","您的余额不足","取消","去充值"){
                        @Override
                        public void doClickLeft() {
                        }
                        @Override
                        public void doClickRight() {
                            startActivity(new Intent(IssueActivity.this,ChongZhiActivity.class));
                        }
                    };
                    isRight = false;
                }
            }
        }
        return isRight;
    }

    /**
     * Returns the failure condition unchanged, so true means the check failed.
     */
    private boolean isRight(boolean failed, String message, boolean isShowToast) {
        if (failed) {
            toast(message, isShowToast);
        }
        return failed;
    }

    /**
     * Parses both texts only when both flags are true, multiplies them and rounds to 2 places;
     * otherwise it returns 0 without parsing.
     */
    private double textMultiplication(TextView one, TextView two, boolean isOne, boolean isTwo) {
        if (isOne && isTwo) {
            return MathUtils.multiplicationDouble(Double.parseDouble(one.getText().toString().trim()), Double.parseDouble(two.getText().toString().trim()), 2);
        } else {
            return 0;
        }
    }

    private void toast(String string, boolean isShowToast) {
        if (isShowToast) {
            BaseActivity.toast(string);
        }
    }


    /**
     * The start and end dates are shared by the service and demand pickers and by setUpdateData;
     * only one kind is active on a screen, so they never mix.
     */
    private Date mStartTime = null;
    private List<ImageSelectBean> mImageList = new ArrayList<>();
    /**
     * Image waiting to be uploaded once a token is available.
     */
    Bitmap mBitmap = null;
    private Date mEndTime = null;
    /**
     * Upload token; once it is set, getToken reuses it instead of asking again.
     */
    private String mToken = "";
    /**
     * Draft saving runs the checks with toasts but without the balance test, then saves. City
     * buttons open SelectCityActivity and area buttons open BaiDuSelectActivity, and their results
     * are read in onRestart.
     */
    @OnClick({R.id.m_title_return,
            R.id.m_save_draft,
            R.id.m_send_diqu,
            R.id.m_send_qu,
            R.id.m_service_hangye,
            R.id.m_server_start_times,
            R.id.m_over_time,
            R.id.m_info_diquyu,
            R.id.m_info_quyu,
            R.id.m_demand_diquyu,
            R.id.m_demand_quyu,
            R.id.m_demand_hangye,
            R.id.m_demand_start_times,
            R.id.m_demand_end_times,
            R.id.m_issue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_save_draft:
                if(verifyInputRight(false,true)){
                    issue(false);
                }
                break;
            case R.id.m_send_diqu:    // 选择地区 服务发布
                Intent intent_ser = new Intent(IssueActivity.this,SelectCityActivity.class);
                intent_ser.putExtra("type",mTag);
                startActivity(intent_ser);
                break;
            case R.id.m_send_qu:    // 选择区域  服务发布
                Intent intent_server=new Intent(IssueActivity.this,BaiDuSelectActivity.class);
                startActivity(intent_server);
                break;
            case R.id.m_service_hangye:    // 选择行业  服务发布
                showVocation(mServerVocation);
                break;
            case R.id.m_server_start_times:    // 时间  服务发布
                // If an end date already exists, a start after it is rejected; after() is strict,
                // so a start equal to the end is accepted.
                mServerStartTimePicker= TimeSelectUtils.showtimeSelect(IssueActivity.this, new TimeSelectUtils.DataListener() {
                    @Override
                    public void dataListener(Date date) {
                        mServerStartTimePicker=null;
                        if(mEndTime!=null){
                            if (date.after(mEndTime)){
                                BaseActivity.toast("结束时间不能小于开始时间");
                            }else{
                                mStartTime = date;
                                mServerStartTime.setText(TimeSelectUtils.getTime(date));
                            }
                        }else{
                            mStartTime = date;
                            mServerStartTime.setText(TimeSelectUtils.getTime(date));
                        }
                    }
                });
                break;
            case R.id.m_over_time:    // 时间  服务发布
                // The end must follow a chosen start strictly and lie at most five days after it.
                // 24*60*60*1000*5 is 432,000,000 ms, which fits in an int; a gap of exactly five
                // days is accepted, one minute more is rejected.
                mServerEndTimePicker= TimeSelectUtils.showtimeSelect(IssueActivity.this, new TimeSelectUtils.DataListener() {
                    @Override
                    public void dataListener(Date date) {
                        mServerEndTimePicker=null;
                        if(mStartTime==null){
                            BaseActivity.toast("请先选择开始时间");
                        }else if (!date.after(mStartTime)) {
                            BaseActivity.toast("结束时间不能小于开始时间");
                        } else {
                            Log.e("123","date::::"+date.getTime()+"mStartTime:::::"+mStartTime.getTime());
                            if (date.getTime() - mStartTime.getTime() > (24 * 60 * 60 * 1000) * 5) {
                                BaseActivity.toast("结束时间请选在五天以内");
                                // A too-long range also clears the service end label.
                                mServerEndTime.setText("");
                            } else {
                                mEndTime = date;
                                mServerEndTime.setText(TimeSelectUtils.getTime(date));
                            }
                        }
                    }
                });
                break;
            case R.id.m_info_diquyu:    // 选择地区  信息发布
                Intent intent_in = new Intent(IssueActivity.this,SelectCityActivity.class);
                intent_in.putExtra("type",mTag);
                startActivity(intent_in);
                break;
            case R.id.m_info_quyu:    // 选择区域  信息发布
                Intent intent1=new Intent(IssueActivity.this,BaiDuSelectActivity.class);
                startActivity(intent1);
                break;
            case R.id.m_demand_diquyu:    // 选择地区  需求发布
                Intent intent_de = new Intent(IssueActivity.this,SelectCityActivity.class);
                intent_de.putExtra("type",mTag);
                startActivity(intent_de);
                break;
            case R.id.m_demand_quyu:    // 选择区域  需求发布
                Intent intent_demand=new Intent(IssueActivity.this,BaiDuSelectActivity.class);
                startActivity(intent_demand);
                break;
            case R.id.m_demand_hangye:    // 选择行业  需求发布
                showVocation(mDemandVocation);
                break;
            case R.id.m_demand_start_times:    // 时间  需求发布
                // Same start rule as the service picker, applied to the demand label.
                mDemandStartTimePicker= TimeSelectUtils.showtimeSelect(IssueActivity.this, new TimeSelectUtils.DataListener() {
                    @Override
                    public void dataListener(Date date) {
                        mDemandStartTimePicker=null;
                        if(mEndTime!=null){
                            if (date.after(mEndTime)){
                                BaseActivity.toast("结束时间不能小于开始时间");
                            }else{
                                mStartTime = date;
                                mDemandStartTime.setText(TimeSelectUtils.getTime(date));
                            }
                        }else{
                            mStartTime = date;
                            mDemandStartTime.setText(TimeSelectUtils.getTime(date));
                        }
                    }
                });
                break;
            // Same end rules as the service picker, except that a too-long range leaves the label
            // as it was.
            case R.id.m_demand_end_times:    // 时间  需求发布
                mDemandEndTimePicker=TimeSelectUtils.showtimeSelect(IssueActivity.this, new TimeSelectUtils.DataListener() {
                    @Override
                    public void dataListener(Date date) {
                        mDemandEndTimePicker=null;
                        if(mStartTime==null){
                            BaseActivity.toast("请先选择开始时间");
                        }else if (!date.after(mStartTime)) {
                            BaseActivity.toast("结束时间不能小于开始时间");
                        } else if (date.getTime() - mStartTime.getTime() > (24 * 60 * 60 * 1000) * 5) {
                            BaseActivity.toast("结束时间请选在五天以内");
                        } else  {
                            mEndTime = date;
                            mDemandEndTime.setText(TimeSelectUtils.getTime(date));
                        }
                    }
                });
                break;
            // Full check including balance; only then does issue ask for the payment password.
            case R.id.m_issue:
                if (verifyInputRight(true, true)) {
                    issue(true);
                }
                break;
        }
    }

    /**
     * Payment password from PayDialog; only a publish request sends it, drafts send an empty
     * string.
     */
    private String mPassword="";
    /**
     * Publishing shows PayDialog with the total; after the password is entered, a confirm dialog
     * lets the user save a draft (left) or publish (right). Drafts skip both dialogs.
     */
    private void issue(boolean isIssue){
        if(isIssue){
            PayDialog payDialog=new PayDialog(this,"￥"+mTotalPricePay){
                @Override
                protected void getPassword(String password) {
                    mPassword=password;
                    String html="您确认要发布？，发布将从您的钱包中扣除<font color='#ff7272'>￥"+mTotalPricePay+"</font>";
                    // Html.fromHtml(...).toString() keeps only the text, so the dialog gets the
                    // message without the colour markup.
                    String message = Html.fromHtml(html).toString();
                    new DialogUtils(IssueActivity.this,"",message,"保存为草稿","确定"){
                        @Override
                        public void doClickLeft(){
                            issueOrSave(false);
                        }
                        @Override
                        public void doClickRight() {
                            issueOrSave(true);
                        }
                    };
                }
            };
            payDialog.show();
        }else {
            issueOrSave(isIssue);
        }
    }

    /**
     * Joins the image keys with commas and drops the trailing one, so keys a.jpg and b.jpg become
     * "a.jpg,b.jpg" and no images give an empty string. Information and service choose an add or
     * draft endpoint; demand posts both to one endpoint and marks a publish with "1" and a draft
     * with "4".
     */
    private void issueOrSave(boolean isIssue){
        String urlImage="";
        String url="";
        RequestParams params=null;
        for(int i=0;i<mImageList.size();i++){
            urlImage=urlImage+mImageList.get(i).getUrl()+",";
        }
        if(!urlImage.equals("")){
            urlImage=urlImage.substring(0,urlImage.length()-1);
        }
        Log.e("haha","urlImage:::"+urlImage);
        switch (mType) {
            case KEY_INFO:
                if(isIssue){
                    url="https://www.publish-host.example/api/information/add";
                }else{
                    url="https://www.publish-host.example/api/information/draft";
                }
                // The stored n-prefixed coordinates and the street address label go with the form.
                params= Z_RequestParams.infoAdd(mUpdateId,UserInfoUtils.getId(this), UserInfoUtils.getUserName(this),
                        TextUtils.getTextToString(mTitle), "" + mAddressId, TextUtils.getTextToString(mInfoReadPrice),
                        TextUtils.getTextToString(mInfoSharedPrice), TextUtils.getTextToString(mInfoReadNum),
                        TextUtils.getTextToString(mInfoSharedNum), TextUtils.getTextToString(mContent), urlImage, isIssue ? mPassword : "", mIsTop?"2":"1",UserInfoUtils.getnLat(this),UserInfoUtils.getnLng(this),mInfoAddress.getText().toString());
                break;
            case KEY_SERVER:
                if(isIssue){
                    url="https://www.publish-host.example/api/service/add";
                }else{
                    url="https://www.publish-host.example/api/service/draft";
                }
                params= Z_RequestParams.serverAdd(UserInfoUtils.getId(this), TextUtils.getTextToString(mTitle), "" + mVocationId,
                        "" + mAddressId, TextUtils.getTextToString(mServerPrice), TextUtils.getTextToString(mServerNum),
                        TimeSelectUtils.getTime(mStartTime), TimeSelectUtils.getTime(mEndTime), TextUtils.getTextToString(mContent), urlImage, mUpdateId, isIssue ? mPassword : "", TextUtils.getTextToString(mServerPhone),UserInfoUtils.getnLat(this),UserInfoUtils.getnLng(this),mServerAddress.getText().toString());
                Log.e("fabu ",UserInfoUtils.getLat(this)+"         "+UserInfoUtils.getLng(this));
                break;
            case KEY_DEMAND:
                url="https://www.publish-host.example/api/demand/release";
                params= Z_RequestParams.demandAdd(UserInfoUtils.getId(this), ""+mUpdateId, TextUtils.getTextToString(mTitle), "" + mVocationId,
                        "" + mAddressId, TextUtils.getTextToString(mDemandPrice), TextUtils.getTextToString(mDemandNum),
                        TimeSelectUtils.getTime(mStartTime),TimeSelectUtils.getTime(mEndTime),TextUtils.getTextToString(mContent),
                        urlImage,isIssue?mPassword:"",TextUtils.getTextToString(mDemandPhone),isIssue?"1":"4",UserInfoUtils.getnLat(this),UserInfoUtils.getnLng(this),mDemandAddress.getText().toString());
                break;

        }
        Log.e("haha","UserInfoUtils.getLng(IssueActivity.this):::"+UserInfoUtils.getLng(IssueActivity.this));
        // Success clears the shared image list and closes the screen; an unsuccessful answer or
        // failure restores the form view so the user can try again.
        AsyHttpClicenUtils.getNewInstance(this.mParentView).asyHttpClicenUtils(this, BaseBean.class, this.mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showContent();
                } else {
                    BaseActivity.toast(allData.getMsg());
                    // The list is static, so clearing it here is what gives the next publish
                    // screen an empty strip; leaving by back does not clear it.
                    ImageSelectUtils.mImageList.clear();
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                BaseActivity.toast("请求失败");
                viewManage.showContent();
            }
        }).post(url, params, true);
    }

    /**
     * Picks up results from the picker screens. The area value is reset to empty after it is
     * copied, so it is applied once; the city name is not reset, so it is applied again on each
     * restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(!BaiDuSelectActivity.mAdress.equals("")){
            mInfoAddress.setText(BaiDuSelectActivity.mAdress);
            mServerAddress.setText(BaiDuSelectActivity.mAdress);
            mDemandAddress.setText(BaiDuSelectActivity.mAdress);
            BaiDuSelectActivity.mAdress = "";
        }

        if(!mAddress.equals("")){
            mInfoDiaddress.setText(mAddress);
            mServerDiaddress.setText(mAddress);
            mDemandDiaddress.setText(mAddress);
        }
    }

    /**
     * Back closes an open picker first, one per press. Otherwise, a form that passes the silent
     * checks triggers an offer to save a draft, and any other form just closes. The key is always
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mDemandStartTimePicker!=null){
                mDemandStartTimePicker.dismiss();
                mDemandStartTimePicker=null;
                return true;
            }
            if(mDemandEndTimePicker!=null){
                mDemandEndTimePicker.dismiss();
                mDemandEndTimePicker=null;
                return true;
            }
            if(mServerStartTimePicker!=null){
                mServerStartTimePicker.dismiss();
                mServerStartTimePicker=null;
                return true;
            }
            if(mServerEndTimePicker!=null){
                mServerEndTimePicker.dismiss();
                mServerEndTimePicker=null;
                return true;
            }
            if(verifyInputRight(false,false)){
                new DialogUtils(this,"","保存为草稿再退出？保存后可在【我的发布】中进行查看","不保存","确定"){
                    @Override
                    public void doClickLeft() {
                        finish();
                    }
                    @Override
                    public void doClickRight() {
                        // issue(false) posts a draft without confirmation; the screen closes only
                        // when the server reports success.
                        issue(false);
                    }
                };
            }else{
                finish();
            }
            return  true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Bottom sheet with camera, gallery and cancel choices that fills the window. The constructor
     * inflates, animates and shows it, so creating an instance is enough; a tap on the backdrop
     * view closes it.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context context, View parent) {

            View view = View.inflate(context, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            View cView = view.findViewById(R.id.item_popupwindows_view);
            TextView cameraButton = (TextView) view.findViewById(R.id.item_popupwindows_camera);
            TextView photoButton = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
            TextView cancelButton = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
            cView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The previous temp photo named under "tempName" is deleted and a new timestamp name
            // is stored before the camera starts; commit writes synchronously, so onActivityResult
            // can rebuild the path when the result carries no data.
            cameraButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 调用系统相机
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用系统相机的Intent
                    SharedPreferences sPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), sPreferences.getString("tempName", ""));
                    String str = String.valueOf(System.currentTimeMillis()) + ".jpg";

                    SharedPreferences.Editor editor = sPreferences.edit();
                    editor.putString("tempName", str);
                    editor.commit();
                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),str));
                    fileNameTwo = imageUri;
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, PHOTO_REQUEST_CAMERA);
                    dismiss();
                }
            });
            photoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The selector opens only when getPermissionRead returns false; it allows one
                    // image, hides the camera tile and marks the previous pick.
                    if(mPermissionsUtils.getPermissionRead()){
                    }else{
                        Intent intent = new Intent(IssueActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 0);
                        if(mSelectPath !=null && mSelectPath.size()>0){
                            intent.putExtra("default_list", mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                        dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Lists the folder and deletes every file whose name equals name exactly; it does nothing
     * unless external storage is mounted.
     */
    public static void deletePhotoAtPathAndName(String path, String name) {
        if(checkSDCardAvailable()) {
            File folder = new File(path);
            File[] files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i].getName());
                if (files[i].getName().equals(name)) {
                    files[i].delete();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    private void onEvenBus(String event) {
    }

    /**
     * Only the MEDIA_MOUNTED state counts, so read-only storage returns false.
     */
    public static boolean checkSDCardAvailable(){
        return android.os.Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Results other than RESULT_OK are ignored. A gallery pick is decoded with bounds 800 by 800
     * and uploaded; a camera result always goes on to ImageEditActivity, started with no extras;
     * an edit result whose "imagePath" is "success" loads the edited image from the stored
     * temporary path and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    mBitmap = BitmapUtils.getBitmapFromFile(mSelectPath.get(0), 800, 800);
                    getToken();
                }else{
                    toast("选取图片失败");
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {

                if (data != null) {
                    //得到图片的全路径
                    Uri uri = data.getData();

                } else {
                    SharedPreferences sPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    String str = sPreferences.getString("tempName", "");
                    File temp = new File(Environment.getExternalStorageDirectory(), str);
                    Uri uri = Uri.fromFile(temp);

                }
                Intent intent = new Intent(IssueActivity.this, ImageEditActivity.class);
                startActivityForResult(intent, CROP_PICTURE);
            } else if (requestCode == CROP_PICTURE) {
                String path= data.getStringExtra("imagePath");
                if(path.equals("success")){
                    Uri uri = Uri.parse(UserInfoUtils.getTemporaryUserIcon(this));
                    mBitmap =ImageEditActivity.convertToBitmap(uri.getPath(),800,800);
                    getToken();
                }
            }
        }
    }

    /**
     * Asks for a token when none is held or no bitmap is pending; on success it uploads the
     * pending bitmap if there is one, taking the token from the first data entry. Failures are
     * silent, so no image is added.
     */
    private void getToken() {
        if(mToken==null||mToken.equals("")||mBitmap==null){
            AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, TokenBean.class, mParentView, new IUpdateUI<TokenBean>() {
                @Override
                public void update(TokenBean allData, LoadingAndRetryManager viewManage) {
                    if(!allData.isSuccess()){
                        BaseActivity.toast(allData.getMsg());
                    }else{
                        mToken=allData.getData().get(0).getToken();
                        if(!mToken.equals("")&&mBitmap!=null){
                            qiNiuUpload(mBitmap);
                        }
                    }
                }

                @Override
                public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

                }
            }).post("https://www.publish-host.example/api/index/qntoken", W_RequestParams.getToken(UserInfoUtils.getId(this)),false);
        }else{
            qiNiuUpload(mBitmap);
        }
    }

    /**
     * Uploads the PNG bytes under a key built from the current millisecond plus ".jpg". On success
     * the bitmap and the returned key join the shared list, and that key is what issueOrSave later
     * sends.
     */
    private void qiNiuUpload(final Bitmap bitmap) {
        final UploadManager uploadManager = new UploadManager();
        byte[] bytes = getBytesFromBitmap(bitmap);
        final String key = String.valueOf(System.currentTimeMillis()) + ".jpg";
        uploadManager.put(bytes, key, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String uploadedKey, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (responseInfo.isOK()) {
                    Log.e("haha", "上传成功");
                    mImageList.add(new ImageSelectBean(bitmap, uploadedKey));
                    mAdapter.notifyDataSetChanged();
                } else {
                    BaseActivity.toast( "上传失败");
                }
            }
        }, null);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the bytes.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Lets the content box scroll inside a scrolling parent: while the text can scroll, the parent
     * is told not to intercept, and that hold is released on ACTION_UP. Returning false leaves the
     * event to the EditText itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.m_content:
                if (canVerticalScroll(mContent)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Range is the text layout height, extent is the view height minus the vertical compound
     * paddings. With layout 600, view 300 and paddings 20 and 20, extent is 260 and the difference
     * 340, so scrollY 0 gives 0 < 339, true; short text gives a negative difference and false at
     * scrollY 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    /**
     * Fetches fixed fees and rates and stores them as strings; the price methods parse them on
     * every recalculation. A failed request is silent and leaves earlier values in place.
     */
    private void getDiscount(){
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, GetDiccouBean.class, mLie,false,new IUpdateUI<GetDiccouBean>() {
            @Override
            public void update(GetDiccouBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    // demand_cost feeds infoDemandPrice, service_charge and service_bili feed
                    // serverPrice, information_bili feeds infoServerPrice, and information_top
                    // feeds the pinning fee in totalInfoPrice.
                    UserInfoUtils.setDemandPrice(IssueActivity.this,""+allData.getData().getScale().getDemand_cost());
                    UserInfoUtils.setServerPrice(IssueActivity.this,""+allData.getData().getScale().getService_charge());
                    UserInfoUtils.setDemandDiscount(IssueActivity.this,""+allData.getData().getScale().getDemand_bili());
                    UserInfoUtils.setServiceDiscount(IssueActivity.this,""+allData.getData().getScale().getService_bili());
                    UserInfoUtils.setInformationDiscount(IssueActivity.this,""+allData.getData().getScale().getInformation_bili());
                    UserInfoUtils.setZhidingDiscount(IssueActivity.this,""+allData.getData().getScale().getInformation_top());
                }
            }
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.publish-host.example/api/index/scale", W_RequestParams.getDis(UserInfoUtils.getId(this)),false);
    }


}
