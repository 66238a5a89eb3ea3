/*
 * Implements a titled amount-entry row that steers a BalanceEditText, typed through a
 * KeyboardBuilder, toward amounts of up to seven integer digits and two decimals. The
 * three-argument constructor inflates the row, attaches the keyboard to the edit text, and
 * registers this view as the edit text's own EditTextListener. For each edit, beforeTextChanged2
 * saves the previous text in lastText and onTextChanged2 saves the inserted fragment in
 * changedText. afterTextChanged2 then uses both to rewrite or revert the text and passes
 * getInputContent to the OnInputChangedListener, so that listener must be set before the first
 * edit.
 */
package com.meituan.android.payaccount.balance.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.regex.Pattern;

public final class BalanceInputView extends FrameLayout implements BalanceEditText.EditTextListener {
    /**
     * Every method first asks PatchProxy.isSupport with this static field; when it reports
     * support, PatchProxy.accessDispatch runs instead and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text as it stood before the latest edit; it is updated only when that text was non-empty and
     * is reset to "" when the field becomes empty.
     */
    private String lastText;
    private BalanceEditText contentInput;
    private TextView prefixView;
    private TextView titleView;
    private KeyboardBuilder keyboard;
    private OnInputChangedListener textChangedListener;
    /**
     * The fragment inserted by the latest edit, such as "5" when typing 5 into "12.3"; it is ""
     * after a pure deletion.
     */
    private String changedText;

