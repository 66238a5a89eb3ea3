package com.sankuai.waimai.store.poi.list.viewholder.newpoi;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

/**
 * One store of the nearby-store window: its name and distance, marked while it is the chosen one;
 * a tap chooses it.
 */
public class NearbyPoiViewHolder extends BaseListHolder<PoiVerticality, NearbyPoiWindow.PoiVerticalityCallback> {
    private TextView nameText;
    private TextView distanceText;

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_nearby_poi_item;
    }

    @Override
    public void initView(View itemView) {
        nameText = (TextView) itemView.findViewById(R.id.txt_nearby_poi_name);
        distanceText = (TextView) itemView.findViewById(R.id.txt_nearby_poi_distance);
    }

    @Override
    public void bindData(final PoiVerticality poi, int position) {
        if (poi == null) {
            return;
        }
        nameText.setText(poi.name);
        distanceText.setText(poi.distance);
        itemView.setSelected(callback != null && callback.getSelectedId() == poi.id);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onVerticalitySelected(poi);
                }
            }
        });
    }
}
