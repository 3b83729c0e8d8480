/*
 * Shows one information item, picked by id, with its author header, images and a comment list, and
 * lets the user comment, like comments, collect the item, share it and earn a timed reading
 * reward. onCreate injects the views, builds the list header and calls initData, which posts the
 * detail request. Its callback fills mInfo and mList, rebinds the header through showInfo and
 * showImage, and creates or refreshes the comment adapter. Changing the sort, a successful reply
 * and onRestart all reload through initData. When the detail says the item is unread, timeRunable
 * counts down once per second on mhandle and calls getDataMo at zero, while share callbacks report
 * rewards through sendScore using the mid saved during loading.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.share.qqshared.IQQCallBack;
import solnelor.com.share.qqshared.QQShared;
import solnelor.com.share.qqshared.QQUiListener;
import solnelor.com.share.qqshared.TencentUtil;
import solnelor.com.share.weixinshared.IWXShared;
import solnelor.com.share.weixinshared.SharedDialog;
import solnelor.com.share.weixinshared.WeiXinShared;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.bean.InformationMoBean;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.bean.InformationDetailsBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.utils.Log;
import com.zhy.faceutils.FaceUtils;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.activity.ImageViewPageActivity;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.SharedDataUtils;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.utils.tool.SetListHeight;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯详情
 */
