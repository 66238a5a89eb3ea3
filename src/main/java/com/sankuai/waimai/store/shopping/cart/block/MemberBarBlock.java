/*
 * Shows the cart's member promotion bar from a ShopCart's MemberBarInfo and reports exposure and
 * click events through JudasTracker, using the page name from SCPageConfig and the store id from
 * PoiManager. initViews must run before updateMemberBar or trackExposure, because both use the
 * views it finds in rootView. Each updateMemberBar call sets visibility, texts and click behaviour
 * again. trackExposure reports only if that update left the bar visible, so it belongs after an
 * update.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.MemberBarInfo;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory.ArrowDirection;

public final class MemberBarBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout memberBar;
    private TextView memberTag;
    private LinearLayout memberArea;
    private TextView memberTips;
    PoiManager poi;
    SCPageConfig pageConfig;

    public MemberBarBlock(@NonNull Context context, PoiManager poiManager, SCPageConfig pageConfig2) {
        super(context);
        // Every method here starts with the same PatchProxy check: when it reports support, the
        // call goes to accessDispatch and the local body is skipped, so poi and pageConfig stay
        // unset in that case.
        if (PatchProxy.isSupport(new Object[]{context, poiManager, pageConfig2}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiManager, pageConfig2}, this, changeQuickRedirect, false, "");
            return;
        }
        this.poi = poiManager;
        this.pageConfig = pageConfig2;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews();
        this.memberBar = (RelativeLayout) this.rootView.findViewById(R.id.layout_member_bar);
        this.memberArea = (LinearLayout) this.rootView.findViewById(R.id.ll_member_area);
        this.memberTag = (TextView) this.rootView.findViewById(R.id.text_member_tag);
        this.memberTips = (TextView) this.rootView.findViewById(R.id.text_member_tips);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_arrow);
        // The arrow is drawn in code: ArrowDrawableFactory builds a right-pointing arrow from two
        // dimension resources and a colour resource.
        imageView.setImageDrawable(ArrowDrawableFactory.create(imageView.getContext(), R.dimen.wm_sc_common_dimen_4, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_5f3f25, ArrowDirection.RIGHT));
    }

    public final void trackExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // A bar hidden by an empty MemberBarInfo sends no exposure event.
        if (this.memberBar.getVisibility() == View.VISIBLE) {
            JudasTracker.exposure(this.pageConfig.pageName, "").put("", Long.valueOf(this.poi.getPoiId())).send();
        }
    }

    public final void updateMemberBar(ShopCart shopCart) {
        if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
            return;
        }
        final MemberBarInfo memberBarInfo = shopCart.memberBarInfo;
        // No info or empty text hides the whole bar, and type and tag are not read in that case.
        if (memberBarInfo == null || StringUtils2.isEmpty(memberBarInfo.text)) {
            this.memberBar.setVisibility(View.GONE);
            return;
        }
        this.memberBar.setVisibility(View.VISIBLE);
        // The text goes through CartTextUtil.highlight with the cart highlight colour string from
        // resources, the same colour used for the tag below.
        this.memberTips.setText(CartTextUtil.highlight(memberBarInfo.text, this.context.getString(R.string.wm_st_shop_cart_high_light_color)));
        // Type 0 is a text-only bar: the tag area is hidden and the bar gets a listener that never
        // navigates. Any other type shows the tag area and makes it open the scheme.
        if (memberBarInfo.type == 0) {
            this.memberArea.setVisibility(View.GONE);
            this.memberBar.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    // The bar only consumes the click here
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    }
                }
            });
            // Returning here means no memberArea listener is set for type 0.
            return;
        }
        this.memberArea.setVisibility(View.VISIBLE);
        // An empty tag is passed as an empty string, which also clears tag text left from an
        // earlier update.
        this.memberTag.setText(CartTextUtil.highlight(StringUtils2.isEmpty(memberBarInfo.tag) ? "" : memberBarInfo.tag, this.context.getString(R.string.wm_st_shop_cart_high_light_color)));
        // The listener captures this call's memberBarInfo, so a click uses the info from the
        // latest update that reached this point.
        this.memberArea.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Without a scheme the click does nothing and sends no event. Otherwise the page
                // opens first and the click is reported after.
                if (!TextUtils.isEmpty(memberBarInfo.scheme)) {
                    Router.open(MemberBarBlock.this.context, memberBarInfo.scheme);
                    JudasTracker.click(MemberBarBlock.this.pageConfig.pageName, "").put("", Long.valueOf(MemberBarBlock.this.poi.getPoiId())).send();
                }
            }
        });
    }
}
