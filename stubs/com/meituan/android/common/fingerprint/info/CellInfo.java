// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// CellInfo: one cell tower (country and network codes, cell and area ids, radio type).
package com.meituan.android.common.fingerprint.info;

public class CellInfo {
    private int mcc;
    private int mnc;
    private int cid;
    private int lac;
    private String radioType;

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }
}
