/*
 * Splits a list of coupon responses into two flat row lists for a list view. The constructor runs
 * buildAvailableGroup and then buildUnavailableGroup over the same input, and stores the results
 * in availableGroup and unavailableGroup. Each builder walks the responses in order. For each
 * response whose poiCouponValid code it handles and whose coupon list is non-empty, it appends a
 * header row from a CouponInfo factory, then that response's coupons. Codes 5, 1 and 2 feed the
 * available group, codes 3 and 4 the unavailable one, and any other code is dropped.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ValidPoiCouponResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public final class CouponPageBuilder {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the flat row list for codes 5, 1 and 2, plus each section's coupon total and the tip
     * text of the last matching response. Counts stay 0 and tips stay null for sections that never
     * appear.
     */
    public static final class CouponGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CouponInfo> coupons;
        public int validCount;
        public int invalidCount;
        public int receivableCount;
        public String useTip;
        public String useTipLink;

        public CouponGroup() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "88c6952ef4082edcd3767d48809d7e84", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "88c6952ef4082edcd3767d48809d7e84");
                return;
            }
            // Starting with an empty list lets the builders append without a null check, and an
            // empty or null response list yields an empty list rather than null.
            coupons = new ArrayList<>();
        }
    }

    /**
     * Same shape as CouponGroup without the receivable count, since only codes 3 and 4 fill it.
     */
    public static final class CouponSubGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CouponInfo> coupons;
        public int validCount;
        public int invalidCount;
        public String useTip;
        public String useTipLink;

        public CouponSubGroup() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "9ba3340106d9db4514fba8e438abf34b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "9ba3340106d9db4514fba8e438abf34b");
                return;
            }
            coupons = new ArrayList<>();
        }
    }

    public CouponGroup availableGroup;
    public CouponSubGroup unavailableGroup;

    public CouponPageBuilder(List<ValidPoiCouponResponse> responses) {
        Object[] args = {responses};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "28c58da619d4acbdc5af262218fa25b5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "28c58da619d4acbdc5af262218fa25b5");
            return;
        }
        // Each code belongs to exactly one builder, so a response lands in at most one of the two
        // groups.
        availableGroup = buildAvailableGroup(responses);
        unavailableGroup = buildUnavailableGroup(responses);
    }

    private CouponGroup buildAvailableGroup(List<ValidPoiCouponResponse> responses) {
        Object[] args = {responses};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa03c1f3705775f0afe2a10775aa776b", 4611686018427387904L)) {
            return (CouponGroup) PatchProxy.accessDispatch(args, this, redirect, false, "fa03c1f3705775f0afe2a10775aa776b");
        }
        CouponGroup group = new CouponGroup();
        if (ListUtils.isEmpty(responses)) {
            return group;
        }
        // Sections appear in response order, not code order: responses with codes [2, 1] put the
        // invalid header and its coupons before the valid ones. If two responses share a code,
        // both lists are appended, each under its own header, but the count and tips keep only the
        // later response's values.
        for (ValidPoiCouponResponse response : responses) {
            // A response with a null or empty coupon list adds no header, so no empty section is
            // shown, and its tip text is not taken either.
            if (response.poiCouponValid == 5
                    && !ListUtils.isEmpty(response.poiCouponInfoList)) { // 优惠券可领取
                group.coupons.add(CouponInfo.createAvailableHeader());
                group.coupons.addAll(response.poiCouponInfoList);
                group.receivableCount = countCoupons(response.poiCouponInfoList);
                group.useTip = response.useTip;
                group.useTipLink = response.useTipLink;
                //将响应中优惠券状态设为可领取
                for (CouponInfo info : response.poiCouponInfoList) {
                    info.isCouponCouldReceived = true;
                }
            }
            if (response.poiCouponValid == 1
                    && !ListUtils.isEmpty(response.poiCouponInfoList)) { // 优惠券可用
                group.coupons.add(CouponInfo.createValidHeader());
                group.coupons.addAll(response.poiCouponInfoList);
                group.validCount = countCoupons(response.poiCouponInfoList);
                group.useTip = response.useTip;
                group.useTipLink = response.useTipLink;
            }
            if (response.poiCouponValid == 2
                    && !ListUtils.isEmpty(response.poiCouponInfoList)) { // 优惠券不可用
                group.coupons.add(CouponInfo.createInvalidHeader());
                group.coupons.addAll(response.poiCouponInfoList);
                group.invalidCount = countCoupons(response.poiCouponInfoList);
                group.useTip = response.useTip;
                group.useTipLink = response.useTipLink;
            }
        }
        return group;
    }

    /**
     * Mirrors buildAvailableGroup for codes 3 and 4, reusing the valid and invalid header
     * factories; no receivable flag is set here.
     */
    private CouponSubGroup buildUnavailableGroup(List<ValidPoiCouponResponse> responses) {
        Object[] args = {responses};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e223c507f102ea5ed449cff30815ed6b", 4611686018427387904L)) {
            return (CouponSubGroup) PatchProxy.accessDispatch(args, this, redirect, false, "e223c507f102ea5ed449cff30815ed6b");
        }
        CouponSubGroup subGroup = new CouponSubGroup();
        if (ListUtils.isEmpty(responses)) {
            return subGroup;
        }
        for (ValidPoiCouponResponse response : responses) {
            if (response.poiCouponValid == 3
                    && !ListUtils.isEmpty(response.poiCouponInfoList)) { // 优惠券可用
                subGroup.coupons.add(CouponInfo.createValidHeader());
                subGroup.coupons.addAll(response.poiCouponInfoList);
                subGroup.validCount = countCoupons(response.poiCouponInfoList);
                subGroup.useTip = response.useTip;
                subGroup.useTipLink = response.useTipLink;
            }
            if (response.poiCouponValid == 4
                    && !ListUtils.isEmpty(response.poiCouponInfoList)) { // 优惠券不可用
                subGroup.coupons.add(CouponInfo.createInvalidHeader());
                subGroup.coupons.addAll(response.poiCouponInfoList);
                subGroup.invalidCount = countCoupons(response.poiCouponInfoList);
                subGroup.useTip = response.useTip;
                subGroup.useTipLink = response.useTipLink;
            }
        }
        return subGroup;
    }

    /**
     * A plain coupon adds 1 and a package adds its packageSize, so [plain, package of 3, plain]
     * gives 1 + 3 + 1 = 5; a null or empty list gives 0.
     */
    private int countCoupons(List<CouponInfo> availableCoupons) {
        Object[] args = {availableCoupons};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0ab5e4ed76fece813b2260b1b6b90d67", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "0ab5e4ed76fece813b2260b1b6b90d67");
        }
        if (ListUtils.isEmpty(availableCoupons)) {
            return 0;
        }
        int count = 0;
        for (CouponInfo info : availableCoupons) {
            count += info.isCouponPackage ? info.packageSize : 1;
        }
        return count;
    }


}
