/*
 * Hosts the password retrieval flow. start launches it with a phone number and country code as
 * extras, and onCreate reads them back and sets up the toolbar and a navigation controller. On
 * first creation it navigates to the InputAccount step with those values as arguments.
 * StepListener is registered with the controller; after every navigation it retitles the toolbar
 * and binds the back button, which calls back into StepListener.onBackClick. Each method first
 * offers the call to a Robust patch via changeQuickRedirect and returns early if the patch handles
 * it.
 */
package com.meituan.passport.mtui.retrieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.meituan.passport.mtui.args.RetrieveArgumentsBuilder;
import com.meituan.passport.mtui.widget.PassportToolbar;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.library.Navigation;
import com.sankuai.meituan.library.NavigationController;
import com.sankuai.meituan.library.common.NavigationDestination;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class RetrievePassportActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the launching intent in initData and used only once, when the first step's
     * arguments are built.
     */
    private String phoneNumber;
    private String countryCode;
    /**
     * Assigned in initView and shared with StepListener, which retitles it on every navigation.
     */
    private PassportToolbar toolbar;

    public RetrievePassportActivity() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "21f4447d39b00fce4181fcf79514fb18", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "21f4447d39b00fce4181fcf79514fb18");
            return;
        }
        // Created here so that it exists before initView registers it with the navigation
        // controller.
        this.stepListener = new StepListener();
    }

    /**
     * Entry point for callers. Any context works, since the method only builds the intent and
     * starts the activity.
     */
    public static void start(Context context, final String phoneNumber, final String countryCode) {
        Object[] objects = {context, phoneNumber, countryCode};
        ChangeQuickRedirect changeQuickRedirect = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "3ea4fe62d1b3bcee61c3d2abfa1ce099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "3ea4fe62d1b3bcee61c3d2abfa1ce099");
            return;
        }
        // The extra keys below must match the ones initData reads back.
        Intent intent = new Intent(context, RetrievePassportActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Object[] objects = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f926a57c3e1a11163b4ecbcc0c77fcdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f926a57c3e1a11163b4ecbcc0c77fcdf");
            return;
        }
        super.onCreate(savedInstanceState);
        // Set before initView calls setContentView, so the layout is inflated with this theme.
        this.setTheme(R.style.LoginTheme);
        // initData must run first, because initView copies phoneNumber and countryCode into the
        // first step's arguments.
        this.initData(savedInstanceState);
        this.initView(savedInstanceState);
    }
    
    private void initData(final Bundle savedInstanceState) {
        final Object[] array = {savedInstanceState};
        final ChangeQuickRedirect changeQuickRedirect = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "b89628c4d633dda89ff35abcf69977a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "b89628c4d633dda89ff35abcf69977a7");
            return;
        }
        // Without an intent both fields stay null, and they are copied into the builder as null.
        if (this.getIntent() != null) {
            this.phoneNumber = BundleUtils.getString(this.getIntent(), "phoneNumber");
            this.countryCode = BundleUtils.getString(this.getIntent(), "countryCode");
        }
    }
    
    private void initView(final Bundle savedInstanceState) {
        Object[] array = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "3a4a6ebefd1289d466ef693f18d9d416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "3a4a6ebefd1289d466ef693f18d9d416");
            return;
        }
        this.setContentView(R.layout.passport_activity_retrieve);
        final Object[] array2 = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect2 = RetrievePassportActivity.changeQuickRedirect;
        // If a patch replaces the toolbar setup, execution still goes on to the navigation setup
        // below instead of returning.
        if (PatchProxy.isSupport(array2, this, changeQuickRedirect2, false, "ec22351dce217350eb3399567ad120f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array2, this, changeQuickRedirect2, false, "ec22351dce217350eb3399567ad120f4");
        }
        else {
            this.toolbar = (PassportToolbar)this.findViewById(R.id.toolbar);
            this.setSupportActionBar(this.toolbar);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Registered before the saved-state check, so the listener is attached on every creation,
        // recreation included.
        Navigation.findController(this.findViewById(R.id.fragment_container)).addOnNavigatedListener(this.stepListener);
        // On recreation the initial navigation is skipped, so only a fresh start navigates to
        // InputAccount.
        if (savedInstanceState != null) {
            return;
        }
        final Object[] array3 = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect3 = RetrievePassportActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(array3, this, changeQuickRedirect3, false, "b331a195aef7fc53e81c8ed5dcf654d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array3, this, changeQuickRedirect3, false, "b331a195aef7fc53e81c8ed5dcf654d6");
            return;
        }
        // Example: start(context, number, code) ends up here with both values copied into the
        // builder, and the builder's Bundle becomes the InputAccount step's arguments.
        final RetrieveArgumentsBuilder builder = new RetrieveArgumentsBuilder();
        builder.phoneNumber = this.phoneNumber;
        builder.countryCode = this.countryCode;
        final Bundle arguments = builder.build();
        // The fragment_container view is looked up again to reach the same controller the listener
        // was added to.
        Navigation.findController(this.findViewById(R.id.fragment_container)).navigate(RetrieveStep.InputAccount.destination, arguments);
    }
    
    /**
     * Holds the StepListener built in the constructor, typed as the controller's listener
     * interface.
     */
    private NavigationController.OnNavigatedListener stepListener;

    // Updates the toolbar whenever another retrieve step is shown.
    final class StepListener implements NavigationController.OnNavigatedListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public final void onNavigated(@NonNull final NavigationController controller, @NonNull final NavigationDestination destination) {
            Object[] objects = {controller, destination};
            ChangeQuickRedirect changeQuickRedirect = StepListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "e6d3b67067145698b6ee1c4290937eb7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "e6d3b67067145698b6ee1c4290937eb7");
                return;
            }
            final RetrieveStep fromName;
            // Maps the destination name to a RetrieveStep. InputAccount and CheckSecurity share
            // the login-password title, InputNewPassword gets the reset title, and any other step
            // keeps the title the toolbar already had.
            switch (fromName = RetrieveStep.fromName(destination.getName().toString())) {
                case InputAccount:
                case CheckSecurity: {
                    toolbar.setTitle(R.string.passport_retrieve_login_password);
                    break;
                }
                case InputNewPassword: {
                    toolbar.setTitle(R.string.passport_retrieve_checksecurity_toreset);
                    break;
                }
            }
            // Rebound on every navigation with a fresh BackClickListener that wraps this same
            // listener, so a back tap reaches onBackClick.
            toolbar.setBackButton(R.drawable.passport_actionbar_back, BackClickListener.create(this));
            // Tints the back icon with a colour that FragmentUtils derives from this activity.
            toolbar.setBackImageColor(FragmentUtils.getThemeColor(RetrievePassportActivity.this));
            toolbar.setContainerBackground(R.color.passport_actionbar_bg);
        }

        /**
         * Called from BackClickListener.onClick with the tapped view, which this method does not
         * use.
         */
        void onBackClick(final View view) {
            Object[] objects = {view};
            ChangeQuickRedirect changeQuickRedirect = StepListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "839628a4dd8fda5a884814550ce1d171", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "839628a4dd8fda5a884814550ce1d171");
                return;
            }
            // Uses the activity's own back handling, so the toolbar button behaves like the system
            // back key.
            RetrievePassportActivity.this.onBackPressed();
        }
    }
}
