package com.meituan.android.common.dfingerprint.interfaces;

/**
 * A device fingerprint: its data, and getting or uploading its id.
 */
public interface IDFP {

    String getDfpData();

    boolean getDfpID(boolean force);

    boolean dfpUpload(boolean force);
}
