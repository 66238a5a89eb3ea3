package com.sankuai.xm.imui.controller.passport;

/**
 * The passport the chat logs in with.
 */
public interface PassportProvider {
    String getPassport();

    boolean isPassportUsable();
}
