package com.meituan.android.legwork.ui.component.homesend;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.legwork.bean.preview.RiderIconBean;
import com.meituan.android.legwork.ui.abbase.Cell;
import com.meituan.android.legwork.common.location.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 寄件地图区域：the map cell of the send home, with the sender and recipient pins, the nearby
 * riders and the home button, and the map view's lifecycle.
 */
public interface ComponentSendMapInterface extends Cell {

    void onDetach();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);

    void setMapListener(MapListener listener);

    void setSender(@Nullable MapPoint sender);

    void setSenderTitle(String title);

    /**
     * Plays one of the sender pin's frame animations.
     */
    void startAnimation(int animationType);

    void setRecipient(@Nullable MapPoint recipient);

    void setRecipientTitle(String title);

    void updateRiders(List<LatLng> riders, RiderIconBean riderIcon);

    void updateHomeButton(Rect insets);

    void setCameraArea(Rect rect);

    void reset();

    /**
     * What the send home hears of the map: it moved to a new centre, or it was tapped.
     */
    interface MapListener {
        void onMapMoved(LatLng latLng);

        void onMapClick();

        /**
         * The sender follows the map's centre while it is dragged, and the home button brings it
         * back: a move of the map to it.
         */
        default void onSenderChanged(LatLng latLng) {
            if (latLng != null) {
                onMapMoved(latLng);
            }
        }

        default void onHomeClick() {
        }
    }

    /**
     * 地图上的一个地址图钉
     */
    class MapPoint {
        public LatLng latLng;
        public String title;
        public int iconRes;
        /**
         * A movable point follows the map's centre.
         */
        public boolean movable;
        public boolean selected;
        /**
         * The sender's pin in the map's centre shows while the sender follows the map.
         */
        public boolean visible = true;

        public MapPoint(LatLng latLng) {
            this.latLng = latLng;
        }

        /**
         * Coordinates come in millionths of a degree, longitude first.
         */
        public static LatLng toLatLng(int longitude, int latitude) {
            return new LatLng(latitude / 1000000.0, longitude / 1000000.0);
        }

        /**
         * No point gives 0.
         */
        public static int toIntLongitude(@Nullable LatLng latLng) {
            return latLng == null ? 0 : LocationUtils.toIntCoordinate(latLng.longitude);
        }

        public static int toIntLatitude(@Nullable LatLng latLng) {
            return latLng == null ? 0 : LocationUtils.toIntCoordinate(latLng.latitude);
        }

        public void reset() {
            latLng = new LatLng(0, 0);
            title = "";
            visible = true;
        }

        public boolean isValid() {
            return latLng != null && (latLng.latitude != 0 || latLng.longitude != 0);
        }
    }
}
