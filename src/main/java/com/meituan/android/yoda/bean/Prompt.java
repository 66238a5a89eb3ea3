package com.meituan.android.yoda.bean;

/**
 * What a completion step asks the user for: the field's name and the message shown with it.
 */
public class Prompt {
    public String name;
    public String message;
}
