/*
 * Builds a view listing service items, each with an icon, name and description, above a confirm
 * text. createView inflates the layout, creates a PoiServiceAdapter and attaches it to the
 * ListView. Callers then fill the adapter's public services list and set clickListener. Taps on
 * the confirm text go through this block's onClick and are forwarded to clickListener when one is
 * set. Most methods first ask PatchProxy whether a redirect is supported and, if so, return the
 * dispatched result instead of running their own body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.waimai.business.restaurant.comment.model.PoiService;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for the service detail view that also acts as the click listener for its confirm
 * text.
 */
public final class PoiServiceDetailBlock extends BaseController implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Redirect slot passed to each PatchProxy guard in the outer class.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView confirmText;
    private ListView serviceList;
    /**
     * Created in createView, so it is null until the view has been built; filling its services
     * list is what populates the ListView.
     */
    public PoiServiceAdapter adapter;
    /**
     * Receives confirm-text taps; it may stay null, in which case taps are simply ignored.
     */
    public View.OnClickListener clickListener;

    public PoiServiceDetailBlock(@NonNull Context context) {
        super(context);
        Object[] args = {context};
        // When a redirect is supported, the dispatched constructor body runs and the method
        // returns early; the BaseController constructor has already run by then.
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        Object[] args = {inflater, viewGroup};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
        }
        // Inflated without a parent, so the layout_ attributes on the layout's root are not turned
        // into layout params here.
        View inflate = inflater.inflate(R.layout.wm_restaurant_goods_detail_poi_service_detail, null);
        this.confirmText = (TextView) inflate.findViewById(R.id.tv_confirm);
        this.serviceList = (ListView) inflate.findViewById(R.id.lv_poi_services);
        // The adapter starts with an empty list, so the ListView shows no rows until entries are
        // added to services.
        this.adapter = new PoiServiceAdapter(getContext());
        this.serviceList.setAdapter(this.adapter);
        this.confirmText.setOnClickListener(this);
        return inflate;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        // The null check lets the block work without a listener; the tapped view is passed on
        // unchanged.
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    /**
     * ListView adapter over a mutable list of service items. getCount and getItem read straight
     * from services, so the position i in getView is also the index into that list.
     */
    public final class PoiServiceAdapter extends BaseAdapter {
        public ChangeQuickRedirect patchRedirect;
        private Context context;
        /**
         * Public so callers can fill or replace it; the constructor's normal path starts it as an
         * empty ArrayList.
         */
        public List<PoiService.PoiServiceItem> services;

        /**
         * Caches a row's child views so that recycled rows skip the findViewById lookups.
         */
        public final class ViewHolder {
            public ChangeQuickRedirect patchRedirect;
            View itemView;
            ImageView iconView;
            TextView titleText;
            TextView descText;

            public ViewHolder(View view) {
                Object[] args = {PoiServiceAdapter.this, view};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
                    return;
                }
                this.itemView = view;
                this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                this.titleText = (TextView) view.findViewById(R.id.tv_name);
                this.descText = (TextView) view.findViewById(R.id.tv_desc);
            }
        }

        public PoiServiceAdapter(Context context) {
            Object[] args = {PoiServiceDetailBlock.this, context};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
                return;
            }
            this.services = new ArrayList<>();
            this.context = context;
        }

        @Override
        public final int getCount() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "")).intValue();
            }
            return this.services.size();
        }

        @Override
        public final Object getItem(int i) {
            Object[] args = {i};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            }
            // Positions outside services throw IndexOutOfBoundsException, as ArrayList.get does.
            return this.services.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // Ids are just positions, so an id follows the row slot rather than the item if
            // services is reordered.
            return (long) i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] args = {i, view, viewGroup};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            }
            ViewHolder viewHolder;
            // With no recycled row, a new one is inflated with attachToRoot false so the ListView
            // can add it itself, and its holder is stored in the tag for later reuse.
            if (view == null) {
                view = LayoutInflater.from(this.context)
                        .inflate(R.layout.wm_restaurant_goods_detail_poi_service_detail_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                // A recycled row still carries the holder that was stored when it was first
                // inflated.
                viewHolder = (ViewHolder) view.getTag();
            }
            PoiService.PoiServiceItem item = this.services.get(i);
            Object[] bindArgs = {item, i};
            // The holder has its own PatchProxy check for binding; when a redirect is supported,
            // all of the default binding below is skipped.
            if (PatchProxy.isSupport(bindArgs, viewHolder, viewHolder.patchRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(bindArgs, viewHolder, viewHolder.patchRedirect, false, "");
            } else if (item == null) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                // Visibility is reset to VISIBLE here because a recycled row may have been hidden
                // earlier for a null entry.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(item.name);
                viewHolder.descText.setText(item.desc);
                // The icon loads asynchronously, showing the placeholder drawable until it is done
                // and the error drawable if loading fails.
                ImageLoadRequest request = ImageLoaderFactory.create();
                request.url = item.iconUrl;
                request.scaleType = 1;
                request.quality = ImageQualityUtil.getQuality(1);
                request.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                request.errorResId = R.drawable.wm_common_poi_error;
                request.into(viewHolder.iconView);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
                // The first row gets a 23dp top margin and every later row gets 30dp. Both
                // branches set the margin on each bind because rows are recycled: a view first
                // used at position 3 (30dp) and later reused at position 0 is set back to 23dp.
                if (layoutParams != null) {
                    if (i == 0) {
                        layoutParams.setMargins(layoutParams.leftMargin, DisplayUtils.dpToPx(context, 23.0f),
                                                layoutParams.rightMargin,
                                                layoutParams.bottomMargin);
                    } else {
                        layoutParams.setMargins(layoutParams.leftMargin, DisplayUtils.dpToPx(context, 30.0f),
                                                layoutParams.rightMargin,
                                                layoutParams.bottomMargin);
                    }
                    // The params are set again so the view relayouts with the new margin.
                    viewHolder.iconView.setLayoutParams(layoutParams);
                }
                // The title follows the same 23dp/30dp rule as the icon, so both keep the same top
                // offset in every row.
                RelativeLayout.LayoutParams layoutParams2 =
                        (RelativeLayout.LayoutParams) viewHolder.titleText.getLayoutParams();
                if (layoutParams2 != null) {
                    if (i == 0) {
                        layoutParams2.setMargins(layoutParams2.leftMargin, DisplayUtils.dpToPx(context, 23.0f),
                                                 layoutParams2.rightMargin,
                                                 layoutParams2.bottomMargin);
                    } else {
                        layoutParams2.setMargins(layoutParams2.leftMargin, DisplayUtils.dpToPx(context, 30.0f),
                                                 layoutParams2.rightMargin,
                                                 layoutParams2.bottomMargin);
                    }
                    viewHolder.titleText.setLayoutParams(layoutParams2);
                }
            }
            return view;
        }
    }
}
