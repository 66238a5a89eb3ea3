/*
 * Shows a bottom-anchored dialog of recommended packages for a given store, item, group and rank
 * list. showPackageDialog writes those ids into the arguments and shows a new fragment only when
 * none with the same tag is already added; createPresenter supplies a RecommendPackageDialog for
 * it. The constructor derives the window height from the screen width, and onActivityCreated uses
 * it to pin the window to the bottom and to watch touches near its top. That touch listener and
 * the back-key listener set in onCreateView both call JudasTracker.sendTrack and return false so
 * default handling continues, and onDismiss removes both before calling super.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.cube.core.CubePresenter;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.BaseCubeDialogFragment;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public class PackageDialogFragment extends BaseCubeDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in createPresenter and kept for the fragment's lifetime.
     */
    private RecommendPackageDialog presenter;

    /**
     * Pixels, 90% of screen width with integer math: width 1080 gives 9720 / 10 = 972, width 1085
     * gives 9765 / 10 = 976.
     */
    private int dialogHeight;
    /**
     * The rest of the screen width: 1080 - 972 = 108. The touch listener compares event Y with
     * this value.
     */
    private int topOffset;

    public PackageDialogFragment() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5885b881eb68cb2cbc7a0a0508a2afef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5885b881eb68cb2cbc7a0a0508a2afef");
            return;
        }
        // Read from the application context because the fragment is not yet attached to an
        // activity while its constructor runs.
        int screenWidth = DisplayUtils.getScreenWidth(AppContextHolder.context);
        dialogHeight = screenWidth * 9 / 10;
        topOffset = screenWidth - dialogHeight;
    }

    public static void showPackageDialog(@NonNull FragmentActivity activity, long wmPoiId, long skuId, long groupId, String rankListId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Long(wmPoiId),new Long(skuId), new Long(groupId),rankListId}, null, changeQuickRedirect, true, "bc4954be735ce3e7738732560e4e561f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Long(wmPoiId),new Long(skuId), new Long(groupId),rankListId}, null, changeQuickRedirect, true, "bc4954be735ce3e7738732560e4e561f");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A second call while a dialog with this tag is added does nothing; a fragment found by
        // tag but not added does not block a new one.
        if (!isFragmentExist(fragmentManager, "PackageDialogFragment")) {
            PackageDialogFragment fragment = new PackageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("wm_poi_id", wmPoiId);
            bundle.putLong("sku_id", skuId);
            // rankListId may be null; the bundle stores the null as is.
            bundle.putString("rank_list_id", rankListId);
            bundle.putLong("group_id", groupId);
            fragment.setArguments(bundle);
            fragment.show(activity.getSupportFragmentManager(), "PackageDialogFragment");
        }
    }

    private static boolean isFragmentExist(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, null, changeQuickRedirect, true, "491e7818114cd55cfddc230366ce6a86", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, null, changeQuickRedirect, true, "491e7818114cd55cfddc230366ce6a86");
        }
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // True only when a fragment has the tag and is currently added.
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cfa8d0673267dd8c3a8ec7915e86efb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cfa8d0673267dd8c3a8ec7915e86efb5");
            return;
        }
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // requestFeature must come before the dialog gets its content, which
            // super.onActivityCreated sets, so this has to run before the super call below.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "0d4cde6da6c425fc7c3e8e25f58fa153", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "0d4cde6da6c425fc7c3e8e25f58fa153");
                    }
                    // Touch above the dialog area
                    if (motionEvent.getY() < topOffset) {
                        JudasTracker.sendTrack();
                    }
                    // Returning false leaves the touch unconsumed, so the dialog's own touch and
                    // outside-tap handling still runs after tracking.
                    return false;
                }
            });
        }
        super.onActivityCreated(savedInstanceState);

        // Applied after super so these values override what the theme and super set up; the null
        // background removes the default window frame.
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = dialogHeight;
            window.setAttributes(wlp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2cd4f1ac81131248d10f387b883ca3ba", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2cd4f1ac81131248d10f387b883ca3ba");
        }
        // getDialog is null when the fragment is not shown as a dialog, and then no key listener
        // is set.
        if (null != getDialog()) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (PatchProxy.isSupport(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, "689fd0e939095cb80e188e859d2824bd", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, "689fd0e939095cb80e188e859d2824bd");
                    }
                    // Matching only ACTION_UP tracks one event per back press instead of one for
                    // the down and one for the up.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        JudasTracker.sendTrack();
                    }
                    // Returning false keeps the default back handling, so the dialog still closes.
                    return false;
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public final CubePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d1dfa28b3c46f82f81df9797b408bc9e", 4611686018427387904L)) {
            return (CubePresenter) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d1dfa28b3c46f82f81df9797b408bc9e");
        }
        this.presenter = new RecommendPackageDialog(this);
        return this.presenter;
    }

    @Override
    public final void applyStyle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "425e1800f166ce80217bbc38497860af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "425e1800f166ce80217bbc38497860af");
            return;
        }
        // Sets the no-title style with the bottom dialog theme, which the window settings in
        // onActivityCreated build on.
        setStyle(STYLE_NO_TITLE, R.style.bottom_dialog_fragment_style);
    }

    @Nullable
    @Override
    public View getView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "548648934e8651d5702877fbb137c820", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "548648934e8651d5702877fbb137c820");
        }
        // Only delegates to super, but keeps the PatchProxy entry point on this method.
        return super.getView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "393b0ff56c25bcd2d25dd799c6b21056", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "393b0ff56c25bcd2d25dd799c6b21056");
            return;
        }

        // The anonymous listeners hold a reference to this fragment; clearing them here stops the
        // dialog and decor view from keeping it once dismissed.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (getDialog() != null) {
            getDialog().setOnKeyListener(null);
        }
        if (window != null && window.getDecorView() != null) {
            window.getDecorView().setOnTouchListener(null);
        }
        // super runs last, after the listeners are removed.
        super.onDismiss(dialog);
    }

}
