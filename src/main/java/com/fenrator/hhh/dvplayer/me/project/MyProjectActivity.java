/*
 * Shows the signed-in user's project screen as three tabs, each a paginated list with its own
 * XRecyclerView, adapter, page index and server endpoint. The third tab also has four order-status
 * filters that share one list. A tab or filter click goes through onViewClicked, then initView or
 * initCommodityType, then a fetch method, and that method's observer fills the adapter. Rows in
 * the third list can confirm delivery, open a payment dialog (WeChat, Alipay or the buyUserPay
 * request) or open an order detail screen. Successful payments and a REFRESHFINISH broadcast
 * reload the first filter's list, and onResume reloads the current tab from page 1.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.MyProjectForwardListAdapter;
import com.fenrator.hhh.dvplayer.adapter.MyProjectListOneAdapter;
import com.fenrator.hhh.dvplayer.adapter.MyProjectListThreeAdapter;
import com.fenrator.hhh.dvplayer.dialog.GoodsOrderPayDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectCommodityRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectOneItem;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectTwoItem;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetWxPayRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.wxapi.PayResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class MyProjectActivity extends BaseActivity {
	@BindView(R.id.title1) TextView title1;
	@BindView(R.id.line1) TextView line1;
	@BindView(R.id.title2) TextView title2;
	@BindView(R.id.line2) TextView line2;
	@BindView(R.id.title3) TextView title3;
	@BindView(R.id.line3) TextView line3;
	@BindView(R.id.layoutList1) LinearLayout layoutList1;
	@BindView(R.id.layoutList2) LinearLayout layoutList2;
	@BindView(R.id.layoutList3) LinearLayout layoutList3;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.recyclerView1) XRecyclerView recyclerView1;
	@BindView(R.id.empty_layout1) EmptyLayout emptyLayout1;
	@BindView(R.id.recyclerView2) XRecyclerView recyclerView2;
	@BindView(R.id.empty_layout2) EmptyLayout emptyLayout2;
	@BindView(R.id.commodityType1) TextView commodityType1;
	@BindView(R.id.commodityType2) TextView commodityType2;
	@BindView(R.id.commodityType3) TextView commodityType3;
	@BindView(R.id.commodityType4) TextView commodityType4;
	@BindView(R.id.recyclerView3) XRecyclerView recyclerView3;
	@BindView(R.id.empty_layout3) EmptyLayout emptyLayout3;
	@BindView(R.id.layoutCommodity) LinearLayout layoutCommodity;
	private MyProjectListOneAdapter mAdapter1;
	private MyProjectForwardListAdapter mAdapter2;
	private MyProjectListThreeAdapter mAdapter3;
	/**
	 * Each tab keeps its own 1-based page number. All three share pageSize, which is sent as the
	 * "size" parameter and also drives the end-of-list test in the loading listeners.
	 */
	private int pageIndex1 = 1, pageIndex2 = 1, pageIndex3 = 1, pageSize = 10;
	/**
	 * type picks the top tab (0, 1 or 2) and commodityType picks the filter inside tab 2 (0 to 3).
	 * initView and initCommodityType read them, so they must be set before either is called.
	 */
	int type = 0, commodityType = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("我的项目");
		// Created here because showDialog1 checks isWXAppInstalled on this object and wxPay sends
		// the payment request through it.
		iwxapi = WXAPIFactory.createWXAPI(this, null);
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		// Both extras default to 0, so a plain launch opens the first tab with the first filter. A
		// MY_PROJECT_TYPE outside 0 to 2 matches no case in initView, which then changes no
		// visibility and loads nothing.
		type = getIntent().getIntExtra("MY_PROJECT_TYPE", 0);
		commodityType = getIntent().getIntExtra("COMMODITY_TYPE", 0);
		// The three lists get identical setup. Only the loading listener and adapter differ, and
		// each listener is tied to its own page index and fetch method.
		recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView1.setRefreshProgressStyle(21);
		recyclerView1.setLoadingMoreProgressStyle(25);
		recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
		mAdapter1 = new MyProjectListOneAdapter(this);
		recyclerView1.setAdapter(mAdapter1);

		recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView2.setRefreshProgressStyle(21);
		recyclerView2.setLoadingMoreProgressStyle(25);
		recyclerView2.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerView2.setLoadingListener(new XRecyclerViewLoadingListener2());
		mAdapter2 = new MyProjectForwardListAdapter(this);
		recyclerView2.setAdapter(mAdapter2);

		recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView3.setRefreshProgressStyle(21);
		recyclerView3.setLoadingMoreProgressStyle(25);
		recyclerView3.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerView3.setLoadingListener(new XRecyclerViewLoadingListener3());
		// Row clicks in the third list are routed by the action code the adapter passes. The
		// parameter named type shadows the activity's type field, so this switch reads the
		// adapter's code, not the selected tab.
		mAdapter3 = new MyProjectListThreeAdapter(this, new MyProjectListThreeAdapter.ProjectClickListener() {
			@Override
			public void projectClick(String id, int type, String price) {
				switch (type) {
					// Code 1 confirms delivery. Code 2 opens the payment dialog with the row's
					// price and an empty account string. Codes 3 and 4 open the order detail
					// screen, passing the code on as GOODS_ORDER_DETAIL_TYPE. Any other code is
					// ignored.
					case 1: {
						itemOrderConfirmDelivered(id);
					}
					break;
					case 2: {
						//去付款
						showDialog1(price, "", id);
					}
					break;
					case 3:
					case 4: {
						//查看详情
						Intent intent = new Intent(MyProjectActivity.this, GoodsOrderDetailActivity.class);
						intent.putExtra("ORDER_ID", id);
						intent.putExtra("GOODS_ORDER_DETAIL_TYPE", type);
						startActivity(intent);
					}
					break;
				}
			}
		});
		recyclerView3.setAdapter(mAdapter3);
	}

	@Override protected int getLayoutResID() {return R.layout.activity_my_project;}

	/**
	 * Reloading here fetches data on first display and again each time the user comes back, for
	 * example from the detail screen. It always starts at page 1 because initView resets every
	 * page index.
	 */
	@Override protected void onResume() {

		super.onResume();
		initView();
	}

	/**
	 * Tab clicks only change type and reuse initView, which also resets all page indexes. Filter
	 * clicks reset just pageIndex3 and go through initCommodityType, so the other tabs' pages are
	 * left alone.
	 */
	@OnClick({R.id.titleback, R.id.title1, R.id.title2, R.id.title3, R.id.commodityType1, R.id.commodityType2, R.id.commodityType3, R.id.commodityType4}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.titleback:
				this.finish();
				break;
			case R.id.title1:
				type = 0;
				initView();
				break;
			case R.id.title2:
				type = 1;
				initView();
				break;
			case R.id.title3:
				type = 2;
				initView();
				break;
			case R.id.commodityType1:
				commodityType = 0;
				pageIndex3 = 1;
				initCommodityType(pageIndex3);
				break;
			case R.id.commodityType2:
				commodityType = 1;
				pageIndex3 = 1;
				initCommodityType(pageIndex3);
				break;
			case R.id.commodityType3:
				commodityType = 2;
				pageIndex3 = 1;
				initCommodityType(pageIndex3);
				break;
			case R.id.commodityType4:
				commodityType = 3;
				pageIndex3 = 1;
				initCommodityType(pageIndex3);
				break;
		}
	}

	/**
	 * Highlights the chosen filter label and fetches that filter's page into the shared third
	 * list. The fetch method numbers run one above the filter value: 0 uses
	 * getDataByCommodityType1 (itemOrderHandle), 1 uses 2 (itemOrderComplete), 2 uses 3
	 * (itemOrderDelivered), 3 uses 4 (itemOrderReceived). A value outside 0 to 3 does nothing.
	 */
	private void initCommodityType(int pageIndex) {
		switch (commodityType) {
			case 0:
				setCommodityTypeColor(1, commodityType1);
				setCommodityTypeColor(2, commodityType2);
				setCommodityTypeColor(2, commodityType3);
				setCommodityTypeColor(2, commodityType4);
				getDataByCommodityType1(pageIndex);
				break;
			case 1:
				setCommodityTypeColor(2, commodityType1);
				setCommodityTypeColor(1, commodityType2);
				setCommodityTypeColor(2, commodityType3);
				setCommodityTypeColor(2, commodityType4);
				getDataByCommodityType2(pageIndex);
				break;
			case 2:
				setCommodityTypeColor(2, commodityType1);
				setCommodityTypeColor(2, commodityType2);
				setCommodityTypeColor(1, commodityType3);
				setCommodityTypeColor(2, commodityType4);
				getDataByCommodityType3(pageIndex);
				break;
			case 3:
				setCommodityTypeColor(2, commodityType1);
				setCommodityTypeColor(2, commodityType2);
				setCommodityTypeColor(2, commodityType3);
				setCommodityTypeColor(1, commodityType4);
				getDataByCommodityType4(pageIndex);
				break;
		}
	}

	/**
	 * 确定收货
	 */
	private void itemOrderConfirmDelivered(String id) {
		// Sends the order id with the user id, using an empty user id when no login is stored.
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("orderId", id);
		TCApplication.api.itemOrderConfirmDelivered(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> baseBeanRsp) {
				TCApplication.logShowObj(baseBeanRsp);
				TostUtil.show("确定收货成功");
				//刷新列表
				getDataByCommodityType4(pageIndex3);
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> baseBeanRsp) {
				TostUtil.show(baseBeanRsp.message);
			}
		});
	}

	/**
	 * Fetches one page of itemOrderReceived orders into the third list. Like the other three
	 * filter fetches, it ends both the pull-to-refresh and load-more animations in either callback
	 * before touching the adapter, so the list does not keep spinning after a reply.
	 */
	private void getDataByCommodityType4(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.itemOrderReceived(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this, emptyLayout3, recyclerView3) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TCApplication.logShowObj(rst);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				// page is captured as a final parameter, so the callback hands the adapter the
				// page that was requested even if pageIndex3 has changed since.
				mAdapter3.addDate(rst.data.itemOrder, page, commodityType);
				// An empty or missing list on success still goes to the adapter first, and then
				// the empty layout is switched to status 3.
				if (rst.data.itemOrder == null || rst.data.itemOrder.size() == 0) {
					emptyLayout3.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TostUtil.show(rst.message);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				// Only the exact server message "暂无数据" clears the list, by handing the adapter a
				// null list as page 1. Any other empty-reply message is only shown as a toast, and
				// existing rows stay.
				if ("暂无数据".equals(rst.message)) {
					mAdapter3.addDate(null, 1, commodityType);
				}
			}
		});

	}

	/**
	 * Same flow as getDataByCommodityType4, against itemOrderDelivered (filter 2).
	 */
	private void getDataByCommodityType3(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.itemOrderDelivered(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this, emptyLayout3, recyclerView3) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TCApplication.logShowObj(rst);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				mAdapter3.addDate(rst.data.itemOrder, page, commodityType);
				if (rst.data.itemOrder == null || rst.data.itemOrder.size() == 0) {
					emptyLayout3.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TostUtil.show(rst.message);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				if ("暂无数据".equals(rst.message)) {
					mAdapter3.addDate(null, 1, commodityType);
				}
			}
		});

	}

	/**
	 * Same flow, against itemOrderComplete (filter 1).
	 */
	private void getDataByCommodityType2(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.itemOrderComplete(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this, emptyLayout3, recyclerView3) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TCApplication.logShowObj(rst);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				mAdapter3.addDate(rst.data.itemOrder, page, commodityType);
				if (rst.data.itemOrder == null || rst.data.itemOrder.size() == 0) {
					emptyLayout3.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TostUtil.show(rst.message);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				if ("暂无数据".equals(rst.message)) {
					mAdapter3.addDate(null, 1, commodityType);
				}
			}
		});

	}

	/**
	 * Same flow, against itemOrderHandle (filter 0). This is also the list reloaded after payments
	 * and on the REFRESHFINISH broadcast.
	 */
	private void getDataByCommodityType1(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.itemOrderHandle(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this, emptyLayout3, recyclerView3) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TCApplication.logShowObj(rst);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				mAdapter3.addDate(rst.data.itemOrder, page, commodityType);
				if (rst.data.itemOrder == null || rst.data.itemOrder.size() == 0) {
					emptyLayout3.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> rst) {
				TostUtil.show(rst.message);
				if (recyclerView3 != null) {
					recyclerView3.loadMoreComplete();
					recyclerView3.refreshComplete();
				}
				if ("暂无数据".equals(rst.message)) {
					mAdapter3.addDate(null, 1, commodityType);
				}
			}
		});

	}

	/**
	 * Resets all three page indexes to 1, shows only the selected tab's container, shows the
	 * filter bar only for tab 2, and loads page 1 of that tab.
	 */
	private void initView() {
		pageIndex1 = 1;
		pageIndex2 = 1;
		pageIndex3 = 1;
		switch (type) {
			case 0:
				layoutList1.setVisibility(View.VISIBLE);
				layoutList2.setVisibility(View.GONE);
				layoutList3.setVisibility(View.GONE);
				layoutCommodity.setVisibility(View.GONE);
				setColor(1, title1, line1);
				setColor(2, title2, line2);
				setColor(2, title3, line3);
				getData(pageIndex1);
				break;
			case 1:
				layoutList1.setVisibility(View.GONE);
				layoutList2.setVisibility(View.VISIBLE);
				layoutList3.setVisibility(View.GONE);
				layoutCommodity.setVisibility(View.GONE);
				setColor(2, title1, line1);
				setColor(1, title2, line2);
				setColor(2, title3, line3);
				getData1(pageIndex2);
				break;
			case 2:
				layoutList1.setVisibility(View.GONE);
				layoutList2.setVisibility(View.GONE);
				layoutList3.setVisibility(View.VISIBLE);
				layoutCommodity.setVisibility(View.VISIBLE);
				setColor(2, title1, line1);
				setColor(2, title2, line2);
				setColor(1, title3, line3);
				initCommodityType(pageIndex3);
				break;
		}
	}

	/**
	 * i == 1 marks the selected tab and puts the theme color on both the title text and its
	 * underline. Any other value gives gray text and a white underline.
	 */
	private void setColor(int i, TextView title, TextView line) {
		if (i == 1) {
			title.setTextColor(getResources().getColor(R.color.theme));
			line.setBackgroundColor(getResources().getColor(R.color.theme));
		} else {
			title.setTextColor(getResources().getColor(R.color.gray_text));
			line.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Same selection rule for the filter labels, which have no underline.
	 */
	private void setCommodityTypeColor(int i, TextView tvCommodityType) {
		if (i == 1) {
			tvCommodityType.setTextColor(getResources().getColor(R.color.theme));
		} else {
			tvCommodityType.setTextColor(getResources().getColor(R.color.gray_text));
		}
	}

	/**
	 * Pull-to-refresh restarts at page 1. Load-more fetches again only when the item count is a
	 * multiple of pageSize. For example, 20 items gives 20 % 10 == 0, so page 3 is requested; 15
	 * items leaves remainder 5, so setNoMore(true) is called and nothing is fetched. With 0 items
	 * the remainder is 0, so the next page is still requested.
	 */
	class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

		@Override public void onRefresh() {
			pageIndex1 = 1;
			getData(pageIndex1);
		}

		@Override public void onLoadMore() {
			if (mAdapter1.getItemCount() % pageSize == 0) {
				pageIndex1++;
				getData(pageIndex1);
			} else {
				recyclerView1.setNoMore(true);
			}
		}

	}

	class XRecyclerViewLoadingListener2 implements XRecyclerView.LoadingListener {

		@Override public void onRefresh() {
			pageIndex2 = 1;
			getData1(pageIndex2);
		}

		@Override public void onLoadMore() {
			// Same end-of-list test, applied to the forward list adapter.
			if (mAdapter2.getItemCount() % pageSize == 0) {
				pageIndex2++;
				getData1(pageIndex2);
			} else {
				recyclerView2.setNoMore(true);
			}
		}

	}

	class XRecyclerViewLoadingListener3 implements XRecyclerView.LoadingListener {

		/**
		 * Refresh for the third tab goes through initCommodityType, so the selected filter's
		 * endpoint is used and the filter labels are repainted.
		 */
		@Override public void onRefresh() {
			pageIndex3 = 1;
			initCommodityType(pageIndex3);
		}

		@Override public void onLoadMore() {
			if (mAdapter3.getItemCount() % pageSize == 0) {
				pageIndex3++;
				initCommodityType(pageIndex3);
			} else {
				recyclerView3.setNoMore(true);
			}
		}

	}

	/**
	 * Fetches one page of findMyIteam for tab 0. Reply handling mirrors the filter fetches, and
	 * the no-data message clears mAdapter1.
	 */
	protected void getData(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.findMyIteam(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectOneItem>(this, emptyLayout1, recyclerView1) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectOneItem> saveOrderRsp) {
				TCApplication.logShowObj(saveOrderRsp);
				if (recyclerView1 != null) {
					recyclerView1.loadMoreComplete();
					recyclerView1.refreshComplete();
				}
				mAdapter1.adddate(saveOrderRsp.data.list, page);
				if (saveOrderRsp.data.list == null || saveOrderRsp.data.list.size() == 0) {
					emptyLayout1.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectOneItem> saveOrderRsp) {
				TostUtil.show(saveOrderRsp.message);
				if (recyclerView1 != null) {
					recyclerView1.loadMoreComplete();
					recyclerView1.refreshComplete();
				}
				if ("暂无数据".equals(saveOrderRsp.message)) {
					mAdapter1.adddate(null, 1);
				}
			}
		});

	}

	/**
	 * Tab 1's fetch against findForwardList. Unlike getData, its observer is built without the
	 * empty layout and list view, but the success callback still sets emptyLayout2 directly when
	 * the list is empty.
	 */
	protected void getData1(final int page) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
		map.put("page", "" + page);
		map.put("size", "" + pageSize);
		TCApplication.api.findForwardList(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetMyProjectTwoItem>(this) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetMyProjectTwoItem> saveOrderRsp) {
				TCApplication.logShowObj(saveOrderRsp);
				if (recyclerView2 != null) {
					recyclerView2.loadMoreComplete();
					recyclerView2.refreshComplete();
				}
				mAdapter2.adddate(saveOrderRsp.data.list, page);
				if (saveOrderRsp.data.list == null || saveOrderRsp.data.list.size() == 0) {
					emptyLayout2.setEmptyStatus(3);
				}
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetMyProjectTwoItem> saveOrderRsp) {
				TostUtil.show(saveOrderRsp.message);
				if (recyclerView2 != null) {
					recyclerView2.loadMoreComplete();
					recyclerView2.refreshComplete();
				}
				if ("暂无数据".equals(saveOrderRsp.message)) {
					mAdapter2.adddate(null, 1);
				}
			}
		});

	}

	/**
	 * Any REFRESHFINISH broadcast reloads the itemOrderHandle list at the current pageIndex3,
	 * whatever tab or filter is on screen.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			getDataByCommodityType1(pageIndex3);
		}
	};

	/**
	 * The receiver is registered every time the activity starts, and unregistered when it stops
	 * (onResume reloads the list on the way back).
	 */
	@Override protected void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(REFRESHFINISH);
		registerReceiver(receiver, intentFilter);
	}

	@Override protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}

	/**
	 * The action string the receiver filters on, so senders must use this exact value. It is
	 * public static and not final, so reassigning it before onStart changes what is listened for.
	 */
	public static String REFRESHFINISH = "REFRESHFINISH";

	/**
	 * Kept in a field so the pay listener, which runs later, can dismiss the dialog it belongs to.
	 */
	GoodsOrderPayDialog dialog = null;

	private void showDialog1(String price, String accout, final String orderId) {
		dialog = new GoodsOrderPayDialog(this, price, accout, new GoodsOrderPayDialog.payListener() {
			// Dismisses first, then dispatches on the method code. Code 1 is WeChat, but only if
			// the WeChat app is installed; otherwise it shows a toast and stops. Code 2 is Alipay
			// and code 3 is the buyUserPay request. Any other code just closes the dialog.
			@Override public void pay(int type) {
				dialog.dismiss();
				switch (type) {
					case 1:
						if (!iwxapi.isWXAppInstalled()) {
							TostUtil.show("请您先安装微信客户端！");
							return;
						} else {
							wxPay(orderId);
						}
						break;
					case 2:
						getaliy(orderId);
						break;
					case 3:
						getpokage(orderId);
						break;
				}

			}
		});
		if (dialog != null)
			dialog.show();
	}

	private IWXAPI iwxapi;

	/**
	 * Pays through the buyUserPay endpoint and reloads the itemOrderHandle list on success. Unlike
	 * the list fetches, it reads getuserLogin().id with no null check, so it requires a logged-in
	 * user.
	 */
	private void getpokage(String id) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin().id);
		map.put("orderId", id);
		TCApplication.api.buyUserPay(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(this) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> saveOrderRsp) {
				TCApplication.logShowObj(saveOrderRsp);
				getDataByCommodityType1(pageIndex3);
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> saveOrderRsp) {
				TostUtil.show(saveOrderRsp.message);
			}
		});
	}

	/**
	 * Asks the server for an Alipay order string and passes the returned data straight to alipay.
	 * The same logged-in requirement applies.
	 */
	private void getaliy(String id) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin().id);
		map.put("orderId", id);
		TCApplication.api.buyAliSaveOrder(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<String>(this) {
			@Override protected void onHandleSuccess(BaseBeanRsp<String> saveOrderRsp) {
				TCApplication.logShowObj(saveOrderRsp);
				alipay(saveOrderRsp.data);
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<String> saveOrderRsp) {
				TostUtil.show(saveOrderRsp.message);
			}
		});
	}

	/**
	 * payV2 runs on a new thread because it waits for the Alipay flow to finish. Its result map is
	 * posted to mHandler so that the list reload, which touches views, happens on the main thread.
	 */
	protected void alipay(String payInfo) {
		final String orderInfo = payInfo; // 订单信息
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(MyProjectActivity.this); // 构造PayTask 对象
				Map<String, String> result = alipay.payV2(orderInfo, true); // 调用支付接口，获取支付结果
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * The message what tag that marks an Alipay result for MyHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Created during field initialization on the thread constructing the activity, which is the
	 * main thread, so the no-argument Handler binds to the main looper.
	 */
	private MyHandler mHandler = new MyHandler(this);

	private class MyHandler extends Handler {

		private WeakReference<Activity> mActivityReference;

		MyHandler(Activity activity) {
			super();
			mActivityReference = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// PayResult wraps the map from payV2. Only a result status equal to "9000"
					// reloads the itemOrderHandle list, and any other status is dropped without a
					// message.
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResultStatus();
					if (TextUtils.equals(resultInfo, "9000")) {
						getDataByCommodityType1(pageIndex3);
					}
					break;
				}
			}
		}
	}

	/**
	 * Requests a prepared WeChat order, copies its fields into a PayReq and hands it to the WeChat
	 * app through iwxapi. This method does not refresh any list after payment.
	 */
	private void wxPay(String id) {
		Map<String, String> map = new HashMap();
		map.put("userId", TCApplication.getInstance().getuserLogin().id);
		map.put("orderId", id);
		TCApplication.api.buyWechatSaveOrder(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetWxPayRsp>(this) {
			@Override protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> saveOrderRsp) {
				TCApplication.logShowObj(saveOrderRsp);
				PayReq request = new PayReq();
				request.appId = saveOrderRsp.data.appid;
				request.partnerId = saveOrderRsp.data.partnerid;
				request.prepayId = saveOrderRsp.data.prepayid;
				// packageValue is the fixed string "Sign=WXPay" rather than a value from the
				// server reply.
				request.packageValue = "Sign=WXPay";
				request.nonceStr = saveOrderRsp.data.noncestr;
				request.timeStamp = saveOrderRsp.data.timestamp;
				request.sign = saveOrderRsp.data.sign;
				iwxapi.sendReq(request);
			}

			@Override protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> saveOrderRsp) {
				TostUtil.show(saveOrderRsp.message);
			}
		});
	}
}
