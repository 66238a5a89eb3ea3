/*
 * Watches for screenshots on a restaurant page and answers each one with a dialog offering two
 * actions: compose an order together, or share. The constructor builds the screenshot callback and
 * wraps it in a ScreenshotObserver; startScreenshot and stopScreenshot register and unregister
 * that observer at most once each way. The callback inflates the dialog layout, wires two click
 * listeners that share one parameter map, builds and shows the dialog, and logs a view event.
 * dialogShowing blocks a second dialog until the dismiss listener clears it. The order-together
 * path ends in ComposeOrderTask, which UserManager runs once the user is logged in.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.android.screenshot.listener.ScreenShotItemListener;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.manager.ScreenShotSession;
import com.meituan.android.screenshot.model.ScreenShotItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderLauncher;
import com.sankuai.waimai.foundation.core.service.share.listener.ShareListener;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialogBuilder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves as the ShareListener that the share button passes to ShareUtils.share.
 */
public final class ScreenshotShareHelper implements ShareListener {
    /**
     * Patch hook checked by every method: when PatchProxy.isSupport reports a patch, the call goes
     * to PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public FragmentActivity activity;
    public ShareTip shareTip;
    /**
     * Holds the last dialog the screenshot callback showed; both click listeners read it, checking
     * for null and isShowing before they dismiss it.
     */
    Dialog dialog;
    OrderManager orderModel;
    private String sourceTag;
    private ScreenshotObserver screenshotManager;
    /**
     * Stops register or unregister from running twice in a row.
     */
    private boolean screenshotStarted;
    /**
     * True from the moment a dialog is shown until its dismiss listener runs; while it is true,
     * further screenshots open no dialog.
     */
    boolean dialogShowing;
    private ScreenshotObserver.ScreenshotListener dialogCallback;

