/*
 * Generic base for the rows of the delivery list. Subclasses fill their views in `bind` from an
 * item, its position, the chosen coupon id and an index, and only the patch redirect check runs in
 * the constructor.
 */
package com.sankuai.waimai.store.delivery.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public abstract class DeliveryViewHolder<T> extends BaseRecyclerViewHolder {
  public static ChangeQuickRedirect patchRedirect;
  public DeliveryViewHolder(View itemView) {
    super(itemView);
    Object[] objArr = {itemView};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
  }
  
  /**
   * `CouponViewHolder` uses all four arguments, while `TitleViewHolder` reads only the item.
   */
  public abstract void bind(T paramT, int paramInt1, String paramString, int paramInt2);
}
