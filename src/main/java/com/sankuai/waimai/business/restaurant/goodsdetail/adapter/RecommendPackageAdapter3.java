/*
 * Feeds a RecyclerView with recommended dish packages, laid out either as a single-column list
 * that can end in a "see more" row or as a double-column layout showing at most two packages,
 * depending on the mode passed at construction. getItemCount caps the number of rows for the mode,
 * getItemViewType maps each position to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills a package row with its title, tips, up to four dish images,
 * up to two dish names and a formatted price. Clicks never change adapter state; each one is
 * forwarded to the PackageActionListener given at construction, together with the bound package
 * and its position. Each method first asks PatchProxy whether a redirect is registered for it, and
 * if one is, returns the dispatched result without running its own body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.restaurant.cdn.CdnConfigManager;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.List;

public final class RecommendPackageAdapter3 extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as passed, not copied; getItemCount and onBindViewHolder read it directly, so adapter
     * positions index straight into this list.
     */
    private ArrayList<RecommendPackage.RecommendPackageItem> recommendPackages;
    private Context context;
    private OrderManager orderManager;
    private PackageActionListener listener;
    private ShopCartPanel shopCart;
    /**
     * 1 selects the single-column list of up to four packages plus a see-more row, and 0 selects
     * the double-column layout capped at two packages; getItemCount returns 0 for any other value,
     * so the list shows nothing.
     */
    private int packageMode;

    /**
     * Serves both the single-row and the double-row layout, so it looks up the same view ids in
     * either one; bind code reaches the views through these package-private fields.
     */
    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public PackageActionListener listener;
        TextView titleText;
        TextView product1NameText;
        TextView product2NameText;
        ImageView product1Image;
        ImageView product2Image;
        ImageView product3Image;
        ImageView product4Image;
        FrameLayout product1Wrapper;
        FrameLayout product2Wrapper;
        FrameLayout product3Wrapper;
        FrameLayout product4Wrapper;
        private TextView someonePackageText;
        TextView activityTipsText;
        TextView priceText;
        TextView oneClickOrderButton;
        ImageView addImage;
        /**
         * Loaded once per holder in the constructor; stays null when the font asset cannot be
         * created, and the price then keeps the layout's default font.
         */
        private Typeface typeface;

        public PackageViewHolder(Context context, View itemView,
                                 PackageActionListener listener) {
            super(itemView);
            // When a redirect is registered, the body below is skipped and every view field of
            // this holder stays null.
            if (PatchProxy.isSupport(new Object[]{context, itemView, listener}, this, changeQuickRedirect, false, "bfb1d2ef062110432c6be4423c7c104d",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context, itemView, listener}, this, changeQuickRedirect, false, "bfb1d2ef062110432c6be4423c7c104d");
                return;
            }
            this.context = context;
            // createFromAsset throws if the font asset cannot be found or read; catching it falls
            // back to a null typeface instead of failing holder creation.
            try {
                this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
            } catch (Exception e) {
                this.typeface = null;
            }
            this.listener = listener;
            this.titleText = (TextView) itemView.findViewById(R.id.txt_recommend_package_title);
            this.product1NameText = (TextView) itemView.findViewById(R.id.txt_product1_name);
            this.product2NameText = (TextView) itemView.findViewById(R.id.txt_product2_name);
            this.product1Image = (ImageView) itemView.findViewById(R.id.img_product1);
            this.product2Image = (ImageView) itemView.findViewById(R.id.img_product2);
            this.product3Image = (ImageView) itemView.findViewById(R.id.img_product3);
            this.product4Image = (ImageView) itemView.findViewById(R.id.img_product4);

            // Bind code toggles these frames rather than the images inside them, so an image and
            // its frame appear or disappear together.
            this.product1Wrapper = (FrameLayout) itemView.findViewById(R.id.img_porduct1_wrapper);
            this.product2Wrapper = (FrameLayout) itemView.findViewById(R.id.img_porduct2_wrapper);
            this.product3Wrapper = (FrameLayout) itemView.findViewById(R.id.img_porduct3_wrapper);
            this.product4Wrapper = (FrameLayout) itemView.findViewById(R.id.img_porduct4_wrapper);

            this.someonePackageText = (TextView) itemView.findViewById(R.id.someone_package);
            // The null check lets a layout that lacks this view still build a holder; when
            // present, the view is hidden at creation and nothing in this adapter shows it again.
            if (this.someonePackageText != null) {
                this.someonePackageText.setVisibility(View.GONE);
            }
            this.activityTipsText = (TextView) itemView.findViewById(R.id.activity_tips);
            this.priceText = (TextView) itemView.findViewById(R.id.price);
            this.oneClickOrderButton = (TextView) itemView.findViewById(R.id.one_click_order);
            this.addImage = (ImageView) itemView.findViewById(R.id.img_add);
            // Applied only to the price text; all other texts keep their layout fonts.
            if (this.typeface != null) {
                this.priceText.setTypeface(this.typeface);
            }
        }

        /**
         * Starts an asynchronous load of url into img through the platform image loader, using the
         * holder's context and the size and quality settings read at call time.
         */
        void loadImage(ImageView img, String url) {
            if (PatchProxy.isSupport(new Object[]{img, url}, this, changeQuickRedirect, false, "1c03db12a724a7122bcd615c4f121d08",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{img, url}, this, changeQuickRedirect, false, "1c03db12a724a7122bcd615c4f121d08");
                return;
            }
            // Read on every call, so a change in the CDN size setting affects the next image that
            // is loaded.
            int imageSize = CdnConfigManager.getImageSize();
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.url = url;
            request.quality = ImageQualityUtil.getImageQuality();
            // The request returned by imageSize is kept and used for the remaining settings and
            // the final into call.
            request = request.imageSize(imageSize);
            // The placeholder is shown while the load runs, and the error drawable replaces it if
            // the load fails.
            request.placeholderResId = R.drawable.wm_restaurant_recommend_loading;
            request.errorResId = R.drawable.wm_restaurant_recommend_error;
            request.into(img);
        }
    }

    public static final class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView seeMoreText;
        public Context context;
        public PackageActionListener listener;

        /**
         * The click listener is installed once here because this row carries no per-position data;
         * onBindViewHolder does nothing for this holder type.
         */
        public SeeMoreViewHolder(Context context, View itemView, PackageActionListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            this.seeMoreText = (TextView) itemView.findViewById(R.id.txt_see_more);
            itemView.setOnClickListener(new View.OnClickListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5c6826ab4d2d2ebf3157e82dc77ded16",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5c6826ab4d2d2ebf3157e82dc77ded16");
                        return;
                    }
                    // Forwards the tap to the listener captured at construction, so that listener
                    // must be non-null.
                    SeeMoreViewHolder.this.listener.onSeeMoreClick();
                }
            });
        }
    }

    /**
     * Only stores its arguments; no views are created and nothing is read from the package list
     * until RecyclerView asks for rows.
     */
    public RecommendPackageAdapter3(Context context, OrderManager orderManager,
                                    ShopCartPanel shopCart,
                                    ArrayList<RecommendPackage.RecommendPackageItem> recommendPackages,
                                    int packageMode,
                                    PackageActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, orderManager, shopCart, recommendPackages, packageMode, listener}, this, changeQuickRedirect, false, "bc29e1f36b9258f0dc1712f1ba376a7f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderManager, shopCart, recommendPackages, packageMode, listener}, this, changeQuickRedirect, false, "bc29e1f36b9258f0dc1712f1ba376a7f");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        this.shopCart = shopCart;
        this.recommendPackages = recommendPackages;
        this.packageMode = packageMode;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "8ae6ede93e085fac4dc8dfa70ad3cc8e",
                4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "8ae6ede93e085fac4dc8dfa70ad3cc8e");
        }
        LogUtils2.log("RecommendPackage", "onCreateViewHolder viewType=" + viewType);

        // 1: single-column row, 3: "see more" row, anything else: double-column row
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            viewHolder =
                    new PackageViewHolder(context, LayoutInflater.from(context).inflate(R.layout.wm_restaurant_goods_detail_package_recommend_singel_row_item, parent, false), listener);
        } else if (viewType == 3) {
            // This holder receives no data in onBindViewHolder, so its layout must render
            // correctly on its own.
            viewHolder = new SeeMoreViewHolder(context, LayoutInflater.from(context).inflate(R.layout.wm_restaurant_goods_detail_package_recommend_see_more_item, parent, false), listener);
        } else {
            viewHolder = new PackageViewHolder(context, LayoutInflater.from(context).inflate(R.layout.wm_restaurant_goods_detail_package_recommend_double_row_item, parent, false), listener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "b1612693b8b8104ba3b41aac92722503",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "b1612693b8b8104ba3b41aac92722503");
            return;
        }
        LogUtils2.log("RecommendPackage", "onCreateViewHolder position=" + position);
        // Only package rows are bound; a SeeMoreViewHolder already got its click listener in its
        // constructor.
        if (holder instanceof PackageViewHolder) {
            final PackageViewHolder holder1 = (PackageViewHolder) holder;
            // getItemCount never exceeds the list size, so this index stays in range; for example,
            // seven packages in mode 1 give five rows, positions 0 to 3 bind indices 0 to 3, and
            // position 4 is the see-more row that skips this branch.
            final RecommendPackage.RecommendPackageItem item = recommendPackages.get(position);
            // A second redirect check, keyed on the holder's own redirect slot; when it
            // dispatches, none of the view updates below run for this row.
            if (PatchProxy.isSupport(new Object[]{item, Integer.valueOf(position)}, holder1, PackageViewHolder.changeQuickRedirect, false, "53c9615a57388a55a565ab6c6418d2b6",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item, Integer.valueOf(position)}, holder1, PackageViewHolder.changeQuickRedirect, false, "53c9615a57388a55a565ab6c6418d2b6");
                return;
            }
            LogUtils2.log("RecommendPackage", " ViewHolder bindData " + position);
            holder1.titleText.setText(item.recReason);
            holder1.activityTipsText.setText(item.activityTips);

            // Each branch below sets the visibility of all four image frames, the plus sign and
            // both names, because holders are recycled and would otherwise keep the previous
            // package's layout.
            List<RecommendPackage.RecommendDish> items = item.dishes;
            if (CollectionUtils2.isEmpty(items) || items.size() < 2) {
                //商品少于两件的时候 稍微调整一下UI
                if (items != null && items.size() == 1) {
                    // show one
                    holder1.product1Wrapper.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the second slot's space in the layout, while slots 3 and 4
                    // use GONE and give their space up.
                    holder1.product2Wrapper.setVisibility(View.INVISIBLE);

                    holder1.product1NameText.setVisibility(View.VISIBLE);
                    holder1.product2NameText.setVisibility(View.INVISIBLE);

                    holder1.addImage.setVisibility(View.INVISIBLE);
                    holder1.product3Wrapper.setVisibility(View.GONE);
                    holder1.product4Wrapper.setVisibility(View.GONE);

                    // The alternate name, when the dish reports one, replaces the regular name.
                    if (items.get(0).hasAltName()) {
                        holder1.product1NameText.setText(items.get(0).altName);
                    } else {
                        holder1.product1NameText.setText(items.get(0).name);
                    }
                    holder1.loadImage(holder1.product1Image, items.get(0).imageUrl);

                } else {
                    //两样都不要
                    holder1.product1Wrapper.setVisibility(View.INVISIBLE);
                    holder1.product2Wrapper.setVisibility(View.INVISIBLE);

                    holder1.product1NameText.setVisibility(View.INVISIBLE);
                    holder1.product2NameText.setVisibility(View.INVISIBLE);

                    holder1.addImage.setVisibility(View.INVISIBLE);
                    holder1.product3Wrapper.setVisibility(View.GONE);
                    holder1.product4Wrapper.setVisibility(View.GONE);
                }
            } else {
                //两件都要了
                holder1.product1Wrapper.setVisibility(View.VISIBLE);
                holder1.product2Wrapper.setVisibility(View.VISIBLE);

                holder1.addImage.setVisibility(View.VISIBLE);
                holder1.product1NameText.setVisibility(View.VISIBLE);
                holder1.product2NameText.setVisibility(View.VISIBLE);

                // With two or more dishes, the first two always fill slots 1 and 2 and are the
                // only dishes whose names are shown.
                RecommendPackage.RecommendDish product1 = items.get(0);
                RecommendPackage.RecommendDish product2 = items.get(1);

                holder1.loadImage(holder1.product1Image, product1.imageUrl);
                holder1.loadImage(holder1.product2Image, product2.imageUrl);

                if (product1.hasAltName()) {
                    holder1.product1NameText.setText(product1.altName);
                } else {
                    holder1.product1NameText.setText(product1.name);
                }

                if (product2.hasAltName()) {
                    holder1.product2NameText.setText(product2.altName);
                } else {
                    holder1.product2NameText.setText(product2.name);
                }
                // Example: three dishes show slots 1 to 3 and hide slot 4; five dishes show slots
                // 1 to 4, and the fifth dish is not displayed; exactly two dishes hide slots 3 and
                // 4.
                if (items.size() == 3) {
                    RecommendPackage.RecommendDish product3 = items.get(2);
                    holder1.product3Wrapper.setVisibility(View.VISIBLE);
                    holder1.loadImage(holder1.product3Image, product3.imageUrl);

                    holder1.product4Wrapper.setVisibility(View.GONE);

                } else if (items.size() >= 4) {
                    RecommendPackage.RecommendDish product3 = items.get(2);
                    RecommendPackage.RecommendDish product4 = items.get(3);

                    holder1.product3Wrapper.setVisibility(View.VISIBLE);
                    holder1.product4Wrapper.setVisibility(View.VISIBLE);

                    holder1.loadImage(holder1.product3Image, product3.imageUrl);
                    holder1.loadImage(holder1.product4Image, product4.imageUrl);

                } else {
                    holder1.product3Wrapper.setVisibility(View.GONE);
                    holder1.product4Wrapper.setVisibility(View.GONE);
                }
            }

            // Set for every dish count, including the case where no dishes are shown.
            holder1.priceText.setText(NumberUtils.format(item.price));
            // Listeners are set again on every bind so that a recycled holder reports the current
            // package; each one captures the item and position as they were at bind time.
            holder1.oneClickOrderButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d7de4868112ed9bb9d610692b30d614c",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d7de4868112ed9bb9d610692b30d614c");
                        return;
                    }
                    holder1.listener.onOneClickOrder(item, position);
                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "06ee99c036863f87c7a6c098d22ac9b3",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "06ee99c036863f87c7a6c098d22ac9b3");
                        return;
                    }
                    // A dish index of -1 marks a tap on the row outside the dish views that have
                    // their own listeners.
                    holder1.listener.onPackageClick(item, position, -1);
                }
            });

            holder1.product1Image.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "632ce1880b5a86fccaec3b331da986be",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "632ce1880b5a86fccaec3b331da986be");
                        return;
                    }
                    // The image and the name of the first dish both report dish index 0.
                    holder1.listener.onPackageClick(item, position, 0);
                }
            });

            holder1.product2Image.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "96f6b4eacf7b993f4a465b80d3b918d0",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "96f6b4eacf7b993f4a465b80d3b918d0");
                        return;
                    }
                    // The image and the name of the second dish both report dish index 1; the
                    // views for dishes 3 and 4 get no listener here.
                    holder1.listener.onPackageClick(item, position, 1);
                }
            });



            // Same callback and index as the first image, so tapping either the picture or the
            // name of the first dish is handled alike.
            holder1.product1NameText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "452c0e5f59020bdfa498609baeddbc60",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "452c0e5f59020bdfa498609baeddbc60");
                        return;
                    }
                    holder1.listener.onPackageClick(item, position, 0);
                }
            });

            // Mirrors the second image's listener with dish index 1.
            holder1.product2NameText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8d9932016dd786cc6e9f69050a4ad376",
                            4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8d9932016dd786cc6e9f69050a4ad376");
                        return;
                    }
                    holder1.listener.onPackageClick(item, position, 1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "d720bb3093ab0213376ab039e675c2bb",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "d720bb3093ab0213376ab039e675c2bb");
        }
        // Logged on every call, and RecyclerView asks for the type of each position it lays out.
        LogUtils2.log("RecommendPackage", "getItemViewType position=" + position);

        // in single-column mode the fifth row is the "see more" entry
        if (packageMode == 1) {
            // Example: with seven packages, getItemCount returns 5, positions 0 to 3 get type 1
            // and position 4 gets type 3; with four packages the count is 4, so type 3 is never
            // requested.
            if (position >= 4) {
                return 3;
            } else {
                return 1;
            }
        }

        // Mode 0 and any other mode fall through to type 0, which onCreateViewHolder inflates as
        // the double-column layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8676661dda0336abc05334155a079292",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8676661dda0336abc05334155a079292");
        }
        LogUtils2.log("RecommendPackage", "getItemCount");
        // No packages means no rows in any mode, including no see-more row.
        if (CollectionUtils2.isEmpty(recommendPackages)) {
            return 0;
        } else {
            if (packageMode == 1) {
                // Example: three packages give three rows; six packages give five rows, four
                // package rows plus the see-more row that getItemViewType assigns to position 4.
                if (recommendPackages.size() <= 4) {
                    return recommendPackages.size();
                } else {
                    return 5;
                }
            }

            if (packageMode == 0) {
                // Example: five packages give two rows, and only the first two packages in the
                // list are ever bound.
                if (recommendPackages.size() <= 2) {
                    LogUtils2.log("RecommendPackage", "getItemCount =" + recommendPackages.size());
                    return recommendPackages.size();
                } else {
                    return 2;
                }
            }

            // Any mode other than 0 or 1 yields an empty list even when packages exist.
            return 0;
        }
    }

    /**
     * Adapter行为回调接口
     */
    public interface PackageActionListener {
        /**
         * Called from a package row's one-click order button with the bound package and its
         * adapter position.
         */
        void onOneClickOrder(RecommendPackage.RecommendPackageItem recommendPackage, int position);

        /**
         * dishIndex is -1 for a tap on the row itself, 0 for the first dish's image or name and 1
         * for the second dish's image or name.
         */
        void onPackageClick(RecommendPackage.RecommendPackageItem recommendPackage, int position, int dishIndex);

        /**
         * Called when the see-more row is tapped; no package or position is passed because that
         * row has none.
         */
        void onSeeMoreClick();

        void onDismiss();
    }
}
