/*
 * Empty marker type; MarkerFactory hands out instances of it.
 */
package com.meituan.android.mrn.config;

public interface ConfigMarker {

}
