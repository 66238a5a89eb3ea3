/*
 * Runs a store chat session on top of the base chat presenter and adds order cards, one-key order
 * reminders, a store-status banner, status tips and coupon messages. The constructor sets the
 * request tag and the banner listener. init() may queue an order card built from the fragment's
 * arguments, and onResume() keeps loading data until the base flag says it has loaded. Send-panel
 * buttons go either to IMCouponPresenter (state 4) or to a shared SimpleListDialogDelegate.
 * Results come back through this class's callback methods, which build byte payloads and send or
 * insert them as general messages. onDestroy() cancels tagged requests and releases the order-list
 * dialog.
 */
package com.sankuai.waimai.store.im.wm;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.common.adapter.IMAudioMsgAdapter;
import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.waimai.business.im.prepare.BaseChatPresenter;
import com.sankuai.waimai.business.im.prepare.UnreplyActionHandler;
import com.sankuai.waimai.business.im.utils.ImJudasConstants;
import com.sankuai.waimai.business.order.api.model.PopUpInfo;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.im.wm.imcoupon.CouponCallback;
import com.sankuai.waimai.store.im.wm.imcoupon.CouponClickListener;
import com.sankuai.waimai.store.im.wm.imcoupon.IMCouponPresenter;
import com.sankuai.waimai.store.im.wm.model.IMCouponMessage;
import com.sankuai.waimai.store.im.wm.model.ImOrderData;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.im.wm.model.ImSGTip;
import com.sankuai.waimai.store.im.wm.ordersimplelist.delegate.SimpleListDialogDelegate;
import com.sankuai.waimai.store.im.wm.poistatus.PoiStatusBanner;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.util.IMMessageUtils;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

import java.util.List;

/**
 * The class implements all four of its roles itself. Every helper and adapter it creates is given
 * this presenter as an argument, so their results come back to the methods below.
 */
