/*
 * Builds and shows an alert-style dialog whose layout is filled in by an AlertController and whose
 * display is gated by PriorityDialogManager. The Builder collects settings in
 * AlertController.AlertParams. create() applies them to a new dialog's controller and copies the
 * tag, extra and listeners onto the dialog. onCreate then inflates the layout and fills in the
 * custom view, message or list, buttons, title, spacers and scroll indicators from the
 * controller's state. show() asks PriorityDialogManager.tryShow before displaying, and dismiss()
 * removes the dialog from the manager under the same tag. Most methods first ask PatchProxy
 * whether a redirect is registered and, if so, forward the call through accessDispatch instead of
 * running their own body.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * An AppCompatDialog that delegates building its content to an AlertController. It routes show and
 * dismiss through PriorityDialogManager and reports outside touches and back presses to optional
 * listeners.
 */
public class PriorityAlertDialog extends AppCompatDialog implements DialogInterface {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created in the constructor from the themed context and this dialog's window. setTitle,
     * onCreate and the key handlers all read it, so it must exist before any of them run.
     */
    public AlertController controller;
    /**
     * Key under which show() registers this dialog with PriorityDialogManager and dismiss()
     * removes it; set only by Builder.create.
     */
    String tag;
    /**
     * Opaque value handed to PriorityDialogManager.tryShow together with the tag.
     */
    Object extra;
    PriorityDialogTag clickListener;
    /**
     * Notified by onTouchEvent when a gesture starts outside the decor view's bounds plus the
     * window touch slop.
     */
    PriorityDialogOutsideListener outsideTouchListener;
    /**
     * Passed to PriorityDialogManager.tryShow when the dialog is shown; this is separate from the
     * platform OnDismissListener that create() also sets.
     */
    DialogPriority dismissListener;

