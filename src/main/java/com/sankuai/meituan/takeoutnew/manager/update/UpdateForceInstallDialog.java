/*
 * Builds a dialog that prompts the user to install an update, with an install button and a cancel
 * icon. Callers set the title, message, install label and listeners before the dialog is first
 * shown. onCreate then inflates a fixed layout, binds the views, copies the stored strings into
 * them and wires both clicks to the current listeners. The header image is loaded from a URL kept
 * in shared preferences and resized to a fixed 320 by 175 dp box. Most methods begin with a Robust
 * PatchProxy check that runs a registered patch in place of the method body.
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

public class UpdateForceInstallDialog extends Dialog {
    /**
     * Patch redirect checked by PatchProxy.isSupport at the top of each guarded method. When a
     * patch applies, accessDispatch runs it and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved text from setTitle(int). It is read only by initData, so it must be set before the
     * dialog is first shown.
     */
    private String title;
    /**
     * Package-private with no setter here, so code in the same package assigns it directly. Like
     * title, it reaches the view only if set before onCreate runs.
     */
    String message;
    /**
     * Install button label. While it stays null, the layout's own button text is kept.
     */
    private String installText;
    /**
     * Read at click time through getInstallListener, so it can be replaced even after the dialog
     * is shown.
     */
    private InstallListener installListener;
    /**
     * Package-private and has no setter in this class, so it is assigned directly from the same
     * package. It is read at click time by the cancel icon handler.
     */
    CancelListener cancelListener;
    private Button installButton;
    private ImageView cancelIcon;
    private TextView titleView;
    private TextView messageView;
    private ImageView icon;

    public interface InstallListener {
        void onInstall();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Static accessor that the anonymous click handlers call to read the listener at the moment of
     * each click, rather than capturing it when the handlers are wired.
     */
    public static InstallListener getInstallListener(UpdateForceInstallDialog dialog) {
        return dialog.installListener;
    }

    public static CancelListener getCancelListener(UpdateForceInstallDialog dialog) {
        return dialog.cancelListener;
    }

    /**
     * A null label keeps any earlier label, but the listener is always overwritten, so passing a
     * null listener makes the install button do nothing. The label is applied only in initData, so
     * call this before the first show; the listener can change at any time.
     */
    public final void setInstallConfig(String title, InstallListener listener) {
        if (title != null) {
            this.installText = title;
        }
        this.installListener = listener;
    }

    /**
     * The superclass gets the upgrade_info_dialog theme first, as Java requires. No state of this
     * class is set here.
     */
    public UpdateForceInstallDialog(Context context) {
        super(context, R.style.upgrade_info_dialog);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e1dc36c8530429e9db14405729912f3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e1dc36c8530429e9db14405729912f3");
        }
    }

    /**
     * Runs on the first show. It sets the layout, stops outside touches from dismissing the
     * dialog, then calls initView, initData and initListeners in that order. The views must be
     * bound before the other two calls touch them, or those calls dereference null fields.
     */
    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b25401d67b59366ed90128a2e817ae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b25401d67b59366ed90128a2e817ae8");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_page_dialog_force_install);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListeners();
    }

    /** The title shown at the top of the dialog. */
    @Override
    public void setTitle(int titleId) {
        // Overrides without calling super, so the framework title is never set. The string is only
        // stored and reaches titleView in initData, so calling this after the dialog is created
        // changes nothing on screen.
        this.title = getContext().getString(titleId);
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c65fcfe361c628dc59101841fb33e87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c65fcfe361c628dc59101841fb33e87");
            return;
        }
        // Each id must exist in wm_page_dialog_force_install. A missing id leaves a null field
        // that initData and initListeners dereference.
        this.installButton = (Button) findViewById(R.id.wm_upgrade_force_install);
        this.cancelIcon = (ImageView) findViewById(R.id.wm_upgrade_force_cancel);
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
        this.icon = (ImageView) findViewById(R.id.wm_upgrade_icon);
    }

    private void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af116de4a91170360c402ca7047276e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af116de4a91170360c402ca7047276e6");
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
        // Converts dp to pixels for the current display; for example, at density 3.0 the box
        // becomes 960 by 525 pixels.
        int fixedWidth = DisplayUtils.dp2px(getContext(), 320.0f);
        int fixedHeight = DisplayUtils.dp2px(getContext(), 175.0f);
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        // The URL comes from shared preferences under upgrade_image_url, not from anything passed
        // to this dialog.
        request.url = SpUtils.getString(AppContextHolder.context, "upgrade_image_url", "");
        ImageConfig.ImageLoadRequest resizedRequest = request.resize(fixedWidth, fixedHeight);
        resizedRequest.quality = ImageQualityUtil.getQuality();
        // Placeholder and error use the same drawable, so the header shows that image both while
        // loading and when loading fails.
        resizedRequest.placeholderResId = R.drawable.wm_page_upgrade_head;
        resizedRequest.errorResId = R.drawable.wm_page_upgrade_head;
        resizedRequest.into(this.icon);
    }

    private void initListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "382ef7abc9f1fe68ac8f538a209627e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "382ef7abc9f1fe68ac8f538a209627e8");
            return;
        }
        // The handler only forwards the click. Nothing here dismisses the dialog, so the listener
        // must do that if it is needed.
        this.installButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df3108787c4aed1c28e648eb6b126d77", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df3108787c4aed1c28e648eb6b126d77");
                    return;
                }
                // Needed because setInstallConfig may never have been called, or may have been
                // given a null listener.
                if (UpdateForceInstallDialog.getInstallListener(UpdateForceInstallDialog.this) != null) {
                    UpdateForceInstallDialog.getInstallListener(UpdateForceInstallDialog.this).onInstall();
                }
            }
        });
        // Same forwarding for the cancel icon, reading cancelListener at click time. The else
        // branch means a patched path never reaches the listener.
        this.cancelIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "726b814029611ac433a046078bbf83af", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "726b814029611ac433a046078bbf83af");
                } else if (UpdateForceInstallDialog.getCancelListener(UpdateForceInstallDialog.this) != null) {
                    UpdateForceInstallDialog.getCancelListener(UpdateForceInstallDialog.this).onCancel();
                }
            }
        });
    }
}