    /**
     * sourceTag is kept only to pass on to ComposeOrderTask; orderManager supplies the poi id, the
     * container type and the checks behind the two enabled methods.
     */
    public ScreenshotShareHelper(FragmentActivity fragmentActivity, String sourceTag, OrderManager orderManager) {
        Object[] constructorArgs = {fragmentActivity, sourceTag, orderManager};
        ChangeQuickRedirect constructorRedirect = quickRedirect;
        // When patched, the constructor returns here and none of the fields below are set.
        if (PatchProxy.isSupport(constructorArgs, this, constructorRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(constructorArgs, this, constructorRedirect, false, "");
            return;
        }
        this.screenshotStarted = false;
        this.dialogShowing = false;
        // The callback reads activity, orderModel and shareTip only when it runs, so it can be
        // created before those fields are assigned.
        this.dialogCallback = new ScreenshotObserver.ScreenshotListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.screenshot.ScreenshotObserver.ScreenshotListener
            public final void onScreenshot() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                } else if (!ScreenshotShareHelper.this.dialogShowing && ScreenshotShareHelper.this.shareTip != null) {
                    // Inflating with a null parent drops the layout root's own params; the builder
                    // sets the container size later.
                    View contentView = LayoutInflater.from(ScreenshotShareHelper.this.activity).inflate(R.layout.wm_restaurant_screenshot_dialog, (ViewGroup) null);
                    ScreenshotShareHelper helper = ScreenshotShareHelper.this;
                    Object[] bindArgs = {contentView};
                    ChangeQuickRedirect bindRedirect = ScreenshotShareHelper.quickRedirect;
                    // Binds the two buttons; a patch can replace this whole step.
                    if (PatchProxy.isSupport(bindArgs, helper, bindRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(bindArgs, helper, bindRedirect, false, "");
                    } else {
                        Button orderTogetherButton = (Button) contentView.findViewById(R.id.btn_screenshot_order_together);
                        Button shareButton = (Button) contentView.findViewById(R.id.btn_screenshot_order_share);
                        // Both listeners get this one map, and each writes its own type value
                        // before logging.
                        HashMap clickParams = new HashMap();
                        clickParams.put("", Long.valueOf(helper.orderModel.getPoiId()));
                        clickParams.put("container_type", helper.orderModel.getContainerType());
                        orderTogetherButton.setOnClickListener(new OrderTogetherClickListener(helper, clickParams));
                        shareButton.setOnClickListener(new OrderShareClickListener(helper, clickParams));
                    }
                    try {
                        ScreenshotShareHelper owner = ScreenshotShareHelper.this;
                        // Builds the dialog in steps: content at the default width and height -2
                        // (wrap content), cancel on outside touch, top view, dismiss listener,
                        // then show.
                        CustomDialogBuilder builder = new CustomDialogBuilder(ScreenshotShareHelper.this.activity);
                        Object[] contentArgs = {contentView};
                        ChangeQuickRedirect contentRedirect = CustomDialogBuilder.quickRedirect;
                        if (PatchProxy.isSupport(contentArgs, builder, contentRedirect, false, "", 4611686018427387904L)) {
                            builder = (CustomDialogBuilder) PatchProxy.accessDispatch(contentArgs, builder, contentRedirect, false, "");
                        } else {
                            int defaultWidth = builder.defaultWidth;
                            Object[] sizeArgs = {contentView, defaultWidth, -2, (byte) 0};
                            ChangeQuickRedirect sizeRedirect = CustomDialogBuilder.quickRedirect;
                            if (PatchProxy.isSupport(sizeArgs, builder, sizeRedirect, false, "", 4611686018427387904L)) {
                                builder = (CustomDialogBuilder) PatchProxy.accessDispatch(sizeArgs, builder, sizeRedirect, false, "");
                            } else {
                                builder.contentView = contentView;
                                builder.width = defaultWidth;
                                builder.height = -2;
                                builder.showTopView = false;
                            }
                        }
                        Object[] cancelArgs = {(byte) 1};
                        ChangeQuickRedirect cancelRedirect = CustomDialogBuilder.quickRedirect;
                        if (PatchProxy.isSupport(cancelArgs, builder, cancelRedirect, false, "", 4611686018427387904L)) {
                            builder = (CustomDialogBuilder) PatchProxy.accessDispatch(cancelArgs, builder, cancelRedirect, false, "");
                        } else {
                            // A tap outside the dialog cancels it, and canceling also fires the
                            // dismiss listener set below.
                            builder.dialog.setCanceledOnTouchOutside(true);
                        }
                        // This overrides the false set along with the content above, so the dialog
                        // gets its top view and the branch with the 30dp top margin runs.
                        builder.showTopView = true;
                        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override // android.content.DialogInterface.OnDismissListener
                            public final void onDismiss(DialogInterface dialogInterface) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, quickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, quickRedirect, false, "");
                                } else {
                                    // Reopens the gate so the next screenshot can show a new
                                    // dialog, whether this one closed through a button or an
                                    // outside tap.
                                    ScreenshotShareHelper.this.dialogShowing = false;
                                }
                            }
                        };
                        Object[] dismissArgs = {dismissListener};
                        ChangeQuickRedirect dismissRedirect = CustomDialogBuilder.quickRedirect;
                        if (PatchProxy.isSupport(dismissArgs, builder, dismissRedirect, false, "", 4611686018427387904L)) {
                            builder = (CustomDialogBuilder) PatchProxy.accessDispatch(dismissArgs, builder, dismissRedirect, false, "");
                        } else {
                            builder.dialog.setOnDismissListener(dismissListener);
                        }
                        Object[] showArgs = new Object[0];
                        ChangeQuickRedirect showRedirect = CustomDialogBuilder.quickRedirect;
                        Dialog shownDialog;
                        if (PatchProxy.isSupport(showArgs, builder, showRedirect, false, "", 4611686018427387904L)) {
                            shownDialog = (Dialog) PatchProxy.accessDispatch(showArgs, builder, showRedirect, false, "");
                        } else {
                            // The content view is attached only here, at show time, after every
                            // builder setting is in place.
                            builder.contentContainer.addView(builder.contentView);
                            if (builder.showTopView) {
                                Object[] topArgs = new Object[0];
                                ChangeQuickRedirect topRedirect = CustomDialogBuilder.quickRedirect;
                                if (PatchProxy.isSupport(topArgs, builder, topRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(topArgs, builder, topRedirect, false, "");
                                } else {
                                    builder.topView.setVisibility(View.VISIBLE);
                                    // The cast assumes the container sits in a LinearLayout; the
                                    // left, right and bottom margins stay as they were.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) builder.contentContainer.getLayoutParams();
                                    // 30dp top margin, converted to pixels
                                    Context context = builder.context;
                                    Object[] dipArgs = {context, 30.0f};
                                    ChangeQuickRedirect dipRedirect = CustomDialogBuilder.quickRedirect;
                                    // Rounds to the nearest pixel: at density 3.0, 30 * 3.0 + 0.5
                                    // = 90.5 becomes 90; at density 2.625, 78.75 + 0.5 = 79.25
                                    // becomes 79.
                                    int topMargin = PatchProxy.isSupport(dipArgs, null, dipRedirect, true, "", 4611686018427387904L)
                                            ? ((Integer) PatchProxy.accessDispatch(dipArgs, null, dipRedirect, true, "")).intValue()
                                            : (int) (context.getResources().getDisplayMetrics().density * 30.0f + 0.5f);
                                    layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                                    builder.contentContainer.setLayoutParams(layoutParams);
                                }
                            } else {
                                Object[] noTopArgs = new Object[0];
                                ChangeQuickRedirect noTopRedirect = CustomDialogBuilder.quickRedirect;
                                if (PatchProxy.isSupport(noTopArgs, builder, noTopRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(noTopArgs, builder, noTopRedirect, false, "");
                                } else {
                                    // Without a top view, the top margin is reset to 0 so no gap
                                    // is left above the content.
                                    builder.topView.setVisibility(View.GONE);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) builder.contentContainer.getLayoutParams();
                                    layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
                                    builder.contentContainer.setLayoutParams(layoutParams);
                                }
                            }
                            int width = builder.width;
                            int height = builder.height;
                            Object[] layoutArgs = {Integer.valueOf(width), Integer.valueOf(height)};
                            ChangeQuickRedirect layoutRedirect = CustomDialogBuilder.quickRedirect;
                            if (PatchProxy.isSupport(layoutArgs, builder, layoutRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(layoutArgs, builder, layoutRedirect, false, "");
                            } else {
                                // Sizes that isValidSize rejects fall back: width to defaultWidth
                                // and height to -2 (wrap content). On this path width is already
                                // defaultWidth and height is already -2.
                                if (!builder.isValidSize(width)) {
                                    width = builder.defaultWidth;
                                }
                                if (!builder.isValidSize(height)) {
                                    height = -2;
                                }
                                ViewGroup.LayoutParams containerParams = builder.contentContainer.getLayoutParams();
                                containerParams.width = width;
                                containerParams.height = height;
                                // Setting the params object again makes the container pick up the
                                // new size.
                                builder.contentContainer.setLayoutParams(containerParams);
                            }
                            builder.dialog.show();
                            shownDialog = builder.dialog;
                        }
                        // Stores the dialog for the click listeners; if any step above threw, this
                        // is skipped and dialog keeps its earlier value.
                        owner.dialog = shownDialog;
                    } catch (Throwable throwable) {
                        LogUtils2.logThrowable(throwable);
                    }
                    ScreenshotShareHelper.this.dialogShowing = true;
                    // Logs the dialog view with the same poi id and container type that the click
                    // events carry.
                    HashMap logParams = new HashMap();
                    logParams.put("", Long.valueOf(ScreenshotShareHelper.this.orderModel.getPoiId()));
                    logParams.put("container_type", ScreenshotShareHelper.this.orderModel.getContainerType());
                    JudasLogger.view("").params(logParams).send();
                }
            }
        };
        this.activity = fragmentActivity;
        this.orderModel = orderManager;
        // Must come after activity is assigned, because the observer receives this.activity and
        // would get null if this line moved up.
        this.screenshotManager = new ScreenshotObserver(this.activity, this.dialogCallback);
        this.sourceTag = sourceTag;
    }

    public void startScreenshot() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else if (!this.screenshotStarted) {
            this.screenshotManager.register();
            this.screenshotStarted = true;
        }
    }

    public void stopScreenshot() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else if (this.screenshotStarted) {
            this.screenshotManager.unregister();
            this.screenshotStarted = false;
        }
    }

    /**
     * Every result code is ignored.
     */
    @Override // com.sankuai.waimai.foundation.core.service.share.listener.ShareListener
    public final void onShareResult(int i) {
    }

    /**
     * Runs the same checks as isPoiScreenshotEnabled plus the resource flag wm_restaurant_is_mt.
     * For example, with that flag false it returns false even for an available, unrestricted poi
     * that supports ordering together.
     */
    public boolean isMtScreenshotEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
        } else if (!this.activity.getResources().getBoolean(R.bool.wm_restaurant_is_mt) || this.orderModel.restricted || !this.orderModel.isAvailable() || !this.orderModel.isOrderTogetherSupported()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the order model is not restricted, is available and supports ordering
     * together; if any one of these fails, the result is false.
     */
    public final boolean isPoiScreenshotEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
        } else if (this.orderModel.restricted || !this.orderModel.isAvailable() || !this.orderModel.isOrderTogetherSupported()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes, from the current screenshot session if one exists, the item whose text equals the
     * string resource wm_restaurant_screen_multi_title.
     */
    public void removeMultiScreenItem() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // ScreenShotManager is a singleton; when it has no current session, nothing is
            // removed.
            ScreenShotSession screenShotSession = ScreenShotManager.getInstance().currentSession;
            if (screenShotSession != null) {
                List<ScreenShotItemModel> list = screenShotSession.items;
                Iterator<ScreenShotItemModel> it = list.iterator();
                while (it.hasNext()) {
                    ScreenShotItemModel next = it.next();
                    // Compares display text with the localized string, so a match depends on the
                    // current locale's resources.
                    if (TextUtils.equals(next.itemText, this.activity.getResources().getString(R.string.wm_restaurant_screen_multi_title))) {
                        // Only the first match is removed. Returning at once also keeps the
                        // iterator from advancing after the list changed, which for lists like
                        // ArrayList would throw ConcurrentModificationException.
                        list.remove(next);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Defers composition until login: UserManager.runWhenLoggedIn gets a task holding the poi id
     * as its orderId, the group-order flag and the source tag, with empty tags and entry type 1.
     */
    public final void composeOrderWhenLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            UserManager.runWhenLoggedIn(this.activity, new ComposeOrderTask(this.activity, this.orderModel.getPoiId(), this.orderModel.isGroupOrder(), "", "", this.sourceTag, 1));
        }
    }

    /**
     * Runnable handed to the login gate; it holds the activity only weakly, so a pending task does
     * not keep a closed activity in memory.
     */
    public static final class ComposeOrderTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;
        private Reference<Activity> activityRef;
        public String tagA;
        public String tagB;
        private long orderId;
        public int entryType;
        public String sourceTag;
        public boolean isGroupOrder;

        public ComposeOrderTask(Activity activity, long orderId, boolean isGroupOrder, String tagA, String tagB, String sourceTag, int entryType) {
            Object[] constructorArgs = {activity, new Long(orderId), Byte.valueOf(isGroupOrder ? (byte) 1 : 0), tagA, tagB, sourceTag, 1};
            ChangeQuickRedirect constructorRedirect = quickRedirect;
            if (PatchProxy.isSupport(constructorArgs, this, constructorRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(constructorArgs, this, constructorRedirect, false, "");
                return;
            }
            this.activityRef = new WeakReference(activity);
            this.orderId = orderId;
            this.isGroupOrder = isGroupOrder;
            this.tagA = tagA;
            this.tagB = tagB;
            this.sourceTag = sourceTag;
            this.entryType = 1;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            } else if (this.activityRef != null) {
                ComposeOrderLauncher.launch(this.orderId, this.isGroupOrder, this.activityRef.get(), this.entryType);
            }
        }
    }

    /**
     * Screenshot item listener that reaches the helper through a weak reference and starts order
     * composition on any item click.
     */
    public static final class ScreenshotCallback implements ScreenShotItemListener {
        public static ChangeQuickRedirect quickRedirect;
        private WeakReference<ScreenshotShareHelper> ownerRef;

        public ScreenshotCallback(WeakReference<ScreenshotShareHelper> weakReference) {
            Object[] constructorArgs = {weakReference};
            ChangeQuickRedirect constructorRedirect = quickRedirect;
            if (PatchProxy.isSupport(constructorArgs, this, constructorRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(constructorArgs, this, constructorRedirect, false, "");
                return;
            }
            this.ownerRef = weakReference;
        }

        @Override
        public final void onItemClick(ScreenShotItemModel screenShotItemModel, String text, int i) {
            if (PatchProxy.isSupport(new Object[]{screenShotItemModel, text, new Integer(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{screenShotItemModel, text, new Integer(i)}, this, quickRedirect, false, "");
            } else if (this.ownerRef != null && this.ownerRef.get() != null) {
                this.ownerRef.get().composeOrderWhenLoggedIn();
            }
        }
    }
}
