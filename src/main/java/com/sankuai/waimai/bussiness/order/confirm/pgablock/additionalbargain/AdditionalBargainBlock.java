/*
 * Wires the additional bargain section of the order confirm page to the page's shared actions. The
 * block builds its view model and view, then subscribes to three page actions in the constructor.
 * On refresh it redraws the view; on submit-params it copies the view's current bargain details
 * into the outgoing parameter map; on expand-toggle collection it hands over one scroll helper.
 * refreshView binds the view model's model into the view after the base refresh. The host must be
 * an OrderConfirmPage that is also a ConfirmDelegate, since both casts are made on it.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.additionalbargain.AdditionalBargainBlockView;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.AdditionalBargainInput;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DynamicBinder
public class AdditionalBargainBlock extends com.meituan.android.cube.pga.block.Block {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor and handed out on every collect-expand-toggles action, so each
     * collection receives the same instance.
     */
    private ExpandToggle scrollHelper;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched result is returned instead
        // of a new view model; every method in these files starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a085104e57f55c91f839420915298d6", 4611686018427387904L)) {
            return (AdditionalBargainViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a085104e57f55c91f839420915298d6");
        }
        return new AdditionalBargainViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4945ac561f816f5ac048a17d8226c666", 4611686018427387904L)) {
            return (AdditionalBargainBlockView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4945ac561f816f5ac048a17d8226c666");
        }
        // The view receives the host cast to ConfirmDelegate, so the page passed to the
        // constructor must implement that interface.
        return new AdditionalBargainBlockView(getContext(), (ConfirmDelegate) host);
    }

    public AdditionalBargainBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch handles the constructor, it returns before the helper is built and before any
        // subscription below is made, so the block then reacts to none of the page actions.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7eea9108b4cdcf724a3fdbf7a49110d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7eea9108b4cdcf724a3fdbf7a49110d");
            return;
        }
        // The view is made here (getView), as the helper needs its list. One helper instance is
        // built and reused.
        this.scrollHelper = ((AdditionalBargainBlockView) getView()).new ScrollHelper(getContext(), ((OrderConfirmPage) host).scrollView.getValue(), ((AdditionalBargainBlockView) getView()).contentView);
        ((OrderConfirmPage) host).refreshAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object obj) {
                Object[] objArr2 = {(Void) obj};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "94c745a9d31a505e514a7392444de13d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "94c745a9d31a505e514a7392444de13d");
                } else {
                    ((AdditionalBargainBlockView) AdditionalBargainBlock.this.view).refresh();
                }
            }
        });
        ((OrderConfirmPage) host).submitParams.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object obj) {
                Tuple mapViewAdapter2 = (Tuple) obj;
                Object[] objArr2 = {mapViewAdapter2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "07eadb96b66048c2fc9b110391fa1e9e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "07eadb96b66048c2fc9b110391fa1e9e");
                    return;
                }
                // Writes only when the tuple and its second element exist; second is cast to a Map
                // before the put, so it must be one.
                if (mapViewAdapter2 != null && mapViewAdapter2.second != null) {
                    List<AdditionalBargain.AdditionalBargainDetail> e = ((AdditionalBargainBlockView) AdditionalBargainBlock.this.view).getBargainDetails();
                    // Each non-null detail becomes one AdditionalBargainInput in order and nulls
                    // are dropped: details [d1, null, d2] give a list of two. Null or empty
                    // details still yield an empty list.
                    ArrayList arrayList = new ArrayList();
                    if (e != null && e.size() > 0) {
                        for (AdditionalBargain.AdditionalBargainDetail additionalBargainDetail : e) {
                            if (additionalBargainDetail != null) {
                                arrayList.add(new AdditionalBargainInput(additionalBargainDetail));
                            }
                        }
                    }
                    ((Map) mapViewAdapter2.second).put("additional_bargain_list", arrayList);
                }
            }
        });
        ((OrderConfirmPage) host).collectExpandTogglesAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object obj) {
                List list2 = (List) obj;
                Object[] objArr2 = {list2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "112d33e5fc1139ce89e840fc539dfad5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "112d33e5fc1139ce89e840fc539dfad5");
                } else if (list2 != null) {
                    list2.add(AdditionalBargainBlock.this.scrollHelper);
                }
            }
        });
    }

    /**
     * super.refreshView() runs before the view model's model is bound to the view.
     */
    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "860398d4ffac2621270e01ee8bb99913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "860398d4ffac2621270e01ee8bb99913");
            return;
        }
        super.refreshView();
        ((AdditionalBargainBlockView) this.view).bindModel(((AdditionalBargainViewModel) viewModel).model);
    }
}
