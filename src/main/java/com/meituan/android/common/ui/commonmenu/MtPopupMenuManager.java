/*
 * Positions and shows a PopupWindow holding an MtPopupMenuView next to an anchor view, either
 * below it (pull-down) or above it (pull-up), optionally with an arrow pointing at the anchor's
 * horizontal center. Callers configure it through the setters and then call showPopupWindow, which
 * picks a layout mode from the PopupMenuData, refreshes the view and runs calculateLocation to
 * compute screen coordinates and either show or move the window. Arrow offsets start as
 * caller-given dp values and are converted once into pixel offsets from the popup's right edge,
 * which calculateLocation may clamp further to keep the popup on screen. Click and dismiss events
 * from the view and the window are passed on to the optional MtPopupMenu listeners.
 */
package com.meituan.android.common.ui.commonmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.android.common.ui.commonmenu.listener.PullDownMenuDismissListener;
import com.meituan.android.common.ui.commonmenu.model.PopupMenuData;
import com.meituan.android.common.ui.commonmenu.view.MtPopupMenuView;
import com.meituan.android.common.ui.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.ArrayList;

/**
 * 核心逻辑类, 处理各种类型的弹窗显示，根据上拉、下拉计算显示位置、箭头等位置
 *
 */
public class MtPopupMenuManager implements PullDownMenuDismissListener {

    /**
     * 弹框与锚点之间垂直距离的最大值，单位dp
     */
    private static final int POPUP_VERTICAL_MAX_MARGIN_DISTANCE = 10;
    /**
     * 箭头边距的最小值，小于该值时使用默认的最小边距
     */
    private static final int POPUP_ARROW_MIN_MARGIN_RIGHT = 10;

    /**
     * Hook consulted by the non-trivial methods through PatchProxy.isSupport; when it reports
     * support, the call is dispatched through PatchProxy and the method returns without running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private PopupWindow popupWindow;
    private PopupMenuData popupMenuData;
    private View anchorView;
    private boolean isArrowShow;
    /**
     * Integer.MIN_VALUE means unset. After setArrowMarginRight it holds dp; calculateArrowMargin
     * turns it into a pixel offset from the popup's right edge to the arrow, and calculateLocation
     * may overwrite it with a clamped pixel value.
     */
    private int arrowMarginRight = Integer.MIN_VALUE; /*单位dp*/
    /**
     * Integer.MIN_VALUE means unset; otherwise a dp value read only by calculateArrowMargin, and
     * only while arrowMarginRight is unset.
     */
    private int arrowMarginLeft = Integer.MIN_VALUE;
    /**
     * Guards the dp-to-px conversion in calculateArrowMargin so it runs once; running it again
     * would treat an already converted pixel value as dp.
     */
    private boolean isFirstCalculate = true; //是否第一次计算当前popup位置，box依赖popup，由此第一次先算出箭头相对popup的宽度位置，px
    /**
     * showMode holds 0 to 3 as returned by seletedShowMode. popupWindowHeight is the measured view
     * height in px and stays 0 until the first global layout after a height change.
     */
    private int showMode, popupWindowHeight;
    private float alpha = 0.0f; //黑色背景透明度
    /**
     * Stored in dp by setVerticalDistance and capped at POPUP_VERTICAL_MAX_MARGIN_DISTANCE in
     * calculateLocation before it is converted to px.
     */
    private int verticalDistance; //垂直距离
    private boolean isPullDown = true; //是否是下拉，否是上拉
    private MtPopupMenuView mtPopupMenuView;
    /**
     * Snapshot of which parts of popupMenuData were present at the last isHeightChanged check,
     * used to decide whether the popup height must be measured again.
     */
    private PopupMenuData changeData;
    /**
     * Arrow flag as of the last isHeightChanged check, because showing or hiding the arrow also
     * changes the popup height.
     */
    private boolean lastArrowState;

