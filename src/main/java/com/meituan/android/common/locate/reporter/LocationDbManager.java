package com.meituan.android.common.locate.reporter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.locator.GearsLocator;
import com.meituan.android.common.locate.provider.CellInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The network locator's cache on disk: each located request (its access points, cells and the
 * location got) under its cache key, by post id. Entries older than the cache's overdue time
 * ("cache_overdue_time", minutes) are dropped when the cache is loaded.
 */
public class LocationDbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "locate_gears.db";
    private static final String TABLE = "gears_info";

    private final Context context;

    public LocationDbManager(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, cache_key TEXT, wifi TEXT, cell TEXT, location TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The highest post id kept; 0 when none. */
    public int getCurrId() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(id) FROM " + TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void deleteExpireInfo() {
        long overdue = ConfigCenter.getConfigSharePreference(context).getLong("cache_overdue_time", 35) * 60 * 1000;
        getWritableDatabase().delete(TABLE, "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - overdue)});
    }

    /** Puts each kept entry under its key, oldest first. */
    public void getInfo(Map<String, ArrayList<GearsLocator.GearsInfo>> map) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                try {
                    GearsLocator.GearsInfo info = new GearsLocator.GearsInfo(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            toWifis(cursor.getString(cursor.getColumnIndexOrThrow("wifi"))),
                            toCells(cursor.getString(cursor.getColumnIndexOrThrow("cell"))),
                            GearsLocator.GearsInfo.MyScanResult.class);
                    info.setLocation(toLocation(new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("location")))));
                    String key = cursor.getString(cursor.getColumnIndexOrThrow("cache_key"));
                    if (!map.containsKey(key)) {
                        map.put(key, new ArrayList<GearsLocator.GearsInfo>());
                    }
                    map.get(key).add(info);
                } catch (JSONException e) {
                    continue;
                }
            }
        }
    }

    public void addInfo(GearsLocator.GearsInfo info, String key) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", info.getPostId());
            values.put("cache_key", key);
            values.put("wifi", fromWifis(info.getWifi()).toString());
            values.put("cell", fromCells(info.getCell()).toString());
            values.put("location", fromLocation(info.getLocation()).toString());
            values.put("time", info.getLocation().getTime());
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (JSONException e) {
            return;
        }
    }

    public void deleteKey(String key) {
        getWritableDatabase().delete(TABLE, "cache_key = ?", new String[]{key});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void closeDB() {
        close();
    }

    private static JSONArray fromWifis(List<GearsLocator.GearsInfo.MyScanResult> wifis) throws JSONException {
        JSONArray array = new JSONArray();
        if (wifis != null) {
            for (GearsLocator.GearsInfo.MyScanResult wifi : wifis) {
                array.put(new JSONObject().put("ssid", wifi.SSID).put("bssid", wifi.BSSID)
                        .put("capabilities", wifi.capabilities).put("level", wifi.level).put("frequency", wifi.frequency));
            }
        }
        return array;
    }

    private static List<GearsLocator.GearsInfo.MyScanResult> toWifis(String json) throws JSONException {
        List<GearsLocator.GearsInfo.MyScanResult> wifis = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            wifis.add(new GearsLocator.GearsInfo.MyScanResult(o.optString("ssid"), o.optString("bssid"),
                    o.optString("capabilities"), o.optInt("level"), o.optInt("frequency")));
        }
        return wifis;
    }

    private static JSONArray fromCells(List<CellInfo> cells) throws JSONException {
        JSONArray array = new JSONArray();
        if (cells != null) {
            for (CellInfo cell : cells) {
                array.put(new JSONObject().put("radio_type", cell.radio_type).put("mcc", cell.mcc).put("mnc", cell.mnc)
                        .put("lac", cell.lac).put("cid", cell.cid).put("sid", cell.sid).put("nid", cell.nid)
                        .put("bid", cell.bid).put("rss", cell.rss));
            }
        }
        return array;
    }

    private static List<CellInfo> toCells(String json) throws JSONException {
        List<CellInfo> cells = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            CellInfo cell = new CellInfo();
            cell.radio_type = o.optString("radio_type");
            cell.mcc = o.optInt("mcc");
            cell.mnc = o.optInt("mnc");
            cell.lac = o.optLong("lac");
            cell.cid = o.optLong("cid");
            cell.sid = o.optLong("sid");
            cell.nid = o.optLong("nid");
            cell.bid = o.optLong("bid");
            cell.rss = o.optInt("rss");
            cells.add(cell);
        }
        return cells;
    }

    /** The fix and its plain extras (strings, numbers, flags). */
    private static JSONObject fromLocation(Location location) throws JSONException {
        JSONObject extras = new JSONObject();
        Bundle bundle = location.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    extras.put(key, new JSONArray().put(value.getClass().getSimpleName()).put(value));
                }
            }
        }
        return new JSONObject().put("provider", location.getProvider()).put("lat", location.getLatitude())
                .put("lng", location.getLongitude()).put("accuracy", (double) location.getAccuracy())
                .put("time", location.getTime()).put("extras", extras);
    }

    private static Location toLocation(JSONObject o) throws JSONException {
        Location location = new Location(o.getString("provider"));
        location.setLatitude(o.getDouble("lat"));
        location.setLongitude(o.getDouble("lng"));
        location.setAccuracy((float) o.getDouble("accuracy"));
        location.setTime(o.getLong("time"));
        Bundle bundle = new Bundle();
        JSONObject extras = o.getJSONObject("extras");
        for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray typed = extras.getJSONArray(key);
            String type = typed.getString(0);
            if ("String".equals(type)) {
                bundle.putString(key, typed.getString(1));
            } else if ("Integer".equals(type)) {
                bundle.putInt(key, typed.getInt(1));
            } else if ("Long".equals(type)) {
                bundle.putLong(key, typed.getLong(1));
            } else if ("Float".equals(type)) {
                bundle.putFloat(key, (float) typed.getDouble(1));
            } else if ("Boolean".equals(type)) {
                bundle.putBoolean(key, typed.getBoolean(1));
            } else {
                bundle.putDouble(key, typed.getDouble(1));
            }
        }
        location.setExtras(bundle);
        return location;
    }
}
