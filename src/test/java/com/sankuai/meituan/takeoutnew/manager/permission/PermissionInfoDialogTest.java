package com.sankuai.meituan.takeoutnew.manager.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionInfoDialogTest {

    @Test
    public void theExplanationStaysUntilNextIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionInfoDialog dialog = new PermissionInfoDialog();
        dialog.show(activity.getFragmentManager(), "permission");
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());

        dialog.getView().findViewById(R.id.permission_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
