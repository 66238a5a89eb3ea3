package com.meituan.passport.view;

import android.text.Editable;

/** A mobile input counts as filled once it holds as many digits as its country's numbers have. */
public final class ButtonEvents implements PassportEditText.EnableController {
    private final InputMobileView2 view;

    public ButtonEvents(InputMobileView2 view) {
        this.view = view;
    }

    @Override
    public boolean isEnabled(Editable editable) {
        return InputMobileView2.isMobileLengthValid(view, editable);
    }
}