    public BalanceInputView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b59cec543c61c0315c469457766d4cd6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b59cec543c61c0315c469457766d4cd6");
            return;
        }
        // Both history fields start empty so the first afterTextChanged2 compares against ""
        // rather than null.
        this.lastText = "";
        this.changedText = "";
    }

    public BalanceInputView(@NonNull Context context, @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView) {
        // Delegating first initialises lastText and changedText before the children and keyboard
        // are wired up.
        this(context);
        Object[] objArr = {context, linearLayout, scrollView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3405c318e451f0cf6a193d0e3fa63d5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3405c318e451f0cf6a193d0e3fa63d5");
            return;
        }
        Object[] objArr2 = {context, linearLayout, scrollView};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d9d3d8ee09194ba5f3b89fbdb2170bb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d9d3d8ee09194ba5f3b89fbdb2170bb0");
            return;
        }
        Object[] objArr3 = {context};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the lookups below search this view's own children.
        View inflate = PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "6a28dc1e0928f5a3d2c8abae7675bfeb", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "6a28dc1e0928f5a3d2c8abae7675bfeb") : LayoutInflater.from(context).inflate(R.layout.payaccount_balance_input_item, this);
        this.prefixView = (TextView) inflate.findViewById(R.id.input_prefix);
        this.titleView = (TextView) inflate.findViewById(R.id.input_title);
        this.contentInput = (BalanceEditText) inflate.findViewById(R.id.input_content);
        // The keyboard must exist before setKeyboardBuilderType runs, because that method does
        // nothing while keyboard or contentInput is null.
        this.keyboard = new KeyboardBuilder(context, linearLayout, scrollView);
        setKeyboardBuilderType(2);
        // Registering this view routes the edit text's before, on and after callbacks into the
        // validation methods below; it needs contentInput to have been found already.
        setEditTextListener(this);
    }

    public final void setTextChangedListener(OnInputChangedListener onInputChangedListener) {
        this.textChangedListener = onInputChangedListener;
    }

    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db7ea8f53e52c67f4aab9b514eb656d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db7ea8f53e52c67f4aab9b514eb656d0");
        } else if (this.titleView != null) {
            this.titleView.setText(str);
        }
    }

    public final void setPrefix(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86e2a5f39c2814a4ee70e8da22dce491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86e2a5f39c2814a4ee70e8da22dce491");
        } else if (this.prefixView != null) {
            this.prefixView.setText(str);
        }
    }

    public final void setEditTextListener(BalanceEditText.EditTextListener editTextListener) {
        Object[] objArr = {editTextListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d4841e3e266e67d3641fe9803a43d7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d4841e3e266e67d3641fe9803a43d7d");
        } else if (this.contentInput != null) {
            this.contentInput.setEditTextListener(editTextListener);
        }
    }

    public final void setFilters(InputFilter[] inputFilterArr) {
        Object[] objArr = {inputFilterArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25b1d1f17a8076a4febcbef361fc5d65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25b1d1f17a8076a4febcbef361fc5d65");
        } else if (this.contentInput != null) {
            this.contentInput.setFilters(inputFilterArr);
        }
    }

    public final void setKeyboardBuilderType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a55a89f8f855a348f7f759752f8046c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a55a89f8f855a348f7f759752f8046c");
        } else if (this.contentInput != null && this.keyboard != null) {
            BalanceEditText balanceEditText = this.contentInput;
            // The edit text keeps its own reference to the keyboard and the type value, so later
            // calls replace both.
            balanceEditText.keyboard = this.keyboard;
            balanceEditText.position = i;
        }
    }

    public final void setContent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74f28639187d2ac12a1df66f7d24b018", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74f28639187d2ac12a1df66f7d24b018");
        } else if (this.contentInput != null && str.length() <= 10) {
            this.contentInput.setText(str);
            // Placing the cursor after the last character lets typing continue at the end after a
            // programmatic rewrite.
            this.contentInput.setSelection(str.length());
        }
    }

    public final void setSelection(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "332219c85879dc42564d92bc3f355f8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "332219c85879dc42564d92bc3f355f8e");
        } else if (this.contentInput != null) {
            this.contentInput.setSelection(i);
        }
    }

    public final void hideKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6c40e331461c63a5c7a6332fecbd9e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6c40e331461c63a5c7a6332fecbd9e4");
            return;
        }
        // The keyboard is hidden only when it is showing, but the cursor is hidden in every case.
        if (this.keyboard != null && this.keyboard.isShowing) {
            this.keyboard.hideKeyboard();
        }
        if (this.contentInput != null) {
            this.contentInput.setCursorVisible(false);
        }
    }

    public final String getInputContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c45d4903562b1db5b6f963835ff35bff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c45d4903562b1db5b6f963835ff35bff");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        boolean z = true;
        // True when there is no edit text or its text is empty; z simply carries this flag, so
        // empty or missing input yields "" rather than null.
        boolean booleanValue = PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7ac7d2cc43ccfc49ada8999f65aabc9c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7ac7d2cc43ccfc49ada8999f65aabc9c")).booleanValue() : this.contentInput == null || TextUtils.isEmpty(this.contentInput.getText());
        if (!booleanValue) {
            z = false;
        }
        return z ? "" : this.contentInput.getText().toString();
    }

    @Override // com.meituan.android.payaccount.balance.widget.BalanceEditText.EditTextListener
    public final void onTextChanged2(CharSequence charSequence, int i, int i2) {
        Object[] objArr = {charSequence, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6aa9011d780ce25afbe08d1b1400e26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6aa9011d780ce25afbe08d1b1400e26");
        } else if (!TextUtils.isEmpty(charSequence)) {
            // Keeps only the characters inserted by this edit: start i and count i2 on "12.53"
            // with i=3, i2=1 give "5". A deletion has count 0 and gives "".
            this.changedText = charSequence.toString().substring(i, i + i2);
        }
    }

    @Override // com.meituan.android.payaccount.balance.widget.BalanceEditText.EditTextListener
    public final void afterTextChanged2(Editable editable) {
        boolean z = true;
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "719450d599ee3656b29ac5742435b7d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "719450d599ee3656b29ac5742435b7d4");
            return;
        } else if (!TextUtils.isEmpty(editable)) {
            String obj = editable.toString();
            // A lone point is expanded to "0." so the amount always has an integer part.
            if (obj.equals(".")) {
                setContent("0.");
            } else if (this.lastText.equals("0")) {
                if (!this.changedText.equals(".")) {
                    setContent(this.changedText);
                }
            } else {
                Object[] objArr2 = {obj};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // A leading zero is only allowed as "0" or before the decimal point
                boolean booleanValue = PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "59af7c47562c12e4317a942bf6efe541", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "59af7c47562c12e4317a942bf6efe541")).booleanValue() : !isValidAmount(obj) ? false : !obj.startsWith("0") ? isValidAmount(obj) : obj.equals("0") || obj.equals("0.") ? true : !obj.startsWith("0.") ? false : isValidAmount(obj);
                "afterTextChanged: isAmount: ".concat(String.valueOf(booleanValue));
                if (!booleanValue) {
                    // A rejected edit is undone by restoring the text saved in beforeTextChanged2.
                    setContent(this.lastText);
                }
            }
        } else {
            // Clearing both fields when the text empties means a later revert or "0" check never
            // uses text from before the field was emptied.
            this.lastText = "";
            this.changedText = "";
        }
        // Reads the text after any rewrite above, so the listener gets the corrected value, or ""
        // when empty. The listener is not null-checked here.
        this.textChangedListener.onInputChanged(getInputContent());
    }

    @Override // com.meituan.android.payaccount.balance.widget.BalanceEditText.EditTextListener
    public final void beforeTextChanged2(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de555ee4dc1d4b1d60e94b99702aba7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de555ee4dc1d4b1d60e94b99702aba7c");
        } else if (!TextUtils.isEmpty(charSequence)) {
            // An empty previous text is not stored, so lastText is left as afterTextChanged2 last
            // set it.
            this.lastText = charSequence.toString();
        }
    }

    // Up to 7 integer digits, optionally followed by a point and up to 2 decimals
    private static boolean isValidAmount(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "41b68777d9b970e927f6e044e3f95d5f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "41b68777d9b970e927f6e044e3f95d5f")).booleanValue();
        }
        // The pattern is compiled anew on each call. Examples: "1234567.89" matches, "12345678"
        // fails with eight integer digits, and ".5" and "" match, although empty text and a lone
        // point are handled before this check.
        return Pattern.compile("^[0-9]{0,7}(\\.[0-9]{0,2})?$").matcher(str).matches();
    }

    /**
     * Receives the field's content after each edit and its correction, with "" standing for empty
     * input.
     */
    public interface OnInputChangedListener {
        void onInputChanged(String str);
    }
}
