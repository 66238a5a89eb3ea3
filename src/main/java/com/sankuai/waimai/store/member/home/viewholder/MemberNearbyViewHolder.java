/*
 * View holder for one nearby-store row. The constructor looks up the row's views, registers an
 * exposure entity when the context is an ExposeTarget, and sets a right-pointing arrow drawable.
 * renderRights refills the tag flow layout with one inflated text label per right that has a name.
 * poiId and trackId are plain fields set from outside. NearbyPoiClickListener and
 * NearbyBrandClickListener read them at click time for their tracking events.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.member.common.entity.MemberRight;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory.ArrowDirection;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.List;

public final class MemberNearbyViewHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    public LinearLayout rootContainer;
    public RelativeLayout topContainer;
    public RoundedImageView icon;
    public TextView poiNameText;
    /**
     * Private, so only renderRights changes its children.
     */
    private HorizontalFlowLayout tagLayout;
    public RelativeLayout locationContainer;
    public TextView locationText;
    public TextView distanceText;
    public ExposeEntity exposeEntity;

    public MemberNearbyViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }


        exposeEntity = new ExposeEntity("", itemView);
        if (itemView.getContext() instanceof ExposeTarget) {
            ExposeManager.getInstance().register((ExposeTarget) itemView.getContext(), exposeEntity);
        }

        rootContainer = findView(R.id.ll_nearby_root_container);
        topContainer = findView(R.id.rl_nearby_item_top_container);
        icon = findView(R.id.riv_nearby_item_icon);
        poiNameText = findView(R.id.tv_nearby_item_poi_name);
        tagLayout = findView(R.id.flowlayout_nearby_activity_tag);
        locationContainer = findView(R.id.rl_nearby_item_location);
        locationText = findView(R.id.tv_nearby_item_poi_location);
        distanceText = findView(R.id.tv_nearby_item_poi_distance);
        ImageView arrowView = findView(R.id.iv_arrow);
        // The arrow is built in code from two dimension resources, a gray color resource and the
        // RIGHT direction.
        arrowView.setImageDrawable(ArrowDrawableFactory.create(arrowView.getContext(),R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8,
                R.color.wm_sg_color_666666, ArrowDirection.RIGHT));
    }

    /**
     * Rebuilds the tag row from scratch, so a recycled holder never keeps the previous row's
     * labels. Example: rights named "A", "" and "B" produce two labels, A then B.
     */
    public void renderRights(List<MemberRight> rights) {
        if (PatchProxy.isSupport(new Object[]{rights}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rights}, this, patchRedirect, false, "");
            return;
        }
        // Clearing comes before the empty check, so an empty list still removes old labels.
        tagLayout.removeAllViews();

        if (CollectionUtils2.isEmpty(rights)) {
            return;
        }

        for (MemberRight tag : rights) {
            // TextUtils.isEmpty also treats a null name as empty, so such entries add no label.
            if (TextUtils.isEmpty(tag.rightName)) {
                continue;
            }
            // Inflating with the flow layout as parent but attachToRoot false gives the label
            // proper layout params; it is then added explicitly below.
            final TextView tagView = (TextView) LayoutInflater.from(tagLayout.getContext()).inflate(R.layout.wm_sc_layout_member_home_nearby_right_item,
                    tagLayout, false);
            tagView.setText(tag.rightName);
            tagLayout.addView(tagView);
        }
    }

    /**
     * Set from outside; both nearby click listeners read these two values when a click happens and
     * send them with their tracking event.
     */
    public long poiId;
    public String trackId;
}
