/*
 * List adapter for the service entries on the bank card detail screen. Each row shows a service's
 * name and an icon, loaded from the service's image URL through the image loader supplied by
 * ConfigManager, with a default drawable as fallback. The services list starts empty and is
 * package-visible, so same-package code fills it. getCount, getItem and getView read it on every
 * call, so changes appear only after the list view is told to refresh, as
 * BaseAdapter.notifyDataSetChanged does. Recycled row views keep their child views in a
 * ServiceViewHolder stored as the view tag.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.payaccount.bankcardmanager.bean.ServiceInfo;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public final class ServiceAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No setter exists, so callers mutate this list directly. getItem and getView index it as-is,
     * so a position at or past its size throws IndexOutOfBoundsException.
     */
    List<ServiceInfo> services;
    private Context context;

    public ServiceAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }

        services = new ArrayList<>();
        this.context = context;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        return services.size();
    }

    @Override
    public final Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }

        return services.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the service, when the
        // list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "");
        }

        ServiceViewHolder viewHolder;
        // Only a freshly inflated row gets a holder in its tag. A recycled row reuses that holder
        // and skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.payaccount_bankcard_detail_service_item, parent, false);
            ImageView icon = (ImageView) convertView.findViewById(R.id.service_icon);
            TextView title = (TextView) convertView.findViewById(R.id.service_title);
            viewHolder = new ServiceViewHolder(icon, title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceViewHolder) convertView.getTag();
        }
        ServiceInfo info = services.get(position);
        // Row binding can be taken over by a patch registered on the holder class; otherwise it
        // runs inline below.
        if (PatchProxy.isSupport(new Object[]{info}, viewHolder, ServiceViewHolder.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, viewHolder, ServiceViewHolder.changeQuickRedirect, false, "");
        } else {
            viewHolder.title.setText(info.getName());
            // The default icon serves as both the loading placeholder and the error image, so a
            // row always ends up with some icon.
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                ConfigManager.getInstance().getImageLoader().load(info.getImgUrl())
                        .placeholder(R.drawable.payaccount_bankcard_detail_service_default_icon)
                        .error(R.drawable.payaccount_bankcard_detail_service_default_icon)
                        .into(viewHolder.icon);
            } else {
                // Setting the drawable here also replaces any icon left over from the recycled
                // row's previous item.
                viewHolder.icon.setImageResource(R.drawable.payaccount_bankcard_detail_service_default_icon);
            }
        }
        return convertView;
    }


    /**
     * Caches one row's icon and title views; both fields are set once, in the constructor.
     */
    public static final class ServiceViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView title;

        public ServiceViewHolder(ImageView icon, TextView title) {
            if (PatchProxy.isSupport(new Object[]{icon, title}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{icon, title}, this, changeQuickRedirect, false, "");
                return;
            }

            this.icon = icon;
            this.title = title;
        }
    }
}
