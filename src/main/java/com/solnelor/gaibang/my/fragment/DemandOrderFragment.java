/*
 * Shows the current user's demand orders as a paged list, filtered by the "index" argument, and
 * lets each row open details, call a contact, change status, change the amount or delete.
 * getDemand posts user id, page and type; on success, page 1 clears the shared mInformationList
 * before the rows are appended. The first non-empty result builds the adapter through
 * showInformations, and later results only notify it. Pull-to-refresh resets mPage to 1 and
 * load-more increments it. Every successful status change, amount change or delete reloads page 1.
 * mIsThreadDestroy is set in onDestroyView and makes late responses skip list updates.
 */
package com.solnelor.gaibang.my.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.solnelor.gaibang.my.bean.DemandOrderBean;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.ConvertDoubleUtils;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.hint.AhTost;
import com.zhy.toolsutils.utils.tool.MathUtils;
import com.zhy.toolsutils.view.EditDialog;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Taken from the "index" argument and reused by every reload; "2" also switches the row's
     * price label and price formula away from the default.
     */
    String mType = "";
    String title = "";

    /**
     * One-based page sent with each list request. It returns to 1 on refresh and after any
     * successful order change, and only load-more increments it.
     */
    private int mPage = 1;
    @InjectView(R.id.m_publish_list)
    ListView mPublishList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Built on the first non-empty result and kept across view recreation, so onActivityCreated
     * can reattach it.
     */
    private CommonAdapter<DemandOrderBean.DataEntity.ListEntity> mInformationAdapter;
    /**
     * The adapter reads this list by reference, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<DemandOrderBean.DataEntity.ListEntity> mInformationList = new ArrayList<>();
    private ZhyBgaRefresh mDefineBAGLoadView = null;
    private PermissionsUtils mPermissionsUtils;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_lies)
    LinearLayout mLies;
    /**
     * Starts true. After each successful response it is true only if that page held at least 3000
     * rows, which is what lets load-more ask for another page.
     */
    private boolean isData = true;
    double mSumPrice;
    String mPrice;
    /**
     * False from onCreateView until onDestroyView, and checked by every success callback before it
     * touches the list or reloads.
     */
    private boolean mIsThreadDestroy = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demand_order, container, false);
        ButterKnife.inject(this, view);
        // Reset here because a fragment can get a new view after onDestroyView, and the new view
        // must accept responses again.
        mIsThreadDestroy = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //1.初始化权限
        mPermissionsUtils = new PermissionsUtils(getActivity());
        mDefineBAGLoadView = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBAGLoadView);
        mRefresh.setDelegate(this);

        // Requires arguments that contain "index"; without them getArguments() returns null and
        // this line throws.
        mType = getArguments().getString("index");
        // When the view is recreated, the existing adapter and its rows are bound again at once,
        // before the reload answers.
        if (mInformationAdapter != null) {
            mPublishList.setAdapter(mInformationAdapter);
        }
        // Loads whatever page mPage holds, which is 1 on first creation.
        getDemand(mType);
    }

    /**
     * 获取列表
     */
    private void getDemand(String type) {
        // The response is parsed into DemandOrderBean before update runs; mRefresh is the view the
        // request helper and its retryManager work on.
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), DemandOrderBean.class, mRefresh, new IUpdateUI<DemandOrderBean>() {
            @Override
            public void update(DemandOrderBean allData, LoadingAndRetryManager retryManager) {
                // A non-success response only shows the server message and leaves the list and
                // page untouched.
                if (allData.isSuccess()) {
                    if (!mIsThreadDestroy) {
                        if (mPage == 1) {
                            mInformationList.clear();
                        }
                        // Rows come from the first entry of getData() only.
                        List<DemandOrderBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                        Log.e("123", "list" + list.size());
                        // For example, a page of 20 rows sets isData to false, so the next
                        // load-more shows the no-more footer instead of requesting page 2.
                        isData = list.size() >= 3000; //有值
                        mInformationList.addAll(list);
                        // The check runs on the accumulated list. An empty later page keeps the
                        // earlier rows visible, and only an empty page 1 shows the empty layout.
                        if (mInformationList.size() < 1) {
                            retryManager.showEmpty(); //数据为空,显示空布局
                        } else {
                            // The adapter shares mInformationList, so a notify is enough once it
                            // exists; the first time, it is created and bound.
                            if (mInformationAdapter != null) {
                                mInformationAdapter.notifyDataSetChanged();
                            } else {
                                showInformations();
                            }
                            retryManager.showContent(); //数据展示正常的布局
                        }
                    }
                } else {
                    BaseActivity.toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // On a network failure the retry view is shown and the list stays as it was.
                retryManager.showRetry();
            }
        }).post("https://www.app-server.example/api/user/demand_order", W_RequestParams.demandList(UserInfoUtils.getId(getActivity()), "" + mPage, type), true);
    }


    private void showInformations() {
        // Each row's listeners are created inside convert, so they capture that row's item, its id
        // and its next_status entries.
        mInformationAdapter = new CommonAdapter<DemandOrderBean.DataEntity.ListEntity>(getActivity(), mInformationList, R.layout.item_my_demand) {
            @Override
            public void convert(ViewHolder helper, final DemandOrderBean.DataEntity.ListEntity item, int postion) {
                LinearLayout clickLayout = helper.getView(R.id.m_dianji);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到详情
                        Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                        // The details screen receives the demand id as a string extra named
                        // "demand_id".
                        intent.putExtra("demand_id", "" + item.getDemand_id());
                        startActivity(intent);
                    }
                });
                // An empty image URL shows the bundled default avatar. getUser_img() must not be
                // null here, because equals is called on it.
                if (item.getUser_img().equals("")) {
                    helper.setImageResource(R.id.m_user_image, R.mipmap.tx_mr);
                } else {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_user_image), item.getUser_img());
                }
                helper.setText(R.id.m_name, item.getUser_name());
                helper.setText(R.id.m_comment, "" + item.getReply_count());
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_title, item.getDemand_title());
                helper.setText(R.id.m_content, item.getDemand_content());
                // For type "2", the value comes from MathUtils.chuDouble on total_price and
                // amount. Other types format the stored price through ConvertDoubleUtils.
                if (mType.equals("2")) {
                    helper.setText(R.id.m_read_price, " ¥ " + MathUtils.chuDouble(item.getTotal_price(), item.getAmount()));
                } else {
                    helper.setText(R.id.m_read_price, " ¥ " + ConvertDoubleUtils.doubleConvertString("" + item.getPrice()));
                }
                helper.setText(R.id.m_share_price, item.getAmount() + "次");
                //设置总金额
                mSumPrice = MathUtils.multiplicationDouble(item.getPrice(), item.getAmount(), 2);
                if (mType.equals("2")) {
                    helper.setText(R.id.m_a_text, "单次收益：");
                } else {
                    helper.setText(R.id.m_a_text, "单次服务费：");
                }
                helper.setText(R.id.m_name, item.getCreated_at());
                //隐藏精品
                helper.getView(R.id.m_essence).setVisibility(View.GONE);
                helper.setText(R.id.m_status, item.getOrder_status());
                // Visibility is set in both branches, so the consult price shows only for rows
                // whose status text equals "协商终止".
                if (item.getOrder_status().equals("协商终止")) {
                    helper.getView(R.id.m_consult_price).setVisibility(View.VISIBLE);
                    helper.setText(R.id.m_consult_price, " ¥ " + item.getConsult_price());
                } else {
                    helper.getView(R.id.m_consult_price).setVisibility(View.GONE);
                }
                Button mBtn1 = helper.getView(R.id.m_publish_btn1);
                Button mBtn2 = helper.getView(R.id.m_publish_btn2);
                Button mBtnPhone = helper.getView(R.id.m_phone);
                // The call goes ahead only when getPermissionPhone() returns false. A mobile value
                // that is null, empty or the literal text "null" shows a toast instead.
                mBtnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.请求权限 打电话权限
                        if (!mPermissionsUtils.getPermissionPhone()) {
                            //2.拨打电话
                            if (item.getMobile() != null && !item.getMobile().equals("") && !item.getMobile().equals("null")) {
                                callphone(item.getMobile());
                            } else {
                                BaseActivity.toast("手机号不能为空");
                            }
                        }
                    }
                });
                // Status 6 or 8 ignores next_status and offers only the delete button, which sends
                // the order id to delectorder.
                if (item.getStatus() == 6 || (item.getStatus() == 8)) { //完成和过期状态
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("删除");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delectorder("" + item.getId());
                        }
                    });


                } else {
                    // Otherwise the buttons follow next_status: each entry gives a button label
                    // and the status code that is posted for this order id.
                    if (item.getNext_status().size() == 0) {
                        mBtn1.setVisibility(View.GONE);
                        mBtn2.setVisibility(View.GONE);
                        //按钮不显示
                    } else if (item.getNext_status().size() == 1) {
                        mBtn1.setVisibility(View.GONE);
                        mBtn2.setVisibility(View.VISIBLE);
                        mBtn2.setText(item.getNext_status().get(0).getName());
                        mBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeState("" + item.getId(), "" + item.getNext_status().get(0).getStatus());
                            }
                        });
                        //只显示第二个按钮 传递是第一个信息
                    } else if (item.getNext_status().size() == 2 && item.getNext_status().get(1).getStatus() == 7) { //第二个协商终止的弹框
                        // Two next states with status 7 second: the first button posts its status
                        // directly. The second opens an amount dialog capped at
                        // MathUtils.multiplicationDouble(price, amount, 2), the same total used in
                        // mSumPrice, and the amount entered goes through changeMoneyState.
                        mBtn1.setVisibility(View.VISIBLE);
                        mBtn2.setVisibility(View.VISIBLE);
                        mBtn1.setText(item.getNext_status().get(0).getName());
                        mBtn2.setText(item.getNext_status().get(1).getName());
                        mBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeState("" + item.getId(), "" + item.getNext_status().get(0).getStatus());
                            }
                        });
                        mBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //显示弹框，使用本条订单的总金额
                                getupdata("协商终止的金额，不能大于订单金额", MathUtils.multiplicationDouble(item.getPrice(), item.getAmount(), 2), false, "" + item.getId(), "" + item.getNext_status().get(1).getStatus());
                            }
                        });

                    } else if (item.getNext_status().size() == 2) {
                        // Any other pair of next states: each button posts its own status through
                        // changeState, with no amount.
                        mBtn1.setVisibility(View.VISIBLE);
                        mBtn2.setVisibility(View.VISIBLE);
                        mBtn1.setText(item.getNext_status().get(0).getName());
                        mBtn2.setText(item.getNext_status().get(1).getName());
                        mBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeState("" + item.getId(), "" + item.getNext_status().get(0).getStatus());
                            }
                        });
                        mBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeState("" + item.getId(), "" + item.getNext_status().get(1).getStatus());
                            }
                        });
                    }
                }
            }
        };
        // Bound only once here; later loads only notify this adapter.
        mPublishList.setAdapter(mInformationAdapter);
        /***
         * 条目
         */
        mPublishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    private void changeState(final String id, final String status) {
        // On success the server message is shown and page 1 is reloaded, so the row shows its new
        // status and buttons. Failure shows the retry state on mLie, not on the list's refresh
        // layout.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(getActivity(), BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess()) {
                    if (!mIsThreadDestroy) {
                        BaseActivity.toast(allData.getMsg());
                        // Resetting the page is needed because getDemand clears the list only when
                        // mPage is 1. With mPage at 3, the reload would append page 3 again next
                        // to the stale rows.
                        mPage = 1;
                        getDemand(mType);
                    }
                } else {
                    BaseActivity.toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-server.example/api/demand/order_status", W_RequestParams.getDemandStatus(status, id), false);

    }

    /**
     * 修改金额订单状态
     *
     * @param id
     * @param price
     * @param status
     */
    private void changeMoneyState(final String id, final String price, final String status) {
        // Same flow as changeState, but the amount entered is sent as well. It is reached only
        // from the dialog opened by getupdata.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(getActivity(), BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess()) {
                    if (!mIsThreadDestroy) {
                        BaseActivity.toast(allData.getMsg());
                        mPage = 1;
                        getDemand(mType);
                    }
                } else {
                    BaseActivity.toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-server.example/api/demand/order_status", W_RequestParams.getDemandStatusMoney(status, price, id), false);

    }

    /**
     * 删除
     */
    private void delectorder(final String id) {
        // Posts the current user's id together with the order id, with mLies as the request's
        // view. Success reloads page 1 for the same reason as changeState.
        AsyHttpClicenUtils.getNewInstance(mLies).asyHttpClicenUtils(getActivity(), BaseBean.class, mLies, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess()) {
                    if (!mIsThreadDestroy) {
                        BaseActivity.toast(allData.getMsg());
                        mPage = 1;
                        getDemand(mType);
                    }
                } else {
                    BaseActivity.toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-server.example/api/user/demandOrderDel", W_RequestParams.deleteOrder(UserInfoUtils.getId(getActivity()), id), false);
    }


    /**
     * 拨打电话
     *
     * @param phone 手机号
     */
    private void callphone(String phone) {
        // Dialing needs a SIM in the ready state; any other state shows a toast and returns
        // without starting a call.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        if (simState != TelephonyManager.SIM_STATE_READY) {
            AhTost.toast(getActivity(), "请确认sim卡是否插入或者sim卡暂时不可用");
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            //"tel:"这个Uri，这个字符串他自己会调用电话的服务，来进行拨打电话的界面
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // ACTION_CALL dials directly, so CALL_PHONE must be granted; when it is not, the
            // method returns without dialing or any message.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the injected views are nulled, so responses that arrive later skip the list
        // update and the reload.
        mIsThreadDestroy = true;
        ButterKnife.reset(this);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh indicator is ended through endRefreshOrLoad with 1500, independent of the
        // response. The page then returns to 1, so a successful response replaces every row.
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
        mPage = 1;
        getDemand(mType);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page held fewer than 3000 rows, no request is made and the footer reads no
        // more data. Otherwise mPage advances and the next page is appended to the current rows.
        if (!isData) {
            mDefineBAGLoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBAGLoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getDemand(mType);
        }
        // The loading footer is ended with the same fixed 1500 as refresh, whether or not a
        // request was sent.
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        return true;
    }

    /**
     * 跳转到编辑
     */
    private void getupdata(String name, final double sumPrice, Boolean isEma, final String id, final String status) {
        // Builds the edit dialog with a hint from name; isEma is passed to setPositiveButton
        // unchanged.
        EditDialog editDialog = new EditDialog(getActivity()).builder();
        editDialog.setHint("请输入" + name);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setPositiveButton("修改", new EditDialog.OnEditListener() {
            @Override
            public void onEdit(String content) {
                // Empty input only shows a toast. Otherwise the number from converStringToDouble
                // must not exceed sumPrice: with a cap of 50, the input 50 is sent and 50.01 is
                // refused. The raw text, not the parsed number, is stored in mPrice and posted.
                if (TextUtils.isEmpty(content)) {
                    BaseActivity.toast("您还为输入内容");
                } else {
                    if (sumPrice >= MathUtils.converStringToDouble(content)) {
                        mPrice = content;
                        changeMoneyState(id, mPrice, status);
                    } else {
                        BaseActivity.toast("请输入小于订单金额的价格");
                    }
                }
            }
        }, isEma);
        editDialog.show();
    }

}
