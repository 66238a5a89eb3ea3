/*
 * Fills RecyclerView rows from a list of PoiTag entries, each row showing an icon loaded from the
 * tag's logo URL plus the tag's name and description. The constructor keeps the given Context and
 * list reference as they are, and getItemCount reports 0 whenever CollectionUtils2 finds the list
 * empty. onCreateViewHolder inflates one row layout and wraps it in ServiceViewHolder, which finds
 * the three child views once. onBindViewHolder then fills those views for the tag at each
 * position. Every method and constructor first asks PatchProxy whether the call should be
 * dispatched elsewhere, and if so returns that outcome instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.adapter;

import android.content.Context;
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
import com.sankuai.waimai.business.order.submit.model.PoiTag;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class PoiServiceAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<PoiTag> poiTags;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders for this
        // adapter, and it always builds a ServiceViewHolder.
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        Object[] objArr = {viewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a dispatch target, the arguments are forwarded through
        // accessDispatch and the binding below is skipped entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "689a603e5a860969cdf175d0566e025c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "689a603e5a860969cdf175d0566e025c");
            return;
        }
        // RecyclerView passes positions below getItemCount(), so this lookup stays in range as
        // long as the list is not shrunk without notifying the adapter.
        PoiTag tag = this.poiTags.get(position);
        // A fresh request is built on every bind, so a recycled row gets the new tag's logo loaded
        // over whatever icon it showed before.
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = this.context;
        request.url = tag.labelLogoUrl;
        request.into(viewHolder.iconView);
        viewHolder.descText.setText(tag.labelDesc);
        viewHolder.nameText.setText(tag.labelName);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0096c22d382b13c9cd86905dea11801", 4611686018427387904L)) {
            return (ServiceViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0096c22d382b13c9cd86905dea11801");
        }
        // attachToRoot is false so the row takes layout params from the parent while RecyclerView
        // itself decides when to attach it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.wm_order_confirm_poi_service_item_layout, parent, false);
        return new ServiceViewHolder(view, this.context);
    }

    public PoiServiceAdapter(Context context, List<PoiTag> poiTags) {
        Object[] objArr = {context, poiTags};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ea01fb18d17dbaf43cb19cc8e14ce16", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ea01fb18d17dbaf43cb19cc8e14ce16");
            return;
        }
        this.context = context;
        this.poiTags = poiTags;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4203e33ed4fe5e4b7ecf0a5b7c42e66", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4203e33ed4fe5e4b7ecf0a5b7c42e66")).intValue();
        } else if (CollectionUtils2.isEmpty(this.poiTags)) {
            return 0;
        } else {
            return this.poiTags.size();
        }
    }

    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public TextView descText;
        public TextView nameText;
        ImageView iconView;

        public ServiceViewHolder(View itemView, Context context) {
            super(itemView);
            Object[] objArr = {PoiServiceAdapter.this, itemView, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abfb8c8fa4c11af617da6695520bbe13", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abfb8c8fa4c11af617da6695520bbe13");
                return;
            }
            // Looking the views up once per holder lets each later bind set their contents without
            // repeating findViewById.
            this.nameText = (TextView) itemView.findViewById(R.id.service_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.service_icon);
            this.descText = (TextView) itemView.findViewById(R.id.service_desc);
        }
    }
}
