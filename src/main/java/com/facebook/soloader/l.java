package com.facebook.soloader;

import android.os.StrictMode;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public abstract class l {
  @Override
  public String toString() {
    return getClass().getName();
  }

  protected void a(int flags) throws IOException {}

  @Nullable
  public abstract File b(String soName) throws IOException;

  public abstract int a(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy)
      throws IOException;
}
