package com.sankuai.waimai.platform.widget.prioritydialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityDialogManagerTest {

    @Test
    public void aShowingHigherDialogBlocksLowerOnesOfItsTagOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog high = new Dialog(activity);
        assertTrue(PriorityDialogManager.tryShow("home", high, activity, DialogPriority.HIGH));
        high.show();

        assertFalse(PriorityDialogManager.tryShow("home", new Dialog(activity), activity, DialogPriority.NORMAL));
        assertTrue(PriorityDialogManager.tryShow("order", new Dialog(activity), activity, DialogPriority.NORMAL));

        high.dismiss();
        assertTrue(PriorityDialogManager.tryShow("home", new Dialog(activity), activity, DialogPriority.LOW));
    }

    @Test
    public void aDialogTakenOffItsTagWhileStillShowingLeavesTheOthersInForce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog high = new Dialog(activity);
        assertTrue(PriorityDialogManager.tryShow("cart", high, activity, DialogPriority.HIGH));
        high.show();
        // shown twice, so its tag holds two entries for it
        Dialog twice = new Dialog(activity);
        assertTrue(PriorityDialogManager.tryShow("cart", twice, activity, DialogPriority.HIGH));
        twice.show();
        assertTrue(PriorityDialogManager.tryShow("cart", twice, activity, DialogPriority.HIGH));

        PriorityDialogManager.removeDialog("cart", twice);
        assertFalse(PriorityDialogManager.tryShow("cart", new Dialog(activity), activity, DialogPriority.NORMAL));
    }
}
