/*
 * Shows a remind banner on the home page whenever RemindViewModel publishes a response that
 * carries remind entries. The constructor stores the activity and root view, then subscribes to
 * the activity-scoped view model's live data. Each non-null update goes to showRemind. showRemind
 * looks up the banner views under the root and hands them, with the response's remindInfos and the
 * flag, to RemindDialog.show. Every method first checks PatchProxy for a registered replacement
 * and runs that instead of the body.
 */
package com.sankuai.waimai.business.page.home.remind;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.widget.dialog.RemindDialog;

public final class RemindPresenter extends PageComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private ImageView closeImage;
    private View remindLayout;
    private TextView remindText;
    private View rootView;

    public RemindPresenter(Activity activity, View view) {
        Object[] objArr = {activity, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b433d658f43c078d9d8c292095128f6a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b433d658f43c078d9d8c292095128f6a");
            return;
        }
        this.activity = activity;
        this.rootView = view;
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
        // The fields are assigned before init so the observer can read them.
        init((FragmentActivity) activity);
    }

    private void init(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c1645afc964fc33d0766fa931c20b5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c1645afc964fc33d0766fa931c20b5e");
            return;
        }
        // Scoping the view model to the activity makes this the same instance that other
        // components of that activity write to. With the activity as lifecycle owner, updates
        // arrive only while it is started, the latest value is delivered on becoming active, and
        // the observer is removed on destroy.
        ViewModelProviders.of(fragmentActivity).get(RemindViewModel.class).remindLiveData.observe(fragmentActivity, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Pair pair = (Pair) obj;
                Object[] objArr = {pair};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67a43631978df0646a32d758292bd183", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67a43631978df0646a32d758292bd183");
                } else if (pair != null) {
                    RemindPresenter.showRemind(RemindPresenter.this, (HomePagePoiListResponse) pair.first, ((Boolean) pair.second).booleanValue());
                }
            }
        });
    }

    private void bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ff788264f6027dfe4079775f13cda04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ff788264f6027dfe4079775f13cda04");
            return;
        }
        // The banner layout must exist under rootView. Otherwise remindLayout is null and the next
        // lookup throws.
        this.remindLayout = view.findViewById(R.id.layout_remind);
        this.remindText = (TextView) this.remindLayout.findViewById(R.id.txt_remind);
        this.closeImage = (ImageView) this.remindLayout.findViewById(R.id.img_close);
    }

    /**
     * This method is static and takes the presenter as an explicit argument. The presenter is
     * passed to PatchProxy as the target, not inside the argument array.
     */
    public static void showRemind(RemindPresenter remindPresenter, HomePagePoiListResponse homePagePoiListResponse, boolean remindFlag) {
        Object[] objArr = {homePagePoiListResponse, Byte.valueOf(remindFlag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, remindPresenter, changeQuickRedirect2, false, "9bb72573677702b24f250cfdcf6ccb77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, remindPresenter, changeQuickRedirect2, false, "9bb72573677702b24f250cfdcf6ccb77");
        } else if (homePagePoiListResponse != null && !ListUtils.isEmpty(homePagePoiListResponse.remindInfos)) {
            // The views are looked up again each time a reminder is shown rather than cached once.
            remindPresenter.bind(remindPresenter.rootView);
            RemindDialog.show(homePagePoiListResponse.remindInfos, remindPresenter.activity, remindPresenter.remindLayout, remindPresenter.remindText, remindPresenter.closeImage, remindFlag);
        }
    }
}
