package com.meituan.android.common.locate.provider;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The trace points recorded for the trace server, oldest first, each with its id in recording
 * order.
 */
public class NaviInfo {

    /** One recorded point: the fix, its sensor readings, its source and the trace it belongs to. */
    public static class NaviGpsInfo {
        public final long id;
        public final long traceId;
        public final String type;
        public final double lat;
        public final double lng;
        public final float accuracy;
        public final float speed;
        public final float bearing;
        public final double altitude;
        public final long gpsTime;
        public final long clientTime;
        public final SensorInfoProvider.SensorDataModel sensor;

        public NaviGpsInfo(Location location, SensorInfoProvider.SensorDataModel sensor, long id, String type, long traceId) {
            this.id = id;
            this.traceId = traceId;
            this.type = type;
            this.lat = location.getLatitude();
            this.lng = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.speed = location.getSpeed();
            this.bearing = location.getBearing();
            this.altitude = location.getAltitude();
            this.gpsTime = location.getTime();
            this.clientTime = System.currentTimeMillis();
            this.sensor = sensor;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject point = new JSONObject();
            point.put("id", id);
            point.put("traceId", traceId);
            point.put("type", type);
            point.put("lat", lat);
            point.put("lng", lng);
            point.put("accuracy", accuracy);
            point.put("speed", speed);
            point.put("bearing", bearing);
            point.put("altitude", altitude);
            point.put("gpsTime", gpsTime);
            point.put("clientTime", clientTime);
            if (sensor != null) {
                point.put("accX", sensor.accX);
                point.put("accY", sensor.accY);
                point.put("accZ", sensor.accZ);
                point.put("heading", sensor.heading);
            }
            return point;
        }
    }

    public final ArrayList<NaviGpsInfo> naviGpsInfoList = new ArrayList<>();

    /** The points of the first listSize whose ids lie from nextReportId up to nextCreateId, as JSON. */
    public synchronized JSONArray getNaviInfoJson(int listSize, AtomicLong nextCreateId, AtomicLong nextReportId) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < listSize && i < naviGpsInfoList.size(); i++) {
            NaviGpsInfo info = naviGpsInfoList.get(i);
            if (info.id >= nextReportId.longValue() && info.id < nextCreateId.longValue()) {
                try {
                    array.put(info.toJson());
                } catch (JSONException e) {
                    // a point with a value JSON can't hold is left out
                }
            }
        }
        return array;
    }

    /** The points of the last count ids before nextCreateId that are still held. */
    public synchronized ArrayList<NaviGpsInfo> getNaviNodeInRanges(int count, AtomicLong nextCreateId, AtomicLong nextReportId) {
        ArrayList<NaviGpsInfo> points = new ArrayList<>();
        long from = nextCreateId.longValue() - count;
        for (NaviGpsInfo info : naviGpsInfoList) {
            if (info.id >= from && info.id < nextCreateId.longValue()) {
                points.add(info);
            }
        }
        return points;
    }
}
