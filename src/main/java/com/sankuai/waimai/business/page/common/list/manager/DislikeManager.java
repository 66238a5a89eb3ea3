/*
 * Sends and queries a user's dislike of a poi through DislikeApi, issuing every request via
 * RetrofitHelper under the requestTag given at construction. sendDislike posts a poi id with a
 * reason and, when asked, shows a toast whose text comes from a DislikeReasonInfo saved through
 * SpUtils. checkDislike2 fetches the dislike status and reports it through the public listener
 * field, which callers assign after construction. The login listener built in the constructor
 * sends a dislike for the poiId field once a login change finds the user logged in, then
 * unregisters itself.
 */
package com.sankuai.waimai.business.page.common.list.manager;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.business.page.common.list.model.DislikeStatus;
import com.sankuai.waimai.business.page.common.net.request.DislikeApi;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class DislikeManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Context for the toast and for the SpUtils read in sendDislike; RevocationCallback also uses
     * it as its toast context.
     */
    public Activity activity;
    /**
     * May stay null; checkDislike2 and RevocationCallback then drop their results without any
     * callback or toast.
     */
    public DislikeListener listener;
    LoginListener loginListener;
    /**
     * Id the login listener sends a dislike for; the constructor leaves it at 0.
     */
    long poiId;
    /**
     * Passed with every request this class issues, including both sendDislike and checkDislike2.
     */
    public String requestTag;

    /**
     * Receives the poi id exactly as it was passed to checkDislike2; disliked is true only when
     * the server reported the value 1.
     */
    public interface DislikeListener {
        void onDislikeChecked(long poiId, boolean disliked);
    }

    public DislikeManager(Activity activity, String requestTag) {
        Object[] objArr = {activity, requestTag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect supports this call, the work goes to accessDispatch and the body is
        // skipped, so loginListener, activity and requestTag all stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d45038de275f3181595da24afd11f8e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d45038de275f3181595da24afd11f8e");
            return;
        }
        // Built before activity and requestTag are assigned; that is harmless because the listener
        // reads the outer fields only when a login event arrives.
        this.loginListener = new LoginListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onUserInfoChanged(LoginListener.UserInfoEvent event) {
            }

            @Override
            public final void onLoginChanged(LoginListener.LoginEvent event) {
                Object[] objArr = {event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94c7447957789bb65530510c5366972e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94c7447957789bb65530510c5366972e");
                    return;
                }
                // Send the pending dislike once the user is logged in, then stop listening
                if (UserManager.getInstance().isLogin()) {
                    DislikeManager.this.sendDislike(DislikeManager.this.poiId, "", true);
                    // Removal happens only on a logged-in event, so a logout event leaves the
                    // listener registered for the next change.
                    UserManager.getInstance().removeLoginListener(DislikeManager.this.loginListener);
                }
            }
        };
        this.activity = activity;
        this.requestTag = requestTag;
    }

    /**
     * Posts the dislike for poiId with the given reason; the request result is reported only
     * through the anonymous subscriber below, and the method itself returns at once.
     */
    public final void sendDislike(long poiId, String reason, final boolean showToast) {
        Object[] objArr = {new Long(poiId), reason, Byte.valueOf(showToast ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c74cb6ecae7fa0ee81d76f9661d359b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c74cb6ecae7fa0ee81d76f9661d359b");
            return;
        }
        RetrofitHelper.request(RetrofitHelper.create(DislikeApi.class).dislike(poiId, reason), new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onError(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b7594372b424cdf13c516877da9b833", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b7594372b424cdf13c516877da9b833");
                }
            }

            @Override
            public final void onNext(Object obj) {
                Object[] objArr = {(BaseResponse) obj};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c439305842693f2f24532eb01e5ebc6e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c439305842693f2f24532eb01e5ebc6e");
                    return;
                }
                // The toast depends only on showToast and the stored reason info, not on the
                // response's contents. For example, with showToast true and a stored toastText,
                // any delivered response shows that text.
                if (showToast) {
                    // If nothing is stored under "dislike_reason_info", or the stored text is
                    // null, no toast appears.
                    DislikeReasonInfo reasonInfo = SpUtils.getObject(DislikeManager.this.activity, "dislike_reason_info", DislikeReasonInfo.class);
                    if (reasonInfo != null && reasonInfo.toastText != null) {
                        ToastUtils.show(DislikeManager.this.activity, reasonInfo.toastText);
                    }
                }
            }
        }, this.requestTag);
    }

    /**
     * Asks the server whether poiId is disliked and maps the answer to one listener call; the
     * poiId is captured as final so the callbacks report the id that was asked about.
     */
    public final void checkDislike2(final long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e1ed4f81e40abb54dbd89671a043278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e1ed4f81e40abb54dbd89671a043278");
            return;
        }
        RetrofitHelper.request(RetrofitHelper.create(DislikeApi.class).checkDislike(poiId), new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onError(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ae9caabcdbfd39bc771e2ba3d47be3b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ae9caabcdbfd39bc771e2ba3d47be3b");
                } else if (DislikeManager.this.listener != null) {
                    DislikeManager.this.listener.onDislikeChecked(poiId, false);
                }
            }

            @Override
            public final void onNext(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                Object[] objArr = {baseResponse};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcb8871e4ee1ff197b96430032e191df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcb8871e4ee1ff197b96430032e191df");
                } else if (DislikeManager.this.listener != null) {
                    // Mapping: a null response or null data gives false, dislike 0 gives false,
                    // dislike 1 gives true; any other value, such as 2, produces no callback at
                    // all.
                    if (baseResponse == null || baseResponse.data == null) {
                        DislikeManager.this.listener.onDislikeChecked(poiId, false);
                    } else if (((DislikeStatus) baseResponse.data).dislike == 0) {
                        DislikeManager.this.listener.onDislikeChecked(poiId, false);
                    } else if (((DislikeStatus) baseResponse.data).dislike == 1) {
                        DislikeManager.this.listener.onDislikeChecked(poiId, true);
                    }
                }
            }
        }, this.requestTag);
    }
}
