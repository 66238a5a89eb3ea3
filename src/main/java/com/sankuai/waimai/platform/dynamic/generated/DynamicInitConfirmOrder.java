/*
 * Registers the order confirmation page's dynamic blocks, mapping each string key to a newly
 * created factory in DynamicBlockManager. Each key appears once in this method. Factories are
 * built inside init, so every call registers fresh instances for the same keys. When PatchProxy
 * reports that the static changeQuickRedirect handles init, it dispatches and returns before any
 * key is registered.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.meituan.android.cube.pga.dynamic.IDynamicInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.dynamic.DynamicBlockManager;

public class DynamicInitConfirmOrder implements IDynamicInit {
    /**
     * Named changeQuickRedirect here, where the factories use quickRedirect; it is copied into
     * changeQuickRedirect2 so the check and the dispatch use one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init() {
        // init takes no arguments, so an empty array is passed to both PatchProxy calls.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3345a45d21c5129c9422ae501bb3cb69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3345a45d21c5129c9422ae501bb3cb69");
            // Without this return, the registrations below would also run after the dispatched
            // version.
            return;
        }
        DynamicBlockManager.register("wm_confirm_order_remind_info", new RemindInfoDynamicFactory());
        // Its factory parses a PoiOrderPreviewInvoiceResult and builds an InvoiceInfoBlock, which
        // needs an OrderConfirmPage context.
        DynamicBlockManager.register("wm_confirm_order_invoice_info", new ConfirmInvoiceInfoDynamic());
        // The virtual-coin key is served by a factory that reads KangarooBeanInfo and builds
        // KangarooBeanBlock.
        DynamicBlockManager.register("wm_confirm_order_virtual_coin", new ConfirmVirtualCoinDynamic());
        DynamicBlockManager.register("wm_confirm_order_delivery_coupon", new CouponBlockDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_poi_coupon", new CouponThirdDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_meituan_coupon", new CouponSecondDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_promotional_info", new PromotionalInfoBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_privacy_service", new PrivacyProtectionBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_delivery_fee", new PackingDeliveryCostBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_wm_card", new WmCardDynamicFactory());
        DynamicBlockManager.register("wm_confirm_order_supply_info", new SupplyInfoDynamicFactory());
        DynamicBlockManager.register("wm_confirm_order_pay_by_friend", new PayByFriendBlockFactory());
        // The line factory keeps its payload as the raw string and accepts any BlockContext.
        DynamicBlockManager.register("wm_confirm_order_line", new ConfirmLineDynamic());
        DynamicBlockManager.register("wm_confirm_order_food_insurance", new FoodSecurityDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_flower_cake", new PurchaseInfoBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_discount_info", new DiscountPromotionDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_remark_field", new RemarkInfoDynamicFactory());
        // The poi_info key goes to the merchant-info factory, which parses MerchantInfoModel.
        DynamicBlockManager.register("wm_confirm_order_poi_info", new ConfirmMerchantInfoDynamic());
        DynamicBlockManager.register("wm_confirm_order_poi_close_tip", new CloseInfoFactory());
        DynamicBlockManager.register("wm_confirm_order_payment_mode", new PaymentModeBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_tableware_info", new TablewareInfoDynamicFactory());
        DynamicBlockManager.register("wm_confirm_order_delivery", new DeliveryDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_block_container_mach", new BlockContainerAltFactory());
        DynamicBlockManager.register("wm_confirm_order_block_container_default", new BlockContainerStringFactory());
        DynamicBlockManager.register("wm_confirm_order_quick_payment", new QuickPaymentBlockFactory());
        DynamicBlockManager.register("wm_confirm_order_additional_bargain", new AdditionalBargainFactory());
        DynamicBlockManager.register("wm_confirm_order_environment_protection", new EnvironProtectDynamicProvider());
        DynamicBlockManager.register("wm_confirm_order_insurance", new TimeInsuranceDynamicFactory());
        // The food-info key is served by the goods-list factory, which parses GoodsListResponse.
        DynamicBlockManager.register("wm_confirm_order_food_info", new ConfirmFoodInfoDynamic());
    }
}
