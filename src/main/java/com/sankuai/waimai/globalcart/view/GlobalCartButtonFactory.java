/*
 * Builds the bottom checkout bar of the global cart. createItem wraps a GlobalCart into a
 * ButtonItem2, and bindView fills the operate button, total price and discount texts from the
 * cart's ClearingInfo. A click on the button goes to the controller's presenter, which submits the
 * cart. The GlobalCartController singleton is shared state: its isEnabled flag decides whether a
 * click listener is installed, and its countSelected supplies pay_count for both the click event
 * and the tracking event sent when the button ends up enabled.
 */
package com.sankuai.waimai.globalcart.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartPresenter;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;

/**
 * 底部按钮栏
 */
public final class GlobalCartButtonFactory extends BaseViewTypeItem<GlobalCart, Integer, Integer> {
    public static ChangeQuickRedirect patchRedirect33;

    public final BaseCartItemView createItem(GlobalCart globalCart, Integer num, Integer num2) {
        Object[] objArr = {globalCart, num, num2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect33;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "");
        }
        return new ButtonItem2(globalCart, getViewType(), num, num2);
    }

    /**
     * A non-static inner class, so each item holds a reference to the factory that created it. Its
     * patchRedirect is an instance field that starts null, unlike the static redirects elsewhere.
     */
    public final class ButtonItem2 extends BaseCartItemView {
        public ChangeQuickRedirect patchRedirect;
        public GlobalCart cart;
        public GlobalCart.ClearingInfo clearingInfo;

        @Override
        public final View createView(LayoutInflater layoutInflater) {
            Object[] objArr = {layoutInflater};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                return (View) PatchProxy
                        .accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            return layoutInflater.inflate(R.layout.wm_globalcart_view_button, null);
        }

        public ButtonItem2(GlobalCart globalCart, int i, Integer num, Integer num2) {
            super(globalCart, num, num2, i);
            // The outer factory instance is the first element of the patch arguments, ahead of the
            // constructor's own parameters.
            Object[] objArr = {GlobalCartButtonFactory.this, globalCart, Integer.valueOf(i), num, num2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.cart = globalCart;
            // clearingInfo is read once here, so globalCart must be non-null. Later reassignment
            // of cart.clearingInfo is not seen by bindView.
            this.clearingInfo = this.cart.clearingInfo;
        }

        @Override
        public final void bindView(View view, Object obj) {
            Object[] objArr = {view, (Integer) obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            ButtonHolder2 buttonHolder2 = (ButtonHolder2) view.getTag();
            if (buttonHolder2 == null) {
                buttonHolder2 = new ButtonHolder2(view);
                view.setTag(buttonHolder2);
            }
            // With no clearing info nothing in the bar is rebound, and the view keeps its earlier
            // contents and listener.
            if (this.clearingInfo != null) {
                // Each of these three steps checks button separately. When button is null, the
                // button's text, enabled state and colour all stay as the previous bind left them.
                if (this.clearingInfo.button != null) {
                    buttonHolder2.operateButton.setText(this.clearingInfo.button.text);
                }
                if (this.clearingInfo.button != null) {
                    buttonHolder2.operateButton.setEnabled(this.clearingInfo.button.status != 0);
                }
                if (this.clearingInfo.button != null) {
                    // Status 0 disables the button and sets -1, which is opaque white
                    // (0xFFFFFFFF). Any other status enables it with the main text colour.
                    buttonHolder2.operateButton.setTextColor(this.clearingInfo.button.status != 0 ? view.getContext()
                            .getResources().getColor(R.color.wm_common_text_main) : -1);
                }
                // The button is captured in a final local so the anonymous listener below can pass
                // it to the submitter.
                final TextView textView = buttonHolder2.operateButton;
                // The listener is installed only while the controller reports isEnabled() as
                // false. Otherwise any listener from an earlier bind is cleared, and clicks do
                // nothing.
                if (GlobalCartController.getInstance().isEnabled()) {
                    buttonHolder2.operateButton.setOnClickListener(null);
                } else {
                    buttonHolder2.operateButton.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                                    4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                return;
                            }
                            // The submit path passes two Robust checks in turn, first with the
                            // controller's redirect and then with the presenter's. A patch at
                            // either level takes over and the submitter is not called.
                            GlobalCartController controller = GlobalCartController.getInstance();
                            GlobalCart globalCart = ButtonItem2.this.cart;
                            TextView button = textView;
                            Object[] submitArgs = {globalCart, button};
                            ChangeQuickRedirect controllerRedirect = GlobalCartController.patchRedirect;
                            if (PatchProxy.isSupport(submitArgs, controller, controllerRedirect, false, "",
                                    4611686018427387904L)) {
                                PatchProxy.accessDispatch(submitArgs, controller, controllerRedirect, false, "");
                            } else {
                                GlobalCartPresenter presenter = controller.presenter;
                                Object[] presenterArgs = {globalCart, button};
                                ChangeQuickRedirect presenterRedirect = GlobalCartPresenter.patchRedirect;
                                if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "",
                                        4611686018427387904L)) {
                                    PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "");
                                } else if (!presenter.blocked) {
                                    // Any Throwable from submit is logged and swallowed, so the
                                    // handler returns normally and the click event is still sent.
                                    try {
                                        presenter.submitter.submit(globalCart, button, presenter.submitListener);
                                    } catch (Throwable e) {
                                        LogUtils2.logException(e);
                                    }
                                }
                            }
                            // Sent on every click that the listener's own patch did not take over,
                            // whether or not a submission happened.
                            JudasLogger.event("").put("pay_count", GlobalCartController.getInstance().countSelected(ButtonItem2.this.cart)).send();
                        }
                    });
                }
                // The formatted total is placed into a string resource resolved through the
                // application context, not the view's context.
                buttonHolder2.totalPriceView.setText(AppContextHolder.appContext.getString(R.string.wm_platform_food_price,
                        NumberUtils.format(this.clearingInfo.totalPrice)));
                // An empty discount prefix or price hides its view entirely, so the two discount
                // texts can appear independently.
                if (TextUtils.isEmpty(this.clearingInfo.discountPrefix)) {
                    buttonHolder2.discountPrefixView.setVisibility(View.GONE);
                } else {
                    buttonHolder2.discountPrefixView.setVisibility(View.VISIBLE);
                    buttonHolder2.discountPrefixView.setText(this.clearingInfo.discountPrefix);
                }
                if (TextUtils.isEmpty(this.clearingInfo.discountPrice)) {
                    buttonHolder2.discountPriceView.setVisibility(View.GONE);
                } else {
                    buttonHolder2.discountPriceView.setVisibility(View.VISIBLE);
                    buttonHolder2.discountPriceView.setText(this.clearingInfo.discountPrice);
                }
                // This reads the enabled state just set above. When button is null, the state left
                // from an earlier bind decides instead, and every bind of an enabled button sends
                // the event again.
                if (buttonHolder2.operateButton.isEnabled()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("pay_count", GlobalCartController.getInstance().countSelected(this.cart));
                    GlobalCartController instance = GlobalCartController.getInstance();
                    StringBuilder sb = new StringBuilder();
                    // The cart's poiId is passed to trackEvent as its string form, built with a
                    // StringBuilder.
                    sb.append(this.cart.poiId);
                    instance.trackEvent("", sb.toString(), hashMap);
                }
            }
        }
    }

    public static final class ButtonHolder2 {
        public TextView discountPrefixView;
        public TextView discountPriceView;
        public TextView operateButton;
        public TextView totalPriceView;

        /**
         * Looks up the four bar views once per inflated view; the same style helper is applied to
         * the total and discount price texts.
         */
        public ButtonHolder2(View view) {
            TextStyleHelper styleHelper = new TextStyleHelper();
            this.operateButton = (TextView) view.findViewById(R.id.btn_global_cart_operate);
            this.totalPriceView = (TextView) view.findViewById(R.id.txt_global_cart_total_price);
            this.discountPrefixView = (TextView) view.findViewById(R.id.txt_global_cart_discount_prefix);
            this.discountPriceView = (TextView) view.findViewById(R.id.txt_global_cart_discount_price);
            styleHelper.apply(this.totalPriceView);
            styleHelper.apply(this.discountPriceView);
        }
    }
}
