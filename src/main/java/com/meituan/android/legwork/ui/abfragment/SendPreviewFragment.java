/*
 * Drives the send-order preview page. It gathers sender, recipient, goods, pickup time, coupon,
 * insurance, tip and direct-delivery choices into one PreviewRequest, which is the same object the
 * SendPreviewPresenter was built with, and renders each OrderPreviewBean the presenter returns.
 * User actions and activity results update that request and usually call requestPreview, which
 * shows progress and asks the presenter for a fresh quote; showPageOrderPreview then fills the
 * components, recomputes the total and settles the direct-delivery switch and its prompt.
 * Submission validates the request and hands off to the presenter, onSubmitDone starts payment,
 * and a successful payment result resets the whole form. Server codes arriving through
 * onPageAction and onPageCoupon roll back the affected choice and often request a new preview.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homesend.CategoryWeightBean;
import com.meituan.android.legwork.bean.homesend.HomeSendPageBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.android.legwork.common.bus.event.BusEvent;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeSendContract;
import com.meituan.android.legwork.mvp.presenter.SendPreviewPresenter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.activity.OrderDetailActivity;
import com.meituan.android.legwork.ui.activity.ToSendOneMoreActivity;
import com.meituan.android.legwork.ui.component.AgreementDialogFragment;
import com.meituan.android.legwork.ui.component.banner.BannerComponent;
import com.meituan.android.legwork.ui.component.banner.ComponentBanner;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendAddress;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendGood;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendOthers;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendSubmit;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendTime;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.android.legwork.ui.component.homesend.HomeSendAddressView;
import com.meituan.android.legwork.ui.component.main.ComponentNearbyRider;
import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.android.legwork.ui.component.preview.ComponentPreviewHint;
import com.meituan.android.legwork.ui.dialog.CategoryWeightDialogFragment;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.android.legwork.ui.util.KeyboardUtil;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.PayUtils;
import com.meituan.android.legwork.utils.SpanTextUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscription;
import rx.Observable;

/**
 * Implements the page view contract, so the presenter can push page data, preview results, action
 * errors, coupon errors and submit results back into this fragment's UI.
 */
public class SendPreviewFragment extends ABMVPFragment implements HomeSendContract.HomeSendPageView {
	/**
	 * Hook checked at the top of nearly every method: when PatchProxy.isSupport accepts a call,
	 * the call is forwarded through accessDispatch and the method's own body is skipped, so edits
	 * to a body have no effect while a dispatch is active.
	 */
	public static ChangeQuickRedirect patchRedirect;

	private ComponentBanner banner;
	private ComponentNearbyRider nearbyRider;
	private ComponentSendAddress sendAddress;
	private ComponentSendGood sendGoods;
	private ComponentPreviewHint previewHint;
	ComponentSendTime sendTime;
	ComponentSendOthers sendOthers;
	ComponentSendSubmit sendSubmit;
	/**
	 * Id of the order created in onSubmitDone, kept so the payment result can open that order's
	 * detail page; the payment-success reset sets it back to null.
	 */
	private String orderViewId;
	RelativeLayout rootLayout;
	ScrollView scrollView;
	/**
	 * Keyboard listener added to rootLayout in onResume and removed in onPause; each visible
	 * resume replaces the stored reference with a new listener.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	private LinearLayout directDeliveryLayout;
	private TextView timeDecreasedText;
	private ImageView directDeliveryIcon;
	SwitchCompat directDeliverySwitch;
	View directDeliveryTipView;
	View directSendPreferView;

	/**
	 * Delivers what code 1, which hides the direct-send prompt; built in onCreate, and in
	 * onDestroy its pending messages are cleared and the field is set to null.
	 */
	private PreviewHandler messageHandler;
	/**
	 * Subscription to BusEvent objects from RxBus, made at the end of initEvents and unsubscribed
	 * in onDestroy.
	 */
	private rx.Subscription busSubscription;

	/**
	 * Payable amount last computed by updateTotalAmount: fee plus tip plus insurance, minus any
	 * applied coupon, and never below zero.
	 */
	private double totalAmount;
	/**
	 * Latest preview response; showPageOrderPreview replaces it, and most UI refreshes read from
	 * it, treating null as "no quote yet".
	 */
	OrderPreviewBean previewBean;
	/**
	 * Request object shared with the presenter through createPresenter. Replacing it means
	 * assigning the presenter's previewRequest field as well, which the payment-success reset
	 * does; otherwise the two would diverge.
	 */
	PreviewRequest previewRequest;
	/**
	 * Goods category, weight and declared value selection; the category dialog edits it, and
	 * updateGoodsInfo copies it into the request and the goods row.
	 */
	private CategoryWeightBean categoryWeight;
	/**
	 * Weak references, so an open fee popup or tip dialog is not kept alive by this fragment; each
	 * use checks get() for null.
	 */
	WeakReference<DeliverFeeDetailPopup> feeDetailPopupRef;
	WeakReference<TipFeeDialogFragment> tipFeeDialogRef;
	PickerController timePicker;
	long senderAddressId;
	long recipientAddressId;
	int timeSlotIndex;
	/**
	 * Created lazily by initPickupCalendar on the first scheduled pickup, then reused for every
	 * later conversion.
	 */
	Calendar pickupCalendar;
	/**
	 * Base instant from which updatePickupTime builds the chosen slot; a day index of 1 adds one
	 * calendar day to it.
	 */
	long pickupBaseMillis;
	/**
	 * Picker labels nested by day, then hour, then minute: hourLabels.get(d) lists the hours for
	 * day d, and minuteLabels.get(d).get(h) lists the minutes for that hour, so the three indexes
	 * below select one entry at each level.
	 */
	ArrayList<String> dayLabels;
	ArrayList<ArrayList<String>> hourLabels;
	ArrayList<ArrayList<ArrayList<String>>> minuteLabels;
	int dayIndex, hourIndex, minuteIndex;
	/**
	 * Whether the chosen sender and recipient phones are landlines, taken from the selected
	 * UserAddress or the recommended sender.
	 */
	boolean senderLandLine;
	boolean recipientLandLine;
	/**
	 * True until the first preview is rendered; gates the three one-time exposure reports in
	 * showPageOrderPreview.
	 */
	private boolean firstShow;
	/**
	 * Marked true when an address picker reports a new or changed address; sent with the
	 * order-created report and cleared by clearAddress and the payment reset.
	 */
	private boolean senderAddressIsNew;
	private boolean recipientAddressIsNew;
	/**
	 * Source label for the order-created report; "缺省" means default, and handleIntent or
	 * handleMrnUri may replace it.
	 */
	private String orderSource;
	/**
	 * Ids of banners already reported as shown, so each banner is reported at most once until the
	 * payment reset clears the list.
	 */
	private List<Integer> shownBannerIds;
	/**
	 * Once either flag is set, the prompt logic in showPageOrderPreview hides the direct-send
	 * prompt instead of showing it again.
	 */
	boolean directSendPromptShown;
	boolean directSendTipShown;
	/**
	 * True after an order was submitted and payment started. While set, onResume does not refresh
	 * the preview; address, coupon, goods and payment results reset it.
	 */
	boolean submitting;
	/**
	 * Set when the payment result returns successfully, so the onResume that follows skips its
	 * refresh once; onResume then clears it.
	 */
	private boolean returnedFromPay;
	/**
	 * Insurance currently applied; applyGoodsInsurance keeps it and the request's insurance fields
	 * in step.
	 */
	GoodsInsurance goodsInsurance;
	/**
	 * While true, keyboard hide events refocus the tip dialog's input instead of the page root.
	 */
	boolean tipFeeShowing;

	/**
	 * Listens for "legwork:delete_address" broadcasts, so an address deleted elsewhere is removed
	 * from this form.
	 */
	private BroadcastReceiver deleteAddressReceiver;

