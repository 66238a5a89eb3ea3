/*
 * Fills a merchant summary card from a ProductPoi.PoiInfoItem. initViews looks up the child views
 * by id and must come first. bindData then loads the logo and optional icon images, sets the name,
 * picks a status label, formats the rating, and sets the price, fee, time and distance text. The
 * anonymous image callbacks reach the private image views through the static getters and hide them
 * when loading fails. The chosen status branch is kept in the package-private poiStatus field: 0
 * none, 1 tag, 2 busy, 3 at rest.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.view.PoiStateView;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

public final class PoiCardView {
	public static ChangeQuickRedirect poiCardRedirect;
	/**
	 * Colour ints parsed once at class load. Red and gray mark busy and at-rest status, orange and
	 * blue mark the state tag by type, and amber and light gray mark the rating.
	 */
	public static final int COLOR_RED = Color.parseColor("#FF5959");
	public static final int COLOR_GRAY = Color.parseColor("#999999");
	public static final int COLOR_ORANGE = Color.parseColor("#FFA200");
	public static final int COLOR_BLUE = Color.parseColor("#37A6FC");
	public static final int COLOR_AMBER = Color.parseColor("#FFA100");
	public static final int COLOR_LIGHT_GRAY = Color.parseColor("#C9C5C2");
	private Context context;
	private ImageView logoView;
	private ImageView iconView;
	private TextView nameView;
	private PoiStateView stateView;
	private TextView ratingView;
	private TextView minPriceView;
	private TextView shippingFeeView;
	private TextView deliveryTimeView;
	private TextView distanceView;
	int poiStatus;

	/**
	 * Static accessors that let the anonymous load callbacks in bindData reach the enclosing
	 * card's private image views.
	 */
	public static ImageView getLogoView(PoiCardView poiCardView) {
		return poiCardView.logoView;
	}

	public static ImageView getIconView(PoiCardView poiCardView) {
		return poiCardView.iconView;
	}

	public PoiCardView(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, poiCardRedirect, false, "557c8f7bc4e1314e7b4d09ae275710a3", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, poiCardRedirect, false, "557c8f7bc4e1314e7b4d09ae275710a3");
			return;
		}
		// Used as the image loader context. It stays null if the constructor is redirected.
		this.context = context;
	}

	/**
	 * Must run before bindData, because every view bindData writes to comes from these lookups.
	 */
	public final void initViews(View view) {
		if (PatchProxy.isSupport(new Object[]{view}, this, poiCardRedirect, false, "3a49e4453038bda0180a3f1cc73267a3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, poiCardRedirect, false, "3a49e4453038bda0180a3f1cc73267a3");
			return;
		}
		this.logoView = (ImageView) view.findViewById(R.id.poi_logo);
		this.iconView = (ImageView) view.findViewById(R.id.poi_icon);
		this.nameView = (TextView) view.findViewById(R.id.poi_name);
		this.stateView = (PoiStateView) view.findViewById(R.id.poi_state);
		this.ratingView = (TextView) view.findViewById(R.id.rating_num);
		this.minPriceView = (TextView) view.findViewById(R.id.min_price_tip);
		this.shippingFeeView = (TextView) view.findViewById(R.id.shipping_fee);
		this.deliveryTimeView = (TextView) view.findViewById(R.id.delivery_time);
		this.distanceView = (TextView) view.findViewById(R.id.delivery_distance);
	}

	public final void bindData(ProductPoi.PoiInfoItem poiInfoItem) {
		if (PatchProxy.isSupport(new Object[]{poiInfoItem}, this, poiCardRedirect, false, "cc69469cc0e5be8a5e719e378bad41c3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{poiInfoItem}, this, poiCardRedirect, false, "cc69469cc0e5be8a5e719e378bad41c3");
		} else if (poiInfoItem == null) {
		} else {
			// A null item leaves the card untouched. The logo is always requested, and its
			// visibility is set only by the load callbacks, so a reused card keeps its previous
			// logo visibility until a callback fires.
			ImageConfig.Builder logoRequest = ImageLoaderFactory.createBuilder();
			logoRequest.context = this.context;
			logoRequest.url = poiInfoItem.logoUrl;
			logoRequest.quality = ImageQualityUtil.getQuality();
			logoRequest.callback = new ImageConfig.LoadCallback() {
				public static ChangeQuickRedirect changeRedirect;

				@Override
				public final void onSuccess() {
					if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e6c277b575afb4808f2e17ddb1a71552", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e6c277b575afb4808f2e17ddb1a71552");
					} else {
						PoiCardView.getLogoView(PoiCardView.this).setVisibility(View.VISIBLE);
					}
				}

				@Override
				public final void onFailure(int i, Exception exc) {
					if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, changeRedirect, false, "c4801f209fbea4cbc686dc15fb4d1fea", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, changeRedirect, false, "c4801f209fbea4cbc686dc15fb4d1fea");
					} else {
						PoiCardView.getLogoView(PoiCardView.this).setVisibility(View.GONE);
					}
				}
			};
			logoRequest.load(this.logoView);
			// A null or empty iconUrl hides the icon without making a request. Otherwise the icon
			// is shown before loading and hidden again only on failure, which is why onSuccess is
			// empty.
			if (TextUtils.isEmpty(poiInfoItem.iconUrl)) {
				this.iconView.setVisibility(View.GONE);
			} else {
				this.iconView.setVisibility(View.VISIBLE);
				ImageConfig.Builder iconRequest = ImageLoaderFactory.createBuilder();
				iconRequest.context = this.context;
				iconRequest.url = poiInfoItem.iconUrl;
				iconRequest.quality = ImageQualityUtil.getQuality();
				iconRequest.callback = new ImageConfig.LoadCallback() {
					public static ChangeQuickRedirect changeRedirect;

					@Override
					public final void onSuccess() {
					}

					@Override
					public final void onFailure(int i, Exception exc) {
						if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, changeRedirect, false, "21dfef316e492beb56c278b39c83dab0", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, changeRedirect, false, "21dfef316e492beb56c278b39c83dab0");
						} else {
							PoiCardView.getIconView(PoiCardView.this).setVisibility(View.GONE);
						}
					}
				};
				iconRequest.load(this.iconView);
			}
			this.nameView.setText(poiInfoItem.name);
			// State tag takes precedence; otherwise busy (2) or at rest (3) is shown, 0 hides the view
			PoiStateView poiStateView = this.stateView;
			int state;
			// Status selection is a separately redirectable block, and its integer result is
			// stored in poiStatus.
			if (PatchProxy.isSupport(new Object[]{poiInfoItem, poiStateView}, null, poiCardRedirect, true, "d34bcd6447983a4870082f3bcb5f0f6c", 4611686018427387904L)) {
				state = (Integer) PatchProxy.accessDispatch(new Object[]{poiInfoItem, poiStateView}, null, poiCardRedirect, true, "d34bcd6447983a4870082f3bcb5f0f6c");
			} else if (poiInfoItem != null && poiStateView != null) {
				Context stateContext = poiStateView.getContext();
				// A tag counts only when both text and detail are non-empty, although only text is
				// displayed. Type 1 gives orange and any other type gives blue.
				if (poiInfoItem.stateTag != null && !TextUtils.isEmpty(poiInfoItem.stateTag.text) && !TextUtils.isEmpty(poiInfoItem.stateTag.detail)) {
					int tagColor = poiInfoItem.stateTag.type == 1 ? COLOR_ORANGE : COLOR_BLUE;
					String tagText = poiInfoItem.stateTag.text;
					poiStateView.setVisibility(View.VISIBLE);
					poiStateView.setState(tagText, tagColor);
					state = 1;
				} else {
					String statusDesc = poiInfoItem.statusDesc;
					switch (poiInfoItem.status) {
						case 2: {
							// An empty statusDesc falls back to the localized busy string. For
							// example, status 2 with an empty description shows the resource text
							// in red.
							String busyText = TextUtils.isEmpty(statusDesc) ? stateContext.getString(R.string.wm_nox_search_busy) : statusDesc;
							poiStateView.setVisibility(View.VISIBLE);
							poiStateView.setState(busyText, COLOR_RED);
							state = 2;
							break;
						}
						case 3: {
							String restText = TextUtils.isEmpty(statusDesc) ? stateContext.getString(R.string.wm_nox_search_at_rest) : statusDesc;
							poiStateView.setVisibility(View.VISIBLE);
							poiStateView.setState(restText, COLOR_GRAY);
							state = 3;
							break;
						}
						default:
							poiStateView.setVisibility(View.GONE);
							state = 0;
							break;
					}
				}
			} else {
				// Reached only when the state view lookup returned null, since a null item already
				// left bindData earlier.
				state = 0;
			}
			this.poiStatus = state;
			final TextView textView = this.ratingView;
			final double rating = poiInfoItem.rating;
			if (PatchProxy.isSupport(new Object[]{textView, Double.valueOf(rating)}, null, poiCardRedirect, true, "86923c0f1ece5e857cf86339ce4a974a", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{textView, Double.valueOf(rating)}, null, poiCardRedirect, true, "86923c0f1ece5e857cf86339ce4a974a");
			} else if (!NumberUtils.isGreaterOrEqual(rating, 0.0d) || !NumberUtils.isLessOrEqual(Double.valueOf(rating), Double.valueOf(5.0d))) {
				textView.setVisibility(View.GONE);
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(NumberUtils.format(Double.valueOf(rating), 1, 1));
				textView.setCompoundDrawablesWithIntrinsicBounds(NumberUtils.isEqual(Double.valueOf(rating), Double.valueOf(0.0d)) ? R.drawable.wm_nox_search_rating_unselect : R.drawable.wm_nox_search_rating_select, 0, 0, 0);
				textView.setTextColor(NumberUtils.isEqual(Double.valueOf(rating), Double.valueOf(0.0d)) ? COLOR_LIGHT_GRAY : COLOR_AMBER);
			}
			// These three are set as given with no empty check, so a null value shows empty text.
			this.minPriceView.setText(poiInfoItem.minPriceTip);
			this.shippingFeeView.setText(poiInfoItem.shippingFee);
			this.deliveryTimeView.setText(poiInfoItem.deliveryTime);
			// Distance is the only text field hidden when empty. The early return skips the hide
			// below.
			if (!TextUtils.isEmpty(poiInfoItem.distance)) {
				this.distanceView.setVisibility(View.VISIBLE);
				this.distanceView.setText(poiInfoItem.distance);
				return;
			}
			this.distanceView.setVisibility(View.GONE);
		}
	}
}
