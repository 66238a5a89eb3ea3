/*
 * Drives the China Mobile login screen from the view side. initData builds the presenter, and
 * initViews wires both buttons and asks the presenter for the phone number, which comes back
 * through showPhoneNumber. The login button first checks READ_PHONE_STATE; once it is granted,
 * either already or through the system prompt, the presenter's startPhoneAuth runs. A permanent
 * denial instead leads to a dialog that opens this app's settings page, and returning from that
 * page runs the check again. The other button navigates to the LoginRoutes.DynamicAccount or
 * LoginRoutes.AccountPassword destination with the stored number and country code, and onDestroy
 * detaches the presenter.
 */
package com.meituan.passport.mtui.login.chinamobile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import android.text.method.LinkMovementMethod;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.mtui.util.SpannableHelper;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.library.Navigation;

public class ChinaMobileFragment extends BasePassportFragment implements View.OnClickListener, ChinaMobileContract.ChinaMobileView {
    /**
     * Redirect consulted by the PatchProxy.isSupport guards in this class; when a guard reports
     * support, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by the permission request and by the settings page started for a result, so
     * onRequestPermissionsResult and onActivityResult both pick out this screen's callbacks by
     * comparing against it.
     */
    private final int PERMISSION_REQUEST_CODE = 1000;

    /**
     * Header image from the China Mobile plugin config; stays 0 when no plugin is registered.
     */
    private int imageResId;
    private TextView phoneNumberView;
    private TextView loginButton;
    private TextView otherLoginButton;
    /**
     * Rationale flag captured just before the permission request; after a denial it is compared
     * with a fresh reading to tell a permanent denial from an ordinary one.
     */
    private boolean shouldShowRationale;

    /**
     * Set in initData and used by initViews, startAuthentication and onDestroy; initViews would
     * throw a NullPointerException here if initData had not run first.
     */
    private ChinaMobileContract.ChinaMobilePresenter presenter;

    @Override
    public final int getLayoutResId() {
        return R.layout.passport_fragment_china_mobile;
    }

