/*
 * Shows a full-height "no filtered results" panel over the nearby store list and turns a tap on
 * its retry view into a filter-reset signal. createView inflates the panel and caches its views,
 * so it must run before showEmptyState or onClick, which use those fields. showEmptyState fills
 * the image and texts and makes the panel visible. onClick hides the panel and sets a value on
 * filterResetData of the HomeNearPoiViewModel scoped to the fragment given at construction.
 */
package com.sankuai.waimai.business.page.home.poi.nearby;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

final public class PoiEmptyView extends BaseController implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewGroup emptyLayout;
    ImageView emptyImage;
    TextView emptyMessage;
    TextView retryButton;
    /**
     * Scope for ViewModelProviders, so onClick reaches the same HomeNearPoiViewModel instance that
     * any other lookup with this fragment returns.
     */
    private Fragment fragment;
    private View rootView;

    public PoiEmptyView(Fragment fragment) {
        super(fragment.getContext());
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch claims this constructor, the call is dispatched to it and the body
        // is skipped, so fragment stays null.
        if (PatchProxy.isSupport(args, this, redirect, false, "722cb0e83205c447787828909ad6ce6c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "722cb0e83205c447787828909ad6ce6c");
            return;
        }
        this.fragment = fragment;
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] args = {layoutInflater, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "efe5d0c838dd5fdc2a923228c1869efd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "efe5d0c838dd5fdc2a923228c1869efd");
        }
        // attachToRoot is false, so the caller must add the returned view; viewGroup is used only
        // to build matching layout params.
        this.rootView = layoutInflater.inflate(R.layout.wm_page_home_view_poi_list_error_layout, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        // The panel takes the parent's current height so it fills the list area; a parent not yet
        // laid out reports 0 here.
        layoutParams.height = viewGroup.getHeight();
        this.rootView.setLayoutParams(layoutParams);
        this.emptyLayout = (ViewGroup) this.rootView.findViewById(R.id.wm_page_home_view_poi_list_error_layout);
        // The panel and the retry view both use this listener, but onClick acts only on the retry
        // id, so a tap on the panel itself is consumed without effect.
        this.emptyLayout.setOnClickListener(this);
        this.emptyImage = (ImageView) this.rootView.findViewById(R.id.wm_page_no_filtered_poi_img);
        this.emptyMessage = (TextView) this.rootView.findViewById(R.id.wm_page_no_filtered_poi_msg);
        this.retryButton = (TextView) this.rootView.findViewById(R.id.wm_page_no_filtered_poi_retry);
        this.retryButton.setOnClickListener(this);
        return this.rootView;
    }

    public final void showEmptyState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "904a2658681b64db2a9f0be321a82056", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "904a2658681b64db2a9f0be321a82056");
            return;
        }
        // Image and texts are set on every call, and the retry label becomes the reset-filter
        // string to match the reset that onClick performs.
        this.emptyImage.setImageResource(EmptyLayout.noResultImage);
        this.emptyMessage.setText(this.context.getResources().getString(R.string.wm_page_poiList_no_filtered_poi));
        this.retryButton.setText(this.context.getResources().getString(R.string.takeout_widget_filter_bar_reset_filter_condition));
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8fefcac5e62fe8a0b687c5cef74c04d4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8fefcac5e62fe8a0b687c5cef74c04d4");
        } else if (view.getId() == R.id.wm_page_no_filtered_poi_retry) {
            // The view is hidden before the reset is requested.
            this.emptyLayout.setVisibility(View.GONE);
            // The null factory selects the default one; repeated lookups for the same fragment
            // return one shared instance.
            HomeNearPoiViewModel viewModel = ViewModelProviders.of(this.fragment, null).get(HomeNearPoiViewModel.class);
            Object[] resetArgs = new Object[0];
            ChangeQuickRedirect modelRedirect = HomeNearPoiViewModel.changeQuickRedirect;
            // The view model's reset step runs inline here: a patch may take it over, otherwise
            // filterResetData is set.
            if (PatchProxy.isSupport(resetArgs, viewModel, modelRedirect, false, "555b9e1cae8af997a41a73948bfb65fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(resetArgs, viewModel, modelRedirect, false, "555b9e1cae8af997a41a73948bfb65fb");
                return;
            }
            // The null carries no data; setValue notifies the LiveData's active observers, and
            // that notification is the reset signal.
            viewModel.filterResetData.setValue(null);
        }
    }
}
