/*
 * Shows the delivery-time row of the cross-confirm order page and lets the user pick a delivery
 * time from a dialog. Tapping the row while the arrow is visible calls requestDeliveryList. That
 * method reuses a cached DeliveryListResponse, or fetches one behind a loading dialog, and then
 * showPicker opens the time dialog with one of two TimeSelectCallback variants chosen by
 * params.showTime. A selection writes the item's text into shipTimeView, stores the chosen
 * position pair in the cached response and dispatches a DeliveryEvent on the host's
 * deliveryRefreshAction. bindData separately fills the tip strip; each method first asks
 * PatchProxy.isSupport and, when it returns true, hands the call to accessDispatch instead of
 * running its own body.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.base.callback.TimeSelectCallback;
import com.sankuai.waimai.bussiness.order.base.model.OrderDetailInfo;
import com.sankuai.waimai.bussiness.order.base.utils.DeliveryTimeDialogUtils;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryEvent;
import com.sankuai.waimai.bussiness.order.confirm.preview.model.DeliveryListResponse;
import com.sankuai.waimai.bussiness.order.confirm.preview.request.DeliveryListRequest;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorMessageUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.response.ResponseData;
import com.sankuai.waimai.platform.widget.TextWithImageLayout;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

/**
 * 配送时间Block
 */
public final class DeliveryTimeBlock extends com.meituan.android.cube.pga.view.BlockView {
	/**
	 * Passed to every PatchProxy.isSupport and accessDispatch check in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This view field and the ones below are assigned in onViewCreated, so any method that touches
	 * them needs that call to have happened first.
	 */
	LinearLayout shipTimeLayout;
	private ImageView deliverTimeIcon;
	private LinearLayout realTimeLayout;
	TextView shipDesView;
	TextView shipTimeView;
	ImageView preDeliveryArrow;
	private TextWithImageLayout tipExplainLayout;
	private TextView tipExplainText;
	private ImageView explainIcon;
	@NonNull
	CrossConfirmHost crossConfirmModel;
	@Nullable
	DeliveryTimeParams params;
	/**
	 * Cached result of the last successful fetch. Once it is set, taps reopen the picker from it
	 * without a new request, and the callbacks write position and subPosition back into it.
	 */
	DeliveryListResponse deliveryListResponse;
	/**
	 * Current picker dialog; both callbacks set it to null after a choice so that showPicker can
	 * open a new one.
	 */
	Dialog pickerDialog;
	/**
	 * Initial choice handed to the picker; updateSelectedTime overwrites it and resetSelection
	 * returns it to 0.
	 */
	int selectedPosition;
	String selectedTimeText;
	boolean selectionChanged;
	@NonNull
	ConfirmDelegate confirmHelper;

