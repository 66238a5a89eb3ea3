/*
 * Builds an update prompt dialog with install and cancel buttons on a layout chosen by the caller.
 * Callers pass the layout to the constructor and set the title, message, button labels and
 * listeners before the first show. onCreate then inflates that layout, binds views by fixed ids,
 * copies the stored strings in and wires both buttons to forward clicks to the current listeners.
 * The header image is loaded from a URL held in shared preferences and resized to 320 by 175 dp;
 * it is skipped when the layout has no icon view. Most methods begin with a Robust PatchProxy
 * check that can replace the body with a patch.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

public class UpgradeInfoDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    /**
     * Package-private with no setter here, so code in the same package assigns it directly. It is
     * shown only if set before onCreate.
     */
    String message;
    private String installText;
    /**
     * Cancel button label from setCancelConfig. While it stays null, the layout's own text is
     * kept.
     */
    private String cancelText;
    /**
     * Layout resource from the constructor. It must contain Buttons with ids
     * wm_upgrade_force_install and wm_upgrade_force_cancel, because initData and initListeners use
     * them without a null check.
     */
    private int layoutRes;
    private InstallListener installListener;
    /**
     * Read at click time through getCancelListener, so it can be replaced after the dialog is
     * shown.
     */
    private CancelListener cancelListener;
    private Button installButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView icon;

    public interface CancelListener {
        void onCancel();
    }

    public interface InstallListener {
        void onInstall();
    }

    public static InstallListener getInstallListener(UpgradeInfoDialog dialog) {
        return dialog.installListener;
    }

    /**
     * Static accessor that the anonymous click handlers use to read the listener at the moment of
     * each click.
     */
    public static CancelListener getCancelListener(UpgradeInfoDialog dialog) {
        return dialog.cancelListener;
    }

    /**
     * A null label keeps the previous label, while the listener is always replaced, so passing a
     * null listener turns cancel clicks into no-ops. The label only takes effect through initData,
     * so set it before show.
     */
    public final void setCancelConfig(String title, CancelListener listener) {
        if (title != null) {
            this.cancelText = title;
        }
        this.cancelListener = listener;
    }

    /**
     * Same rule as setCancelConfig: a null label is ignored, the listener is always overwritten,
     * and the label must be set before the first show.
     */
    public final void setInstallConfig(String title, InstallListener listener) {
        if (title != null) {
            this.installText = title;
        }
        this.installListener = listener;
    }

    /**
     * Because of the early return after dispatch, layoutRes is assigned only on the unpatched
     * path.
     */
    public UpgradeInfoDialog(Context context, int layout) {
        super(context, R.style.upgrade_info_dialog);
        Object[] objArr = {context, new Integer(layout)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ca05e1e7d8f270324b3aed045d35a4a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ca05e1e7d8f270324b3aed045d35a4a");
            return;
        }
        this.layoutRes = layout;
    }

    /**
     * Runs on the first show and inflates layoutRes. initView must run before initData and
     * initListeners because it binds the fields they use.
     */
    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17be68d56838a6d8658bc50532e5b526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17be68d56838a6d8658bc50532e5b526");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(this.layoutRes);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListeners();
    }

    /** The title shown at the top of the dialog. */
    @Override
    public void setTitle(int titleId) {
        // Does not call super; it only stores the text, which initData copies into titleView once.
        // Calling this after creation has no visible effect.
        this.title = getContext().getString(titleId);
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dd01803c0de3c12a08c8cc802299930", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dd01803c0de3c12a08c8cc802299930");
            return;
        }
        // findViewById returns null for any id absent from layoutRes. Only icon is null-checked
        // later, so the other ids must be present whenever their values are used.
        this.installButton = (Button) findViewById(R.id.wm_upgrade_force_install);
        this.cancelButton = (Button) findViewById(R.id.wm_upgrade_force_cancel);
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
        this.icon = (ImageView) findViewById(R.id.wm_upgrade_icon);
    }

    private void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f03e587539f07aec1e058d67f83b90f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f03e587539f07aec1e058d67f83b90f");
            return;
        }
        // Each stored string replaces the layout's default text only when it is non-null.
        if (this.title != null) {
            this.titleView.setText(this.title);
        }
        if (this.message != null) {
            this.messageView.setText(this.message);
        }
        if (this.installText != null) {
            this.installButton.setText(this.installText);
        }
        if (this.cancelText != null) {
            this.cancelButton.setText(this.cancelText);
        }
        // Converts dp to pixels; for example, at density 2.0 this gives 640 by 350. The sizes are
        // computed even when icon is null, but they are used only inside the check below.
        int fixedWidth = DisplayUtils.dp2px(getContext(), 320.0f);
        int fixedHeight = DisplayUtils.dp2px(getContext(), 175.0f);
        // The null check lets layouts that have no header image view use this class without
        // crashing.
        if (this.icon != null) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            // The URL is read from shared preferences under upgrade_image_url, not passed in by
            // the caller.
            request.url = SpUtils.getString(AppContextHolder.context, "upgrade_image_url", "");
            ImageConfig.ImageLoadRequest resizedRequest = request.resize(fixedWidth, fixedHeight);
            resizedRequest.quality = ImageQualityUtil.getQuality();
            // Placeholder and error share one drawable, so a slow or failed load still shows the
            // default header.
            resizedRequest.placeholderResId = R.drawable.wm_page_upgrade_head;
            resizedRequest.errorResId = R.drawable.wm_page_upgrade_head;
            resizedRequest.into(this.icon);
        }
    }

    private void initListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7420c646415e59eab91b3f7b356b0a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7420c646415e59eab91b3f7b356b0a4");
            return;
        }
        // The handler only forwards to the install listener. The dialog is not dismissed here, so
        // the listener must handle that.
        this.installButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1af1d9bb3ccdcd8cf530b631ce773572", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1af1d9bb3ccdcd8cf530b631ce773572");
                    return;
                }
                // Guards against setInstallConfig never having been called or having been given a
                // null listener.
                if (UpgradeInfoDialog.getInstallListener(UpgradeInfoDialog.this) != null) {
                    UpgradeInfoDialog.getInstallListener(UpgradeInfoDialog.this).onInstall();
                }
            }
        });
        // Same forwarding for the cancel button; clicks do nothing while cancelListener is null.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "698f946989a48b9f188c537371c110d5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "698f946989a48b9f188c537371c110d5");
                    return;
                }
                if (UpgradeInfoDialog.getCancelListener(UpgradeInfoDialog.this) != null) {
                    UpgradeInfoDialog.getCancelListener(UpgradeInfoDialog.this).onCancel();
                }
            }
        });
    }
}
