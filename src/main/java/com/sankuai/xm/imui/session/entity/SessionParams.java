package com.sankuai.xm.imui.session.entity;

import java.io.Serializable;

/**
 * How a chat opens: with its history loaded (the default) or empty.
 */
public class SessionParams implements Serializable {
    public boolean loadHistory = true;
}
