/*
 * Shows one service by id, with its details as a list header and its comments below. The user can
 * sort, like and reply to comments, call the poster, or take the order. onCreate sets up the reply
 * box, emoji panel and header, then initData posts the id and sort key; its callback stores mInfo,
 * fills the header through showInfo and showImage, and refills mList, building the comment adapter
 * on the first load only. Sort tabs, onRestart and a successful reply all call initData again, so
 * those changes are reloaded from the server, while setlike updates a liked comment in place.
 * mInfo is null until the first successful load, and the phone, reply and take-order actions read
 * it.
 */
package com.solnelor.gaibang.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.gaibang.homepage.bean.ServerDetailsBean;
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
import com.zhy.toolsutils.utils.tool.SetListHeight;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.MyListView;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务
 */
@AhView(R.layout.activity_server_details)
public class ServerDetailsActivity extends BaseActivity {
    /**
     * Set to each instance in onCreate, so it refers to the most recently created screen for any
     * code that reaches it statically.
     */
    public static Activity mActivity;

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_seek)
    ImageView mSeek;
    @InjectView(R.id.m_go_home)
    ImageView mGoHome;
    @InjectView(R.id.m_list_comment)
    ZhyRecycleView mListComment;
    @InjectView(R.id.m_reply_content)
    EditText mReplyContent;
    @InjectView(R.id.m_biaoqing)
    ImageView mBiaoqing;
    @InjectView(R.id.m_apply_order)
    TextView mApplyOrder;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_parent)
    RelativeLayout mParent;
    @InjectView(R.id.m_face_view)
    FaceViewPager mFaceView;
    @InjectView(R.id.m_face_parent)
    LinearLayout mFaceParent;

    /**
     * Header views, filled in initTopView from the separately inflated header layout rather than
     * by injection.
     */
    private CircleImageView mUserImage;
    private TextView mName;
    private TextView mComment;
    private TextView mType;
    private TextView mPrice;
    private TextView mTotalNum;
    private RelativeLayout mPhone;
    private TextView mTime;
    private TextView mTitle;
    RelativeLayout m_baidumap;
    private TextView mContent;
    private MyListView mImageList;
    private TextView mDefault;
    private TextView mNew;
    private TextView mHot;
    private TextView mTimes;

    /**
     * Comment rows handed to the adapter. initData clears and refills this same list on each load
     * and then notifies the adapter, rather than assigning a new list.
     */
    List<ServerDetailsBean.DataEntity.CommentEntity> mList = new ArrayList<>();
    private RecyclerBaseAdapter<ServerDetailsBean.DataEntity.CommentEntity> mCommentAdapter = null;
    /**
     * URLs split from the comma-separated imgs string, rebuilt by showImage on each load.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * mSort only ever takes one of these three values and is sent as the sort key; setTextColor
     * highlights the tab whose key equals mSort.
     */
    private final String KEY_DEFAULT = "id";//默认排序
    private final String KEY_HOT = "praise";//热门排序
    private final String KEY_NEW = "";//最新排序
    private String mSort = KEY_DEFAULT;
    /**
     * Filled from the server_id extra in initView and sent with every detail request.
     */
    private String mServerId = "";
    private InputMethodManager mImm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initView();
    }

    private void initView() {
        mFaceParent.setVisibility(View.GONE);
        // Kept for the whole screen; the Enter handler, reply and the emoji toggle all use it to
        // hide the keyboard.
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//键盘管理器
        mReplyContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Enter only triggers a send on key-down, and blank or whitespace-only text just shows a
        // toast. Otherwise the keyboard is hidden and reply runs only if Login.goLogin returns
        // true. Returning true for Enter consumes the event so the EditText does not also handle
        // it; other keys return false and reach the EditText as usual.
        mReplyContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mReplyContent.getText().toString().trim().equals("")) {
                        toast("回复内容不能为空");
                    } else {
                        if (mImm.isActive()) {
                            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        if (Login.goLogin(ServerDetailsActivity.this)){
                            reply();
                        }
                    }
                    flag = true;
                }
                return flag;
            }
        });

        // mServerId must be set before initData runs, because the request sends it.
        mServerId = getIntent().getStringExtra("server_id");
        mFaceView.initView(mReplyContent);
        initTopView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Inflates the header once and adds it to the comment list, so the details scroll together
     * with the comments.
     */
    private void initTopView() {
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
        mTimes = (TextView) view.findViewById(R.id.m_times);
        mHot = (TextView) view.findViewById(R.id.m_hot);
        mListComment.addHeaderView(view);

        //设置监听
        mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Reads mInfo at tap time, so it dials the number from the latest load.
                callPhone(mInfo.getMobile());
            }
        });

    }


    /**
     * Each tab gets the first color when mSort equals its key and the second otherwise. Because
     * the three keys differ, exactly one tab is highlighted. The method then reloads with the new
     * sort.
     */
    public void setTextColor() {
        mDefault.setTextColor(KEY_DEFAULT.equals(mSort) ? 0xFF168CF6 : 0xFF666666);
        mNew.setTextColor(KEY_NEW.equals(mSort) ? 0xFF168CF6 : 0xFF666666);
        mHot.setTextColor(KEY_HOT.equals(mSort) ? 0xFF168CF6 : 0xFF666666);
        initData();
    }


    /**
     * Null until the first successful load. showInfo, the phone, reply and take-order actions, and
     * the comment-screen intents all read it.
     */
    ServerDetailsBean.DataEntity.InfoEntity mInfo;

    private void initData() {
        // Posts the user id, service id and sort key. The order is desc only for the newest tab
        // and asc otherwise, so tapping Hot sends praise with asc. The mInfo == null argument is
        // true only before the first successful load, so the first request and later refreshes
        // differ there. On success only the first element of data is read: its info fills the
        // header and its comments replace mList. A failure reply or a failed send shows the retry
        // view.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, ServerDetailsBean.class, mParentView, false, new IUpdateUI<ServerDetailsBean>() {
            @Override
            public void update(ServerDetailsBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()){
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    mList.clear();
                    mInfo = allData.getData().get(0).getInfo();
                    showInfo();
                    mList.addAll(allData.getData().get(0).getComment());
                    // The adapter is built on the first successful load only; later loads just
                    // notify it that mList was refilled.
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
                viewManage.showRetry();
            }
        }).post("https://www.service-host.example/api/service/detail", Z_RequestParams.infoDetails(UserInfoUtils.getId(this), mSort.equals(KEY_NEW) ? "desc" : "asc", mServerId, mSort), mInfo == null, true);

    }

    /**
     * Rebinds every header field from mInfo. The map listener reads mInfo when tapped, so it opens
     * the location from the latest load.
     */
    private void showInfo() {
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mComment.setText(mInfo.getComment_number()+"");
        mType.setText("单次服务费");
        mPrice.setText("￥"+mInfo.getPrice());
        mTotalNum.setText("数量 "+mInfo.getNumber());
        mTime.setText(mInfo.getCreated_at());
        mTimes.setText("时间："+mInfo.getStart_time()+"-"+mInfo.getEnd_time());
        mTitle.setText(mInfo.getTitle());
        mContent.setText(mInfo.getContent());

        // An empty imgs string hides the image list; any other value is split by showImage.
        if (!mInfo.getImgs().equals("")){
            mImageList.setVisibility(View.VISIBLE);
            showImage();
        } else {
            mImageList.setVisibility(View.GONE);
        }

        m_baidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiDuUtils.getInstance(ServerDetailsActivity.this).getMap(mInfo.getLat(),mInfo.getLng());
            }
        });
    }

    private void showImage() {
        mImages.clear();
        // Splits on commas, so x.jpg,y.jpg gives two rows. An empty part between two commas would
        // become an empty URL row.
        mImages.addAll(Arrays.asList(mInfo.getImgs().split(",")));
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, mImages, R.layout.item_comment_image_list) {
            @Override
            public void convert(ViewHolder helper, String item, final int position) {
                ImageLoad.loadImgDefault(ServerDetailsActivity.this, helper.getView(R.id.m_image), item);
                // Tapping a row opens the image pager with the row's index as a string and the
                // whole comma-separated string, so tapping the second of two images passes
                // position 1.
                helper.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, ImageViewPageActivity.class);
                        intent.putExtra("position", position + "");
                        intent.putExtra("url", mInfo.getImgs());
                        startActivity(intent);
                    }
                });
            }
        };
        mImageList.setAdapter(adapter);
        SetListHeight.setLvHeight(mImageList, adapter);
        adapter.notifyDataSetChanged();
    }


    private void showListData() {
        // Each comment row shows the avatar, name, like count, emoji-rendered text and reply
        // count. The like icon uses the unliked image when status is 0 and the clicked image
        // otherwise.
        mCommentAdapter = new RecyclerBaseAdapter<ServerDetailsBean.DataEntity.CommentEntity>(this, mListComment, mList, R.layout.item_comment_list) {
            @Override
            public void convert(final RecycleHolder helper, final ServerDetailsBean.DataEntity.CommentEntity item, int position) {
                ImageLoad.loadImgDefault(ServerDetailsActivity.this, helper.getView(R.id.m_user_image), item.getUser_img());
                helper.setText(R.id.m_name, item.getUser_name());
                helper.setText(R.id.m_praise_num, "" + item.getPraise());
                FaceUtils.getExpressionString(ServerDetailsActivity.this, helper.getView(R.id.m_content), item.getContents(), FaceUtils.getAutoDimension(30));
                // The reply block is hidden first and shown again below only when the comment has
                // replies, so a comment with no replies never shows a preview.
                helper.getView(R.id.m_reply).setVisibility(View.GONE);
                helper.setText(R.id.m_comment, "" + item.getCount());
                ((ImageView) helper.getView(R.id.m_praise)).setImageResource(item.getStatus() == 0 ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
                helper.getView(R.id.m_praise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setlike(item);
                    }
                });
                // Up to two replies are previewed, and the second row and the more-replies link
                // appear only when there are at least two. With three replies both rows and the
                // link show; with one reply only the first row shows.
                if (item.getList().size() > 0) {
                    helper.getView(R.id.m_reply).setVisibility(item.getList().size() > 0 ? View.VISIBLE : View.GONE);
                    helper.setText(R.id.m_who_reply_who1, item.getList().get(0).getUser_name() + " 回复 ：");
                    helper.setText(R.id.m_reply_content1, item.getList().get(0).getContents());

                    helper.getView(R.id.m_reply2).setVisibility(item.getList().size() > 1 ? View.VISIBLE : View.GONE);
                    if (item.getList().size() > 1) {
                        helper.setText(R.id.m_who_reply_who2, item.getList().get(1).getUser_name() + " 回复 ：");
                        helper.setText(R.id.m_reply_content2, item.getList().get(1).getContents());

                    }
                    helper.getView(R.id.m_more_reply).setVisibility(item.getList().size() > 1 ? View.VISIBLE : View.GONE);
                    // The more-replies link and a tap on the row itself open the same comment
                    // screen, keyed by the service id and this comment's id.
                    helper.getView(R.id.m_more_reply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ServerDetailsActivity.this, ServerCommentActivity.class);
                            intent.putExtra("mParentId",mInfo.getId()+"");
                            intent.putExtra("mId", item.getId()+"");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, ServerDetailsBean.DataEntity.CommentEntity item, int position) {
                Intent intent = new Intent(ServerDetailsActivity.this, ServerCommentActivity.class);
                intent.putExtra("mParentId",  mInfo.getId()+"");
                intent.putExtra("mId",  item.getId()+"");
                startActivity(intent);
            }
        };
        mListComment.setAdapter(mCommentAdapter);
        mCommentAdapter.notifyDataSetChanged();
    }


    /**
     * Toggles the like on one comment, and the server message decides the direction. 取消 sets
     * status 0 and lowers the count by one; any other success message sets status 1 and raises it,
     * so a count of 5 becomes 4 or 6. The row changes in place without a reload, and failures only
     * restore the content view so the list stays shown.
     */
    public void setlike(final ServerDetailsBean.DataEntity.CommentEntity comment) {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showContent();
                } else {
                    comment.setStatus(allData.getMsg().equals("取消") ? 0 : 1);
                    comment.setPraise(allData.getMsg().equals("取消") ? comment.getPraise() - 1 : comment.getPraise() + 1);
                    mCommentAdapter.notifyDataSetChanged();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showContent();
            }
        }).post("https://www.service-host.example/api/service/praise", Z_RequestParams.replyPraise(UserInfoUtils.getId(this), comment.getId() + ""), false, true);
    }


    /**
     * Sends the trimmed reply text as a comment on this service using mInfo's id, so it needs a
     * loaded mInfo. On success it empties the box, closes the emoji panel and keyboard, and
     * reloads so the new comment appears.
     */
    private void reply() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    toast(allData.getMsg());
                    mReplyContent.setText("");
                    mFaceParent.setVisibility(View.GONE);
                    // Reset together with the panel so the next emoji tap opens the panel instead
                    // of acting as a close.
                    mIsFaceShow = false;
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                    initData();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://www.service-host.example/api/service/comment", Z_RequestParams.replyServer(UserInfoUtils.getId(this), mInfo.getId() + "", mReplyContent.getText().toString().trim(), ""), false, true);
    }

    /**
     * This tracks whether the emoji panel was last opened by the emoji button. Tapping the input
     * or a sent comment hides the panel and clears it.
     */
    private boolean mIsFaceShow = false;

    /**
     * Single handler for the six views wired in the injector, chosen by view id.
     */
    @OnClick({R.id.m_title_return, R.id.m_seek, R.id.m_reply_content, R.id.m_biaoqing, R.id.m_go_home, R.id.m_apply_order})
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
            case R.id.m_reply_content:
                // Tapping the input closes the emoji panel so the panel and keyboard are not shown
                // together.
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            case R.id.m_biaoqing:
                // The flag, not the panel's current visibility, decides whether this tap opens or
                // closes, so it must be cleared wherever the panel is hidden elsewhere.
                if (mIsFaceShow) {
                    mFaceParent.setVisibility(View.GONE);
                } else {
                    mFaceParent.setVisibility(View.VISIBLE);
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                }
                mIsFaceShow = !mIsFaceShow;
                break;
            case R.id.m_apply_order:
                // Compares the stored user id with the poster's id as strings. A match blocks
                // taking one's own order; otherwise mInfo goes to the order screen as the bean
                // extra.
                if (UserInfoUtils.getId(this).equals(mInfo.getUser_id()+"")){
                    toast("不能接自己发的服务订单");
                    break;
                }

                Intent intent = new Intent(this, ServerRobOrderActivity.class);
                intent.putExtra("bean", mInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first, and the left button does nothing. The right button places the
     * call only when the SIM state is READY and CALL_PHONE is granted; without that grant it
     * returns silently with no message.
     */
    private void callPhone(final String phone) {
        new DialogUtils(this, "确定要拨打电话吗?", phone, "取消", "确定") {
            @Override
            public void doClickLeft() {

            }

            @Override
            public void doClickRight() {
                //检查电话权限
                if (!new PermissionsUtils(ServerDetailsActivity.this).getPermissionPhone()){
                    TelephonyManager telephonyManager = (TelephonyManager) ServerDetailsActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY){
                        toast("请确认sim卡是否插入或者sim卡暂时不可用");
                    }else {
                        // A tel: URI with ACTION_CALL dials directly, which is why the CALL_PHONE
                        // check follows.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(ServerDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        ServerDetailsActivity.this.startActivity(intent);
                    }
                }
            }
        };

    }

}
