/*
 * Serializable IM message template pairing a numeric id with its message text.
 */
package com.meituan.android.legwork.bean.im;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class IMMsgTemplate implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String msg;
}
