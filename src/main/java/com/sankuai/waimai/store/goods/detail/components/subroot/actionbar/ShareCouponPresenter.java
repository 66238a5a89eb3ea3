/*
 * Sends a share-coupon request for one goods item. Callers set the SPU, the coupon info and the
 * activity uuid, in any order, before calling share(). share() checks that the required values are
 * present, packs them into a string map and sends it through the LegacyNetBridge chosen by the
 * view's URL. The callback passes the server's success text or error message back to the view's
 * showMessage.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.actionbar;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.HashMap;
import java.util.Map;

public final class ShareCouponPresenter extends ActionBarContract.ActionBarPresenter {
    /**
     * A patch hook of its own, separate from the one declared in the base presenter.
     */
    public static ChangeQuickRedirect patchRedirect43;
    /**
     * All three inputs are nullable: share() returns silently while spu or couponInfo is null, but
     * a null activityUuid is still sent.
     */
    @Nullable
    private GoodsSpu spu;
    @Nullable
    private ShareGetCouponInfo couponInfo;
    @Nullable
    private String activityUuid;

    public ShareCouponPresenter(final ActionBarContract.ActionBarView2 view2) {
        super(view2);
        if (PatchProxy.isSupport(new Object[]{view2}, (Object) this, ShareCouponPresenter.patchRedirect43, false, ""
                , 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, (Object) this, ShareCouponPresenter.patchRedirect43, false,
                    "");
            return;
        }
    }

    @Override
    public final void share() {
        if (PatchProxy.isSupport(new Object[0], (Object) this, ShareCouponPresenter.patchRedirect43, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], (Object) this, ShareCouponPresenter.patchRedirect43, false, "");
            return;
        }
        // Without the goods item or the coupon info nothing is sent, and the view gets no message.
        if (this.spu == null || this.couponInfo == null) {
            return;
        }
        // The item is rejected only when its id is 0 and its tag is also empty; an id of 0 with a
        // non-empty tag still goes ahead.
        if (this.spu.getId() == 0L && TextUtils.isEmpty((CharSequence) this.spu.getTag())) {
            return;
        }
        // Each value is turned into a string, for example an id of 123 becomes "123"; activityUuid
        // may go in as null, which HashMap accepts.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("", String.valueOf(this.spu.getId()));
        map.put("sharerToken", this.couponInfo.sharerToken);
        map.put("sharerUserId", String.valueOf(this.couponInfo.sharerUserId));
        map.put("shareActivityUuid", this.activityUuid);
        final ApiCallback2 callback = new ApiCallback2() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object o) {
                final String s = (String) o;
                if (PatchProxy.isSupport(new Object[]{s}, (Object) this, patchRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, (Object) this, patchRedirect, false, "");
                    return;
                }
                // The success payload is shown to the user exactly as the server returned it.
                ShareCouponPresenter.this.view.showMessage(s);
            }

            @Override
            public final void onError(final SCApiException ex) {
                if (PatchProxy.isSupport(new Object[]{ex}, (Object) this, patchRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ex}, (Object) this, patchRedirect, false, "");
                    return;
                }
                // An error with no exception or no message is dropped, so the user sees nothing.
                if (ex != null && ex.errorMsg != null) {
                    ShareCouponPresenter.this.view.showMessage(ex.errorMsg.toString());
                }
            }
        };
        // The view's URL selects the bridge, and the result comes back only through the callback
        // above.
        LegacyNetBridge.sgFrom(this.view.getUrl()).requestShareCoupon(map, callback);
    }

    /**
     * Stored as given, null included; the value is read at the next share() call.
     */
    public final void setSpu(@Nullable final GoodsSpu spu) {
        this.spu = spu;
    }

    public final void setCouponInfo(@Nullable final ShareGetCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public final void setActivityUuid(@Nullable final String activityUuid) {
        this.activityUuid = activityUuid;
    }
}
