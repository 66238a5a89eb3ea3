/*
 * Looks up a single header ImageView for its row at construction and keeps it in a public field
 * for the adapter to set.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class MemberUnjoinViewHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    public ImageView unjoinHeadImage;


    public MemberUnjoinViewHolder(View itemView) {
        super(itemView);
        // When a Robust patch replaces the constructor, unjoinHeadImage stays null.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }

        unjoinHeadImage = findView(R.id.iv_member_home_item_unjoin_head);
    }
}
