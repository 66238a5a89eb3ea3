/*
 * Shows a list of similar products in a RecyclerView and hands taps back to a listener supplied by
 * the caller. The caller assigns items directly; getItemCount treats a null list as empty, and
 * onBindViewHolder ignores positions past its end. Each bind loads the picture, sets the name and
 * price, and stores the ProductInfo as the item view's tag. The click handler created with each
 * view holder reads that tag back instead of holding the item, so a tap reports the item from the
 * last bind with a non-null item.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class SimilarProductAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * List backing the adapter, set by code outside this class; it is read on every count and
     * bind, so a change needs an adapter notify call to show.
     */
    List<ProductPoi.ProductInfo> items;

    private OnItemClickListener clickListener;

    /**
     * Callback for a tapped product, given with the holder's adapter position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductPoi.ProductInfo item, int position);
    }

    public SimilarProductAdapter(OnItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, "");
            return;
        }
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "")).intValue();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SimilarProductViewHolder holder = (SimilarProductViewHolder) viewHolder;
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeRedirect, false, "");
            return;
        }
        // Guards against a null list or a position beyond the list's current size; the holder then
        // keeps whatever it showed before.
        if (items == null || position >= items.size()) {
            return;
        }
        ProductPoi.ProductInfo item = items.get(position);
        if (item != null) {
            // The bind body is checked against the holder's own redirect field, not the adapter's,
            // as if it were a holder method.
            if (PatchProxy.isSupport(new Object[]{item}, holder, SimilarProductViewHolder.changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, holder, SimilarProductViewHolder.changeRedirect, false, "");
                return;
            }
            ImageConfig.ImageLoadRequest imageRequest = ImageLoaderFactory.newRequest();
            imageRequest.context = holder.itemView.getContext();
            imageRequest.url = item.picture;
            // The request is sized by the image view's layout-params width, which is a negative
            // constant if that width is wrap_content or match_parent.
            ImageConfig.ImageLoadRequest sizedRequest = imageRequest.size(holder.imageView.getLayoutParams().width);
            sizedRequest.quality = ImageQualityUtil.getQuality();
            // The same default drawable is shown while loading and after a failed load.
            sizedRequest.placeholderResId = R.drawable.wm_nox_search_feed_default_img;
            sizedRequest.errorResId = R.drawable.wm_nox_search_feed_default_img;
            sizedRequest.into(holder.imageView);

            holder.nameText.setText(item.name);
            // A null or empty price hides the price text; otherwise the price is formatted into
            // the price string resource.
            if (TextUtils.isEmpty(item.price)) {
                holder.priceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(holder.itemView.getContext().getString(R.string.wm_nox_search_good_label_price, item.price));
            }
            // The click handler reads this tag, so a view becomes clickable only once it is bound
            // with a non-null item.
            holder.itemView.setTag(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (SimilarProductViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeRedirect, false, "");
        }
        // Every view type gets the same holder; the adapter's listener is passed in so that taps
        // reach it.
        return new SimilarProductViewHolder(parent, clickListener);
    }

    /**
     * Holder that inflates the similar-product item layout without attaching it to the parent, as
     * RecyclerView requires; its click listener is attached once here and reused across binds.
     */
    public static final class SimilarProductViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeRedirect;
        TextView nameText;
        TextView priceText;

        ImageView imageView;

        OnItemClickListener clickListener;

        public SimilarProductViewHolder(ViewGroup parent, OnItemClickListener clickListener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wm_nox_search_list_item_feed_similar_product, parent, false));
            if (PatchProxy.isSupport(new Object[]{parent, clickListener}, this, changeRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{parent, clickListener}, this, changeRedirect, false, "");
                return;
            }
            imageView = (ImageView) itemView.findViewById(R.id.img_similar_product);
            nameText = (TextView) itemView.findViewById(R.id.txt_similar_product_name);
            priceText = (TextView) itemView.findViewById(R.id.txt_similar_product_price);
            this.clickListener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
                        return;
                    }
                    // Ignores taps on a view that was never bound with a ProductInfo, for example
                    // one whose item was null.
                    if (!(v.getTag() instanceof ProductPoi.ProductInfo)) {
                        return;
                    }
                    if (SimilarProductViewHolder.this.clickListener != null) {
                        ProductPoi.ProductInfo item = (ProductPoi.ProductInfo) v.getTag();
                        // getAdapterPosition can return RecyclerView.NO_POSITION while the adapter
                        // has pending changes, so the listener may receive -1.
                        SimilarProductViewHolder.this.clickListener.onItemClick(item, getAdapterPosition());
                    }
                }
            });
        }
    }
}
