package com.meituan.android.common.dfingerprint;

/**
 * The app's values that go with the fingerprint.
 */
public interface DFPInfoProvider {

    String getPushToken();

    String business();

    String dpid();

    String getMagicNumber();

    String getChannel();

    String getUUID();

    String source();

    String optional();
}
