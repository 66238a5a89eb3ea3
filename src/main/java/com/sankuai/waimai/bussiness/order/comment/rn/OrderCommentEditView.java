/*
 * Provides a comment-entry field for a React Native screen. The field is inflated from a layout
 * and wrapped in this FrameLayout. Each text change refreshes a character-count tip against a
 * minimum of 8 characters and a red threshold above 500, keeps the last lines scrolled into view,
 * and emits the full text to JS as an event on this view's id. An InputBoardBlock is built around
 * the same CursorEditText. It receives forwarded touch, text and cursor events through its
 * OnEditTextListener, and its board callback shows or hides the count tip. The two boolean flags
 * start true and are each cleared on first use, so each report fires at most once per instance.
 */
package com.sankuai.waimai.bussiness.order.comment.rn;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.text.CursorEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Two contexts are involved: the one passed to super must be a ReactContext, because
 * afterTextChanged casts getContext() to it to emit events, while the Activity is stored
 * separately for inflation and for InputBoardBlock.
 */
public final class OrderCommentEditView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-private and null until construction reaches it; every listener checks both this and
     * its getOnEditTextListener() before forwarding, so forwarding silently stops when either is
     * null.
     */
    InputBoardBlock inputBoardBlock;
    /**
     * Starts true and is cleared on the first focus gain, so the focus report is sent once.
     */
    private boolean focusTipPending;
    private CursorEditText editText;
    /**
     * Holds the Activity argument typed as Context; it is used for the validity check and
     * inflation, and is cast back to Activity for InputBoardBlock.
     */
    private Context activity;
    private View rootView;
    private TextView textCountTip;
    /**
     * Starts true and is cleared on the first onTextChanged, so the input report is sent once.
     */
    private boolean inputStarted;

    public OrderCommentEditView(Context context, Activity activity1) {
        super(context);
        Object[] objArr = {context, activity1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Every method here opens the same way: when PatchProxy.isSupport reports a redirect, the
        // call goes to PatchProxy.accessDispatch and the rest of the body is skipped. Here that
        // leaves every field at its default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Both flags are set before any listener exists, so the first focus and first text change
        // always see them as true.
        this.focusTipPending = true;
        this.inputStarted = true;
        this.activity = activity1;
        // Exceptions thrown during setup are caught and dropped; fields assigned before the throw
        // keep their values and the rest stay null.
        try {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                return;
            }
            // When ActivityUtils2.isInvalid reports the activity invalid, nothing is inflated, and
            // editText, textCountTip and inputBoardBlock stay null, making setHintText and
            // setFoodNameList no-ops.
            if (!ActivityUtils2.isInvalid(this.activity)) {
                // Inflated with attachToRoot false and then added explicitly, so rootView is the
                // layout's own root rather than this FrameLayout.
                this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.wm_order_comment_rn_edit, this, false);
                addView(this.rootView);
                this.editText = (CursorEditText) this.rootView.findViewById(R.id.edit_comment);
                this.textCountTip = (TextView) this.rootView.findViewById(R.id.comment_txt_count_tip);
                // The board listener only touches textCountTip, which was assigned just above, so
                // this order must hold.
                this.inputBoardBlock = new InputBoardBlock((Activity) this.activity, this.editText, new InputBoardBlock.OnInputBoardListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onInputBoardChanged(boolean z) {
                        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // When z is true and the field is empty, the tip is reset to the limit
                        // text for 8 characters; non-empty text keeps the tip set by
                        // afterTextChanged. When z is false the tip is hidden with GONE.
                        if (z) {
                            if (OrderCommentEditView.this.editText.getEditableText().length() == 0) {
                                OrderCommentEditView.this.textCountTip.setText(OrderCommentEditView.this.getResources().getString(R.string.wm_comment_edit_text_limit, new Object[]{8}));
                            }
                            OrderCommentEditView.this.textCountTip.setVisibility(View.VISIBLE);
                            return;
                        }
                        OrderCommentEditView.this.textCountTip.setVisibility(View.GONE);
                    }
                });
                this.editText.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        Object[] objArr = {view, motionEvent};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
                        }
                        // While the field has focus, the parent is asked not to intercept touches,
                        // so drags move the text instead of an enclosing scroller; ACTION_UP
                        // releases that request.
                        if (OrderCommentEditView.this.editText.isFocused()) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        if (!(OrderCommentEditView.this.inputBoardBlock == null || OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener() == null)) {
                            OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener().onTouch(view, motionEvent);
                        }
                        // Returning false leaves the event unconsumed, so the EditText's own touch
                        // handling still runs after forwarding.
                        return false;
                    }
                });
                this.editText.addTextChangedListener(new TextWatcher() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        Object[] objArr = {charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Text callbacks are forwarded to the board's listener before this view
                        // does its own work.
                        if (!(OrderCommentEditView.this.inputBoardBlock == null || OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener() == null)) {
                            OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener().beforeTextChanged(charSequence, i, i2, i3);
                        }
                    }

                    @Override
                    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        Object[] objArr = {charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (!(OrderCommentEditView.this.inputBoardBlock == null || OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener() == null)) {
                            OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener();
                        }
                        // Logged only for the first text change
                        if (OrderCommentEditView.this.inputStarted) {
                            OrderCommentEditView.this.inputStarted = false;
                            JudasLogger.event("").setId("").report();
                        }
                    }

                    @Override
                    public final void afterTextChanged(Editable editable) {
                        Object[] objArr = {editable};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (!(OrderCommentEditView.this.inputBoardBlock == null || OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener() == null)) {
                            OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener().afterTextChanged(editable);
                        }
                        // At least 8 characters are asked for; more than 500 are shown in red
                        if (editable == null || editable.length() <= 0) {
                            OrderCommentEditView.this.textCountTip.setText(OrderCommentEditView.this.getResources().getString(R.string.wm_comment_edit_text_limit, new Object[]{8}));
                        } else {
                            int length = editable.length();
                            if (length < 8) {
                                OrderCommentEditView.this.textCountTip.setText(OrderCommentEditView.this.getResources().getString(R.string.wm_comment_edit_need_text_limit, new Object[]{8 - length}));
                            } else {
                                OrderCommentEditView.this.textCountTip.setText(length + "");
                            }
                            OrderCommentEditView.this.textCountTip.setTextColor(length > 500 ? OrderCommentEditView.this.getContext().getResources().getColor(R.color.wm_order_confirm_white_red_2) : OrderCommentEditView.this.getContext().getResources().getColor(R.color.takeout_white_8));
                        }
                        // This block runs only when editText exists; it covers both the scroll and
                        // the JS event.
                        if (OrderCommentEditView.this.editText != null) {
                            int lineCount = OrderCommentEditView.this.editText.getLineCount();
                            int lineHeight = OrderCommentEditView.this.editText.getLineHeight();
                            int maxLines = OrderCommentEditView.this.editText.getMaxLines();
                            // Example: 7 lines, maxLines 5 and lineHeight 40 give scrollTo(0, 80),
                            // bringing the last five lines into view. At or below maxLines the
                            // field scrolls back to the top.
                            if (lineCount > maxLines) {
                                OrderCommentEditView.this.editText.scrollTo(0, (lineCount - maxLines) * lineHeight);
                            } else {
                                OrderCommentEditView.this.editText.scrollTo(0, 0);
                            }
                            OrderCommentEditView orderCommentEditView = OrderCommentEditView.this;
                            // A null getText() becomes an empty string, so the event always
                            // carries a string.
                            String obj = orderCommentEditView.editText.getText() == null ? "" : OrderCommentEditView.this.editText.getText().toString();
                            Object[] objArr2 = {obj};
                            ChangeQuickRedirect changeQuickRedirect2 = OrderCommentEditView.quickRedirect;
                            // This check is made against the outer view. On a redirect, only the
                            // event is skipped, because the tip and scroll updates above have
                            // already been applied.
                            if (PatchProxy.isSupport(objArr2, orderCommentEditView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, orderCommentEditView, changeQuickRedirect2, false, "");
                                return;
                            }
                            // Send the current text to the JS side
                            WritableNativeMap writableNativeMap = new WritableNativeMap();
                            writableNativeMap.putString("", obj);
                            ((ReactContext) orderCommentEditView.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(orderCommentEditView.getId(), "", writableNativeMap);
                        }
                    }
                });
                // Cursor events are forwarded to the board listener; returning false does not
                // claim the event.
                this.editText.setOnEditTextCursorListener(new CursorEditText.OnEditTextCursorListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final boolean onCursorEvent() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
                        }
                        if (!(OrderCommentEditView.this.inputBoardBlock == null || OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener() == null)) {
                            OrderCommentEditView.this.inputBoardBlock.getOnEditTextListener().onCursorEvent();
                        }
                        return false;
                    }
                });
                // Only focus gains matter here; losing focus does nothing.
                this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onFocusChange(View view, boolean z) {
                        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Logged only for the first focus gain
                        if (z && OrderCommentEditView.this.focusTipPending) {
                            OrderCommentEditView.this.focusTipPending = false;
                            JudasLogger.event("").setId("").report();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when editText is null, for instance when the activity was invalid during
     * construction.
     */
    public final void setHintText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.editText != null) {
            this.editText.setHint(str);
        }
    }

    /**
     * Copies the array's strings in order into a new list and hands it to inputBoardBlock; for
     * example ["a", "b"] becomes a two-element list. Nothing happens when inputBoardBlock is null.
     */
    public final void setFoodNameList(ReadableArray akVar) {
        Object[] objArr = {akVar};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.inputBoardBlock != null) {
            List<String> foodNames = new ArrayList<>();
            // akVar is not null-checked, so callers must pass an array whenever inputBoardBlock
            // exists.
            for (int i = 0; i < akVar.size(); i++) {
                foodNames.add(akVar.getString(i));
            }
            this.inputBoardBlock.setFoodList(foodNames);
        }
    }
}
