/*
 * Shows one comment with its replies and lets the user like the comment or post a reply, using an
 * emoji panel next to the reply box. On create it reads the comment id and parent id from the
 * intent and adds an inflated header row to the list for the comment itself. It then posts a
 * detail request; the response fills the header through showInfo and the reply rows through mList
 * and an adapter built on first use. Replying and liking each send their own request: a sent reply
 * reloads the whole detail, while a like only flips the icon and changes the local count.
 * mIsFaceShow carries the emoji panel's intended state between click handlers.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.gaibang.homepage.bean.CommentBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.zhy.faceutils.FaceUtils;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_comment_details)
public class CommentDetailsActivity extends BaseActivity {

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
    @InjectView(R.id.m_send)
    TextView mSend;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_face_view)
    FaceViewPager mFaceView;
    @InjectView(R.id.m_face_parent)
    LinearLayout mFaceParent;
    /**
     * Header views are not injected; initTopView fills them from the inflated header layout, so
     * they stay null until initView has run.
     */
    CircleImageView mUserImage;
    TextView mName;
    TextView mComment;
    TextView mPraiseNum;
    ImageView mPraise;
    TextView mContent;
    /**
     * Stays "" when the intent has no "mId" extra; it goes into the detail, reply and like
     * requests.
     */
    private String mId = "";
    /**
     * Only the reply request uses the parent id.
     */
    private String mParentId = "";
    private CommentBean.DataEntity.InfoEntity mInfo;
    /**
     * Local like count, seeded from the server in showInfo and then changed by setlike without
     * reloading the detail.
     */
    private int mPraiseTotal = 0;
    private List<String> mImages = new ArrayList<>();
    //回复列表
    private List<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mList = new ArrayList<>();
    /**
     * Null until the first successful detail response builds it; later responses only notify it.
     */
    private RecyclerBaseAdapter<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mAdapter = null;

    private InputMethodManager mImm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The emoji panel starts hidden, which matches mIsFaceShow starting false.
        mFaceParent.setVisibility(View.GONE);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getStringExtra returns null for a missing extra, so the check keeps the "" default
        // instead.
        if (getIntent().getStringExtra("mId") != null) {
            mId = getIntent().getStringExtra("mId");
        }
        if (getIntent().getStringExtra("mParentId") != null) {
            mParentId = getIntent().getStringExtra("mParentId");
        }
        // initTopView assigns the header fields that showInfo writes to, so it runs before
        // initData sends the request.
        initTopView();
        initData();
        mFaceView.initView(mReplyContent);
    }

    private void initTopView() {
        // Inflating with a null parent means the header root's own layout_ attributes from XML are
        // not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_comment_top, null);
        mUserImage = (CircleImageView) view.findViewById(R.id.m_user_image);
        mName = (TextView) view.findViewById(R.id.m_name);
        mComment = (TextView) view.findViewById(R.id.m_comment);
        mPraiseNum = (TextView) view.findViewById(R.id.m_praise_num);
        mPraise = (ImageView) view.findViewById(R.id.m_praise);
        mContent = (TextView) view.findViewById(R.id.m_content);
        // As a list header, the comment scrolls together with its replies.
        mListComment.addHeaderView(view);
        mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like is sent only when Login.goLogin returns true.
                if (Login.goLogin(CommentDetailsActivity.this))
                    setlike();
            }
        });
    }


    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, CommentBean.class, mParentView, false, new IUpdateUI<CommentBean>() {
            @Override
            public void update(CommentBean allData, LoadingAndRetryManager viewManage) {
                // A response the server marks as failed shows its message and switches the page to
                // the retry view.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    // Clearing first means a reload after a reply replaces the rows instead of
                    // appending duplicates.
                    mList.clear();
                    // mInfo must be set before showInfo, which reads every header value from it.
                    mInfo = allData.getData().getInfo();
                    showInfo();//评论
                    mList.addAll(allData.getData().getInfo().getReply_info());
                    // The first success builds the adapter over mList; later ones refill that same
                    // list object and only notify.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showListData();
                    }
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                // Network or parse failures show the retry view without a toast.
                viewManage.showRetry();
            }
        }).post("https://www.service.example/api/information/replydetail", Z_RequestParams.replyDetail(UserInfoUtils.getId(this), mId), true);
    }

    /** 显示评论信息 */
    private void showInfo() {
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        FaceUtils.getExpressionString(this, mContent, mInfo.getContents(), FaceUtils.getAutoDimension(30));
        // The count is turned into a String because TextView.setText(int) would treat a number as
        // a resource id.
        mComment.setText(mInfo.getReply_count() + "");
        // Status 0 shows the plain like icon; any other status shows the pressed one.
        mPraise.setImageResource(mInfo.getStatus() == 0 ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
        mPraiseNum.setText(mInfo.getPraise() + "");
        // For example, a praise of 5 becomes 6 after the user likes the comment.
        mPraiseTotal = mInfo.getPraise();
    }

    /** 显示回复列表 */
    private void showListData() {
        mAdapter = new RecyclerBaseAdapter<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity>(this, mListComment, mList, R.layout.item_reply_list) {
            @Override
            public void convert(RecycleHolder holder, CommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {
                // Each row shows the replier's name followed by a reply label, and then the reply
                // text with emoji drawn at size 26 instead of the header's 30.
                holder.setText(R.id.m_who_reply_who, item.getUser_name() + " 回复：");
                FaceUtils.getExpressionString(CommentDetailsActivity.this, holder.getView(R.id.m_reply_content), item.getContents(), FaceUtils.getAutoDimension(26));
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, CommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {
            }
        };
        mListComment.setAdapter(mAdapter);
    }

    /** 回复 */
    private void reply() {
        // On success the box is cleared, the emoji panel is closed, the keyboard is hidden, and
        // the detail is reloaded so the new reply appears.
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
        }).post("https://www.service.example/api/information/comment", Z_RequestParams.reply(UserInfoUtils.getId(this), mParentId, mReplyContent.getText().toString().trim(), mId + ""), false, false);
    }

    public void setlike() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    // A server message of "取消" means the like was removed; any other success
                    // message is taken as a like added.
                    mPraise.setImageResource(allData.getMsg().equals("取消") ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
                    // The pre-increment or pre-decrement changes the field before the assignment,
                    // so a count of 6 becomes 5 on removal and 7 on adding.
                    mPraiseTotal = allData.getMsg().equals("取消") ? --mPraiseTotal : ++mPraiseTotal;
                    mPraiseNum.setText(mPraiseTotal + "");
                    mAdapter.notifyDataSetChanged();
                    viewManage.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://www.service.example/api/information/praise", Z_RequestParams.replyPraise(UserInfoUtils.getId(this), mId + ""), false, true);
    }

    /**
     * The injector sets click listeners on these same six ids, and each one calls this method.
     */
    @OnClick({R.id.m_title_return, R.id.m_seek, R.id.m_go_home, R.id.m_reply_content, R.id.m_biaoqing, R.id.m_send})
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
                // Tapping the reply box brings up typing, so the emoji panel is closed and its
                // flag cleared.
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            case R.id.m_biaoqing:
                // mIsFaceShow follows this button; tapping the reply box or a sent reply hides
                // the panel and clears it.
                if (mIsFaceShow) {
                    mFaceParent.setVisibility(View.GONE);
                } else {
                    // The keyboard is hidden at once, but the panel only appears after 300 ms.
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                    // 等软键盘收起后再显示表情面板
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFaceParent.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
                // The flag flips straight away in both branches, even though showing the panel is
                // delayed.
                mIsFaceShow = !mIsFaceShow;
                break;
            case R.id.m_send:
                // Text that is empty or only whitespace is refused with a toast saying the reply
                // cannot be empty.
                if (mReplyContent.getText().toString().trim().equals("")) {
                    toast("回复内容不能为空");
                } else {
                    // reply is called only when Login.goLogin returns true.
                    if (Login.goLogin(this))
                        reply();
                }
                break;
        }
    }

    /**
     * This is an ordinary instance field, even though it is declared last; it starts false because
     * the panel starts hidden.
     */
    private boolean mIsFaceShow = false;
}