    private MtPopupMenu.OnShowListener onShowListener;
    private MtPopupMenu.OnDismissListener onDismissListener;
    private MtPopupMenu.OnCloseButtonClickListener onCloseButtonClickListener;
    private MtPopupMenu.OnListItemClickListener onListItemClickListener;
    private MtPopupMenu.OnSpecialItemClickListener onSpecialItemClickListener;

    /**
     * Builds the window and content view at once, so the setters and listener setters can be
     * called in any order before showPopupWindow.
     */
    public MtPopupMenuManager(@NonNull Context context, @NonNull View anchorView, @NonNull PopupMenuData popupMenuData) {
        if (PatchProxy.isSupport(new Object[]{context, anchorView, popupMenuData}, this, changeQuickRedirect, false, "8c04754deb9b6c2a5293c56fb185f98f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, anchorView, popupMenuData}, this, changeQuickRedirect, false, "8c04754deb9b6c2a5293c56fb185f98f");
            return;
        }
        this.context = context;
        this.anchorView = anchorView;
        this.popupMenuData = popupMenuData;
        initPopupWindow();
    }

    private void initPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8b594db41fd3f51fcf36b72b148bc3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8b594db41fd3f51fcf36b72b148bc3e");
            return;
        }
        // The content view reports clicks through this callback, which forwards each event to the
        // matching listener only if one has been set.
        this.mtPopupMenuView = new MtPopupMenuView(context, anchorView, new MtPopupMenuView.PopupViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseButtonClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "610c52e27d3a77b99b5e95e2d6d74dea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "610c52e27d3a77b99b5e95e2d6d74dea");
                    return;
                }
                if (onCloseButtonClickListener != null) {
                    onCloseButtonClickListener.onCloseButtonClick();
                }
            }

            @Override
            public void onListItemClick(PopupMenuData.PopupMenuListItemModel data, int position) {
                if (PatchProxy.isSupport(new Object[]{data, position}, this, changeQuickRedirect, false, "2262735cdbe52153b9740d14512ba132", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data, position}, this, changeQuickRedirect, false, "2262735cdbe52153b9740d14512ba132");
                    return;
                }
                if (onListItemClickListener != null) {
                    onListItemClickListener.onListItemClick(data, position);
                }
            }

            @Override
            public void onSpecialItemClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1b46cc85690c212f232cf4a877efbc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1b46cc85690c212f232cf4a877efbc9");
                    return;
                }
                if (onSpecialItemClickListener != null) {
                    onSpecialItemClickListener.onSpecialItemClick();
                }
            }
        });
        // Lets the view's own pull-down dismiss gesture close the window through onDismiss.
        mtPopupMenuView.setPullDownDismissListener(this);
        popupWindow = new PopupWindow(mtPopupMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null (fully transparent) background is what lets a PopupWindow dismiss on outside
        // touches and the back key on older platform versions; the view draws its own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.MtPopupMenuAnimation);
        // Runs on every window dismissal, whatever its cause, so onDismissListener also fires
        // after the pull-down gesture path.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "364909bc0dfd5d6a56d054a49779968a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "364909bc0dfd5d6a56d054a49779968a");
                    return;
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Focusable plus outside-touchable makes a tap outside the popup, or the back key, dismiss
        // it instead of passing the tap to the screen below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        changeData = new PopupMenuData();
    }

    /**
     * Does nothing when the popup is already up, when there is no anchor, or when the data yields
     * mode 0 (no list items). Otherwise the view is refreshed with the current mode, arrow and
     * direction flags before the position is computed.
     */
    public void showPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cd1f646d740df84078f9978c767211f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cd1f646d740df84078f9978c767211f");
            return;
        }
        if (isShowing() || anchorView == null) {
            return;
        }

        showMode = seletedShowMode(popupMenuData);
        if (showMode == 0) {
            return;
        }
        mtPopupMenuView.updateView(popupMenuData, showMode, isArrowShow, isPullDown);

        // A pull-up popup's y needs its real height, which is known only after layout. The window
        // is shown first, and on the next global layout this listener reads the height, removes
        // itself so it runs once, and calls calculateLocation again, which then takes the update
        // branch. When nothing that affects height has changed, the earlier popupWindowHeight is
        // reused.
        if (isHeightChanged(changeData)) {
            mtPopupMenuView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e075aa3f1fbef8f4824280619e0007d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e075aa3f1fbef8f4824280619e0007d6");
                        return;
                    }
                    // If a layout pass happens before the window is showing, the listener stays
                    // registered and waits for a later pass.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindowHeight = mtPopupMenuView.getHeight();
                        mtPopupMenuView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        calculateLocation();
                    }
                }
            });
        }

        calculateLocation();
    }

    /**
     * Computes screen x and y from the anchor's on-screen position, then either moves an open
     * window or shows a closed one. Only the show path applies the background dim and fires
     * onShowListener.
     */
    private void calculateLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d197c3e4f5e5f67ed955605b8a1c96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d197c3e4f5e5f67ed955605b8a1c96d");
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int popupWidth = getPopupViewWidth(), x;

        // With an arrow, x is chosen so the arrow's center sits on the anchor's center. Example:
        // anchor center 550 px, popup 300 px wide, arrowMarginRight 40, arrow 20 px: x = 550 -
        // (300 - 40 - 10) = 300, so the arrow center is at 300 + 300 - 40 - 10 = 550.
        if (isArrowShow) {
            calculateArrowMargin();
            x = location[0] + anchorView.getWidth() / 2 - (popupWidth - arrowMarginRight - getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width) / 2);
            // Off the left edge: the popup is pinned to x = 0 and the arrow is moved instead. With
            // anchor center 100: arrowMarginRight = 300 - (100 + 10) = 190, and the arrow center
            // is 0 + 300 - 190 - 10 = 100.
            if (x < 0) {
                arrowMarginRight = popupWidth - (location[0] + anchorView.getWidth() / 2 + getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width) / 2);
                x = 0;
            } else if (screenWidth - (location[0] + anchorView.getWidth() / 2) < arrowMarginRight + getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width) / 2) {
                arrowMarginRight = screenWidth - (location[0] + anchorView.getWidth() / 2) - getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width) / 2;
                x = screenWidth - popupWidth;
            }
            mtPopupMenuView.setArrowLocation(popupWidth, arrowMarginRight, isPullDown);
        } else {
            // Without an arrow the popup is simply centered on the anchor and may extend past
            // either screen edge.
            x = location[0] + anchorView.getWidth() / 2 - popupWidth / 2;
        }

        // The status bar height is looked up by resource name from the platform package; if it is
        // not found it stays 0.
        int y, statusBarHeight = 0, resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        if (verticalDistance > POPUP_VERTICAL_MAX_MARGIN_DISTANCE) {
            verticalDistance = POPUP_VERTICAL_MAX_MARGIN_DISTANCE;
        }

        // When the window is already up (the re-layout callback), it is moved in place with its
        // current size. The pull-up y here uses the freshly measured popupWindowHeight.
        if (popupWindow.isShowing()) {
            y = isPullDown?(location[1] + anchorView.getHeight() + UIUtil.dip2px(this.context, this.verticalDistance)):(location[1] - popupWindowHeight - UIUtil.dip2px(this.context, this.verticalDistance));
            popupWindow.update(x, y, popupWindow.getWidth(), popupWindow.getHeight());
            return;
        }

        // 上拉且高度尚未测量时，先以状态栏高度显示，布局完成后再更新位置
        y = statusBarHeight;
        // Pull-down places the top edge the gap below the anchor's bottom. Pull-up places the
        // bottom edge the gap above the anchor's top, but only once a height is known.
        if (isPullDown) {
            y = location[1] + anchorView.getHeight() + UIUtil.dip2px(context, verticalDistance);
        } else if (popupWindowHeight != 0) {
            y = location[1] - popupWindowHeight - UIUtil.dip2px(this.context, this.verticalDistance);
        }

        PopupUtils.showAt(popupWindow, anchorView, 0, x, y);
        //设置背景色
        backgroundAlpha(alpha);
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    /**
     * Width in px per mode: type1 for a plain list, type2 for both titled modes, and 0 for mode 0.
     */
    private int getPopupViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a93369a9bebda486f8844edb1a1483e4", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a93369a9bebda486f8844edb1a1483e4");
        }
        switch (showMode){
            case 1:
                return context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type1);
            case 2:
            case 3:
                return context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type2);
            default:
                return 0;
        }
    }

    //计算箭头相对当前弹框的宽度，px
    private void calculateArrowMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c2c31da3c96454867bc60ee6c51ef01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c2c31da3c96454867bc60ee6c51ef01");
            return;
        }
        if (!isFirstCalculate) {
            return;
        }

        isFirstCalculate = false;
        int width = getPopupViewWidth(), maxMargin;
        maxMargin = width - getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_min_margin)
                - getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width);

        // Neither side set: the arrow is centered.
        if (arrowMarginRight == Integer.MIN_VALUE && arrowMarginLeft == Integer.MIN_VALUE) {
            getDefaultArrowMargin(showMode);
            return;
        }else if (arrowMarginRight == Integer.MIN_VALUE && arrowMarginLeft != Integer.MIN_VALUE) {
            if (arrowMarginLeft < POPUP_ARROW_MIN_MARGIN_RIGHT) {
                arrowMarginRight = maxMargin;
                return;
            } else if (UIUtil.dip2px(context, arrowMarginLeft) > maxMargin) {
                arrowMarginRight = getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_min_margin);
                return;
            }
            arrowMarginRight = width - UIUtil.dip2px(context, arrowMarginLeft) - getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width);
            return;
        } else if (arrowMarginRight != Integer.MIN_VALUE ) {
            if (arrowMarginRight < POPUP_ARROW_MIN_MARGIN_RIGHT) {
                arrowMarginRight = getPixelOffset(R.dimen.commonui_popup_menu_view_arrow_min_margin);
                return;
            } else if (UIUtil.dip2px(context, arrowMarginRight) > maxMargin) {
                arrowMarginRight = maxMargin;
                return;
            }
            arrowMarginRight = UIUtil.dip2px(context, arrowMarginRight);
            return;
        }
    }

    private int getPixelOffset(@DimenRes int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "daf7794ad27f5823d24ffeea81e9642d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "daf7794ad27f5823d24ffeea81e9642d");
        }
        return context.getResources().getDimensionPixelOffset(id);
    }

    /**
     * Centers the arrow: (popup width - arrow width) / 2, e.g. (300 - 20) / 2 = 140 px. For mode 0
     * arrowMarginRight is left as it was.
     */
    private void getDefaultArrowMargin(int showMode) {
        if (PatchProxy.isSupport(new Object[]{showMode}, this, changeQuickRedirect, false, "9eba72f43c292cafabc4f9894569943e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showMode}, this, changeQuickRedirect, false, "9eba72f43c292cafabc4f9894569943e");
            return;
        }
        switch (showMode){
            case 1:
                arrowMarginRight = (context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type1) - context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width)) / 2;
                break;
            case 2:
            case 3:
                arrowMarginRight = (context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type2) - context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_view_arrow_width)) / 2;
                break;
            default:
                break;
        }
    }

    /**
     * Compares only presence (null against non-null) of title, special item and list, plus list
     * size and the arrow flag, against the snapshot, and updates the snapshot as it goes. A
     * same-sized list with different text does not count as a change.
     */
    private boolean isHeightChanged(PopupMenuData changeData) {
        if (PatchProxy.isSupport(new Object[]{changeData}, this, changeQuickRedirect, false, "e1b0f806d3f760dbbeee59ebd00e6f07", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{changeData}, this, changeQuickRedirect, false, "e1b0f806d3f760dbbeee59ebd00e6f07");
        }
        boolean isChanged = false;

        if ((popupMenuData.topTitle != null && changeData.topTitle == null) ||
                (popupMenuData.topTitle == null && changeData.topTitle != null)) {
            changeData.topTitle = popupMenuData.topTitle;
            isChanged = true;
        }

        if ((popupMenuData.specialItem != null && changeData.specialItem == null) ||
                (popupMenuData.specialItem == null && changeData.specialItem != null)) {
            changeData.specialItem = popupMenuData.specialItem;
            isChanged = true;
        }

        // When the list changes between null and non-null, the snapshot list is created if needed
        // and refilled from the current list.
        if ((changeData.list == null && popupMenuData.list != null) ||
                (changeData.list != null && popupMenuData.list == null)) {
            if (changeData.list == null) {
                changeData.list = new ArrayList<>();
            }
            changeData.list.clear();
            changeData.list.addAll(popupMenuData.list);
            isChanged = true;
        } else if (changeData.list != null && popupMenuData.list != null
                && changeData.list.size() != popupMenuData.list.size()) {
            changeData.list.clear();
            changeData.list.addAll(popupMenuData.list);
            isChanged = true;
        }

        if (lastArrowState != isArrowShow) {
            lastArrowState = isArrowShow;
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * 判断弹框是否已经显示了
     * @return
     */
    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bfc18b1d7baa4cf9fa0b46c66757e6d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bfc18b1d7baa4cf9fa0b46c66757e6d");
        }
        return popupWindow.isShowing();
    }

    /**
     * 根据需要展示的类型来显示不同的样式
     * @return 1：纯列表类型, 2：有顶部title，有列表，无特殊按钮,，3：有顶部title和底部特殊按钮，有列表，
     * 0:无有效数据,
     */
    private int seletedShowMode(PopupMenuData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a40a611f92ffa6d4eba6c1813a7bca25", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a40a611f92ffa6d4eba6c1813a7bca25");
        }
        if (data == null || data.list == null || data.list.size() <= 0) {
            return 0;
        }

        if (TextUtils.isEmpty(data.topTitle)) {
            return 1;
        } else if (!TextUtils.isEmpty(data.topTitle) && TextUtils.isEmpty(data.specialItem)) {
            return 2;
        } else if (!TextUtils.isEmpty(data.topTitle) && !TextUtils.isEmpty(data.specialItem)) {
            return 3;
        } else{
            return 0;
        }
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Only stored; it takes effect at the next show, not on a window that is already open.
        this.alpha = alpha;
    }

    /**
     * 设置派啦窗口背景色透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        if (PatchProxy.isSupport(new Object[]{bgAlpha}, this, changeQuickRedirect, false, "4e2565b57c6f147e8169f5f46619f9f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bgAlpha}, this, changeQuickRedirect, false, "4e2565b57c6f147e8169f5f46619f9f9");
            return;
        }
        View container;
        // From M onward the content view is wrapped one level deeper, so the grandparent rather
        // than the parent is the view whose layout params are the window's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container = (View) this.popupWindow.getContentView().getParent().getParent();
        } else {
            container = (View) this.popupWindow.getContentView().getParent();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) container.getLayoutParams();
        // The dim flag is added to the existing flag set. dimAmount is 0 (no dim)
        // to 1 (fully dark).
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = bgAlpha;
        // The new flags and dim amount only take effect once the layout is pushed back to the
        // WindowManager.
        PopupUtils.updateWindowLayout(windowManager, container, windowParams);
    }

    /**
     * 将指定单位的尺寸转换成dip
     * @param dimen
     * @param size
     * @return
     */
    private float changeSizeToDip(int dimen, int size) {
        if (PatchProxy.isSupport(new Object[]{dimen, size}, this, changeQuickRedirect, false, "382fae7a3b55f71ab9c4814124b409b2", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{dimen, size}, this, changeQuickRedirect, false, "382fae7a3b55f71ab9c4814124b409b2");
        }
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        return TypedValue.applyDimension(dimen, size, dm) / dm.density;
    }

    /**
     * 设置弹框是否带箭头
     * @param isArrowShow
     */
    public void setPopupViewTopArrow(boolean isArrowShow) {
        // Also feeds isHeightChanged, so toggling it causes the height to be measured again at the
        // next show.
        this.isArrowShow = isArrowShow;
    }

    /**
     * 设置箭头距离弹框右边框距离，若不设置箭头居中，设置之后居右，按照从右向左计算距离
     * @param arrowMarginRight
     */
    public void setArrowMarginRight(int dimen, int arrowMarginRight) {
        if (PatchProxy.isSupport(new Object[]{dimen, arrowMarginRight}, this, changeQuickRedirect, false, "426ab7d1ae575072079da3722c840b15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dimen, arrowMarginRight}, this, changeQuickRedirect, false, "426ab7d1ae575072079da3722c840b15");
            return;
        }
        this.arrowMarginRight = (int) changeSizeToDip(dimen, arrowMarginRight);
        this.isFirstCalculate = true;
    }

    /**
     * 设置箭头距离弹框左边框距离，若不设置箭头居中，设置之后居左，定位从左向右计算x
     * @param arrowMarginLeft
     */
    public void setArrowMarginLeft(int dimen, int arrowMarginLeft) {
        if (PatchProxy.isSupport(new Object[]{dimen, arrowMarginLeft}, this, changeQuickRedirect, false, "aa755b1df379655bb28d594ecc152dec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dimen, arrowMarginLeft}, this, changeQuickRedirect, false, "aa755b1df379655bb28d594ecc152dec");
            return;
        }
        this.arrowMarginLeft = (int) changeSizeToDip(dimen, arrowMarginLeft);
        this.arrowMarginRight = Integer.MIN_VALUE;
        this.isFirstCalculate = true;
    }

    /**
     * 设置垂直方向弹框距离
     * @param verticalDistance
     */
    public void setVerticalDistance(int dimen, int verticalDistance) {
        if (PatchProxy.isSupport(new Object[]{dimen, verticalDistance}, this, changeQuickRedirect, false, "444cc9594e8a160db4a67aa5a5eeefd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dimen, verticalDistance}, this, changeQuickRedirect, false, "444cc9594e8a160db4a67aa5a5eeefd3");
            return;
        }
        // Values above 10 dp are capped later in calculateLocation.
        this.verticalDistance = (int) changeSizeToDip(dimen, verticalDistance);
    }

    /**
     * 设置弹框是上拉，下拉
     * @param isPullDown
     */
    public void setPopupWindowDown(boolean isPullDown) {
        // Read by both showPopupWindow and calculateLocation, so it should be set before showing.
        this.isPullDown = isPullDown;
    }

    /**
     * 下面是各种事件回调
     * @param listener
     */
    public void setOnShowListener(MtPopupMenu.OnShowListener listener) {
        this.onShowListener = listener;
    }

    public void setOnDismissListener(MtPopupMenu.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnCloseButtonClickListener(MtPopupMenu.OnCloseButtonClickListener listener) {
        this.onCloseButtonClickListener = listener;
    }

    public void setOnListItemClickListener(MtPopupMenu.OnListItemClickListener listener) {
        this.onListItemClickListener = listener;
    }

    public void setOnSpecialItemClickListener(MtPopupMenu.OnSpecialItemClickListener listener) {
        this.onSpecialItemClickListener = listener;
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1711dd9bcab01a6fe314d94b3d97ed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1711dd9bcab01a6fe314d94b3d97ed7");
            return;
        }
        if (popupWindow != null) {
            PopupUtils.dismissPopup(popupWindow);
        }
    }
}
