/*
 * Supplies an Android Bundle on request through its single getter.
 */
package com.meituan.android.dynamiclayout.controller;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