	/**
	 * Stores the host twice; the second assignment compiles only because CrossConfirmHost is also
	 * a ConfirmDelegate.
	 */
	public DeliveryTimeBlock(@NonNull Context context, @NonNull CrossConfirmHost confirmHost) {
		super(context);
		Object[] objArr = {context, confirmHost};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
			return;
		}
		this.selectedPosition = 0;
		this.selectionChanged = false;
		this.crossConfirmModel = confirmHost;
		this.confirmHelper = confirmHost;
	}

	/**
	 * Looks up the views from the inflated layout, shows the "not chosen" text, adjusts the row
	 * padding and attaches the tap handler.
	 */
	@Override
	public final void onViewCreated() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
			return;
		}
		super.onViewCreated();
		this.shipTimeLayout = (LinearLayout) rootView.findViewById(R.id.layout_ship_time);
		this.deliverTimeIcon = (ImageView) rootView.findViewById(R.id.img_deliver_time);
		this.realTimeLayout = (LinearLayout) rootView.findViewById(R.id.layout_ship_real_time);
		this.shipDesView = (TextView) rootView.findViewById(R.id.txt_ship_des);
		this.shipTimeView = (TextView) rootView.findViewById(R.id.txt_ship_time);
		this.preDeliveryArrow = (ImageView) rootView.findViewById(R.id.img_pre_delivery_time_arrow);
		this.tipExplainLayout = (TextWithImageLayout) rootView.findViewById(R.id.wm_order_delivery_tip_explain_layout);
		this.tipExplainText = (TextView) rootView.findViewById(R.id.wm_order_delivery_tip_explain_txt);
		this.explainIcon = (ImageView) rootView.findViewById(R.id.wm_order_delivery_explain_icon);
		// Uses the same string resource as getDefaultTimeText and resetSelection, so the starting
		// label matches the reset label.
		this.shipTimeView.setText(R.string.wm_order_confirm_not_choose_time);
		// Keeps the existing left and right padding and forces 17dp top and bottom, converted to
		// pixels for the device density.
		this.shipTimeLayout.setPadding(this.shipTimeLayout.getPaddingLeft(), DisplayUtils.dp2px(this.context, 17.0f), this.shipTimeLayout.getPaddingRight(), DisplayUtils.dp2px(this.context, 17.0f));
		this.realTimeLayout.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onClick(View view) {
				Object[] objArr = {view};
				ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
				} else if (DeliveryTimeBlock.this.preDeliveryArrow.getVisibility() == View.VISIBLE) {
					DeliveryTimeBlock.requestDeliveryList(DeliveryTimeBlock.this);
				}
			}
		});
	}

	/**
	 * Static entry that takes the block explicitly. With a cached list it goes straight to
	 * showPicker; otherwise it shows a loading dialog and fetches the list.
	 */
	public static void requestDeliveryList(final DeliveryTimeBlock deliveryTimeBlock) {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "");
		} else if (deliveryTimeBlock.deliveryListResponse != null) {
			deliveryTimeBlock.showPicker();
		} else {
			// Both request callbacks capture this dialog and dismiss it on error and on success.
			final Dialog loadingDialog = DialogUtils2.showLoading(deliveryTimeBlock.context);
			// Builds the request from the item count and poiId as strings (3 items and poiId 42
			// become "3" and "42"), the submit token, the params' payType and orderTagType, and
			// the address data currently held in addressProperty.
			new DeliveryListRequest("" + deliveryTimeBlock.confirmHelper.getItemCount(), "" + deliveryTimeBlock.params.poiId, SubmitOrderManager.getInstance().getToken(), deliveryTimeBlock.params.payType, deliveryTimeBlock.crossConfirmModel.addressProperty.getValue().data, deliveryTimeBlock.params.orderTagType).execute(null, new SubmitCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public final void onError(Throwable throwable) {
					Object[] objArr = {throwable};
					ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
					if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
						PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
						return;
					}
					DialogUtils2.dismiss(loadingDialog);
					deliveryTimeBlock.showToast(R.string.wm_order_confirm_fail_to_load_pre_delivery_time_list);
				}

				@Override
				public final void onSuccess(BaseResponse baseResponse) {
					Object[] objArr = {baseResponse};
					ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
					if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
						PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
						return;
					}
					ResponseData responseData = new ResponseData();
					responseData.msg = baseResponse.msg;
					responseData.code = baseResponse.code;
					responseData.data = baseResponse.data;
					DialogUtils2.dismiss(loadingDialog);
					// A non-empty result is treated as an error to show; an empty one lets the
					// data checks below run.
					String errorMessage = ErrorMessageUtils.getErrorMessage(DeliveryTimeBlock.getContext(deliveryTimeBlock), baseResponse, R.string.wm_order_confirm_fail_to_load_pre_delivery_time_list);
					if (!TextUtils.isEmpty(errorMessage)) {
						deliveryTimeBlock.showToast(errorMessage);
					} else if (baseResponse.data == null) {
						deliveryTimeBlock.showToast(R.string.wm_order_confirm_fail_to_load_pre_delivery_time_list);
					} else {
						// Caching here means later taps skip the network and go straight to
						// showPicker.
						deliveryTimeBlock.deliveryListResponse = (DeliveryListResponse) baseResponse.data;
						DeliveryTimeBlock.onDataLoaded(deliveryTimeBlock);
					}
				}
			});
		}
	}

	/**
	 * Does nothing while a picker is already showing, or when the cached list is null or empty, so
	 * repeated taps cannot stack dialogs.
	 */
	private void showPicker() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		} else if (this.pickerDialog == null || !this.pickerDialog.isShowing()) {
			if (this.deliveryListResponse != null && this.deliveryListResponse.list != null && !this.deliveryListResponse.list.isEmpty()) {
				// The context is cast to Activity, so the block must be hosted in one. The call
				// passes the last selected position, whether the label no longer shows the default
				// text, and the callback chosen by showTime: true gives createAutoCallback, false
				// gives createSelectCallback.
				this.pickerDialog = DeliveryTimeDialogUtils.show((Activity) this.context, this.deliveryListResponse.list, this.selectedPosition, !isDefaultTime(), this.params.showTime ? createAutoCallback() : createSelectCallback(), true);
			}
		}
	}

	/**
	 * Callback used when showTime is false. A null item resets the label to the default. Otherwise
	 * it logs the click, records position and subPosition in the cache, updates the label and
	 * dispatches a refresh event.
	 */
	private TimeSelectCallback createSelectCallback() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			return (TimeSelectCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		}
		return new TimeSelectCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onTimeSelected(int position, int subPosition, OrderDetailInfo orderDetailInfo, OrderDetailInfo.OrderDetailItem orderDetailItem) {
				Object[] objArr = {Integer.valueOf(position), Integer.valueOf(subPosition), orderDetailInfo, orderDetailItem};
				ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
				} else if (orderDetailItem == null) {
					DeliveryTimeBlock.resetSelection(DeliveryTimeBlock.this);
				} else {
					DeliveryTimeBlock.this.logTimeSelected(orderDetailItem);
					DeliveryTimeBlock.this.selectedTimeText = orderDetailItem.iconUrl;
					if (DeliveryTimeBlock.this.deliveryListResponse != null) {
						DeliveryTimeBlock.this.deliveryListResponse.position = position;
						DeliveryTimeBlock.this.deliveryListResponse.subPosition = subPosition;
					}
					DeliveryTimeBlock.updateSelectedTime(DeliveryTimeBlock.this, orderDetailItem.content, orderDetailItem.type);
					// Notifies the host's deliveryRefreshAction with the current item count so
					// that listeners can react to the new time.
					DeliveryTimeBlock.this.crossConfirmModel.deliveryRefreshAction.dispatch(new DeliveryEvent(DeliveryTimeBlock.this.confirmHelper.getItemCount(), true, false));
				}
				// Cleared on every outcome, so showPicker's already-open check does not block the
				// next tap.
				DeliveryTimeBlock.this.pickerDialog = null;
			}
		};
	}

	/**
	 * Callback used when showTime is true. Unlike createSelectCallback it does not log, and on a
	 * null item it leaves the current label and selection unchanged instead of resetting them.
	 */
	private TimeSelectCallback createAutoCallback() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			return (TimeSelectCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		}
		return new TimeSelectCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onTimeSelected(int position, int subPosition, OrderDetailInfo orderDetailInfo, OrderDetailInfo.OrderDetailItem orderDetailItem) {
				Object[] objArr = {Integer.valueOf(position), Integer.valueOf(subPosition), orderDetailInfo, orderDetailItem};
				ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
				} else if (orderDetailItem != null) {
					DeliveryTimeBlock.this.selectedTimeText = orderDetailItem.iconUrl;
					if (DeliveryTimeBlock.this.deliveryListResponse != null) {
						DeliveryTimeBlock.this.deliveryListResponse.position = position;
						DeliveryTimeBlock.this.deliveryListResponse.subPosition = subPosition;
					}
					DeliveryTimeBlock.updateSelectedTime(DeliveryTimeBlock.this, orderDetailItem.content, orderDetailItem.type);
					DeliveryTimeBlock.this.crossConfirmModel.deliveryRefreshAction.dispatch(new DeliveryEvent(DeliveryTimeBlock.this.confirmHelper.getItemCount(), true, false));
				}
				DeliveryTimeBlock.this.pickerDialog = null;
			}
		};
	}

	/**
	 * Sends a click event through JudasLogger each time createSelectCallback accepts an item.
	 */
	public final void logTimeSelected(OrderDetailInfo.OrderDetailItem orderDetailItem) {
		Object[] objArr = {orderDetailItem};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		} else {
			JudasLogger.click("").send();
		}
	}

	boolean isDefaultTime() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
		}
		// Compares the default string with the label's current text; showPicker negates the result
		// to tell the dialog whether a time is already chosen.
		return getDefaultTimeText().equals(this.shipTimeView.getText());
	}

	/**
	 * Callers pass the item's content as text and its type as the int. That int becomes the
	 * initial selection the next time the picker opens.
	 */
	public static void updateSelectedTime(DeliveryTimeBlock deliveryTimeBlock, String text, int position) {
		Object[] objArr = {text, Integer.valueOf(position)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "");
			return;
		}
		deliveryTimeBlock.selectedPosition = position;
		deliveryTimeBlock.shipTimeView.setText(text);
	}

	/**
	 * Restores the state set up in onViewCreated: selection 0 and the default label.
	 */
	public static void resetSelection(DeliveryTimeBlock deliveryTimeBlock) {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "");
			return;
		}
		deliveryTimeBlock.selectedPosition = 0;
		deliveryTimeBlock.shipTimeView.setText(deliveryTimeBlock.getDefaultTimeText());
	}

	@NonNull
	private String getDefaultTimeText() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		}
		return this.context.getString(R.string.wm_order_confirm_not_choose_time);
	}

	/**
	 * Null or empty URLs are ignored; any other URL goes to Router.open with the block's context.
	 */
	public static void openUrl(DeliveryTimeBlock deliveryTimeBlock, String url) {
		Object[] objArr = {url};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, deliveryTimeBlock, changeQuickRedirect2, false, "");
		} else if (!TextUtils.isEmpty(url)) {
			Router.open(deliveryTimeBlock.context, url);
		}
	}

	public final void showToast(String message) {
		Object[] objArr = {message};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		} else {
			ToastUtils.show(this.context, message);
		}
	}

	/**
	 * The resource-id variant is used for the fixed load-failure message; the String variant shows
	 * the message returned by ErrorMessageUtils.
	 */
	public final void showToast(int resId) {
		Object[] objArr = {Integer.valueOf(resId)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		} else {
			ToastUtils.show(this.context, resId);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.wm_order_confirm_layout_mt_deliver_time;
	}

	/**
	 * Fills only the tip strip. The strip is hidden when there is no tip area or its alert tip is
	 * empty; otherwise it is shown, its text colour depends on orderDeliveryType, and the explain
	 * icon appears only when an explainUrl exists.
	 */
	void bindData(@NonNull final DeliveryTimeParams deliveryTimeParams) {
		Object[] objArr = {deliveryTimeParams};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
		} else if (deliveryTimeParams.deliveryTipArea != null) {
			if (!TextUtils.isEmpty(deliveryTimeParams.deliveryTipArea.orderDeliveryAlertTip)) {
				this.tipExplainLayout.setVisibility(View.VISIBLE);
				// The exposure log carries orderDeliveryType as its value.
				JudasLogger.view("").setLabel("").put("", deliveryTimeParams.deliveryTipArea.orderDeliveryType).send();
				// Type -3 selects the reserve-time colour; every other type uses the normal
				// explain colour.
				if (deliveryTimeParams.deliveryTipArea.orderDeliveryType == -3) {
					this.tipExplainText.setTextColor(this.context.getResources().getColor(R.color.wm_order_confirm_reserve_time_color));
				} else {
					this.tipExplainText.setTextColor(this.context.getResources().getColor(R.color.wm_order_confirm_delivery_explain_text));
				}
				TextViewUtils.setText(this.tipExplainText, deliveryTimeParams.deliveryTipArea.orderDeliveryAlertTip);
				if (!TextUtils.isEmpty(deliveryTimeParams.deliveryTipArea.explainUrl)) {
					this.explainIcon.setVisibility(View.VISIBLE);
					this.explainIcon.setOnClickListener(new View.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public final void onClick(View view) {
							Object[] objArr = {view};
							ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
							if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
								PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
								return;
							}
							JudasLogger.click("").send();
							// Reads explainUrl from deliveryTimeParams at click time, so it
							// follows later changes made to that same object.
							DeliveryTimeBlock.openUrl(DeliveryTimeBlock.this, deliveryTimeParams.deliveryTipArea.explainUrl);
						}
					});
					// Returns early so the GONE below applies only when explainUrl is empty.
					return;
				}
				this.explainIcon.setVisibility(View.GONE);
			} else {
				this.tipExplainLayout.setVisibility(View.GONE);
			}
		} else {
			this.tipExplainLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs after onSuccess has filled the cache, so showPicker finds a list to show.
	 */
	public static void onDataLoaded(DeliveryTimeBlock deliveryTimeBlock) {
		deliveryTimeBlock.showPicker();
	}

	/**
	 * Gives the anonymous request callback the block's context for ErrorMessageUtils.
	 */
	public static Context getContext(DeliveryTimeBlock deliveryTimeBlock) {
		return deliveryTimeBlock.context;
	}
}
