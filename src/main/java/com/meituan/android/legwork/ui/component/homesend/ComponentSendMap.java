package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.bean.preview.RiderIconBean;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * desc:寄件地图，the send home's map area; its content is the map cell (SendMapComponent).
 */
public class ComponentSendMap extends BaseCellView<ComponentSendMapInterface> {

    public ComponentSendMap(Context context) {
        super(context);
    }

    public ComponentSendMap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ComponentSendMapInterface getCell() {
        return new SendMapComponent();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.NEARBY_RIDER_BUSINESS_TYPE_1;
    }

    public void onCreate(Bundle savedInstanceState) {
        cell.onCreate(savedInstanceState);
    }

    public void onResume() {
        cell.onResume();
    }

    public void onPause() {
        cell.onPause();
    }

    public void onDestroy() {
        cell.onDestroy();
    }

    public void onSaveInstanceState(Bundle bundle) {
        cell.onSaveInstanceState(bundle);
    }

    public void setMapListener(ComponentSendMapInterface.MapListener listener) {
        cell.setMapListener(listener);
    }

    /**
     * The camera fits the pins within this part of the map.
     */
    public void updateMapArea(Rect rect) {
        cell.setCameraArea(rect);
    }

    /**
     * The home button sits at the bottom of the part of the map that shows.
     */
    public void updateVisibleArea(Rect rect) {
        cell.updateHomeButton(rect);
    }

    /**
     * A visible fetch point is the pin in the map's centre that follows the map.
     */
    public void setFetchPoint(ComponentSendMapInterface.MapPoint fetchPoint) {
        if (fetchPoint != null) {
            fetchPoint.movable = fetchPoint.visible;
        }
        cell.setSender(fetchPoint);
    }

    public void setFetchTip(String tip) {
        cell.setSenderTitle(tip);
    }

    /**
     * 1 appears, 2 falls, 3 loads, anything else stops the pin's animation.
     */
    public void setMoveState(int moveState) {
        cell.startAnimation(moveState);
    }

    public void setRiderPoints(List<LatLng> riders, RiderIconBean riderIcon) {
        cell.updateRiders(riders, riderIcon);
    }

    public void setRecipientPoint(ComponentSendMapInterface.MapPoint recipientPoint) {
        cell.setRecipient(recipientPoint);
    }

    public void setRecipientTip(String tip) {
        cell.setRecipientTitle(tip);
    }

    /**
     * Fits the camera to the pins within the part of the map that shows now.
     */
    public void refreshCamera() {
        Rect rect = new Rect();
        if (getLocalVisibleRect(rect)) {
            cell.setCameraArea(rect);
        }
    }
}
