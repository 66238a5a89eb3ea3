/*
 * Direct-send preference read by Gson through its field names, with a switch flag, a tip text and
 * an integer value.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class DirectSendPrefer implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared against SWITCH_OPEN (1) and SWITCH_CLOSE (0) below.
     */
    public int directSendSwitch;

    public String tips;

    public int value;

    public static final int SWITCH_OPEN = 1;
    public static final int SWITCH_CLOSE = 0;
}
