/*
 * View tag that uses BaseTag unchanged, plus its own PatchProxy redirect.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

public final class ViewTag extends BaseTag {
    public static ChangeQuickRedirect redirect;

    public ViewTag() {
    }
}
