/*
 * Shows one demand comment in a header above a list of its replies, and lets the user like the
 * comment, write a reply and pick emoji from a panel. onCreate reads the comment id (mId) and
 * parent id (mParentId) from the intent, builds the header and calls initData, which posts the
 * detail request. On success, initData fills the header through showInfo and the replies through
 * mList and mAdapter. reply and setlike post their own requests: a successful reply reloads
 * everything through initData, while a successful like only updates the header icon and the count
 * held in mPraiseTotal. onClick and reply keep mIsFaceShow in step with the emoji panel's
 * visibility.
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

/**
 * 说明：评论详情页
 */
@AhView(R.layout.activity_demand_comment)
public class DemandCommentActivity extends BaseActivity{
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
    CircleImageView mUserImage;
    TextView mName,mComment,mPraiseNum,mContent;
    ImageView mPraise;
    /**
     * Comment id sent with the detail, reply and praise requests; it stays "" when the intent has
     * no mId extra.
     */
    private String mId = "";
    /**
     * Used only by reply; it stays "" without an mParentId extra.
     */
    private String mParentId = "";
    /**
     * Like count shown in mPraiseNum. showInfo seeds it from the server, and each successful like
     * or unlike then moves it by one, e.g. 5 becomes 6 after a like.
     */
    private int mPraiseTotal = 0;
    /**
     * The adapter is built on this very list, so each load changes it in place with clear and
     * addAll instead of assigning a new list, which the adapter would not see.
     */
    private List<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mList = new ArrayList<>();
    /**
     * Stays null until the first successful load; initData checks this to choose between building
     * the adapter and notifying it.
     */
    private RecyclerBaseAdapter<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity> mAdapter;
    private CommentBean.DataEntity.InfoEntity mInfo ;
    private InputMethodManager mImm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView, called next, touches injected views such as mFaceParent, so they must already
        // be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        mAdapter = null;
        initView();
    }

    private void initView() {
        mFaceParent.setVisibility(View.GONE);
        //输入法管理
        mImm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        //意图传值
        if (getIntent().getStringExtra("mId")!=null){
            mId = getIntent().getStringExtra("mId");
        }
        if (getIntent().getStringExtra("mParentId")!=null){
            mParentId = getIntent().getStringExtra("mParentId");
        }
        // The header views must exist before initData runs, because its success callback writes
        // into mUserImage, mName and the other header fields.
        initTopView();
        initData();
        mFaceView.initView(mReplyContent);
    }

    /**
     * 初始头部数据
     */
    private void initTopView() {
        // With a null root, the layout_ attributes on the header's root view are ignored; the
        // header becomes part of the list through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_top,null);
        mUserImage = (CircleImageView)headerView. findViewById(R.id.m_user_image);
        mName = (TextView)headerView. findViewById(R.id.m_name) ;
        mComment = (TextView)headerView. findViewById(R.id.m_comment);
        mPraiseNum = (TextView)headerView. findViewById(R.id.m_praise_num);
        mPraise = (ImageView)headerView. findViewById(R.id.m_praise);
        mContent = (TextView)headerView. findViewById(R.id.m_content);
        mListComment.addHeaderView(headerView);
        //点赞
        mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The like request is sent only when Login.goLogin returns true for this activity.
               if (Login.goLogin(DemandCommentActivity.this)){
                   setlike();
               }
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData(){
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this,CommentBean.class, mParentView, false, new IUpdateUI<CommentBean>() {
                    @Override
                    public void update(CommentBean allData, LoadingAndRetryManager viewManage) {
                        // A response that reports failure shows its message and the retry view,
                        // and leaves the header and the list unchanged.
                        if (!allData.isSuccess()){
                            toast(allData.getMsg());
                            viewManage.showRetry();
                        }else {
                            // Clearing first makes a reload replace the replies: with 3 shown and
                            // 4 returned after a new reply, the list ends at 4, not 7.
                            mList.clear();
                            //获取头部数据
                            mInfo = allData.getData().getInfo();
                            showInfo();
                            //获取列表数据
                            mList.addAll(allData.getData().getInfo().getReply_info());
                            // Only the first successful load builds the adapter; later loads just
                            // notify it, since it already holds mList.
                            if (mAdapter!=null){
                                mAdapter.notifyDataSetChanged();
                            }else {
                                showListData();
                            }
                            viewManage.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

                        viewManage.showRetry();
                    }
                }).post("https://www.app-server.example/api/demand/replydetail",
                        Z_RequestParams.replyDetail(UserInfoUtils.getId(this),mId),true);
    }

    /**
     * 展示头部数据
     */
    private void showInfo() {
        // Status 0 selects the xq_dz icon; any other status selects xq_dz_click.
        ImageLoad.loadImgDefault(this,mUserImage,mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mComment.setText(mInfo.getReply_count()+"");
        mPraise.setImageResource(mInfo.getStatus()==0? R.mipmap.xq_dz :R.mipmap.xq_dz_click);
        mPraiseNum.setText(mInfo.getPraise()+"");
        mContent.setText(mInfo.getContents());
        // Seeds the local like count that setlike adjusts later without reloading.
        mPraiseTotal = mInfo.getPraise();
    }


    /**
     * 显示列表数据
     */
    private void showListData() {
        mAdapter = new RecyclerBaseAdapter<CommentBean.DataEntity.InfoEntity.ReplyInfoEntity>(this,mListComment,mList,R.layout.item_reply_list) {

            @Override
            public void convert(RecycleHolder holder, CommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {
                // Each row shows the replier's name with the reply label. The reply text is then
                // passed through FaceUtils.getExpressionString into the row's m_reply_content view
                // at getAutoDimension(52/2), which is getAutoDimension(26) by integer division.
                holder.setText(R.id.m_who_reply_who,item.getUser_name()+" 回复：");
                FaceUtils.getExpressionString(DemandCommentActivity.this,
                        holder.getView(R.id.m_reply_content),item.getContents(),
                        FaceUtils.getAutoDimension(52/2));
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, CommentBean.DataEntity.InfoEntity.ReplyInfoEntity item, int position) {

            }
        };
        mListComment.setAdapter(mAdapter);
    }

    /**
     * 回复业务
     */
    private void reply() {
        // The parameters, including the trimmed reply text, are built when reply is called, before
        // the post is sent.
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this,BaseBean.class,mParentView, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                        if (!allData.isSuccess()){
                            toast(allData.getMsg());
                            viewManage.showRetry();
                        }else {
                            // On success, the input is cleared and the emoji panel hidden, with
                            // mIsFaceShow reset so the next emoji tap opens it again. The keyboard
                            // is then hidden, and initData reloads the header and replies so the
                            // new reply and count appear.
                            toast(allData.getMsg());
                            mReplyContent.setText("");
                            mFaceParent.setVisibility(View.GONE);
                            mIsFaceShow = false;
                            mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(),0);
                            initData();
                            viewManage.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showRetry();
                    }
                }).post("https://www.app-server.example/api/demand/reply",
                Z_RequestParams.replyDemand(UserInfoUtils.getId(this),mParentId,mReplyContent.getText().toString().trim(),mId+""),
                false,false);
    }

    /**
     * 点赞业务
     */
    public void setlike() {
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this,BaseBean.class,mParentView, new IUpdateUI<BaseBean>() {
                            @Override
                            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                                if (!allData.isSuccess()) {
                                    toast(allData.getMsg());
                                    viewManage.showRetry();
                                } else {
                                    // A success message equal to "取消" switches to the xq_dz icon
                                    // and subtracts one (5 becomes 4). Any other success message
                                    // switches to xq_dz_click and adds one (5 becomes 6).
                                    mPraise.setImageResource(allData.getMsg().equals("取消")?R.mipmap.xq_dz:R.mipmap.xq_dz_click);
                                    mPraiseTotal = allData.getMsg().equals("取消")?mPraiseTotal-1:mPraiseTotal+1;
                                    mPraiseNum.setText(mPraiseTotal+"");
                                    mAdapter.notifyDataSetChanged();
                                    viewManage.showContent();
                                }
                            }

                            @Override
                            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                                viewManage.showRetry();
                            }
                        }).post("https://www.app-server.example/api/demand/praise",
                        Z_RequestParams.replyPraise(UserInfoUtils.getId(this), mId + ""), false, true);
    }
    /**
     * Handles the six controls that inject gave click listeners; the view id picks the action.
     */
    @OnClick({R.id.m_title_return, R.id.m_reply_content, R.id.m_biaoqing,R.id.m_go_home, R.id.m_send,R.id.m_seek})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.m_title_return:
                finish();
                break;
            //查找
             case R.id.m_seek:
               startActivity(new Intent(this,SeekActivity.class));
                break;
            //回复输入框
            case R.id.m_reply_content:
                // Tapping the reply field closes the emoji panel and clears the flag, so the next
                // emoji tap opens the panel again.
                mFaceParent.setVisibility(View.GONE);
                mIsFaceShow = false;
                break;
            //去首页
            case R.id.m_go_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            //表情
            case R.id.m_biaoqing:
                if (mIsFaceShow){
                    mFaceParent.setVisibility(View.GONE);
                }else {
                    // Opening first asks to hide the keyboard for mReplyContent, then makes the
                    // panel visible 300 ms later through a new Handler.
                    mImm.hideSoftInputFromWindow(mReplyContent.getWindowToken(),0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFaceParent.setVisibility(View.VISIBLE);
                        }
                    },300);
                }
                // The flag flips at once in both branches, even though opening shows the panel
                // only after the delay: false becomes true at the tap.
                mIsFaceShow = !mIsFaceShow;
                break;
            //发送
            case R.id.m_send:
                // Whitespace-only input such as "   " trims to "" and is rejected with a toast.
                // Otherwise reply runs only when Login.goLogin returns true.
                if (mReplyContent.getText().toString().trim().equals("")){
                    toast("回复内容不能为空");
                }else if (Login.goLogin(this)){
                    reply();
                }
                break;

        }
    }

    /**
     * True while the emoji panel is meant to be open. onClick reads and flips it, and a successful
     * reply resets it to false.
     */
    private boolean mIsFaceShow = false;
}
