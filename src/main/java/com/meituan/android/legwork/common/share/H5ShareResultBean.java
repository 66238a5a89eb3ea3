/*
 * Serializable outcome of a share: success and canceled flags plus the channel shared to, which
 * stays null unless set.
 */
package com.meituan.android.legwork.common.share;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class H5ShareResultBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean canceled;
    public H5ShareChannel sharedTo;
    public boolean success;
}
