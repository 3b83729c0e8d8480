/*
 * Shows one service comment in a header above a list of its replies, and lets the user post a
 * reply, toggle a like on the comment and open an emoji panel. onCreate calls initView, which
 * reads the comment ids from the intent, inflates the header and then starts the first load
 * through initData. A successful load fills the header from mInfo and refills mList, which the
 * list adapter shares. Sending a reply posts it and then calls initData again to refresh. The like
 * toggle and the emoji panel keep their own state in mPraiseTotal and mIsFaceShow.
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
import com.solnelor.gaibang.homepage.bean.ServerCommentBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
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

@AhView(R.layout.activity_server_comment)
public class ServerCommentActivity extends BaseActivity {

    /**
     * Header views come from layout_comment_top, set in initTopView rather than by injection,
     * because the header is a separate inflated layout.
     */
    CircleImageView mUserImage;
    TextView mName;
    TextView mComment;
    ImageView mPraise;
    TextView mContent;
    TextView mPraiseNum;
    /**
     * Both ids stay "" when the intent lacks them, so the request helpers never receive null for
     * them.
     */
    private String mId = "", mParentId = "";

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
    private InputMethodManager mImm;
    private ServerCommentBean.DataEntity.InfoEntity mInfo;
    /**
     * Local like count, seeded from the server in showInfo and changed by one per successful
     * toggle in setlike.
     */
    private int mPraiseTotal = 0;
    /**
     * One list object for the whole activity; the adapter holds this reference, so loads refill it
     * in place instead of replacing it.
     */
    private List<ServerCommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mList = new ArrayList<>();
    private RecyclerBaseAdapter<ServerCommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mAdapter = null;
    /**
     * Tracks whether the emoji panel is meant to be open. A tap on the emoji button flips it, and
     * sending or tapping the input resets it.
     */
    private boolean mIsFaceShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the @InjectView fields, so they must already be bound when it runs after
        // super.onCreate.
        initView();
    }


    private void initView() {

        mFaceParent.setVisibility(View.GONE);
        mImm = (InputMethodManager) ServerCommentActivity.this.getSystemService(INPUT_METHOD_SERVICE);

        // The null check keeps the "" default when the extra is missing.
        if (getIntent().getStringExtra("mId") != null)
            mId = getIntent().getStringExtra("mId");
        if (getIntent().getStringExtra("mParentId") != null)
            mParentId = getIntent().getStringExtra("mParentId");
        initTopView();
        // Links the emoji pager to the reply input before any data loads.
        mFaceView.initView(mReplyContent);
        initData();
    }

    private void initTopView() {
        // Inflated with no parent and added as a list header, so it scrolls with the replies.
        View view = LayoutInflater.from(ServerCommentActivity.this).inflate(R.layout.layout_comment_top, null);
        mUserImage = (CircleImageView) view.findViewById(R.id.m_user_image);
        mName = (TextView) view.findViewById(R.id.m_name);
        mComment = (TextView) view.findViewById(R.id.m_comment);
        mPraiseNum = (TextView) view.findViewById(R.id.m_praise_num);
        mPraise = (ImageView) view.findViewById(R.id.m_praise);
        mContent = (TextView) view.findViewById(R.id.m_content);

        mListComment.addHeaderView(view);

        mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setlike runs only when Login.goLogin returns true.
                if (Login.goLogin(ServerCommentActivity.this))
                    setlike();
            }
        });
    }

    /**
     * 获取初始数据
     */
    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(ServerCommentActivity.this, ServerCommentBean.class,
                mParentView, false, new IUpdateUI<ServerCommentBean>() {
                    @Override
                    public void update(ServerCommentBean allData, LoadingAndRetryManager viewManage) {
                        // On a failed response the server message is shown and the page switches
                        // to its retry view.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            //加载失败
                            viewManage.showRetry();
                            return;
                        } else {
                            // Clearing first makes a reload after posting a reply replace the list
                            // instead of appending duplicates.
                            mList.clear();
                            // mInfo must be set before showInfo, which reads every header value
                            // from it.
                            mInfo = allData.getData().getInfo();
                            showInfo();
                            mList.addAll(allData.getData().getInfo().getReply_info());
                            // The adapter is built on the first successful load only; later loads
                            // just notify it because it already holds mList.
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                            else
                                showListData();
                            viewManage.showContent();
                        }

                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showRetry();
                    }
                }).post("https://www.service-host.example/api/service/replydetail", Z_RequestParams.replyDetail(UserInfoUtils.getId(this), mId), true);
    }

    private void showInfo() {
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        // Adding "" turns the number into text; TextView.setText(int) would treat it as a string
        // resource id.
        mComment.setText(mInfo.getReply_count() + "");
        // Status 0 picks the unliked icon; any other value picks the liked one.
        mPraise.setImageResource(mInfo.getStatus() == 0 ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
        mPraiseNum.setText(mInfo.getPraise() + "");
        mContent.setText(mInfo.getContents());
        mPraiseTotal = mInfo.getPraise();
    }

    private void showListData() {
        // Each reply row shows the replier's name with the reply label and the reply text; item
        // clicks do nothing.
        mAdapter = new RecyclerBaseAdapter<ServerCommentBean.DataEntity.InfoEntity.ReplyInfoEntity>(ServerCommentActivity.this,
                mListComment, mList, R.layout.item_reply_list) {
            @Override
            public void convert(RecycleHolder holder, ServerCommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {

                holder.setText(R.id.m_who_reply_who, item.getUser_name() + " 回复：");
                holder.setText(R.id.m_reply_content, item.getContents());
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, ServerCommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {
            }
        };
        mListComment.setAdapter(mAdapter);
    }


    @OnClick({R.id.m_title_return, R.id.m_seek, R.id.m_go_home, R.id.m_reply_content, R.id.m_send,R.id.m_biaoqing})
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
            // Tapping the input closes the emoji panel so the keyboard can take its place.
            case R.id.m_reply_content:
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            case R.id.m_biaoqing:
                // Example: with the panel closed, the keyboard is hidden first and the panel
                // appears 300 ms later, giving the keyboard time to close. With it open, it hides
                // at once.
                if (mIsFaceShow)
                    mFaceParent.setVisibility(View.GONE);
                else {
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(), 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFaceParent.setVisibility(View.VISIBLE);
                        }
                    },300);
                }
                // Flipped after either branch, so the flag follows every tap of the emoji button.
                mIsFaceShow = !mIsFaceShow;
                break;
            case R.id.m_send:
                // Trimming rejects input made only of whitespace.
                if (mReplyContent.getText().toString().trim().equals(""))
                    toast("回复内容不能为空");
                else {
                    if (Login.goLogin(this))
                        reply();
                }
                break;
        }
    }


    /**
     * Posts the trimmed input under mParentId and mId. On success it clears the input, closes the
     * emoji panel and keyboard, then calls initData to reload the header counts and replies.
     */
    private void reply() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(ServerCommentActivity.this, BaseBean.class, mParentView,
                new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            //加载失败
                            viewManage.showRetry();
                            return;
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
                }).post("https://www.service-host.example/api/service/comment", Z_RequestParams.replyServer(UserInfoUtils.getId(this), mParentId, mReplyContent.getText().toString().trim(), mId + ""), false, false);
    }

    /**
     * Toggles the like on this comment. The server message tells which way it went: "取消" means the
     * like was removed. Example: with mPraiseTotal 5, "取消" gives 4 and the outline icon; any other
     * success message gives 6 and the filled icon.
     */
    public void setlike() {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(ServerCommentActivity.this, BaseBean.class, mParentView,
                new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            //加载失败
                            viewManage.showRetry();
                            return;
                        } else {
                            //取消
                            mPraise.setImageResource(allData.getMsg().equals("取消") ? R.mipmap.xq_dz : R.mipmap.xq_dz_click);
                            // The prefix operator changes mPraiseTotal before the assignment, so
                            // the field ends one lower or one higher.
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
                }).post("https://www.service-host.example/api/service/praise", Z_RequestParams.replyPraise(UserInfoUtils.getId(this), mId + ""), false, true);
    }

}
