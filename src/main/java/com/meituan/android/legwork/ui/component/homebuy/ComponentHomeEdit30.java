/*
 * Drives a box whose hint plays a short typing animation: a cursor image blinks, then the default
 * hint appears one character at a time. init inflates the layout and builds a main-looper Handler
 * whose callback holds the animation position. startAnim feeds showEditAnim, a small state machine
 * in editAnimState. It starts the animation only after two calls have arrived, one with
 * firstScreen true and one with false, in either order. Clicking the box shows the whole hint and
 * clears pending ticks, and destroy also clears them; init must run before the other methods,
 * which use the views and handler it sets.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each method first asks PatchProxy whether changeQuickRedirect holds a replacement for it; if so
 * the call is dispatched there and the method returns without running its own body.
 */
@Keep
public class ComponentHomeEdit30 implements HomeEditComponent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "edit_default";
    /**
     * Message codes for editTextHandler: reset zeroes the callback's counters, update advances one
     * animation tick, stop drops every pending message.
     */
    private static final int MSG_RESET_EDIT_ANIM = 1;
    private static final int MSG_UPDATE_EDIT_ANIM = 2;
    private static final int MSG_STOP_EDIT_ANIM = 3;

    /**
     * Values of editAnimState besides its initial 0: GET_HINT and SHOW each record that one of the
     * two startAnim calls has arrived, PLAYED that the animation has been started.
     */
    private static final int EDIT_STATE_GET_HINT = 1;
    private static final int EDIT_STATE_SHOW = 2;
    private static final int EDIT_STATE_PLAYED = 3;

    /**
     * Timings in milliseconds: 400 between cursor blinks, 3 blink ticks, 160 between typed
     * characters, 1000 before the first tick.
     */
    private static final int EDIT_CURSOR_ANIMATION_DURATION = 400;
    private static final int EDIT_ANIMATION_CURSOR_COUNT = 3;
    private static final int EDIT_ANIMATION_DURATION = 160;
    private static final int EDIT_ANIMATION_DELAY = 1000;

    /**
     * Moved only through compareAndSet in showEditAnim, so a transition happens only if the state
     * is still the expected one.
     */
    private AtomicInteger editAnimState;
    private View mRoot;

    private Context mContext;
    private TextView mEditText;
    /**
     * Read afresh on every update tick, so a setDefaultEditText call during a run changes the
     * slices still to come.
     */
    private String defaultHint;
    private TextView mPreviewBtn;

    private Handler editTextHandler;

    public ComponentHomeEdit30() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2c51d5f790eb9061f056dd7cda4f38c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2c51d5f790eb9061f056dd7cda4f38c");
            return;
        }
        editAnimState = new AtomicInteger(0);
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "3c5af8f44ff2510ef091fe06882f4e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "3c5af8f44ff2510ef091fe06882f4e4d");
            return;
        }
        // With attachToRoot true, inflate returns the parent itself, so mRoot is parent and the
        // findViewById calls below search the whole parent.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_edit_30, parent, true);
        mContext = context;
        // Bound to the main looper so every tick runs on the UI thread, where setEditHint touches
        // the TextView; currentIndex and hintStep live only in this callback and are zeroed by the
        // reset message.
        editTextHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int currentIndex = 0;
            private int hintStep = 0;

            @Override
            public final boolean handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "deaba50806c0de526f55940b1b752f92", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "deaba50806c0de526f55940b1b752f92");
                }
                LogUtils3.log(TAG, String.format("EditHandler msg=%d currentIndex=%d currentHint=%s", msg.what, currentIndex, defaultHint));
                switch (msg.what) {
                    case MSG_RESET_EDIT_ANIM:
                        currentIndex = 0;
                        hintStep = 0;
                        break;
                    case MSG_UPDATE_EDIT_ANIM:
                        // The first three ticks blink the cursor: steps 0 and 2 show it, step 1
                        // hides it, each 400 ms apart.
                        if (hintStep < EDIT_ANIMATION_CURSOR_COUNT) {
                            if (hintStep % 2 == 0) {
                                setEditHint(true, "");
                            } else {
                                setEditHint(false, "");
                            }
                            hintStep++;
                            editTextHandler.sendEmptyMessageDelayed(MSG_UPDATE_EDIT_ANIM, EDIT_CURSOR_ANIMATION_DURATION);
                            break;
                        }
                        // Each later tick shows one more character. For hint "abc", ticks land at
                        // 1000 ms (cursor), 1400 (blank), 1800 (cursor), 2200 ("a"), 2360 ("ab")
                        // and 2520 ("abc"), and none is posted after the last character. A null or
                        // empty hint leaves the step-2 cursor showing and ends the chain.
                        currentIndex++;

                        if (!TextUtils.isEmpty(defaultHint) && currentIndex <= defaultHint.length()) {
                            setEditHint(false, defaultHint.substring(0, currentIndex));
                            if (currentIndex < defaultHint.length()) {
                                editTextHandler.sendEmptyMessageDelayed(MSG_UPDATE_EDIT_ANIM, EDIT_ANIMATION_DURATION);
                            }
                        }
                        break;
                    case MSG_STOP_EDIT_ANIM:
                        // Drops every queued message on this handler, including update ticks
                        // already scheduled.
                        editTextHandler.removeCallbacksAndMessages(null);
                        break;
                }
                // Returning false lets Handler.handleMessage run too; the plain Handler used here
                // does nothing there.
                return false;
            }
        });

        mEditText = (TextView) mRoot.findViewById(R.id.legwork_buy_editext);
        mPreviewBtn = (TextView) mRoot.findViewById(R.id.legwork_to_preview_btn);
    }

    @Override
    public void setPreviewClickListener(View.OnClickListener previewListener) {
        if (PatchProxy.isSupport(new Object[]{previewListener}, this, changeQuickRedirect, false, "7d99833c284b51acf13cc87127f5551f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{previewListener}, this, changeQuickRedirect, false, "7d99833c284b51acf13cc87127f5551f");
            return;
        }
        mPreviewBtn.setOnClickListener(previewListener);
    }

    @Override
    public void setEditClickListener(View.OnClickListener editClickListener) {
        if (PatchProxy.isSupport(new Object[]{editClickListener}, this, changeQuickRedirect, false, "59c385290a504e5f1dfc12a7a966409a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editClickListener}, this, changeQuickRedirect, false, "59c385290a504e5f1dfc12a7a966409a");
            return;
        }
        // Edit30ClickListener.wrap receives this component as well as the caller's listener, not
        // the listener alone.
        mEditText.setOnClickListener(Edit30ClickListener.wrap(this, editClickListener));
    }

    /**
     * Shows the full hint without a cursor, queues a stop that clears pending ticks, then passes
     * the click on; a null listener is skipped.
     */
    public void onEditClick(View.OnClickListener editClickListener, View view) {
        if (PatchProxy.isSupport(new Object[]{editClickListener, view}, this, changeQuickRedirect, false, "2aaaa90ccbb5436036f5cb3d08141307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editClickListener, view}, this, changeQuickRedirect, false, "2aaaa90ccbb5436036f5cb3d08141307");
            return;
        }
        setEditHint(false, defaultHint);
        editTextHandler.sendEmptyMessage(MSG_STOP_EDIT_ANIM);
        if (editClickListener != null) {
            editClickListener.onClick(view);
        }
    }

    @Override
    public String getEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfaae423afb4c0e66c3e9590818e0fcf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfaae423afb4c0e66c3e9590818e0fcf");
        }
        // Returns the typed text, not the hint that setEditHint sets.
        return mEditText.getText().toString();
    }

    @Override
    public void setDefaultEditText(String defaultEdit) {
        defaultHint = defaultEdit;
    }

    @Override
    public void setEditHint(boolean showCursor, String anim) {
        if (PatchProxy.isSupport(new Object[]{showCursor ? (byte) 1 : (byte) 0, anim}, this, changeQuickRedirect, false, "0f7ae90847c64effe2342e5ad8aa4300", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showCursor ? (byte) 1 : (byte) 0, anim}, this, changeQuickRedirect, false, "0f7ae90847c64effe2342e5ad8aa4300");
            return;
        }
        LogUtils3.log(TAG, String.format("setEditTextDefault defaultEdit:%s", anim));
        // The leading space is a placeholder: with showCursor true, an ImageSpan over index 0 to 1
        // draws the cursor image in its place; otherwise it shows as a blank before the text.
        SpannableString ss = new SpannableString(" " + anim);
        if (showCursor) {
            ss.setSpan(new ImageSpan(mContext, R.drawable.legwork_edit_cursor30, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mEditText.setHintTextColor(Color.parseColor("#919191"));
        mEditText.setHint(ss);
        mEditText.clearFocus();
    }

    @Override
    public void startAnim(boolean firstScreen) {
        if (PatchProxy.isSupport(new Object[]{firstScreen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3664811e61fdef8d55b81e57fd3a03e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{firstScreen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3664811e61fdef8d55b81e57fd3a03e5");
            return;
        }
        // The first call only records its state; the second, with the other value, starts the
        // animation.
        if (firstScreen) {
            showEditAnim(EDIT_STATE_SHOW, EDIT_STATE_GET_HINT);
        } else {
            showEditAnim(EDIT_STATE_GET_HINT, EDIT_STATE_SHOW);
        }
    }

    public void stopAnim() {
        //do nothing
    }

    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2139168980e7d34dff993137b77e0fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2139168980e7d34dff993137b77e0fe4");
            return;
        }
        editTextHandler.removeCallbacksAndMessages(null);
    }

    /**
     * addState is the state this call records and condition the state the opposite call would have
     * left; startAnim passes the two pairs as mirror images.
     */
    private void showEditAnim(int addState, int condition) {
        if (PatchProxy.isSupport(new Object[]{addState, condition}, this, changeQuickRedirect, false, "c868f2cf6435d49ebe7373457fec1723", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addState, condition}, this, changeQuickRedirect, false, "c868f2cf6435d49ebe7373457fec1723");
            return;
        }
        // Once played, any later firstScreen call is ignored.
        if (editAnimState.get() == EDIT_STATE_PLAYED && addState == EDIT_STATE_SHOW && condition == EDIT_STATE_GET_HINT) {
            return;
        }
        // First arrival: record it and wait for the opposite call.
        if (editAnimState.compareAndSet(0, addState)) {
            return;
        }
        // The opposite call already arrived: mark played, then queue the reset before the 1000 ms
        // tick so the counters are zero when the tick runs.
        if (editAnimState.compareAndSet(condition, EDIT_STATE_PLAYED)) {
            editTextHandler.sendEmptyMessage(MSG_RESET_EDIT_ANIM);
            editTextHandler.sendEmptyMessageDelayed(MSG_UPDATE_EDIT_ANIM, EDIT_ANIMATION_DELAY);
            return;
        }
        // Once played, each non-first-screen call restarts: the pending tick is removed so the old
        // chain stops, then counters reset. A repeat of the same call before the opposite one
        // arrives matches no branch and does nothing.
        if (editAnimState.get() == EDIT_STATE_PLAYED && addState == EDIT_STATE_GET_HINT && condition == EDIT_STATE_SHOW) {
            editTextHandler.removeMessages(MSG_UPDATE_EDIT_ANIM);
            editTextHandler.sendEmptyMessage(MSG_RESET_EDIT_ANIM);
            editTextHandler.sendEmptyMessageDelayed(MSG_UPDATE_EDIT_ANIM, EDIT_ANIMATION_DELAY);
            return;
        }
    }
}