public class SGIMChatPresenter extends BaseChatPresenter implements ImSessionInfo, SGIMOrderCallback, CouponCallback,
    CouponClickListener {

    /**
     * Patch hook checked at the start of most methods: when PatchProxy.isSupport accepts the call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * WM Biz Tag
     */
    private String bizTag;

    /**
     * Created on the first non-coupon panel click and reused after that. The state last stored on
     * it decides which order list it requests. It stays null until that first click, which is why
     * onDestroy checks it.
     */
    private SimpleListDialogDelegate simpleListDelegate;
    /**
     * Created lazily by whichever comes first, a coupon panel click or a coupon click. The same
     * instance is then used both to fetch coupons and to receive them.
     */
    private IMCouponPresenter couponPresenter;


    /**
     * Built once in the constructor and handed to every banner that getBannerView creates; it
     * forwards each click to onBannerClick.
     */
    private View.OnClickListener bannerClickListener;

    /**
     * The super constructor runs before the patch check, so the base session is set up even when a
     * patch takes over. bizTag and bannerClickListener are assigned only when no patch takes over.
     */
    public SGIMChatPresenter(SessionFragment sessionFragment, SessionParams sessionParams) {
        super(sessionFragment, sessionParams);
        Object[] objArr = {sessionFragment, sessionParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a0d256c6e4504ae6e5ce12d64fe3b11", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a0d256c6e4504ae6e5ce12d64fe3b11");
            return;
        }
        // The same tag is passed to WmStoreApi.getInstance for remind requests and to
        // RequestManager.cancel in onDestroy.
        this.bizTag = "SG_WM_CHAT";
        this.bannerClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0517b848b2deb079d9ca6f9ccec8bd2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0517b848b2deb079d9ca6f9ccec8bd2");
                    return;
                }
                SGIMChatPresenter.this.onBannerClick();
            }
        };
    }

    @Override
    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec6f428f1197380ecd289685c8e4292c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec6f428f1197380ecd289685c8e4292c");
            return;
        }
        // Base init runs before poiImInfo and the fragment arguments are read below.
        super.init();
        Bundle arguments = this.sessionFragment.getArguments();
        // Without arguments there is no order to describe, so no card is queued.
        if (arguments == null) {
            return;
        }
        // An order card is queued only when all of these hold: a positive order_view_id, store
        // info present, its order card enabled, and a store IM status other than 6. An absent
        // order_view_id reads as 0 and skips the card.
        if (arguments.getLong("order_view_id", 0) > 0 && this.poiImInfo != null && this.poiImInfo.orderCard != null && this.poiImInfo.orderCard.enabled && this.poiImInfo.getPoiImStatus() != 6) {
            ImOrderInfo imOrderInfo = new ImOrderInfo();
            imOrderInfo.poiName = this.poiImInfo.getPoiName();
            imOrderInfo.poiLogo = this.poiImInfo.getPoiPicUrl();
            imOrderInfo.orderViewID = arguments.getLong("order_view_id", 0L);
            imOrderInfo.orderTime = arguments.getLong("order_time", 0L);
            imOrderInfo.deliveryTime = arguments.getLong("delivery_time", 0L);
            imOrderInfo.status = arguments.getInt("status", 0);
            imOrderInfo.statusDesc = arguments.getString("status_desc", "");
            imOrderInfo.total = arguments.getDouble("total", 0.0d);
            imOrderInfo.foodDesc = arguments.getString("food_desc", "");
            // The card carries the show_remind flag and type value 6. If toData returns null,
            // pendingMessage is left untouched.
            byte[] data = new ImOrderData(imOrderInfo, arguments.getBoolean("show_remind", false), 6).toData();
            if (data != null) {
                // The card is stored in the base presenter's pendingMessage field rather than sent
                // from here.
                this.pendingMessage = IMMessageUtils.createGeneralMessage(data);
            }
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6784d6beef7e066c85f0969e7aa506d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6784d6beef7e066c85f0969e7aa506d");
            return;
        }
        // Cancels outstanding requests under bizTag, the tag used for remind requests.
        RequestManager.cancel(this.bizTag);
        // The delegate exists only if an order panel button was pressed; otherwise there is
        // nothing more to release.
        if (this.simpleListDelegate != null) {
            // 释放订单列表弹窗：取消其请求并关闭加载框
            SimpleListDialogDelegate simpleListDelegate = this.simpleListDelegate;
            // The delegate's two release steps run here in place, each with its own patch check. A
            // patched step returns from onDestroy itself, so any step after it is skipped.
            Object[] releaseArgs = new Object[0];
            ChangeQuickRedirect delegateRedirect = SimpleListDialogDelegate.changeQuickRedirect;
            if (PatchProxy.isSupport(releaseArgs, simpleListDelegate, delegateRedirect, false, "9f2373801b337777d30836ad6183ff2f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(releaseArgs, simpleListDelegate, delegateRedirect, false, "9f2373801b337777d30836ad6183ff2f");
                return;
            }
            // Order-list requests use their own fixed tag, so cancelling bizTag above does not
            // cover them.
            RequestManager.cancel("SimpleListDialogDelegateImpl");
            Object[] dismissArgs = new Object[0];
            ChangeQuickRedirect dismissRedirect = SimpleListDialogDelegate.changeQuickRedirect;
            if (PatchProxy.isSupport(dismissArgs, simpleListDelegate, dismissRedirect, false, "e2804370cc2fbc5ba582041fa84b9ebb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dismissArgs, simpleListDelegate, dismissRedirect, false, "e2804370cc2fbc5ba582041fa84b9ebb");
                return;
            }
            // Last step: closes the delegate's dialog.
            DialogUtils2.dismiss(simpleListDelegate.dialog);
        }
    }

    @Override
    public final ICommonAdapter getCommonAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1c95fe5ca54e0d6bce87b5ffe7f0aea", 4611686018427387904L)) {
            return (ICommonAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1c95fe5ca54e0d6bce87b5ffe7f0aea");
        }
        // Takes the adapter the base class would return and wraps it in WMSGIMCommonAdapter.
        return new WMSGIMCommonAdapter(super.getCommonAdapter());
    }

    /**
     * Picks an adapter by message type i. Type 16 gets SGIMMessageAdapter with this presenter as
     * both of its extra arguments, and type 1 gets IMAudioMsgAdapter. Any other value, for example
     * 7, falls back to the base class.
     */
    @Override
    public final IExtraAdapter getExtraAdapter(int i, UnreplyActionHandler unreplyActionHandler) {
        Object[] objArr = {Integer.valueOf(i), unreplyActionHandler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d5094d9f3cdc662550badaca5bda84d", 4611686018427387904L)) {
            return (IExtraAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d5094d9f3cdc662550badaca5bda84d");
        } else if (i == 16) {
            return new SGIMMessageAdapter(unreplyActionHandler, this, this);
        } else {
            return i == 1 ? new IMAudioMsgAdapter() : super.getExtraAdapter(i, unreplyActionHandler);
        }
    }

    /**
     * The custom panel is used only when the store info lists buttons. A null poiImInfo or an
     * empty buttonInfos list keeps the base panel.
     */
    @Override
    public final ISendPanelAdapter getSendPanelAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "024bec88fa5fd80aa054184476eadf5e", 4611686018427387904L)) {
            return (ISendPanelAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "024bec88fa5fd80aa054184476eadf5e");
        } else if (this.poiImInfo == null || CollectionUtils2.isEmpty(this.poiImInfo.buttonInfos)) {
            return super.getSendPanelAdapter();
        } else {
            // This presenter is passed in together with the store id and the button list from the
            // store info.
            return new WMSGIMSendPanelAdapter(getSessionContext(), this.poiId, this, this.poiImInfo.buttonInfos);
        }
    }

    /**
     * Routes panel buttons by state: 4 fetches the store's coupons, and every other state opens
     * the order list for that state.
     */
    @Override
    public final void onPanelButtonClick(int state) {
        // Defaults used when poiImInfo is null, so the delegate is then built with empty strings.
        String poiName = "";
        String logo = "";
        Object[] objArr = {state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33c99180d721d54da3c2661e59741bb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33c99180d721d54da3c2661e59741bb1");
            return;
        }
        if (this.poiImInfo != null) {
            poiName = this.poiImInfo.getPoiName();
            logo = this.poiImInfo.getPoiPicUrl();
        }

        if (state == 4) {
            // Both this path and onCouponClick create the coupon presenter on demand and then
            // reuse it.
            if (this.couponPresenter == null) {
                this.couponPresenter = new IMCouponPresenter(this.activity, this);
            }
            this.couponPresenter.fetchCouponList(this.poiId);
        } else {
            // Name and logo are captured only when the delegate is first built, so later changes
            // to poiImInfo do not reach it.
            if (this.simpleListDelegate == null) {
                this.simpleListDelegate = new SimpleListDialogDelegate(this.activity, this, this.poiId, poiName, logo);
            }
            // 记录当前类型后请求订单列表
            SimpleListDialogDelegate simpleListDelegate = this.simpleListDelegate;
            // The delegate's state update runs here in place. If that step is patched, the method
            // returns without requesting the list.
            Object[] stateArgs = {state};
            ChangeQuickRedirect delegateRedirect = SimpleListDialogDelegate.changeQuickRedirect;
            if (PatchProxy.isSupport(stateArgs, simpleListDelegate, delegateRedirect, false, "55681cd084a0bd88dcd703060b1faec5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(stateArgs, simpleListDelegate, delegateRedirect, false, "55681cd084a0bd88dcd703060b1faec5");
                return;
            }
            // State is saved on the delegate before the request and read back from it. For
            // example, a click with state 2 requests the state-2 list for the delegate's shopId.
            simpleListDelegate.state = state;
            simpleListDelegate.requestOrderList(simpleListDelegate.shopId, simpleListDelegate.state);
        }
    }


    /**
     * When the triggering message is given, it is deleted from the chat first and the order is
     * then sent as a new card of type 102. With null, only the send happens.
     */
    @Override
    public final void onSendOrder(ImOrderInfo imOrderInfo, GeneralMessage generalMessage) {
        Object[] objArr = {imOrderInfo, generalMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbc54dc3abe19e76d92265147bc6d337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbc54dc3abe19e76d92265147bc6d337");
        } else if (generalMessage != null) {
            IMUIManager.getInstance().deleteMessage(generalMessage);
            sendOrderMessage(imOrderInfo, 102);
        } else {
            sendOrderMessage(imOrderInfo, 102);
        }
    }

    /**
     * Same shape as onSendOrder: any given message is deleted, then a reminder is requested with
     * remindType 0. On success that posts a type 101 card and shows a toast.
     */
    @Override
    public final void onRemindOrder(ImOrderInfo imOrderInfo, @Nullable GeneralMessage generalMessage) {
        Object[] objArr = {imOrderInfo, generalMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "812bd7f4cddacf29f6accb02471850dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "812bd7f4cddacf29f6accb02471850dd");
        } else if (generalMessage != null) {
            IMUIManager.getInstance().deleteMessage(generalMessage);
            remindOrder(imOrderInfo, 0);
        } else {
            remindOrder(imOrderInfo, 0);
        }
    }

    /**
     * Calls the one-key remind API for the order while a loading dialog is shown, and both
     * callbacks close that dialog first. imOrderInfo must be non-null, because its orderViewID is
     * read at once.
     */
    private void remindOrder(ImOrderInfo imOrderInfo, int remindType) {
        Object[] objArr = {imOrderInfo, remindType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "745a5c5ff01aa6b2956c8d6e877d407f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "745a5c5ff01aa6b2956c8d6e877d407f");
            return;
        }
        // orderViewID is a long, so this is its decimal text; for example, 123 becomes "123".
        String valueOf = String.valueOf(imOrderInfo.orderViewID);
        if (!TextUtils.isEmpty(valueOf)) {
            // Captured by the anonymous callback so that the success and error paths can both
            // dismiss it.
            Dialog loadingDialog = DialogUtils2.showLoading(this.activity);
            // After the order id, the values "0" and 1 are always passed unchanged, and bizTag
            // picks the API instance.
            WmStoreApi.getInstance(this.bizTag).remindOneKey(valueOf, "0", 1, new ApiCallback2<PopUpInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(PopUpInfo popUpInfo) {
                    Object[] objArr = {popUpInfo};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0fd627ba9a9914953a2e710d56aa888", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0fd627ba9a9914953a2e710d56aa888");
                        return;
                    }
                    DialogUtils2.dismiss(loadingDialog);
                    // Returns right after dismissing when the activity is no longer valid, so
                    // nothing is posted to a dead page. remindType 1 also returns here, so the
                    // request is made with no card and no toast.
                    if (ActivityUtils2.isActivityInvalid(SGIMChatPresenter.this.activity) || remindType == 1) {
                        return;
                    }
                    // The reminder is confirmed in the chat as an order card of type 101, unlike
                    // the 102 used when an order is sent.
                    SGIMChatPresenter.this.sendOrderMessage(imOrderInfo, 101);
                    ToastUtils.show(SGIMChatPresenter.this.activity, R.string.wm_sc_remind_success_hint);
                }

                @Override
                public final void onError(SCApiException sCApiException) {
                    Object[] objArr = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3d3dc40c00325f684bed17c03828b0c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3d3dc40c00325f684bed17c03828b0c");
                        return;
                    }
                    DialogUtils2.dismiss(loadingDialog);
                    // The server's message is shown when present; a null or empty one falls back
                    // to the generic network error string.
                    String errorMessage = sCApiException.errorMessage;
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(SGIMChatPresenter.this.activity, errorMessage);
                    } else {
                        ToastUtils.show(SGIMChatPresenter.this.activity, SGIMChatPresenter.this.activity.getResources().getString(R.string.wm_sc_common_net_error_info));
                    }
                }
            });
        }
    }

    /**
     * Returns the base presenter's store id directly. Unlike the other methods, it has no patch
     * check.
     */
    @Override
    public final long getPoiId() {
        return this.poiId;
    }

    /**
     * Builds a new PoiStatusBanner on each call, inflates its layout and binds it to the store
     * status. The status text is hidden when there is no status description.
     */
    @Override
    public final View getBannerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "496c63d26aeaa77685a8f916e3c3e0e7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "496c63d26aeaa77685a8f916e3c3e0e7");
        }
        PoiStatusBanner poiStatusBanner = new PoiStatusBanner(this.activity, this.bannerClickListener);
        poiStatusBanner.setView(LayoutInflater.from(this.activity).inflate(R.layout.wm_sg_im_layout_chat_page_banner, null));
        // 按门店状态绑定横幅
        PoiImInfo poiImInfo = this.poiImInfo;
        long poiId = this.poiId;
        // The banner's bind step runs here in place. When it is patched, the dispatch does the
        // binding and the inflated view is returned as is.
        Object[] bannerArgs = {poiImInfo, new Long(poiId)};
        ChangeQuickRedirect bannerRedirect = PoiStatusBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(bannerArgs, poiStatusBanner, bannerRedirect, false, "8095ff32762d4e5528485a286f45c501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bannerArgs, poiStatusBanner, bannerRedirect, false, "8095ff32762d4e5528485a286f45c501");
        } else if (poiImInfo != null && poiImInfo.statusInfo != null && !TextUtils.isEmpty(poiImInfo.statusInfo.statusDesc)) {
            poiStatusBanner.statusText.setVisibility(View.VISIBLE);
            int backgroundColor;
            int textColor;
            // Status 11 uses the ff6d27 color resources and any other status the 24c17f ones. In
            // each case the alpha8 resource fills the background and the plain one colors the
            // text.
            if (poiImInfo.statusInfo.status == 11) {
                backgroundColor = poiStatusBanner.getContext().getResources().getColor(R.color.wm_sg_color_ff6d27_alpha8);
                textColor = poiStatusBanner.getContext().getResources().getColor(R.color.wm_sg_color_ff6d27);
            } else {
                backgroundColor = poiStatusBanner.getContext().getResources().getColor(R.color.wm_sg_color_24c17f_alpha8);
                textColor = poiStatusBanner.getContext().getResources().getColor(R.color.wm_sg_color_24c17f);
            }
            poiStatusBanner.statusText.setTextColor(textColor);
            // Built only when the banner holds no background yet: a rounded rectangle with a 12 dp
            // corner radius in the chosen background color.
            if (poiStatusBanner.normalDrawable == null) {
                poiStatusBanner.normalDrawable = new DrawableUtil.Builder().setColor(backgroundColor)
                        .setCornerRadius((float) DisplayUtils.dp2px(poiStatusBanner.getContext(), 12.0F)).build();
            }
            poiStatusBanner.statusText.setBackground(poiStatusBanner.normalDrawable);
            if (poiStatusBanner.alternateDrawable == null) {
                // The dot is a 4 dp square whose corner radius equals its full size, so it draws
                // as a circle in the text color. On a 3x density screen, dotSize is 12 px.
                int dotSize = DisplayUtils.dp2px(poiStatusBanner.getContext(), 4.0F);
                poiStatusBanner.alternateDrawable = new DrawableUtil.Builder().setWidth(dotSize).setHeight(dotSize).setColor(textColor).setCornerRadius((float) dotSize).build();
            }
            // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, uses the drawable's own bounds. They are taken from its minimum size.
            poiStatusBanner.alternateDrawable.setBounds(0, 0, poiStatusBanner.alternateDrawable.getMinimumWidth(), poiStatusBanner.alternateDrawable.getMinimumHeight());
            poiStatusBanner.statusText.setCompoundDrawables(poiStatusBanner.alternateDrawable, null, null, null);
            poiStatusBanner.statusText.setText(poiImInfo.statusInfo.statusDesc);
            // The exposure event is reported only when the banner shows text, and it carries the
            // store id and status.
            JudasTracker.viewEvent(ImJudasConstants.CID, "b_waimai_0emxolwq_mv")
                    .put("poi_id", Long.valueOf(poiId)).put("status", Integer.valueOf(poiImInfo.statusInfo.status)).report();
        } else {
            // No status description, or missing store or status info, hides the text.
            poiStatusBanner.statusText.setVisibility(View.GONE);
        }
        return poiStatusBanner.getView();
    }

    /**
     * Encodes the order with show_remind false and type i, then sends it through IMUIManager; a
     * null payload sends nothing. Callers pass 102 for a sent order and 101 for a reminder
     * confirmation.
     */
    private void sendOrderMessage(ImOrderInfo imOrderInfo, int i) {
        Object[] objArr = {imOrderInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14ee95e483a37c45bc13aad80d0e801b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14ee95e483a37c45bc13aad80d0e801b");
            return;
        }
        byte[] data = new ImOrderData(imOrderInfo, false, i).toData();
        if (data != null) {
            GeneralMessage message = IMMessageUtils.createGeneralMessage(data);
            IMUIManager.getInstance().sendMessage(message, false);
        }
    }

    /**
     * Calls loadData on every resume until hasLoaded turns true; both belong to the base
     * presenter.
     */
    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e3a9e56189c5de413463ce9069ba23c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e3a9e56189c5de413463ce9069ba23c");
            return;
        }
        super.onResume();
        if (!this.hasLoaded) {
            loadData();
        }
    }

    /**
     * Adds a tip only for store status 11 with non-empty tipContent; any null link in
     * poiImInfo.statusInfo leaves the chat unchanged. The tip uses tipType 0, which showTip adds
     * with the true flag.
     */
    @Override
    public final void showStatusTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f873510da7e3290f9c72b60862b06a8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f873510da7e3290f9c72b60862b06a8f");
        } else if (this.poiImInfo == null || this.poiImInfo.statusInfo == null || this.poiImInfo.statusInfo.status != 11 || TextUtils.isEmpty(this.poiImInfo.statusInfo.tipContent)) {
        } else {
            showTip(this.poiImInfo.statusInfo.tipContent, 0);
        }
    }


    /**
     * 将优惠券列表作为消息插入会话
     */
    @Override
    public final void onSuccess(List<Poi.PoiCouponItem> poiCouponItemList) {
        Object[] objArr = {poiCouponItemList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d982a6d61fa96f27c50d6ee1ac0a2f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d982a6d61fa96f27c50d6ee1ac0a2f3");
            return;
        }
        // The whole list travels in one message of couponType 103, tagged with the store id. It is
        // added to the chat through addMessage, not sent through IMUIManager.
        IMCouponMessage iMCouponMessage = new IMCouponMessage();
        iMCouponMessage.couponList = poiCouponItemList;
        iMCouponMessage.poiId = this.poiId;
        iMCouponMessage.couponType = 103;
        byte[] data = iMCouponMessage.toBytes();
        if (data != null) {
            addMessage(IMMessageUtils.createGeneralMessage(data), false);
        }
    }

    /**
     * Shows the exception's message, or the no-coupons string when the exception or its message is
     * null, then logs an event. A non-null but empty message is shown as it is.
     */
    @Override
    public final void onError(@Nullable SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f005529f86e88592e8496cf382deceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f005529f86e88592e8496cf382deceb");
            return;
        }
        ToastUtils.show(this.activity, sCApiException != null && sCApiException.getMessage() != null ? sCApiException.getMessage() : this.activity.getResources().getString(R.string.wm_sc_im_coupon_no_coupons));
        JudasLogger.event("b_waimai_8gqmshma_mv").setCid(ImJudasConstants.CID).send();
    }

    /**
     * @param sCApiException
     * @param couponId       优惠券的coupon_id(不是coupon_pool_id!!!)
     * @param couponType     优惠券类型
     */
    @Override
    public final void onErrorDetail(SCApiException sCApiException, long couponId, int couponType) {
        // Unlike onError, an empty message also falls back to the default string, and the failure
        // appears in the chat as a tip of type 1 rather than as a toast. The event logs the coupon
        // id, store id and type, plus the shown text as status.
        Object[] objArr = {sCApiException, new Long(couponId), Integer.valueOf(couponType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String errMsg;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c072edf4cb7de3707d67f0331af72894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c072edf4cb7de3707d67f0331af72894");
            return;
        }
        if (sCApiException != null && !TextUtils.isEmpty(sCApiException.getMessage())) {
            errMsg = sCApiException.getMessage();
        } else {
            errMsg = this.activity.getResources().getString(R.string.wm_sc_im_coupon_receive_fail);
        }
        showTip(errMsg, 1);
        JudasLogger.event("b_waimai_cpm1wj0h_mc").setCid(ImJudasConstants.CID).param("coupon_id", couponId).param("poi_id", this.poiId).param("type", couponType).param("status", errMsg).send();
    }

    /**
     * Wraps the text in an ImSGTip of type 7 and adds it to the chat; empty text or a null payload
     * adds nothing. tipType 1, used for coupon failures, is added with false; every other tipType,
     * such as 0 from showStatusTip, is added with true.
     */
    private void showTip(String text, int tipType) {
        Object[] objArr = {text, Integer.valueOf(tipType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f48d844a6755de0290216b53fa2ec8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f48d844a6755de0290216b53fa2ec8b");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            ImSGTip imSGTip = new ImSGTip();
            imSGTip.tipContent = text;
            imSGTip.tipType = tipType;
            imSGTip.type = 7;
            byte[] data = imSGTip.toData();
            if (data != null) {
                GeneralMessage message = IMMessageUtils.createGeneralMessage(data);
                if (tipType == 1) {
                    addMessage(message, false);
                } else {
                    addMessage(message, true);
                }
            }
        }
    }

    /**
     * 点击领取优惠券
     */
    @Override
    public final void onCouponClick(Poi.PoiCouponItem poiCouponItem, int position) {
        // Logs the click with the coupon's position and fields, then asks the shared coupon
        // presenter to receive the coupon. poiCouponItem must be non-null, because its fields are
        // read for the log.
        Object[] objArr = {poiCouponItem, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6722cf727df4b15becea03590e4e2180", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6722cf727df4b15becea03590e4e2180");
            return;
        }
        //领取时点击,arg.[coupon_id(非coupon_pool_id)]
        JudasLogger.event("b_waimai_9zhryyav_mc").setCid(ImJudasConstants.CID).param("poi_id", this.poiId).param("index", position).param("coupon_id", poiCouponItem.mCouponId).param("type", poiCouponItem.mCouponType).param("status", poiCouponItem.mCouponStatus).send();

        // Created here as well when no coupon panel click has made it yet.
        if (this.couponPresenter == null) {
            this.couponPresenter = new IMCouponPresenter(this.activity, this);
        }
        this.couponPresenter.receiveCoupon(this.poiId, poiCouponItem);
    }

}
