/*
 * Manages the home page's empty and error states for a HomePageFragment. It forwards loading,
 * error, empty and message states to an EmptyLayout, fills an inflated empty view with text and
 * link buttons from a POI list response, and shows two location dialogs. Each dialog has its own
 * flag, which is set once the dialog is shown and cleared by its buttons, so repeated calls do
 * nothing while that dialog is up. The click listeners HomeEmptyViewHelper$1 and $2 read this
 * object's fragment and emptyLayout fields directly. Every method first offers itself to a patch
 * redirect and skips its own body when one accepts it.
 */
package com.sankuai.waimai.business.page.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.business.page.common.model.EmptyBtnInfo;
import com.sankuai.waimai.business.page.home.actionbar.HomeActionBarViewModel;
import com.sankuai.waimai.business.page.home.log.HomePageLog;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.foundation.location.utils.LocationServiceUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

public final class HomeEmptyViewHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Root in which the empty-view stub is looked up. It and emptyLayout are dereferenced without
     * null checks, so both must be assigned before the display methods run.
     */
    View rootView;
    HomePageFragment fragment;
    public EmptyLayout emptyLayout;
    /**
     * Inflated lazily from the ViewStub on the first showPoiListEmptyView call and reused
     * afterwards, since a stub can only be inflated once.
     */
    ViewGroup emptyView;

    /*是否有"手动定位提示"的弹窗*/
    boolean manualLocateDialogShowing = false;
    /*是否有"定位服务被关闭"的弹窗*/
    boolean gpsDialogShowing = false;

    public HomeEmptyViewHelper(HomePageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.fragment = fragment;
    }

    /*"定位服务被关闭弹窗"*/
    public final void showLocationServiceDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Returns early while the GPS dialog is up, so a second call does not stack another
        // dialog; the show log below is also skipped.
        if (gpsDialogShowing) {
            return;
        }
        // Logged with code 0 when the dialog is shown, code 4 from the positive button and code 5
        // from the negative one, all under the same name.
        LogReporter.report(new PageLogConfig().setName("waimai_location_open_gps_service").setCode("0").build());
        new CustomDialog.Builder(fragment.getActivity()).setTitle(R.string.wm_page_poiList_locating_failed).setMessage(R.string.wm_page_home_location_service_msg).setPositiveButton(R.string.wm_page_home_open_location_service, new DialogInterface.OnClickListener() {

            public static ChangeQuickRedirect patchRedirect;
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                // Cleared first, so the dialog can be shown again later whichever branch runs
                // below.
                gpsDialogShowing = false;
                LogReporter.report(new PageLogConfig().setName("waimai_location_open_gps_service").setCode("4").build());
                // Rechecks the service status at click time. If it is still not OPEN, the system
                // location settings screen opens and its result returns to the fragment with
                // request code 1203. If it is already open, locating restarts directly.
                if (!LocationServiceUtils.getStatus(fragment.getContext()).equals(LocationServiceUtils.Status.OPEN)) {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    fragment.startActivityForResult(intent, 1203);
                } else {
                    fragment.locationHelper.startLocate();
                }
            }
        }).setNegativeButton(fragment.getString(R.string.wm_page_home_cancel_location_service), new DialogInterface.OnClickListener() {

            public static ChangeQuickRedirect patchRedirect;
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                gpsDialogShowing = false;
                LogReporter.report(new PageLogConfig().setName("waimai_location_open_gps_service").setCode("5").build());
            }
        }).setCancelable(false).show();
        // Set after show; the dialog cannot be cancelled, so only its two buttons clear this flag.
        gpsDialogShowing = true;
    }

    /*"手动定位提示"的弹窗*/
    public final void showLocateManuallyDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Same guard as the GPS dialog but with its own flag, so the two dialogs can both be
        // showing at once.
        if (manualLocateDialogShowing) {
            return;
        }
        new CustomDialog.Builder(fragment.getActivity())
                .setTitle(R.string.wm_page_poiList_locating_failed)
                .setMessage(R.string.wm_page_poiList_dialog_LocateManually_prompt)
                .setPositiveButton(R.string.wm_page_poiList_dialog_change, new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        Object[] objArr2 = {dialogInterface, Integer.valueOf(i2)};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Opens address selection through the action bar view model from the
                        // fragment's scope, then clears the flag.
                        ViewModelProviders.of(fragment, null).get(HomeActionBarViewModel.class)
                                .selectAddress(fragment.activity);
                        manualLocateDialogShowing = false;
                    }
                })
                .setNegativeButton(fragment.getString(R.string.wm_page_poiList_dialog_keepLocation), new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        Object[] objArr2 = {dialogInterface, Integer.valueOf(i2)};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Keeping the current location only clears the flag; nothing else changes.
                        manualLocateDialogShowing = false;
                    }
                })
                .setCancelable(false).show();
        // Set right after show; the dialog is not cancelable, so only the positive or negative
        // button resets it.
        manualLocateDialogShowing = true;
    }

    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        emptyLayout.showLoading();
        // Each time loading is shown, a home page log is reported with all three arguments null.
        HomePageLog.report(null, null, null);
    }

    public final void showError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            emptyLayout.showError(str);
        }
    }

    public final void showEmptyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Returns the layout's current state field, which HomeEmptyViewHelper$1 also reads to decide
     * whether to replace the progress message.
     */
    public final EmptyLayout.State getEmptyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (EmptyLayout.State) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : emptyLayout.state;
    }

    public final void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            emptyLayout.hideLoading();
        }
    }

    public final void showMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            emptyLayout.showMessage(str);
        }
    }

    /**
     * Shows the empty state and fills the stub-inflated empty view from the response. The response
     * must be non-null because its fields are read directly. The button row is rebuilt from
     * scratch on each call.
     */
    void showPoiListEmptyView(HomePagePoiListResponse homePagePoiListResponse) {
        Object[] objArr = {homePagePoiListResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        emptyLayout.showEmpty();
        if (emptyView == null) {
            emptyView = (ViewGroup)
                    ((ViewStub) rootView.findViewById(R.id.vs_empty_view)).inflate();
        }
        // The view is filled only when it is attached to a parent; otherwise it is left as it is.
        if (emptyView != null && emptyView.getParent() != null) {
            emptyView.setVisibility(View.VISIBLE);
            TextView textView = emptyView.findViewById(R.id.tv_info);
            // An empty emptyText keeps whatever text the view already shows, whether the default
            // or text from an earlier call.
            if (!TextUtils.isEmpty(homePagePoiListResponse.emptyText)) {
                textView.setText(homePagePoiListResponse.emptyText);
            }
            LinearLayout layout = emptyView.findViewById(R.id.ll_btn_layout);
            // Old buttons are removed first, so repeated calls do not pile up duplicates; with a
            // null list the row stays empty.
            layout.removeAllViews();
            if (homePagePoiListResponse.emptyBtnInfoList != null) {
                for (final EmptyBtnInfo btnInfo : homePagePoiListResponse.emptyBtnInfoList) {
                    // Entries missing either text or url are skipped, so a list of three entries
                    // with one blank url yields two buttons.
                    if (!TextUtils.isEmpty(btnInfo.text) && !TextUtils.isEmpty(btnInfo.url)) {
                        // Inflated with the row as parent but not attached, so the row's layout
                        // params apply and addView below attaches it.
                        TextView buttonView = (TextView) LayoutInflater.from(fragment.activity)
                                .inflate(R.layout.wm_page_home_poi_list_empty_view_btn,
                                        layout, false);
                        buttonView.setText(btnInfo.text);
                        // Each listener captures its own btnInfo, so a click routes to that
                        // button's url through Router.
                        buttonView.setOnClickListener(new View.OnClickListener() {

                            public static ChangeQuickRedirect patchRedirect;
                            @Override
                            public final void onClick(View view) {
                                Object[] objArr2 = {view};
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                                } else if (!TextUtils.isEmpty(btnInfo.text)) {
                                    Router.open(fragment.activity, btnInfo.url);
                                }
                            }
                        });
                        layout.addView(buttonView);
                    }
                }
            }
        }
    }
}
