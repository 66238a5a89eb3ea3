package com.meituan.android.common.dfingerprint.interfaces;

/**
 * Encrypts the fingerprint before it leaves the device; null means it could not.
 */
public interface ICypher {

    byte[] encrypt(byte[] data);
}
