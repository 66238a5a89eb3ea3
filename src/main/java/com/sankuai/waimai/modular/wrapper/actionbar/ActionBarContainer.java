/*
 * Layout holder that places an ActionBar2 view above page content. attachView must run first: it
 * stores the wrapped bar and finds the bar and content slots by id inside the given view. After
 * that, bindContent puts the bar's view and the content into their slots, and applyConfig styles
 * the bar and, for overlay configs, pulls the content up under it.
 */
package com.sankuai.waimai.modular.wrapper.actionbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.modular.block.wrapper.WrapperView;

public final class ActionBarContainer extends WrapperView {

    public static ChangeQuickRedirect redirect;
    public ActionBar2 actionBar;
    /**
     * Both slots are null until attachView has run.
     */
    private ViewGroup actionBarContainer;
    private FrameLayout contentContainer;

    public ActionBarContainer(Context context) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "6728a94f75b689a294e255176128dd8f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "6728a94f75b689a294e255176128dd8f");
            return;
        }
    }

    @Override
    public final void attachView(View flashBuyFrameLayout) {
        if (PatchProxy.isSupport(new Object[]{flashBuyFrameLayout}, this, redirect, false, "b6bd996c13d6802ce80fad6b338870d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{flashBuyFrameLayout}, this, redirect, false, "b6bd996c13d6802ce80fad6b338870d3");
            return;
        }
        actionBar = (ActionBar2) getWrapper();
        // findViewById yields null when these ids are missing. The failure then only shows later,
        // as a NullPointerException in bindContent or in an overlay applyConfig.
        actionBarContainer = (ViewGroup) flashBuyFrameLayout.findViewById(R.id.action_bar_container);
        contentContainer = (FrameLayout) flashBuyFrameLayout.findViewById(R.id.action_bar_content);
    }

    public final void applyConfig(ActionBarConfig actionBarConfig) {
        if (PatchProxy.isSupport(new Object[]{actionBarConfig}, this, redirect, false, "25e9d6f2d984c9b3438142eda9f6e865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionBarConfig}, this, redirect, false, "25e9d6f2d984c9b3438142eda9f6e865");
            return;
        }
        actionBar.applyConfig(actionBarConfig);

        // Runs after the bar is styled; only the config's overlay flag matters to this step.
        resetContentTopMargin(actionBarConfig);
    }

    /** Back to the bar's plain look (no overlay, default back icon and title). */
    public final void resetStyle() {
        // Sends the all-zero default config straight to the bar and skips resetContentTopMargin,
        // so a top margin zeroed by an earlier overlay config is not put back.
        actionBar.applyConfig(new ActionBarConfig.Builder().build());
    }

    private void resetContentTopMargin(ActionBarConfig actionBarConfig) {
        if (PatchProxy.isSupport(new Object[]{actionBarConfig}, this, redirect, false, "97b25a0384a0111f1ab6664f40efe08d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionBarConfig}, this, redirect, false, "97b25a0384a0111f1ab6664f40efe08d");
            return;
        }
        // Only overlay true changes the layout: topMargin goes to 0 so the content starts under
        // the bar, while false leaves the margin as it is. The cast needs the content slot to
        // carry FrameLayout params.
        if (actionBarConfig.overlay) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer
                .getLayoutParams();
            layoutParams.topMargin = 0;
            contentContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_modular_action_bar_container;
    }

    @Override
    public final void bindContent(@NonNull View content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, redirect, false, "9b12c923d18cce7df260734d9a095db5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, redirect, false, "9b12c923d18cce7df260734d9a095db5");
            return;
        }
        // The bar view is added before the content. Neither slot is cleared first, so binding
        // twice adds the children twice.
        actionBarContainer.addView(actionBar.getView());
        contentContainer.addView(content);
    }
}
