/*
 * Declares only a public static ChangeQuickRedirect hook and nothing else.
 */
package com.sankuai.waimai.store.member.bindmembercard.rootblock.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class BindCardRootModelRedirect {
    public static ChangeQuickRedirect quickRedirect;
}
