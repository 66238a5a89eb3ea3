/*
 * Declares one accessor, getMessage, which returns a message string.
 */
package com.meituan.android.mrn.component.map;

public interface MRNMapMessageSource {
    String getMessage();
}
