package com.sankuai.meituan.takeoutnew.manager.user;

/**
 * The log-in slot's strategy.
 */
public final class UserManager$2 {
}
