/*
 * Plain tag type that inherits everything from TextAttributes unchanged.
 */
package com.meituan.android.dynamiclayout.viewmodel;

public final class PlainTag extends TextAttributes {
}