    /**
     * The superclass gets the resolved theme id, so a raw value of 0 still yields the theme's
     * alertDialogTheme.
     */
    public PriorityAlertDialog(@NonNull Context context, @StyleRes int i) {
        super(context, resolveThemeResId(context, i));
        Object[] objArr = {context, Integer.valueOf(i)};
        // When PatchProxy reports a redirect for this constructor, the redirect runs instead and
        // the controller is not created here.
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "e7362b0540fb2956bf990679c1c7d059", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "e7362b0540fb2956bf990679c1c7d059");
            return;
        }
        // getContext() is the themed context built by the superclass, so the controller inflates
        // and styles views with the dialog theme.
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * Returns the given style when it looks like a real resource id; otherwise returns the theme's
     * alertDialogTheme attribute.
     */
    public static int resolveThemeResId(@NonNull Context context, @StyleRes int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "228c1bdb33c4ea6dd0195d313aedc870", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "228c1bdb33c4ea6dd0195d313aedc870")).intValue();
        }
        // The top byte of a resource id is its package id. For example, 0x7f0a0001 gives 0x7f,
        // which is greater than 0, so it is returned as is. A value such as 0 has a zero top byte
        // and falls through to the theme lookup.
        if (((i >>> 24) & 255) > 0) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        // The third argument true resolves references, so resourceId holds the final style id; if
        // the attribute is absent, resourceId stays 0.
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "e4f8c14ac22418b5f512fa43b51c52e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "e4f8c14ac22418b5f512fa43b51c52e0");
            return;
        }
        // Sets both the window title, through super, and the controller's title, which onCreate
        // shows in the title view.
        super.setTitle(charSequence);
        this.controller.setTitle(charSequence);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "d0a2612439b9dadab954719ff80ffc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "d0a2612439b9dadab954719ff80ffc04");
            return;
        }
        // The superclass must create the dialog before the controller looks up views in the
        // window.
        super.onCreate(bundle);
        final AlertController alertController = this.controller;
        Object[] installArgs = new Object[0];
        // A redirect for the controller's install step replaces everything that follows in this
        // method.
        if (PatchProxy.isSupport(installArgs, alertController, AlertController.quickRedirect, false, "8f01b429e62256338df0db0be2a2b105", 4611686018427387904L)) {
            PatchProxy.accessDispatch(installArgs, alertController, AlertController.quickRedirect, false, "8f01b429e62256338df0db0be2a2b105");
            return;
        }
        // Side button layout is only used when requested by the layout hint
        Object[] layoutArgs = new Object[0];
        // For example, with buttonPanelSideLayout set and a layout hint of 1, the side layout is
        // used; with a hint of 0 or no side layout, alertDialogLayout is used.
        int layoutRes = PatchProxy.isSupport(layoutArgs, alertController, AlertController.quickRedirect, false, "df1c2f5bbe1d87e7a6040774d4cdd085", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(layoutArgs, alertController, AlertController.quickRedirect, false, "df1c2f5bbe1d87e7a6040774d4cdd085")).intValue()
                : (alertController.buttonPanelSideLayout != 0 && alertController.buttonPanelLayoutHint == 1 ? alertController.buttonPanelSideLayout : alertController.alertDialogLayout);
        // The content view must be set before any findViewById below; otherwise parentPanel and
        // its children would not exist.
        alertController.dialog.setContentView(layoutRes);
        Object[] setupArgs = new Object[0];
        if (PatchProxy.isSupport(setupArgs, alertController, AlertController.quickRedirect, false, "2557d11aed500364b270fd8dd0ba817e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(setupArgs, alertController, AlertController.quickRedirect, false, "2557d11aed500364b270fd8dd0ba817e");
            return;
        }
        // The default top, content and button panels are looked up inside parentPanel. Copies with
        // the same ids inside a custom layout are looked up later and resolved against these.
        View parentPanel = alertController.window.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        Object[] customArgs = {customPanel};
        if (PatchProxy.isSupport(customArgs, alertController, AlertController.quickRedirect, false, "b9ea47f5ff7f8ff8c272e363b145c18e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(customArgs, alertController, AlertController.quickRedirect, false, "b9ea47f5ff7f8ff8c272e363b145c18e");
        } else {
            // A view instance given through the builder wins over a layout resource. With neither
            // one set, there is no custom view.
            View customView;
            if (alertController.customView != null) {
                customView = alertController.customView;
            } else if (alertController.customViewLayoutRes != 0) {
                customView = LayoutInflater.from(alertController.context).inflate(alertController.customViewLayoutRes, customPanel, false);
            } else {
                customView = null;
            }
            boolean hasCustomView = customView != null;
            // Unless the custom view accepts text input, the window gets FLAG_ALT_FOCUSABLE_IM,
            // which changes how it interacts with the soft input method.
            if (!hasCustomView || !AlertController.canTextInput(customView)) {
                alertController.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            if (hasCustomView) {
                FrameLayout custom = (FrameLayout) alertController.window.findViewById(R.id.custom);
                // The custom view fills the custom frame. Spacing is applied as padding only when
                // it was explicitly specified.
                custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (alertController.viewSpacingSpecified) {
                    custom.setPadding(alertController.viewSpacingLeft, alertController.viewSpacingTop, alertController.viewSpacingRight, alertController.viewSpacingBottom);
                }
                // With a list present, the custom panel gets no layout weight, so leftover
                // vertical space is not given to it.
                if (alertController.listView != null) {
                    ((LinearLayoutCompat.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
                }
            } else {
                // With no custom view, the whole custom panel is hidden; hasCustomPanel below
                // reads this visibility.
                customPanel.setVisibility(View.GONE);
            }
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // Each panel is chosen by resolvePanel from the copy inside the custom panel and the
        // default copy in parentPanel. The results drive all later steps.
        ViewGroup topPanel = alertController.resolvePanel(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = alertController.resolvePanel(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = alertController.resolvePanel(customButtonPanel, defaultButtonPanel);
        Object[] contentArgs = {contentPanel};
        if (PatchProxy.isSupport(contentArgs, alertController, AlertController.quickRedirect, false, "67b7ec72f1cb28ab0bf9379f481add79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(contentArgs, alertController, AlertController.quickRedirect, false, "67b7ec72f1cb28ab0bf9379f481add79");
        } else {
            // The message scroll view is made non-focusable and has nested scrolling turned off.
            // Key scrolling is then delivered by onKeyDown and onKeyUp through executeKeyEvent.
            alertController.scrollView = (NestedScrollView) alertController.window.findViewById(R.id.scrollView);
            alertController.scrollView.setFocusable(false);
            alertController.scrollView.setNestedScrollingEnabled(false);
            alertController.messageView = (TextView) contentPanel.findViewById(android.R.id.message);
            if (alertController.messageView != null) {
                // A non-null message is shown. With no message, the message view is removed, and
                // either the list takes its place or the content panel is hidden entirely.
                if (alertController.message != null) {
                    alertController.messageView.setText(alertController.message);
                } else {
                    alertController.messageView.setVisibility(View.GONE);
                    alertController.scrollView.removeView(alertController.messageView);
                    if (alertController.listView != null) {
                        // Put the list where the scroll view was
                        ViewGroup scrollParent = (ViewGroup) alertController.scrollView.getParent();
                        // Inserting at the same child index keeps the list in the scroll view's
                        // position among its siblings, with match-parent size.
                        int childIndex = scrollParent.indexOfChild(alertController.scrollView);
                        scrollParent.removeViewAt(childIndex);
                        scrollParent.addView(alertController.listView, childIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        contentPanel.setVisibility(View.GONE);
                    }
                }
            }
        }
        Object[] buttonArgs = {buttonPanel};
        if (PatchProxy.isSupport(buttonArgs, alertController, AlertController.quickRedirect, false, "d0d12b882af17e7469c06a3600686a0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(buttonArgs, alertController, AlertController.quickRedirect, false, "d0d12b882af17e7469c06a3600686a0d");
        } else {
            // Each of the three buttons shares the controller's click handler. A button is shown
            // only when its text is non-empty.
            alertController.buttonPositive = (Button) buttonPanel.findViewById(android.R.id.button1);
            alertController.buttonPositive.setOnClickListener(alertController.buttonHandler);
            // Bit mask of visible buttons: 1 positive, 2 negative, 4 neutral
            int whichButtons;
            // For example, positive and neutral texts set with an empty negative text give
            // whichButtons = 1 | 4 = 5.
            if (TextUtils.isEmpty(alertController.buttonPositiveText)) {
                alertController.buttonPositive.setVisibility(View.GONE);
                whichButtons = 0;
            } else {
                alertController.buttonPositive.setText(alertController.buttonPositiveText);
                alertController.buttonPositive.setVisibility(View.VISIBLE);
                whichButtons = 1;
            }
            alertController.buttonNegative = (Button) buttonPanel.findViewById(android.R.id.button2);
            alertController.buttonNegative.setOnClickListener(alertController.buttonHandler);
            if (TextUtils.isEmpty(alertController.buttonNegativeText)) {
                alertController.buttonNegative.setVisibility(View.GONE);
            } else {
                alertController.buttonNegative.setText(alertController.buttonNegativeText);
                alertController.buttonNegative.setVisibility(View.VISIBLE);
                whichButtons |= 2;
            }
            alertController.buttonNeutral = (Button) buttonPanel.findViewById(android.R.id.button3);
            alertController.buttonNeutral.setOnClickListener(alertController.buttonHandler);
            if (TextUtils.isEmpty(alertController.buttonNeutralText)) {
                alertController.buttonNeutral.setVisibility(View.GONE);
            } else {
                alertController.buttonNeutral.setText(alertController.buttonNeutralText);
                alertController.buttonNeutral.setVisibility(View.VISIBLE);
                whichButtons |= 4;
            }
            Context context = alertController.context;
            Object[] centerArgs = {context};
            boolean centerButtons;
            // Centering is a theme choice: any non-zero alertDialogCenterButtons value turns it
            // on.
            if (PatchProxy.isSupport(centerArgs, null, AlertController.quickRedirect, true, "afdb572b2f58d5fbf1dbab083cb613a1", 4611686018427387904L)) {
                centerButtons = ((Boolean) PatchProxy.accessDispatch(centerArgs, null, AlertController.quickRedirect, true, "afdb572b2f58d5fbf1dbab083cb613a1")).booleanValue();
            } else {
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
                centerButtons = typedValue.data != 0;
            }
            if (centerButtons) {
                // Only a mask with exactly one bit set (1, 2 or 4) centers that button. A mask
                // such as 5 leaves the layout alone.
                if (whichButtons == 1) {
                    alertController.centerButton(alertController.buttonPositive);
                } else if (whichButtons == 2) {
                    alertController.centerButton(alertController.buttonNegative);
                } else if (whichButtons == 4) {
                    alertController.centerButton(alertController.buttonNeutral);
                }
            }
            // With no visible button, the button panel is hidden, which makes hasButtonPanel below
            // false.
            if (whichButtons == 0) {
                buttonPanel.setVisibility(View.GONE);
            }
        }
        Object[] titleArgs = {topPanel};
        if (PatchProxy.isSupport(titleArgs, alertController, AlertController.quickRedirect, false, "32f1f787315297c9e27372a5b1a0b390", 4611686018427387904L)) {
            PatchProxy.accessDispatch(titleArgs, alertController, AlertController.quickRedirect, false, "32f1f787315297c9e27372a5b1a0b390");
        } else if (alertController.customTitleView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(alertController.customTitleView, 0, layoutParams);
            alertController.window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            alertController.iconView = (ImageView) alertController.window.findViewById(android.R.id.icon);
            // The title is shown only when it is non-empty and showTitle is set; otherwise the
            // template, the icon and the top panel are all hidden.
            if (!TextUtils.isEmpty(alertController.title) && alertController.showTitle) {
                alertController.titleView = (TextView) alertController.window.findViewById(R.id.alertTitle);
                alertController.titleView.setText(alertController.title);
                // An icon resource id takes priority over an icon drawable. With neither, the
                // title view gets the icon's padding and the icon is hidden.
                if (alertController.iconId != 0) {
                    alertController.iconView.setImageResource(alertController.iconId);
                } else if (alertController.icon != null) {
                    alertController.iconView.setImageDrawable(alertController.icon);
                } else {
                    alertController.titleView.setPadding(alertController.iconView.getPaddingLeft(), alertController.iconView.getPaddingTop(), alertController.iconView.getPaddingRight(),
                            alertController.iconView.getPaddingBottom());
                    alertController.iconView.setVisibility(View.GONE);
                }
            } else {
                alertController.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                alertController.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        // These flags must be computed after the custom, button and title steps, because they read
        // the visibility those steps set.
        boolean hasCustomPanel = customPanel != null && customPanel.getVisibility() != View.GONE;
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != View.GONE;
        boolean hasButtonPanel = buttonPanel != null && buttonPanel.getVisibility() != View.GONE;
        // With no buttons, a spacer is shown at the bottom of the content so the text does not
        // touch the dialog's edge.
        if (!hasButtonPanel && contentPanel != null) {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        if (hasTopPanel) {
            if (alertController.scrollView != null) {
                alertController.scrollView.setClipToPadding(true);
            }
            View divider;
            // The title divider is shown only when a message or a list sits under the title.
            if (alertController.message == null && alertController.listView == null) {
                divider = null;
            } else {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else if (contentPanel != null) {
            // With no title, a top spacer in the content panel is shown instead.
            View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        if (alertController.listView instanceof AlertController.AlertListView) {
            AlertController.AlertListView alertListView = (AlertController.AlertListView) alertController.listView;
            Object[] decorArgs = {Byte.valueOf(hasTopPanel ? (byte) 1 : (byte) 0), Byte.valueOf(hasButtonPanel ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(decorArgs, alertListView, AlertController.AlertListView.quickRedirect, false, "c33544e65c52efd62132f11e6313822d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(decorArgs, alertListView, AlertController.AlertListView.quickRedirect, false, "c33544e65c52efd62132f11e6313822d");
            } else if (!hasButtonPanel || !hasTopPanel) {
                alertListView.setPadding(alertListView.getPaddingLeft(), hasTopPanel ? alertListView.getPaddingTop() : alertListView.paddingTopNoTitle, alertListView.getPaddingRight(),
                        hasButtonPanel ? alertListView.getPaddingBottom() : alertListView.paddingBottomNoButtons);
            }
        }
        // Scroll indicators are set up only when no custom panel is visible. The list is preferred
        // over the message scroll view as the scrolling view.
        if (!hasCustomPanel) {
            ViewGroup scrollingView;
            if (alertController.listView != null) {
                scrollingView = alertController.listView;
            } else {
                scrollingView = alertController.scrollView;
            }
            if (scrollingView != null) {
                // Bit mask of scroll indicators: 1 top, 2 bottom
                int indicators = (hasButtonPanel ? 2 : 0) | (hasTopPanel ? 1 : 0);
                Object[] indicatorArgs = {contentPanel, scrollingView, Integer.valueOf(indicators), Integer.valueOf(3)};
                if (PatchProxy.isSupport(indicatorArgs, alertController, AlertController.quickRedirect, false, "ebb25519e3c277b0b661f8533d728396", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(indicatorArgs, alertController, AlertController.quickRedirect, false, "ebb25519e3c277b0b661f8533d728396");
                } else {
                    View indicatorUp = alertController.window.findViewById(R.id.scrollIndicatorUp);
                    View indicatorDown = alertController.window.findViewById(R.id.scrollIndicatorDown);
                    // On API 23 and above, the view draws its own indicators for the masked
                    // directions, so the layout's indicator views are removed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ViewCompat.setScrollIndicators(scrollingView, indicators, 3);
                        if (indicatorUp != null) {
                            contentPanel.removeView(indicatorUp);
                        }
                        if (indicatorDown != null) {
                            contentPanel.removeView(indicatorDown);
                        }
                    } else {
                        // Before API 23, the layout's indicator views are kept only for directions
                        // in the mask and are toggled by scroll callbacks.
                        if (indicatorUp != null && (indicators & 1) == 0) {
                            contentPanel.removeView(indicatorUp);
                            indicatorUp = null;
                        }
                        if (indicatorDown != null && (indicators & 2) == 0) {
                            contentPanel.removeView(indicatorDown);
                            indicatorDown = null;
                        }
                        if (indicatorUp != null || indicatorDown != null) {
                            final View top = indicatorUp;
                            final View bottom = indicatorDown;
                            if (alertController.message != null) {
                                // The listener updates the indicators on each scroll. The posted
                                // runnable sets their first state once layout has run and scroll
                                // extents are known.
                                alertController.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                    @Override
                                    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                        updateScrollIndicators(view, top, bottom);
                                    }
                                });
                                alertController.scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateScrollIndicators(alertController.scrollView, top, bottom);
                                    }
                                });
                            } else if (alertController.listView != null) {
                                // Lists report scrolling through onScroll, which also fires on
                                // layout changes. The post provides the first update in the same
                                // way as for the scroll view.
                                alertController.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    }

                                    @Override
                                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                        updateScrollIndicators(view, top, bottom);
                                    }
                                });
                                alertController.listView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateScrollIndicators(alertController.listView, top, bottom);
                                    }
                                });
                            } else {
                                // With neither a message nor a list, nothing can scroll, so any
                                // remaining indicator views are removed.
                                if (indicatorUp != null) {
                                    contentPanel.removeView(indicatorUp);
                                }
                                if (indicatorDown != null) {
                                    contentPanel.removeView(indicatorDown);
                                }
                            }
                        }
                    }
                }
            }
        }
        ListView listView = alertController.listView;
        // The adapter is attached only here, after the list is placed in the layout. A checkedItem
        // below 0 means no item is preselected.
        if (listView != null && alertController.adapter != null) {
            listView.setAdapter(alertController.adapter);
            int checkedItem = alertController.checkedItem;
            if (checkedItem >= 0) {
                // The item is both checked and scrolled into view, so the initial choice is
                // visible in a long list.
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
        }
    }

    /** Shows each indicator only while the view can still scroll in its direction. */
    private static void updateScrollIndicators(View view, View indicatorUp, View indicatorDown) {
        // Direction -1 tests scrolling up and 1 tests scrolling down. INVISIBLE keeps the
        // indicator's space so the layout does not shift.
        if (indicatorUp != null) {
            indicatorUp.setVisibility(ViewCompat.canScrollVertically(view, -1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (indicatorDown != null) {
            indicatorDown.setVisibility(ViewCompat.canScrollVertically(view, 1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Object[] objArr = {Integer.valueOf(i), keyEvent};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "e3e17c26d489df3d3f0ef108ba31ec53", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "e3e17c26d489df3d3f0ef108ba31ec53")).booleanValue();
        }
        // The message scroll view gets the first chance to consume the key, for example arrow or
        // page keys. Only unhandled keys reach the default dialog handling, such as back.
        AlertController alertController = this.controller;
        boolean handled = false;
        Object[] keyArgs = {Integer.valueOf(i), keyEvent};
        if (PatchProxy.isSupport(keyArgs, alertController, AlertController.quickRedirect, false, "c6069d68b7a6b38ec4a59f44ffb3c8e2", 4611686018427387904L)) {
            handled = ((Boolean) PatchProxy.accessDispatch(keyArgs, alertController, AlertController.quickRedirect, false, "c6069d68b7a6b38ec4a59f44ffb3c8e2")).booleanValue();
        } else if (alertController.scrollView != null && alertController.scrollView.executeKeyEvent(keyEvent)) {
            handled = true;
        }
        if (handled) {
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        Object[] objArr = {Integer.valueOf(i), keyEvent};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "a0928772b6448f064d11447d60469e71", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "a0928772b6448f064d11447d60469e71")).booleanValue();
        }
        // Mirrors onKeyDown, so key-up events for keys the scroll view consumed do not reach the
        // default handling.
        AlertController alertController = this.controller;
        boolean handled = false;
        Object[] keyArgs = {Integer.valueOf(i), keyEvent};
        if (PatchProxy.isSupport(keyArgs, alertController, AlertController.quickRedirect, false, "767b545f692308e1e4042066e02ef65c", 4611686018427387904L)) {
            handled = ((Boolean) PatchProxy.accessDispatch(keyArgs, alertController, AlertController.quickRedirect, false, "767b545f692308e1e4042066e02ef65c")).booleanValue();
        } else if (alertController.scrollView != null && alertController.scrollView.executeKeyEvent(keyEvent)) {
            handled = true;
        }
        if (handled) {
            return true;
        } else {
            return super.onKeyUp(i, keyEvent);
        }
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "3602ea5976e9b0e9e17f76b2a62d2495", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "3602ea5976e9b0e9e17f76b2a62d2495");
        } else if (PriorityDialogManager.tryShow(this.tag, this, this.extra, this.dismissListener)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "6e97594e016181ffe177b17c39fde4f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "6e97594e016181ffe177b17c39fde4f2");
            return;
        }
        // The window is dismissed first, then the dialog is removed from the manager under the
        // same tag it was shown with.
        super.dismiss();
        PriorityDialogManager.removeDialog(this.tag, this);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "4ce1920f3fa4156fdee8f44818ab7848", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "4ce1920f3fa4156fdee8f44818ab7848")).booleanValue();
        }
        // Only the first touch of a gesture is tested.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to the decor view. For example, with width 600 and slop 16,
            // x = 620 counts as outside and x = 610 does not; the same applies to y and to values
            // below -16.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            View decorView = getWindow().getDecorView();
            int scaledWindowTouchSlop = ViewConfiguration.get(decorView.getContext()).getScaledWindowTouchSlop();
            boolean isOutside = false;
            if (x < (-scaledWindowTouchSlop) || y < (-scaledWindowTouchSlop) || x > decorView.getWidth() + scaledWindowTouchSlop || y > decorView.getHeight() + scaledWindowTouchSlop) {
                isOutside = true;
            }
            if (isOutside && this.outsideTouchListener != null) {
                this.outsideTouchListener.onOutsideTouch();
            }
        }
        // The outside listener is only notified; the event still goes to the superclass, which may
        // cancel the dialog on outside touch.
        return super.onTouchEvent(motionEvent);
    }

    private PriorityDialogBackListener backPressedListener;

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "8e01b0fec8ed491fe745a3ffa966e537", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "8e01b0fec8ed491fe745a3ffa966e537");
            return;
        }
        // The default handling, which may cancel the dialog, runs before the optional back
        // listener is notified.
        super.onBackPressed();
        if (this.backPressedListener != null) {
            this.backPressedListener.onBack();
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "81954a90a1fe7795bcfbd52d3873c74b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "81954a90a1fe7795bcfbd52d3873c74b")).booleanValue();
        }
        boolean z = false;
        try {
            // Any exception thrown while dispatching is logged, and false is returned, because z
            // keeps its initial value when super throws.
            z = super.dispatchTouchEvent(motionEvent);
            return z;
        } catch (Exception e) {
            LogUtils2.logException(e);
            return z;
        }
    }

    /**
     * Collects dialog settings in AlertParams and builds a PriorityAlertDialog from them in
     * create().
     */
    public static final class Builder {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Holds every setting until create() applies it; its context is already wrapped in the
         * resolved theme.
         */
        private AlertController.AlertParams params;
        /**
         * Stores the raw style argument, not the resolved one; create() passes it to the dialog
         * constructor, which resolves it again.
         */
        private int themeResId;

        public Builder(@NonNull Context context, @StyleRes int i) {
            Object[] objArr = {context, Integer.valueOf(i)};
            if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "f4c9e520e18d9438e47002d0adf12b47", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "f4c9e520e18d9438e47002d0adf12b47");
                return;
            }
            // Resolving the theme here lets the params context inflate and style views with the
            // dialog theme before any dialog exists.
            this.params = new AlertController.AlertParams(new ContextThemeWrapper(context, PriorityAlertDialog.resolveThemeResId(context, i)));
            this.themeResId = i;
        }

        public final Builder setCancelable(boolean z) {
            this.params.cancelable = z;
            return this;
        }

        public final Builder setCustomView(View view) {
            Object[] objArr = {view};
            if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "8f4cf7a7aff4d7e802d3d7d90fae465c", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "8f4cf7a7aff4d7e802d3d7d90fae465c");
            }
            // A view instance replaces any earlier layout resource and clears the spacing flag, so
            // onCreate adds it without custom padding.
            this.params.view = view;
            this.params.viewLayoutResId = 0;
            this.params.viewSpacingSpecified = false;
            return this;
        }

        /**
         * This DialogPriority listener is handed to PriorityDialogManager when the dialog is
         * shown; it is separate from the platform dismiss listener.
         */
        public final Builder setOnDismissListener(DialogPriority dialogPriority) {
            this.params.dismissListener = dialogPriority;
            return this;
        }

        public final Builder setExtra(Object obj) {
            this.params.extra = obj;
            return this;
        }

        /**
         * The tag keys both PriorityDialogManager.tryShow and removeDialog for the created dialog.
         */
        public final Builder setTag(String str) {
            this.params.tag = str;
            return this;
        }

        public final PriorityAlertDialog create() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "20a3a0d163e49b2b6e6ccd7065f421ac", 4611686018427387904L)) {
                return (PriorityAlertDialog) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "20a3a0d163e49b2b6e6ccd7065f421ac");
            }
            PriorityAlertDialog priorityAlertDialog = new PriorityAlertDialog(this.params.context, this.themeResId);
            // The params are applied to the new dialog's controller before it is shown, so
            // onCreate finds the title, message, buttons and views already in place.
            this.params.apply(priorityAlertDialog.controller);
            priorityAlertDialog.setCancelable(this.params.cancelable);
            // A cancelable dialog also cancels on outside touch; a non-cancelable one keeps the
            // platform default.
            if (this.params.cancelable) {
                priorityAlertDialog.setCanceledOnTouchOutside(true);
            }
            priorityAlertDialog.setOnCancelListener(this.params.onCancelListener);
            priorityAlertDialog.setOnDismissListener(this.params.onDismissListener);
            if (this.params.onKeyListener != null) {
                priorityAlertDialog.setOnKeyListener(this.params.onKeyListener);
            }
            // These values live on the dialog, not the controller, because show(), dismiss() and
            // onTouchEvent read them directly.
            priorityAlertDialog.dismissListener = this.params.dismissListener;
            priorityAlertDialog.extra = this.params.extra;
            priorityAlertDialog.tag = this.params.tag;
            priorityAlertDialog.clickListener = this.params.clickListener;
            priorityAlertDialog.outsideTouchListener = this.params.outsideTouchListener;
            return priorityAlertDialog;
        }
    }
}
