/*
 * Receives the result of the camera permission request started by
 * ImageSelectActivity.requestCameraPermission. On a grant, it creates a file path and stores it on
 * the activity, then opens the camera with request code 2. The activity's onActivityResult later
 * reads that same path to find the photo. A denial shows a rationale under the same request code
 * and passes this callback along again, so a retry lands back in these methods. Never-ask-again
 * only shows a dialog, and cancelling closes the whole picker.
 */
package com.sankuai.waimai.ugc.image;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CameraLauncher;
import com.sankuai.waimai.foundation.utils.MediaFileUtils;
import com.sankuai.waimai.platform.capacity.permission.PermissionCallback;
import com.sankuai.waimai.platform.capacity.permission.PermissionDialog;

import java.util.List;

public final class ImageSelectActivity$7 extends PermissionCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final ImageSelectActivity activity;

    public ImageSelectActivity$7(ImageSelectActivity imageSelectActivity) {
        this.activity = imageSelectActivity;
    }

    @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
    public final void onPermissionGranted(boolean granted) {
        Object[] args = {Byte.valueOf(granted ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport accepts the call, each method here hands its arguments to
        // accessDispatch and skips its own body.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "97c875ca95e2844b4c8fd46953510850", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "97c875ca95e2844b4c8fd46953510850");
            return;
        }
        // 生成存放路径
        ImageSelectActivity.setCameraPhotoPath(this.activity, MediaFileUtils.getPicturePath(this.activity));
        // An empty path stops here, so no camera is opened and the picker stays as it was.
        if (TextUtils.isEmpty(ImageSelectActivity.getCameraPhotoPath(this.activity))) {
            return;
        }
        // Request code 2 equals REQUEST_CODE_TAKE_PHOTO, so the camera result reaches that branch
        // of onActivityResult, which reads the path stored just above.
        CameraLauncher.takePhoto(this.activity, MediaFileUtils.getImageUri(this.activity, ImageSelectActivity.getCameraPhotoPath(this.activity)), 2);
    }

    @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
    public final void onPermissionDenied(@NonNull List<String> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4a427ca4d629cc5996f7f23aa3f2f7ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4a427ca4d629cc5996f7f23aa3f2f7ba");
            return;
        }
        // 10002 matches the code passed to checkPermissions, and passing this callback means the
        // outcome of the rationale comes back into these same methods.
        this.activity.showPermissionRationale(10002, this.activity.getString(R.string.wm_permission_camera_deny_rationale), list.toArray(new String[list.size()]), this);
    }

    @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
    public final void onPermissionNeverAskAgain(@NonNull List<String> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b5573afba394f5489b9d6bdef745c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b5573afba394f5489b9d6bdef745c06");
        } else {
            // After a permanent refusal only an explanatory dialog appears; the camera is not
            // launched and the picker stays open.
            PermissionDialog.show(this.activity, this.activity.getString(R.string.wm_permission_camera_never_ask));
        }
    }

    @Override // com.sankuai.waimai.platform.capacity.permission.PermissionCallback
    public final void onCancel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eb0440dd7f3af5b32e439ab4c450dd0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eb0440dd7f3af5b32e439ab4c450dd0b");
        } else {
            // Cancelling the permission flow closes the entire picker, not just the camera
            // request, using the activity's finish override with its slide-out transition.
            this.activity.finish();
        }
    }
}