	/**
	 * Sets the initial form state: an empty request and selection, no address ids, immediate
	 * pickup, all prompt flags off, and the delete-address receiver.
	 */
	public SendPreviewFragment() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a78cf21c40ea500d8fcf8f9409541e15", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a78cf21c40ea500d8fcf8f9409541e15");
			return;
		}
		previewRequest = new PreviewRequest();
		categoryWeight = new CategoryWeightBean();
		senderAddressId = 0L;
		recipientAddressId = 0L;
		timeSlotIndex = 0;
		dayLabels = new ArrayList<>();
		hourLabels = new ArrayList<>();
		minuteLabels = new ArrayList<>();
		dayIndex = 0;
		hourIndex = 0;
		minuteIndex = 0;
		firstShow = true;
		senderAddressIsNew = false;
		recipientAddressIsNew = false;
		orderSource = "缺省";
		shownBannerIds = new ArrayList<>();
		directSendPromptShown = false;
		directSendTipShown = false;
		submitting = false;
		returnedFromPay = false;
		// Registered in onAttach and unregistered in onDestroy. It reads the "data" extra as JSON
		// with an addressId and clears each side whose stored id matches. When sender and
		// recipient share that id, both are cleared.
		deleteAddressReceiver = new BroadcastReceiver() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "1a49f0030fb688b40af54c888274f291", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "1a49f0030fb688b40af54c888274f291");
					return;
				}
				if (intent == null) {
					return;
				}
				String data = BundleUtils.getStringExtra(intent, "data");
				if (TextUtils.isEmpty(data)) {
					return;
				}
				try {
					// A missing "data" field, a missing addressId or a non-numeric value throws
					// here; the exception is logged and neither side is cleared.
					long addressId = GsonFactory.createGson().fromJson(data, JsonObject.class).get("addressId").getAsLong();
					// Clearing a side invalidates any pending submission, so submitting is reset
					// and the next onResume may refresh the preview again.
					if (senderAddressId == addressId) {
						clearAddress(true);
						submitting = false;
					}
					if (recipientAddressId == addressId) {
						clearAddress(false);
						submitting = false;
					}
				} catch (Exception e) {
					LogUtils3.error("send_preview", "mDeleteAddressReceiver 解析json失败" + e.getLocalizedMessage());
				}
			}
		};
	}

	/**
	 * Applies the picker's day, hour and minute indexes to the time row and to
	 * previewRequest.pickupTime, in epoch seconds. Day 0 with hour 0 means immediate pickup,
	 * stored as 0. Any scheduled time turns direct delivery off, because the two cannot be
	 * combined.
	 */
	void updatePickupTime() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f38daf56c68657838ed4ad783fbbaf99", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f38daf56c68657838ed4ad783fbbaf99");
			return;
		}
		// The first hour entry of the first day is the immediate option, whatever the minute
		// index, so pickupTime 0 marks an immediate pickup for the rest of the page.
		if (dayIndex == 0 && hourIndex == 0) {
			sendTime.setTimeDescription("立即取件");
			previewRequest.pickupTime = 0;
			return;
		}
		// Shows the selection as "day hour:minute" built straight from the label lists; the
		// indexes must be in range for those lists or this throws.
		sendTime.setTimeDescription(dayLabels.get(dayIndex) + " "
				+ hourLabels.get(dayIndex).get(hourIndex) + ":"
				+ minuteLabels.get(dayIndex).get(hourIndex).get(minuteIndex));
		if (pickupCalendar == null) {
			initPickupCalendar();
		}
		// Starting again from the base instant each time keeps earlier selections from piling up.
		// Adding one to DAY_OF_MONTH rolls over into the next month, because Calendar is lenient
		// by default.
		pickupCalendar.setTimeInMillis(pickupBaseMillis);
		// Index 1 is the next day
		if (dayIndex == 1) {
			pickupCalendar.set(Calendar.DAY_OF_MONTH, pickupCalendar.get(Calendar.DAY_OF_MONTH) + 1);
		}
		// Hour and minute come from parsing the labels; a label that is not a number leaves the
		// value at 0. Example: labels "14" and "30" with day index 1 give tomorrow 14:30:00.
		int hour = 0;
		try {
			hour = Integer.parseInt(hourLabels.get(dayIndex).get(hourIndex));
		} catch (Exception e) {
		}
		int minute = 0;
		try {
			minute = Integer.parseInt(minuteLabels.get(dayIndex).get(hourIndex).get(minuteIndex));
		} catch (Exception e) {
		}
		pickupCalendar.set(Calendar.HOUR_OF_DAY, hour);
		pickupCalendar.set(Calendar.MINUTE, minute);
		pickupCalendar.set(Calendar.SECOND, 0);
		// Epoch milliseconds are divided by 1000 and cast to int seconds, in the calendar's fixed
		// UTC+8 offset.
		previewRequest.pickupTime = (int) (pickupCalendar.getTimeInMillis() / 1000L);
		// Tag 20 is the value the direct-delivery switch sets. A scheduled pickup clears it,
		// unchecks the switch, hides a visible direct-send prompt, cancels its timed hide, and
		// tells the user why.
		if (previewRequest.businessTypeTag == 20) {
			previewRequest.businessTypeTag = 0;
			directDeliverySwitch.setChecked(false);
			if (directSendPreferView != null && directSendPreferView.getVisibility() == View.VISIBLE) {
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
			}
			ToastUtil.show(getString(R.string.legwork_direct_deliver_not_support_after_pick_time));
		}
	}

	/**
	 * The presenter receives this fragment's request instance, so both read and write the same
	 * fields until the request is replaced.
	 */
	@Override
	public final BasePresenter createPresenter() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9189da54e34b8236e24ca59aad6cd581", 4611686018427387904L)) {
			return (SendPreviewPresenter)
					PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9189da54e34b8236e24ca59aad6cd581");
		}
		return new SendPreviewPresenter(previewRequest);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.legwork_fragment_ab_send_preview;
	}

	@Override
	public final String getPageName() {
		return ComponentIds.SEND_PREVIEW_CID;
	}

	@Override
	public void onCreate(Bundle bundle) {
		if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "da83926e11d4d9aa354307bfa85561f7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "da83926e11d4d9aa354307bfa85561f7");
			return;
		}
		super.onCreate(bundle);
		// Created here rather than in the constructor, and removed in onDestroy; it holds the
		// fragment only weakly.
		messageHandler = new PreviewHandler(SendPreviewFragment.this);
	}

	@Override
	public void onAttach(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1418ca6c5ec9bc924baba7fe7e086c9d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1418ca6c5ec9bc924baba7fe7e086c9d");
			return;
		}
		super.onAttach(context);
		// Registered against the attaching context and unregistered in onDestroy via getContext();
		// a registration failure is only logged, and the page then misses delete-address
		// broadcasts.
		try {
			IntentFilter intentFilter = new IntentFilter("legwork:delete_address");
			context.registerReceiver(deleteAddressReceiver, intentFilter);
		} catch (Exception e) {
			LogUtils3.error("send_preview", "SendPreviewFragment onAttach e=>" + e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up the page components and sets business type 1 on the banner, rider row and hint,
	 * seeds the banner pager, wires the direct-delivery switch, and reads the launch intent last.
	 */
	@Override
	public final void initView(View view, Bundle bundle) {
		if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "ed0554c554a0e8dce4d59269f28b7b22", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "ed0554c554a0e8dce4d59269f28b7b22");
			return;
		}
		this.scrollView = (ScrollView) view.findViewById(R.id.legwork_send_scrollview);
		this.rootLayout = (RelativeLayout) view.findViewById(R.id.legwork_send_root_rl);
		this.banner = (ComponentBanner) view.findViewById(R.id.banner);
		this.banner.setBusinessType(1);
		this.nearbyRider = (ComponentNearbyRider) view.findViewById(R.id.rider);
		this.nearbyRider.setBusinessType(1);
		this.sendAddress = (ComponentSendAddress) view.findViewById(R.id.address);
		this.sendGoods = (ComponentSendGood) view.findViewById(R.id.goods);
		this.sendTime = (ComponentSendTime) view.findViewById(R.id.time);
		this.sendOthers = (ComponentSendOthers) view.findViewById(R.id.others);
		this.sendSubmit = (ComponentSendSubmit) view.findViewById(R.id.submit);
		this.previewHint = (ComponentPreviewHint) view.findViewById(R.id.hint);
		this.previewHint.setBusinessType(1);
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cebabed1a9fc9a75598f9473a6a22262", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cebabed1a9fc9a75598f9473a6a22262");
		} else {
			// Placeholder banner until the real banners arrive
			List<BannerItem> bannerItems = new ArrayList<>(1);
			// Banner id -1 marks the placeholder, which shows the default drawable; showBanners
			// replaces the pager once a non-empty list arrives.
			BannerItem bannerItem = new BannerItem();
			bannerItem.bannerid = -1;
			bannerItems.add(bannerItem);
			this.banner.setPlaceHolder(R.drawable.legwork_default_banner);
			this.banner.initPager(bannerItems, null);
		}
		this.directDeliverySwitch = (SwitchCompat) view.findViewById(R.id.legwork_direct_delivery_switch);
		this.directDeliverySwitch.setOnCheckedChangeListener(SendPreviewCheckedListener.create(this));
		this.directDeliverySwitch.setOnClickListener(SendPreviewClickListener.create(this));
		this.directDeliveryLayout = (LinearLayout) view.findViewById(R.id.legwork_direct_delivery_ll);
		this.timeDecreasedText = (TextView) view.findViewById(R.id.legwork_time_decreased);
		this.directDeliveryIcon = (ImageView) view.findViewById(R.id.legwork_direct_delivery_iv);
		// Runs before any preview request, so a repeat-order id from the launch intent is already
		// in previewRequest when the first request goes out.
		handleIntent();
	}

	/**
	 * Handles a change of the direct-delivery switch. Turning it on is refused while a scheduled
	 * pickup is set; otherwise it sets tag 20 and preview scene 1. Turning it off hides the time
	 * tip, clears the tag and always requests a new preview.
	 */
	public final void onDirectDeliveryToggled(CompoundButton compoundButton, boolean checked) {
		if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf((byte) (checked ? 1 : 0))}, this, patchRedirect, false, "a55e1eae74ee99f717d86d475c5be46b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf((byte) (checked ? 1 : 0))}, this, patchRedirect, false, "a55e1eae74ee99f717d86d475c5be46b");
			return;
		}
		Map<String, Object> mapAttach = new HashMap<>();
		mapAttach.put("businessType", 1);
		reportClick("b_v745q24v", mapAttach, null);
		if (checked) {
			// A scheduled pickup is incompatible with direct delivery, mirroring updatePickupTime,
			// so the switch is flipped back off here and nothing is requested.
			if (previewRequest.pickupTime != 0) {
				directDeliverySwitch.setChecked(false);
				ToastUtil.show(getString(R.string.legwork_direct_deliver_not_support_before_pick_time));
				return;
			}
			previewRequest.businessTypeTag = 20;
			previewRequest.deliveryPreviewScene = 1;
			// A non-null oneMoreSendOrder means showPageOrderPreview is still applying a repeat
			// order, because it clears that field at its end. In that case the preview already in
			// hand is the current one, so no request is made.
			if (previewBean == null || previewBean.oneMoreSendOrder == null) {
				requestPreview();
			}
		} else {
			showDirectDeliveryTips(false, 0L);
			previewRequest.businessTypeTag = 0;
			requestPreview();
		}
	}

	/**
	 * Attaches listeners to every component in groups: touches on the scroll view and root,
	 * address clicks, time picker, goods row, extras, submit bar, and finally the event bus
	 * subscription. Each group runs only when its patch dispatch does not take over.
	 */
	@Override
	public final void initEvents() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "15bd091e523bec734cd4ada404fe4060", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "15bd091e523bec734cd4ada404fe4060");
			return;
		}
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13e801185991a1011d34c4d3abf51b85", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13e801185991a1011d34c4d3abf51b85");
		} else {
			// Touches on the scroll area and the page root go to separate listeners; the root one
			// is named after focus, and onKeyboardHidden also moves focus to the root.
			this.scrollView.setOnTouchListener(InputMethodHideTouchListener.create(this));
			this.rootLayout.setOnTouchListener(FocusTouchListener.create(this));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02af506029b64a8336d830a8401ebec1", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02af506029b64a8336d830a8401ebec1");
		} else {
			// One AB-tagged parameter map is built here and shared by all four sender and
			// recipient address listeners, so their reports carry the same tags.
			Map<String, Object> addressCommonParams = this.sendAddress.withAbTest(null);
			this.sendAddress.setOnSenderClickListener(AddressPickClickListener.create(this, addressCommonParams));
			this.sendAddress.setOnSenderContactListener(AddressSelectorClickListener2.create(this, addressCommonParams));
			this.sendAddress.setOnRecipientClickListener(RecipientClickListener.create(this, addressCommonParams));
			this.sendAddress.setOnRecipientContactListener(AddressSelectorClickListener.create(this, addressCommonParams));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aeb84dd8194c566769923c803cfc3ec0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aeb84dd8194c566769923c803cfc3ec0");
		} else {
			this.sendTime.setOnClickListener(TimePickerClickListener.create(this));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ec5c50e5f3dfb5c7a6a71623c10cc4d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ec5c50e5f3dfb5c7a6a71623c10cc4d");
		} else {
			this.sendGoods.setOnClickListener(SendPreviewViewClickListener.create(this));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa714cc5c2dfa6ca29c71ece5b3f8fd2", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa714cc5c2dfa6ca29c71ece5b3f8fd2");
		} else {
			Map<String, Object> othersCommonParams = this.sendOthers.withAbTest(null);
			this.sendOthers.initOthers(new SendPreviewOthersCallback(this, othersCommonParams));
			this.sendOthers.setCouponClickListener(CouponSelectClickListener.create(this, othersCommonParams));
			this.sendOthers.setInsuranceClickListener(InsuranceClickListener.create(this));
			this.sendOthers.setTipFeeClickListener(TipFeeClickListener2.create(this, othersCommonParams));
			this.sendOthers.setRemarkFocusListener(RemarkFocusListener.create(this, othersCommonParams));
			// Remarks are limited to 50 characters; the toast text says the remark may not exceed
			// 50 characters.
			this.sendOthers.setRemarkLimitLengthToast(50, "备注内容不能超过50字，请修改后重试");
			// Builds the agreement line with the send-agreement title in 《》, colored grey; only
			// its plain text reaches the component, because of the toString() call.
			CharSequence agreementText = SpanTextUtils.buildColoredText(getString(R.string.legwork_agreement_view), "", "《" + getString(R.string.legwork_agreement_title_send) + "》", getResources().getColor(R.color.legwork_common_text_color_FF999999));
			this.sendOthers.setAgreementContent(agreementText.toString());
			this.sendOthers.setAgreementClickListener(NavigateClickListener.create(this));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fdad8513ad6e5c281d6eae5ced4cf7ff", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fdad8513ad6e5c281d6eae5ced4cf7ff");
		} else {
			Map<String, Object> submitCommonParams = this.sendSubmit.withAbTest(null);
			// The total-amount tap toggles the fee detail; it starts unclickable and
			// updateTotalAmount enables it only once a positive fee is known.
			this.sendSubmit.clickTotalAmount(DeliveryFeeToggleClickListener.create(this, submitCommonParams));
			this.sendSubmit.setTotalAmountClickable(false);
			this.sendSubmit.clickSubmit(ForwardClickListener.create(this, submitCommonParams));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "781260b282b6c29d69d9645623a275d9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "781260b282b6c29d69d9645623a275d9");
			return;
		}
		// Every BusEvent from RxBus is handled by a PreviewEventAction bound to this fragment;
		// onDestroy ends the subscription.
		Observable busObservable = RxBus.getInstance().toObservable(BusEvent.class);
		this.busSubscription = busObservable.subscribe(PatchProxy.isSupport(new Object[]{this}, null, PreviewEventAction.patchRedirect, true, "bc53973be62daa3a0a44f8f8ad14d741", 4611686018427387904L)
				? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{this}, null, PreviewEventAction.patchRedirect, true, "bc53973be62daa3a0a44f8f8ad14d741")
				: new PreviewEventAction(this));
	}

	/**
	 * Stops banner auto-play, resets its position and hides the soft keyboard through the extras
	 * component while the page is not visible.
	 */
	@Override
	public void onStop() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "972263928012602697e0d1cab16435f0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "972263928012602697e0d1cab16435f0");
			return;
		}
		super.onStop();
		banner.stop();
		banner.resetPosition();
		sendOthers.hideOrShowInputMethod(true);
	}

	/**
	 * Restarts banner auto-play and registers this page's statistics id and default channel before
	 * any report is sent.
	 */
	@Override
	public void onStart() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b2c656d2e8896a15ced088f328f85b08", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b2c656d2e8896a15ced088f328f85b08");
			return;
		}
		super.onStart();
		banner.start();
		Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "c_93snvsll");
		Statistics.setDefaultChannelName(AppUtil.generatePageInfoKey(this), "banma");
	}

	/**
	 * Forwards visibility changes to the resume and pause logic. Becoming visible while already
	 * resumed reruns onResume; becoming invisible runs onPause at once, so a hidden page drops its
	 * keyboard listener.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a1431d42335356f4b1df211e844735f3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a1431d42335356f4b1df211e844735f3");
			return;
		}
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			onResume();
		} else if (!isVisibleToUser) {
			onPause();
		}
	}

	/**
	 * Removes the keyboard listener that onResume added; both fields are null-checked because
	 * onPause may run before any visible resume.
	 */
	@Override
	public void onPause() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "64b4b0f0157c2fd935103d920d54ea6d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "64b4b0f0157c2fd935103d920d54ea6d");
			return;
		}
		super.onPause();
		if (this.rootLayout != null && this.layoutListener != null) {
			this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
		}
	}

	/**
	 * For a visible page, refreshes data unless a submission or payment return is pending, reports
	 * page and block exposure, and adds a keyboard listener that pauses the banner while typing.
	 * The recommend popup is closed on every resume.
	 */
	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ffd26571b24919adb5c27e0768550ad7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ffd26571b24919adb5c27e0768550ad7");
			return;
		}
		super.onResume();
		if (getUserVisibleHint()) {
			// A pending submission or a fresh payment return skips the refresh. Logged-out users
			// get fetchHomeSendPage instead of a preview; logged-in users get a preview straight
			// from the presenter, without the progress that requestPreview shows.
			if (!submitting && !returnedFromPay) {
				if (!LoginHelper.getInstance().isLogin()) {
					SendPreviewPresenter sendPresenter = (SendPreviewPresenter) this.presenter;
					if (PatchProxy.isSupport(new Object[0], sendPresenter, SendPreviewPresenter.patchRedirect, false, "a178e5e96e87cc9fcba6c71ae244aa09", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[0], sendPresenter, SendPreviewPresenter.patchRedirect, false, "a178e5e96e87cc9fcba6c71ae244aa09");
					} else {
						sendPresenter.addSubscription(sendPresenter.model.fetchHomeSendPage());
					}
				} else {
					((SendPreviewPresenter) this.presenter).requestPreview();
				}
			}
			// Cleared after one use, so only the first resume after a successful payment skips the
			// refresh.
			returnedFromPay = false;
			pageShown();
			Map<String, Object> attachDatas = this.sendAddress.withAbTest(null);
			reportView("b_jgew2mnk", null, attachDatas);
			reportView("b_kj1dwqcv", null, attachDatas);
			reportView("b_mz2ifyaf", null, attachDatas);

			if (this.rootLayout != null) {
				this.layoutListener = KeyboardUtil.addKeyboardListener(this.rootLayout, new KeyboardUtil.KeyboardStateListener() {
					public static ChangeQuickRedirect patchRedirect;

					@Override
					public final void onKeyboardShown() {
						if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a3be057b9ac28d27763c426d39a7658b", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a3be057b9ac28d27763c426d39a7658b");
							return;
						}
						// Banner auto-play stops whenever the keyboard opens.
						SendPreviewFragment.this.banner.stop();
						if (SendPreviewFragment.this.tipFeeShowing) {
							return;
						}
					}

					@Override
					public final void onKeyboardHidden() {
						if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b98984071c6f75ca64e072e50ee1211e", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b98984071c6f75ca64e072e50ee1211e");
							return;
						}
						// While the tip fee dialog is open, a keyboard hide gives focus back to
						// its tip input instead of the page root, and the banner stays stopped.
						if (SendPreviewFragment.this.tipFeeShowing && SendPreviewFragment.this.tipFeeDialogRef != null && SendPreviewFragment.this.tipFeeDialogRef.get() != null) {
							TipFeeDialogFragment tipFeeDialog = SendPreviewFragment.this.tipFeeDialogRef.get();
							if (PatchProxy.isSupport(new Object[0], tipFeeDialog, TipFeeDialogFragment.quickRedirect, false, "404a0684654c301816d5da41959d4f9d", 4611686018427387904L)) {
								PatchProxy.accessDispatch(new Object[0], tipFeeDialog, TipFeeDialogFragment.quickRedirect, false, "404a0684654c301816d5da41959d4f9d");
								return;
							}
							if (tipFeeDialog.tipEditText != null) {
								tipFeeDialog.tipEditText.requestFocus();
							}
							return;
						}
						// Moving focus to the root takes it away from any input field before
						// banner auto-play resumes.
						SendPreviewFragment.this.rootLayout.requestFocus();
						SendPreviewFragment.this.banner.start();
					}
				});
			}
			AnalyticsUtils.record("legwork_send_preview");
		}
		// Runs even when the page is not visible, so a recommend popup never stays open across a
		// resume.
		if (sendAddress != null) {
			sendAddress.closeRecommendPop(false);
		}
	}

	/**
	 * Null-safe check: a missing preview counts as not degraded.
	 */
	public static boolean isAddressDegrade(OrderPreviewBean orderPreviewBean) {
		if (PatchProxy.isSupport(new Object[]{orderPreviewBean}, (Object) null, patchRedirect, true, "820422b3a8e52f87e88698c1cd0efa25", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{orderPreviewBean}, (Object) null, patchRedirect, true, "820422b3a8e52f87e88698c1cd0efa25")).booleanValue();
		}
		return orderPreviewBean != null && orderPreviewBean.isAddressDegrade();
	}

	/**
	 * Turns null or empty input into "", so address parts can be concatenated without a literal
	 * "null".
	 */
	private String emptyIfNull(String str) {
		return PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "3ad23ac9160bd783ebdf335f4a8bbf71", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "3ad23ac9160bd783ebdf335f4a8bbf71") : TextUtils.isEmpty(str) ? "" : str;
	}

	/**
	 * Sends a view event under this page's fixed statistics id; mapAttach carries event fields and
	 * attachData the AB tags.
	 */
	void reportView(String event, Map<String, Object> mapAttach, Map<String, Object> attachData) {
		if (PatchProxy.isSupport(new Object[]{event, mapAttach, attachData}, this, patchRedirect, false, "80e0d0d3d1fd6871cf5ef9c32d8a840b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{event, mapAttach, attachData}, this, patchRedirect, false, "80e0d0d3d1fd6871cf5ef9c32d8a840b");
			return;
		}
		StatisticsReporter.reportView(this, event, mapAttach, "c_93snvsll", attachData);
	}

	/**
	 * Click counterpart of reportView, under the same page id.
	 */
	void reportClick(String event, Map<String, Object> mapAttach, Map<String, Object> attachData) {
		if (PatchProxy.isSupport(new Object[]{event, mapAttach, attachData}, this, patchRedirect, false, "8f51f0fd89b20015087b5b095023fe1c", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{event, mapAttach, attachData}, this, patchRedirect, false, "8f51f0fd89b20015087b5b095023fe1c");
			return;
		}
		StatisticsReporter.reportClick(this, event, "c_93snvsll", mapAttach, attachData);
	}

	/**
	 * Applies page-level data without a priced preview: the rider count, banners and
	 * direct-delivery availability with no time saving, and insurance enabled with no extra text.
	 * Null data is ignored.
	 */
	@Override
	public final void showPageData(HomeSendPageBean pageData) {
		if (PatchProxy.isSupport(new Object[]{pageData}, this, patchRedirect, false, "93957d3237f4750696375d94ac4147fb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{pageData}, this, patchRedirect, false, "93957d3237f4750696375d94ac4147fb");
			return;
		}
		if (pageData == null) {
			return;
		}
		updateRiderCount(pageData.nearbyRiderCounts);
		showBanners(pageData.newBanners);
		updateDirectDelivery(pageData.directDeliverySupport, 0L);
		if (sendOthers != null) {
			sendOthers.updateInsurance(true, "");
		}
		// Marks the page data as ready for the load-speed measurement; showPageOrderPreview
		// records the same step.
		speedMeterTask.recordStep("activity_data_ready").report();
	}

	/**
	 * Page data errors only show the server message; no state is rolled back.
	 */
	@Override
	public final void onPageDataError(int code, String message) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), message}, this, patchRedirect, false, "4752895da35f8cef763851304376324d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), message}, this, patchRedirect, false, "4752895da35f8cef763851304376324d");
			return;
		}
		ToastUtil.show(message);
	}

	/**
	 * Renders a preview response. The steps must run in this order: category data is filled before
	 * updateGoodsInfo, insurance and coupon before updateTotalAmount, and oneMoreSendOrder is read
	 * throughout and cleared at the end. A null response clears the price, distance and insurance
	 * shown on the page.
	 */
	@Override
	public final void showPageOrderPreview(OrderPreviewBean orderPreviewBean) {
		if (PatchProxy.isSupport(new Object[]{orderPreviewBean}, this, patchRedirect, false, "855181987008f68638d4afe8416a0818", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{orderPreviewBean}, this, patchRedirect, false, "855181987008f68638d4afe8416a0818");
			return;
		}
		// Ends the progress that requestPreview showed, whether or not the response is usable.
		hideProgress();
		this.previewBean = orderPreviewBean;
		if (this.sendAddress != null) {
			// The degrade listener wraps this exact response, so the address component judges
			// degradation from the latest preview.
			this.sendAddress.setAddressInfo(PatchProxy.isSupport(new Object[]{orderPreviewBean}, null, OrderPreviewChecker.patchRedirect, true, "973ffb8d44269f36b5dbf857e18984c9", 4611686018427387904L)
					? (HomeSendAddressView.AddressDegradeListener) PatchProxy.accessDispatch(new Object[]{orderPreviewBean}, null, OrderPreviewChecker.patchRedirect, true, "973ffb8d44269f36b5dbf857e18984c9")
					: new OrderPreviewChecker(orderPreviewBean));
			this.sendAddress.handleAddressDegrade();
		}
		// Categories and goods config are refreshed on every response, so the category dialog
		// always offers the latest server list.
		if (this.previewBean != null) {
			this.categoryWeight.sendCategories = this.previewBean.deliveryCategories;
			this.categoryWeight.goodsConfig = this.previewBean.goodsConfig;
		}

		// Without a repeat order, the goods of the user's last finished delivery prefill the
		// selection, but only while no category is chosen yet (type 0), so a user's own choice is
		// never overwritten.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bdf4a09ee59bbd5c837670d0fec17b82", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bdf4a09ee59bbd5c837670d0fec17b82");
		} else if (this.previewBean != null && this.previewBean.latestFinishedDeliveryOrder != null && this.previewBean.oneMoreSendOrder == null) {
			if (categoryWeight.selectedCategoryType == 0) {
				categoryWeight.selectedCategoryType = previewBean.latestFinishedDeliveryOrder.goodsType;
				categoryWeight.selectedCategoryName = previewBean.latestFinishedDeliveryOrder.goodsNames;
				categoryWeight.setPriceIfNeed(
						previewBean.latestFinishedDeliveryOrder.minGoodValue,
						previewBean.latestFinishedDeliveryOrder.maxGoodValue);
			}
		}

		// A repeat order prefills the form from that order: the recommended recipient when none is
		// set, goods, remark, and the direct-delivery tag.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "723e76ca53c9333ddcbb647407d057eb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "723e76ca53c9333ddcbb647407d057eb");
		} else if (this.previewBean != null && this.previewBean.oneMoreSendOrder != null) {
			// The recommended recipient fills only an empty recipient, so a recipient the user
			// already picked is kept.
			if (TextUtils.isEmpty(previewRequest.recipientAddress) && previewBean != null && previewBean.recommendRecipient != null) {
				setRecipient(previewBean.recommendRecipient.address, previewBean.recommendRecipient.houseNumber, previewBean.recommendRecipient.name, previewBean.recommendRecipient.phone, previewBean.recommendRecipient.lng, previewBean.recommendRecipient.lat, "");
			}
			if (categoryWeight.selectedCategoryType == 0) {
				// The repeat order's weight is parsed as a double and truncated to whole units,
				// for example "3.7" becomes 3; a non-numeric string throws here.
				categoryWeight.selectedWeight = (int) Double.valueOf(previewBean.oneMoreSendOrder.goodsWeight).doubleValue();
				categoryWeight.selectedCategoryType = previewBean.oneMoreSendOrder.goodsType;
				categoryWeight.selectedCategoryName = previewBean.oneMoreSendOrder.goodsNames;
				categoryWeight.setPriceIfNeed(
						previewBean.oneMoreSendOrder.minGoodValue,
						previewBean.oneMoreSendOrder.maxGoodValue);
			}
			if (sendOthers != null) {
				sendOthers.setRemarkInfo(previewBean.oneMoreSendOrder.remark);
				previewRequest.remark=previewBean.oneMoreSendOrder.remark;
			}
			// Restores direct delivery from the repeat order; onDirectDeliveryToggled sees the
			// still non-null oneMoreSendOrder and makes no extra request.
			if (this.previewBean.oneMoreSendOrder.businessTypeTag == 20) {
				previewRequest.businessTypeTag = 20;
				directDeliverySwitch.setChecked(true);
			}
		}

		// When the server disables value pricing, the value range is reset to 0 and -1 and the
		// insurance popup is closed.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f9eb07ab5eecfcc8fab19e688be7ec0d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f9eb07ab5eecfcc8fab19e688be7ec0d");
		} else if (this.categoryWeight.isPriceDegrade()) {
			this.categoryWeight.selectedMinGoodValue = 0;
			this.categoryWeight.selectedMaxGoodValue = -1;
			if (this.sendOthers != null) {
				this.sendOthers.closeInsurancePop(false);
			}
		}
		// Each preview carries the token that submission needs; a null preview clears it, and
		// onSubmitClick then requests a preview instead of submitting.
		this.previewRequest.orderToken = this.previewBean == null ? null : this.previewBean.orderToken;
		updateRiderCount(this.previewBean == null ? 0 : this.previewBean.nearbyRiderCounts);
		showBanners(this.previewBean == null ? null : this.previewBean.newBanners);
		handleRecommendSender();
		updateGoodsInfo();
		// Insurance is offered only when the preview does not degrade it. A value the user already
		// entered is copied into the new response's insurance before it is applied, so it survives
		// a requote.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "898e0b539e9f54db618f9bb8dcaa0e46", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "898e0b539e9f54db618f9bb8dcaa0e46");
		} else if (this.previewBean == null) {
			this.sendOthers.updateInsurance(false, "");
			applyGoodsInsurance((GoodsInsurance) null);
		} else {
			boolean insuranceSupport = !this.previewBean.isGoodsInsuranceDegrade();
			String insuranceExtraDesc = insuranceSupport && this.previewBean.goodsInsurance.insuranceDesc != null ? this.previewBean.goodsInsurance.insuranceDesc.popText : "";
			this.sendOthers.updateInsurance(insuranceSupport, insuranceExtraDesc);
			if (insuranceSupport && this.goodsInsurance != null) {
				this.previewBean.goodsInsurance.setActualGoodsValue(this.goodsInsurance.actualGoodsValue);
			}
			applyGoodsInsurance(this.previewBean.goodsInsurance);
		}
		// Coupon state must be refreshed before updateTotalAmount, which subtracts the coupon
		// amount.
		updateCoupon();

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "16db318678359b430878012acf2e8aab", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "16db318678359b430878012acf2e8aab");
		} else {
			// Distance is shown only when both address fields are filled; otherwise the default
			// placeholder text appears.
			if (!TextUtils.isEmpty(previewRequest.recipientAddress) && !TextUtils.isEmpty(previewRequest.fetchAddress) && this.previewBean != null) {
				this.sendSubmit.setDistance(getDistanceDisplay(this.previewBean.distance));
			} else {
				this.sendSubmit.setDistance(getString(R.string.legwork_send_default_distance));
			}
			if (this.previewBean != null && this.previewBean.estimateDeliveryTime > 0) {
				// estimateDeliveryTime is in seconds and is multiplied by 1000 for the formatter;
				// a value of 0 or less shows no time.
				setDeliveryTime(LegworkApp.getContext().getString(R.string.legwork_recipient_estimate_delivery_time, TimeFormatter.formatTime(this.previewBean.estimateDeliveryTime * 1000L)));
			} else {
				setDeliveryTime("");
			}
		}


		// The extra fee reason is shown only when the response marks an extra fee and gives a
		// non-empty reason; otherwise the hint is cleared.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0cb5c47e8115df4c0eadb842810906a8", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0cb5c47e8115df4c0eadb842810906a8");
		} else if (this.previewBean != null && this.previewBean.deliveryFeeView != null && this.previewBean.deliveryFeeView.hasExtraFee && !TextUtils.isEmpty(this.previewBean.deliveryFeeView.extraFeeReason)) {
			this.previewHint.setExtraFeeReason(this.previewBean.deliveryFeeView.extraFeeReason);
		} else {
			this.previewHint.setExtraFeeReason("");
		}

		// Runs after coupon and insurance are updated, so the total uses the current values.
		updateTotalAmount();

		// Only the first tip message is shown, as a toast.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "16ae6a5d41db858a6e672b1d9aca4d16", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "16ae6a5d41db858a6e672b1d9aca4d16");
		} else if (this.previewBean != null && this.previewBean.tipMessages != null && this.previewBean.tipMessages.size() > 0 && this.previewBean.tipMessages.get(0) != null) {
			ToastUtil.show(this.previewBean.tipMessages.get(0).message);
		}

		// This block and the next two run only on the first rendered preview and report whether
		// the address, goods type and coupon already had values; firstShow is then cleared.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19d0d084d44bcb6abf35dcd4a00880a4", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19d0d084d44bcb6abf35dcd4a00880a4");
		} else if (this.firstShow) {
			Map<String, Object> receiveStatsExtraData = new HashMap<>();
			receiveStatsExtraData.put("show_hasdefaultvalue", TextUtils.isEmpty(previewRequest.fetchAddress) ? 0 : 1);
			receiveStatsExtraData.put("add_recommend", this.previewBean != null && this.previewBean.recommendSender != null ? this.previewBean.recommendSender.rcmdLevel : 0);
			reportView("b_frq7ciji", receiveStatsExtraData, this.sendAddress.withAbTest(null));
		}


		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3dbbb3bacc7a8e678115bebcd742e712", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3dbbb3bacc7a8e678115bebcd742e712");
		} else if (this.firstShow) {
			Map<String, Object> goodsTypeStatsExtraData = new HashMap<>();
			goodsTypeStatsExtraData.put("show_hasdefaultvalue", CollectionUtils.isEmpty(previewRequest.goodTypes) || TextUtils.equals("0", previewRequest.goodTypes.get(0)) ? 0 : 1);
			reportView("b_jts9yj45", goodsTypeStatsExtraData, this.sendGoods.withAbTest(null));
		}

		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f3d2049ec0a96e9972fea63004c6dd7c", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f3d2049ec0a96e9972fea63004c6dd7c");
		} else if (this.firstShow) {
			Map<String, Object> couponSelectShowStatsExtraData = new HashMap<>();
			couponSelectShowStatsExtraData.put("show_hasdefaultvalue", TextUtils.isEmpty(previewRequest.couponViewId) ? 0 : 1);
			reportView("b_kuqbe6jg", couponSelectShowStatsExtraData, this.sendOthers.withAbTest(null));
		}
		this.firstShow = false;

		// Null-safe: without a preview, the direct-delivery row is hidden with no time saving.
		updateDirectDelivery(this.previewBean != null && this.previewBean.directDeliverySupport, this.previewBean == null ? 0L : this.previewBean.timeDecreased);

		// Reconciles the switch with the server's preference, but only for immediate pickups and
		// when no repeat order requested direct delivery. If the switch already matches the
		// preferred state, the tip is shown once and hidden 50 seconds later; if it differs, the
		// switch is moved to the preference until a prompt has been shown.
		if (PatchProxy.isSupport(new Object[]{orderPreviewBean}, this, patchRedirect, false, "af60e216057a3d73e6d096fb43732851", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{orderPreviewBean}, this, patchRedirect, false, "af60e216057a3d73e6d096fb43732851");
		} else if (orderPreviewBean != null && orderPreviewBean.directDeliverySupport && orderPreviewBean.directSendPrefer != null && previewRequest.pickupTime <= 0 && (orderPreviewBean.oneMoreSendOrder == null || orderPreviewBean.oneMoreSendOrder.businessTypeTag != 20)) {
			// directSendSwitch 1 means the server prefers direct delivery on and 0 off; here the
			// switch already matches that preference.
			if ((orderPreviewBean.directSendPrefer.directSendSwitch == 1 && directDeliverySwitch.isChecked()) || (orderPreviewBean.directSendPrefer.directSendSwitch == 0 && !directDeliverySwitch.isChecked())) {
				if (!directSendPromptShown && !directSendTipShown && !TextUtils.isEmpty(orderPreviewBean.directSendPrefer.tips)) {
					messageHandler.removeMessages(1);
					showDirectSendPrefer(true, orderPreviewBean.directSendPrefer.tips);
					// 50000 ms means the prompt disappears after 50 seconds unless another path
					// removes message 1 first.
					messageHandler.sendEmptyMessageDelayed(1, 50000L);
				} else {
					showDirectSendPrefer(false, null);
					messageHandler.removeMessages(1);
				}
			} else if (!directSendPromptShown) {
				// Sets the switch to the server's preference; any checked-change listener on the
				// switch runs as a result.
				directDeliverySwitch.setChecked(orderPreviewBean.directSendPrefer.directSendSwitch == 1);
			} else {
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
			}
		}
		// Clearing the repeat order after it has been applied keeps later code from treating this
		// response as a repeat order still being applied.
		if (this.previewBean != null) {
			this.previewBean.oneMoreSendOrder = null;
		}
		speedMeterTask.recordStep("activity_data_ready").report();
	}

	/**
	 * Reacts to server result codes after an action: the message is always toasted, then a
	 * code-specific rollback runs. Unlisted codes do nothing more.
	 */
	@Override
	public final void onPageAction(boolean showProgressDialog, int code, String message) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showProgressDialog ? (byte) 1 : (byte) 0), Integer.valueOf(code), message}, this, patchRedirect, false, "94ea1be95600afc605ab2e1b2a8c9e8d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showProgressDialog ? (byte) 1 : (byte) 0), Integer.valueOf(code), message}, this, patchRedirect, false, "94ea1be95600afc605ab2e1b2a8c9e8d");
			return;
		}
		hideProgress();
		ToastUtil.show(message);
		switch (code) {
			// Clears the sender address and hides the direct-send prompt, without a new preview;
			// 10316 below does the same for the recipient.
			case 10106:
				clearAddress(true);
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
				return;
			case 10309:
				requestPreview();
				return;
			// Drops the chosen coupon and recomputes the total before requesting a new quote.
			case 10310:
				clearCoupon();
				updateTotalAmount();
				requestPreview();
				return;
			case 10311:
				// An empty token makes the next request fetch a fresh one; onSubmitClick also
				// refuses to submit while it is empty.
				previewRequest.orderToken = "";
				requestPreview();
				return;
			case 10316:
				clearAddress(false);
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
				return;
			// These three codes turn direct delivery off and hide its prompt; 10364 also hides the
			// whole direct-delivery row and requests a new preview.
			case 10361:
			case 10362:
			case 10363:
				previewRequest.businessTypeTag = 0;
				directDeliverySwitch.setChecked(false);
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
				return;
			case 10364:
				previewRequest.businessTypeTag = 0;
				updateDirectDelivery(false, 0L);
				showDirectSendPrefer(false, null);
				messageHandler.removeMessages(1);
				requestPreview();
				return;
			// Both codes drop the applied insurance, which also zeroes its request fields, then
			// recompute the total and requote; 11103 only zeroes the request fields.
			case 11101:
			case 11102:
				applyGoodsInsurance((GoodsInsurance) null);
				updateTotalAmount();
				requestPreview();
				return;
			case 11103:
				setInsuranceParams(0, 0, "0");
				requestPreview();
				return;
			default:
				return;
		}
	}

	/**
	 * Handles a created order: reports it, stores its id, starts payment with request code 19 and
	 * marks the page as submitting. A null result only toasts that payment info could not be
	 * fetched.
	 */
	@Override
	public final void onSubmitDone(SubmitBean submitBean) {
		if (PatchProxy.isSupport(new Object[]{submitBean}, this, patchRedirect, false, "690ea0de3e38a8f8c46db0a2cbb01e7e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{submitBean}, this, patchRedirect, false, "690ea0de3e38a8f8c46db0a2cbb01e7e");
			return;
		}
		// A repeat-order activity gets result -1 (RESULT_OK) even when payment info is missing.
		if (isSendOneMore()) {
			getActivity().setResult(-1);
		}
		hideProgress();
		if (submitBean == null) {
			ToastUtil.show("获取支付信息失败");
			return;
		}
		Map<String, Object> mapAttachOrderCreate = new HashMap<>();
		if (!TextUtils.isEmpty(orderSource)) {
			mapAttachOrderCreate.put("order_source", orderSource);
		}
		mapAttachOrderCreate.put("businessType", 1);
		mapAttachOrderCreate.put("exc_pre", this.previewBean != null && this.previewBean.directSendPrefer != null ? this.previewBean.directSendPrefer.value : 0);
		mapAttachOrderCreate.put("tag_name", previewRequest != null && previewRequest.goodTypeNames != null && previewRequest.goodTypeNames.get(0) != null ? previewRequest.goodTypeNames.get(0) : "");
		mapAttachOrderCreate.put("address_newold", StatisticsReporter.getAddressNewOld(1, senderAddressIsNew, recipientAddressIsNew));
		// Recorded as 2 only when the recommended sender was used and the sender address is not
		// new; otherwise 0.
		mapAttachOrderCreate.put("is_suggest_address", sendAddress.useRecommendSender() && !senderAddressIsNew ? 2 : 0);
		StatisticsReporter.reportOrder(this, "b_1g6pweu2", "c_93snvsll", submitBean.orderViewId, mapAttachOrderCreate, ComponentIds.getExtraParams(null));
		orderViewId = submitBean.orderViewId;
		// The payment result comes back through onActivityResult with request code 19, where
		// orderViewId opens the detail page.
		PayUtils.startPay(this, 19, submitBean.payTradeNo, submitBean.payToken);
		AnalyticsUtils.record("legwork_send_submit");
		// A total between 0 and 1, such as 0.5, is recorded as an amount error along with the
		// order id.
		if (totalAmount < 1.0 && totalAmount >= 0.0) {
			AnalyticsUtils.recordError("legwork_send_order_amount_error", null, 15044, "帮送支付金额异常，订单id：" + orderViewId, null);
		}
		// Set after payment starts, so the onResume that follows the payment screen does not
		// requote.
		submitting = true;
	}

	/**
	 * Same rollbacks as onPageAction for most codes, plus 10009, which asks for agreement consent
	 * instead of showing a toast, and 10012, which only requotes. Here codes 10361 to 10363 switch
	 * direct delivery off without hiding the prompt.
	 */
	@Override
	public final void onPageCoupon(boolean showProgressDialog, int code, String message) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showProgressDialog ? (byte) 1 : (byte) 0), Integer.valueOf(code), message}, this, patchRedirect, false, "2af0661a7b4b82cc6a63c1daeb98e5b0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showProgressDialog ? (byte) 1 : (byte) 0), Integer.valueOf(code), message}, this, patchRedirect, false, "2af0661a7b4b82cc6a63c1daeb98e5b0");
			return;
		}
		hideProgress();
		if (code != 10009) {
			ToastUtil.show(message);
		}
		switch (code) {
			case 10009:
				// The user must accept the agreement before the order is submitted again, tagged
				// as coming from the agreement; refusing is only logged.
				AgreementDialogFragment dialog = AgreementDialogFragment.newInstance(1);
				dialog.agreementListener = new AgreementDialogFragment.AgreementListener() {
					public static ChangeQuickRedirect patchRedirect;

					@Override
					public final void onAgree(DialogFragment dialogFragment) {
						if (PatchProxy.isSupport(new Object[]{dialogFragment}, this, patchRedirect, false, "cb6b50c3e05afdc7b301337a9f2120c1", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[]{dialogFragment}, this, patchRedirect, false, "cb6b50c3e05afdc7b301337a9f2120c1");
							return;
						}
						SendPreviewFragment.this.submitOrder(PreviewRequest.SUBMIT_FROM_AGREEMENT);
					}

					@Override
					public final void onDisagree(DialogFragment dialogFragment) {
						if (PatchProxy.isSupport(new Object[]{dialogFragment}, this, patchRedirect, false, "8b389919c0391458e06c0d12783a3c98", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[]{dialogFragment}, this, patchRedirect, false, "8b389919c0391458e06c0d12783a3c98");
							return;
						}
						LogUtils3.info("send_preview", "用户不同意协议");
					}
				};
				// If the dialog cannot be shown, the order is submitted anyway, tagged with the
				// exception entrance, so the user is not stuck.
				try {
					dialog.show(getFragmentManager(), "AgreementDialogFragment");
					return;
				} catch (Exception e) {
					submitOrder(PreviewRequest.SUBMIT_FROM_EXCEPTION);
					LogUtils3.error("send_preview", "协议弹窗失败，触发兜底提单操作");
					return;
				}
			case 10012:
				requestPreview();
				return;
			case 10309:
				requestPreview();
				return;
			case 10310:
				clearCoupon();
				updateTotalAmount();
				requestPreview();
				return;
			case 10311:
				previewRequest.orderToken = "";
				requestPreview();
				return;
			case 10361:
			case 10362:
			case 10363:
				previewRequest.businessTypeTag = 0;
				directDeliverySwitch.setChecked(false);
				return;
			case 10364:
				previewRequest.businessTypeTag = 0;
				updateDirectDelivery(false, 0L);
				requestPreview();
				return;
			default:
				switch (code) {
					case 11101:
					case 11102:
						applyGoodsInsurance((GoodsInsurance) null);
						updateTotalAmount();
						requestPreview();
						return;
					case 11103:
						setInsuranceParams(0, 0, "0");
						requestPreview();
						return;
					default:
						return;
				}
		}
	}

	/**
	 * Applies results from the address pickers, the coupon picker and payment. Each branch needs
	 * result -1 (RESULT_OK) and non-null data, except payment, which records an error for any
	 * other result. Applying a new choice clears submitting.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false, "195b8e4f45fbd461e6ab2c365bb19730", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false, "195b8e4f45fbd461e6ab2c365bb19730");
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Sender picker result: the "position" extra holds the address id that delete
			// broadcasts match; a returned address also sets preview scene 2.
			case 20:
				if (resultCode == -1) {
					if(data==null){
						return;
					}
					UserAddress address = (UserAddress) BundleUtils.getSerializableExtra(data, "select_address");
					boolean isAddressChange = BundleUtils.getBooleanExtra(data, "is_address_change", false);
					// Without a "position" extra the previous id is kept; a default of 0 is used
					// only when the extra exists but cannot be read as a long.
					if (data.hasExtra("position")) {
						senderAddressId = BundleUtils.getLongExtra(data, "position", 0L);
					}
					if (isAddressChange) {
						senderAddressIsNew = true;
					}
					if (address != null) {
						setSender(address.address, address.houseNumber, address.name, address.phone, address.longitude, address.latitude, address.gender);
						senderLandLine = address.isLandLinePhone;
						previewRequest.deliveryPreviewScene = 2;
					}
					this.submitting = false;
					return;
				}
				return;
			// Recipient picker result: same as code 20, but the preview scene is not changed.
			case 21:
				if (resultCode == -1) {
					if(data==null){
						return;
					}
					UserAddress address = (UserAddress) BundleUtils.getSerializableExtra(data, "select_address");
					boolean isAddressChange = BundleUtils.getBooleanExtra(data, "is_address_change", false);
					if (data.hasExtra("position")) {
						recipientAddressId = BundleUtils.getLongExtra(data, "position", 0L);
					}
					if (isAddressChange) {
						recipientAddressIsNew = true;
					}
					if (address != null) {
						setRecipient(address.address, address.houseNumber, address.name, address.phone, address.longitude, address.latitude, address.gender);
						recipientLandLine = address.isLandLinePhone;
					}
					this.submitting = false;
					return;
				}
				return;
			// Sender result as JSON in "resultData", with an "address" object and an
			// "addressIsNew" flag. A missing flag throws inside the try, so the address is not
			// applied and submitting stays as it was.
			case 22:
				if (resultCode == -1) {
					if(data==null){
						return;
					}
					try {
						String jsonStr = BundleUtils.getStringExtra(data, "resultData");
						if (TextUtils.isEmpty(jsonStr)) {
							return;
						}
						JsonObject json = GsonFactory.createGson().fromJson(jsonStr, JsonObject.class);
						JsonElement addressElement = json.get("address");
						UserAddress address = GsonFactory.createGson().fromJson(addressElement, UserAddress.class);
						if (address != null) {
							senderAddressIsNew = json.get("addressIsNew").getAsBoolean();
							senderAddressId = address.id;
							setSender(address.address, address.houseNumber, address.name, address.phone, address.longitude, address.latitude, address.gender);
							previewRequest.deliveryPreviewScene = 2;
						}
						this.submitting = false;
					} catch (Exception e) {
						LogUtils3.error("send_preview", "解析MRN传递的参数错误 " + e.getLocalizedMessage());
					}
				}
				return;
			// Recipient counterpart of code 22, read from the same JSON fields.
			case 23:
				if (resultCode == -1) {
					if(data==null){
						return;
					}
					try {

						String jsonStr = BundleUtils.getStringExtra(data, "resultData");
						if (TextUtils.isEmpty(jsonStr)) {
							return;
						}
						JsonObject json = GsonFactory.createGson().fromJson(jsonStr, JsonObject.class);
						JsonElement addressElement = json.get("address");
						UserAddress address = GsonFactory.createGson().fromJson(addressElement, UserAddress.class);
						if (address != null) {
							recipientAddressIsNew = json.get("addressIsNew").getAsBoolean();
							recipientAddressId = address.id;
							setRecipient(address.address, address.houseNumber, address.name, address.phone, address.longitude, address.latitude, address.gender);
						}
						this.submitting = false;
					} catch (Exception e) {
						LogUtils3.error("send_preview", "REQUEST_CODE_CHOOSE_RECIPIENT_ADDRESS_MRN, 解析MRN传递的参数错误 " + e.getLocalizedMessage());
					}
				}
				return;
			// Coupon result: the id and amount come first from plain extras, then from the
			// "resultData" JSON when it parses. A null "resultData" becomes "", whose parse fails
			// and is logged, so the extras stay in effect.
			case 18:
				if (resultCode == -1) {
					if(data==null){
						return;
					}
					String couponId = BundleUtils.getStringExtra(data, "EXTRA_CHOSEN_COUPON_ID");
					double couponValue = data.getDoubleExtra("EXTRA_COUPON_VALUE", 0.0);
					String chosenCoupon = BundleUtils.getStringExtra(data, "resultData");
					try {
						JSONObject jsonObject = new JSONObject(chosenCoupon == null ? "" : chosenCoupon);
						couponId = jsonObject.optString("couponViewId");
						couponValue = jsonObject.optDouble("actualAmount");
					} catch (JSONException e) {
						LogUtils3.error("coupon", e);
					}
					// The chosen coupon is mirrored into the preview's coupon data, so
					// updateCoupon and updateTotalAmount see the new amount without a new quote.
					previewRequest.couponViewId = couponId;
					if (previewBean != null && previewBean.couponPreview != null) {
						previewBean.couponPreview.couponViewId = previewRequest.couponViewId;
						previewBean.couponPreview.amount = couponValue;
					}
					updateCoupon();
					updateTotalAmount();
					this.submitting = false;
					return;
				}
				return;
			// Payment succeeded: opens the order detail, then a repeat-order activity finishes,
			// and otherwise the form is reset for a new order. Any other payment result only
			// records a payment error.
			case 19:
				if (resultCode == -1) {
					this.submitting = false;
					this.returnedFromPay = true;
					// Open the order detail page
					startActivity(OrderDetailActivity.createIntent(getActivity(), orderViewId, 1));
					if (isSendOneMore()) {
						getActivity().finish();
						return;
					}
					if (feeDetailPopupRef != null && feeDetailPopupRef.get() != null && feeDetailPopupRef.get().isShowing()) {
						feeDetailPopupRef.get().dismiss();
						sendSubmit.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
					}
					// Read before the reset, because the reset unchecks the switch.
					final boolean isDirectSend = directDeliverySwitch.isChecked();
					if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8cdf57e96946027dec5b0707ceeadba5", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8cdf57e96946027dec5b0707ceeadba5");
					} else {
						// The reset swaps in a new request and selection, zeroes ids and the
						// total, and clears every component and prompt flag. Only insurance,
						// categories, banners and the rider count survive, copied into a fresh
						// OrderPreviewBean.
						orderViewId = null;
						// The presenter's field is assigned too, so presenter and fragment keep
						// sharing one request object.
						previewRequest = new PreviewRequest();
						((SendPreviewPresenter) presenter).previewRequest = previewRequest;
						categoryWeight = new CategoryWeightBean();
						if (goodsInsurance != null) {
							goodsInsurance.setActualGoodsValue(0);
						}
						senderAddressId = 0L;
						recipientAddressId = 0L;
						timeSlotIndex = 0;
						totalAmount = 0.0;
						if (previewBean != null) {
							OrderPreviewBean newPreviewBean = new OrderPreviewBean();
							newPreviewBean.goodsInsurance = previewBean.goodsInsurance;
							if (!newPreviewBean.isGoodsInsuranceDegrade()) {
								newPreviewBean.goodsInsurance.setActualGoodsValue(0);
							}
							newPreviewBean.deliveryCategories = previewBean.deliveryCategories;
							newPreviewBean.deliveryBanners = previewBean.deliveryBanners;
							newPreviewBean.nearbyRiderCounts = previewBean.nearbyRiderCounts;
							previewBean = newPreviewBean;
						}
						sendAddress.clearAddress();
						sendTime.setTimeDescription("立即取件");
						sendGoods.setGoodText("");
						sendOthers.clearOthers(previewBean != null && !previewBean.isGoodsInsuranceDegrade());
						sendSubmit.setDistance("");
						setDeliveryTime("");
						previewHint.setExtraFeeReason("");
						setTotalAmount("--", 12);
						directDeliverySwitch.setChecked(false);
						directSendPromptShown = false;
						directSendTipShown = false;
						senderAddressIsNew = false;
						recipientAddressIsNew = false;
						shownBannerIds.clear();
					}
					// A new preview is requested here only when direct delivery was off before the
					// reset.
					if (!isDirectSend) {
						requestPreview();
					}
					AnalyticsUtils.record("legwork_pay_success");
					AnalyticsUtils.record("legwork_send_complete_pay");
					return;
				}
				AnalyticsUtils.record("legwork_pay_error");
				return;
			default:
				return;
		}
	}

	/**
	 * Cancels pending prompt messages, ends the bus subscription and unregisters the delete
	 * receiver before the base class tears down. An unregister failure, for example when the
	 * receiver was never registered, is only logged.
	 */
	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a506f36077c72ccc82620280531239fa", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a506f36077c72ccc82620280531239fa");
			return;
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
			messageHandler = null;
		}
		if (busSubscription != null && !busSubscription.isUnsubscribed()) {
			busSubscription.unsubscribe();
		}
		try {
			Context context = getContext();
			if (context != null) {
				context.unregisterReceiver(deleteAddressReceiver);
			}
		} catch (Exception e) {
			LogUtils3.error("send_preview", "SendPreviewFragment onDestroy unregisterReceiver " + e.getLocalizedMessage());
		}
		super.onDestroy();
	}

	/**
	 * Reads the repeat-order id and order source from intent extras, then lets handleMrnUri
	 * override them from the intent's URI.
	 */
	private void handleIntent() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3296b26f531e313c3ff60f2ede112aa", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3296b26f531e313c3ff60f2ede112aa");
		} else {
			Intent transferIntent = getActivityIntent();
			if (transferIntent != null && transferIntent.hasExtra("one_more_order_id")) {
				previewRequest.oneMoreOrderId = BundleUtils.getLongExtra(transferIntent, "one_more_order_id", 0L);
				if (transferIntent.hasExtra("order_source")) {
					orderSource = BundleUtils.getStringExtra(transferIntent, "order_source");
				}
			}
			handleMrnUri();
			LogUtils3.info("send_preview", "to send one more order id " + previewRequest.oneMoreOrderId) ;
		}
	}

	/**
	 * Takes one_more_order_id from the URI query. Only a positive parsed id replaces the request's
	 * id and sets orderSource from the same URI, which may be null there; a non-numeric id is
	 * logged and ignored.
	 */
	private void handleMrnUri() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2969861020b9afb4389537d0ab1a981e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2969861020b9afb4389537d0ab1a981e");
		} else {
			Intent intent = getActivityIntent();
			if (intent != null && intent.getData() != null) {
				Uri uri = intent.getData();
				long oneMoreOrderId = 0;
				String temp = uri.getQueryParameter("one_more_order_id");
				if (!TextUtils.isEmpty(temp)) {
					try {
						oneMoreOrderId = Long.parseLong(temp);
					} catch (Exception ex) {
						LogUtils3.error("send_preview", "mrn one more order id error", ex);
					}
				}
				if (oneMoreOrderId > 0) {
					previewRequest.oneMoreOrderId = oneMoreOrderId;
					orderSource = uri.getQueryParameter("order_source");
				}
			}
		}
	}

	private void pageShown() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "70c8d6b2f6944be53c091917cee6bfb0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "70c8d6b2f6944be53c091917cee6bfb0");
		} else {
			StatisticsReporter.reportPageView(this, "c_93snvsll", getPageLab((Map) null));
		}
	}

	/**
	 * Uses a fixed UTC+8 offset instead of the device time zone, so the picked hour and minute map
	 * to the same instant on every device.
	 */
	void initPickupCalendar() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c2df06db5939b1058cfb4a8b615e3ff", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c2df06db5939b1058cfb4a8b615e3ff");
		} else {
			pickupCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		}
	}

	/**
	 * Reports the goods-row click, then requires login. Before the category list has arrived it
	 * requests a preview instead of opening the dialog. Otherwise it opens the category dialog on
	 * categoryWeight; confirming updates the goods info, and dismissing requotes unless a
	 * submission is pending.
	 */
	public final void onGoodsCategoryClick(View view) {
		if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "320e2a7fb6cac9f18ba1f26df04258e5", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "320e2a7fb6cac9f18ba1f26df04258e5");
			return;
		}
		Map<String, Object> goodsTypeStatsExtraData = new HashMap<>();
		goodsTypeStatsExtraData.put("click_hasvalue", CollectionUtils.isEmpty(previewRequest.goodTypes) || TextUtils.equals("0", previewRequest.goodTypes.get(0)) ? 0 : 1);
		reportClick("b_5kdeifmr", goodsTypeStatsExtraData, this.sendGoods.withAbTest(null));
		if (!checkLogin()) {
			return;
		}
		if (this.categoryWeight == null || this.categoryWeight.sendCategories == null || this.categoryWeight.sendCategories.size() == 0) {
			requestPreview();
			return;
		}
		//设置配置表价格相关信息
		if (previewBean != null && previewBean.commonConfig != null) {
			categoryWeight.maxPriceTips = previewBean.commonConfig.sendMaxPriceTips;
			categoryWeight.maxPriceTipsColor = previewBean.commonConfig.sendMaxPriceTipsColor;
		}
		CategoryWeightDialogFragment.show(getFragmentManager(), this.categoryWeight, new CategoryWeightDialogFragment.Listener() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public final void onConfirmed(CategoryWeightBean bean) {
				if (PatchProxy.isSupport(new Object[]{bean}, this, patchRedirect, false, "0f5547801fc1bf0af7fe2486580d9cbe", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{bean}, this, patchRedirect, false, "0f5547801fc1bf0af7fe2486580d9cbe");
					return;
				}
				// updateGoodsInfo returns true when type, weight or value range changed; only a
				// real change clears a pending submission.
				if (updateGoodsInfo() && submitting) {
					submitting = false;
				}
			}

			@Override
			public final void onDismissed() {
				if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a88f235035b29c4a7e93739cf71002b", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a88f235035b29c4a7e93739cf71002b");
					return;
				}
				// Closing the dialog while not submitting also closes the insurance popup and
				// requests a new preview with the current selection.
				if (!submitting) {
					sendOthers.closeInsurancePop(false);
					requestPreview();
				}
			}
		});
	}

	/**
	 * Reports the submit click with which fields are filled, requires login, then validates in
	 * order: order token, sender address, recipient address, goods type and value. Only when all
	 * pass are progress shown and the order submitted.
	 */
	public final void onSubmitClick(Map map, View view) {
		if (PatchProxy.isSupport(new Object[]{map, view}, this, patchRedirect, false, "218598c8bd5e56dd6787322805fba731", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{map, view}, this, patchRedirect, false, "218598c8bd5e56dd6787322805fba731");
			return;
		}
		HashMap<String, Object> submitStatsExtraData = new HashMap<>();
		submitStatsExtraData.put("sendadd_hasvalue", !TextUtils.isEmpty(previewRequest.fetchAddress) ? 1 : 0);
		submitStatsExtraData.put("recadd_hasvalue", !TextUtils.isEmpty(previewRequest.recipientAddress) ? 1 : 0);
		submitStatsExtraData.put("goodstype_hasvalue", previewRequest.goodTypes != null && previewRequest.goodTypes.size() != 0 && !"0".equals(previewRequest.goodTypes.get(0)) ? 1 : 0);
		reportClick("b_p3s0n5sk", submitStatsExtraData, map);
		if (checkLogin()) {
			// The first failing check wins: a missing token triggers a requote with no toast, and
			// missing addresses or goods each show their own toast.
			boolean canSubmit = false;
			if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "176db35cca47fd408d595fabb45fca6e", 4611686018427387904L)) {
				canSubmit = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "176db35cca47fd408d595fabb45fca6e")).booleanValue();
			} else if (TextUtils.isEmpty(previewRequest.orderToken)) {
				requestPreview();
			} else if (TextUtils.isEmpty(previewRequest.fetchAddress)) {
				ToastUtil.show(getString(R.string.legwork_fetch_address_tips));
			} else if (TextUtils.isEmpty(previewRequest.recipientAddress)) {
				ToastUtil.show(getString(R.string.legwork_recipient_address_tips));
			} else {
				// 0 means the goods selection is complete, 100 means it is not
				int goodsCheckResult;
				if (previewRequest.goodTypes != null && previewRequest.goodTypes.size() != 0 && !"0".equals(previewRequest.goodTypes.get(0))) {
					goodsCheckResult = 0;
				} else {
					goodsCheckResult = 100;
				}
				if (goodsCheckResult == 0) {
					// A chosen goods type also needs a valid value range, unless the server has
					// disabled value pricing.
					if (categoryWeight.isPriceDegrade() || CategoryWeightBean.isPriceValid(previewRequest.minGoodValue, previewRequest.maxGoodValue)) {
						goodsCheckResult = 0;
					} else {
						goodsCheckResult = 100;
					}
				}
				if (goodsCheckResult == 100) {
					ToastUtil.show(getString(R.string.legwork_good_category_tips));
				} else {
					canSubmit = true;
				}
			}
			if (canSubmit) {
				showProgress();
				submitOrder(PreviewRequest.SUBMIT_FROM_ORDER);
			}
		}
	}

	/**
	 * Recomputes the payable total from the preview fee, the tip, the insurance and an enabled,
	 * selected coupon. Without a positive fee it shows "--", disables the fee detail tap and
	 * zeroes both the total and the request fee.
	 */
	void updateTotalAmount() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1629e8c97faa4a23ad4f18dc9ce2ce8", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1629e8c97faa4a23ad4f18dc9ce2ce8");
			return;
		}
		if (sendSubmit == null) {
			return;
		}
		if (previewBean != null && previewBean.deliveryFeeView != null && previewBean.deliveryFeeView.totalAmount > 0.0) {
			sendSubmit.setTotalAmountClickable(true);
			// Example: fee 12.5 plus tip 3 plus insurance 2 gives 17.5; a 5 coupon brings it to
			// 12.5.
			totalAmount = previewBean.deliveryFeeView.totalAmount + previewRequest.tipFee + previewRequest.insuranceValue;
			if (previewBean.couponPreview != null && !previewBean.couponPreview.disable && !TextUtils.isEmpty(previewRequest.couponViewId)) {
				totalAmount -= previewBean.couponPreview.amount;
			}
			// A coupon larger than the rest clamps the total to 0 instead of showing a negative
			// amount.
			if (totalAmount < 0.0) {
				totalAmount = 0.0;
			}
			setTotalAmount(TextFormatUtils.formatDecimal(totalAmount), 20);
			// The request keeps the server fee alone, without tip, insurance or coupon.
			previewRequest.deliveryFee = previewBean.deliveryFeeView.totalAmount;
			return;
		}
		// The second argument to setTotalAmount is 20 when a real amount is shown and 12 for the
		// "--" placeholder.
		sendSubmit.setTotalAmountClickable(false);
		setTotalAmount("--", 12);
		previewRequest.deliveryFee = 0.0;
		totalAmount = 0.0;
	}

	/**
	 * Shows the direct-send prompt with the given text, or hides it when postReq is false or the
	 * text is empty. The view is inflated and added to rootLayout once, then only toggled; each
	 * showing is reported.
	 */
	public final void showDirectSendPrefer(boolean postReq, String prompt) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(postReq ? (byte) 1 : (byte) 0), prompt}, this, patchRedirect, false, "244515de2b56e1cdf2bf46ccfa2fe28d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(postReq ? (byte) 1 : (byte) 0), prompt}, this, patchRedirect, false, "244515de2b56e1cdf2bf46ccfa2fe28d");
			return;
		}
		if (!postReq || TextUtils.isEmpty(prompt)) {
			if (directSendPreferView != null) {
				directSendPreferView.setVisibility(View.GONE);
			}
		} else {
			// Inflated against scrollView for layout parameters but attached to rootLayout, so it
			// floats over the scrolled content.
			if (directSendPreferView == null) {
				directSendPreferView = LayoutInflater.from(LegworkApp.getContext()).inflate(R.layout.legwork_popup_direct_send_prefer, scrollView, false);
				rootLayout.addView(directSendPreferView);
			} else {
				directSendPreferView.setVisibility(View.VISIBLE);
			}
			TextView tvPrompt = (TextView) directSendPreferView.findViewById(R.id.content);
			// Keeps the text 63 dp narrower than the screen.
			tvPrompt.setMaxWidth(DisplayUtils.screenWidth - DisplayUtils.dp2px(63));
			directSendPreferView.findViewById(R.id.close).setOnClickListener(PreviewHideClickListener.create(this));
			tvPrompt.setText(prompt);
			// Positioning is posted, so it runs after the view has been laid out with the new
			// text.
			directSendPreferView.post(PositionLayoutRunnable.createRunnable(this));

			HashMap<String, Object> mapAttachPrompt = new HashMap<>();
			fillDirectSendParams(mapAttachPrompt);
			reportView("b_tgakgh1m", mapAttachPrompt, null);
		}
	}

	/**
	 * Adds business type, the first goods type name and the server's direct-send preference value
	 * to the given map and returns that same map.
	 */
	@NonNull
	Map<String, Object> fillDirectSendParams(Map<String, Object> mapAttach) {
		if (PatchProxy.isSupport(new Object[]{mapAttach}, this, patchRedirect, false, "7e46cc4977a0b8c06e5ebad94d690a1a", 4611686018427387904L)) {
			return (Map) PatchProxy.accessDispatch(new Object[]{mapAttach}, this, patchRedirect, false, "7e46cc4977a0b8c06e5ebad94d690a1a");
		}
		mapAttach.put("businessType", 1);
		mapAttach.put("tag_name", previewRequest != null && previewRequest.goodTypeNames != null && previewRequest.goodTypeNames.get(0) != null ? previewRequest.goodTypeNames.get(0) : "");
		mapAttach.put("exc_pre", this.previewBean != null && this.previewBean.directSendPrefer != null ? this.previewBean.directSendPrefer.value : 0);
		return mapAttach;
	}

	/**
	 * Shows the direct-delivery time tip with the given minute count, or hides it when isShow is
	 * false or the count is 0 or less. Like the prompt, the view is inflated once and then only
	 * toggled.
	 */
	private void showDirectDeliveryTips(boolean isShow, long timeDecreased) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0), Long.valueOf(timeDecreased)}, this, patchRedirect, false, "4761366f499c3240676ae981fb9380ba", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0), Long.valueOf(timeDecreased)}, this, patchRedirect, false, "4761366f499c3240676ae981fb9380ba");
			return;
		}
		if (!isShow || timeDecreased <= 0) {
			if (directDeliveryTipView != null) {
				directDeliveryTipView.setVisibility(View.GONE);
			}
		} else {
			if (directDeliveryTipView == null) {
				directDeliveryTipView = LayoutInflater.from(LegworkApp.getContext()).inflate(R.layout.legwork_direct_delivery_tips, rootLayout, false);
				rootLayout.addView(directDeliveryTipView);
			} else {
				directDeliveryTipView.setVisibility(View.VISIBLE);
			}
			TextView tvPrompt = (TextView) directDeliveryTipView.findViewById(R.id.legwork_direct_delivery_tips);
			tvPrompt.setText(getString(R.string.legwork_direct_deliver_tips_time, timeDecreased));
			directDeliveryTipView.post(OffsetLayoutRunnable.createRunnable(this));
		}
	}

	/**
	 * Shows or hides the direct-delivery row, writes the time saving in minutes, mirrors the tip
	 * while the switch is on, and loads the row icon from the current preview's config URL.
	 */
	private void updateDirectDelivery(boolean isSupport, long timeDecreased) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isSupport ? (byte) 1 : (byte) 0), Long.valueOf(timeDecreased)}, this, patchRedirect, false, "a45f89876394c7806e82e3f614fbcff5", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isSupport ? (byte) 1 : (byte) 0), Long.valueOf(timeDecreased)}, this, patchRedirect, false, "a45f89876394c7806e82e3f614fbcff5");
			return;
		}
		// The row's exposure is reported only when it goes from hidden to shown, not on every
		// refresh.
		if (this.directDeliveryLayout.getVisibility() == View.GONE && isSupport) {
			Map<String, Object> mapAttach = new HashMap<>();
			mapAttach.put("businessType", 1);
			reportView("b_t5a0oz88", mapAttach, null);
		}
		this.directDeliveryLayout.setVisibility(isSupport ? View.VISIBLE : View.GONE);
		// Seconds rounded up to whole minutes
		long degreesTime = (timeDecreased + 60 - 1) / 60;
		// Example: 61 seconds gives (61 + 59) / 60 = 2 minutes; 0 seconds gives 0, and the text is
		// cleared.
		if (degreesTime > 0) {
			this.timeDecreasedText.setText(getString(R.string.legwork_direct_deliver_degrees_time, degreesTime));
		} else {
			this.timeDecreasedText.setText("");
		}
		// The tip is updated only while the switch is on; when it is off, any tip already shown
		// stays as it is.
		if (this.directDeliverySwitch.isChecked()) {
			showDirectDeliveryTips(isSupport, degreesTime);
		}
		// The URL comes from the stored previewBean, not from the caller's data; with no URL the
		// icon keeps whatever image it had.
		String url = null;
		if (previewBean != null && previewBean.commonConfig != null) {
			url = previewBean.commonConfig.directDeliveryUrl;
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// onError() puts the bundled direct-delivery drawable in place; onSuccess() does nothing.
		Picasso.with(getContext()).load(url).into(directDeliveryIcon, new Callback() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public final void onSuccess() {
			}

			@Override
			public final void onError() {
				if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ce31af9042d0228f572d237a27a72dee", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ce31af9042d0228f572d237a27a72dee");
					return;
				}
				SendPreviewFragment.this.directDeliveryIcon.setImageResource(R.drawable.legwork_direct_delivery_icon);
			}
		});
	}

	/**
	 * Replaces the banner pager with at most the first eight items. A null or empty list leaves
	 * the current pager, including the placeholder, as it is. Each banner's exposure is reported
	 * once, and clicks open the banner URL.
	 */
	private void showBanners(List<BannerItem> list) {
		if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "87930b510541b7e65bf23d1d27ecdef1", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "87930b510541b7e65bf23d1d27ecdef1");
			return;
		}
		if (list != null && !list.isEmpty()) {
			List<BannerItem> pagerList = new ArrayList<>();
			if (list.size() > 8) {
				pagerList.addAll(list.subList(0, 8));
			} else {
				pagerList.addAll(list);
			}
			banner.initPager(pagerList, new BannerComponent.BannerActionListener() {
				public static ChangeQuickRedirect patchRedirect;
				public Map<String, Object> commonParams = SendPreviewFragment.this.banner.withAbTest(null);

				@Override
				public final void onBannerSelected(BannerItem bannerItem) {
					if (PatchProxy.isSupport(new Object[]{bannerItem}, this, patchRedirect, false, "abc10c1c8279fd86d668e09dbbd181d3", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[]{bannerItem}, this, patchRedirect, false, "abc10c1c8279fd86d668e09dbbd181d3");
						return;
					}
					// shownBannerIds outlives this listener, so a banner seen in an earlier pager
					// is not reported again after a requote.
					if (!shownBannerIds.contains(Integer.valueOf(bannerItem.bannerid))) {
						shownBannerIds.add(Integer.valueOf(bannerItem.bannerid));
						Map<String, Object> exts = new HashMap<>();
						StatisticsReporter.addCommonParams(exts);
						exts.put("businessType", 1);
						exts.put("banner_id", Integer.valueOf(bannerItem.bannerid));
						reportView("b_iwlesfpy", exts, commonParams);
					}
				}

				@Override
				public final void onBannerClicked(BannerItem bannerItem) {
					if (PatchProxy.isSupport(new Object[]{bannerItem}, this, patchRedirect, false, "bf94ac62a17aff62f436e5d443b39633", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[]{bannerItem}, this, patchRedirect, false, "bf94ac62a17aff62f436e5d443b39633");
						return;
					}
					// Banners without a URL do nothing on click and send no click report.
					if (bannerItem != null && !TextUtils.isEmpty(bannerItem.url)) {
						UrlNavigator.open(SendPreviewFragment.this.getActivity(), bannerItem.url);
						Map<String, Object> exts = new HashMap<>();
						StatisticsReporter.addCommonParams(exts);
						exts.put("businessType", 1);
						exts.put("banner_id", Integer.valueOf(bannerItem.bannerid));
						reportClick("b_noyyxnml", exts, commonParams);
					}
				}
			});
		}
	}

	/**
	 * Stores the entrance constant in the request before delegating, so the presenter's submission
	 * carries how it was triggered.
	 */
	private void submitOrder(int submitFrom) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(submitFrom)}, this, patchRedirect, false, "fa554aae14ae7cbcbaed1a5f476dc19f", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(submitFrom)}, this, patchRedirect, false, "fa554aae14ae7cbcbaed1a5f476dc19f");
			return;
		}
		previewRequest.submitEntrance = submitFrom;
		//根据提单来源提单
		((SendPreviewPresenter) this.presenter).submitOrder();
	}

	/**
	 * Copies the category selection into the request and the goods row, and returns whether type,
	 * weight or value range changed. The type and name lists are rebuilt to hold exactly one
	 * entry.
	 */
	private boolean updateGoodsInfo() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9ab0058d74848192ab5a0376f811316", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9ab0058d74848192ab5a0376f811316")).booleanValue();
		}
		String previousType = null;
		if (previewRequest.goodTypes == null) {
			previewRequest.goodTypes = new ArrayList<>();
		} else {
			if (previewRequest.goodTypes.size() > 0) {
				previousType = previewRequest.goodTypes.get(0);
			}
			previewRequest.goodTypes.clear();
		}
		// An unselected category has type 0, which is stored as "0"; onSubmitClick treats "0" as
		// no goods chosen.
		String catType = String.valueOf(this.categoryWeight.selectedCategoryType);
		previewRequest.goodTypes.add(catType);
		boolean isGoodTypeChanged = !TextUtils.equals(catType, previousType);
		if (previewRequest.goodTypeNames == null) {
			previewRequest.goodTypeNames = new ArrayList<>();
		} else {
			previewRequest.goodTypeNames.clear();
		}
		previewRequest.goodTypeNames.add(this.categoryWeight.selectedCategoryName);
		// A weight or value change counts as a change even when the type stays the same.
		if (previewRequest.goodWeight != this.categoryWeight.selectedWeight) {
			isGoodTypeChanged = true;
		}
		previewRequest.goodWeight = this.categoryWeight.selectedWeight;
		// Example: weight 3 shows "小于5公斤" (less than 5 kg); weight 8 shows "8公斤".
		String weightDisplay = this.categoryWeight.selectedWeight < 5 ? "小于5公斤" : this.categoryWeight.selectedWeight + "公斤";
		if (previewRequest.minGoodValue != this.categoryWeight.selectedMinGoodValue || previewRequest.maxGoodValue != this.categoryWeight.selectedMaxGoodValue) {
			isGoodTypeChanged = true;
		}
		previewRequest.minGoodValue = this.categoryWeight.selectedMinGoodValue;
		previewRequest.maxGoodValue = this.categoryWeight.selectedMaxGoodValue;
		String priceDisplay = CategoryWeightBean.getPriceDescription(categoryWeight.selectedMinGoodValue, categoryWeight.selectedMaxGoodValue);
		if (!TextUtils.isEmpty(priceDisplay)) {
			priceDisplay = priceDisplay + "、 ";
		}
		// The row stays blank without a category name, or when value pricing is active but no
		// value is chosen; otherwise it reads name, value and weight, separated by "、".
		if (TextUtils.isEmpty(this.categoryWeight.selectedCategoryName)) {
			this.sendGoods.setGoodText("");
		} else if (!this.categoryWeight.isPriceDegrade() && TextUtils.isEmpty(priceDisplay)) {
			this.sendGoods.setGoodText("");
		} else {
			this.sendGoods.setGoodText(this.categoryWeight.selectedCategoryName + "、" + priceDisplay + weightDisplay);
		}
		return isGoodTypeChanged;
	}

	/**
	 * Stores the sender in the request with the address and house number kept apart, then shows
	 * them joined in the address component and closes the recommend popup. The request is updated
	 * even when the component is missing.
	 */
	private void setSender(String fetchAddress, String fetchHouseNumber, String sendname, String senderPhone, int fetchLongitude, int fetchLatitude, String fetchGender) {
		String displayPhone;
		if (PatchProxy.isSupport(new Object[]{fetchAddress, fetchHouseNumber, sendname, senderPhone, Integer.valueOf(fetchLongitude), Integer.valueOf(fetchLatitude), fetchGender}, this, patchRedirect, false, "0e3c306f2d51e3e5549077a49e97cabc", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{fetchAddress, fetchHouseNumber, sendname, senderPhone, Integer.valueOf(fetchLongitude), Integer.valueOf(fetchLatitude), fetchGender}, this, patchRedirect, false, "0e3c306f2d51e3e5549077a49e97cabc");
			return;
		}
		String fetchTpAddress = emptyIfNull(fetchAddress);
		String fetchHouseNum = emptyIfNull(fetchHouseNumber);
		if (this.previewRequest != null) {
			this.previewRequest.senderName = sendname;
			this.previewRequest.senderPhone = senderPhone;
			this.previewRequest.fetchAddress = fetchTpAddress;
			this.previewRequest.fetchHouseNumber = fetchHouseNum;
			this.previewRequest.fetchLongitude = fetchLongitude;
			this.previewRequest.fetchLatitude = fetchLatitude;
			this.previewRequest.fetchGender = fetchGender;
		}
		if (this.sendAddress == null) {
			return;
		}
		// Display only: address and house number are joined without a separator; the request keeps
		// the two parts separate.
		fetchAddress = fetchTpAddress + fetchHouseNum;
		if (TextUtils.isEmpty(senderPhone)) {
			displayPhone = senderPhone;
		} else {
			// Commas in the phone are shown as "转" (extension); the request keeps the raw phone.
			displayPhone = senderPhone.replace(",", "转");
		}
		OrderAddress sender = new OrderAddress();
		sender.address = fetchAddress;
		sender.phone = displayPhone;
		sender.name = sendname;
		this.sendAddress.updateSender(sender);
		this.sendAddress.closeRecommendPop(true);
	}

	/**
	 * Recipient counterpart of setSender: the component is updated first, then the request, and
	 * the recommend popup is left alone.
	 */
	private void setRecipient(String recipientAddress, String recipientHouseNumber, String recipientName, String recipientPhone, int recipientLongitude, int recipientLatitude, String recipientGender) {
		String displayPhone;
		if (PatchProxy.isSupport(new Object[]{recipientAddress, recipientHouseNumber, recipientName, recipientPhone, Integer.valueOf(recipientLongitude), Integer.valueOf(recipientLatitude), recipientGender}, this, patchRedirect, false, "198c8dfd6e50713ddf61c196bc514456", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{recipientAddress, recipientHouseNumber, recipientName, recipientPhone, Integer.valueOf(recipientLongitude), Integer.valueOf(recipientLatitude), recipientGender}, this, patchRedirect, false, "198c8dfd6e50713ddf61c196bc514456");
			return;
		}
		String recipientTpAddress = emptyIfNull(recipientAddress);
		String recipientHouseNum = emptyIfNull(recipientHouseNumber);
		recipientAddress = recipientTpAddress + recipientHouseNum;
		if (TextUtils.isEmpty(recipientPhone)) {
			// An empty recipient phone is displayed as null, whereas the sender branch passes the
			// empty value through.
			displayPhone = null;
		} else {
			displayPhone = recipientPhone.replace(",", "转");
		}
		OrderAddress recipient = new OrderAddress();
		recipient.address = recipientAddress;
		recipient.phone = displayPhone;
		recipient.name = recipientName;
		if (this.sendAddress != null) {
			this.sendAddress.updateRecipient(recipient);
		}
		if (this.previewRequest == null) {
			return;
		}
		this.previewRequest.recipientAddress = recipientTpAddress;
		this.previewRequest.recipientHouseNumber = recipientHouseNum;
		this.previewRequest.recipientName = recipientName;
		this.previewRequest.recipientPhone = recipientPhone;
		this.previewRequest.recipientLongitude = recipientLongitude;
		this.previewRequest.recipientLatitude = recipientLatitude;
		this.previewRequest.recipientGender = recipientGender;
	}

	/**
	 * Clears one side's id, new flag and fields through setSender or setRecipient. Clearing the
	 * sender also resets the preview scene to 0; clearing the recipient leaves it unchanged.
	 */
	void clearAddress(boolean fromSender) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(fromSender ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "54c6ef9fc6a886264a02d2bf815bd23a", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(fromSender ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "54c6ef9fc6a886264a02d2bf815bd23a");
			return;
		}
		if (fromSender) {
			this.senderAddressId = 0L;
			this.senderAddressIsNew = false;
			setSender("", "", "", "", 0, 0, "");
			if (this.previewRequest != null) {
				this.previewRequest.deliveryPreviewScene = 0;
				return;
			}
			return;
		}
		this.recipientAddressId = 0L;
		this.recipientAddressIsNew = false;
		setRecipient("", "", "", "", 0, 0, "");
	}

	/**
	 * Does nothing until the presenter exists. The progress shown here is hidden by
	 * showPageOrderPreview or by the error callbacks.
	 */
	void requestPreview() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "175409deb3077b7c32ad67dad85cf86e", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "175409deb3077b7c32ad67dad85cf86e");
		} else if (presenter == null) {
		} else {
			showProgress();
			((SendPreviewPresenter) this.presenter).requestPreview();
		}
	}

	/**
	 * Offers the server's recommended sender when no sender is set. It is applied directly once
	 * the recommend popup has been shown or for a repeat order; otherwise the popup is shown. With
	 * a sender already set, or no recommendation, the popup is closed.
	 */
	private void handleRecommendSender() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dcfdd8658c747a5bbf3e67b358efd026", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dcfdd8658c747a5bbf3e67b358efd026");
		} else if (this.sendAddress == null) {
		} else {
			if (TextUtils.isEmpty(previewRequest.fetchAddress) && this.previewBean != null && this.previewBean.recommendSender != null) {
				// The id and landline flag are copied as well, so a later delete broadcast for
				// that address clears it.
				if (this.sendAddress.hasRecommendPopShowed() || this.previewBean.oneMoreSendOrder != null) {
					setSender(this.previewBean.recommendSender.address, this.previewBean.recommendSender.houseNumber, this.previewBean.recommendSender.name, this.previewBean.recommendSender.phone, this.previewBean.recommendSender.lng, this.previewBean.recommendSender.lat, "");
					this.senderAddressId = this.previewBean.recommendSender.id;
					this.senderLandLine = this.previewBean.recommendSender.isLandLinePhone;
				} else {
					OrderAddress address = new OrderAddress();
					address.address = this.previewBean.recommendSender.address;
					address.name = this.previewBean.recommendSender.name;
					address.phone = this.previewBean.recommendSender.phone;
					address.houseNumber = this.previewBean.recommendSender.houseNumber;

					// Accepting reruns this method, which applies the address only if the
					// component now reports the popup as shown, and then sets scene 2 and
					// requotes.
					this.sendAddress.showRecommendPop(address, this.rootLayout, new HomeSendAddressView.RecommendPopCallback() {
						public static ChangeQuickRedirect patchRedirect;
						public Map<String, Object> commonParams = SendPreviewFragment.this.sendAddress.withAbTest(null);

						@Override
						public final void onShown() {
							if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "821094323de1ce8d51f2a34794c3749f", 4611686018427387904L)) {
								PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "821094323de1ce8d51f2a34794c3749f");
							} else {
								reportView("b_ezg0ugnr", null, commonParams);
							}
						}

						@Override
						public final void onRecommendAccepted() {
							if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4862e410d7027cb9992e1dee5674efc8", 4611686018427387904L)) {
								PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4862e410d7027cb9992e1dee5674efc8");
							} else {
								handleRecommendSender();
								if (previewRequest != null) {
									previewRequest.deliveryPreviewScene = 2;
								}
								reportClick("b_j7bcrex4", null, commonParams);
								AnalyticsUtils.record("legwork_send_recommend_address_use");
								requestPreview();
							}
						}

						@Override
						public final void onRecommendClosed() {
							if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17a034741e1e7ef647a3d6a431d53c2f", 4611686018427387904L)) {
								PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17a034741e1e7ef647a3d6a431d53c2f");
							} else {
								reportClick("b_9g6jnkx2", null, commonParams);
							}
						}
					});
					return;
				}
				return;
			}
			this.sendAddress.closeRecommendPop(true);
		}
	}

	/**
	 * Empties the coupon id in the request and zeroes the preview's coupon amount, so the next
	 * total has no discount.
	 */
	private void clearCoupon() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9cb5a44dcf5e09e7394eefbcca1d8865", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9cb5a44dcf5e09e7394eefbcca1d8865");
			return;
		}
		this.previewRequest.couponViewId = "";
		if (this.previewBean != null && this.previewBean.couponPreview != null) {
			this.previewBean.couponPreview.couponViewId = this.previewRequest.couponViewId;
			this.previewBean.couponPreview.amount = 0.0;
		}
		updateCoupon();
	}

	/**
	 * The request's coupon id is replaced by whatever the extras component returns for the current
	 * coupon data, which may differ from the id set before.
	 */
	private void updateCoupon() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "623a5ca0d2aed29954c14ccd8f2f2979", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "623a5ca0d2aed29954c14ccd8f2f2979");
		} else if (this.sendOthers != null) {
			CouponPreviewBean couponPreviewBean = this.previewBean == null ? null : this.previewBean.couponPreview;
			previewRequest.couponViewId = this.sendOthers.updateCoupon(couponPreviewBean);
		}
	}

	/**
	 * A count of 0 shows the "no riders" text; any other count is formatted into the rider string.
	 */
	private void updateRiderCount(int count) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, patchRedirect, false, "5e63ff089e7b7175233bfa929c2a5c78", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, patchRedirect, false, "5e63ff089e7b7175233bfa929c2a5c78");
			return;
		}
		if (count == 0) {
			this.nearbyRider.setRiderDescription(getResources().getString(R.string.legwork_near_rider_none));
		} else {
			this.nearbyRider.setRiderDescription(getResources().getString(R.string.legwork_near_rider_n, count));
		}
	}

	private void setDeliveryTime(String time) {
		if (PatchProxy.isSupport(new Object[]{time}, this, patchRedirect, false, "7b7ff0851e0559a7c71776f9571332a4", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{time}, this, patchRedirect, false, "7b7ff0851e0559a7c71776f9571332a4");
		} else if (this.sendTime == null) {
		} else {
			this.sendTime.setDeliveryTime(time);
		}
	}

	/**
	 * Forwards the text and size to the submit bar; sendSubmit must already exist.
	 */
	private void setTotalAmount(String amount, int size) {
		if (PatchProxy.isSupport(new Object[]{amount, Integer.valueOf(size)}, this, patchRedirect, false, "2ce314c0567632ba84922aa1368e0093", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{amount, Integer.valueOf(size)}, this, patchRedirect, false, "2ce314c0567632ba84922aa1368e0093");
		} else {
			this.sendSubmit.setTotalAmount(amount, size);
		}
	}

	/**
	 * Applies insurance to the component and the request, or clears it when given null. When both
	 * the argument and the stored value are null, nothing happens; a null argument zeroes the
	 * request fields but leaves the component as it is.
	 */
	void applyGoodsInsurance(@Nullable GoodsInsurance insurance) {
		if (PatchProxy.isSupport(new Object[]{insurance}, this, patchRedirect, false, "0a4f5de899bfae57f5aa0db4768ae4b5", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{insurance}, this, patchRedirect, false, "0a4f5de899bfae57f5aa0db4768ae4b5");
		} else if (insurance != null || this.goodsInsurance != null) {
			this.goodsInsurance = insurance;
			if (this.goodsInsurance == null) {
				setInsuranceParams(0, 0, "0");
				return;
			}
			this.sendOthers.setInsurance(this.goodsInsurance);
			setInsuranceParams(this.goodsInsurance.actualGoodsValue, this.goodsInsurance.insuranceValue, this.goodsInsurance.insuranceId);
		}
	}

	/**
	 * Writes the user's declared value, the insurance fee and the insurance id into the request;
	 * updateTotalAmount adds insuranceValue to the total.
	 */
	private void setInsuranceParams(int userInsurancePrice, int insuranceValue, String userInsuranceIds) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(userInsurancePrice), Integer.valueOf(insuranceValue), userInsuranceIds}, this, patchRedirect, false, "4ae68d2d607f59addc6bd78d9be99514", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(userInsurancePrice), Integer.valueOf(insuranceValue), userInsuranceIds}, this, patchRedirect, false, "4ae68d2d607f59addc6bd78d9be99514");
		} else if (this.previewRequest != null) {
			this.previewRequest.userInsurancePrice = userInsurancePrice;
			this.previewRequest.insuranceValue = insuranceValue;
			this.previewRequest.userInsuranceId = userInsuranceIds;
		}
	}

	/**
	 * Starts the login flow when logged out and returns false, so callers stop; the caller is not
	 * resumed after login.
	 */
	boolean checkLogin() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85b63cecd67ee96d9e7469f4242cf127", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85b63cecd67ee96d9e7469f4242cf127")).booleanValue();
		}
		boolean hasLogin = LoginHelper.getInstance().isLogin();
		if (!hasLogin) {
			LoginHelper.getInstance().login(getActivity());
		}
		return hasLogin;
	}

	/**
	 * Builds an address support check for the given side. Type 1 sends only the recipient
	 * coordinates, type 2 only the fetch coordinates, and any other type leaves the coordinates
	 * unset. The business tag is forwarded only when it is 20.
	 */
	CheckSupportBean buildCheckSupportBean(int addressType) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(addressType)}, this, patchRedirect, false, "765059b4cd14a557d1b940181e981319", 4611686018427387904L)) {
			return (CheckSupportBean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(addressType)}, this, patchRedirect, false, "765059b4cd14a557d1b940181e981319");
		}
		CheckSupportBean bean = new CheckSupportBean();
		bean.addressType = addressType;
		bean.businessType = 1;
		bean.isAddressDegrade = PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13cc7f5fabde23185e7b45b98201d729", 4611686018427387904L)
				? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13cc7f5fabde23185e7b45b98201d729")).booleanValue()
				: previewBean != null && previewBean.isAddressDegrade();

		if (previewRequest != null) {
			if (addressType == 1) {
				bean.fetchLatitude = 0;
				bean.fetchLongitude = 0;
				bean.recipientLatitude = previewRequest.recipientLatitude;
				bean.recipientLongitude = previewRequest.recipientLongitude;
			} else if (addressType == 2) {
				bean.fetchLatitude = previewRequest.fetchLatitude;
				bean.fetchLongitude = previewRequest.fetchLongitude;
				bean.recipientLatitude = 0;
				bean.recipientLongitude = 0;
			}
			if (previewRequest.businessTypeTag != 20) {
				bean.businessTypeTag = 0;
			} else {
				bean.businessTypeTag = previewRequest.businessTypeTag;
			}
		} else {
			bean.fetchLongitude = 0;
			bean.fetchLatitude = 0;
			bean.recipientLongitude = 0;
			bean.recipientLatitude = 0;
			bean.businessTypeTag = 0;
		}
		return bean;
	}

	/**
	 * Formats meters for display. Below 1000 it shows whole meters, with 0 or less shown as 1.
	 * From 1000 up it shows kilometers with at most one decimal and drops a trailing ".0".
	 */
	private String getDistanceDisplay(int distance) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(distance)}, this, patchRedirect, false, "7ff546079280c63283620d037032df31", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(distance)}, this, patchRedirect, false, "7ff546079280c63283620d037032df31");
		}
		StringBuilder sb = new StringBuilder();
		if (distance < 1000) {
			if (distance <= 0) {
				distance = 1;
			}
			sb.append(distance);
			sb.append("米");
		} else {
			double km = ((double) distance) / 1000.0;
			// Example: 2000 gives 2.0, an exact whole number, printed as "2公里".
			if (km % 1.0d == 0.0d) {
				sb.append((long) km);
			} else {
				String temp = String.format("%.1f", Double.valueOf(km));
				// Example: 2040 formats to "2.0", so the last two characters are cut and "2公里" is
				// shown; 1500 stays "1.5公里".
				if ('0' == temp.charAt(temp.length() - 1)) {
					sb.append(temp.substring(0, temp.length() - 2));
				} else {
					sb.append(temp);
				}
			}
			sb.append("公里");
		}
		return sb.toString();
	}

	/**
	 * True only when the host activity is ToSendOneMoreActivity.
	 */
	private boolean isSendOneMore() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bd9e5358afc3ca8f7981ae2acf8201b6", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bd9e5358afc3ca8f7981ae2acf8201b6")).booleanValue();
		}
		return (getActivity() == null || !(getActivity() instanceof ToSendOneMoreActivity)) ? false : true;
	}


	/**
	 * Handler that reaches the fragment only through a weak reference, so a delayed prompt-hide
	 * message does not keep a destroyed fragment in memory.
	 */
	public static final class PreviewHandler extends Handler {
		public static ChangeQuickRedirect patchRedirect;
		public WeakReference<SendPreviewFragment> fragmentRef;

		public PreviewHandler(SendPreviewFragment fragment) {
			if (PatchProxy.isSupport(new Object[]{fragment}, this, patchRedirect, false, "95af1aef28b4ea43a73b1253e4ef9590", 6917529027641081856L)) {
				PatchProxy.accessDispatch(new Object[]{fragment}, this, patchRedirect, false, "95af1aef28b4ea43a73b1253e4ef9590");
				return;
			}
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public final void handleMessage(Message msg) {
			if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "34d9ef07ec1d4c5b2f5919c745b596da", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "34d9ef07ec1d4c5b2f5919c745b596da");
				return;
			}
			// Only what code 1 is handled; it hides the direct-send prompt if the fragment still
			// exists.
			if (msg.what == 1 && this.fragmentRef != null) {
				SendPreviewFragment fragment = this.fragmentRef.get();
				if (fragment != null) {
					fragment.showDirectSendPrefer(false, null);
				}
			}
		}
	}
}
