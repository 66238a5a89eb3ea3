package com.meituan.android.yoda.interfaces;

/** A step of a verification page that its page tells of the user's choices (a country code). */
public interface ActionListener {
}
