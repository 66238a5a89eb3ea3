/*
 * Shows a food-safety insurance section on the order confirm page and links it to actions shared
 * through the page. The constructor adjusts the root view's padding, then subscribes to two page
 * actions. On submitParams it records in the outgoing parameter map whether insurance is present.
 * On privacyVisibility it re-runs updateLineVisibility to show or hide the separator line that
 * follows this block. refreshView binds the view model's state into the view and then publishes
 * the root view's visibility through foodSecurityVisibility; onShow reports exposure when the view
 * is not GONE.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.foodsecurity;

import com.meituan.android.cube.pga.common.Tuple;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.line.CrossOrderLineBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity.FoodSecurityView;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity.FoodSecurityViewModel;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.Map;

/**
 * The rest of the class casts this.view and this.viewModel to FoodSecurityView and
 * FoodSecurityViewModel, so createView and createViewModel must keep returning those types or the
 * casts throw ClassCastException.
 */
@DynamicBinder
public class FoodSecurityBlock extends Block {
    /**
     * Static hook read at the start of each method: when PatchProxy.isSupport returns true, the
     * call goes to PatchProxy.accessDispatch and the normal body is skipped, with any return value
     * taken from the dispatch.
     */
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "336111f3deb27041d1d791f597d6a3ff", 4611686018427387904L)) {
            return (FoodSecurityView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "336111f3deb27041d1d791f597d6a3ff");
        }
        // The host is cast to ConfirmDelegate, so the OrderConfirmPage passed to the constructor
        // must also be a ConfirmDelegate, or this throws ClassCastException.
        return new FoodSecurityView(getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d251440593f2e1acd00bba8a7c28eaa3", 4611686018427387904L)) {
            return (FoodSecurityViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d251440593f2e1acd00bba8a7c28eaa3");
        }
        return new FoodSecurityViewModel();
    }

    /**
     * Used by the submitParams callback to read the view model at submit time, so it sees whatever
     * state the model holds at that moment rather than at construction.
     */
    public static BlockViewModel getViewModel(FoodSecurityBlock foodSecurityBlock) {
        return foodSecurityBlock.viewModel;
    }

    public FoodSecurityBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When this first check dispatches, the whole constructor body is skipped, including both
        // subscriptions, so the block neither writes the insurance flag nor reacts to privacy
        // visibility.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ad2c3e878c50ea4dd28724a8bb7b086", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ad2c3e878c50ea4dd28724a8bb7b086");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // This second check guards only the padding step; the two subscriptions below run in both
        // of its branches.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "567a67e3ee2f4fa4d60c5f13123032a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "567a67e3ee2f4fa4d60c5f13123032a1");
        } else {
            // The top padding is replaced by 12dp converted through DisplayUtils.dp2px; left and
            // right are kept; the bottom is reduced by 8 in raw pixels without dp conversion.
            int topPadding = DisplayUtils.dp2px(getContext(), 12.0f);
            View rootView = getRootView();
            rootView.setPadding(rootView.getPaddingLeft(), topPadding, rootView.getPaddingRight(), rootView.getPaddingBottom() - 8);
        }
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // The payload is treated as a Tuple whose second element is the outgoing parameter
                // Map. A null tuple or null second element is ignored. Otherwise
                // has_food_safety_insurance is set to 1 when state.insurance is non-null and to 0
                // when it is null, replacing any earlier value under that key.
                Tuple event = (Tuple) obj;
                Object[] objArr = {event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "442ca3cff12943a7913f45dbe6ba91ef", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "442ca3cff12943a7913f45dbe6ba91ef");
                } else if (event != null && event.second != null) {
                    ((Map) event.second).put("has_food_safety_insurance", Integer.valueOf(((FoodSecurityViewModel) FoodSecurityBlock.getViewModel(FoodSecurityBlock.this)).state.insurance == null ? 0 : 1));
                }
            }
        });
        // The emitted Integer is not used; updateLineVisibility reads the current
        // privacyVisibility value from the page itself.
        orderConfirmPage.privacyVisibility.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c28bf359c4b7506046bce66ac330b2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c28bf359c4b7506046bce66ac330b2");
                } else {
                    FoodSecurityBlock.updateLineVisibility(FoodSecurityBlock.this);
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7b9437a0c4293bbc95bf823c96e4937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7b9437a0c4293bbc95bf823c96e4937");
            return;
        }
        // The root view's visibility is read after bindInsurance has run, so listeners of
        // foodSecurityVisibility receive the visibility that results from binding the current
        // state.
        super.refreshView();
        ((FoodSecurityView) this.view).bindInsurance(((FoodSecurityViewModel) this.viewModel).state);
        ((OrderConfirmPage) this.host).foodSecurityVisibility.trigger(Integer.valueOf(getRootView().getVisibility()));
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "821b5468023a06f395a3c5ddb0c9bed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "821b5468023a06f395a3c5ddb0c9bed7");
            return;
        }
        super.onShow();
        // Exposure is reported only when the view is not GONE. INVISIBLE still reports.
        if (((FoodSecurityView) this.view).getView().getVisibility() != View.GONE) {
            ((FoodSecurityView) this.view).reportExposure();
        }
    }

    // Hides the line block that follows this block when this block or the related block is gone.
    public static void updateLineVisibility(FoodSecurityBlock foodSecurityBlock) {
        boolean relatedHidden = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, foodSecurityBlock, changeQuickRedirect, false, "83a1c28cd4f87dbc60df21fefa17af68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, foodSecurityBlock, changeQuickRedirect, false, "83a1c28cd4f87dbc60df21fefa17af68");
        } else if (foodSecurityBlock.parentRef != null && Block.class.isInstance(foodSecurityBlock.parentRef.get())) {
            // Nothing happens unless parentRef holds a Block. Only the sibling directly after this
            // block is touched, and only if it is a CrossOrderLineBlock. For example, with
            // children [A, this, line], indexOf gives 1 and index 2 is the line. If this block is
            // last, nextIndex equals size and nothing changes.
            Block parentBlock = (Block) foodSecurityBlock.parentRef.get();
            int indexOf = parentBlock.getChildren().indexOf(foodSecurityBlock);
            if (indexOf >= 0) {
                int nextIndex = indexOf + 1;
                if (nextIndex < parentBlock.getChildren().size()) {
                    Class<CrossOrderLineBlock> lineBlockClass = CrossOrderLineBlock.class;
                    Block nextBlock = (Block) parentBlock.getChildren().get(nextIndex);
                    if (lineBlockClass.isInstance(nextBlock)) {
                        // The page's related visibility must already hold a value,
                        // because it is unboxed directly.
                        if (((OrderConfirmPage) foodSecurityBlock.host).privacyVisibility.getValue().intValue() == View.GONE) {
                            relatedHidden = true;
                        }
                        ((CrossOrderLineBlock) nextBlock).setMargins(0, DisplayUtils.dp2px(foodSecurityBlock.getContext(), 5.0f), 0, DisplayUtils.dp2px(foodSecurityBlock.getContext(), 5.0f));
                        // The line has just been given 5dp top and bottom margins. It is then
                        // hidden if this block's root view is GONE or privacyVisibility is GONE;
                        // INVISIBLE counts as shown. Otherwise it is set back to VISIBLE, so a
                        // later call can restore a line hidden earlier.
                        if (foodSecurityBlock.getRootView().getVisibility() == View.GONE || relatedHidden) {
                            nextBlock.getRootView().setVisibility(View.GONE);
                        } else {
                            nextBlock.getRootView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
