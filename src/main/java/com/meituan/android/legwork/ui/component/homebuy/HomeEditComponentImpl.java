/*
 * Renders an edit box hint as an icon followed by text, and plays a hint animation on the main
 * thread: a blinking cursor, then the default text typed out one character at a time. startAnim
 * requests go through an atomic state machine that decides when the animation starts or restarts.
 * The animation itself is a chain of delayed messages on one Handler. Clicking the edit box
 * through EditClickListener, or calling destroy, drops the queued messages. init must run before
 * any other method, since it creates the handler and looks up the views.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.util.DrawableSpan;
import com.meituan.android.legwork.utils.LogUtils3;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class HomeEditComponentImpl implements HomeEditComponent {

    private View rootView;

    /**
     * Package-private so EditClickListener can restore the full hint on click. The handler reads
     * it on every tick, so changing it mid-animation changes the text being typed.
     */
    String defaultEditText;
    private ImageView previewButton;
    private TextView editTextView;

    // 0: 初始, 1/2: 最近一次请求的状态, 3: 提示动画已开始
    private AtomicInteger animState = new AtomicInteger(0);
    private Context context;
    /**
     * Package-private so EditClickListener can send message 3 to it.
     */
    Handler handler;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_edit, parent, true);

        this.context = context;
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            // 已显示的提示文字长度
            private int currentIndex = 0;
            // 光标闪烁次数
            private int hintIndex = 0;

            @Override
            public boolean handleMessage(Message msg) {
                LogUtils3.log("edit_default", String.format("EditHandler msg=%d currentIndex=%d currentHint=%s", msg.what, currentIndex, defaultEditText));
                // Message 1 resets both counters, 2 is one animation tick, and 3 drops every
                // pending message, which halts the animation.
                switch (msg.what) {
                    case 1:
                        currentIndex = 0;
                        hintIndex = 0;
                        break;
                    case 2: {
                        // The first three ticks blink the cursor 400 ms apart: on, off, on, each
                        // with empty text after the icon.
                        if (hintIndex < 3) {
                            if (hintIndex % 2 == 0) {
                                setEditHint(true, "");
                            } else {
                                setEditHint(false, "");
                            }
                            hintIndex++;
                            handler.sendEmptyMessageDelayed(2, 400);
                            break;
                        }

                        // From the fourth tick on, each tick shows one more character, 160 ms
                        // apart. For "abc" the hints are "a", "ab", "abc", and then no further
                        // tick is sent. An empty or null default text ends the chain here.
                        currentIndex++;
                        if (TextUtils.isEmpty(defaultEditText) || currentIndex > defaultEditText.length()) {
                            break;
                        }

                        String substring = defaultEditText.substring(0, currentIndex);
                        setEditHint(false, substring);
                        if (currentIndex < defaultEditText.length()) {
                            handler.sendEmptyMessageDelayed(2, 160);
                        }
                    }
                    break;
                    case 3:
                        handler.removeCallbacksAndMessages(null);
                        break;
                }
                return false;
            }
        });

        editTextView = (TextView) rootView.findViewById(R.id.legwork_buy_editext);
        previewButton = (ImageView) rootView.findViewById(R.id.legwork_to_preview_btn);
    }

    @Override
    public void setPreviewClickListener(View.OnClickListener listener) {
        previewButton.setOnClickListener(listener);
    }

    @Override
    public void setEditClickListener(View.OnClickListener listener) {
        editTextView.setOnClickListener(EditClickListener.wrap(this, listener));
    }

    @Override
    public String getEditText() {
        return editTextView.getText().toString();
    }

    @Override
    public void setDefaultEditText(String editText) {
        defaultEditText = editText;
    }

    @Override
    public void setEditHint(boolean hasCursor, String hint) {
        LogUtils3.log("edit_default", String.format("setEditTextDefault defaultEdit:%s", hint));
        DrawableSpan drawable = new DrawableSpan(context, R.drawable.legwork_home_buy_icon);
        drawable.setOffset(25);
        // The three leading spaces are placeholders: index 0 is covered by the icon span and index
        // 2 by the cursor span, so the hint text itself starts at index 3.
        SpannableString string = new SpannableString("   " + hint);
        string.setSpan(drawable, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (hasCursor) {
            DrawableSpan cursorSpan = new DrawableSpan(context, R.drawable.legwork_custom_cursor);
            string.setSpan(cursorSpan, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        editTextView.setHintTextColor(context.getResources().getColor(R.color.legwork_text_color));
        editTextView.setHint(string);
        editTextView.clearFocus();
    }

    @Override
    public void startAnim(boolean start) {
        if (start) {
            // A start maps to state 2 expecting 1, and a stop to state 1 expecting 2, so the
            // animation begins only after both a start and a stop have been seen, in either order.
            transitionState(2, 1);
        } else {
            transitionState(1, 2);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Example: startAnim(true) moves 0 to 2 and returns; a following startAnim(false) moves 2 to 3
     * and starts the animation. Repeating the same request while in state 1 or 2 changes nothing.
     * No code moves the state out of 3.
     */
    private void transitionState(int state, int expect) {
        int current = animState.get();
        // 动画已开始时忽略再次开始的请求
        if ((current == 3) && (state == 2) && (expect == 1)) {
            return;
        }

        if (animState.compareAndSet(0, state)) {
            // 首次调用只记录状态
            return;
        }

        if (animState.compareAndSet(expect, 3)) {
            handler.sendEmptyMessage(1);
            // The counters are reset first, and the first tick follows one second later.
            handler.sendEmptyMessageDelayed(2, 1000);
            return;
        }

        // A stop request while in state 3 cancels the pending ticks and replays the animation from
        // the cursor blink.
        if ((animState.get() == 3) && (state == 1) && (expect == 2)) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }
}
