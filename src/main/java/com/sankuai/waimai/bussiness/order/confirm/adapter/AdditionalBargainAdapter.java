/*
 * Shows a list of bargain items in a RecyclerView and keeps a second list of the ones the user has
 * picked. setDetails replaces the full list, rebuilds the picked list from each item's selected
 * flag and refreshes the rows. Each row binds an image, a label, a name and two prices. A tap on a
 * row flips that item's flag, toggles it in the picked list and hands the whole picked list to the
 * ConfirmDelegate with the value 2. Each method and constructor first asks PatchProxy.isSupport
 * whether a redirect handles the call; if so, accessDispatch runs instead of the body.
 */
package com.sankuai.waimai.bussiness.order.confirm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmPriceHelper;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;

import java.util.ArrayList;
import java.util.List;

public final class AdditionalBargainAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds references to the same detail objects as allBargains, kept in step with their selected
     * flags by updateSelectedBargain and toggleSelectedBargain. This live list, not a copy, is
     * what the delegate receives on every tap.
     */
    public ArrayList<AdditionalBargain.AdditionalBargainDetail> selectedBargains;
    /**
     * Backing list for the rows; setDetails clears and refills it rather than replacing it, so
     * after normal construction it is never null.
     */
    private ArrayList<AdditionalBargain.AdditionalBargainDetail> allBargains;
    private Context context;
    private int selectionType;
    ConfirmDelegate stageListener;
    /**
     * True until the first row tap, so the click log in the row listener is sent at most once per
     * adapter instance.
     */
    boolean firstSelection;
    /**
     * Read once from the delegate in the constructor and passed to ConfirmPriceHelper for both
     * prices; a later change in the delegate's state does not reach rows bound afterwards.
     */
    boolean hasPriceSymbol;
    /**
     * Pixel size from a dimension resource, passed with hasPriceSymbol to ConfirmPriceHelper for
     * both price texts.
     */
    int priceSymbolSize;

    /**
     * Both arguments are dereferenced here, so neither may be null. When a redirect takes the call
     * instead, none of the fields below are set and both lists stay null.
     */
    public AdditionalBargainAdapter(Context context, ConfirmDelegate confirmDelegate) {
        Object[] args = {context, confirmDelegate};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean flag = false;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            this.allBargains = new ArrayList<>();
            this.selectedBargains = new ArrayList<>();
            this.firstSelection = true;
            this.selectionType = 2;
            this.context = context;
            this.stageListener = confirmDelegate;
            this.hasPriceSymbol = this.stageListener.isSelected();
            this.priceSymbolSize = this.context.getResources().getDimensionPixelSize(R.dimen.wm_order_confirm_font_size_common_b_price_symbol);
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, flag, "");
    }

    /**
     * A null or empty list leaves the adapter with zero rows. The elements are copied into the
     * adapter's own list, so later adding or removing in the caller's list does not change the
     * rows, though the detail objects themselves are shared.
     */
    public final void setDetails(@Nullable List<AdditionalBargain.AdditionalBargainDetail> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.allBargains.clear();
        if (!ListUtils.isEmpty(list)) {
            this.allBargains.addAll(list);
        }
        // The picked list is rebuilt from scratch, so picks from an earlier list never linger. For
        // example, three details flagged true, false, true leave the first and third in
        // selectedBargains, in that order.
        updateSelectedBargain(this.allBargains);
        notifyDataSetChanged();
    }

    /**
     * Clears selectedBargains, then adds every element whose selected flag is set, in list order.
     * Elements must be non-null, since each one's flag is read.
     */
    private void updateSelectedBargain(ArrayList<AdditionalBargain.AdditionalBargainDetail> arrayList) {
        Object[] args = {arrayList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.selectedBargains.clear();
        if (!ListUtils.isEmpty(arrayList)) {
            for (AdditionalBargain.AdditionalBargainDetail next : arrayList) {
                if (next.selected) {
                    this.selectedBargains.add(next);
                }
            }
        }
    }

    /**
     * Adds the detail if absent and removes it if present. The row listener flips the flag just
     * before calling this, so flag and membership agree as long as they agreed beforehand.
     */
    private void toggleSelectedBargain(AdditionalBargain.AdditionalBargainDetail detail) {
        Object[] args = {detail};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (this.selectedBargains.contains(detail)) {
            this.selectedBargains.remove(detail);
        } else {
            this.selectedBargains.add(detail);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        // Inflated with the parent but not attached, so the parent's layout params apply while
        // RecyclerView does the attaching. Every row uses this one layout.
        return new BargainViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_order_confirm_additional_bargain_item, viewGroup, false), this.context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object[] args = {holder, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (holder instanceof BargainViewHolder) {
            ((BargainViewHolder) holder).setContent(this.allBargains.get(i));
        }
    }

    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        return this.allBargains.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        // No override of the type: every position reports the default view type, matching the
        // single layout above.
        return super.getItemViewType(i);
    }

    /**
     * Inner class rather than static, so the click listener can reach the adapter's selection
     * state and delegate. Its itemView field hides the superclass field and is set to the same
     * view.
     */
    public final class BargainViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View itemView;
        public Context mContext;
        public ImageView mImage;
        public ImageView mckbBargain;
        public TextView mtvLabel;
        public TextView mtvOriginPrice;
        public TextView mtvSalePrice;
        public TextView mtvTitle;

        public BargainViewHolder(View view, Context context) {
            super(view);
            Object[] args = {AdditionalBargainAdapter.this, view, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            boolean flag = false;
            if (!PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
                this.mContext = context;
                this.itemView = view;
                findViews(view);
                return;
            }
            PatchProxy.accessDispatch(args, this, redirect, flag, "");
        }

        /**
         * Looks the subviews up once per holder so each bind reuses them; an id missing from the
         * layout leaves its field null.
         */
        private void findViews(View view) {
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            this.mImage = (ImageView) view.findViewById(R.id.bargain_img);
            this.mtvLabel = (TextView) view.findViewById(R.id.bargain_img_label);
            this.mtvTitle = (TextView) view.findViewById(R.id.bargain_txt);
            this.mtvOriginPrice = (TextView) view.findViewById(R.id.bargain_origin_price);
            this.mtvSalePrice = (TextView) view.findViewById(R.id.bargain_discount_price);
            this.mckbBargain = (ImageView) view.findViewById(R.id.ckb_bargain_item);
        }

        /**
         * Runs on every bind, recycled holders included, so it resets each view and replaces the
         * click listener. The listener captures this call's detail, so a tap always acts on the
         * item currently shown.
         */
        public final void setContent(final AdditionalBargain.AdditionalBargainDetail detail) {
            Object[] args = {detail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            // The default goods drawable is shown both while loading and when the load fails, so a
            // missing or bad picture URL still fills the image.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = this.mContext;
            request.imageLevel = 1;
            request.imageQuality = ImageQualityUtil.getImageQuality(1);
            request.url = detail.picture;
            request.placeholderResId = R.drawable.wm_restaurant_pic_goods_default;
            request.errorResId = R.drawable.wm_restaurant_pic_goods_default;
            request.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(this.mContext, 2)}, new String[]{"2"}).into(this.mImage);
            TextViewUtils.bindText(this.mtvLabel, detail.label);
            TextViewUtils.bindText(this.mtvTitle, detail.name);
            // The check image's selected state mirrors the item's flag on every bind, so a
            // recycled row never keeps a previous item's state.
            this.mckbBargain.setSelected(detail.selected);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] clickArgs = {view};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                        return;
                    }
                    // Only the first tap on any row of this adapter is logged.
                    if (AdditionalBargainAdapter.this.firstSelection) {
                        JudasLogger.click("").tag("").send();
                        AdditionalBargainAdapter.this.firstSelection = false;
                    }
                    // The flag is flipped and the check image updated in place, without notifying
                    // the adapter, so the row is not rebound. The picked list is then toggled and
                    // the delegate gets the full current list.
                    detail.selected = !detail.selected;
                    mckbBargain.setSelected(detail.selected);
                    AdditionalBargainAdapter.this.toggleSelectedBargain(detail);
                    AdditionalBargainAdapter.this.stageListener.setAdditionalBargains(2, AdditionalBargainAdapter.this.selectedBargains);
                }
            });
            String originPrice = this.mContext.getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.format(detail.originalPrice));
            ConfirmPriceHelper.setPriceText(this.mtvOriginPrice, originPrice, AdditionalBargainAdapter.this.priceSymbolSize, AdditionalBargainAdapter.this.hasPriceSymbol);
            // setFlags replaces every flag on this paint with strike-through plus anti-alias, so
            // the original price is always crossed out and any other paint flag is dropped.
            this.mtvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The sale price goes through the same resource format and helper as the original
            // price but keeps the paint flags of its own view.
            String salePrice = this.mContext.getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.format(detail.price));
            ConfirmPriceHelper.setPriceText(this.mtvSalePrice, salePrice, AdditionalBargainAdapter.this.priceSymbolSize, AdditionalBargainAdapter.this.hasPriceSymbol);
        }
    }
}
