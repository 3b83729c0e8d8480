/*
 * Shows a paged, pull-to-refresh list of the current user's service orders and lets the user act
 * on each order. The order type comes from the "index" argument and is sent with every list
 * request. getServiceOrder posts the type with mPage; its callback either replaces the list (page
 * 1) or appends to it, then creates the adapter once or notifies it. Row buttons are chosen from
 * each order's status and next_status entries and call changeState, delectorder or, through an
 * amount dialog, changeMoneyState, each of which resets mPage to 1 and reloads on success.
 * mIsThreadDestroy is set in onDestroyView and stops success callbacks from touching views after
 * ButterKnife has cleared them.
 */
package com.solnelor.gaibang.my.fragment;

import android.Manifest;
import android.app.Service;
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
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.solnelor.gaibang.my.bean.ServiceOrderBean;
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

public class ServiceOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_publish_list)
    ListView mPublishList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    @InjectView(R.id.m_lies)
    LinearLayout mLies;
    /**
     * Order type taken from the "index" argument. "2" switches the row labels to service-fee and
     * order-amount wording; any other value uses expected-income wording.
     */
    String mType="";
    /**
     * Page number sent with each list request. A response with mPage 1 replaces mInformationList,
     * and a higher page appends to it.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter; it is changed in place, so notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<ServiceOrderBean.DataEntity.ListEntity> mInformationList = new ArrayList<>();
    /**
     * Null until the first response that contains orders, when showInformations creates it; after
     * that it is only notified.
     */
    private CommonAdapter<ServiceOrderBean.DataEntity.ListEntity> mInformationAdapter;

    private ZhyBgaRefresh mDefineBAGLoadView = null;
    /**
     * Whether load-more may request another page. It starts true and is then set from the size of
     * the last page, true only when that page held 3000 or more entries.
     */
    private boolean isData = true;

    String title="";
    /**
     * 视图销毁后为true，回调中不再更新界面
     */
    private boolean mIsThreadDestroy = false;
    private PermissionsUtils mPermissionsUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_order, container, false);
        ButterKnife.inject(this, view);
        // The flag is cleared again because onDestroyView sets it and the fragment may create a
        // new view later.
        mIsThreadDestroy = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPermissionsUtils = new PermissionsUtils(getActivity());
        // Kept in a field so the refresh callbacks can end the header and footer animations and
        // change the footer text.
        mDefineBAGLoadView = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBAGLoadView);
        mRefresh.setDelegate(this);
        // The fragment must be created with an arguments bundle, since a null getArguments() would
        // throw here.
        mType=getArguments().getString("index");
        // If the fragment instance outlived its previous view, the existing adapter is attached to
        // the new ListView at once rather than waiting for a response.
        if (null != mInformationAdapter) {
            mPublishList.setAdapter(mInformationAdapter);
        }
        // The first load uses mPage as it stands, which is 1 for a new fragment.
        getServiceOrder(mType);
    }

    /**
     * 获取数据并解析数据
     */
    private void getServiceOrder(final String type) {
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), ServiceOrderBean.class, mRefresh, new IUpdateUI<ServiceOrderBean>() {
            @Override
            public void update(ServiceOrderBean allData, LoadingAndRetryManager retryManager) {
                // The failure message is shown even after the view is destroyed; only the success
                // path checks mIsThreadDestroy.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    if (mIsThreadDestroy) {
                        return;
                    }
                    // Page 1 means a refresh or reload, so earlier pages are dropped before the
                    // new rows are added.
                    if(mPage==1){
                        mInformationList.clear();
                    }
                    // Orders are read only from the first element of the response's data list.
                    List<ServiceOrderBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                    // An empty page before any adapter exists is skipped, so no adapter is created
                    // until some order arrives. Once an adapter exists, even an empty page is
                    // notified, so an emptied page-1 list shows as empty.
                    if (list.size() > 0 || null != mInformationAdapter) {
                        mInformationList.addAll(list);
                        Log.e("123","mInformationList"+mInformationList.size());
                        // For example, a page of 20 orders sets isData false, so the next
                        // load-more only shows the "no more data" footer.
                        isData = list.size() >= 3000;

                        if (null != mInformationAdapter) {
                            mInformationAdapter.notifyDataSetChanged();
                        } else {
                            showInformations();
                        }
                    }
                    // Content is shown on every successful response, including an empty one.
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-backend.example/api/user/service_order", W_RequestParams.serviceList(UserInfoUtils.getId(getActivity()), mPage + "",type), true);
    }

    /**
     * Price times number, as computed by MathUtils.multiplicationDouble (price 12.5 and number 3
     * give 37.5). This one field is shared by all rows, so each row binding overwrites it.
     */
    double mSumPrice;
    /**
     * 填充数据到adpater
     */
    private void showInformations() {
        // Binds each order in mInformationList to an item_server_mine row; the labels, amount and
        // buttons depend on mType and the order's status fields.
        mInformationAdapter = new CommonAdapter<ServiceOrderBean.DataEntity.ListEntity>(getActivity(), mInformationList, R.layout.item_server_mine) {
            @Override
            public void convert(ViewHolder helper, final ServiceOrderBean.DataEntity.ListEntity item, int postion) {
                //求的订单金额，单次预计收益，预计收益
                LinearLayout clickLayout= helper.getView(R.id.m_dianji);
                // Tapping the row area opens ServerDetailsActivity with the order's service id
                // passed as a string extra "server_id".
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), ServerDetailsActivity.class);
                        intent.putExtra("server_id",item.getService_id()+"");
                        startActivity(intent);
                    }
                });
                // An empty image URL shows the default avatar instead of loading an image.
                if (item.getUser_img().equals("")) {
                    helper.setImageResource(R.id.m_user_image, R.mipmap.tx_mr);
                } else {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_user_image), item.getUser_img());
                }
                Log.e("123",""+UserInfoUtils.getId(getActivity()));
                helper.setText(R.id.m_name, item.getUser_name());
                helper.setText(R.id.m_comment, item.getReply_count()+"");
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_title, item.getService_title());
                helper.setText(R.id.m_content, item.getService_content());
                helper.setText(R.id.m_read_price, " ¥ " + ConvertDoubleUtils.doubleConvertString(item.getPrice() + ""));
                helper.setText(R.id.m_share_price, item.getNumber() + "次");

                // Type "2" shows the paid price as the order amount; other types show the total
                // price as expected income.
                if (mType.equals("2")){
                    helper.setText(R.id.m_a_text, "单服务费：");
                    helper.setText(R.id.m_yuji, "订单金额：");
                    helper.setText(R.id.m_yuji_price, "¥" + item.getPaid_price());
                }else {
                    helper.setText(R.id.m_a_text, "单次预计收益：");
                    helper.setText(R.id.m_yuji, "预计收益：");
                    helper.setText(R.id.m_yuji_price, "¥" + item.getTotal_price());

                }
                mSumPrice = MathUtils.multiplicationDouble(item.getPrice(), item.getNumber(),2);


                // The essence marker is hidden on every row of this list.
                helper.getView(R.id.m_essence).setVisibility(View.GONE);
                helper.setText(R.id.m_status, item.getOrder_status());
                final Button mBtn1 = helper.getView(R.id.m_publish_btn1);
             final    Button mBtn2 = helper.getView(R.id.m_publish_btn2);
                Button mBtnPhone = helper.getView(R.id.m_phone);
                mBtnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A call is attempted only when getPermissionPhone returns false; a null
                        // or empty mobile number shows a toast instead.
                        if (!mPermissionsUtils.getPermissionPhone()) {
                            if (item.getMobile() == null || item.getMobile().equals("")) {
                               BaseActivity.toast("手机号不能为空");
                            } else {
                                callphone(item.getMobile());
                            }

                        }
                    }
                });
                /**
                 * 状态为4或5时只显示删除按钮
                 */
                if (item.getStatus() == 4 || item.getStatus() == 5) {
                    // Status 4 or 5 takes precedence over next_status: only the second button is
                    // shown, as a delete action for the order id.
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("删除");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delectorder(item.getId() + "");
                        }
                    });
                } else if (item.getNext_status().size() != 0 && item.getNext_status().get(0).getStatus() == 3) {
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText(item.getNext_status().get(0).getName());
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下一状态为3时弹窗输入金额
                            mSumPrice = MathUtils.multiplicationDouble(item.getPrice(), item.getNumber(), 2);
                            Log.e("123","mSumPrice"+mSumPrice);
                            // 需要修改金额（协商终止的金额，不能大于订单金额）
                            getupdata("协商终止的金额，不能大于订单金额", mSumPrice, false, item.getId() + "", item.getNext_status().get(0).getStatus() + "");
                        }
                    });

                }else if (item.getNext_status().size() ==0) {
                    // With no next status, both buttons are hidden. Every branch sets both
                    // visibilities, so they never depend on an earlier binding of the same row
                    // view.
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.GONE);

                }else  if (item.getNext_status().size() ==1) {
                    mBtn1.setVisibility(View.GONE);
                    // With one next status, only the second button is shown, and it posts that
                    // status for the order.
                    mBtn2.setVisibility(View.VISIBLE);
                     mBtn2.setText(item.getNext_status().get(0).getName());
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeState(item.getId()+"",item.getNext_status().get(0).getStatus()+"");
                        }
                    });
                }else  if (item.getNext_status().size() ==2) {

                    // With two next statuses, the first button posts next_status[0] and the second
                    // posts next_status[1], each labelled with its entry's name.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText(item.getNext_status().get(0).getName());
                    mBtn2.setText(item.getNext_status().get(1).getName());
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           changeState(item.getId()+"",item.getNext_status().get(0).getStatus()+"");
                        }
                    });
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           changeState(item.getId()+"",item.getNext_status().get(1).getStatus()+"");
                        }
                    });
                }
            }

        };
        mPublishList.setAdapter(mInformationAdapter);
        mPublishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


    }


        /**
         * Posts the new status for an order, using mLie as the view for loading feedback. On
         * success it shows the server message and reloads from page 1 so the row reflects the new
         * state.
         */
        private void changeState(String id, String status) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(getActivity(), BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                }else {

                    if (mIsThreadDestroy) {
                        return;
                    }
                    BaseActivity.toast(allData.getMsg());
                    // Page 1 makes the reload replace the list instead of appending duplicates of
                    // rows already shown.
                    mPage=1;
                    getServiceOrder(mType);
                }
            }
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-backend.example/api/service/order_status", W_RequestParams.getDemandStatus(status, id), false);

    }

    /**
     * Posts the user id and order id to the delete endpoint, using mLies for loading feedback,
     * then reloads from page 1 on success.
     */
    private void delectorder(String id) {
        AsyHttpClicenUtils.getNewInstance(mLies).asyHttpClicenUtils(getActivity(), BaseBean.class, mLies, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                }else {

                    if (mIsThreadDestroy) {
                        return;
                    }
                    BaseActivity.toast(allData.getMsg());
                    mPage=1;
                    getServiceOrder(mType);
                }
            }
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-backend.example/api/user/serviceOrderDel", W_RequestParams.deleteOrder(UserInfoUtils.getId(getActivity()), id), false);

    }
    /**
     * Last amount accepted by the dialog, passed on to changeMoneyState.
     */
    String mPrice;
       /**
        * Posts to the same status endpoint as changeState, but with the entered amount included,
        * then reloads from page 1 on success.
        */
       private void changeMoneyState(String id, String price, String status) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(getActivity(), BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                }else {

                    if (mIsThreadDestroy) {
                        return;
                    }
                    BaseActivity.toast(allData.getMsg());
                    mPage=1;
                    getServiceOrder(mType);
                }
            }
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.app-backend.example/api/service/order_status", W_RequestParams.getDemandStatusMoney(  status,price, id), false);

    }



    private void callphone(String phone) {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Service.TELEPHONY_SERVICE);
        // A call starts only when the SIM is ready; otherwise a toast asks the user to check the
        // SIM card.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // Without the CALL_PHONE permission the method returns with no call and no message,
            // because starting ACTION_CALL without it would raise a SecurityException.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else {
            AhTost.toast(getActivity(),"请确认sim卡是否插入或者sim卡暂时不可用");
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the views are reset, so any request still in flight skips its success
        // handling.
        mIsThreadDestroy = true;
        ButterKnife.reset(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh animation is ended after 1500 ms whether or not the request has finished.
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
        mPage = 1;
        getServiceOrder(mType);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isData is false, the footer shows "no more data" and no request is sent.
        if (!isData) {
            mDefineBAGLoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBAGLoadView.setFooterTextOrImage("正在玩命加载中...", true);
            // The next page is requested, and its response is appended because mPage is now above
            // 1.
            mPage++;
            getServiceOrder(mType);
        }
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        // True is returned even when no request was sent; the timed call above ends the footer in
        // both cases.
        return true;
    }
    /**
     * @param name     接受弹窗显示的内容
     */
    private void getupdata(String name, final double sumPrice, final Boolean isEma, final String id, final String status) {
        EditDialog editDialog = new EditDialog(getActivity()).builder();
        editDialog.setHint("请输入" + name);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setPositiveButton("修改", new EditDialog.OnEditListener() {
            @Override
            public void onEdit(String content) {
                // Empty input only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    BaseActivity.toast("您还为输入内容");
                } else {
                    Log.e("123"," MathUtils.converStringToDouble(content)"+MathUtils.converStringToDouble(content));
                    // The amount may equal the order total but not exceed it. With sumPrice 37.5,
                    // the input "37.5" is accepted and "40" is rejected with a toast.
                    if (sumPrice >= MathUtils.converStringToDouble(content)) {

                        mPrice=content;
                        Log.e("123"," SBBB");
                        changeMoneyState(id,mPrice,status);
                    } else {

                        BaseActivity.toast("请输入小于订单金额的价格");
                    }
                }
            }
        }, isEma);
        editDialog.show();
    }
}
