/*
 * onCreateView inflates the footer layout and keeps its single text view, which starts hidden.
 * Each show method then calls BaseController's showView, makes the text visible and sets one
 * message string. hide only sets the text to GONE. Both footerInfoView and footerLayout are
 * assigned in onCreateView, so that call must come before any show or hide call.
 */
package com.sankuai.waimai.business.page.common.second;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.base.BaseController;

/**
 * Controls the footer below a POI list. It shows a "load more" hint, a "no POI" message, a "no
 * more" message below the last page, or nothing.
 */
public final class PoiListFooter extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreateView has run.
     */
    public TextView footerInfoView;
    private LinearLayout footerLayout;

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "3aa056702866f536c359c4ca3da23064", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "3aa056702866f536c359c4ca3da23064");
        }
        // The footer_info text view is looked up in whatever this inflate call returns.
        this.footerLayout = (LinearLayout) layoutInflater.inflate(R.layout.wm_page_kingkong_list_footer, viewGroup);
        this.footerInfoView = (TextView) this.footerLayout.findViewById(R.id.txt_poiList_footer_info);
        // INVISIBLE, so the text keeps its space before any message is set.
        this.footerInfoView.setVisibility(View.INVISIBLE);
        // A zero MeasureSpec is UNSPECIFIED mode with size 0, so the layout is measured at its
        // natural size and its measured height exists before any layout pass.
        this.footerLayout.measure(0, 0);
        return this.footerLayout;
    }

    public PoiListFooter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cd6b83e86eebbe8941a2e58ce29c1d6f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cd6b83e86eebbe8941a2e58ce29c1d6f");
            return;
        }
    }

    public final void showLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3e2b37b5d79c7f4d78a9e002e7809af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3e2b37b5d79c7f4d78a9e002e7809af");
            return;
        }
        // showView runs before the text is set. If the footer was hidden with GONE, setting
        // VISIBLE again brings back its space.
        showView();
        this.footerInfoView.setVisibility(View.VISIBLE);
        this.footerInfoView.setText(R.string.wm_modular_load_more_footer_txt);
    }

    public final void showNoPoi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a5d23439f06cb16fd4b64092ecdb6a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a5d23439f06cb16fd4b64092ecdb6a8");
            return;
        }
        showView();
        this.footerInfoView.setVisibility(View.VISIBLE);
        this.footerInfoView.setText(R.string.wm_page_poiList_refreshEmpty_noPoi_message);
    }

    /**
     * Unlike the other methods here, this one has no PatchProxy check, so this body always runs.
     */
    public final void showNoMore() {
        showView();
        this.footerInfoView.setVisibility(View.VISIBLE);
        this.footerInfoView.setText(R.string.wm_page_home_nearby_no_more);
    }

    /**
     * Only the text view's visibility changes here; nothing else in the footer layout is touched.
     */
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bb3acaab59e1f8b2a5b2edfba699947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bb3acaab59e1f8b2a5b2edfba699947");
        } else {
            // Unlike the INVISIBLE start state, GONE frees the text's space.
            this.footerInfoView.setVisibility(View.GONE);
        }
    }
}
