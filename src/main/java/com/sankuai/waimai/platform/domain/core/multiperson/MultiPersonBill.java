/*
 * Holds bill data parsed from JSON: a nested shop name and icon, a deal time string, a price and
 * an original price, and a list of ShoppingItem entries. MultiPersonBill.fromJson reads each key,
 * hands the nested object to SimplePoiInfo.fromJson and the array to ShoppingItem.fromJsonArray,
 * and stores every result through the setters. Both classes carry a static ChangeQuickRedirect
 * that PatchProxy consults, so each fromJson and the two price setters can be diverted before
 * their own code runs.
 */
package com.sankuai.waimai.platform.domain.core.multiperson;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.multiperson.inner.ShoppingItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @description 多人点餐列表数据
 */
@Keep
public class MultiPersonBill implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Static nested holder for the poi_info object, so it can be created without an enclosing
	 * bill.
	 */
	@Keep
	public static class SimplePoiInfo implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		@SerializedName("name")
		private String poiName;
		@SerializedName("icon")
		private String poiIconUrl;


		public static SimplePoiInfo fromJson(JSONObject object){
			Object[] args = {object};
			ChangeQuickRedirect redirect = SimplePoiInfo.changeQuickRedirect;
			// Hot-patch dispatch hook
			if(PatchProxy.isSupport(args, null, redirect, true, "b1a02e8a73278278b710085dc1f87600", 4611686018427387904L)){
				return (SimplePoiInfo) PatchProxy.accessDispatch(args, null, redirect, true, "b1a02e8a73278278b710085dc1f87600");
			}
			// Returning null here is what leaves a bill's poiInfo null when poi_info is absent.
			if(object == null){
				return null;
			}

			SimplePoiInfo poiBrief = new SimplePoiInfo();
			// optString gives an empty string for a missing key, so {} yields empty name and icon,
			// not null.
			poiBrief.setPoiName(object.optString("name"));
			poiBrief.setPoiIconUrl(object.optString("icon"));
			return poiBrief;
		}

		public String getPoiName() {
			return poiName;
		}

		public void setPoiName(String poiName) {
			this.poiName = poiName;
		}

		public String getPoiIconUrl() {
			return poiIconUrl;
		}

		public void setPoiIconUrl(String poiIconUrl) {
			this.poiIconUrl = poiIconUrl;
		}
	}

	@SerializedName("poi_info")
	private SimplePoiInfo poiInfo;
	@SerializedName("deal_time")
	private String dealTime;
	@SerializedName("price")
	private double price;
	@SerializedName("original_price")
	private double originPrice;
	@SerializedName("shopping_list")
	private ArrayList<ShoppingItem> shoppingItems;

	public static MultiPersonBill fromJson(JSONObject object){
		Object[] args = {object};
		ChangeQuickRedirect redirect = MultiPersonBill.changeQuickRedirect;
		// Hot-patch dispatch hook
		if(PatchProxy.isSupport(args, null, redirect, true, "0fa2227dca84098f9b52776bcff2a4e8", 4611686018427387904L)){
			return (MultiPersonBill) PatchProxy.accessDispatch(args, null, redirect, true, "0fa2227dca84098f9b52776bcff2a4e8");
		}
		if(object == null){
			return null;
		}

		MultiPersonBill bill = new MultiPersonBill();
		// optJSONObject returns null when poi_info is missing or not an object, and the nested
		// fromJson then returns null.
		bill.setPoiInfo(SimplePoiInfo.fromJson(object.optJSONObject("poi_info")));
		bill.setDealTime(object.optString("deal_time"));
		// optDouble returns NaN, not 0, for a missing or non-numeric value, so {"price":12.5}
		// leaves originPrice as NaN; test with Double.isNaN, since NaN never equals itself.
		bill.setPrice(object.optDouble("price"));
		bill.setOriginPrice(object.optDouble("original_price"));
		// The array is null when shopping_list is missing; it is passed straight to
		// ShoppingItem.fromJsonArray and the result is stored unchanged.
		bill.setShoppingItems(ShoppingItem.fromJsonArray(object.optJSONArray("shopping_list")));
		return bill;
	}

	public SimplePoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(SimplePoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public double getPrice(){return price;};

	public void setPrice(double price){
		Object[] args = {price};
		ChangeQuickRedirect redirect = MultiPersonBill.changeQuickRedirect;
		// Unlike the fromJson hooks, which pass null and true, this instance setter passes this
		// and false, so a patch receives the bill being changed; when it handles the call, the
		// assignment below is skipped.
		if(PatchProxy.isSupport(args, this, redirect, false, "6905ec298c48ed934cc88ecbdc22c642", 4611686018427387904L)){
			PatchProxy.accessDispatch(args, this, redirect, false, "6905ec298c48ed934cc88ecbdc22c642");
			return;
		}
		this.price = price;
	};

	public double getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(double originPrice) {
		Object[] args = {originPrice};
		ChangeQuickRedirect redirect = MultiPersonBill.changeQuickRedirect;
		// Same instance dispatch as setPrice; a taken patch leaves originPrice untouched here.
		if(PatchProxy.isSupport(args, this, redirect, false, "dbce67153ca12348f7fa56c72bdd2e18", 4611686018427387904L)){
			PatchProxy.accessDispatch(args, this, redirect, false, "dbce67153ca12348f7fa56c72bdd2e18");
			return;
		}
		this.originPrice = originPrice;
	}

	public ArrayList<ShoppingItem> getShoppingItems() {
		return shoppingItems;
	}

	public void setShoppingItems(ArrayList<ShoppingItem> shoppingItems) {
		this.shoppingItems = shoppingItems;
	}
}
