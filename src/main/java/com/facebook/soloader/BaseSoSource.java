package com.facebook.soloader;

import android.os.StrictMode;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * A source of native libraries, the app's own copy of the SoSource that SoLoader serves.
 */
public abstract class BaseSoSource {
  @Override
  public String toString() {
    return getClass().getName();
  }

  protected void prepare(int flags) throws IOException {}

  @Nullable
  public abstract File unpackLibrary(String soName) throws IOException;

  public abstract int loadLibrary(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy)
      throws IOException;
}
