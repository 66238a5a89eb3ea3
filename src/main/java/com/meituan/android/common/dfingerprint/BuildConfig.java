package com.meituan.android.common.dfingerprint;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.android.common.dfingerprint";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String DFP_VN = "1.4.0.0";
  public static final int VERSION_CODE = 1400;
  public static final String VERSION_NAME = "1.4.0.0";
  public static ChangeQuickRedirect changeQuickRedirect;
}
