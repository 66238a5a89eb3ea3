/*
 * Base adapter for rows of a shop's products. setPoi copies a Poi's product list into the owned
 * list, and each bind asks the subclass's getProduct for the row's item. That item goes to
 * ProductViewHolder.bindProduct along with the current Poi, its index and the long-click listener.
 * The holder fills the tag, video badge, picture and name, and installs fresh click handlers on
 * every bind. Subclasses also implement RecyclerView's onCreateViewHolder and getItemCount.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Both listeners are public fields set by the caller, and either may be null.
     */
    public OnProductLongClickListener longClickListener;
    public OnProductClickListener clickListener;

    /**
     * Filled only by setPoi; subclasses may read it in getProduct.
     */
    protected List<Product> products;

    /**
     * The current Poi and its index, passed to every bind and carried into clicks.
     */
    private Poi poi;
    private int poiIndex;

    public ProductAdapter() {
        if (redirect != null
                && PatchProxy.isSupport(new Object[0], this, redirect, false,
                "9ab661cb9ed40a3b6604de50a5431f51", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                    "9ab661cb9ed40a3b6604de50a5431f51");
            return;
        }
        products = new ArrayList<>();
    }

    /**
     * Returning null for a row makes bindProduct skip it.
     */
    public abstract Product getProduct(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        if (redirect != null
                && PatchProxy.isSupport(new Object[]{productHolder, position}, this, redirect, false,
                "096a6f3a875f7e404e5f9a61c7ef70b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productHolder, position}, this, redirect, false,
                    "096a6f3a875f7e404e5f9a61c7ef70b0");
            return;
        }
        productHolder.bindProduct(getProduct(position), position, poi, poiIndex, longClickListener);
    }

    public final void setPoi(Poi poi, int index) {
        if (redirect != null
                && PatchProxy.isSupport(new Object[]{poi, index}, this, redirect, false,
                "5cb2a7e200e99383fbb5ae8ca88ec137", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi, index}, this, redirect, false,
                    "5cb2a7e200e99383fbb5ae8ca88ec137");
            return;
        }
        // This is an identity comparison. Passing the same Poi object again returns early, so a
        // new index alone is neither stored nor redrawn.
        if (this.poi == poi) {
            return;
        }
        products.clear();
        this.poi = poi;
        this.poiIndex = index;
        // poi must be non-null here because its product list is read. A null or empty list leaves
        // products empty.
        if (!CollectionUtils.isEmpty(poi.getProductList())) {
            products.addAll(poi.getProductList());
        }
        // A full refresh follows every change of Poi.
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its click handler reads the adapter's clickListener at the
     * moment of the tap.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Auto generated
         */
        public static ChangeQuickRedirect redirect;

        public ImageView productImage;
        public ImageView videoImage;
        public TextView nameView;
        public TextView tagView;
        public LinearLayout priceLayout;
        public Typeface font;
        public TextView priceView;
        /**
         * These four price and subtitle views are not looked up here; subclasses assign them from
         * their own layouts.
         */
        public TextView subtitleView;
        /** The price and original price views the subclasses pick from their layouts. */
        public TextView priceTextView;
        public TextView originPriceView;
        /** The row's picture block, which the subclasses size, and its info block, which they place. */
        public View contentLayout;
        public View productInfoView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            if (redirect != null
                    && PatchProxy.isSupport(new Object[]{ProductAdapter.this, itemView}, this, redirect, false,
                    "1edef23ee88d2a6cf72d9583b2bc9da2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ProductAdapter.this, itemView}, this, redirect, false,
                        "1edef23ee88d2a6cf72d9583b2bc9da2");
                return;
            }
            // The layout must contain the image, name, video and tag views, because bindProduct
            // uses them without null checks.
            productImage = itemView.findViewById(R.id.img_poi_product_image);
            nameView = itemView.findViewById(R.id.txt_poi_product_name);
            videoImage = itemView.findViewById(R.id.img_poi_product_video_image);
            tagView = itemView.findViewById(R.id.txt_poi_product_tag_info);
            priceLayout = itemView.findViewById(R.id.poi_product_price_two_line_layout);
            contentLayout = itemView.findViewById(R.id.layout_poi_product_content);
            productInfoView = itemView.findViewById(R.id.layout_poi_product_info);

            // Each holder loads its own Typeface from the asset. Any exception leaves font null so
            // construction still succeeds, and code using font must allow for null.
            try {
                font = Typeface.createFromAsset(
                        itemView.getContext().getAssets(), "fonts/AvenirLTPro-Medium.ttf");
            } catch (Exception e) {
                font = null;
            }
        }

        /**
         * Replaces both listeners on every bind, so a recycled view acts for its new product.
         */
        public void bindProduct(final Product p, final int position, final Poi poi, final int poiIndex,
                final OnProductLongClickListener longClickListener) {
            if (redirect != null && PatchProxy.isSupport(new Object[]{p, position, poi, poiIndex, longClickListener},
                    this, redirect, false, "a2893f89f4dd5ced334d3a74c5382be9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{p, position, poi, poiIndex, longClickListener}, this, redirect,
                        false, "a2893f89f4dd5ced334d3a74c5382be9");
                return;
            }
            // With a null product or Poi, the row keeps whatever was bound to it before, including
            // its old listeners.
            if (p == null || poi == null) {
                return;
            }

            // Tag info is shown first, then the friends-recommendation label
            if (!TextUtils.isEmpty(p.tagInfo)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(p.tagInfo);
            } else {
                // When only tagIcon is set, the tag shows a fixed string rather than the icon
                // value. For example, an empty tagInfo with a non-empty tagIcon shows the friends
                // label.
                if (!TextUtils.isEmpty(p.tagIcon)) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(R.string.wm_page_kingkong_recommended_by_friends);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }

            // Only a hasSpuVideo of exactly 1 shows the video badge; 0 or any other value hides
            // it.
            videoImage.setVisibility(1 != p.hasSpuVideo ? View.GONE : View.VISIBLE);
            // The picture uses the common poi icon as its placeholder and the error icon on
            // failure.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = p.picture;
            request.displayType = 1;
            request.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = R.drawable.wm_common_poi_error;
            request.quality = ImageQualityUtil.getQuality(1);
            request.into(productImage);

            nameView.setText(p.name);
            // The long-click handler holds the listener passed in at bind time and returns true
            // even when that listener is null. A long press is therefore always consumed, and no
            // click is delivered for it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                /**
                 * Auto generated
                 */
                public static ChangeQuickRedirect redirect;

                @Override
                public final boolean onLongClick(View v) {
                    if (redirect != null && PatchProxy.isSupport(new Object[]{v}, this, redirect, false,
                            "c7cc554c9e16b184b588aa41be3c954a", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false,
                                "c7cc554c9e16b184b588aa41be3c954a");
                    }

                    if (longClickListener != null) {
                        longClickListener.onProductLongClick();
                    }
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {

                /**
                 * Auto generated
                 */
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View v) {
                    if (redirect != null && PatchProxy.isSupport(new Object[]{v}, this, redirect, false,
                            "6e270cbec33aa02e91c75bbdab61b9d3", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false,
                                "6e270cbec33aa02e91c75bbdab61b9d3");
                        return;
                    }

                    // clickListener is the adapter's field, read at tap time, so a listener set
                    // after binding still works. With no listener set, the tap is ignored.
                    if (clickListener == null) {
                        return;
                    }
                    // The position and Poi index are the values captured at bind time, not the
                    // holder's current adapter position.
                    clickListener.onProductClick(position, poi, v, p, poiIndex);
                }
            });
        }
    }


    /**
     * Called on a long press of any product row; it is given no details about which product was
     * pressed.
     */
    public interface OnProductLongClickListener {
        void onProductLongClick();
    }

    /**
     * Called on a tap with the bound position, Poi, tapped view, product and Poi index.
     */
    public interface OnProductClickListener {
        void onProductClick(int position, Poi poi, View clickedView, Product product, int poiIndex);
    }
}
