/*
 * RecyclerView adapter over a flat, publicly writable list of CouponDisplayItem rows. Each row's
 * position field serves as its view type. Type 0 creates a CouponViewHolder and 2 creates an
 * ExchangeCouponViewHolder; both use the same default item layout and the shared CouponListener.
 * Every other value creates a CouponTextViewHolder title row. Binding hands CouponViewHolder
 * instances their item and writes the item's text into title rows. All row lookups go through
 * getItem, and a null result means no item. Callers fill the lists and must notify the adapter
 * themselves.
 */
package com.sankuai.waimai.store.coupons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.coupons.listener.CouponListener;
import com.sankuai.waimai.store.coupons.viewholder.CouponTextViewHolder;
import com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.coupons.viewholder.CouponDisplayItem;
import com.sankuai.waimai.store.coupons.viewholder.ExchangeCouponViewHolder;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CouponsAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Display order equals list order. It is public, so callers may replace or change it but must
   * then notify the adapter.
   */
  public List<CouponDisplayItem> coupons;
  private CouponListener listener;
  /** The exchange coupons (show type 4) among the coupons. */
  public List<Poi.PoiCouponItem> specialCouponCollector = new ArrayList<>();

  /**
   * Public and set only from the constructor argument.
   */
  public GoodsListHelper goodsHelper;

  public CouponsAdapter(CouponListener listener2, GoodsListHelper goodsHelper2) {
    if (PatchProxy.isSupport(
        new Object[] {listener2, goodsHelper2},
        this,
        patchRedirect,
        false,
        "9e716eb4e40c469f99bb8dbd505d8f0e",
        6917529027641081856L)) {
      PatchProxy.accessDispatch(
          new Object[] {listener2, goodsHelper2},
          this,
          patchRedirect,
          false,
          "9e716eb4e40c469f99bb8dbd505d8f0e");
      return;
    }
    // Set here rather than at its declaration, so a constructor skipped by a patch redirect leaves
    // coupons null.
    this.coupons = new ArrayList<>();
    this.listener = listener2;
    this.goodsHelper = goodsHelper2;
  }

  @Override
  public final int getItemCount() {
    if (PatchProxy.isSupport(
        new Object[0], this, patchRedirect, false, "01ae6e5b0c03b18f1f846292eac09b6e", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(
              new Object[0], this, patchRedirect, false, "01ae6e5b0c03b18f1f846292eac09b6e"))
          .intValue();
    }
    return this.coupons.size();
  }

  @Override
  public final int getItemViewType(int position) {
    if (PatchProxy.isSupport(
        new Object[] {Integer.valueOf(position)},
        this,
        patchRedirect,
        false,
        "3b369844002b592544dabbd1222b302e",
        4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(
              new Object[] {Integer.valueOf(position)},
              this,
              patchRedirect,
              false,
              "3b369844002b592544dabbd1222b302e"))
          .intValue();
    }
    // When getItem yields null, type 0 is reported, so a default coupon holder is created for that
    // slot.
    CouponDisplayItem item = getItem(position);
    if (item == null) {
      return 0;
    }
    // The item's position field is the view type. For example, 0 gives a coupon row, 2 gives an
    // exchange row, and 1 or 4 fall to the title row in onCreateViewHolder.
    return item.position;
  }

  @Override
  public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(
        new Object[] {parent, Integer.valueOf(viewType)},
        this,
        patchRedirect,
        false,
        "a01d7ccdebd538b38b16667630257046",
        4611686018427387904L)) {
      return (BaseRecyclerViewHolder)
          PatchProxy.accessDispatch(
              new Object[] {parent, Integer.valueOf(viewType)},
              this,
              patchRedirect,
              false,
              "a01d7ccdebd538b38b16667630257046");
    } else if (viewType == 0) {
      return new CouponViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(
                  R.layout.wm_sc_common_coupons_recycler_view_item_default, parent, false),
          this.listener);
    } else if (viewType != 2) {
      return new CouponTextViewHolder(
          (TextView)
              LayoutInflater.from(parent.getContext())
                  .inflate(
                      R.layout.wm_sc_common_coupons_recycler_view_item_title, parent, false));
    } else {
      // Uses the same item layout as regular coupons, so the two differ only in the holder class.
      return new ExchangeCouponViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(
                  R.layout.wm_sc_common_coupons_recycler_view_item_default, parent, false),
          this.listener);
    }
  }

  @Override
  public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
    if (PatchProxy.isSupport(
        new Object[] {holder, Integer.valueOf(position)},
        this,
        patchRedirect,
        false,
        "06085cf1f197a4df6b9730cc091e3031",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[] {holder, Integer.valueOf(position)},
          this,
          patchRedirect,
          false,
          "06085cf1f197a4df6b9730cc091e3031");
    } else if (holder != null) {
      // Holders matching neither instanceof check get no binding from this method.
      if (holder instanceof CouponViewHolder) {
        ((CouponViewHolder) holder).bindItem(getItem(position), position);
      } else if (holder instanceof CouponTextViewHolder) {
        CouponTextViewHolder couponTextViewHolder = (CouponTextViewHolder) holder;
        CouponDisplayItem item = getItem(position);
        // The title row is bound here, but this check reads CouponTextViewHolder's own
        // patchRedirect, so a redirect registered on that class takes over this binding.
        if (PatchProxy.isSupport(
            new Object[] {item},
            couponTextViewHolder,
            CouponTextViewHolder.patchRedirect,
            false,
            "3e20a5ba03a2d1c1c95d661eb6f5b462",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[] {item},
              couponTextViewHolder,
              CouponTextViewHolder.patchRedirect,
              false,
              "3e20a5ba03a2d1c1c95d661eb6f5b462");
        } else if (item != null) {
          // A null item leaves a recycled title view showing its previous text.
          couponTextViewHolder.titleView.setText(item.text);
        }
      }
    }
  }

  private CouponDisplayItem getItem(int position) {
    if (PatchProxy.isSupport(
        new Object[] {Integer.valueOf(position)},
        this,
        patchRedirect,
        false,
        "b74723e655eb2c5b946a9d450aa0f14c",
        4611686018427387904L)) {
      return (CouponDisplayItem) PatchProxy.accessDispatch(
          new Object[] {Integer.valueOf(position)},
          this,
          patchRedirect,
          false,
          "b74723e655eb2c5b946a9d450aa0f14c");
    }
    // Every lookup in the adapter goes through this method, and callers handle a null result.
    return CollectionUtils2.get(this.coupons, position);
  }
}
