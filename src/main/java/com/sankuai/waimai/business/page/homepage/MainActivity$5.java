/*
 * Runnable that shows the BubbleManager bubble, anchored at the activity's bubbleAnchor, unless
 * the activity's popup is on screen, so the two never appear together.
 */
package com.sankuai.waimai.business.page.homepage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.homepage.bubble.BubbleManager;

public final class MainActivity$5 implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public final MainActivity activity;

    public MainActivity$5(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdfcc519e2fb20d5e671b71f021a5989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdfcc519e2fb20d5e671b71f021a5989");
            return;
        }
        // A null popup counts as not showing, so the bubble is shown. The popup is read twice,
        // once for the null test and once for isShowing.
        if (MainActivity.getPopup(this.activity) == null || !MainActivity.getPopup(this.activity).isShowing()) {
            BubbleManager.getInstance().showBubble(this.activity.bubbleAnchor);
        }
    }
}
