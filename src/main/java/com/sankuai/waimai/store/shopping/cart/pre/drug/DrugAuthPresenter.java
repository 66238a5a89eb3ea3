/*
 * Runs a drug-authorization pre-step. handle reads notice text from ConfigCenter2 and, if the text
 * is empty, calls onReady at once. Otherwise it puts the store's name into the text and shows a
 * DrugAuthDialog. The dialog gets this presenter as its DialogCallback, and through it onShown and
 * onProceed send view and click tracking events. The dialog also receives the PreCallback, so
 * continuing after the dialog is left to it.
 */
package com.sankuai.waimai.store.shopping.cart.pre.drug;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.pre.PreCallback;
import com.sankuai.waimai.store.shopping.cart.pre.PreHandler;
import com.sankuai.waimai.store.shopping.cart.pre.drug.dlg.DrugAuthDialog;

/**
 * Shows {@link DrugAuthDialog} with the configured notice text, or proceeds
 * directly when no notice is configured.
 */
public final class DrugAuthPresenter implements PreHandler, DrugAuthDialog.DialogCallback {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private PoiManager poiManager;
    private SCPageConfig pageConfig;
    /**
     * Stored by handle and passed to the dialog; it stays null until handle runs.
     */
    private PreCallback callback;

    /**
     * pageConfig supplies the cid for both tracking events, so it must be non-null.
     */
    public DrugAuthPresenter(Activity activity, PoiManager poiManager, @NonNull SCPageConfig pageConfig) {
        if (PatchProxy.isSupport(new Object[]{activity, poiManager, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, poiManager, pageConfig}, this, changeQuickRedirect, false, "");
        } else {
            this.activity = activity;
            this.poiManager = poiManager;
            this.pageConfig = pageConfig;
        }
    }

    @Override
    public void handle(PreCallback callback) {

        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "");

            return;
        }
        this.callback = callback;
        // A second patch check replaces the whole notice flow after the callback has been stored.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        } else {
            // Notice text from the config center
            ConfigCenter2 config = ConfigCenter2.getInstance();
            Object[] configArgs = {""};
            String content;
            // Unless a patch supplies the value, it is read through the config reader against the
            // cached config.
            if (PatchProxy.isSupport(configArgs, config, ConfigCenter2.patchRedirect, false, "", 4611686018427387904L)) {
                content = (String) PatchProxy.accessDispatch(configArgs, config, ConfigCenter2.patchRedirect, false, "");
            } else {
                content = config.reader.getValue("", String.class, config.cachedConfig, "");
            }
            if (!TextUtils.isEmpty(content)) {
                content = content.replace("", "\n").replace("", "");
            }
            // An empty notice skips the dialog and calls onReady synchronously, so the caller
            // proceeds as if no authorization were needed.
            if (TextUtils.isEmpty(content)) {
                if (this.callback != null) {
                    this.callback.onReady();
                }
                return;
            }
            String drugName = activity.getString(R.string.wm_sc_common_drug_name);
            String poiName;
            if (PatchProxy.isSupport(new Object[0], poiManager, PoiManager.changeQuickRedirect, false, "", 4611686018427387904L)) {
                poiName = (String) PatchProxy.accessDispatch(new Object[0], poiManager, PoiManager.changeQuickRedirect, false, "");
            } else {
                poiName = poiManager.poi.getName();
            }
            // replaceAll treats the drug-name string as a regular expression and the store name as
            // a replacement pattern, so characters such as $ or \ in either one change the result.
            content = content.replaceAll(drugName, poiName);
            DrugAuthDialog dialog = new DrugAuthDialog(activity);
            // The dialog reports to this presenter for tracking and holds the PreCallback for
            // continuing.
            dialog.dialogCallback = this;
            dialog.preCallback = this.callback;
            if (PatchProxy.isSupport(new Object[]{content}, dialog, DrugAuthDialog.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{content}, dialog, DrugAuthDialog.changeQuickRedirect, false, "");
            } else {
                dialog.contentText.setText(content);
            }
            dialog.show();
        }
    }

    @Override
    public void onShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Only records a view event and does not change the pre-step flow.
        JudasTracker
                .viewEvent(pageConfig.cid, "")
                .send();
    }

    @Override
    public void onProceed() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // onReady is not called here, because the PreCallback was handed to the dialog in handle.
        JudasTracker
                .clickEvent(pageConfig.cid, "")
                .send();

    }
}
