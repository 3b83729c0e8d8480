/*
 * Binds the issue screen's views to IssueActivity using ButterKnife. inject looks up each view by
 * resource id in source through the finder, casts it to the field's widget type and stores it on
 * target. Clickable views also get a listener that forwards to target.onClick. reset later drops
 * those references. inject has to run after the layout holding these ids is in place, because each
 * lookup is required. The field stores and listener attachments stay on the view objects until
 * reset clears the fields.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.horizontallistView.HorizontalListView;

/**
 * 1、标题栏（标题、返回、草稿按钮）
 * 2、图片展示
 * 3、基本信息（标题、内容）
 * 4、任务（服务、信息、需求）
 * 5、发布按钮
 */
public class IssueActivity$$ViewInjector {
  /**
   * Fills every view field of target in one pass, in the order of the layout sections: title bar,
   * image list, basic info, then the service, info and demand groups, and finally the clickable
   * region rows. source is the object the finder searches, such as the activity or its root view.
   * target is final so the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final IssueActivity target, Object source) {
    // One local is reused for every lookup, so a single found view can be both cast into its field
    // and given a click listener.
    View view;
    // The third argument only describes the binding; ButterKnife puts it in the error it raises
    // when a required id is absent. An id that resolves to a different widget class fails at the
    // cast with a ClassCastException instead.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        // Each listener passes the clicked view p0 straight through. All clickable views share
        // target.onClick, so that method must branch on p0's id to tell the return button, draft
        // button, publish button and region rows apart.
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are cast and stored directly, without going through the local.
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    // The save-draft text is routed to the same shared onClick as the return button.
    view = finder.findRequiredView(source, R.id.m_save_draft, "field 'mSaveDraft' and method 'onClick'");
    target.mSaveDraft = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitle = (EditText) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_content, "field 'mContent'");
    target.mContent = (EditText) view;
    // The image strip is a HorizontalListView from the tools library, not a platform widget. The
    // cast ties the layout to that class.
    view = finder.findRequiredView(source, R.id.m_list_image, "field 'mListImage'");
    target.mListImage = (HorizontalListView) view;
    // mTopView and mParentView are plain LinearLayout containers. They are stored here but get no
    // handler, so any behaviour they have comes from code in the activity.
    view = finder.findRequiredView(source, R.id.m_top_view, "field 'mTopView'");
    target.mTopView = (LinearLayout) view;
    // The service group starts here. Address, trade and the two times are read-only TextViews.
    // Price, quantity and phone are EditTexts the user types into. The several price totals that
    // follow are TextViews, so the activity fills them rather than the user.
    view = finder.findRequiredView(source, R.id.m_server_address, "field 'mServerAddress'");
    target.mServerAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_vocation, "field 'mServerVocation'");
    target.mServerVocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_start_time, "field 'mServerStartTime'");
    target.mServerStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_end_time, "field 'mServerEndTime'");
    target.mServerEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_price, "field 'mServerPrice'");
    target.mServerPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_server_num, "field 'mServerNum'");
    target.mServerNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_server_phone, "field 'mServerPhone'");
    target.mServerPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_server_total_price, "field 'mServerTotalPrice'");
    target.mServerTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_terrace_price, "field 'mServerTerracePrice'");
    target.mServerTerracePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_issue_price, "field 'mServerIssuePrice'");
    target.mServerIssuePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_server_pay_total_price, "field 'mServerPayTotalPrice'");
    target.mServerPayTotalPrice = (TextView) view;
    // mServer is the container for the whole service group. Holding it lets the activity show or
    // hide that section as one unit, alongside mInfo and mDemand below.
    view = finder.findRequiredView(source, R.id.m_server, "field 'mServer'");
    target.mServer = (LinearLayout) view;
    // The info group follows the same split as the service group: entered read and share prices
    // and counts are EditTexts, and the derived totals are TextViews.
    view = finder.findRequiredView(source, R.id.m_info_address, "field 'mInfoAddress'");
    target.mInfoAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_read_price, "field 'mInfoReadPrice'");
    target.mInfoReadPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_info_read_num, "field 'mInfoReadNum'");
    target.mInfoReadNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_info_shared_price, "field 'mInfoSharedPrice'");
    target.mInfoSharedPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_info_shared_num, "field 'mInfoSharedNum'");
    target.mInfoSharedNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_info_top_price, "field 'mInfoTopPrice'");
    target.mInfoTopPrice = (TextView) view;
    // mInfoTop is the one ToggleButton in the screen. It gets no listener here, so its checked
    // state has to be read or observed from the activity's own code.
    view = finder.findRequiredView(source, R.id.m_info_top, "field 'mInfoTop'");
    target.mInfoTop = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.m_info_read_total_price, "field 'mInfoReadTotalPrice'");
    target.mInfoReadTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_shared_total_price, "field 'mInfoSharedTotalPrice'");
    target.mInfoSharedTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_terrace_price, "field 'mInfoTerracePrice'");
    target.mInfoTerracePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_top_total_price, "field 'mInfoTopTotalPrice'");
    target.mInfoTopTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_total_price, "field 'mInfoTotalPrice'");
    target.mInfoTotalPrice = (TextView) view;
    // mInfo wraps the info group, as mServer does for the service group.
    view = finder.findRequiredView(source, R.id.m_info, "field 'mInfo'");
    target.mInfo = (LinearLayout) view;
    // The demand group mirrors the service group field for field. It has its own server total,
    // issue price and pay total views, but no terrace price view.
    view = finder.findRequiredView(source, R.id.m_demand_address, "field 'mDemandAddress'");
    target.mDemandAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_vocation, "field 'mDemandVocation'");
    target.mDemandVocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_start_time, "field 'mDemandStartTime'");
    target.mDemandStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_end_time, "field 'mDemandEndTime'");
    target.mDemandEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_price, "field 'mDemandPrice'");
    target.mDemandPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_demand_num, "field 'mDemandNum'");
    target.mDemandNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_demand_phone, "field 'mDemandPhone'");
    target.mDemandPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_demand_server_total_price, "field 'mDemandServerTotalPrice'");
    target.mDemandServerTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_issue_price, "field 'mDemandIssuePrice'");
    target.mDemandIssuePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_pay_total_price, "field 'mDemandPayTotalPrice'");
    target.mDemandPayTotalPrice = (TextView) view;
    // mDemand wraps the demand group, and mParentView after it is the outer container.
    view = finder.findRequiredView(source, R.id.m_demand, "field 'mDemand'");
    target.mDemand = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
    // The publish button also goes through the shared onClick, so the click handling for
    // publishing lives in that one method.
    view = finder.findRequiredView(source, R.id.m_issue, "field 'mIssue' and method 'onClick'");
    target.mIssue = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here the clickable views are LinearLayout rows rather than the text inside them, so a
    // tap anywhere on the row reaches onClick. Their ids, not the text views' ids, are what
    // onClick sees in p0.
    view = finder.findRequiredView(source, R.id.m_service_hangye, "field 'mServiceHangye' and method 'onClick'");
    target.mServiceHangye = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mOverTime is clickable, but its displayed value sits in a separately bound view.
    view = finder.findRequiredView(source, R.id.m_over_time, "field 'mOverTime' and method 'onClick'");
    target.mOverTime = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_info_quyu, "field 'mInfoQuyu' and method 'onClick'");
    target.mInfoQuyu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_demand_quyu, "field 'mDemandQuyu' and method 'onClick'");
    target.mDemandQuyu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_demand_hangye, "field 'mDemandHangye' and method 'onClick'");
    target.mDemandHangye = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The start-times and end-times rows with the trailing s are the clickable wrappers.
    // mDemandStartTime and mDemandEndTime above are the TextViews inside them that show the
    // values.
    view = finder.findRequiredView(source, R.id.m_demand_start_times, "field 'mDemandStartTimes' and method 'onClick'");
    target.mDemandStartTimes = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_demand_end_times, "field 'mDemandEndTimes' and method 'onClick'");
    target.mDemandEndTimes = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only the TextView is bound for this address display. The clickable row comes under its own
    // id, so setting the text and handling the tap use different fields.
    view = finder.findRequiredView(source, R.id.m_server_diaddress, "field 'mServerDiaddress'");
    target.mServerDiaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_send_diqu, "field 'mSendDiqu' and method 'onClick'");
    target.mSendDiqu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The same split applies here: mInfoDiaddress displays the value, and mInfoDiquyu, the next
    // lookup, receives the click.
    view = finder.findRequiredView(source, R.id.m_info_diaddress, "field 'mInfoDiaddress'");
    target.mInfoDiaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_info_diquyu, "field 'mInfoDiquyu' and method 'onClick'");
    target.mInfoDiquyu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The demand group's display and click views are split the same way as the service and info
    // groups.
    view = finder.findRequiredView(source, R.id.m_demand_diaddress, "field 'mDemandDiaddress'");
    target.mDemandDiaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_demand_diquyu, "field 'mDemandDiquyu' and method 'onClick'");
    target.mDemandDiquyu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_send_qu, "field 'mSendQu' and method 'onClick'");
    target.mSendQu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only the service start-times row gets a click handler in this group. No row for the service
    // end time is bound here.
    view = finder.findRequiredView(source, R.id.m_server_start_times, "field 'mServerStartTimes' and method 'onClick'");
    target.mServerStartTimes = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mLie is the last required lookup and gets no listener. If its id is missing, the failure
    // happens only after all the earlier fields and listeners have already been set.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Sets each field that inject assigned back to null, in the same order, so the activity no
   * longer holds its view references. The listeners attached by inject stay on the view objects
   * themselves. Only target's fields are cleared, so any use of a field after reset reads null.
   */
  public static void reset(IssueActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mSaveDraft = null;
    target.mTitle = null;
    target.mContent = null;
    target.mListImage = null;
    target.mTopView = null;
    target.mServerAddress = null;
    target.mServerVocation = null;
    target.mServerStartTime = null;
    target.mServerEndTime = null;
    target.mServerPrice = null;
    target.mServerNum = null;
    target.mServerPhone = null;
    target.mServerTotalPrice = null;
    target.mServerTerracePrice = null;
    target.mServerIssuePrice = null;
    target.mServerPayTotalPrice = null;
    target.mServer = null;
    target.mInfoAddress = null;
    target.mInfoReadPrice = null;
    target.mInfoReadNum = null;
    target.mInfoSharedPrice = null;
    target.mInfoSharedNum = null;
    target.mInfoTopPrice = null;
    target.mInfoTop = null;
    target.mInfoReadTotalPrice = null;
    target.mInfoSharedTotalPrice = null;
    target.mInfoTerracePrice = null;
    target.mInfoTopTotalPrice = null;
    target.mInfoTotalPrice = null;
    target.mInfo = null;
    target.mDemandAddress = null;
    target.mDemandVocation = null;
    target.mDemandStartTime = null;
    target.mDemandEndTime = null;
    target.mDemandPrice = null;
    target.mDemandNum = null;
    target.mDemandPhone = null;
    target.mDemandServerTotalPrice = null;
    target.mDemandIssuePrice = null;
    target.mDemandPayTotalPrice = null;
    target.mDemand = null;
    target.mParentView = null;
    target.mIssue = null;
    target.mServiceHangye = null;
    target.mOverTime = null;
    target.mInfoQuyu = null;
    target.mDemandQuyu = null;
    target.mDemandHangye = null;
    target.mDemandStartTimes = null;
    target.mDemandEndTimes = null;
    target.mServerDiaddress = null;
    target.mSendDiqu = null;
    target.mInfoDiaddress = null;
    target.mInfoDiquyu = null;
    target.mDemandDiaddress = null;
    target.mDemandDiquyu = null;
    target.mSendQu = null;
    target.mServerStartTimes = null;
    target.mLie = null;
  }
}
