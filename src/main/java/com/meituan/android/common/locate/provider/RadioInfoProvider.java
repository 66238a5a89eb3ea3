package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell towers the phone hears, through the TelephonyManager, and how they go into a locate
 * request ("cell_towers", the serving cell first).
 */
public class RadioInfoProvider {

    private final TelephonyManager telephonyManager;
    private volatile long cgiAge;

    public RadioInfoProvider(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The towers heard now; the time they were read is the cgi age. */
    public List<CellInfo> getCellInfos() {
        List<CellInfo> cells = readCells(telephonyManager);
        if (!cells.isEmpty()) {
            cgiAge = SystemClock.elapsedRealtime();
        }
        return cells;
    }

    /** Elapsed realtime (ms) at which towers were last heard. */
    public long getCgiAge() {
        return cgiAge;
    }

    public boolean hasRadioInfo(List<CellInfo> cells) {
        return cells != null && !cells.isEmpty();
    }

    /** Country and network code of the operator, or null when there is none. */
    public String[] getMccMnc() {
        String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
        if (operator == null || operator.length() < 5) {
            return null;
        }
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    public void addCellInfoForLocate(JSONObject holder, List<CellInfo> cells, int[] validCount) throws JSONException {
        int count = putCells(holder, "cell_towers", cells);
        if (count > 0) {
            holder.put("radio_type", cells.get(0).radio_type);
        }
        validCount[0] += count;
    }

    static List<CellInfo> readCells(TelephonyManager manager) {
        List<CellInfo> cells = new ArrayList<>();
        List<android.telephony.CellInfo> all = null;
        try {
            all = manager == null ? null : manager.getAllCellInfo();
        } catch (SecurityException e) {
            all = null;
        }
        if (all == null) {
            return cells;
        }
        for (android.telephony.CellInfo info : all) {
            CellInfo cell = new CellInfo();
            cell.radio_type = "gsm";
            if (info instanceof CellInfoGsm) {
                CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
                cell.lac = id.getLac();
                cell.cid = id.getCid();
                cell.rss = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
            } else if (info instanceof CellInfoWcdma) {
                CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
                cell.lac = id.getLac();
                cell.cid = id.getCid();
                cell.rss = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
            } else if (info instanceof CellInfoLte) {
                CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
                cell.lac = id.getTac();
                cell.cid = id.getCi();
                cell.rss = ((CellInfoLte) info).getCellSignalStrength().getDbm();
            } else if (info instanceof CellInfoCdma) {
                CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
                cell.radio_type = "cdma";
                cell.sid = id.getSystemId();
                cell.nid = id.getNetworkId();
                cell.bid = id.getBasestationId();
                cell.rss = ((CellInfoCdma) info).getCellSignalStrength().getDbm();
            } else {
                continue;
            }
            boolean valid = "cdma".equals(cell.radio_type) ? cell.bid > 0 && cell.bid != Integer.MAX_VALUE
                    : cell.cid > 0 && cell.cid != Integer.MAX_VALUE;
            if (!valid) {
                continue;
            }
            if (info.isRegistered()) {
                cells.add(0, cell);
            } else {
                cells.add(cell);
            }
        }
        return cells;
    }

    /** Puts the towers under the key; the number put. */
    static int putCells(JSONObject holder, String key, List<CellInfo> cells) throws JSONException {
        if (cells == null || cells.isEmpty()) {
            return 0;
        }
        JSONArray towers = new JSONArray();
        for (CellInfo cell : cells) {
            JSONObject tower = new JSONObject();
            tower.put("radio_type", cell.radio_type);
            if ("cdma".equals(cell.radio_type)) {
                tower.put("sid", cell.sid);
                tower.put("nid", cell.nid);
                tower.put("bid", cell.bid);
            } else {
                tower.put("mcc", cell.mcc);
                tower.put("mnc", cell.mnc);
                tower.put("lac", cell.lac);
                tower.put("cid", cell.cid);
            }
            tower.put("rss", cell.rss);
            towers.put(tower);
        }
        holder.put(key, towers);
        return cells.size();
    }
}
