/*
 * Shows an optional description row with a link, and logs it once when it is seen. createViewModel
 * and createView pair a PoiProjectInfoViewModel with a PoiProjectInfoView. refreshView copies the
 * view model's ProjectInfo straight into that view's package-private widgets and flags, and onShow
 * sends a one-time exposure log. Block and view therefore share the divider, container, descText,
 * icon, projectShown and logged state. Each method first asks PatchProxy whether the call is
 * redirected; if it is, the dispatched code runs instead of the method's own body.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.poiprojectinfo;

import android.text.TextUtils;

import android.view.View;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;
import com.sankuai.waimai.log.judas.JudasManualManager;

public final class PoiProjectInfoBlock extends Block {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiProjectInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return new PoiProjectInfoViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiProjectInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // PoiProjectInfoView's constructor sets displayMode to 1, so refreshView binds the link to
        // the icon only.
        return new PoiProjectInfoView(getContext(), 1);
    }

    public PoiProjectInfoBlock(CrossConfirmHost crossConfirmHost) {
        super(crossConfirmHost);
        Object[] objArr = {crossConfirmHost};
        // super must run first; the PatchProxy check afterwards only decides whether a redirected
        // constructor body is also dispatched.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onStart();
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.refreshView();
        // The block fills the view's widgets itself instead of calling a method on the view, which
        // is why the next two PatchProxy checks use the view's changeQuickRedirect rather than the
        // block's.
        PoiProjectInfoView poiProjectInfoView = (PoiProjectInfoView) this.view;
        ProjectInfo projectInfo = ((PoiProjectInfoViewModel) this.viewModel).projectInfo;
        Object[] objArr2 = {projectInfo};
        if (PatchProxy.isSupport(objArr2, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "");
            return;
        }
        // Both values are set in PoiProjectInfoViewModel.onDataChanged and may be null or empty;
        // TextUtils.isEmpty treats the two cases alike.
        String str = projectInfo.description;
        String str2 = projectInfo.descriptionUrl;
        Object[] objArr3 = {str, str2};
        if (PatchProxy.isSupport(objArr3, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "");
        } else if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            // A missing text or a missing link hides the whole row. container is the root returned
            // by getView(), so GONE removes the block from the layout, and onShow then skips the
            // exposure log.
            poiProjectInfoView.divider.setVisibility(View.INVISIBLE);
            poiProjectInfoView.container.setVisibility(View.GONE);
            poiProjectInfoView.projectShown = false;
        } else {
            // With both a text and a link present, the row is made visible, the text is set and a
            // click handler that opens the link is attached.
            poiProjectInfoView.divider.setVisibility(View.VISIBLE);
            poiProjectInfoView.container.setVisibility(View.VISIBLE);
            poiProjectInfoView.descText.setText(str);
            // In display mode 1 only the icon opens the link, otherwise the whole section does
            if (poiProjectInfoView.displayMode == 1) {
                poiProjectInfoView.bindJumpUrl(poiProjectInfoView.icon, str2);
            } else {
                poiProjectInfoView.bindJumpUrl(poiProjectInfoView.container, str2);
            }
            // projectShown mirrors which branch ran: true here, false in the hiding branch.
            poiProjectInfoView.projectShown = true;
        }
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onShow();
        // The root view's visibility is driven by container in refreshView, so a hidden row never
        // counts as an exposure.
        if (((PoiProjectInfoView) this.view).getView().getVisibility() != View.GONE) {
            PoiProjectInfoView poiProjectInfoView = (PoiProjectInfoView) this.view;
            Object[] objArr2 = new Object[0];
            if (PatchProxy.isSupport(objArr2, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, poiProjectInfoView, PoiProjectInfoView.changeQuickRedirect, false, "");
            } else if (!poiProjectInfoView.logged) {
                // Exposure is reported only once per view
                JudasManualManager.exposure("").withTag("").send();
                poiProjectInfoView.logged = true;
            }
        }
    }
}
