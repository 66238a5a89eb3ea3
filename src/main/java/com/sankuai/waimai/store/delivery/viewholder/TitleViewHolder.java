/*
 * Shows a plain heading row in the delivery list. The constructor finds the title text view once,
 * and `bind` casts the item to a String and writes it there, ignoring position, selected id and
 * index.
 */
package com.sankuai.waimai.store.delivery.viewholder;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

public final class TitleViewHolder extends DeliveryViewHolder {
  public static ChangeQuickRedirect patchRedirect;
  
  private TextView titleView;
  
  public TitleViewHolder(View paramView) {
    super(paramView);
    Object[] arrayOfObject = {paramView};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
      return;
    } 
    // A redirect in the constructor returns before this lookup, leaving `titleView` null.
    this.titleView = (TextView)paramView.findViewById(R.id.title);
  }
  
  @Override
  public final void bind(Object paramObject, int paramInt1, String paramString, int paramInt2) {
    // The item must be a String or null. Any other type fails this cast with a
    // `ClassCastException`.
    String title = (String)paramObject;
    Object[] arrayOfObject = { title, Integer.valueOf(paramInt1), paramString, Integer.valueOf(paramInt2) };
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
      return;
    } 
    TextViewUtils.setText(this.titleView, title);
  }
}
