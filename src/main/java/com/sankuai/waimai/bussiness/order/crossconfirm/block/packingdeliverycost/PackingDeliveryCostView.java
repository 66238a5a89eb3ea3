/*
 * Shows an expandable delivery-fee breakdown. bindData checks that the info asks for this display,
 * shows a fee icon, and fills one row per shipping detail. It then wires the icon to expand or
 * collapse the details panel and a link row to open the info's URL. A bind that fails the check
 * hides both the icon and the panel. The child views are looked up in onViewCreated, which has to
 * run before bindData.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.CityDeliveryShippingDetail;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class PackingDeliveryCostView extends BlockView {
  /**
   * PatchedByRobust
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept from the constructor and used to inflate fee rows, build price strings and open the link.
   */
  Context context;

  /**
   * These views are looked up in onViewCreated. detailsLayout is the collapsible panel,
   * feeItemsLayout receives the generated rows, feeIcon toggles the panel and linkRow opens the
   * link.
   */
  LinearLayout detailsLayout;
  LinearLayout feeItemsLayout;
  ImageView feeIcon;
  LinearLayout linkRow;

  public PackingDeliveryCostView(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }
    this.context = context;
  }

  /** The checkout's row; the page is not needed to show the fees. */
  public PackingDeliveryCostView(Context context, ConfirmDelegate confirmDelegate) {
    this(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.wm_order_confirm_layout_packing_delivery_cost;
  }

  @Override
  public void onViewCreated() {
    super.onViewCreated();
    this.feeIcon = (ImageView) this.rootView.findViewById(R.id.img_delivery_fee_icon);
    this.detailsLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_delivery_fee_details);
    this.feeItemsLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_delivery_fee_items);
    this.linkRow = (LinearLayout) this.rootView.findViewById(R.id.layout_delivery_fee_link);
  }

  /**
   * Only info with displayMode 1 is shown; null info or any other mode hides the icon and the
   * panel. showViews reveals only the icon, so the panel keeps its current state, collapsed after
   * any earlier hide, until the icon is tapped.
   */
  public final void bindData(final PackingDeliveryCostInfo info) {

    if (PatchProxy.isSupport(new Object[]{info}, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{info}, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }

    if (this.hasDeliveryCostInfo(info)) {
      this.showViews();
      this.updateDetails(info);
    }
    else {
      this.hideViews();
    }
  }
  
  private boolean hasDeliveryCostInfo(final PackingDeliveryCostInfo packingDeliveryCostInfo) {
    if (PatchProxy.isSupport(new Object[] { packingDeliveryCostInfo }, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (boolean)PatchProxy.accessDispatch(new Object[] { packingDeliveryCostInfo }, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
    }

    // Null is checked first, so missing info short-circuits before displayMode is read.
    return packingDeliveryCostInfo != null && packingDeliveryCostInfo.displayMode == 1;
  }

  private void showViews() {
    if (PatchProxy.isSupport(new Object[0], this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }

    feeIcon.setVisibility(View.VISIBLE);
  }

  private void updateDetails(final PackingDeliveryCostInfo info) {
    if (PatchProxy.isSupport(new Object[] { info }, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { info }, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }
    // Rows are built before the listeners are attached. When bindDeliveryCostInfo finds no details
    // and hides the section, addListener still runs and sets listeners on the hidden views.
    this.bindDeliveryCostInfo(info);
    this.addListener(info);
  }
  
  private void bindDeliveryCostInfo(final PackingDeliveryCostInfo info) {
    if (PatchProxy.isSupport(new Object[] { info }, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { info }, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }
    // A null or empty detail list hides the icon and the panel, and no rows are added.
    if (info.shippingDetails == null || info.shippingDetails.size() == 0) {
      this.hideViews();
      return;
    }
    // Clearing first keeps repeated binds from stacking new rows on top of rows from earlier data.
    this.feeItemsLayout.removeAllViews();
    for (final CityDeliveryShippingDetail cityDeliveryShippingDetail : info.shippingDetails) {
      // Null entries and entries with an empty title are skipped. For example, three details where
      // one has no title produce two rows.
      if (cityDeliveryShippingDetail == null) {
        continue;
      }
      if (TextUtils.isEmpty(cityDeliveryShippingDetail.shippingTitle)) {
        continue;
      }
      // The row is inflated with a null root, so the layout params on the row XML's root are not
      // applied; addView gives the row the container's default LinearLayout params.
      final View inflate = LayoutInflater.from(this.context).inflate(R.layout.wm_order_base_city_delivery_shipfee_item, null);
      final TextView textView = (TextView)inflate.findViewById(R.id.shipfee_title);
      final TextView textView2 = (TextView)inflate.findViewById(R.id.shipfee_price);
      textView.setText(cityDeliveryShippingDetail.shippingTitle);
      // The fee goes through NumberUtils.formatPrice and is then inserted into the currency-symbol
      // string resource as its only format argument.
      textView2.setText(this.context.getString(R.string.wm_order_base_price_with_rmb_symbol, new Object[]{NumberUtils.formatPrice(cityDeliveryShippingDetail.shippingDetailFee)}));
      this.feeItemsLayout.addView(inflate);
    }
  }
  
  private void addListener(final PackingDeliveryCostInfo packingDeliveryCostInfo) {
    if (PatchProxy.isSupport(new Object[] { packingDeliveryCostInfo }, this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { packingDeliveryCostInfo }, this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }
    
    // Each bind replaces this listener. A tap flips detailsLayout: a visible panel goes GONE, and
    // a GONE or INVISIBLE panel becomes VISIBLE.
    this.feeIcon.setOnClickListener(new View.OnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;
      
      @Override
      public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "");
          return;
        }
        JudasLogger.click("").send();
        if (PackingDeliveryCostView.this.detailsLayout.getVisibility() == View.VISIBLE) {
          PackingDeliveryCostView.this.detailsLayout.setVisibility(View.GONE);
        }
        else {
          PackingDeliveryCostView.this.detailsLayout.setVisibility(View.VISIBLE);
        }
      }
    });
    // The listener captures the info from this bind, so a later bindData swaps in that info's
    // linkUrl, which Router.open receives as given.
    this.linkRow.setOnClickListener(new View.OnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;
      
      @Override
      public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "");
          return;
        }
        JudasLogger.click("").send();
        Router.open(PackingDeliveryCostView.this.context, packingDeliveryCostInfo.linkUrl);
      }
    });
  }
  
  /**
   * The panel is collapsed as well as the icon hidden, so a section shown again later starts with
   * its details closed.
   */
  private void hideViews() {
    if (PatchProxy.isSupport(new Object[0], this, PackingDeliveryCostView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, PackingDeliveryCostView.changeQuickRedirect, false, "");
      return;
    }
    this.feeIcon.setVisibility(View.GONE);
    this.detailsLayout.setVisibility(View.GONE);
  }

}
