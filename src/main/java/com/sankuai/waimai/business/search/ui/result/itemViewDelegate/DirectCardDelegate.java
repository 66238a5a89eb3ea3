/*
 * Renders direct-card rows for BrandAdEntity items whose serviceType is non-zero. Binding first
 * records a one-time exposure and sets a DirectCardClickListener. It then fills name and
 * description, and loads the icon and brand images through the image loader with separate quality
 * settings and failure callbacks. The static getContext and trackClick helpers let the separate
 * click listener reach the inherited context and shareData.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.datatype.BrandAdEntity;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直达卡片
 */
public final class DirectCardDelegate extends AdapterDelegate<Serializable> {

    /**
     * Resolves the four child views once at creation; binding writes into them directly.
     */
    public static final class DirectCardHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView descView;
        public ImageView brandView;

        public DirectCardHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon);
            nameView = (TextView) view.findViewById(R.id.name);
            descView = (TextView) view.findViewById(R.id.desc);
            brandView = (ImageView) view.findViewById(R.id.brand);
        }
    }

    public DirectCardDelegate(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(@NonNull Serializable item, @NonNull List<Serializable> items, int position) {
        // An entity with serviceType 0 is not claimed by this delegate.
        return item instanceof BrandAdEntity && ((BrandAdEntity) item).serviceType != 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DirectCardHolder(
                inflater.inflate(R.layout.wm_nox_search_business_direct_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Serializable item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        DirectCardHolder cardHolder = (DirectCardHolder) holder;
        BrandAdEntity entity = (BrandAdEntity) item;
        // Exposure is checked first and logs once per entity, because expose marks the entity.
        expose(cardHolder, entity, position);
        // A new listener is made on every bind, so a recycled holder always carries the current
        // entity.
        cardHolder.itemView.setOnClickListener(new DirectCardClickListener(this, entity));

        cardHolder.nameView.setText(entity.name);
        cardHolder.descView.setText(entity.desc);

        // An empty URL clears the image instead of leaving it, or a recycled holder would keep
        // showing the previous card's icon.
        if (!TextUtils.isEmpty(entity.iconUrl)) {
            ImageConfig.Builder iconBuilder = ImageLoaderFactory.newBuilder();
            iconBuilder.context = context;
            iconBuilder.url = entity.iconUrl;
            // Icon and brand images use different quality values from ImageQualityUtil.
            iconBuilder.quality = ImageQualityUtil.getIconQuality();
            // The callback keeps this holder so a failed load can act on its iconView.
            iconBuilder.listener = new DirectCardImageCallback(this, cardHolder);
            iconBuilder.into(cardHolder.iconView);
        } else {
            cardHolder.iconView.setImageDrawable(null);
        }

        // Same rule as the icon: an empty brandUrl clears brandView so a recycled row shows no old
        // brand image.
        if (!TextUtils.isEmpty(entity.brandUrl)) {
            ImageConfig.Builder brandBuilder = ImageLoaderFactory.newBuilder();
            brandBuilder.context = context;
            brandBuilder.url = entity.brandUrl;
            brandBuilder.quality = ImageQualityUtil.getBrandQuality();
            // The brand image gets its own callback, which writes to brandView, not iconView.
            brandBuilder.listener = new DirectCardBrandImageCallback(this, cardHolder);
            brandBuilder.into(cardHolder.brandView);
        } else {
            cardHolder.brandView.setImageDrawable(null);
        }
    }

    /**
     * The flag sits on the entity, so rebinding the same object after scrolling sends no second
     * view event.
     */
    private void expose(DirectCardHolder cardHolder, BrandAdEntity entity, int position) {
        if (!entity.exposed) {
            entity.exposed = true;
            trackView(entity);
        }
    }

    private void trackView(BrandAdEntity entity) {
        // View and click events carry the same two params: the entity's serviceType and the
        // suggested keyword from shareData.
        Map<String, Object> extra = new HashMap<>();
        extra.put("service_type", entity.serviceType);
        extra.put("keyword", shareData.suggestKeyword);
        JudasLogger.view("")
                .params(extra)
                .send();
    }

    /**
     * Lets DirectCardClickListener, a separate class, use this delegate's inherited context for
     * routing.
     */
    public static Context getContext(DirectCardDelegate delegate) {
        return delegate.context;
    }

    /**
     * Runs on every click, unlike trackView, which the exposed flag guards.
     */
    public static void trackClick(DirectCardDelegate delegate, BrandAdEntity entity) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("service_type", entity.serviceType);
        extra.put("keyword", delegate.shareData.suggestKeyword);
        JudasLogger.click("")
                .params(extra)
                .send();
    }
}
