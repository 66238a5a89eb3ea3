/*
 * Groups the data for three page sections (a member card, nearby stores and same-city brands),
 * plus page size, title and subtitle. Each section sits in a small nested holder class that pairs
 * its payload with a flag. Instances come from create, which sets the title and a page size of
 * 100. The three section fields stay null until a caller assigns them.
 */
package com.sankuai.waimai.store.member.home.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.member.common.entity.MemberCardVO;

import java.util.List;

public final class MemberHomeModel {

    /**
     * Robust patch hook for create: when PatchProxy reports a patch, the call is dispatched to it
     * instead of running the body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 会员卡信息
     */

    public MemberCardInfo cardInfo;

    public MemberNearbyInfo nearbyInfo;

    public MemberSameCityInfo sameCityInfo;


    public static final class MemberCardInfo {
        public MemberCardVO card;
        /**
         * The constructor, the only way to build this class, overwrites this initializer, so
         * joined always equals the argument passed in.
         */
        public boolean joined = false;

        public MemberCardInfo(MemberCardVO card, boolean joined) {
            this.card = card;
            this.joined = joined;
        }
    }

    public static final class MemberSameCityInfo {
        public List<SameCityBrandVo> brands;
        public boolean hasMore;

        public MemberSameCityInfo(List<SameCityBrandVo> brands, boolean hasMore) {
            this.brands = brands;
            this.hasMore = hasMore;
        }
    }

    public static final class MemberNearbyInfo {
        public MemberNearbyPoisVO pois;
        public boolean hasMore = false;

        public MemberNearbyInfo(MemberNearbyPoisVO pois, boolean hasMore) {
            this.pois = pois;
            this.hasMore = hasMore;
        }
    }

    public int pageSize;
    public String title;

    /**
     * On the patched path the patch's result is returned and none of the defaults below apply;
     * otherwise pageSize is fixed at 100 and subtitle is left null.
     */
    public static MemberHomeModel create(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (MemberHomeModel) PatchProxy.accessDispatch(new Object[]{title}, null, patchRedirect, true, "");
        }
        MemberHomeModel model = new MemberHomeModel();
        model.pageSize = 100;
        model.title = title;
        return model;
    }

    public String subtitle;
}
