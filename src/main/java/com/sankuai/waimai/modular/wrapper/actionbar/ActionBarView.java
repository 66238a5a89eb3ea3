/*
 * Default ActionBar2: a FrameLayout that inflates a back button and a title text view. The back
 * button calls the hosting Activity's onBackPressed and then an optional listener. applyConfig
 * styles the bar in three steps (background, title, back icon). Fields that are 0 or empty leave
 * the current look in place, except title color and typeface, which fall back to defaults. getView
 * hands the bar itself to the container that hosts it.
 */
package com.sankuai.waimai.modular.wrapper.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class ActionBarView extends FrameLayout implements ActionBar2 {
    public static ChangeQuickRedirect redirect;
    /**
     * Color resource id, not a color value; it is resolved through Resources.getColor when a
     * config leaves titleColor at 0.
     */
    private static int defaultTitleColor = R.color.wm_modular_black;
    private TextView titleView;
    private View backButton;
    private View.OnClickListener backClickListener;

    /**
     * Static accessor the anonymous click handler uses to read the listener at click time, so a
     * listener set after construction still fires.
     */
    public static View.OnClickListener getBackClickListener(ActionBarView actionBarView) {
        return actionBarView.backClickListener;
    }

    @Override
    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Chains to the private two-argument constructor, which always passes null attributes and
     * defStyleAttr 0 to the three-argument one.
     */
    public ActionBarView(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "ca68a13959b42ecbbff6d3e190cf24a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "ca68a13959b42ecbbff6d3e190cf24a4");
            return;
        }
    }

    private ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, redirect, false, "80f28b6c8f390f7141c984a18611e13d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, redirect, false, "80f28b6c8f390f7141c984a18611e13d");
            return;
        }
    }

    public ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, redirect, false, "1131c70190bafcf116d0364e6afea47d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, redirect, false, "1131c70190bafcf116d0364e6afea47d");
            return;
        }
        // A second PatchProxy check guards the view setup; if it dispatches, nothing is inflated
        // and titleView and backButton stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "c6edd593ef363f001a7371ee4a58c6b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "c6edd593ef363f001a7371ee4a58c6b5");
            return;
        }
        // attachToRoot is true, so the layout's views become children of this bar and root is the
        // bar itself.
        View root = LayoutInflater.from(context).inflate(R.layout.wm_modular_simple_action_bar, this, true);
        backButton = root.findViewById(R.id.wm_modular_action_bar_back);
        titleView = (TextView) root.findViewById(R.id.wm_modular_action_bar_txt_title);

        backButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "7c13a4696815fe3c15c0783f8f4fa3d4", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "7c13a4696815fe3c15c0783f8f4fa3d4");
                    return;
                }
                // Nothing happens unless the context is an Activity. The back press goes first and
                // the listener runs after it, so the listener cannot prevent the navigation.
                if ((ActionBarView.this.getContext()) instanceof Activity) {
                    ((Activity) ActionBarView.this.getContext()).onBackPressed();
                    if (getBackClickListener(ActionBarView.this) != null) {
                        getBackClickListener(ActionBarView.this).onClick(v);
                    }
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, redirect, false, "90a1af9f390cc2cd24289b1f47818651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, redirect, false, "90a1af9f390cc2cd24289b1f47818651");
            return;
        }
        // A null or empty title is ignored, leaving the previous text on screen.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitleVisibility(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, "10f34e536a7c18f6193eaf15e30d5afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, "10f34e536a7c18f6193eaf15e30d5afd");
            return;
        }
        // GONE rather than INVISIBLE, so the hidden title frees its space in the layout.
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackIcon(@DrawableRes int icon) {
        if (PatchProxy.isSupport(new Object[]{new Integer(icon)}, this, redirect, false, "c21cf13f0e98b44ecec1698729f8de9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(icon)}, this, redirect, false, "c21cf13f0e98b44ecec1698729f8de9f");
            return;
        }
        // The icon is set as the back button's background, the same path setBack uses for
        // config.backIcon.
        backButton.setBackgroundResource(icon);
    }

    @Override
    public View getView() {
        // Returns the bar itself; ActionBarContainer.bindContent adds this view into its bar slot.
        return this;
    }

    @Override
    public final void setContent(View content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, redirect, false, "6f2a2d28676fc7d06b1f1000f96747a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, redirect, false, "6f2a2d28676fc7d06b1f1000f96747a8");
            return;
        }
        // Every child is removed, including the inflated back button and title. Later setTitle,
        // setBackIcon and applyConfig calls therefore change views that are no longer shown.
        removeAllViews();
        addView(content);
    }

    @Override
    public final void applyConfig(ActionBarConfig actionBarConfig) {
        if (PatchProxy.isSupport(new Object[]{actionBarConfig}, this, redirect, false, "29f6b59b4cedc8d8d8ce610686f3558b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionBarConfig}, this, redirect, false, "29f6b59b4cedc8d8d8ce610686f3558b");
            return;
        }
        // The three steps touch separate views, so none overwrites another.
        setBackground(actionBarConfig);
        setTitle(actionBarConfig);
        setBack(actionBarConfig);
    }

    @Override
    public final void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f6a48ed72805dd7eaccb392978cce668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f6a48ed72805dd7eaccb392978cce668");
            return;
        }
        // Hides the whole bar, back button included, rather than swapping in an empty view.
        setVisibility(GONE);
    }

    private void setBackground(ActionBarConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, redirect, false, "e5281764f4786461643efe9fad6a05ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, redirect, false, "e5281764f4786461643efe9fad6a05ee");
            return;
        }
        // backgroundColor is treated as a color resource id and resolved through
        // Resources.getColor; 0 keeps the current background.
        if (config.backgroundColor != 0) {
            setBackgroundColor(getContext().getResources().getColor(config.backgroundColor));
        }
    }

    private void setBack(ActionBarConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, redirect, false, "7a295d7049fc6ffe6a899a170d7276ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, redirect, false, "7a295d7049fc6ffe6a899a170d7276ed");
            return;
        }
        // 0 keeps whatever icon is already set, so a default config does not clear a custom icon.
        if (config.backIcon != 0) {
            backButton.setBackgroundResource(config.backIcon);
        }
    }

    private void setTitle(ActionBarConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, redirect, false, "3d5fe92bca69644bf857ed58497403d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, redirect, false, "3d5fe92bca69644bf857ed58497403d6");
            return;
        }
        if (titleView != null) {
            if (!TextUtils.isEmpty(config.title)) {
                titleView.setText(config.title);
            }
            // Unlike text and size, the color is always set: 0 falls back to defaultTitleColor, so
            // every apply replaces a color left by an earlier config.
            if (config.titleColor != 0) {
                titleView.setTextColor(getContext().getResources().getColor(config.titleColor));
            } else {
                titleView.setTextColor(getContext().getResources().getColor(defaultTitleColor));
            }
            // A style such as Typeface.BOLD (1) is layered onto the current typeface. 0 rebuilds
            // the typeface as NORMAL, which clears bold or italic left by an earlier config.
            if (config.titleStyle != 0) {
                titleView.setTypeface(titleView.getTypeface(), config.titleStyle);
            } else {
                titleView.setTypeface(Typeface.create(titleView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            }
            // Size is in sp, so 18 shows as 18sp scaled by the user's font setting; 0 keeps the
            // current size.
            if (config.titleSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleSize);
            }
        }
    }
}
