/*
 * Assembles the fixed order confirmation screen. The root block inflates OrderRootView, and
 * onStart hands that view to the page, then creates each section block, links most of them to JSON
 * through data converters, and attaches them. Each converter reads one string under data (logical,
 * submit_info, action_bar or new_user_bonus), turns it into a model with Gson, and returns an
 * empty model instead of null on any failure. Sections look up their stubs in the root view, so
 * onStart relies on that view existing. The collect food panel stands apart and is driven only by
 * the page's collectOrderFoodAction.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import android.view.ViewStub;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.actionbar.ActionBarBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.actionbar.ActionBarInfo;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.collectfood.CollectFoodBlock;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.floatlayer.FloatLayerBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus.NewUserBonusBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus.NewUserBonusModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.submitinfo.SubmitInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.submitinfo.SubmitInfoBlock;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONObject;

/**
 * 订单确认页面的 RootBlock
 * <p>
 * RootBlock 会加载 RootView，并负责parse各个部分数据，给到 BlockViewModel
 */
public final class OrderConfirmRootBlock extends ViewBlock {

    /**
     * PatchProxy.isSupport checks this redirect at the start of each method; a supported call goes
     * to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Takes only the page and no ViewStub, so createView builds the root view standalone.
     */
    public OrderConfirmRootBlock(OrderConfirmPage page) {
        super(page);
        if (PatchProxy.isSupport(new Object[]{page}, this, patchRedirect, false, "06af1c84ba99d0e23d6d38f08c07945d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, patchRedirect, false, "06af1c84ba99d0e23d6d38f08c07945d");
            return;
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "246c3f38eeed8475dda31f17472b2853", 4611686018427387904L) ? (OrderRootViewModel) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "246c3f38eeed8475dda31f17472b2853") : new OrderRootViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        // This layout must contain the submit, scroll, action bar and collect food stub ids that
        // onStart looks up through getView.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "843e83be1df2ebc9cc137776b9f37e29", 4611686018427387904L) ? (OrderRootView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "843e83be1df2ebc9cc137776b9f37e29") : new OrderRootView(getContext());
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18ebbe73e6030618ef3826c0dd9b0a02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18ebbe73e6030618ef3826c0dd9b0a02");
            return;
        }
        // The base start runs first; every lookup below calls getView and expects the root layout
        // to be there.
        super.onStart();
        // 向页面提供根 view
        ((OrderConfirmPage) this.host).actionHolder.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            @Override
            public final Object get() {
                // Each call to get asks getView again rather than holding a view captured when the
                // supplier was made.
                return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b5f2e13596dd9c0d8638e9caf805789", 4611686018427387904L) ? (Object) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b5f2e13596dd9c0d8638e9caf805789") : OrderConfirmRootBlock.this.getView();
            }
        };

        // logical
        ButtonAdapter buttonAdapter = new ButtonAdapter((OrderConfirmPage) this.host);
        // Sections are attached in this order: button adapter, submit info, scroll, action bar,
        // float layer, new user bonus. The button adapter and the bonus block use addChild, and
        // the rest use addViewChild.
        buttonAdapter.setDataConverter(new com.meituan.android.cube.pga.action.ActionFunction<JSONObject, ConfirmRootData>() {
            @Override
            public final ConfirmRootData apply(JSONObject jsonObject) {
                return parseLogical(jsonObject);
            }

            // For {"data":{"logical":"{}"}}, Gson yields an empty ConfirmRootData. If data or
            // logical is absent, getJSONObject or getString throws, the error is logged, and a new
            // ConfirmRootData is returned, so the adapter never receives null.
            private ConfirmRootData parseLogical(JSONObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "154fd759326201b78ef0509e8dc642fa", 4611686018427387904L)) {
                    return (ConfirmRootData) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "154fd759326201b78ef0509e8dc642fa");
                }
                try {
                    if (jsonObject != null) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        String logicalJSON = dataJSON.getString("logical");
                        // Gson returns null for an empty string; the null check sends that case to
                        // the default below as well.
                        ConfirmRootData confirmRootData = new Gson().fromJson(logicalJSON, ConfirmRootData.class);
                        if (confirmRootData != null) {
                            return confirmRootData;
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.error("OrderConfirmRootBlock", e);
                }
                return new ConfirmRootData();
            }
        });
        addChild(buttonAdapter);

        // submit_info
        SubmitInfoBlock submitInfoBlock = new SubmitInfoBlock((OrderConfirmPage) this.host, (ViewStub) getView().findViewById(R.id.submit_viewstub));
        submitInfoBlock.setDataConverter(new com.meituan.android.cube.pga.action.ActionFunction<JSONObject, SubmitInfo>() {
            @Override
            public final SubmitInfo apply(JSONObject jsonObject) {
                return parseSubmitInfo(jsonObject);
            }

            // Same shape as parseLogical for the submit_info key: any failure, or a null parse
            // result, is logged or skipped and replaced by a new SubmitInfo.
            private SubmitInfo parseSubmitInfo(JSONObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "67e54645cf6f17ac5f9114dcf1bb52f9", 4611686018427387904L)) {
                    return (SubmitInfo) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "67e54645cf6f17ac5f9114dcf1bb52f9");
                }
                try {
                    if (jsonObject != null) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        String submitInfoJSON = dataJSON.getString("submit_info");
                        SubmitInfo submitInfo = new Gson().fromJson(submitInfoJSON, SubmitInfo.class);
                        if (submitInfo != null) {
                            return submitInfo;
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.error("OrderConfirmRootBlock", e);
                }
                return new SubmitInfo();
            }
        });
        addViewChild(submitInfoBlock);

        // scroll_layout
        ScrollBlock scrollBlock = new ScrollBlock((OrderConfirmPage) this.host, (ViewStub) getView().findViewById(R.id.scroll_viewstub));
        // The scroll section gets no data converter here, unlike the submit and action bar
        // sections.
        addViewChild(scrollBlock);

        //action_bar
        ActionBarBlock actionBarBlock = new ActionBarBlock((OrderConfirmPage) this.host, (ViewStub) getView().findViewById(R.id.actionbar_viewstub));
        actionBarBlock.setDataConverter(new com.meituan.android.cube.pga.action.ActionFunction<JSONObject, ActionBarInfo>() {
            @Override
            public final ActionBarInfo apply(JSONObject jsonObject) {
                return parseActionBar(jsonObject);
            }

            // Reads action_bar the same way; a null page JSON, a missing key or an empty string
            // all end in a new ActionBarInfo.
            private ActionBarInfo parseActionBar(JSONObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "498ef4bce7cc561f216619408de225e5", 4611686018427387904L)) {
                    return (ActionBarInfo) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "498ef4bce7cc561f216619408de225e5");
                }
                try {
                    if (jsonObject != null) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        String actionBarJSON = dataJSON.getString("action_bar");
                        ActionBarInfo actionBarInfo = new Gson().fromJson(actionBarJSON, ActionBarInfo.class);
                        if (actionBarInfo != null) {
                            return actionBarInfo;
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.error("OrderConfirmRootBlock", e);
                }
                return new ActionBarInfo();
            }
        });
        addViewChild(actionBarBlock);

        //collect_food
        final CollectFoodBlock collectFoodBlock = new CollectFoodBlock(getContext(), (ViewStub) getView().findViewById(R.id.layout_collect_food_viewstub), (ConfirmDelegate) this.host, null);
        // The panel takes the place of its stub and opens whenever a block asks to add more foods.
        collectFoodBlock.inflate(null, null);
        ((OrderConfirmPage) this.host).collectOrderFoodAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback<CollectOrderFoodParams>() {
            // Each action event passes its params straight to showCollectFood. The block is
            // captured as a final local and is never added through addChild or addViewChild, so
            // this subscription is its only input.
            @Override
            public void onAction(CollectOrderFoodParams params) {
                collectFoodBlock.showCollectFood(params);
            }
        });

        //float_layer
        FloatLayerBlock floatLayerBlock = new FloatLayerBlock((OrderConfirmPage) this.host);
        // The float layer takes no stub but is still added as a view child; the stubless bonus
        // block below is added with plain addChild instead.
        addViewChild(floatLayerBlock);

        //new_user_bonus
        NewUserBonusBlock newUserBonusBlock = new NewUserBonusBlock((OrderConfirmPage) this.host);
        newUserBonusBlock.setDataConverter(new com.meituan.android.cube.pga.action.ActionFunction<JSONObject, NewUserBonusModel>() {
            @Override
            public final NewUserBonusModel apply(JSONObject jsonObject) {
                return parseNewUserBonus(jsonObject);
            }

            // Falls back to a new NewUserBonusModel when the page JSON is null, the new_user_bonus
            // key is missing, or the string parses to null.
            private NewUserBonusModel parseNewUserBonus(JSONObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "e8c620837accc2bbf9a23a6b2e302a39", 4611686018427387904L)) {
                    return (NewUserBonusModel) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "e8c620837accc2bbf9a23a6b2e302a39");
                }
                try {
                    if (jsonObject != null) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        String newUserBonusJson = dataJSON.getString("new_user_bonus");
                        NewUserBonusModel newUserBonusModel = new Gson().fromJson(newUserBonusJson, NewUserBonusModel.class);
                        if (newUserBonusModel != null) {
                            return newUserBonusModel;
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.error("OrderConfirmRootBlock", e);
                }
                return new NewUserBonusModel();
            }
        });
        addChild(newUserBonusBlock);
    }
}
