/*
 * An auto-complete text field that shows a clear icon at its right edge while it holds text, and
 * empties the text when a touch is released over that icon. Both constructors load the clear
 * drawable and install a default clear listener that sets the text to empty, then call
 * initListeners to add a touch listener, a text watcher and a focus listener. Each text change
 * goes through the watcher, which dismisses the stored popup if it is showing and then recomputes
 * the right-hand drawable through setCompoundDrawables. Filtering uses this class's own threshold
 * field in place of the framework's, and initListeners sets it to 0.
 */
package com.sankuai.waimai.addrsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Minimum text length for filtering, read by enoughToFilter and getThreshold; setThreshold
     * clamps negatives to 0, and initListeners starts it at 0.
     */
    private int threshold;
    /**
     * Icon placed in the right compound slot while text is present; its intrinsic width also sets
     * the width of the touch zone that triggers a clear, so swapping it changes both the look and
     * the hit area.
     */
    public Drawable clearDrawable;
    private Drawable discountDrawable;
    /**
     * Popup that the text watcher dismisses and drops on any text change while it is showing.
     */
    private PopupWindow popupWindow;
    public interface ClearListener {
        void onClear();
    }

    /**
     * Set to true once a touch on the clear icon has run the active listener without throwing; it
     * starts false and this class never sets it back.
     */
    public boolean cleared;
    private ClearListener clearListener;
    /**
     * Listener the touch handler actually calls; both constructors point it at clearListener, so
     * by default a clear just empties the text.
     */
    private ClearListener activeClearListener;

    /**
     * Used by the text watcher after dismissing the popup; it sets popupWindow to null and returns
     * null whatever is passed in.
     */
    public static PopupWindow clearPopupWindow(CustomAutoCompleteTextView customAutoCompleteTextView, PopupWindow popupWindow) {
        customAutoCompleteTextView.popupWindow = null;
        return null;
    }

    public static ClearListener getActiveClearListener(CustomAutoCompleteTextView customAutoCompleteTextView) {
        return customAutoCompleteTextView.activeClearListener;
    }

    /**
     * Passes true whatever z is, so the icon ends up shown exactly when the text is non-empty.
     */
    public static void updateClearDrawable(CustomAutoCompleteTextView customAutoCompleteTextView, boolean z) {
        customAutoCompleteTextView.setCompoundDrawables(true);
    }

    public static PopupWindow getPopupWindow(CustomAutoCompleteTextView customAutoCompleteTextView) {
        return customAutoCompleteTextView.popupWindow;
    }

    public CustomAutoCompleteTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this constructor, the call goes to accessDispatch
        // and all setup below, including drawables and listeners, is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "004c74d6d84b1fd5b53c374d525bfb2a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "004c74d6d84b1fd5b53c374d525bfb2a");
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.waimai_addrsdk_icon_search_clear);
        this.discountDrawable = getResources().getDrawable(R.drawable.waimai_addrsdk_ic_discount_mutex);
        this.cleared = false;
        // Default clear action: setting empty text fires the text watcher, which then removes the
        // clear icon because the text is empty.
        this.clearListener = new ClearListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.waimai.addrsdk.view.CustomAutoCompleteTextView.ClearListener
            public final void onClear() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e321412e6118d64e7307d0f75ff74be9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e321412e6118d64e7307d0f75ff74be9");
                } else {
                    CustomAutoCompleteTextView.this.setText("");
                }
            }
        };
        // The listeners read clearDrawable and activeClearListener, so both are assigned before
        // initListeners installs them.
        this.activeClearListener = this.clearListener;
        initListeners();
    }

    /**
     * Same setup as the single-argument constructor, for inflation with an attribute set and a
     * style.
     */
    public CustomAutoCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc08b6d1909e117d7fe75f2596438eab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc08b6d1909e117d7fe75f2596438eab");
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.waimai_addrsdk_icon_search_clear);
        this.discountDrawable = getResources().getDrawable(R.drawable.waimai_addrsdk_ic_discount_mutex);
        this.cleared = false;
        this.clearListener = new ClearListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.waimai.addrsdk.view.CustomAutoCompleteTextView.ClearListener
            public final void onClear() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e321412e6118d64e7307d0f75ff74be9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e321412e6118d64e7307d0f75ff74be9");
                } else {
                    CustomAutoCompleteTextView.this.setText("");
                }
            }
        };
        this.activeClearListener = this.clearListener;
        initListeners();
    }

    @Override // android.widget.AutoCompleteTextView
    public void setThreshold(int i) {
        // Negative values are clamped, e.g. setThreshold(-3) stores 0, which makes enoughToFilter
        // true even for an empty field.
        if (i < 0) {
            i = 0;
        }
        this.threshold = i;
    }

    @Override // android.widget.AutoCompleteTextView
    public boolean enoughToFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16d7428715e1ffa0e4a1890a0782868a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16d7428715e1ffa0e4a1890a0782868a")).booleanValue();
        }
        // With threshold 0 an empty field passes, since length 0 >= 0, so suggestions may filter
        // before anything is typed.
        return getText().length() >= this.threshold;
    }

    @Override // android.widget.AutoCompleteTextView
    public int getThreshold() {
        return this.threshold;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b727842f3950378a0efda3f6a2be7ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b727842f3950378a0efda3f6a2be7ff");
            return;
        }
        setThreshold(0);
        final CustomAutoCompleteTextView editText = this;
        setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnTouchListener
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr2 = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cf1a4325baf49c69d0e31b4f985c7c5f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cf1a4325baf49c69d0e31b4f985c7c5f")).booleanValue();
                }
                // Index 2 is the right drawable; when it is absent, as with empty text, the touch
                // is left to the normal handling.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Only a release can clear.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                try {
                    // A touch released over the right-hand clear icon clears the text
                    if (motionEvent.getX() > (editText.getWidth() - editText.getPaddingRight()) - CustomAutoCompleteTextView.this.clearDrawable.getIntrinsicWidth()) {
                        CustomAutoCompleteTextView.getActiveClearListener(CustomAutoCompleteTextView.this).onClear();
                        CustomAutoCompleteTextView.this.cleared = true;
                    }
                } catch (Throwable th) {
                }
                // Returning false on every path lets the field's own touch handling still run,
                // such as cursor placement and focus.
                return false;
            }
        });
        addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect patchRedirect;

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "81d3afd6d5be466f3c29edcf0abf83b5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "81d3afd6d5be466f3c29edcf0abf83b5");
                    return;
                }
                // The popup is dismissed through PopupUtils and then dropped, so later edits do
                // not try to dismiss it again.
                if (CustomAutoCompleteTextView.getPopupWindow(CustomAutoCompleteTextView.this) != null && CustomAutoCompleteTextView.getPopupWindow(CustomAutoCompleteTextView.this).isShowing()) {
                    PopupUtils.dismiss(CustomAutoCompleteTextView.getPopupWindow(CustomAutoCompleteTextView.this));
                    CustomAutoCompleteTextView.clearPopupWindow(CustomAutoCompleteTextView.this, null);
                }
                // Runs after every change so the icon follows the text: added when the text
                // becomes non-empty, removed when it becomes empty.
                CustomAutoCompleteTextView.updateClearDrawable(CustomAutoCompleteTextView.this, true);
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean z) {
                Object[] objArr2 = {view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5bdfede5b134982ccff77cfe895cda85", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5bdfede5b134982ccff77cfe895cda85");
                    return;
                }
                // On any focus change, gained or lost, non-empty text gets its cursor moved to the
                // end; empty text is left alone.
                String charSequence = CustomAutoCompleteTextView.this.getText().toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    CustomAutoCompleteTextView.this.setSelection(charSequence.length());
                }
            }
        });
    }

    /**
     * Only the right slot changes; the left, top and bottom drawables are read back and passed in
     * unchanged.
     */
    private void setCompoundDrawables(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3bb14104abf862f40e50db1e8301f19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3bb14104abf862f40e50db1e8301f19");
            return;
        }
        String charSequence = getText().toString();
        if (z && !TextUtils.isEmpty(charSequence)) {
            boolean wasHidden = getCompoundDrawables()[2] == null;
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearDrawable, getCompoundDrawables()[3]);
            // Showing the icon moves the cursor to the end only when the icon was not already
            // shown, so later edits keep the cursor where the user placed it.
            if (wasHidden) {
                setSelection(charSequence.length());
            }
            return;
        }
        // Empty text, or z false, removes the icon, and this also turns off touch clearing because
        // the touch handler checks this slot.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }
}
