/*
 * Shows a floating coupon list in a RecyclerView, built from a flat list of CouponItem rows that
 * are either section titles or coupons wrapping a PoiCouponInfo. getItemViewType sorts each row
 * into one of four types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands the row to the holder, which reads the shared items list and fills its views. Claim
 * buttons report clicks to OnCouponClickListener with the coupon and a data index from
 * toDataIndex, which uses insertIndex to skip the title rows. Every method and constructor first
 * asks PatchProxy.isSupport whether to dispatch the call elsewhere, and runs its own body only
 * when that returns false. The adapter never changes items or insertIndex after construction, so
 * whoever fills them must keep insertIndex in step with the title rows.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * PoiContainer 浮层优惠券adapter
 */
public final class FloatCouponAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one value is shared by all adapters; every outer-class method passes it to
     * PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Built from the application context, not the context argument, so inflated rows take the
     * application's theme rather than the caller's.
     */
    private LayoutInflater inflater;
    /**
     * Used to convert the 54dp row height and as the context of each goods-icon image request.
     */
    Context context;
    /**
     * May be null; both click handlers check it and then drop the click silently.
     */
    OnCouponClickListener listener;

    /**
     * One entry per adapter position, with title rows and coupon rows mixed in display order;
     * getItemCount, getItemViewType and the holders all index into this same list.
     */
    List<CouponItem> items;
    //插入的位置，没有的话是-1
    int insertIndex;
    /**
     * 54dp in pixels, used as the resize target for goods-coupon icons so that images load at row
     * size.
     */
    int normalItemHeight;
    //需要加给title的上边距
    int titleTopMargin;

    public FloatCouponAdapter(Context context, OnCouponClickListener listener) {
        Object[] objArr = {context, listener};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cff6558d6248a8156835abd1032ac5e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cff6558d6248a8156835abd1032ac5e4");
            return;
        }
        // Starts empty with insertIndex at -1, so a fresh adapter shows nothing and toDataIndex
        // treats only position 0 as a title.
        this.items = new ArrayList();
        this.insertIndex = -1;
        this.inflater = LayoutInflater.from(AppContextHolder.appContext);
        this.context = context;
        this.listener = listener;
        this.normalItemHeight = DisplayUtils.dp2px(this.context, 54.0f);
        this.titleTopMargin = DisplayUtils.dp2px(AppContextHolder.appContext, 10.0f);
    }

    /**
     * Types 3 and 4 share CouponViewHolder but inflate different layouts; any type other than 1, 2
     * or 3 falls back to the normal coupon layout.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        Object[] objArr = {viewGroup, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "414fd5a2e23259633f844dec8869ef3b", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "414fd5a2e23259633f844dec8869ef3b");
        }
        if (type == 1) {
            return new TitleViewHolder(this.inflater.inflate(R.layout.wm_restaurant_float_coupon_title, viewGroup, false));
        }
        if (type == 2) {
            return new GoodsCouponViewHolder(this.inflater.inflate(R.layout.wm_restaurant_float_coupon_goods_coupon_item, viewGroup, false));
        }
        if (type == 3) {
            return new CouponViewHolder(this.inflater.inflate(R.layout.wm_restaurant_float_coupon_exchange_member_item, viewGroup, false));
        }
        return new CouponViewHolder(this.inflater.inflate(R.layout.wm_restaurant_float_coupon_normal_item, viewGroup, false));
    }

    /**
     * Title holders get the item itself, while the other holders get the position and re-read
     * items, checking it with isValidPosition; any holder that is neither title nor goods is cast
     * to CouponViewHolder.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Object[] objArr = {viewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2d753be19be9c1af6b20d796ee17b6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2d753be19be9c1af6b20d796ee17b6f");
        } else if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).bind(this.items.get(position));
        } else if (viewHolder instanceof GoodsCouponViewHolder) {
            ((GoodsCouponViewHolder) viewHolder).bind(position);
        } else {
            ((CouponViewHolder) viewHolder).bind(position);
        }
    }

    /**
     * Counts title rows as well as coupons, so this is larger than the number of server coupons
     * whenever titles are present.
     */
    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5db93e4a47639ba2de808fe4777a3d58", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5db93e4a47639ba2de808fe4777a3d58")).intValue();
        }
        return this.items.size();
    }

    /**
     * Checks run in a fixed order and the first match wins: title, goods coupon, shop coupon,
     * exchange member, then normal. Each check on the item first goes through the item's own
     * patchRedirect.
     */
    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0e42a74819056ae1c797f3deb7be8f9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0e42a74819056ae1c797f3deb7be8f9")).intValue();
        }
        CouponItem item = this.items.get(i);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = item.patchRedirect;
        boolean isSupport = PatchProxy.isSupport(objArr2, item, changeQuickRedirect2, false, "0649c65a5f9df2920d8cb425f63ff66c", 4611686018427387904L);
        // Starts true and is cleared only when couponInfo is null or is not an exchange-member
        // coupon.
        boolean exchangeMember = true;
        // Title test: a non-empty titleText. A coupon row built by the one-argument constructor
        // has a null titleText, which TextUtils.isEmpty counts as empty, so it is never a title.
        if (isSupport ? ((Boolean) PatchProxy.accessDispatch(objArr2, item, changeQuickRedirect2, false, "0649c65a5f9df2920d8cb425f63ff66c")).booleanValue() : !TextUtils.isEmpty(item.titleText)) {
            return 1;
        }
        // Goods coupons get type 2 and so use the goods layout.
        if (item.isGoodsCoupon()) {
            return 2;
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = item.patchRedirect;
        // Buy-shop coupons fail this test and drop to the final return 2, so shop coupons share
        // the goods layout. That holder then shows the price block instead of the icon.
        if (PatchProxy.isSupport(objArr3, item, changeQuickRedirect3, false, "7d2e1181fba45b474a9c5c7fa2f58702", 4611686018427387904L) ? !((Boolean) PatchProxy.accessDispatch(objArr3, item, changeQuickRedirect3, false, "7d2e1181fba45b474a9c5c7fa2f58702")).booleanValue() : item.couponInfo == null || !item.couponInfo.isBuyShopCoupons()) {
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = item.patchRedirect;
            if (PatchProxy.isSupport(objArr4, item, changeQuickRedirect4, false, "6e8a7fb04974d7b8ae93117f00ac7c69", 4611686018427387904L)) {
                exchangeMember = ((Boolean) PatchProxy.accessDispatch(objArr4, item, changeQuickRedirect4, false, "6e8a7fb04974d7b8ae93117f00ac7c69")).booleanValue();
            } else if (item.couponInfo == null || !item.couponInfo.isExchangMember()) {
                exchangeMember = false;
            }
            if (exchangeMember) {
                return 3;
            }
            // Type 4 also covers a row whose couponInfo is null; CouponViewHolder.bind then
            // returns without touching any view.
            return 4;
        }
        return 2;
    }

    /**
     * adapter position to server data index
     */
    public static int toDataIndex(FloatCouponAdapter floatCouponAdapter, int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, floatCouponAdapter, changeQuickRedirect, false, "f419191fc9ee7d42ef78f7d622eacf5e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, floatCouponAdapter, changeQuickRedirect, false, "f419191fc9ee7d42ef78f7d622eacf5e")).intValue();
        }
        if (floatCouponAdapter.insertIndex == -1) {
            return i - 1;
        }
        return i < floatCouponAdapter.insertIndex ? i - 1 : i - 2;
    }

    /**
     * server data to adapter position
     */
    int toAdapterPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fa192c7ca0eadc6e992e260de0d94f8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fa192c7ca0eadc6e992e260de0d94f8")).intValue();
        }
        // This maps back the other way, but here the data index, not the adapter position, is
        // compared with insertIndex - 1. With insertIndex 4, data index 2 gives position 3 and data
        // index 5 gives position 7. With insertIndex -1, data index 0 gives position 1.
        if (this.insertIndex == -1) {
            return i + 1;
        }
        return i < this.insertIndex - 1 ? i + 1 : i + 2;
    }

    /**
     * Bounds check on items, used by both coupon holders before items.get; a negative or too-large
     * position makes bind a no-op.
     */
    boolean isValidPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04729e15d21f00b0002f3b7cd6850e2a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04729e15d21f00b0002f3b7cd6850e2a")).booleanValue();
        }
        return i >= 0 && i < this.items.size();
    }

    /**
     * Every callback receives the coupon and its data index from toDataIndex, not its adapter
     * position. Goods clicks come from type 2 rows, which also hold shop coupons; the other three
     * come from CouponViewHolder rows.
     */
    public interface OnCouponClickListener {
        void onExchangeMemberClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int i);

        void onGoodsCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int i);

        void onNormalCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int i);

        void onKangarooCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int i);
    }

    /**
     * Holder for type 1 rows; it shows titleText and switches its top margin per row.
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect patchRedirect;
        TextView titleView;
        int defaultTopMargin;

        public TitleViewHolder(View view) {
            super(view);
            Object[] objArr = {FloatCouponAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7af1b9bc1b7e1eafefabd8c0c05be1fa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7af1b9bc1b7e1eafefabd8c0c05be1fa");
                return;
            }
            this.titleView = (TextView) view.findViewById(R.id.float_coupon_item_title);
            // Read once at construction, before any bind changes it, so later binds can restore
            // the layout's own margin. The cast holds because RecyclerView's layout params extend
            // MarginLayoutParams.
            this.defaultTopMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        }

        /**
         * Both branches write the top margin because holders are reused. Without the else branch,
         * a title that once had withTopMargin true would keep the 10dp margin for later titles.
         */
        public final void bind(CouponItem couponItem) {
            Object[] objArr = {couponItem};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74ac1924008ff7f1d849152905de2abb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74ac1924008ff7f1d849152905de2abb");
                return;
            }
            this.titleView.setText(couponItem.titleText);
            if (couponItem.withTopMargin) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, FloatCouponAdapter.this.titleTopMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                this.itemView.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, this.defaultTopMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                this.itemView.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Holder for type 2 rows: goods coupons show an icon and name, and shop coupons show price and
     * short condition in the same layout.
     */
    public final class GoodsCouponViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect patchRedirect;
        ImageView gettedButton;
        ImageView icon;
        ViewGroup iconLayout;
        TextView nameView;
        TextView priceView;
        ViewGroup priceLayout;
        TextView conditionShortView;
        TextView couponNumLabel;
        TextView contentView;
        TextView validTimeView;
        TextView conditionView;
        TextView totalPriceView;
        TextView totalOriginPriceView;
        TextView discountLabel;
        TextView ungetButton;
        ViewGroup totalPriceLayout;

        public GoodsCouponViewHolder(View view) {
            super(view);
            Object[] objArr = {FloatCouponAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61d68b671beca44b02696b20792c0d58", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61d68b671beca44b02696b20792c0d58");
                return;
            }
            // Views are looked up once here and reused on every bind; the ids come from the goods
            // coupon layout inflated for type 2.
            this.iconLayout = (ViewGroup) view.findViewById(R.id.float_coupon_item_with_icon_layout);
            this.priceLayout = (ViewGroup) view.findViewById(R.id.float_coupon_item_with_price);
            this.totalPriceLayout = (ViewGroup) view.findViewById(R.id.float_coupon_item_coupon_total_price_layout);
            this.icon = (ImageView) view.findViewById(R.id.float_coupon_item_icon);
            this.nameView = (TextView) view.findViewById(R.id.float_coupon_item_name);
            this.priceView = (TextView) view.findViewById(R.id.float_coupon_item_price);
            this.conditionShortView = (TextView) view.findViewById(R.id.float_coupon_item_condition_short_text);
            this.couponNumLabel = (TextView) view.findViewById(R.id.float_coupon_item_coupon_num_label);
            this.contentView = (TextView) view.findViewById(R.id.float_coupon_item_content_text);
            this.validTimeView = (TextView) view.findViewById(R.id.float_coupon_item_valid_time_text);
            this.conditionView = (TextView) view.findViewById(R.id.float_coupon_item_condition_text);
            this.totalPriceView = (TextView) view.findViewById(R.id.float_coupon_item_coupon_total_price);
            this.totalOriginPriceView = (TextView) view.findViewById(R.id.float_coupon_item_coupon_total_origin_price);
            // Strikes through the original total.
            // setFlags replaces every paint flag rather than adding this one.
            this.totalOriginPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.discountLabel = (TextView) view.findViewById(R.id.float_coupon_item_coupon_discount_label);
            this.ungetButton = (TextView) view.findViewById(R.id.float_coupon_item_coupon_unget_btn);
            this.gettedButton = (ImageView) view.findViewById(R.id.float_coupon_item_coupon_getted_btn);
        }

        /**
         * Runs only for a valid position whose item has couponInfo; otherwise it returns and
         * leaves the recycled views as they were.
         */
        public final void bind(final int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d27cc88c32d68f7069d37537e0abd80c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d27cc88c32d68f7069d37537e0abd80c");
            } else if (FloatCouponAdapter.this.isValidPosition(i)) {
                final CouponItem couponItem = FloatCouponAdapter.this.items.get(i);
                if (couponItem != null && couponItem.couponInfo != null) {
                    final CouponListOutput.PoiCouponInfo poiCouponInfo = couponItem.couponInfo;
                    if (couponItem.isGoodsCoupon()) {
                        // Both blocks get their visibility set on every bind, because a holder is
                        // reused across goods and shop coupons.
                        this.priceLayout.setVisibility(View.GONE);
                        this.iconLayout.setVisibility(View.VISIBLE);
                        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                        request.context = FloatCouponAdapter.this.context;
                        request.url = poiCouponInfo.picUrl;
                        // Resizes to normalItemHeight, and the request returned by resize is the
                        // one that gets the placeholder and is sent into the icon view.
                        ImageConfig.ImageLoadRequest sizedRequest = request.resize(FloatCouponAdapter.this.normalItemHeight);
                        sizedRequest.placeholderResId = R.drawable.wm_restaurant_float_coupon_icon_default;
                        sizedRequest.into(this.icon);
                        this.nameView.setText(poiCouponInfo.couponName);
                    } else {
                        this.priceLayout.setVisibility(View.VISIBLE);
                        this.iconLayout.setVisibility(View.GONE);
                        this.priceView.setText(String.valueOf(poiCouponInfo.couponValue));
                        this.conditionShortView.setText(poiCouponInfo.couponConditionShortText);
                    }
                    // The count label appears only for a positive couponNum, so zero or a negative
                    // count hides it.
                    if (poiCouponInfo.couponNum > 0) {
                        this.couponNumLabel.setVisibility(View.VISIBLE);
                        this.couponNumLabel.setText(AppContextHolder.appContext.getResources().getString(R.string.wm_restaurant_wmcard_buy_dialog_templet_c_total_count, Integer.valueOf(poiCouponInfo.couponNum)));
                    } else {
                        this.couponNumLabel.setVisibility(View.GONE);
                    }
                    this.contentView.setText(poiCouponInfo.couponContentText);
                    this.conditionView.setText(poiCouponInfo.couponConditionText);
                    this.validTimeView.setText(poiCouponInfo.couponValidTimeText);
                    // Status 1 shows the claimed icon, hides the claim button, discount and total
                    // blocks, and returns before any listener or price text is set.
                    if (poiCouponInfo.couponStatus == 1) {
                        this.discountLabel.setVisibility(View.GONE);
                        this.totalPriceLayout.setVisibility(View.GONE);
                        this.ungetButton.setVisibility(View.GONE);
                        this.gettedButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.gettedButton.setVisibility(View.GONE);
                    this.ungetButton.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind and replaces the previous one. It
                    // captures this bind's coupon and position, so the reported index matches the
                    // row as last bound.
                    this.ungetButton.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr2 = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7f90f7e1c8ed12f8820a5e1e53ebd102", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7f90f7e1c8ed12f8820a5e1e53ebd102");
                            } else if (FloatCouponAdapter.this.listener == null) {
                            } else {
                                FloatCouponAdapter.this.listener.onGoodsCouponClick(poiCouponInfo, FloatCouponAdapter.toDataIndex(FloatCouponAdapter.this, i));
                            }
                        }
                    });
                    this.ungetButton.setText(poiCouponInfo.couponButtonText);
                    // An empty or null discountDesc hides the label, so a reused holder does not
                    // show the previous coupon's discount.
                    if (TextUtils.isEmpty(poiCouponInfo.discountDesc)) {
                        this.discountLabel.setVisibility(View.GONE);
                    } else {
                        this.discountLabel.setVisibility(View.VISIBLE);
                        this.discountLabel.setText(poiCouponInfo.discountDesc);
                    }
                    // The total block is hidden only when both totals equal zero. If either is
                    // non-zero, both prices are shown, including a zero one.
                    if (NumberUtils.isEqual(Double.valueOf(poiCouponInfo.couponTotalValue), Double.valueOf(0.0d)) && NumberUtils.isEqual(Double.valueOf(poiCouponInfo.couponTotalOriginValue), Double.valueOf(0.0d))) {
                        this.totalPriceLayout.setVisibility(View.GONE);
                    } else {
                        this.totalPriceLayout.setVisibility(View.VISIBLE);
                        this.totalPriceView.setText("¥" + poiCouponInfo.couponTotalValue);
                        this.totalOriginPriceView.setText("¥" + poiCouponInfo.couponTotalOriginValue);
                    }
                }
            }
        }
    }

    /**
     * Holder for types 3 and 4, exchange-member and normal coupons, which inflate different
     * layouts but bind the same way.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect patchRedirect;
        TextView priceView;
        TextView conditionShortView;
        TextView contentView;
        TextView validTimeView;
        ImageView gettedIcon;
        TextView ungetButton;
        TextView buttonDescView;

        public CouponViewHolder(View view) {
            super(view);
            Object[] objArr = {FloatCouponAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec475bc0953904b0757470b7fe74a10c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec475bc0953904b0757470b7fe74a10c");
                return;
            }
            this.gettedIcon = (ImageView) view.findViewById(R.id.float_coupon_item_coupon_getted_btn);
            this.priceView = (TextView) view.findViewById(R.id.float_coupon_item_price);
            this.conditionShortView = (TextView) view.findViewById(R.id.float_coupon_item_condition_short_text);
            this.contentView = (TextView) view.findViewById(R.id.float_coupon_item_content_text);
            this.validTimeView = (TextView) view.findViewById(R.id.float_coupon_item_valid_time_text);
            this.ungetButton = (TextView) view.findViewById(R.id.float_coupon_item_coupon_unget_btn);
            // This lookup may return null depending on the layout inflated, and bind checks for
            // null before each use.
            this.buttonDescView = (TextView) view.findViewById(R.id.float_coupon_item_coupon_btn_desc);
        }

        /**
         * Claim state is chosen from couponStatus. Only the claimable branch sets the button text,
         * description and click routing, while the other branch shows the claimed icon.
         */
        public final void bind(final int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2aeed8c623791c041e48206cecf8559e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2aeed8c623791c041e48206cecf8559e");
            } else if (FloatCouponAdapter.this.isValidPosition(i)) {
                final CouponItem couponItem = FloatCouponAdapter.this.items.get(i);
                if (couponItem != null && couponItem.couponInfo != null) {
                    final CouponListOutput.PoiCouponInfo poiCouponInfo = couponItem.couponInfo;
                    this.priceView.setText("" + poiCouponInfo.couponValue);
                    this.conditionShortView.setText(poiCouponInfo.couponConditionShortText);
                    this.contentView.setText(poiCouponInfo.couponContentText);
                    this.validTimeView.setText(poiCouponInfo.couponValidTimeText);
                    // Claimable when status is 0, or when an exchange-member coupon has status 2.
                    // For example, an exchange-member coupon with status 2 shows the button, but a
                    // normal coupon with status 2 shows the claimed icon.
                    if (poiCouponInfo.couponStatus == 0 || (poiCouponInfo.isExchangMember() && poiCouponInfo.couponStatus == 2)) {
                        this.gettedIcon.setVisibility(View.GONE);
                        this.ungetButton.setText(poiCouponInfo.couponButtonText);
                        this.ungetButton.setVisibility(View.VISIBLE);
                        if (this.buttonDescView != null) {
                            // An empty couponButtonDesc hides the description; the text is still
                            // set, so a shown description never keeps text from an earlier bind.
                            this.buttonDescView.setVisibility(TextUtils.isEmpty(poiCouponInfo.couponButtonDesc) ? View.GONE : View.VISIBLE);
                            this.buttonDescView.setText(poiCouponInfo.couponButtonDesc);
                        }
                        this.ungetButton.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onClick(View view) {
                                Object[] objArr2 = {view};
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cbdfa022c16c3a151648b7693f75fe02", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cbdfa022c16c3a151648b7693f75fe02");
                                } else if (FloatCouponAdapter.this.listener == null) {
                                } else {
                                    // Routing order matters: a coupon that is both exchange-member
                                    // and kangaroo-exchange goes only to onExchangeMemberClick.
                                    // Anything that is neither goes to onNormalCouponClick.
                                    if (poiCouponInfo.isExchangMember()) {
                                        FloatCouponAdapter.this.listener.onExchangeMemberClick(poiCouponInfo, FloatCouponAdapter.toDataIndex(FloatCouponAdapter.this, i));
                                    } else if (poiCouponInfo.isKangarooExchange()) {
                                        FloatCouponAdapter.this.listener.onKangarooCouponClick(poiCouponInfo, FloatCouponAdapter.toDataIndex(FloatCouponAdapter.this, i));
                                    } else {
                                        FloatCouponAdapter.this.listener.onNormalCouponClick(poiCouponInfo, FloatCouponAdapter.toDataIndex(FloatCouponAdapter.this, i));
                                    }
                                }
                            }
                        });
                        return;
                    }
                    this.gettedIcon.setVisibility(View.VISIBLE);
                    this.ungetButton.setVisibility(View.GONE);
                    // The description is hidden in the claimed state as well, and the null check
                    // covers a layout without that view.
                    if (this.buttonDescView != null) {
                        this.buttonDescView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A row is either a coupon, with couponInfo set and titleText null, or a title, with titleText
     * set and couponInfo null; getItemViewType tells them apart by titleText. Being an inner
     * class, it can only be created through an adapter instance.
     */
    public final class CouponItem {
        public ChangeQuickRedirect patchRedirect;
        public CouponListOutput.PoiCouponInfo couponInfo;
        public String titleText;
        /**
         * Read only by TitleViewHolder; on coupon rows it stays false and has no effect.
         */
        public boolean withTopMargin;

        public CouponItem(CouponListOutput.PoiCouponInfo poiCouponInfo) {
            Object[] objArr = {FloatCouponAdapter.this, poiCouponInfo};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c76ff4a2a54b5e663c0d6d8ed2f94527", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c76ff4a2a54b5e663c0d6d8ed2f94527");
                return;
            }
            this.withTopMargin = false;
            this.couponInfo = poiCouponInfo;
        }

        /**
         * Title row: str becomes titleText and z picks between the 10dp titleTopMargin and the
         * layout's default top margin.
         */
        public CouponItem(String str, boolean z) {
            Object[] objArr = {FloatCouponAdapter.this, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3e4997504af0d97555148a8f3af6207", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3e4997504af0d97555148a8f3af6207");
                return;
            }
            this.withTopMargin = false;
            this.titleText = str;
            this.withTopMargin = z;
        }

        /**
         * False when couponInfo is null, so title rows never count as goods coupons.
         */
        public final boolean isGoodsCoupon() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c802f3dc3c210230282836fdc55698e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c802f3dc3c210230282836fdc55698e")).booleanValue() : this.couponInfo != null && this.couponInfo.isBuyGoodsCoupons();
        }
    }
}
