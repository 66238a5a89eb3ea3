/*
 * Loads a sky-fall coupon response for a key and, when it arrives, opens a ScSkyFallDialog and
 * fills it by writing to the dialog's and its presenter's fields directly. showBagDialog stores
 * the bag id and starts bagModel.loadSkyFall. Its callback either reports an empty result through
 * BagCallback or shows the dialog and picks a show mode. With coupons the mode is NO_SUBMIT or
 * ALL, followed by colors, coupons and the head picture. With none it is ONLY_BG when there is an
 * ad picture, otherwise NONE with a dismiss. The manager is the dialog's listener and passes each
 * event on to its own listener field.
 */
package com.sankuai.waimai.store.skyfall;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener;
import com.sankuai.waimai.store.skyfall.core.model.SkyFallLoader;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;
import com.sankuai.waimai.store.skyfall.core.model.entity.TianJiangCouponEntity;
import com.sankuai.waimai.store.skyfall.core.presenter.SkyFallPresenter;
import com.sankuai.waimai.store.skyfall.core.view.ScSkyFallDialog;
import com.sankuai.waimai.store.skyfall.core.view.SkyFallView;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.List;

public final class SkyFallBagManager implements SkyFallListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Overwritten with the third argument of every showBagDialog call.
     */
    public String bagId;
    public SkyFallLoader bagModel;
    /**
     * Outer receiver of the dialog events; while it is null, every forwarded event is dropped.
     */
    public SkyFallListener listener;

    /**
     * Its onEmpty runs when the load returns a null response or the activity is reported invalid.
     */
    public interface BagCallback {
        void onEmpty();
    }

    /**
     * Each SkyFallListener method here only null-checks listener and passes the same arguments on,
     * so events reach the outer listener in the order the dialog raises them.
     */
    @Override
    public final void onAction(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "032de36345abf8ea547588b359737916", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "032de36345abf8ea547588b359737916");
        } else if (this.listener != null) {
            this.listener.onAction(str);
        }
    }

    @Override
    public final void onClose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a0be2e6cc4c988931a1289865ea78ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a0be2e6cc4c988931a1289865ea78ed");
        } else if (this.listener != null) {
            this.listener.onClose();
        }
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1256439a69bb94e187858d93f42bfb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1256439a69bb94e187858d93f42bfb7");
        } else if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public final void onError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0881a563b1c52bdcb1a5713469a7a7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0881a563b1c52bdcb1a5713469a7a7f");
        } else if (this.listener != null) {
            this.listener.onError(str);
        }
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdfc6f9751690106640d3b36b0fa248d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdfc6f9751690106640d3b36b0fa248d");
        } else if (this.listener != null) {
            this.listener.onShow();
        }
    }

    @Override
    public final void onShowDialog(String str, String str2, int i) {
        Object[] objArr = {str, str2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fbf3f32ce2a74a3eb68a4c09295436c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fbf3f32ce2a74a3eb68a4c09295436c");
        } else if (this.listener != null) {
            // The int argument is passed through unchanged; it is not read here.
            this.listener.onShowDialog(str, str2, i);
        }
    }

    @Override
    public final void onShowDialogWithAction(String str, String str2, String str3, int i) {
        Object[] objArr = {str, str2, str3, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "693bd6dc3af59ce070c7ee28ec3c8f5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "693bd6dc3af59ce070c7ee28ec3c8f5c");
        } else if (this.listener != null) {
            this.listener.onShowDialogWithAction(str, str2, str3, i);
        }
    }

    public SkyFallBagManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "987a17f48c4e7f334ed08e81465493be", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "987a17f48c4e7f334ed08e81465493be");
            return;
        }
        // Created once per manager, so every showBagDialog call reuses the same loader.
        this.bagModel = new SkyFallLoader();
    }

    /**
     * str is the key handed to the loader and later stored as the presenter's text; str2 only
     * becomes bagId.
     */
    public final void showBagDialog(final Activity activity, final String str, final String str2, final BagCallback bagCallback) {
        Object[] objArr = {activity, str, str2, bagCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff40777fea3b3ae5fc5ae7201afff39b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff40777fea3b3ae5fc5ae7201afff39b");
            return;
        }
        this.bagId = str2;
        this.bagModel.loadSkyFall("SkyFallBagManager", str, new SkyFallLoader.LoadCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onResult(SkyFallResponse skyFallResponse) {
                // Starts true and stays true only when the computed dialog height is at least the
                // screen height, or when a patch returns true.
                boolean needRemoveHead = true;
                Object[] objArr = {skyFallResponse};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "209ebe92f7542811f932df1ce0ea8a31", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "209ebe92f7542811f932df1ce0ea8a31");
                } else if (!(skyFallResponse == null || ColorUtils2.isActivityInvalid(activity))) {
                    ScSkyFallDialog scSkyFallDialog = new ScSkyFallDialog(activity);
                    // Set before show() so any event the dialog raises reaches this manager and,
                    // through it, the outer listener.
                    scSkyFallDialog.listener = SkyFallBagManager.this;
                    scSkyFallDialog.show();
                    String key = str;
                    Object[] objArr2 = {key, skyFallResponse};
                    ChangeQuickRedirect changeQuickRedirect2 = ScSkyFallDialog.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, scSkyFallDialog, changeQuickRedirect2, false, "00bf0075535eeae0b26ccab7f3c86e96", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, scSkyFallDialog, changeQuickRedirect2, false, "00bf0075535eeae0b26ccab7f3c86e96");
                    } else {
                        // The response is stored on the dialog and then on the presenter, with the
                        // key as its text, before any view setup reads presenter.skyFallResponse.
                        scSkyFallDialog.response = skyFallResponse;
                        SkyFallPresenter presenter = scSkyFallDialog.presenter;
                        Object[] objArr3 = {key, skyFallResponse};
                        ChangeQuickRedirect changeQuickRedirect3 = SkyFallPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, presenter, changeQuickRedirect3, false, "ed9f218e2ce0575324e2a6aa2e1dc474", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, presenter, changeQuickRedirect3, false, "ed9f218e2ce0575324e2a6aa2e1dc474");
                        } else {
                            presenter.skyFallResponse = skyFallResponse;
                            presenter.text = key;
                            if (NullCheckUtil.isNull(skyFallResponse)) {
                                presenter.view.dismiss();
                            } else {
                                Object[] objArr4 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect4 = SkyFallPresenter.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr4, presenter, changeQuickRedirect4, false, "8da25badc090c85f3f24f3642888fda5", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr4, presenter, changeQuickRedirect4, false, "8da25badc090c85f3f24f3642888fda5");
                                } else {
                                    // A non-empty coupon list takes the full layout path;
                                    // otherwise only the ad-picture branch below runs.
                                    if (!CollectionUtils2.isEmpty(presenter.skyFallResponse.coupons)) {
                                        Object[] objArr5 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect5 = SkyFallPresenter.changeQuickRedirect;
                                        // Without a bottom button text or link the submit button is left out
                                        if (PatchProxy.isSupport(objArr5, presenter, changeQuickRedirect5, false, "d4b73f142ed9ef6c6b64168fcccafa28", 4611686018427387904L)
                                                ? ((Boolean) PatchProxy.accessDispatch(objArr5, presenter, changeQuickRedirect5, false, "d4b73f142ed9ef6c6b64168fcccafa28")).booleanValue()
                                                : TextUtils.isEmpty(presenter.skyFallResponse.getBottomButtonText())
                                                || TextUtils.isEmpty(presenter.skyFallResponse.getBottomButtonClickUrl())) {
                                            // NO_SUBMIT leaves out the submit button. ALL is used
                                            // only when both the button text and its link are
                                            // non-empty.
                                            presenter.view.setShowMode(SkyFallView.ShowMode.NO_SUBMIT);
                                        } else {
                                            presenter.view.setShowMode(SkyFallView.ShowMode.ALL);
                                        }
                                        // Colors, button text and background are set after the
                                        // mode, whichever mode was picked.
                                        presenter.view.setBottomButtonColors(presenter.skyFallResponse.getBottomButtonBgColor(), presenter.skyFallResponse.getBottomButtonTextColor());
                                        presenter.view.setBottomButtonText(presenter.skyFallResponse.getBottomButtonText());
                                        presenter.view.setBackground(presenter.skyFallResponse.getDialogBgColor());
                                        presenter.view.setGoUseColors(presenter.skyFallResponse.getGoUseBgColor(), presenter.skyFallResponse.getGoUseTextColor());
                                        SkyFallView couponView = presenter.view;
                                        List<TianJiangCouponEntity> coupons = presenter.skyFallResponse.coupons;
                                        Object[] objArr6 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect6 = SkyFallPresenter.changeQuickRedirect;
                                        if (PatchProxy.isSupport(objArr6, presenter, changeQuickRedirect6, false, "0dce46503b7a9b48d3a50fdf8f9f5352", 4611686018427387904L)) {
                                            // A patch's result replaces the computed height check.
                                            needRemoveHead = (Boolean) PatchProxy.accessDispatch(objArr6, presenter, changeQuickRedirect6, false, "0dce46503b7a9b48d3a50fdf8f9f5352");
                                        } else if (!NullCheckUtil.isNull(presenter.skyFallResponse) && !CollectionUtils2.isEmpty(presenter.skyFallResponse.coupons)) {
                                            // The head is removed when the dialog would not fit on the screen
                                            int screenHeight = DensityUtil.getScreenHeight(presenter.view.getContext());
                                            int size = presenter.skyFallResponse.coupons.size();
                                            int dialogHeight;
                                            // For 2 coupons at a density of 3, 515dp is 1545px,
                                            // which is below a 2340px screen, so needRemoveHead
                                            // becomes false. For 3 or more coupons, 600dp is
                                            // 1800px. A single coupon gives a height of 0, which
                                            // is always less than the screen height, so the head
                                            // is kept.
                                            if (size == 2) {
                                                dialogHeight = DensityUtil.dp2px(presenter.view.getContext(), 515.0F);
                                            } else if (size >= 3) {
                                                dialogHeight = DensityUtil.dp2px(presenter.view.getContext(), 600.0F);
                                            } else {
                                                dialogHeight = 0;
                                            }
                                            LogUtil2.d("SkyFall#needRemoveHead", "dialogHeight=" + dialogHeight + ",screenHeight=" + screenHeight);
                                            if (dialogHeight < screenHeight) {
                                                needRemoveHead = false;
                                            }
                                        } else {
                                            needRemoveHead = false;
                                        }
                                        // The head picture is still set after the coupons, even
                                        // when needRemoveHead is true.
                                        couponView.setCoupons(coupons, needRemoveHead);
                                        presenter.view.setHeadPic(presenter.skyFallResponse.getHeadPicUrl());
                                        // Returning here keeps the no-coupon branch below from
                                        // running.
                                        return;
                                    }
                                    // No coupons and no ad picture gives mode NONE and a dismiss;
                                    // with an ad picture, that picture becomes the dialog's only
                                    // background.
                                    if (TextUtils.isEmpty(presenter.skyFallResponse.getAdPicUrl())) {
                                        presenter.view.setShowMode(SkyFallView.ShowMode.NONE);
                                        presenter.view.dismiss();
                                    } else {
                                        presenter.view.setShowMode(SkyFallView.ShowMode.ONLY_BG);
                                        presenter.view.setBackground(presenter.skyFallResponse.getAdPicUrl());
                                    }
                                }
                            }
                        }
                    }
                } else if (bagCallback != null) {
                    // Runs only when the response is null or the activity check fails; a patch
                    // taking over onResult skips it.
                    bagCallback.onEmpty();
                }
            }
        });
    }
}
