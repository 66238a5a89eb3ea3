/*
 * Shows a membership card section on the order confirmation page and connects it to the page. It
 * creates a WmCardViewModel, which parses the card JSON, and a VipMembershipBlock view. It then
 * hooks the view into the host page's actions and suppliers, so the page can read the selection,
 * reset it, put it into submit parameters and add it to tracking events. refreshView rebuilds the
 * view's membership state from the view model on every call and renders the Mach template only
 * when the model marks the card as complete; otherwise it hides the section. Across state saving,
 * only a single boolean under "arg_wm_card_selected" is kept.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import com.meituan.android.cube.pga.common.Tuple;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.business.order.api.model.ProductSelect;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.bussiness.order.confirm.model.MemberPackage;
import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All host subscriptions and suppliers are registered in the constructor, but the view callback is
 * set only in onViewCreated, so view events before that point have no receiver.
 */
@DynamicBinder
public class WmCardBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Static hook consulted by every PatchProxy check in this class; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Expand toggle built once in the constructor around the view's Mach container and the page
     * scroll view, and handed to the host each time it collects toggles.
     */
    private ExpandToggle wmCardHelper;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Each method first asks PatchProxy whether a redirect is installed for it; if one is, the
        // call is handed off and the body below does not run. Every method and callback in these
        // files repeats this pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4aa251a185fa4811e88f2106962dc9e", 4611686018427387904L)) {
            return (WmCardViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4aa251a185fa4811e88f2106962dc9e");
        }
        // A fresh view model starts with an empty state whose isSelected is false until data
        // arrives.
        return new WmCardViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9446014bcbb26f7c32e089608c006399", 4611686018427387904L)) {
            return (VipMembershipBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9446014bcbb26f7c32e089608c006399");
        }
        // The host is cast to ConfirmDelegate here and to OrderConfirmPage elsewhere, so it has to
        // be both.
        return new VipMembershipBlock((Activity) getContext(), (ConfirmDelegate) this.host);
    }

    /**
     * When the redirect below takes over, none of the host wiring in this constructor is
     * registered.
     */
    public WmCardBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37945c89e93ffb99bfcc94a630a9cb57", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37945c89e93ffb99bfcc94a630a9cb57");
            return;
        }
        // getView() must already return the VipMembershipBlock here, because the guide is created
        // as an inner instance of it and takes its vipMachContainer. The scroll view value is read
        // once, at construction.
        this.wmCardHelper = ((VipMembershipBlock) getView()).new FloatGuide((Activity) getContext(), ((OrderConfirmPage) this.host).scrollView.getValue(), ((VipMembershipBlock) this.view).vipMachContainer);
        // Restores the current selection from the saved snapshot
        ((OrderConfirmPage) this.host).restoreWmCardSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "102d7bcdf29bb64179933204fbe549be", 4611686018427387904L)) {
                    return (Void) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "102d7bcdf29bb64179933204fbe549be");
                }
                // Clears any pending popup, then copies only selected, type, productId and
                // couponViewId from initialMembershipState into the live membershipState. The
                // supplier returns null; the reset is its whole effect.
                VipMembershipBlock membershipBlock = (VipMembershipBlock) WmCardBlock.this.view;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = VipMembershipBlock.patchRedirect;
                if (PatchProxy.isSupport(objArr3, membershipBlock, changeQuickRedirect3, false, "cfe2b73ea1d857a40c78104651af4b58", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, membershipBlock, changeQuickRedirect3, false, "cfe2b73ea1d857a40c78104651af4b58");
                } else {
                    membershipBlock.pendingPopup = false;
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = VipMembershipBlock.patchRedirect;
                    if (PatchProxy.isSupport(objArr4, membershipBlock, changeQuickRedirect4, false, "70ea5565ac4d7c345f70cbedf2691114", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, membershipBlock, changeQuickRedirect4, false, "70ea5565ac4d7c345f70cbedf2691114");
                    } else {
                        membershipBlock.membershipState.selected = membershipBlock.initialMembershipState.selected;
                        membershipBlock.membershipState.type = membershipBlock.initialMembershipState.type;
                        membershipBlock.membershipState.productId = membershipBlock.initialMembershipState.productId;
                        membershipBlock.membershipState.couponViewId = membershipBlock.initialMembershipState.couponViewId;
                    }
                }
                return null;
            }
        };
        ((OrderConfirmPage) this.host).collectExpandTogglesAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // The host passes in a list to fill. A null list is ignored, and each call appends
                // the same helper again, so one list reused across calls ends up with duplicates.
                List list2 = (List) obj;
                Object[] objArr2 = {list2};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8be5985cd3cc9e00bef147e47ec2ea03", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8be5985cd3cc9e00bef147e47ec2ea03");
                } else if (list2 != null) {
                    list2.add(WmCardBlock.this.wmCardHelper);
                }
            }
        });
        ((OrderConfirmPage) this.host).userDropActivityAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // The boxed Boolean is stored as given, so a null reaches the view unchanged.
                Boolean bool2 = (Boolean) obj;
                Object[] objArr2 = {bool2};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "14fd2926ee97b5c526b6965cf4cd1b13", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "14fd2926ee97b5c526b6965cf4cd1b13");
                    return;
                }
                ((VipMembershipBlock) WmCardBlock.this.view).userDropActivity = bool2;
            }
        });
        ((OrderConfirmPage) this.host).wmCardSelectedSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fc1b0a13e68e68e71e122aceec8fd0f5", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fc1b0a13e68e68e71e122aceec8fd0f5");
                }
                // buildProductSelect() is dereferenced directly, so it must not return null when
                // this supplier is asked.
                return Boolean.valueOf(((VipMembershipBlock) WmCardBlock.this.view).buildProductSelect().selected);
            }
        };
        ((OrderConfirmPage) this.host).wmCardInfoSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "06b9b1c21bd203a115b36bcedc5b683e", 4611686018427387904L)) {
                    return (OrderConfirmInfo) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "06b9b1c21bd203a115b36bcedc5b683e");
                }
                // Null when the last data failed to parse and before any data has arrived, so
                // callers of this supplier must handle null.
                return ((WmCardViewModel) WmCardBlock.this.viewModel).state.cardModel;
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // The tuple's second element is taken to be the submit parameter map; events
                // without one are ignored.
                Tuple aVar2 = (Tuple) obj;
                Object[] objArr2 = {aVar2};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7b74d7f12926130915fad6857b837fd9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7b74d7f12926130915fad6857b837fd9");
                } else if (aVar2 != null && aVar2.second != null) {
                    // A new ProductSelect is built for each submit. When the card is not selected,
                    // its coupon view id is blanked, so an unselected card goes out with an empty
                    // coupon view id.
                    ProductSelect selectedProduct = ((VipMembershipBlock) WmCardBlock.this.view).buildProductSelect();
                    if (!selectedProduct.selected) {
                        selectedProduct.vpCouponViewId = "";
                    }
                    ((Map) aVar2.second).put("ap_params", Collections.singletonList(selectedProduct));
                }
            }
        });
        ((OrderConfirmPage) this.host).judasEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                OrderJudasEvent aVar2 = (OrderJudasEvent) obj;
                Object[] objArr2 = {aVar2};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f00000d55da3c2c256bcb961b62d30da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f00000d55da3c2c256bcb961b62d30da");
                } else if (aVar2 != null) {
                    // Reads membershipState directly rather than through buildProductSelect(). The
                    // flag is "1" when selected and an empty string otherwise, never "0".
                    aVar2.wmCardSelected = ((VipMembershipBlock) WmCardBlock.this.view).membershipState.selected ? "1" : "";
                }
            }
        });
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "939183f938dd44a0c20ea3d8e3182b10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "939183f938dd44a0c20ea3d8e3182b10");
        } else {
            VipMembershipBlock membershipBlock = (VipMembershipBlock) this.view;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = VipMembershipBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr2, membershipBlock, changeQuickRedirect2, false, "a4724158597b8d35ce71cc31acaa49c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, membershipBlock, changeQuickRedirect2, false, "a4724158597b8d35ce71cc31acaa49c7");
            } else {
                // Only the selected flag is saved; type, product id and coupon view id are not.
                bundle.putBoolean("arg_wm_card_selected", membershipBlock.membershipState.selected);
            }
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7101da8875f71b6d8d4539e184ddc464", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7101da8875f71b6d8d4539e184ddc464");
        } else {
            VipMembershipBlock membershipBlock = (VipMembershipBlock) this.view;
            Object[] objArr2 = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = VipMembershipBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr2, membershipBlock, changeQuickRedirect2, false, "6592a7640e405dea9ae5f1daabfedf04", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, membershipBlock, changeQuickRedirect2, false, "6592a7640e405dea9ae5f1daabfedf04");
            } else {
                // A bundle without the key yields false. refreshView replaces membershipState and
                // resets selected from the member package, so a restored value lasts only until
                // the next refresh.
                membershipBlock.membershipState.selected = bundle.getBoolean("arg_wm_card_selected");
            }
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "215980d322564a1653f9bbce79329858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "215980d322564a1653f9bbce79329858");
            return;
        }
        // The base class's setup runs before the view callback is installed.
        super.onViewCreated();
        ((VipMembershipBlock) this.view).callback = new VipMembershipBlock.MembershipCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onMembershipChanged() {
                // Each selection change in the view makes the host request a new preview, passing
                // 2.
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f14611cf06fdd6b8ee1d3d10d640cae3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f14611cf06fdd6b8ee1d3d10d640cae3");
                } else {
                    ((OrderConfirmPage) WmCardBlock.this.host).requestPreview(2);
                }
            }

            @Override
            public final void onViewReady() {
                // Forwarded to the host's viewReadyAction, so listeners on the page learn that the
                // card view is ready.
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5e2279013e5d68910f409bfe272e9d01", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5e2279013e5d68910f409bfe272e9d01");
                } else {
                    ((OrderConfirmPage) WmCardBlock.this.host).viewReadyAction.trigger();
                }
            }
        };
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d62300d0504594e3a3c2638d274d638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d62300d0504594e3a3c2638d274d638");
            return;
        }
        super.onResume();
        VipMembershipBlock membershipBlock = (VipMembershipBlock) this.view;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = VipMembershipBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, membershipBlock, changeQuickRedirect2, false, "f5a4e687b962ccef4d6f12dfb29c6e72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, membershipBlock, changeQuickRedirect2, false, "f5a4e687b962ccef4d6f12dfb29c6e72");
            return;
        }
        // Report the exposure only once
        if (!membershipBlock.initialized && membershipBlock.machView != null) {
            // With no Mach view yet, nothing is exposed and initialized stays false. A later
            // resume, after refreshView has created the view, still reports the exposure.
            membershipBlock.machView.expose();
            membershipBlock.initialized = true;
        }
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6069fa51d014e936a58a0f1815e6375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6069fa51d014e936a58a0f1815e6375");
            return;
        }
        super.refreshView();
        VipMembershipBlock membershipBlock = (VipMembershipBlock) this.view;
        // Uses the state as onDataChanged last left it; refreshView itself never re-parses the
        // data.
        WmCardState state = ((WmCardViewModel) this.viewModel).state;
        Object[] objArr2 = {state};
        ChangeQuickRedirect changeQuickRedirect2 = VipMembershipBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, membershipBlock, changeQuickRedirect2, false, "57800320e5cbf6fa4ae7896b110818b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, membershipBlock, changeQuickRedirect2, false, "57800320e5cbf6fa4ae7896b110818b9");
            return;
        }
        Object[] objArr3 = {state};
        ChangeQuickRedirect changeQuickRedirect3 = VipMembershipBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr3, membershipBlock, changeQuickRedirect3, false, "232f5ba2587b37cf405a9338d8aff77e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, membershipBlock, changeQuickRedirect3, false, "232f5ba2587b37cf405a9338d8aff77e");
            return;
        }
        // Hiding and resetting before either branch means stale content is not
        // left showing when the new state has no card.
        membershipBlock.vipMachContainer.setVisibility(View.GONE);
        membershipBlock.showMachContainer();
        // A new MembershipState replaces the old one on every refresh. Any selection made by the
        // user or restored from a bundle is dropped before the default is applied below.
        membershipBlock.membershipState = membershipBlock.new MembershipState(null);
        // isSelected is true only when cardModel is non-null with a non-empty templateId and
        // non-empty templateData. That is why cardModel and templateData are used below without
        // null checks.
        if (state.isSelected) {
            // The view keeps a reference to this same state object.
            membershipBlock.orderData = state;
            // Records the current elapsed realtime with ErrorCodeMapper under the membership Mach
            // key before rendering starts.
            ErrorCodeMapper.getInstance().recordTime(15500, "mach/ab/order_confirm_membership", SystemClock.elapsedRealtime());
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = VipMembershipBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr4, membershipBlock, changeQuickRedirect4, false, "38a260affacbc4d36d3b10014f604776", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, membershipBlock, changeQuickRedirect4, false, "38a260affacbc4d36d3b10014f604776");
            } else if (membershipBlock.machView == null) {
                String cid = membershipBlock.context instanceof BaseActivity ? ((BaseActivity) membershipBlock.context).getCid() : "";
                membershipBlock.machView = membershipBlock.new MachBlockView(membershipBlock.activity, cid, "c_ykhs39e", null);
                membershipBlock.machView.attach(membershipBlock.vipMachContainer, "order_confirm_membership");
            }
            MemberPackage memberPackage = state.cardModel.memberPackage;
            Object[] objArr5 = {memberPackage};
            ChangeQuickRedirect changeQuickRedirect5 = VipMembershipBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr5, membershipBlock, changeQuickRedirect5, false, "e8edc55766123b3a24895053966d3073", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, membershipBlock, changeQuickRedirect5, false, "e8edc55766123b3a24895053966d3073");
            } else if (memberPackage != null) {
                // The default selection comes from the parsed member package; without one, the
                // card starts unselected.
                membershipBlock.membershipState.selected = memberPackage.defaultSelected;
            } else {
                membershipBlock.membershipState.selected = false;
            }
            String templateId = state.cardModel.templateId;
            String templateData = state.cardModel.templateData.toString();
            String defaultTemplateId = state.cardModel.defaultTemplateId;
            // templateData is turned back into a string and parsed into a map. That map is then
            // nested under a single "data" key, and the result is what the template is rendered
            // with.
            Map<String, Object> dataMap = JsonUtils.parseMap(templateData);
            Map renderData = new HashMap<>();
            renderData.put("data", dataMap);
            // The card shows again in its container once it is rendered.
            membershipBlock.vipMachContainer.setVisibility(View.VISIBLE);
            membershipBlock.machView.render(templateId, renderData);
            return;
        }
        // For an incomplete card, the pending popup is cancelled and the whole root view is set to
        // GONE, not only the Mach container, so the section takes up no layout space.
        membershipBlock.pendingPopup = false;
        membershipBlock.rootView.setVisibility(View.GONE);
    }
}
