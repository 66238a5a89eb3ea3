package com.sankuai.waimai.platform.capacity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    static final class Recorder implements PermissionCallback {
        final List<String> events = new ArrayList<>();

        public void onGranted(@NonNull List<String> permissions) {
            events.add("askable" + permissions);
        }

        public void onDenied(@NonNull List<String> permissions) {
            events.add("forbidden" + permissions);
        }

        public void onPermissionsResult(List<String> granted, List<String> denied, List<String> forbidden) {
            events.add("result" + granted + denied + forbidden);
        }

        public void onCancel() {
            events.add("cancel");
        }

        public void showRationale(Dialog dialog) {
            events.add("rationale");
        }

        public void onComplete(boolean allGranted) {
            events.add("complete " + allGranted);
        }
    }

    @Test
    public void rationaleDialogThenRequestThenResultReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        Recorder recorder = new Recorder();

        PermissionHelper.requestPermissionsWithRationale(activity, 7, "to find shops near you", new String[]{LOCATION}, recorder);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.wm_permission_dialog_title),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("to find shops near you", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("[rationale]", recorder.events.toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(LOCATION, request.requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        PermissionHelper.onPermissionsResult(7, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED}, activity);
        assertEquals("result[" + LOCATION + "][][]", recorder.events.get(recorder.events.size() - 1));

        // each request code is answered once
        int before = recorder.events.size();
        PermissionHelper.onPermissionsResult(7, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED}, activity);
        assertEquals(before, recorder.events.size());
    }

    @Test
    public void deniedPermissionsAreSplitIntoAskableAndForbidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String camera = Manifest.permission.CAMERA;
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        Recorder recorder = new Recorder();

        PermissionHelper.requestPermissions2(activity, new String[]{LOCATION, camera}, 9, recorder);
        PermissionHelper.onPermissionsResult(9, new String[]{LOCATION, camera},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}, activity);

        assertEquals("[askable[" + camera + "], forbidden[" + LOCATION + "], result[][" + camera + "][" + LOCATION + "]]",
                recorder.events.toString());
    }

    @Test
    public void grantedPermissionsCompleteAtOnceWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        Recorder recorder = new Recorder();

        PermissionHelper.requestPermissionsWithRationale(activity, 3, "why", new String[]{LOCATION}, recorder);

        assertEquals("[complete true, result[" + LOCATION + "][][]]", recorder.events.toString());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }
}
