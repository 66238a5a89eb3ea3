package com.meituan.android.common.locate.provider;

/**
 * One cell tower the phone hears: GSM-family cells ("gsm": GSM, WCDMA, LTE) by area and cell id,
 * CDMA cells ("cdma") by system, network and base station id; with its operator and signal.
 */
public class CellInfo {

    public String radio_type;
    public int mcc;
    public int mnc;
    public long lac;
    public long cid;
    public long sid;
    public long nid;
    public long bid;
    public int rss;
}
