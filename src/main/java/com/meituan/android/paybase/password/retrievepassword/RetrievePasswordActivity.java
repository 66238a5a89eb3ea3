package com.meituan.android.paybase.password.retrievepassword;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.android.payaccount.verifysms.VerifySMSActivity;

/**
 * Finding the pay password back: the SMS code sent to the user's phone is checked, then a new
 * password is set. The scene says which page asked (it goes with the requests).
 */
public class RetrievePasswordActivity extends VerifySMSActivity {

    private static Intent intent(Activity activity, int scene) {
        return new Intent(activity, RetrievePasswordActivity.class).putExtra("scene", scene);
    }

    public static void start(Activity activity, int scene) {
        if (activity != null) {
            activity.startActivity(intent(activity, scene));
        }
    }

    public static void start(Fragment fragment, int scene, int requestCode) {
        if (fragment.getActivity() != null) {
            fragment.startActivityForResult(intent(fragment.getActivity(), scene), requestCode);
        }
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RetrievePasswordActivity.class), requestCode);
    }
}
