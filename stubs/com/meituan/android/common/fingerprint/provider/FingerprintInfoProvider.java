// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// FingerprintInfoProvider: what the app hands the library to fill a fingerprint; the app's callers call none of its members.
package com.meituan.android.common.fingerprint.provider;

public interface FingerprintInfoProvider {
}
