/*
 * Builds a row of comment tag chips inside a HorizontalFlowLayout found in a host view and wires
 * each chip to open the goods comment page. The constructor captures the activity and the layout.
 * bindTags clears the layout, hides it when the group is null, and otherwise inflates one
 * TagItemHolder per tag, binds it and appends its view in list order. A chip click writes its tag
 * id into the Bundle that bindTags passed to every chip, opens the route with that Bundle and logs
 * a click event carrying the same id.
 */
package com.sankuai.waimai.business.restaurant.comment.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.comment.model.CommentTag;
import com.sankuai.waimai.business.restaurant.comment.model.TagGroup;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.restaurant.shopcart.utils.CollectionUtils2;

import java.util.List;

public final class CommentLabelController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by every TagItemHolder for inflation and routing, so the constructor must set it before
     * bindTags creates any holder.
     */
    Activity activity;
    /**
     * True after bindTags receives any non-null group, even one whose tag list is empty; false
     * after a null group.
     */
    public boolean hasComments;
    private HorizontalFlowLayout labelLayout;

    /**
     * Non-static so it can reach the outer activity; each instance owns one freshly inflated chip
     * view that bindTags adds to the layout.
     */
    public final class TagItemHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        public View itemView;
        public TextView tagName;
        public TextView tagNum;
        public ImageView praiseImage;

        public TagItemHolder() {
            Object[] objArr = {CommentLabelController.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a redirect, the dispatched call replaces the body, so the
            // view fields below are not set here.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7d173b1feb72a74842910d5e9b21562", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7d173b1feb72a74842910d5e9b21562");
                return;
            }
            // Inflated with no parent, so the chip is detached until bindTags adds it to the flow
            // layout.
            this.itemView = LayoutInflater.from(CommentLabelController.this.activity).inflate(R.layout.wm_restaurant_goods_wm_comment_tag, null);
            this.tagName = (TextView) this.itemView.findViewById(R.id.tag_name);
            this.tagNum = (TextView) this.itemView.findViewById(R.id.tag_num);
            this.praiseImage = (ImageView) this.itemView.findViewById(R.id.img_praise);
        }

        /**
         * Views are only ever hidden here, never made visible again, which is enough because
         * bindTags builds a new holder for each tag.
         */
        public final void bindTag(final CommentTag commentTag, final Bundle bundle) {
            Object[] objArr = {commentTag, bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9dd83f06380ce3d1188895e366adf6e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9dd83f06380ce3d1188895e366adf6e0");
            } else {
                // Type 0: name and count; 1/2: count with inactive/active praise icon; otherwise name only.
                switch (commentTag.tagType) {
                    case 0:
                        this.praiseImage.setVisibility(View.GONE);
                        this.tagName.setText(commentTag.tagName);
                        this.tagNum.setText(commentTag.tagNumber);
                        break;
                    case 1:
                        this.tagName.setVisibility(View.GONE);
                        this.itemView.setActivated(false);
                        this.tagNum.setText(commentTag.tagNumber);
                        break;
                    case 2:
                        this.tagName.setVisibility(View.GONE);
                        this.itemView.setActivated(true);
                        this.tagNum.setText(commentTag.tagNumber);
                        break;
                    default:
                        this.tagNum.setVisibility(View.GONE);
                        this.praiseImage.setVisibility(View.GONE);
                        this.tagName.setText(commentTag.tagName);
                        break;
                }
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "69b42653fa3825cc1b66305ff7165283", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "69b42653fa3825cc1b66305ff7165283");
                            return;
                        }
                        // Every chip from one bindTags call shares this Bundle, so each click
                        // overwrites tagId and the route receives the id of the chip clicked last.
                        bundle.putInt("tagId", commentTag.tagId);
                        Router.open(CommentLabelController.this.activity, "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", bundle);
                        // Logged after the route is opened, with the same tag id that was put into
                        // the Bundle.
                        JudasLogger.create("b_waimai_bifgwd2v_mc").put("tag", commentTag.tagId).send();
                    }
                });
            }
        }
    }

    public CommentLabelController(Activity activity, View view) {
        Object[] objArr = {activity, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9848a9a4ec314a0e2c41af743b856886", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9848a9a4ec314a0e2c41af743b856886");
            return;
        }
        this.activity = activity;
        // The host view must contain a view with this id that is a HorizontalFlowLayout, or the
        // cast fails.
        this.labelLayout = (HorizontalFlowLayout) view.findViewById(R.id.layout_comments_label);
    }

    public final void bindTags(TagGroup tagGroup, Bundle bundle) {
        Object[] objArr = {tagGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e578afecbb8e6eb5edd4c564be5a9eea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e578afecbb8e6eb5edd4c564be5a9eea");
            return;
        }
        // Clearing first keeps rebinding from stacking chips and leaves the layout empty in the
        // null case below.
        this.labelLayout.removeAllViews();
        // A null group hides the whole label area.
        if (tagGroup == null) {
            this.labelLayout.setVisibility(View.GONE);
            this.hasComments = false;
            return;
        }
        // Set before the emptiness check, so a group with no tags gives a visible, empty layout
        // and hasComments true.
        this.hasComments = true;
        this.labelLayout.setVisibility(View.VISIBLE);
        List<CommentTag> list = tagGroup.tags;
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        for (CommentTag commentTag : list) {
            // One new holder per tag keeps each chip's hidden views from leaking into the next.
            TagItemHolder tagItemHolder = new TagItemHolder();
            tagItemHolder.bindTag(commentTag, bundle);
            this.labelLayout.addView(tagItemHolder.itemView);
        }
    }
}
