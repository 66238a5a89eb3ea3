/*
 * Serializable holder naming one share channel as a string; @Keep protects the class and its field
 * from shrinking.
 */
package com.meituan.android.legwork.common.share;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class H5ShareChannel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
}
