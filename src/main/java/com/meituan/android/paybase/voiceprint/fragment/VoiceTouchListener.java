/*
 * Routes touch events on a view to the fragment's onRecordTouch and returns its result, so the
 * fragment decides whether each event is consumed. Instances come only from the static factory,
 * and a patch can take over before the fragment sees the event.
 */
package com.meituan.android.paybase.voiceprint.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceRecordBaseFragment fragment;

    private VoiceTouchListener(final VoiceRecordBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(final VoiceRecordBaseFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a1f393a2f00016b5caeda0b127a9a39e", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "a1f393a2f00016b5caeda0b127a9a39e");
        }
        return new VoiceTouchListener(fragment);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        Object[] args = {view, motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a32db2fec514bed71c6ad4de4de4992c", 4611686018427387904L)) {
            // A patch that takes over must return a Boolean, which becomes the consumed flag for
            // this event.
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a32db2fec514bed71c6ad4de4de4992c");
        }
        // Returning true marks the event as consumed, so the view's own onTouchEvent is not run
        // for it.
        return fragment.onRecordTouch(view, motionEvent);
    }
}