    @Override
    public final void initData(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "f337b63d696c915cd8ad850e6d7398ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "f337b63d696c915cd8ad850e6d7398ed");
            return;
        }
        if (PluginManager.getInstance().getChinaMobilePlugin() != null) {
            imageResId = PluginManager.getInstance().getChinaMobilePlugin().getConfig().getImageResId();
        }
        // The fragment is passed both as the Fragment and as the view that the presenter's queued
        // tasks call back into.
        presenter = new ChinaMobileLoginPresenter(this, this);
    }

    @Override
    public final void initViews(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "62cd9ee7c022f160f83098399a829798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "62cd9ee7c022f160f83098399a829798");
            return;
        }

        // Reports the page view once the views are built.
        Analytics.reportView(this, "b_uqf59186", "c_gdkxlx2v");

        ((ImageView) view.findViewById(R.id.image)).setImageResource(imageResId);

        phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        loginButton = (TextView) view.findViewById(R.id.login);
        otherLoginButton = (TextView) view.findViewById(R.id.other_login);
        loginButton.setOnClickListener(this);
        otherLoginButton.setOnClickListener(this);

        // The terms text carries links: LinkMovementMethod makes them clickable and
        // SpannableHelper strips their underlines.
        TextView termAgreeView = (TextView) view.findViewById(R.id.passport_index_term_agree);
        termAgreeView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableHelper.removeUnderlines(termAgreeView);
        // Runs last, after phoneNumberView is found, so the number the presenter posts back has a
        // view to land in.
        presenter.loadPhoneNumber();
    }

    @Override
    public final void showPhoneNumber(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, patchRedirect, false, "453e28c72e46f6934afed4ed1dda7f83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, patchRedirect, false, "453e28c72e46f6934afed4ed1dda7f83");
            return;
        }
        // Skips the update when the views were not built yet, for example when a result arrives
        // before initViews has found the TextView.
        if (phoneNumberView != null) {
            phoneNumberView.setText(phoneNumber);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f6d5f2aeb27a246d9918ae4ca81e2323", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f6d5f2aeb27a246d9918ae4ca81e2323");
            return;
        }
        // Compares by reference against the stored buttons; clicks from any other view are
        // ignored.
        if (view == loginButton) {
            // The permission flow starts before the click is reported.
            requestPhonePermission();
            Analytics.reportClick(this, "b_978tvyjh", "c_gdkxlx2v");
        } else if (view == otherLoginButton) {
            switchToOtherLogin();
            Analytics.reportClick(this, "b_qgbcawov", "c_gdkxlx2v");
        }
    }

    // Opens the login page matching the login type, passing the stored phone number and country code
    private void switchToOtherLogin() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f15c8f26dce49e32d209425bf13b0fd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f15c8f26dce49e32d209425bf13b0fd6");
            return;
        }
        // The number and country code come from LoginHelper, not from what this screen displays,
        // and are packed into a LoginArgs bundle for the next page.
        String phoneNumber = LoginHelper.from(getActivity()).getPhoneNumber();
        String countryCode = LoginHelper.from(getActivity()).getCountryCode();
        LoginArgs loginArgs = new LoginArgs();
        loginArgs.phoneNumber = phoneNumber;
        loginArgs.countryCode = countryCode;
        Bundle bundle = loginArgs.toBundle();
        LoginHelper.LoginType loginType = LoginHelper.from(getActivity()).getLoginType(true);
        // Only the DYNAMIC and ACCOUNT login types navigate; any other type leaves the user on
        // this screen.
        switch (loginType) {
            case DYNAMIC:
                Navigation.findController(getView()).navigate(LoginRoutes.DynamicAccount.destination, bundle);
                break;
            case ACCOUNT:
                Navigation.findController(getView()).navigate(LoginRoutes.AccountPassword.destination, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e7970724aab8ddb94ddda9c719a22e01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e7970724aab8ddb94ddda9c719a22e01");
            return;
        }
        // The progress dialog goes into the child fragment manager, so it belongs to this
        // fragment.
        ProgressDialogFragment.show(getChildFragmentManager(), R.string.passport_login_loading);
    }

    private void requestPhonePermission() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3980e9b59c2caa330e0381efe3309a1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3980e9b59c2caa330e0381efe3309a1c");
            return;
        }
        // If the permission is already granted, authentication starts at once. Otherwise the
        // current rationale flag is stored and the system is asked, and the answer returns in
        // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        boolean result = (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        if (result) {
            startAuthentication();
        } else {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE);
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
    }

    private void startAuthentication() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f49505c47cbecd765905613ee957ac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f49505c47cbecd765905613ee957ac9");
            return;
        }
        // Reached only from the two places where READ_PHONE_STATE is known to be granted.
        presenter.startPhoneAuth();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, patchRedirect, false, "99a5d7215e4c361a24eb81fd5adc98ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, patchRedirect, false, "99a5d7215e4c361a24eb81fd5adc98ec");
            return;
        }
        // super runs for every request code; only this screen's code is handled below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PatchProxy.isSupport(new Object[]{grantResults}, this, patchRedirect, false, "673dc97a4e431cee09cccd0bff5f277e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{grantResults}, this, patchRedirect, false, "673dc97a4e431cee09cccd0bff5f277e");
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAuthentication();
            } else {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b563a8a0e51f758597c01a697c6509ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b563a8a0e51f758597c01a697c6509ee");
                } else {
                    // There are three cases after a denial. On a first denial the flag is false
                    // before and true after, so no dialog is shown. On a denial after an earlier
                    // one it is true before and false after, so again no dialog. When the system
                    // refuses at once because the user asked not to be prompted again, it is false
                    // before and false after, and only then does the settings dialog open.
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE);
                    // Permission denied permanently: offer to open the settings
                    if (!shouldShowRationale && !shouldShowRequestPermissionRationale) {
                        showPermissionsDialog(getActivity(), getString(R.string.group_permission_sdcard_message));
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled: its positive button opens this app's details page
     * in system settings, and its negative button only closes it. Nothing happens when activity is
     * null.
     */
    private void showPermissionsDialog(final Activity activity, final String messageRes) {
        if (PatchProxy.isSupport(new Object[]{activity, messageRes}, this, patchRedirect, false, "7a30d56b270bd400189eaa09996966ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, messageRes}, this, patchRedirect, false, "7a30d56b270bd400189eaa09996966ef");
            return;
        }
        if (null == activity) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(messageRes);
        builder.setPositiveButton(getString(R.string.group_permission_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From API 9 the details-settings action is used with a package: URI naming this
                // app. Older versions get an explicit settings component in a new task, started
                // from the activity without a result, so coming back from it does not re-run the
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    // Started for a result so that returning here repeats the permission check.
                    ChinaMobileFragment.this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                    activity.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.group_permission_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // The builder is filled even while the activity is finishing; only the show call is
        // skipped, so no window opens on a dying activity.
        if (!activity.isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "97a2d3048002179bd4e71b3db37c2d8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "97a2d3048002179bd4e71b3db37c2d8d");
            return;
        }
        // Coming back from the settings page re-runs requestPhonePermission whatever resultCode
        // is. If the user granted the permission there, authentication starts; if not, the system
        // request and its denial handling run again.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            requestPhonePermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "309e7d2e005ea3a62a88b643e8c82f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "309e7d2e005ea3a62a88b643e8c82f41");
            return;
        }
        // super.onDestroy runs first, and then presenter.detach lets the presenter drop its
        // fragment reference.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
