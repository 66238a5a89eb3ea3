/*
 * Shows a modal loading dialog whose logo turns in 40-degree steps. onCreate inflates the layout
 * and builds an endlessly repeating ValueAnimator, show starts it, and dismiss cancels it. Each
 * frame reaches updateRotation through SpinnerUpdateListener. Every method first asks PatchProxy
 * whether a replacement is registered; if one is, the call goes to it and the method's own body is
 * skipped.
 */
package com.sankuai.ehcore.module.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.meituan.flashbuy.R;

public class EHProgressDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate, so it is null until the dialog has been created; show and dismiss check
     * for that.
     */
    private ValueAnimator progressAnimator;

    public EHProgressDialog (Context context) {
        super(context, R.style.eh_progress_dialog);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5696a3d4d93584c6dac3c46dabb8fbe8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5696a3d4d93584c6dac3c46dabb8fbe8");
            return;
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d0e19254644785c7023bb2ef2e048101", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d0e19254644785c7023bb2ef2e048101");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eh_progress_dialog);

        findViewById(R.id.progress_chry_loading).setVisibility(View.VISIBLE);
        final View iv = findViewById(R.id.progress_chry_loading_logo);

        // Values 0 to 9 become 0 to 360 degrees in updateRotation, and 360 matches 0, so one 450
        // ms cycle makes one full turn in nine visible steps.
        progressAnimator = ValueAnimator.ofInt(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        progressAnimator.addUpdateListener(SpinnerUpdateListener.create(iv));
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setDuration(450L);

        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    public static void updateRotation (final View view, final ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{view, animation}, null, changeQuickRedirect, true, "ed1b40e3cfeb138826cbc27b3e2807b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, animation}, null, changeQuickRedirect, true, "ed1b40e3cfeb138826cbc27b3e2807b1");
            return;
        }
        // Example: an animated value of 3 gives 120 degrees. The Integer cast depends on the
        // animator having been built with ofInt.
        view.setRotation(((Integer) animation.getAnimatedValue()).intValue() * 40);
    }

    @Override
    public void dismiss () {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cb7e7dad6367e2711fbc4974044f2132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "cb7e7dad6367e2711fbc4974044f2132");
            return;
        }
        // A failure inside super.dismiss is only logged, so the animator below is still cancelled
        // and its infinite repeat stops.
        try {
            super.dismiss();
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
        }
        if (progressAnimator != null) progressAnimator.cancel();
    }

    @Override
    public void show () {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a10e517333bae912586b9138438a2b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a10e517333bae912586b9138438a2b74");
            return;
        }
        // A BadTokenException, thrown when the window cannot be added, is swallowed so the caller
        // does not crash; the animator is still started if it exists.
        try {
            super.show();
        } catch (WindowManager.BadTokenException ignore) {
        }
        if (progressAnimator != null) progressAnimator.start();
    }

}
