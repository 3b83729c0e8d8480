/*
 * Shows one demand's details and its comment list, and lets the user sort, like and add comments
 * or open related screens. initView wires the reply box and builds a header from a separate
 * layout, which is added on top of the comment ListView. initData then posts the demand id and
 * sort choice. On success it stores the info entry in mInfo, fills the header through showInfo and
 * refills mList for the comment adapter. mInfo and mList are shared state, read later by the
 * phone, map, image, apply and reply handlers, so those actions depend on a load having succeeded.
 * Changing the sort tab, coming back to the screen and posting a reply all rerun initData, while
 * liking a comment updates its counts locally without a reload.
 */
package com.solnelor.gaibang.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.bean.DemandDetailsBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.faceutils.FaceUtils;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.activity.ImageViewPageActivity;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The content layout comes from the AhView annotation. initView reads the InjectView fields right
 * after super.onCreate, so they must already be bound by then.
 */
@AhView(R.layout.activity_demand_details)
public class DemandDetailsActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_seek)
    ImageView mSeek;
    @InjectView(R.id.m_go_home)
    ImageView mGoHome;
    @InjectView(R.id.m_list_comment)
    ListView mListComment;
    @InjectView(R.id.m_reply_content)
    EditText mReplyContent;
    @InjectView(R.id.m_biaoqing)
    ImageView mBiaoqing;
    @InjectView(R.id.m_apply_order)
    TextView mApplyOrder;
    @InjectView(R.id.m_parent)
    RelativeLayout mParent;
    @InjectView(R.id.m_face_view)
    FaceViewPager mFaceView;
    @InjectView(R.id.m_face_parent)
    LinearLayout mFaceParent;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    /**
     * These header views are found in initTopView from layout_demand_details_top, not from the
     * activity layout, since that view becomes the ListView's header.
     */
    private CircleImageView mUserImage;//发布需求人头像
    private TextView mName;//发布需求人姓名
    private TextView mComment;//评论数
    private TextView mType;//需求类型
    private TextView mPrice;//价格
    private TextView mTotalNum;//购买数量
    private RelativeLayout mPhone;//电话
    private TextView mTime;//发布时间
    private TextView mTitle;//需求标题
    RelativeLayout m_baidumap; //百度地图
    private TextView mContent;//需求内容
    private TextView mTimes;//需求时间
    private MyListView mImageList;//需求图片

    /**
     * Sort tabs; setTextColor gives the selected color to the one matching mSort.
     */
    private TextView mDefault;//默认
    private TextView mNew;//最新
    private TextView mHot;//热度

    private InputMethodManager mImm;//软键盘管理类
    /**
     * Comment rows for the adapter; each successful load clears and refills this same list object.
     */
    List<DemandDetailsBean.DataEntity.ReplyEntity> mList = new ArrayList<>();
    private CommonAdapter<DemandDetailsBean.DataEntity.ReplyEntity> mCommentAdapter = null;//评论列表
    /**
     * Image URLs for the header image list, rebuilt by showImage from the comma-separated img
     * string.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Sort keys sent to the server as mSort; choosing KEY_NEW also switches the order argument in
     * initData to desc, while the other two send asc.
     */
    private final String KEY_DEFAULT = "id";//默认
    private final String KEY_HOT = "praise";//热度
    private final String KEY_NEW = "";//最新
    private String mSort = KEY_DEFAULT;//默认排序方式

    /**
     * Read from the demand_id intent extra in initView and sent with every detail request.
     */
    private String mDemandId = "";//需求id
    /**
     * Null until the first successful load. initData passes mInfo == null as a request flag, and
     * the phone, map, image, reply and apply handlers read this field.
     */
    DemandDetailsBean.DataEntity.InfoEntity mInfo;//需求基本信息bean
    /**
     * Toggled by the emoji button, and reset by a tap on the reply box or by a successful reply.
     */
    private boolean mIsFaceShow = false;//是否显示表情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the static field so the most recently created instance can be reached through
        // the class.
        mActivity = this;
        initView();
    }

    private void initView() {
        mFaceParent.setVisibility(View.GONE);//隐藏表情
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only the keyboard's action button is set to Send here; the send itself is handled by the
        // key listener below, which watches for Enter.
        mReplyContent.setImeOptions(EditorInfo.IME_ACTION_SEND);//发送按钮
        mReplyContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is consumed by returning true, so it is not handled
                // further; every other key event returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Whitespace-only text counts as empty, e.g. "  " trims to "" and only shows
                    // the toast.
                    if (mReplyContent.getText().toString().trim().equals("")) {
                        toast("回复内容不能为空");
                    } else {
                        if (mImm.isActive()) {
                            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏软键盘
                        }
                        // reply() runs only when Login.goLogin returns true.
                        if (Login.goLogin(DemandDetailsActivity.this))
                            reply();
                    }
                    return true;
                }
                return false;
            }
        });
        mDemandId = getIntent().getStringExtra("demand_id");
        mFaceView.initView(mReplyContent);
        // The header views have to exist before initData, because its success path writes into
        // them through showInfo.
        initTopView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the details and comments each time the stopped activity comes back to the front.
        initData();
    }

    /**
     * 初始化头部数据
     */
    private void initTopView() {
        // Inflated with a null parent because addHeaderView below attaches it to the list.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_demand_details_top, null);
        mUserImage = (CircleImageView) view.findViewById(R.id.m_user_image);
        mName = (TextView) view.findViewById(R.id.m_name);
        mComment = (TextView) view.findViewById(R.id.m_comment);
        mType = (TextView) view.findViewById(R.id.m_type);
        mPrice = (TextView) view.findViewById(R.id.m_price);
        mTotalNum = (TextView) view.findViewById(R.id.m_total_num);
        mPhone = (RelativeLayout) view.findViewById(R.id.m_phone);

        mTime = (TextView) view.findViewById(R.id.m_time);
        mTitle = (TextView) view.findViewById(R.id.m_title);
        m_baidumap = (RelativeLayout) view.findViewById(R.id.m_baidumap);
        mContent = (TextView) view.findViewById(R.id.m_content);
        mImageList = (MyListView) view.findViewById(R.id.m_image_list);


        mDefault = (TextView) view.findViewById(R.id.m_default);
        mNew = (TextView) view.findViewById(R.id.m_new);
        mHot = (TextView) view.findViewById(R.id.m_hot);
        mTimes = (TextView) view.findViewById(R.id.m_times);

        // As a header this view takes list position 0, which the item click handler in
        // showListData skips over.
        mListComment.addHeaderView(view);
        mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab changes mSort and reloads only when it differs from the current sort, so
                // tapping the selected tab sends no request.
                if (!mSort.equals(KEY_DEFAULT)) {
                    mSort = KEY_DEFAULT;
                    setTextColor();
                }
            }
        });
        mHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSort.equals(KEY_HOT)) {
                    mSort = KEY_HOT;
                    setTextColor();
                }
            }
        });
        mNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSort.equals(KEY_NEW)) {
                    mSort = KEY_NEW;
                    setTextColor();
                }
            }
        });
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is read from mInfo at click time, so it comes from the latest
                // load.
                callPhone(mInfo.getMobile());
            }
        });
    }

    /**
     * Colors the tab matching mSort as selected and the other two as plain, then reloads with the
     * new sort. Each caller sets mSort before calling.
     */
    public void setTextColor() {
        mDefault.setTextColor(mSort.equals(KEY_DEFAULT) ? 0xff168cf6 : 0xff666666);
        mNew.setTextColor(mSort.equals(KEY_NEW) ? 0xff168cf6 : 0xff666666);
        mHot.setTextColor(mSort.equals(KEY_HOT) ? 0xff168cf6 : 0xff666666);
        initData();
    }

    /**
     * 加载网络数据
     */
    private void initData() {
        // Posts the user id, the order (desc for the newest tab, asc otherwise), the demand id and
        // mSort. The mInfo == null argument is true only until the first success sets mInfo.
        AsyHttpClicenUtils
                .getNewInstance(mParentView)
                .asyHttpClicenUtils(this, DemandDetailsBean.class, mParentView, false, new IUpdateUI<DemandDetailsBean>() {
                    @Override
                    public void update(DemandDetailsBean bean, LoadingAndRetryManager viewManage) {
                        // An unsuccessful response shows the server message and switches to the
                        // retry view.
                        if (!bean.isSuccess()) {
                            toast(bean.getMsg());
                            viewManage.showRetry();
                        } else {
                            // mList is cleared and refilled in place rather than replaced, so the
                            // list object handed to the adapter in showListData stays the same
                            // one.
                            mList.clear();
                            // Only the first data entry is read: its info fills the header and its
                            // reply list fills the comments.
                            mInfo = bean.getData().get(0).getInfo();
                            showInfo();
                            mList.addAll(bean.getData().get(0).getReply());
                            // The adapter is built once, on the first success; later loads only
                            // notify it.
                            if (mCommentAdapter != null) {
                                mCommentAdapter.notifyDataSetChanged();
                            } else {
                                showListData();
                            }
                            viewManage.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        // A network failure also ends on the retry view.
                        viewManage.showRetry();
                    }
                })
                .post("https://www.api.example/api/demand/detail",
                        Z_RequestParams.infoDetails(UserInfoUtils.getId(this),mSort.equals(KEY_NEW)?"desc":"asc",mDemandId,mSort),
                        mInfo == null,true);
    }

    private void showInfo() {
        // Fills every header field from mInfo. The type label is fixed text and the price gets a
        // currency prefix, e.g. income 50 shows as ￥50.
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mComment.setText(mInfo.getReply_count()+"");
        mType.setText("单次预计收益");
        mPrice.setText("￥"+mInfo.getIncome());
        mTotalNum.setText("数量 "+mInfo.getAmount());
        mTime.setText(mInfo.getCreated_at());
        mTitle.setText(mInfo.getTitle());
        mTimes.setText("时间："+mInfo.getStart_time()+"-"+mInfo.getEnd_time());
        mContent.setText(mInfo.getContent());
        // img holds comma-separated URLs; an empty string hides the image list, and anything else
        // builds it in showImage.
        if (!mInfo.getImg().equals("")) {
            mImageList.setVisibility(View.VISIBLE);
            showImage();
        } else {
            mImageList.setVisibility(View.GONE);
        }
        // The listener is replaced on each load and reads lat and lng from mInfo when tapped.
        m_baidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiDuUtils.getInstance(DemandDetailsActivity.this).getMap(mInfo.getLat(),mInfo.getLng());
            }
        });
    }

    private void showImage() {
        mImages.clear();
        // Splitting "a.jpg,b.jpg" gives two rows. String.split drops trailing empty pieces, so
        // "a.jpg," gives one row.
        mImages.addAll(Arrays.asList(mInfo.getImg().split(",")));
        // A new adapter is made on every call, unlike the comment adapter, which is reused.
        final CommonAdapter<String> adapter = new CommonAdapter<String>(this, mImages, R.layout.item_comment_image_list) {
            @Override
            public void convert(ViewHolder holder, String item, final int position) {
                ImageLoad.loadImgDefault(DemandDetailsActivity.this, holder.getView(R.id.m_image), item);
                holder.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DemandDetailsActivity.this, ImageViewPageActivity.class);
                        // The viewer gets the tapped index as a string, plus the full
                        // comma-separated img string rather than the split list.
                        intent.putExtra("position", position + "");
                        intent.putExtra("url", mInfo.getImg());
                        startActivity(intent);
                    }
                });
            }
        };
        mImageList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showListData() {
        // Called only from initData, while mCommentAdapter is still null.
        mCommentAdapter = new CommonAdapter<DemandDetailsBean.DataEntity.ReplyEntity>(this, mList, R.layout.item_comment_list) {
            @Override
            public void convert(ViewHolder holder, final DemandDetailsBean.DataEntity.ReplyEntity item, final int position) {
                ImageLoad.loadImgDefault(DemandDetailsActivity.this, holder.getView(R.id.m_user_image), item.getUser_img());//用户头像
                holder.setText(R.id.m_name, item.getUser_name());//用户名
                holder.setText(R.id.m_praise_num, item.getPraise() + "");
                FaceUtils.getExpressionString(DemandDetailsActivity.this, holder.getView(R.id.m_content), item.getContents(), FaceUtils.getAutoDimension(30));
                // The reply block is hidden first so a recycled row cannot keep showing another
                // comment's replies; it is shown again below only when reply_info is non-empty.
                holder.getView(R.id.m_reply).setVisibility(View.GONE);
                holder.setText(R.id.m_comment, item.getCount()+"");//回复数量
                ((ImageView) holder.getView(R.id.m_praise)).setImageResource(item.getStatus() == 0 ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
                holder.getView(R.id.m_praise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Login.goLogin(DemandDetailsActivity.this))
                            setlike(item);
                    }
                });//点赞
                // Up to two replies are previewed. With one reply only the first line shows; with
                // two or more, the second line and the more-replies link appear too, e.g. three
                // replies show two lines plus the link.
                if (item.getReply_info().size() > 0) {
                    holder.getView(R.id.m_reply).setVisibility(item.getReply_info().size() > 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.m_who_reply_who1, item.getReply_info().get(0).getUser_name() + " 回复 ：");
                    holder.setText(R.id.m_reply_content1, item.getReply_info().get(0).getContents());
                    holder.getView(R.id.m_reply2).setVisibility(item.getReply_info().size() > 1 ? View.VISIBLE : View.GONE);
                    if (item.getReply_info().size() > 1) {
                        holder.setText(R.id.m_who_reply_who2, item.getReply_info().get(1).getUser_name() + " 回复 ：");
                        holder.setText(R.id.m_reply_content2, item.getReply_info().get(1).getContents());
                    }
                    holder.getView(R.id.m_more_reply).setVisibility(item.getReply_info().size() > 1 ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.m_more_reply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full thread with the demand id as mParentId and this
                            // comment's id as mId, the same extras that a row tap sends.
                            Intent intent = new Intent(DemandDetailsActivity.this, DemandCommentActivity.class);
                            intent.putExtra("mParentId",mInfo.getId()+"");
                            intent.putExtra("mId", item.getId() + "");
                            startActivity(intent);
                        }
                    });
                }
            }
        };

        mListComment.setAdapter(mCommentAdapter);

        mListComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so it only logs. Comment rows are offset by one,
                // e.g. position 1 opens mList.get(0).
                if(position==0){
                    Log.e("123","position"+position);
                }else{
                    Intent intent = new Intent(DemandDetailsActivity.this, DemandCommentActivity.class);
                    intent.putExtra("mParentId",mInfo.getId()+"");
                    intent.putExtra("mId", mList.get(position-1).getId() + "");
                    startActivity(intent);
                }

            }
        });

        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 网络请求点赞，取消点赞
     *
     * @param comment
     */
    public void setlike(final DemandDetailsBean.DataEntity.ReplyEntity comment) {
        // Posts the user id and the comment id; the server's message tells which way the like
        // went.
        AsyHttpClicenUtils
                .getNewInstance(mParentView)
                .asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean bean, LoadingAndRetryManager viewManage) {
                        // Both failure paths return to the content view rather than the retry
                        // view, so the comment list stays visible.
                        if (!bean.isSuccess()) {
                            toast(bean.getMsg());
                            viewManage.showContent();
                        } else {
                            // A message of 取消 means the like was removed: status becomes 0 and the
                            // count drops by one, e.g. 5 becomes 4. Any other success message sets
                            // status 1 and adds one.
                            comment.setStatus(bean.getMsg().equals("取消")?0:1);
                            comment.setPraise(bean.getMsg().equals("取消")?comment.getPraise()-1:comment.getPraise()+1);
                            mCommentAdapter.notifyDataSetChanged();
                            viewManage.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showContent();
                    }
                })
                .post("https://www.api.example/api/demand/praise",
                        Z_RequestParams.replyPraise(UserInfoUtils.getId(this), comment.getId() + ""), false, true);
    }
    /**
     * 跟帖回复 帖子回复别人
     */
    private void reply() {
        // Posts the trimmed reply text against mInfo's id, so a demand must have loaded first.
        AsyHttpClicenUtils
                .getNewInstance(mParentView)
                .asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {

                    @Override
                    public void update(BaseBean bean, LoadingAndRetryManager viewManage) {
                        if (!bean.isSuccess()) {
                            toast(bean.getMsg());
                            viewManage.showRetry();
                        } else {
                            // On success the box is cleared, the emoji panel and keyboard are
                            // closed, and the page reloads so the new comment is listed.
                            toast(bean.getMsg());
                            mReplyContent.setText("");
                            mFaceParent.setVisibility(View.GONE);
                            mIsFaceShow = false;
                            mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(),0);//隐藏软键盘
                            initData();
                            viewManage.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showRetry();
                    }
                })
                .post("https://www.api.example/api/demand/reply",
                        Z_RequestParams.replyDemand(UserInfoUtils.getId(this), mInfo.getId() + "", mReplyContent.getText().toString().trim(), ""), false, true);
    }

    /**
     * Receives the clicks wired by the view injector and chooses the action by view id.
     */
    @OnClick({R.id.m_title_return,R.id.m_seek, R.id.m_go_home, R.id.m_reply_content, R.id.m_biaoqing, R.id.m_apply_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_seek:
                startActivity(new Intent(this, SeekActivity.class));
                break;
            case R.id.m_go_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            // A tap on the reply box hides the emoji panel and clears mIsFaceShow, keeping the
            // flag in step with the panel.
            case R.id.m_reply_content:
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            case R.id.m_biaoqing://显示隐藏表情页
                if (mIsFaceShow) {
                    mFaceParent.setVisibility(View.GONE);
                } else {
                    // The keyboard is hidden right away, and a posted Runnable makes the panel
                    // visible 300 ms later.
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);//隐藏软键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFaceParent.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
                // The flag flips in both branches, so successive taps alternate between showing
                // and hiding.
                mIsFaceShow = !mIsFaceShow;
                break;
            case R.id.m_apply_order:
                // Compares the logged-in user's id with the publisher's id as strings; on a match
                // only a toast is shown, so users cannot take their own demand.
                if(UserInfoUtils.getId(this).equals(mInfo.getUser_id()+"")){
                    toast("不能接自己发的需求订单");
                }else{
                    Intent intent  = new Intent(this, RobOrderActivity.class);
                    // The whole info bean is passed to RobOrderActivity as the bean extra.
                    intent.putExtra("bean",mInfo);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * 电话
     * @param phone
     */
    private void callPhone(final String phone) {
        // The confirmation dialog opens only when getPermissionPhone returns false; its left
        // button does nothing.
        PermissionsUtils permissionsUtils = new PermissionsUtils(this);
        if (!permissionsUtils.getPermissionPhone()) {
            new DialogUtils(this, "确定要拨打电话吗?", phone, "取消", "确定") {
                @Override
                public void doClickLeft() {

                }

                @Override
                public void doClickRight() {
                    TelephonyManager telephonyManager = (TelephonyManager) DemandDetailsActivity.this.getSystemService(TELEPHONY_SERVICE);
                    int state = telephonyManager.getSimState();
                    // Any SIM state other than ready shows a toast instead of dialing.
                    if (state != TelephonyManager.SIM_STATE_READY) {
                        toast("请确认sim卡是否插入或者sim卡暂时不可用");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        // ACTION_CALL dials directly, so it is started only when CALL_PHONE is
                        // granted; otherwise the tap has no effect.
                        if (ActivityCompat.checkSelfPermission(DemandDetailsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager
                                .PERMISSION_GRANTED) {
                            DemandDetailsActivity.this.startActivity(intent);
                        }
                    }
                }
            };
        }
    }

    /**
     * Assigned in onCreate; holds the most recently created instance.
     */
    public static Activity mActivity;

}
