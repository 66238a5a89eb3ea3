package com.meituan.passport.clickaction;

/** Gives a request parameter at the time the request is sent (an input's text, a choice). */
public interface ClickAction2<T> {
    T getParam();
}
