/*
 * Adapter delegate that renders NonDeliveryPoiInfo items in the search result list. Each row shows
 * a logo and a text with the suggested keyword highlighted, and tapping it opens a page listing
 * such stores. isForViewType selects the delegate, onCreateViewHolder inflates the row and finds
 * its two views once, and onBindViewHolder fills them and attaches a NonDeliveryClickListener. The
 * listener reads back into the delegate through the static getters, which return the context or
 * shareData inherited from AdapterDelegate.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.util.SearchHighlightUtil;
import com.sankuai.waimai.business.search.datatype.NonDeliveryPoiInfo;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public final class NonDeliveryPoiDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so NonDeliveryClickListener can read it as the Router target. It is built
     * once in the constructor.
     */
    String mrnUrl;
    private String routerUrl;

    /**
     * All five share-data getters return the same delegate.shareData object and differ only by
     * name. The click listener calls the one matching the field it reads.
     */
    public static SearchShareData getEntranceShareData(NonDeliveryPoiDelegate delegate) {
        return delegate.shareData;
    }

    public static SearchShareData getCategoryShareData(NonDeliveryPoiDelegate delegate) {
        return delegate.shareData;
    }

    public static SearchShareData getSubcategoryShareData(NonDeliveryPoiDelegate delegate) {
        return delegate.shareData;
    }

    public static SearchShareData getKeywordShareData(NonDeliveryPoiDelegate delegate) {
        return delegate.shareData;
    }

    public static SearchShareData getQueryShareData(NonDeliveryPoiDelegate delegate) {
        return delegate.shareData;
    }

    /**
     * Returns the context given to the constructor. The click listener casts it to
     * GlobalSearchActivity and also passes it to Router.open.
     */
    public static Context getRouterContext(NonDeliveryPoiDelegate delegate) {
        return delegate.context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (NonDeliveryViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }
        // attachToRoot is false so that RecyclerView adds the row itself. The parent is used only
        // to supply layout params.
        return new NonDeliveryViewHolder(inflater.inflate(
                R.layout.wm_nox_search_global_poi_non_delivery,
                parent,
                false));
    }

    @Override
    public final void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        if (PatchProxy.isSupport(new Object[]{item, holder, position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, holder, position}, this, patchRedirect, false, "");
        } else {
            // Narrows the generic arguments to this delegate's types. isForViewType admits only
            // NonDeliveryPoiInfo items, and the holder comes from onCreateViewHolder.
            onBindViewHolder((NonDeliveryPoiInfo) item, (NonDeliveryViewHolder) holder, position);
        }
    }

    /**
     * Only the item's runtime type decides. The list and position are ignored, and a null item
     * never matches.
     */
    @Override
    public final boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return item instanceof NonDeliveryPoiInfo;
    }


    /**
     * Finds the logo and text views once at creation, so each bind only sets their content.
     */
    public static final class NonDeliveryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public RoundImageView logoImage;
        public TextView contentText;

        public NonDeliveryViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
                return;
            }
            logoImage = (RoundImageView) itemView.findViewById(R.id.poi_list_non_delivery_logo_img);
            contentText = (TextView) itemView.findViewById(R.id.poi_list_non_delivery_poi_context);
        }
    }

    public NonDeliveryPoiDelegate(Context context) {
        super(context);
        // If a Robust patch handles the constructor, the URL assignments below are skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
        // Prefixed with WaimaiUriConstants.baseUri. This is the URL that NonDeliveryClickListener
        // opens.
        mrnUrl = WaimaiUriConstants.baseUri + "/mrn?mrn_biz=waimai&mrn_entry=search-non-delivery&mrn_component=SearchNonDeliveryList";
        routerUrl = "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=search-non-delivery&mrn_component=SearchNonDeliveryList";
    }

    protected void onBindViewHolder(final NonDeliveryPoiInfo item, NonDeliveryViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item, position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, position}, this, patchRedirect, false, "");
            return;
        }
        // A null item returns early, so the recycled holder keeps whatever it showed before.
        if (null == item) {
            return;
        }
        // With a picture URL, the image loader fetches it and uses the default store icon as both
        // placeholder and error image. Without one, the icon is set directly, so a recycled row
        // never keeps a previous store's logo.
        if (!TextUtils.isEmpty(item.poiNonPic)) {
            ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
            builder.context = context;
            builder.url = item.poiNonPic;
            builder.mode = 1;
            builder.quality = ImageQualityUtil.getImageQuality();
            builder.placeholderResId = R.drawable.wm_nox_search_meituan_poi_icon;
            builder.errorResId = R.drawable.wm_nox_search_meituan_poi_icon;
            builder.into(holder.logoImage);
        } else {
            holder.logoImage.setImageResource(R.drawable.wm_nox_search_meituan_poi_icon);
        }

        // The suggested keyword from the shared search data is the only highlight term.
        // SearchHighlightUtil marks its occurrences inside poiNonContent.
        List<String> highlightList = new ArrayList<>();
        highlightList.add(shareData.suggestKeyword);
        if (!ListUtils.isEmpty(highlightList)) {
            SearchHighlightUtil.highlight(context, holder.contentText, item.poiNonContent, highlightList);
        } else {
            holder.contentText.setText(item.poiNonContent);
        }
        // Each bind creates a new listener holding this bind's position, and it replaces the one
        // set on the previous bind.
        final NonDeliveryClickListener listener = new NonDeliveryClickListener(NonDeliveryPoiDelegate.this, position);
        if (PatchProxy.isSupport(new Object[]{listener}, holder, NonDeliveryViewHolder.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, holder, NonDeliveryViewHolder.patchRedirect, false, "");
            return;
        }
        holder.itemView.setOnClickListener(listener);
    }
}
