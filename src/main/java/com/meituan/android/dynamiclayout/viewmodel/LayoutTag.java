/*
 * Layout tag that keeps BaseTag behavior unchanged and uses only the common codes.
 */
package com.meituan.android.dynamiclayout.viewmodel;

public final class LayoutTag extends BaseTag {
}
