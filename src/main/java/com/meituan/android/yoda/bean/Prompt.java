package com.meituan.android.yoda.bean;

/**
 * What a completion step asks the user for: the field's name and the message shown with it.
 */
public class Prompt {
    public String name;
    public String message;
    /** A payment to find in the user's bills: its channel, time and number, and the groups left. */
    public String paytype;
    public String paydate;
    public String payno;
    public int remaincount;
}
