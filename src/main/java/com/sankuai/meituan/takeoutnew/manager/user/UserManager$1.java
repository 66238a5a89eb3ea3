package com.sankuai.meituan.takeoutnew.manager.user;

/**
 * The account slot's strategy.
 */
public final class UserManager$1 {
}
