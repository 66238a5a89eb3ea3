/*
 * Collects or uncollects a poi when a floating layer is dismissed, and completes a collect the
 * user began while logged out. onFloatAction stores the CollectStateCallback that receives state
 * changes; onFloatDismissed records the poi id and calls CollectPoiManager directly when logged
 * in, or opens a login prompt otherwise. Choosing login sets the global
 * OrderSourceHolder.sourceType to FROM_COLLECT and registers loginListener. Once logged in, that
 * listener asks the manager to check the stored poi id, and onCollectChecked either confirms an
 * existing collect or performs it, then clears the source type.
 */
package com.sankuai.waimai.business.page.common.mananger;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.list.callback.CollectStateCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiLayerListener;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.poi.collect.CollectPoiListener;
import com.sankuai.waimai.platform.domain.manager.poi.collect.CollectPoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class PoiCollectHelper implements PoiLayerListener {
    public static ChangeQuickRedirect patchRedirect;
    Activity activity;
    /**
     * Registered on collectManager in the constructor, so it receives the results of every
     * collect, cancel and check that manager performs.
     */
    private CollectPoiListener collectListener;
    CollectPoiManager collectManager;
    /**
     * Null until onFloatAction runs; the success handlers test for null but the reset and check
     * handlers call it directly.
     */
    CollectStateCallback callback;
    LoginListener loginListener;
    /**
     * Id of the last dismissed poi, read by loginListener after login; a later dismissal before
     * login completes replaces the pending id.
     */
    long poiId;
    /**
     * Passed to every CollectPoiManager call made here.
     */
    String pageSource;

    public PoiCollectHelper(Activity activity, String pageSource) {
        Object[] objArr = {activity, pageSource};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect supports this call, the body is skipped and every field, including
        // collectManager, stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ba1297786467be7406f5fcd8df2f956", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ba1297786467be7406f5fcd8df2f956");
            return;
        }
        this.collectListener = new CollectPoiListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCollectSuccess(long id) {
                Object[] objArr = {new Long(id)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59f76fe7418ca7566da6edbda3191a8e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59f76fe7418ca7566da6edbda3191a8e");
                    return;
                }
                if (PoiCollectHelper.this.callback != null) {
                    PoiCollectHelper.this.callback.setCollectState(id, true);
                }
                // The toast is shown even when no callback is set.
                ToastUtils.show(PoiCollectHelper.this.activity, R.string.wm_page_collection_successful);
            }

            @Override
            public final void onCancelCollectSuccess(long id) {
                Object[] objArr = {new Long(id)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "079c784d564fb031b6c7945508272501", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "079c784d564fb031b6c7945508272501");
                    return;
                }
                if (PoiCollectHelper.this.callback != null) {
                    PoiCollectHelper.this.callback.setCollectState(id, false);
                }
                ToastUtils.show(PoiCollectHelper.this.activity, R.string.wm_page_cancel_collection_successful);
            }

            @Override
            public final void onCollectStateReset(long id) {
                Object[] objArr = {new Long(id)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "644af76190a9f2feab5c3cea27845e67", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "644af76190a9f2feab5c3cea27845e67");
                    return;
                }
                // Relies on onFloatAction having supplied the callback.
                PoiCollectHelper.this.callback.setCollectState(id, false);
            }

            @Override
            public final void onCollectChecked(long id, boolean collected) {
                Object[] objArr = {new Long(id), Byte.valueOf(collected ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e844ad0bc764c7eeedff7aa3edfb743", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e844ad0bc764c7eeedff7aa3edfb743");
                    return;
                }
                // The state is pushed to the callback first, whatever started the check.
                PoiCollectHelper.this.callback.setCollectState(id, collected);
                // Only continue when the login was started from the collect prompt
                if (OrderSourceHolder.sourceType != OrderSourceHolder.OrderSourceType.FROM_COLLECT) {
                    return;
                }
                // Example: a logged-out user dismisses an uncollected poi and logs in; a check
                // that answers false triggers collectPoi, whose onCollectSuccess then shows the
                // toast; a check that answers true only shows the toast here.
                if (collected) {
                    ToastUtils.show(PoiCollectHelper.this.activity, R.string.wm_page_collection_successful);
                } else if (PoiCollectHelper.this.collectManager != null) {
                    PoiCollectHelper.this.collectManager.collectPoi(PoiCollectHelper.this.activity, id, PoiCollectHelper.this.pageSource);
                }
                // Clearing the global flag means later check results, from here or elsewhere, no
                // longer trigger a collect; it is reached only when the flag was FROM_COLLECT.
                OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.NONE;
            }
        };
        this.loginListener = new LoginListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onUserInfoChanged(LoginListener.UserInfoEvent event) {
            }

            @Override
            public final void onLoginChanged(LoginListener.LoginEvent event) {
                Object[] objArr = {event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09f1754efe86bab60f06ed08f04c1921", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09f1754efe86bab60f06ed08f04c1921");
                    return;
                }
                // Only a logged-in event triggers the check, and it uses poiId as it stands at
                // that moment.
                if (UserManager.getInstance().isLogin()) {
                    PoiCollectHelper.this.collectManager.checkCollectPoi(PoiCollectHelper.this.activity, PoiCollectHelper.this.poiId, PoiCollectHelper.this.pageSource);
                    UserManager.getInstance().removeLoginListener(PoiCollectHelper.this.loginListener);
                }
            }
        };
        this.activity = activity;
        this.pageSource = pageSource;
        // The manager is created after collectListener exists, so the listener handed to
        // setCollectPoiListener is non-null.
        this.collectManager = new CollectPoiManager();
        this.collectManager.setCollectPoiListener(this.collectListener);
    }

    @Override
    public final void onFloatAction(CollectStateCallback collectStateCallback) {
        // Stored without a redirect check; each call replaces the previous callback.
        this.callback = collectStateCallback;
    }

    @Override
    public final void onFloatDismissed(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85d022e1fad7f5167ff4b5d4f9fdaa58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85d022e1fad7f5167ff4b5d4f9fdaa58");
            return;
        }
        // The current favorite flag picks the direction: a favorite poi is cancelled and any other
        // is collected, for example isFavorite true leads to cancelCollectPoi.
        boolean favorite = poi.isFavorite();
        this.poiId = poi.getId();
        if (favorite) {
            long id = this.poiId;
            Object[] cancelArgs = {new Long(id)};
            ChangeQuickRedirect cancelRedirect = patchRedirect;
            if (PatchProxy.isSupport(cancelArgs, this, cancelRedirect, false, "47b0e4e7b98ae920c00179221ac1f924", 4611686018427387904L)) {
                PatchProxy.accessDispatch(cancelArgs, this, cancelRedirect, false, "47b0e4e7b98ae920c00179221ac1f924");
            } else if (UserManager.getInstance().isLogin()) {
                if (this.collectManager != null) {
                    this.collectManager.cancelCollectPoi(this.activity, id, this.pageSource);
                }
            } else {
                showLoginDialog();
            }
        } else {
            long id = this.poiId;
            Object[] collectArgs = {new Long(id)};
            ChangeQuickRedirect collectRedirect = patchRedirect;
            if (PatchProxy.isSupport(collectArgs, this, collectRedirect, false, "41b85c73c6bce67676c85af507802b2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(collectArgs, this, collectRedirect, false, "41b85c73c6bce67676c85af507802b2c");
            } else if (UserManager.getInstance().isLogin()) {
                if (this.collectManager != null) {
                    this.collectManager.collectPoi(this.activity, id, this.pageSource);
                }
            } else {
                showLoginDialog();
            }
        }
    }

    /**
     * Shows a non-cancelable login prompt whose two buttons either start the collect-after-login
     * flow or drop it.
     */
    private void showLoginDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e4bab3d599f7177941e53a8cada8420", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e4bab3d599f7177941e53a8cada8420");
            return;
        }
        DialogInterface.OnClickListener onLoginClick = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "becb37e5e27864c880beb78588a29594", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "becb37e5e27864c880beb78588a29594");
                    return;
                }
                // Set before login starts so that onCollectChecked, reached after login, sees
                // FROM_COLLECT and continues the collect.
                OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COLLECT;
                UserManager.startLogin(PoiCollectHelper.this.activity);
                UserManager.getInstance().addLoginListener(PoiCollectHelper.this.loginListener);
            }
        };
        DialogInterface.OnClickListener onLaterClick = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c18c4e35b975e6fd723fc911233d5259", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c18c4e35b975e6fd723fc911233d5259");
                    return;
                }
                // Choosing later drops the listener so a future login does not run the check; the
                // source type is left untouched.
                UserManager.getInstance().removeLoginListener(PoiCollectHelper.this.loginListener);
            }
        };
        // setCancelable(false) keeps back and outside taps from closing the dialog, so one of the
        // two button handlers runs.
        new CustomDialog.Builder(this.activity).setTitle(R.string.takeout_warm_tip).setMessage(R.string.wm_page_collect_tips_to_login).setPositiveButton(R.string.wm_page_list_collect_tips_to_login_ok, onLoginClick).setNegativeButton(R.string.wm_page_list_collect_tips_to_login_later, onLaterClick).setCancelable(false).show();
    }
}
