/*
 * Builds analytics events for Android views and pages and sends them through the Statistics
 * channel. On the exposure path, reportExposure checks the element id against the page tag, checks
 * that the view sits on screen and drops repeats, then reportGaView copies the view's GAViewDotter
 * info, sets its index and passes it to sendStatistics. sendStatistics collects common parameters,
 * pushes them into the channel environment, and then either writes an MPT event for "pageview" or
 * fills in the view's own info and forwards an MGE event through ActionBarMenuPopup. The static
 * pageUrl, the dpidRegistered flag and the exposureElements list are shared across calls. Most
 * methods first offer the call to PatchProxy and return the dispatched result when it reports
 * support.
 */
package com.dianping.widget.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dianping.judas.interfaces.GAApplicationInfo;
import com.dianping.judas.interfaces.GAPageInfo;
import com.dianping.judas.interfaces.GAViewDotter;
import com.dianping.judas.util.Logger;
import com.dianping.judas.util.ViewUtil;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GaEventTracker  {
	public static ChangeQuickRedirect patchRedirect;
	public static String referUrl;
	/**
	 * Static page url written elsewhere; stripScheme turns it into "page_name" for every event
	 * sent from a GAPageInfo or GAApplicationInfo context.
	 */
	public static String pageUrl;
	public String dataVersion;
	/**
	 * Set once the channel has received a non-empty dpid, so Statistics.setDPID runs at most once
	 * per tracker instance.
	 */
	private boolean dpidRegistered;
	/**
	 * Fills common parameters when the context is neither GAPageInfo nor GAApplicationInfo.
	 */
	private AvailabilityEvent envHelper;
	/**
	 * Slot 0 holds the page the ids were seen on and later slots hold the element ids already
	 * reported for that page; isDuplicateElement rebuilds it when the page changes.
	 */
	private final List<String> exposureElements = new ArrayList<String>();

	public GaEventTracker() {
		// When PatchProxy reports support, the dispatched call replaces the whole body, so none of
		// the field defaults below are set.
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a94dbeb7ee05a1f778add7abb8d2b81", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a94dbeb7ee05a1f778add7abb8d2b81");
			return;
		}
		this.dataVersion = "1";
		this.dpidRegistered = false;
		this.envHelper = new AvailabilityEvent();
	}

	/**
	 * 上报控件曝光事件
	 */
	@Deprecated
	private synchronized void reportGaView(View element, int index_id, String eventType) {
		// Reports one element. index_id of Integer.MAX_VALUE means no new position: the copied
		// index is kept unless it also equals Integer.MAX_VALUE, in which case it is cleared to
		// null.
		if (PatchProxy.isSupport(new Object[]{element, index_id, eventType}, this, patchRedirect, false, "57fc49be96314c1c41dcc65900741d79", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{element, index_id, eventType}, this, patchRedirect, false, "57fc49be96314c1c41dcc65900741d79");
			return;
		}
		// step 1, get 坑位信息(user)
		AvailabilityEvent user;
		// The user info comes from the dispatcher when it reports support; otherwise only a
		// GAViewDotter view yields info, and it is cloned so the index change below stays off the
		// view's stored object.
		if (PatchProxy.isSupport(new Object[]{element}, null, ViewUtil.patchRedirect, true, "bcaefcc570998ef42f5dac8651b22a0e", 4611686018427387904L)) {
			user = (AvailabilityEvent) PatchProxy.accessDispatch(new Object[]{element}, null, ViewUtil.patchRedirect, true, "bcaefcc570998ef42f5dac8651b22a0e");
		} else if (element == null) {
			user = null;
		} else if (element instanceof GAViewDotter) {
			user = ((GAViewDotter) element).getGAUserInfo().clone();
		} else {
			user = null;
		}
		// validates
		if (user == null) {
			// A null element or a view without GAViewDotter ends here with a log line, so
			// sendStatistics never sees a null element from this path.
			Logger.error("invalid gaView, must implements GAViewDotter interface");
			return;
		}

		// step 2, update index_id
		if (index_id == Integer.MAX_VALUE) { // reset index_id info
			if (user.index != null && Integer.MAX_VALUE == user.index.intValue()) {
				user.index = null;
			}
		} else {
			// For example, reportExposure for id "_shop_3" passes 3, so the copied info carries
			// index 3 and sendStatistics later uses it as the position.
			user.index = index_id;
		}

		// step 3, get element id
		String elementId = ViewUtil.getElementId(element); // 控件(元素)ID
		// step 4, send data
		sendStatistics(element, element.getContext(), elementId, eventType, user, false);
	}

	/**
	 * Nothing is sent unless the application context implements GAApplicationInfo. An elementId of
	 * "pageview" writes an MPT event and returns; any other id goes to the MGE branch at the end.
	 */
	private synchronized void sendStatistics(View element, Context context, String elementId, String eventType, AvailabilityEvent user, boolean useNewStatics) {
		if (PatchProxy.isSupport(new Object[]{element, context, elementId, eventType, user, (byte) 0}, this, patchRedirect, false, "f967f9c0c6352802b45f4ef60699c2df", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{element, context, elementId, eventType, user, (byte) 0}, this, patchRedirect, false, "f967f9c0c6352802b45f4ef60699c2df");
			return;
		}
		
		HashMap<String, String> paramMap;
		if (context == null || !(context.getApplicationContext() instanceof GAApplicationInfo)) {
			Logger.error("invalid application, must implements GAApplicationInfo interface");
			return;
		}
		// 公共参数
		paramMap = new HashMap<String, String>();

		if (!TextUtils.isEmpty(elementId)) {
			paramMap.put("element_id", elementId);
		}
		if (!TextUtils.isEmpty(eventType)) {
			paramMap.put("event_type", eventType);
		}
		// Common parameters are chosen by the context type: a GAPageInfo context uses a fresh
		// AvailabilityEvent plus page_name, a context that is only GAApplicationInfo gets just
		// page_name, and any other context goes through envHelper.
		if (context instanceof GAPageInfo) {
			AvailabilityEvent pageUserInfo = new AvailabilityEvent();
			pageUserInfo.putParams(paramMap, user);
			paramMap.put("page_name", stripScheme(pageUrl));
		} else if (context instanceof GAApplicationInfo) {
			paramMap.put("page_name", stripScheme(pageUrl));
		} else {
			envHelper.putParams(paramMap, user);
		}

		context.getApplicationContext();
		// The environment is refreshed on every non-empty send; a key missing from paramMap passes
		// null for its environment entry.
		if (PatchProxy.isSupport(new Object[]{paramMap}, this, patchRedirect, false, "17673e85ebaa2e980be31614987fcaa1", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{paramMap}, this, patchRedirect, false, "17673e85ebaa2e980be31614987fcaa1");
		} else if (!paramMap.isEmpty()) {
			//env 更新
			Statistics.getChannel().updateEnvironment("cityid", paramMap.get("city_id"));
			Statistics.getChannel().updateEnvironment("locate_city_id", paramMap.get("locate_city_id"));
			Statistics.getChannel().updateEnvironment("lat", paramMap.get("latitude"));
			Statistics.getChannel().updateEnvironment("lng", paramMap.get("longitude"));
			Statistics.getChannel().updateEnvironment("uid", paramMap.get("userid"));
			Statistics.getChannel().updateEnvironment("ch", paramMap.get("channel"));
			Statistics.getChannel().updateEnvironment("apn", paramMap.get("network"));
			//dpid 要单独处理.
			if (!dpidRegistered && !TextUtils.isEmpty(paramMap.get("dpid"))) {
				// The dpid is sent once and the flag blocks later calls, even when a later map
				// holds a different dpid.
				Statistics.setDPID(paramMap.get("dpid"));
				dpidRegistered = true;
			}
		}

		// 上报MPT事件
		if (TextUtils.equals("pageview", elementId)) {
			// Page view path: the typed fields of BusinessInfo come from user, and numeric ids
			// become strings, or stay null when the id is null.
			BusinessInfo bizInfo = new BusinessInfo();
			if (bizInfo.custom == null)
				bizInfo.custom = new HashMap<>();

			// step2, 上报业务参数
			if (user != null) {
				bizInfo.query_id = user.queryId;
				bizInfo.sort_id = user.sortId == null ? null : user.sortId.toString();
				bizInfo.keyword = user.keyword;
				bizInfo.deal_id = user.dealId == null ? null : user.dealId.toString();
				bizInfo.cat_id = user.categoryId == null ? null : user.categoryId.toString();
				bizInfo.coupon_id = user.receiptId == null ? null : user.receiptId.toString();
				bizInfo.order_id = user.orderId == null ? null : user.orderId.toString();
				bizInfo.region_id = user.regionId == null ? null : user.regionId.toString();
				bizInfo.poi_id = user.shopId == null ? null : user.shopId.toString();

				//remove duplicated params.
				paramMap.remove("query_id");
				// Keys that are already typed fields, environment values or event metadata are
				// removed here, so only the leftover page-specific keys go into custom below.
				paramMap.remove("sort_id");
				paramMap.remove("keyword");
				paramMap.remove("deal_id");
				paramMap.remove("category_id");
				paramMap.remove("receipt_id");
				paramMap.remove("order_id");
				paramMap.remove("region_id");
				paramMap.remove("app_type");
				paramMap.remove("page_name");
				paramMap.remove("refer_page_name");
				paramMap.remove("timestamp");
				paramMap.remove("request_id");
				paramMap.remove("refer_request_id");
				paramMap.remove("city_id");
				paramMap.remove("locate_city_id");
				paramMap.remove("longitude");
				paramMap.remove("latitude");
				paramMap.remove("app_version");
				paramMap.remove("app_market");
				paramMap.remove("market_source");
				paramMap.remove("platform");
				paramMap.remove("device_type");
				paramMap.remove("platform_version");
				paramMap.remove("model");
				paramMap.remove("idfa");
				paramMap.remove("mac");
				paramMap.remove("key_chain_id");
				paramMap.remove("userid");
				paramMap.remove("dpid");
				paramMap.remove("openudid");
				paramMap.remove("network");
				paramMap.remove("log_id");
				paramMap.remove("user_notification_switch");
				paramMap.remove("event_type");
				paramMap.remove("userid");
				paramMap.remove("element_id");
				paramMap.remove("shop_id");

				//其它参数(除上边需要remove的公共参数)添加到custom
				for (Map.Entry<String, String> entry : paramMap.entrySet()) {
					// Entries with an empty key or value are skipped, so custom never holds blank
					// strings.
					if (!TextUtils.isEmpty( entry.getKey()) && !TextUtils.isEmpty(entry.getValue()))
						bizInfo.custom.put(entry.getKey(), entry.getValue());
				}
				// The abtest string is wrapped as a JSON object {"dp": value} under the "abtest"
				// key; a JSONException is printed and ab_test keeps whatever was added before it.
				if (!TextUtils.isEmpty(user.abtest)) {
					if (bizInfo.ab_test == null)
						bizInfo.ab_test = new HashMap<>();

					try {
						JSONObject abtest = new JSONObject();
						abtest.put("dp", user.abtest);
						bizInfo.ab_test.put("abtest", abtest);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// step 3, Extra enter_param_list for Activity.
			Map<String, Object> extraParamList = null;
			// Only an Activity context has an intent, so only then are the launch query parameters
			// attached as val_lab; otherwise val_lab is left unset.
			if (context instanceof Activity) {
				extraParamList = extractIntentParams((Activity) context);
			}
			EventInfo eInfo = new EventInfo();
			eInfo.nm = EventName.MPT;
			eInfo.val_val = bizInfo;
			eInfo.isAuto = 4;
			if (extraParamList != null)
				eInfo.val_lab = extraParamList;

			// send and log it
			Statistics.getChannel().writeEvent(eInfo);
			// The event is logged as JSON after it is written, and the method returns so no MGE
			// event follows a page view.
			Logger.debug(eInfo.toJson().toString());

			return;
		}

		// step 1, compute position info.
		int pos = user != null && user.index != null ? user.index.intValue() : Integer.MAX_VALUE;
		// step 2, 用参数补全坑位信息
		if (element instanceof GAViewDotter) {
			// The position was read from the passed, possibly cloned, info before user is
			// reassigned. Here user is the view's own object, so the fill-in below changes the
			// info stored on the view.
			user = ((GAViewDotter) element).getGAUserInfo();
			if (PatchProxy.isSupport(new Object[]{paramMap}, user, AvailabilityEvent.patchRedirect, false, "69792e5296eb6d55e9c435837437c3fc", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{paramMap}, user, AvailabilityEvent.patchRedirect, false, "69792e5296eb6d55e9c435837437c3fc");
			} else if (!paramMap.isEmpty()) {
				// Each field is filled only while still null and only when paramMap has the key,
				// so values the view set itself always win over the common parameters; numeric
				// keys go through user.toInteger.
				if (user.queryId == null && paramMap.containsKey("query_id"))
					user.queryId = paramMap.get("query_id");
				if (user.sortId == null && paramMap.containsKey("sort_id"))
					user.sortId = user.toInteger(paramMap.get("sort_id"));
				if (user.keyword == null && paramMap.containsKey("keyword"))
					user.keyword = paramMap.get("keyword");
				if (user.dealGroupId == null && paramMap.containsKey("dealgroup_id"))
					user.dealGroupId = user.toInteger(paramMap.get("dealgroup_id"));
				if (user.dealId == null && paramMap.containsKey("deal_id"))
					user.dealId = user.toInteger(paramMap.get("deal_id"));
				if (user.categoryId == null && paramMap.containsKey("category_id"))
					user.categoryId = user.toInteger(paramMap.get("category_id"));
				if (user.receiptId == null && paramMap.containsKey("receipt_id"))
					user.receiptId = user.toInteger(paramMap.get("receipt_id"));
				if (user.orderId == null && paramMap.containsKey("order_id"))
					user.orderId = user.toInteger(paramMap.get("order_id"));
				if (user.regionId == null && paramMap.containsKey("region_id"))
					user.regionId = user.toInteger(paramMap.get("region_id"));
				if (user.promoId == null && paramMap.containsKey("promo_id"))
					user.promoId = user.toInteger(paramMap.get("promo_id"));
				if (user.checkinId == null && paramMap.containsKey("checkin_id"))
					user.checkinId = user.toInteger(paramMap.get("checkin_id"));
				if (user.bookId == null && paramMap.containsKey("book_id"))
					user.bookId = user.toInteger(paramMap.get("book_id"));
				if (user.memberCardId == null && paramMap.containsKey("member_card_id"))
					user.memberCardId = user.toInteger(paramMap.get("member_card_id"));
				if (user.utm == null && paramMap.containsKey("utm"))
					user.utm = paramMap.get("utm");
				if (user.shopId == null && paramMap.containsKey("shop_id"))
					user.shopId = user.toInteger(paramMap.get("shop_id"));
				if (user.reviewId == null && paramMap.containsKey("review_id"))
					user.reviewId = user.toInteger(paramMap.get("review_id"));
				if (user.index == null && paramMap.containsKey("index"))
					user.index = user.toInteger(paramMap.get("index"));
				if (user.butag == null && paramMap.containsKey("butag"))
					user.butag = user.toInteger(paramMap.get("butag"));
				if (user.url == null && paramMap.containsKey("url"))
					user.url = paramMap.get("url");
				if (user.title == null && paramMap.containsKey("title"))
					user.title = paramMap.get("title");
				if (user.marketingSource == null && paramMap.containsKey("marketing_source"))
					user.marketingSource = paramMap.get("marketing_source");
				if (user.adId == null && paramMap.containsKey("ad_id"))
					user.adId = paramMap.get("ad_id");
				if (user.bizId == null && paramMap.containsKey("biz_id"))
					user.bizId = paramMap.get("biz_id");
				if (user.sectionIndex == null && paramMap.containsKey("sectionIndex"))
					user.sectionIndex = user.toInteger(paramMap.get("sectionIndex"));
				if (user.prepayInfo == null && paramMap.containsKey("prepay_info"))
					user.prepayInfo = paramMap.get("prepay_info");
				if (user.buId == null && paramMap.containsKey("bu_id"))
					user.buId = paramMap.get("bu_id");
				if (user.abtest == null && paramMap.containsKey("abtest"))
					user.abtest = paramMap.get("abtest");
				if (user.bid == null && paramMap.containsKey("bid"))
					user.bid = paramMap.get("bid");
				if (user.ugcFeedId == null && paramMap.containsKey("ugc_feed_id"))
					user.ugcFeedId = paramMap.get("ugc_feed_id");
				if (user.contentId == null && paramMap.containsKey("content_id"))
					user.contentId = user.toInteger(paramMap.get("content_id"));
				if (user.liveId == null && paramMap.containsKey("live_id"))
					user.liveId = user.toInteger(paramMap.get("live_id"));
				if (user.experiment == null && paramMap.containsKey("experiment"))
					user.experiment = paramMap.get("experiment");
			}
		}
		// step 3, report event
		ActionBarMenuPopup.getInstance().reportEvent(element, pos, transformEventType(eventType), eventType, EventName.MGE);
	}

	/**
	 * Parses the launch intent's encoded query into a map. A failure to read the intent leaves it
	 * empty, and a pair that fails to decode is skipped while the others are kept.
	 */
	private static Map<String, Object> extractIntentParams(Activity context) {
		Map<String, Object> extraParamList = new HashMap<String, Object>();

		// get intent params.
		Map<String, String> mapParam = new HashMap<String, String>();
		Uri uri = null;
		try {
			uri = context.getIntent().getData();
		} catch (Throwable t) {
			;
		}

		if (uri != null && !TextUtils.isEmpty(uri.getEncodedQuery())) {
			// Pairs split on '&' and then at the first '='. Example: "a%20b=c&flag&=x" gives "a b"
			// -> "c", "flag" -> "" with the name left undecoded, and "=x" -> "" because an '=' at
			// position 0 is not treated as a separator.
			String[] params = uri.getEncodedQuery().split("&");
			for (String param : params) {
				try {
					int pos = param.indexOf("=");
					String name = pos > 0 ? URLDecoder.decode(param.substring(0, pos), "UTF-8") : param;
					String value = pos > 0 && param.length() > pos + 1 ? URLDecoder.decode(param.substring(pos + 1), "UTF-8") : "";
					// A repeated name keeps the value of its last occurrence.
					mapParam.put(name, value);
				} catch (Throwable t) {
					;
				}
			}
		}

		// construct extra enter_param_list
		try {
			extraParamList.putAll(mapParam);
		} catch (Throwable t) {
			;
		}

		return extraParamList;
	}
	private static String stripScheme(String url) {
		if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, "5cc65fcbefc0b74704c3ee8380759d91", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, "5cc65fcbefc0b74704c3ee8380759d91");
		}
		return !TextUtils.isEmpty(url) ? url.replaceFirst("dianping://", "") : null;
	}


	/*
	 * elementId 是否以 "_pageTag_" 开头
	 */
	boolean matchesPageTag(String elementId, String pageTag) {
		if (PatchProxy.isSupport(new Object[]{elementId, pageTag}, this, patchRedirect, false, "a2a84a6de96fd99ff37c6355b8c74ffd", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{elementId, pageTag}, this, patchRedirect, false, "a2a84a6de96fd99ff37c6355b8c74ffd")).booleanValue();
		}
		// True only when both are non-empty and the id starts with underscore, tag, underscore,
		// e.g. "_shop_3" with tag "shop"; "shop_3" or tag "sho" fail.
		if (TextUtils.isEmpty(elementId) || TextUtils.isEmpty(pageTag) || !elementId.startsWith("_" + pageTag + "_")) {
			return false;
		}
		return true;
	}

	/**
	 * 曝光合法时上报控件曝光事件
	 */
	void reportExposure(GAPageInfo screenObj, View view, String elementId) {
		// The checks short-circuit in order, so the duplicate check, which also records the id,
		// runs only for ids that match the tag and views that are on screen.
		if (PatchProxy.isSupport(new Object[]{screenObj, view, elementId}, this, patchRedirect, false, "8d6f090330295f38749226af0a7997b3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{screenObj, view, elementId}, this, patchRedirect, false, "8d6f090330295f38749226af0a7997b3");
		} else if (!matchesPageTag(elementId, screenObj.getPageTag()) || !isInScreen(screenObj, view) || isDuplicateElement(elementId, screenObj)) {
		} else {
			// The position is the text after the last underscore, so an id such as "_shop_12"
			// gives 12; matchesPageTag checks only the prefix, so this suffix must parse as an
			// integer.
			int pos = Integer.valueOf(elementId.substring(elementId.lastIndexOf("_") + 1)).intValue();
			reportGaView(view, pos, "view");
		}
	}

	/**
	 * 校验控件是否在可见区域内
	 */
	private boolean isInScreen(GAPageInfo screenObj, View view) {
		if (PatchProxy.isSupport(new Object[]{screenObj, view}, this, patchRedirect, false, "e8f12b066d6ee932dd5abc999b816888", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{screenObj, view}, this, patchRedirect, false, "e8f12b066d6ee932dd5abc999b816888")).booleanValue();
		} else if (view == null || screenObj == null) {
			return false;
		} else {
			// Only the vertical screen coordinate decides visibility; the x value returned by
			// getLocationOnScreen is ignored.
			int[] location = new int[2];
			location[1] = 0;
			try {
				view.getLocationOnScreen(location);
			} catch (Exception e) {
				return false;
			}
			// The top edge must fall strictly between 0 and the screen height, e.g. with height
			// 1920, y = 500 passes while y = 0 or y = 1920 fail, so a view pinned to the top edge
			// counts as off screen.
			if (location[1] <= 0 || location[1] + 0 >= screenObj.getScreenHeight())
				return false;
			else
				return true;
		}
	}

	/**
	 * 是否是重复的子模块曝光事件
	 * 
	 * @return true -- duplicate
	 */
	private boolean isDuplicateElement(String elementId, GAPageInfo screenObj) {
		// A missing screen object or no current page counts as a duplicate, so nothing is reported
		// until ActionBarMenuPopup.currentPage is set.
		if (PatchProxy.isSupport(new Object[]{elementId, screenObj}, this, patchRedirect, false, "8484cc60e7dc51efa48a8e0acfd629dc", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{elementId, screenObj}, this, patchRedirect, false, "8484cc60e7dc51efa48a8e0acfd629dc")).booleanValue();
		} else if (screenObj == null || ActionBarMenuPopup.currentPage == null) {
			return true;
		} else {
			// When the page differs from the one in slot 0, the list is cleared and restarted with
			// the new page and this id, so ids reported on an earlier page can be reported again.
			if (exposureElements.size() == 0 || !ActionBarMenuPopup.currentPage.equals(exposureElements.get(0))) {
				exposureElements.clear();
				// 插入当前页面
				exposureElements.add(0, ActionBarMenuPopup.currentPage);
				// 放入当前view
				exposureElements.add(elementId);
			} else {
				// On the same page each id passes once; for example "_shop_3" is reported the
				// first time and rejected on every later call until the page changes.
				if (exposureElements.contains(elementId))
					return true;
				else
					exposureElements.add(elementId);
			}
			return false;
		}
	}

	/**
	 * Maps "tap" to "click" and keeps "slide" and "view"; any other type yields null. The first
	 * switch only narrows by hash code and each case confirms with equals before setting the index
	 * for the second switch.
	 */
	private String transformEventType(String eventType) {
		if (PatchProxy.isSupport(new Object[]{eventType}, this, patchRedirect, false, "a05b72949617eb9ed3ff7c2d08ca8958", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[]{eventType}, this, patchRedirect, false, "a05b72949617eb9ed3ff7c2d08ca8958");
		}
		String lab;
		char c = 65535;
		switch (eventType.hashCode()) {
		case 114595:
			if (eventType.equals("tap")) {
				c = 0;
			}
			break;
		case 3619493:
			if (eventType.equals("view")) {
				c = 2;
			}
			break;
		case 109526449:
			if (eventType.equals("slide")) {
				c = 1;
			}
			break;
		}
		switch (c) {
		case 0:
			lab = "click";
			break;
		case 1:
			lab = "slide";
			break;
		case 2:
			lab = "view";
			break;
		default:
			lab = null;
			break;
		}
		return lab;
	}


}
