/*
 * Handles a tab selection from TitleIndicator. It asks BubbleManager whether the selected index is
 * the tab that the bubble data points at and whether the bubble view is showing. It hides the
 * bubble only when both hold, then has the activity switch to the tab. Each step is first offered
 * to PatchProxy, so a registered patch can replace the whole handler or either check.
 */
package com.sankuai.waimai.business.page.homepage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.homepage.bubble.BubbleManager;
import com.sankuai.waimai.business.page.homepage.view.TitleIndicator;

public final class MainActivity$4 implements TitleIndicator.TabSelectListener {
    /**
     * Static hook passed to every PatchProxy call in this class, so all instances share it.
     */
    public static ChangeQuickRedirect changeRedirect;
    public final MainActivity activity;

    public MainActivity$4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.sankuai.waimai.business.page.homepage.view.TitleIndicator.TabSelectListener
    public final void onTabSelected(int i) {
        // Starts true; each failing check below clears it, so the bubble is hidden only if every
        // check passes.
        boolean hideBubble = true;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When a patch takes this call, the patch does all the work, including the tab switch, and
        // the method returns at once.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b2af85e80498bd4ac2e24db3445d9a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b2af85e80498bd4ac2e24db3445d9a9");
            return;
        }
        // Hide the bubble only when the selected tab is the one it points at and it is showing
        BubbleManager bubbleManager = BubbleManager.getInstance();
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect managerRedirect = BubbleManager.changeRedirect;
        if (PatchProxy.isSupport(objArr2, bubbleManager, managerRedirect, false, "80d20cac49a3976e0414d744f3367388", 4611686018427387904L)) {
            // A patched result decides alone, replacing both the tab match and the showing test
            // below.
            hideBubble = (Boolean) PatchProxy.accessDispatch(objArr2, bubbleManager, managerRedirect, false, "80d20cac49a3976e0414d744f3367388");
        } else if (bubbleManager.bubbleData != null && i == bubbleManager.indexOfTab(bubbleManager.bubbleData.tabId)) {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect showingRedirect = BubbleManager.changeRedirect;
            boolean showing;
            if (PatchProxy.isSupport(objArr3, bubbleManager, showingRedirect, false, "b9b863031fce1ef923a05a5f09a7219d", 4611686018427387904L)) {
                showing = ((Boolean) PatchProxy.accessDispatch(objArr3, bubbleManager, showingRedirect, false, "b9b863031fce1ef923a05a5f09a7219d")).booleanValue();
            } else {
                // A null bubble view counts as not showing.
                showing = bubbleManager.bubbleView != null && bubbleManager.bubbleView.isShowing();
            }
            if (!showing) {
                hideBubble = false;
            }
        } else {
            hideBubble = false;
        }
        if (hideBubble) {
            BubbleManager.getInstance().hideBubble();
        }
        // Runs whether or not the bubble was hidden.
        this.activity.switchTab(i);
    }
}
