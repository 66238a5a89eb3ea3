package com.meituan.android.common.dfingerprint.interfaces;

import java.util.Map;

/**
 * The app's own checks of the running environment, added to the collected fingerprint.
 */
public interface IAdditionalEnvCheck {

    Map<String, String> check();
}