@AhView(R.layout.activity_information_details)
public class InformationDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @InjectView(R.id.m_title_return)//返回键
            ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)//标题
            TextView mTitleTitle;
    @InjectView(R.id.m_shared)//分享
            ImageView mShared;
    @InjectView(R.id.m_collect)//收藏
            ImageView mCollect;
    @InjectView(R.id.m_list_comment)//评论列表
            ListView mListComment;
    @InjectView(R.id.m_reply_content)//回复内容
            EditText mReplyContent;
    @InjectView(R.id.m_biaoqing)//表情图
            ImageView mBiaoqing;
    @InjectView(R.id.m_hongbao)//红包
            ImageView mHongbao;
    @InjectView(R.id.m_send)//发送
            TextView mSend;
    @InjectView(R.id.m_parent_view)//父布局
            LinearLayout mParentView;
    @InjectView(R.id.m_face_view)//表情布局
            FaceViewPager mFaceView;
    @InjectView(R.id.m_face_parent)//表情背景布局
            LinearLayout mFaceParent;
    /**
     * Host view whose loading and retry state sendScore's request controls.
     */
    @InjectView(R.id.m_shares)
    RelativeLayout mShares;
    /**
     * Host view whose loading state getDataMo's read-report request controls.
     */
    @InjectView(R.id.m_sharesmo)
    RelativeLayout mSharesMo;
    @InjectView(R.id.m_parent)
    RelativeLayout mParent;


    //头部控件绑定
    CircleImageView mUserImage;//头像
    TextView mName;//用户姓名
    TextView mComment;//评论数
    TextView mReadPrice;//阅读金币
    TextView mSharedPrice;//分享金币
    TextView mReadResidue;//剩余有效浏览次数
    TextView mSharedResidue;//剩余有效分享次数
    TextView mTime;//发表时间
    TextView mTitle;//标题
    TextView mContent;//内容
    MyListView mImageList;//图片列表
    TextView mDefault;//默认
    TextView mNew;//最新
    TextView mHot;//最热
    /**
     * Header row that opens a map at the item's latitude and longitude once showInfo has attached
     * its listener.
     */
    RelativeLayout m_baidumap;
    /**
     * Shows the remaining seconds while timeRunable counts down, and is cleared when the count
     * reaches zero.
     */
    @InjectView(R.id.m_daojishi)
    TextView mDaojishi;


    /**
     * Used to hide the soft keyboard before a reply is sent and before the emoji panel opens.
     */
    private InputMethodManager mImm;

    private boolean mIsFaceShow = false;//表情是否显示

    /**
     * Filled from the "info_id" intent extra and sent with the detail, collect and read-report
     * requests.
     */
    private String mInfoId = "";//资讯id

    Double Lat = 0.0;
    Double Lng = 0.0;

    /**
     * Replaced from the first data entry of each successful detail response. While it is still
     * null, initData's request gets a true loading flag.
     */
    InformationDetailsBean.DataBean.InfoBean mInfo;
    /**
     * The same list instance backs mCommentAdapter, so a reload clears and refills it in place
     * rather than swapping it. Its indexes are one less than ListView positions because the header
     * takes position 0.
     */
    List<InformationDetailsBean.DataBean.CommentBean> mList = new ArrayList<>();//回复列表

    /**
     * Created on the first successful load by showListData; later loads only notify it.
     */
    private CommonAdapter<InformationDetailsBean.DataBean.CommentBean> mCommentAdapter = null;


    /**
     * Both lists come from splitting comma-separated strings and are read by the same position, so
     * image n pairs with link n.
     */
    private List<String> mImages = new ArrayList<>();//图片路径
    private List<String> mImagesUrl = new ArrayList<>();
    //排序方式
    private final String KEY_DEFAULT = "id";
    /**
     * Each key is sent as the sort parameter. Only KEY_NEW also switches the order parameter to
     * "desc"; the other two send "asc".
     */
    private final String KEY_HOT = "praise";
    private final String KEY_NEW = "";
    /**
     * Compared with equals in the sort-header click handlers, so clicking the sort already chosen
     * sends no request.
     */
    private String mSort = KEY_DEFAULT;//默认id排序


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject has to run before initView, because initView reads the injected
        // fields right away.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        initView();
    }

    /**
     * Runs once from onCreate. The header has to be added in initTopView before initData's
     * callback sets the list adapter, since a ListView header is added ahead of its adapter. The
     * header views also have to exist before showInfo fills them.
     */
    private void initView() {
        mFaceParent.setVisibility(View.GONE);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInfoId = getIntent().getStringExtra("info_id");
        // Links the emoji pager to the reply field, so that picked faces go into mReplyContent.
        mFaceView.initView(mReplyContent);

        mParentView.addOnLayoutChangeListener(this);
        initTopView();
        initData();

        // Lets the keyboard's Enter key send a reply. The key-down event is always consumed, so
        // the field never gets a newline. Blank input only shows a toast, and anything else hides
        // the keyboard and calls reply.
        mReplyContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mReplyContent.getText().toString().trim().equals("")) {
                        toast("回复内容不能为空");
                    } else {
                        if (mImm.isActive()) {
                            mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        reply();
                    }
                    return true;
                }
                return false;
            }
        });

        Log.e("123", "mid" + mInfoId);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) || (oldBottom == 0 || bottom == 0 || (bottom - oldBottom <= keyHeight))) {
        }
    }

    //重新启动该页面时调用
    @Override
    protected void onRestart() {
        // Reloads on return from another screen, such as CommentDetailsActivity, so the counts,
        // collect icon and comments are current again.
        super.onRestart();
        initData();
    }


    /**
     * 头部分
     */
    private void initTopView() {
        // Inflated with no parent because the list takes this view as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_information_details_top, null);
        mUserImage = (CircleImageView) view.findViewById(R.id.m_user_image);
        mName = (TextView) view.findViewById(R.id.m_name);
        mComment = (TextView) view.findViewById(R.id.m_comment);
        mReadPrice = (TextView) view.findViewById(R.id.m_read_price);
        mSharedPrice = (TextView) view.findViewById(R.id.m_shared_price);
        mReadResidue = (TextView) view.findViewById(R.id.m_read_residue);
        mSharedResidue = (TextView) view.findViewById(R.id.m_shared_residue);

        m_baidumap = (RelativeLayout) view.findViewById(R.id.m_baidumap);
        mTime = (TextView) view.findViewById(R.id.m_time);
        mTitle = (TextView) view.findViewById(R.id.m_title);
        mContent = (TextView) view.findViewById(R.id.m_content);
        mImageList = (MyListView) view.findViewById(R.id.m_image_list);
        mDefault = (TextView) view.findViewById(R.id.m_default);
        mNew = (TextView) view.findViewById(R.id.m_new);
        mHot = (TextView) view.findViewById(R.id.m_hot);
        //把头部布局加载到listView中
        mListComment.addHeaderView(view);

        //重新刷新评论列表，并排序
        mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only has an effect when the sort changes. setTextColor then highlights
                // the new choice and reloads through initData.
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
    }

    /**
     * Sends the detail request and rebuilds the screen from the response. A failure, whether a
     * false success flag or a network error, leaves the retry view showing.
     */
    private void initData() {
        // A new animation is loaded on each call; its duration is set later from the response's
        // wait time.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanim);

        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, InformationDetailsBean.class, mParentView, false, new IUpdateUI<InformationDetailsBean>() {
            @Override
            public void update(InformationDetailsBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    mList.clear();
                    // Only the first element of the response data is read, for the item, its
                    // collect flag, wait time, read status and comments.
                    mInfo = allData.getData().get(0).getInfo();
                    // A collect flag of 0 selects the top_sc icon; any other value selects
                    // grzx_sc. collect later swaps between these two icons.
                    mCollect.setImageResource(allData.getData().get(0).getShoucang() == 0 ? R.mipmap.top_sc : R.mipmap.grzx_sc);
                    // Saved as text because sendScore sends it as the item id.
                    mid = mInfo.getId() + "";
                    // Starting value for the countdown: timeRunable shows it and subtracts one per
                    // tick.
                    time = allData.getData().get(0).getAwait_time();
                    if (Login.goLogin(InformationDetailsActivity.this)) {

                        // A read status of 0 starts the animation and the countdown. Any other
                        // status hides the red packet icon and stops the countdown, but only while
                        // isGo is still true, so that happens at most once per activity instance.
                        if (allData.getData().get(0).getRead_status() == 0) {
                            mHongbao.startAnimation(anim);
                            anim.setDuration(time);

                            // post runs the first tick at once rather than after a second. The
                            // runnable keeps rescheduling itself until isPause is set; a reload
                            // drops the pending tick first, so only one countdown runs.
                            mhandle.removeCallbacks(timeRunable);
                            mhandle.post(timeRunable);
                        } else {
                            if (isGo) {
                                mHongbao.setVisibility(View.GONE);
                                mhandle.removeCallbacks(timeRunable);
                                isGo = false;
                            }
                        }
                    }
                    // The header is filled before the comments are added. The comments themselves
                    // are appended to the cleared mList.
                    showInfo();
                    mList.addAll(allData.getData().get(0).getComment());//评论列表
                    // The first load creates and attaches the adapter; later loads reuse it over
                    // the refilled list.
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
        }).post("https://www.api-host.example/api/information/detail", Z_RequestParams.infoDetails(UserInfoUtils.getId(this), mSort.equals(KEY_NEW) ? "desc" : "asc", mInfoId, mSort), mInfo == null, true);

    }

    /**
     * Reports that the item was read once the countdown reaches zero. Both outcomes only toast the
     * server's message, and a network failure is only logged.
     */
    private void getDataMo() {
        AsyHttpClicenUtils.getNewInstance(mSharesMo).asyHttpClicenUtils(this, InformationMoBean.class, mSharesMo, false, new IUpdateUI<InformationMoBean>() {
            @Override
            public void update(InformationMoBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {

                    toast(allData.getMsg());
                    Log.e("1234", "15miao走这里吗" + UserInfoUtils.getId(InformationDetailsActivity.this));

                } else {
                    Log.e("1234", "15miao走这里吗" + UserInfoUtils.getId(InformationDetailsActivity.this));
                    toast(allData.getMsg());

                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

                Log.e("1234", "15miao走这里吗" + UserInfoUtils.getId(InformationDetailsActivity.this) + exceptionType.getDetail());

            }
        }).get("https://www.api-host.example/api/information/read", Z_RequestParams.infoDetailsMo(UserInfoUtils.getId(this), mInfoId), mInfo == null, false);
    }

    /**
     * Writes mInfo into the header views. Each remaining count is the allowed amount minus the
     * number already used; for example, a read amount of 10 with 3 used shows 7.
     */
    private void showInfo() {

        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mReadPrice.setText("￥" + mInfo.getRead_coin());//阅读送金币
        mSharedPrice.setText("￥" + mInfo.getShare_coin());//分享送金币
        mReadResidue.setText("剩余有效奖励次数  " + (mInfo.getRead_amount() - mInfo.getRead_number()));
        mSharedResidue.setText("剩余有效分享次数  " + (mInfo.getShare_amount() - mInfo.getShare_number()));
        mComment.setText(mInfo.getComment_number() + "");


        mTime.setText(mInfo.getCreated_at());

        mTitle.setText(mInfo.getTitle());

        mContent.setText(mInfo.getContent());

        // The listener is set again on each load and reads mInfo when clicked, so it always uses
        // the latest item's coordinates.
        m_baidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiDuUtils.getInstance(InformationDetailsActivity.this).getMap(mInfo.getLat(), mInfo.getLng());
            }
        });


        // The image list is hidden only when both the image string and the link string are empty.
        if (mInfo.getImgs().equals("") && mInfo.getUrl().equals("")) {
            mImageList.setVisibility(View.GONE);

        } else {
            mImageList.setVisibility(View.VISIBLE);

            showImage();
        }

    }

    /**
     * 展示图片
     */
    private void showImage() {
        // Both lists are cleared first, because this runs on every load and would otherwise
        // collect duplicates.
        mImages.clear();
        mImagesUrl.clear();
        // Splitting "a.jpg,b.jpg" gives two entries. An empty string gives one empty entry, so the
        // lists are never empty after this.
        mImages.addAll(Arrays.asList(mInfo.getImgs().split(",")));
        mImagesUrl.addAll(Arrays.asList(mInfo.getUrl().split(",")));

        CommonAdapter<String> adapter = new CommonAdapter<String>(this, mImages, R.layout.item_comment_image_list) {
            @Override
            public void convert(ViewHolder helper, String item, final int position) {

                ImageLoad.loadImgDefault(InformationDetailsActivity.this, helper.getView(R.id.m_image), item);


                helper.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no links, a tap opens the image viewer at the tapped position over
                        // the full image string. Otherwise it opens the link at the same index;
                        // for example, tapping the second image with links "u1,u2" opens u2.
                        if (mInfo.getUrl().equals("")) {
                            Intent intent = new Intent(InformationDetailsActivity.this, ImageViewPageActivity.class);
                            intent.putExtra("position", "" + position);
                            intent.putExtra("url", mInfo.getImgs());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(InformationDetailsActivity.this, InformaWebActivity.class);
                            intent.putExtra("url", mImagesUrl.get(position));
                            startActivity(intent);
                        }

                    }
                });

            }
        };
        mImageList.setAdapter(adapter);

        // Sets the inner list's height from its items, because this list sits inside the header of
        // another scrolling list.
        SetListHeight.setLvHeight(mImageList, adapter);

        mImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        adapter.notifyDataSetChanged();

    }

    private void showListData() {


        // Binds one comment row. The reply block is hidden at the start of each bind so that a
        // reused row keeps no replies from an earlier comment.
        mCommentAdapter = new CommonAdapter<InformationDetailsBean.DataBean.CommentBean>(this, mList, R.layout.item_comment_list) {
            @Override
            public void convert(ViewHolder helper, final InformationDetailsBean.DataBean.CommentBean item, int position) {
                ImageLoad.loadImgDefault(InformationDetailsActivity.this, helper.getView(R.id.m_user_image), item.getUser_img());
                helper.setText(R.id.m_name, item.getUser_name());
                helper.setText(R.id.m_praise_num, item.getPraise() + "");
                FaceUtils.getExpressionString(InformationDetailsActivity.this, helper.getView(R.id.m_content), item.getContents(), FaceUtils.getAutoDimension(30f));
                helper.getView(R.id.m_reply).setVisibility(View.GONE);
                helper.setText(R.id.m_comment, item.getCount() + "");
                ((ImageView) helper.getView(R.id.m_praise)).setImageResource(item.getStatus() == 0 ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
                helper.getView(R.id.m_praise).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like request is sent only when Login.goLogin returns true.
                        if (Login.goLogin(InformationDetailsActivity.this)) {
                            setlike(item);
                        }
                    }
                });
                // Up to two replies are shown inline. The second reply row and the more button
                // appear only when there are at least two replies, and the button opens the full
                // thread in CommentDetailsActivity.
                if (item.getList().size() > 0) {
                    helper.getView(R.id.m_reply).setVisibility(item.getList().size() > 0 ? View.VISIBLE : View.GONE);//第一个回复布局
                    helper.setText(R.id.m_who_reply_who1, item.getList().get(0).getUser_name() + " 回复 ：");
                    helper.setText(R.id.m_reply_content1, item.getList().get(0).getContents());
                    helper.getView(R.id.m_reply2).setVisibility(item.getList().size() > 1 ? View.VISIBLE : View.GONE);//第二个回复布局
                    if (item.getList().size() > 1) {
                        helper.setText(R.id.m_who_reply_who2, item.getList().get(1).getUser_name() + " 回复 ：");
                        helper.setText(R.id.m_reply_content2, item.getList().get(1).getContents());
                    }
                    helper.getView(R.id.m_more_reply).setVisibility(item.getList().size() > 1 ? View.VISIBLE : View.GONE);//查看更多

                    helper.getView(R.id.m_more_reply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InformationDetailsActivity.this, CommentDetailsActivity.class);
                            intent.putExtra("mParentId", mInfo.getId() + "");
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
                //位置0是头部布局
                if (position < 1) {
                    return;
                }
                Intent intent = new Intent(InformationDetailsActivity.this, CommentDetailsActivity.class);
                intent.putExtra("mParentId", mInfo.getId() + "");
                // Position 0 is the header, so ListView position 3 maps to mList index 2.
                intent.putExtra("mId", mList.get(position - 1).getId() + "");
                startActivity(intent);
            }
        });
        mCommentAdapter.notifyDataSetChanged();

    }


    /**
     * 点击文字改变颜色 重新加载评论列表数据
     */
    public void setTextColor() {
        mDefault.setTextColor(KEY_DEFAULT.equals(mSort) ? 0xff168cf6 : 0xff666666);
        mNew.setTextColor(KEY_NEW.equals(mSort) ? 0xff168cf6 : 0xff666666);
        mHot.setTextColor(KEY_HOT.equals(mSort) ? 0xff168cf6 : 0xff666666);

        initData();
    }


    /**
     * 评论点赞
     */
    public void setlike(final InformationDetailsBean.DataBean.CommentBean comment) {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showContent();
                } else {
                    // The status becomes 0 when the message equals the cancel text, and 1 for any
                    // other successful message.
                    comment.setStatus(allData.getMsg().equals("取消") ? 0 : 1);
                    comment.setPraise(allData.getMsg().equals("取消") ? (comment.getPraise() - 1) : (comment.getPraise() + 1));
                    mCommentAdapter.notifyDataSetChanged();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showContent();
            }
        }).post("https://www.api-host.example/api/information/praise", Z_RequestParams.replyPraise(UserInfoUtils.getId(this), "" + comment.getId()), false, true);
    }


    /**
     * 资讯收藏
     */
    public void collect() {
        // The icon follows the server's message: top_sc when it equals the cancel-success text,
        // and grzx_sc for any other message.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                toast(allData.getMsg());
                mCollect.setImageResource(allData.getMsg().equals("取消成功") ? R.mipmap.top_sc : R.mipmap.grzx_sc);
                viewManage.showContent();
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showContent();
            }
        }).post("https://www.api-host.example/api/information/collect", Z_RequestParams.replyPraise(UserInfoUtils.getId(this), "" + mInfoId), false, true);
    }

    /**
     * 回复评论
     */
    private void reply() {
        // Posts the trimmed reply text for the current item. On success it clears the input, hides
        // the keyboard and emoji panel, resets mIsFaceShow and reloads, so the new comment shows
        // up.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    toast(allData.getMsg());
                    mReplyContent.setText("");
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                    mFaceParent.setVisibility(View.GONE);
                    mIsFaceShow = false;
                    initData();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://www.api-host.example/api/information/comment", Z_RequestParams.reply(UserInfoUtils.getId(this), "" + mInfo.getId(), mReplyContent.getText().toString().trim(), ""), false, true);
    }


    /**
     * One handler for all six views bound in the view injector. Sending, sharing and collecting
     * each first require Login.goLogin to return true.
     */
    @OnClick({R.id.m_title_return, R.id.m_reply_content, R.id.m_biaoqing, R.id.m_send, R.id.m_shared, R.id.m_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                // Leaving the screen also drops any pending countdown tick, so timeRunable no
                // longer fires after finish.
                mhandle.removeCallbacks(timeRunable);
                break;
            case R.id.m_reply_content:
                // Tapping the reply field closes the emoji panel so the keyboard can take its
                // place.
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            case R.id.m_biaoqing:
                // Toggles the emoji panel. When opening, the keyboard is hidden first and the
                // panel appears 300 ms later, after the keyboard has been asked to close.
                // mIsFaceShow flips at once, before the panel shows.
                if (mIsFaceShow) {
                    mFaceParent.setVisibility(View.GONE);
                } else {
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFaceParent.setVisibility(View.VISIBLE);
                        }
                    }, 300);

                }

                mIsFaceShow = !mIsFaceShow;


                break;
            case R.id.m_send:
                if (Login.goLogin(this)) {
                    // The text is trimmed before the empty check, so input made only of spaces is
                    // refused with a toast.
                    if (mReplyContent.getText().toString().trim().equals("")) {
                        toast("回复内容不能为空");
                    } else {
                        reply();
                    }
                }
                break;
            case R.id.m_shared:
                if (Login.goLogin(this)) {

                    // mImages is refilled from the image string, so the first entry always exists;
                    // an empty string yields one empty entry.
                    mImages.clear();
                    mImages.addAll(Arrays.asList(mInfo.getImgs().split(",")));
                    final String image = mImages.get(0);
                    // Records the share start time that doGetTime measures from.
                    exitTime = System.currentTimeMillis();
                    // The shared image is the first image path with the prefix from
                    // SharedDataUtils, and the shared link carries the item's id.
                    final String imageShared = SharedDataUtils.getQiniu(this) + image;
                    final String url = "https://www.api-host.example/api/information/shareInformation?id=" + mInfo.getId();
                    SharedDialog sharedDialog = new SharedDialog(this) {
                        @Override
                        public void sharedType(SharedType type) {
                            switch (type) {
                                case qq_frient:
                                    //qq好友
                                    QQShared.getInteance(InformationDetailsActivity.this).shareToQq(mInfo.getTitle(), mInfo.getContent(), imageShared, url, new IQQCallBack() {
                                        @Override
                                        public void qqCallBack(CallBackType type) {
                                            switch (type) {
                                                case success:
                                                    Log.e("123", "mid" + mid);
                                                    // Each successful share reports a type code: QQ
                                                    // friend sends "1", WeChat friend "4" and WeChat
                                                    // moments "3". A QQ result that arrives through
                                                    // onActivityResult sends "2".
                                                    sendScore("1");
                                                    break;


                                            }
                                        }
                                    });
                                    break;
                                case qq_space:
                                    //qq空间
                                    QQShared.getInteance(InformationDetailsActivity.this).shareToQzone(mInfo.getTitle(), mInfo.getContent(), imageShared, url);
                                    break;

                                case wx_frient:
                                    WeiXinShared friendShared = new WeiXinShared(InformationDetailsActivity.this);
                                    friendShared.sharedWX(WeiXinShared.KEY_WEIXI_FRIEND, mInfo.getTitle(), mInfo.getContent(), imageShared, url, new IWXShared() {
                                        @Override
                                        public void sharedCallback(WXCallback callback) {
                                            switch (callback) {
                                                case success:
                                                    sendScore("4");
                                                    break;
                                            }


                                        }
                                    });
                                    // The WeChat sharer is handed to WXEntryActivity, which is
                                    // where its sharedCallback can then be called.
                                    WXEntryActivity.setNewSharedUtil(friendShared);
                                    break;

                                case wx_space:
                                    //微信朋友圈
                                    WeiXinShared momentsShared = new WeiXinShared(InformationDetailsActivity.this);
                                    momentsShared.sharedWX(WeiXinShared.KEY_WEIXIN_FRIENDS, mInfo.getTitle(), mInfo.getContent(), imageShared, url, new IWXShared() {
                                        @Override
                                        public void sharedCallback(WXCallback callback) {
                                            switch (callback) {
                                                case success:
                                                    sendScore("3");
                                                    break;
                                            }


                                        }
                                    });
                                    WXEntryActivity.setNewSharedUtil(momentsShared);
                                    break;
                            }
                        }
                    };
                    sharedDialog.showDialog();

                }

                break;
            case R.id.m_collect:
                if (Login.goLogin(this)) {
                    collect();
                }
                break;
        }
    }

    /**
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the emoji panel when it is open. Otherwise it finishes the screen. Either
        // way the key-down is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mIsFaceShow) {
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = !mIsFaceShow;
            } else {
                finish();
                // Only leaving the screen stops the pending countdown tick; closing the emoji
                // panel keeps it running.
                mhandle.removeCallbacks(timeRunable);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so every instance of this activity shares the same timestamp.
     */
    private static long exitTime;

    void doGetTime() {
        // Shows and logs the milliseconds since exitTime was last set, then resets it to now.
        Toast.makeText(this, "time: " + (System.currentTimeMillis() - exitTime), Toast.LENGTH_SHORT).show();
        Log.e("time", "time: " + (System.currentTimeMillis() - exitTime));
        exitTime = System.currentTimeMillis();
    }


    private long mExitTime;


    /**
     * Seconds left on the countdown, loaded from the response's wait time.
     */
    private int time;
    /**
     * Starts true and is set false after the first load that reports the item already read, so the
     * icon is hidden and the countdown stopped only once.
     */
    private boolean isGo = true;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后

    /**
     * Id of the loaded item, saved by initData and sent by sendScore.
     */
    private String mid = "";

    /**
     * Created while the activity is being constructed on the main thread, so the posted ticks can
     * update views directly.
     */
    private Handler mhandle = new Handler();
    /**
     * Once true, timeRunable stops rescheduling itself.
     */
    private boolean isPause = false;

    /**
     * Reports a successful share with a type code from the share callbacks. A false success flag
     * gets the reward-already-taken toast, and a network failure is ignored.
     */
    public void sendScore(String type) {
        AsyHttpClicenUtils.getNewInstance(mShares).asyHttpClicenUtils(this, BaseBean.class, mShares, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast("奖励已获取");
                } else {
                    toast("分享成功获取奖励");
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.api-host.example/api/information/share", Z_RequestParams.shareInformation(UserInfoUtils.getId(InformationDetailsActivity.this), mid, type), false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the returned result to the Tencent SDK, whose QQUiListener reports a QQ share
        // success here as type "2".
        Tencent tencent = TencentUtil.getmTencent(this);
        tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListener(this, new IQQCallBack() {
            @Override
            public void qqCallBack(CallBackType type) {
                switch (type) {
                    case success:
                        sendScore("2");
                        break;
                }

            }
        }));
    }

    //数字减到0,通知后台获取奖励
    private long currentSecond = 0;//当前毫秒
    /**
     * Each tick shows the current value, subtracts one, and reschedules itself one second later
     * until isPause is set. With time 15, the ticks show 15 down to 1, and the tick that brings
     * time to 0 stops the loop about 14 s after the first tick.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            mDaojishi.setText(time + "s后可开启");
            time = time - 1;
            if (time == 0) {
                isPause = true;
                // At zero the icon and text are cleared and the read is reported, but only when
                // Login.goLogin returns true; otherwise a toast asks the user to log in.
                if (Login.goLogin(InformationDetailsActivity.this)) {
                    mHongbao.setVisibility(View.GONE);
                    mDaojishi.setText("");
                    getDataMo();

                } else {
                    toast("请先去登陆");
                }
            }
            if (!isPause) {
                mhandle.postDelayed(this, 1000);
            }


        }
    };
}
