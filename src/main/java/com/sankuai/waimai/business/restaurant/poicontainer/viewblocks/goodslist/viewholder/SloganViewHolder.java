/*
 * Item view for a slogan row in the goods list: it inflates its layout and keeps a reference to
 * the single text view that shows the slogan.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

public final class SloganViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public TextView sloganText;

    public SloganViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.wm_restaurant_adapter_slogen_item, viewGroup, false));
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3b9a5fd4c3b974988db50536a35940b", 6917529027641081856L)) {
            // Only the text view is looked up here. Its text is set by whoever binds this holder.
            this.sloganText = (TextView) findView(R.id.txt_slogen_header_content);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3b9a5fd4c3b974988db50536a35940b");
        }
    }
}
