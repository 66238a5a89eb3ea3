package com.meituan.passport.view;

import android.content.Intent;
import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.country.SelectCountryCodeActivity;

/**
 * Opens the country list for a mobile input; the choice is kept under the input's class name,
 * where its page reads it back.
 */
public final class ClickActionFactory implements ClickAction {
    private final InputMobileView2 view;

    private ClickActionFactory(InputMobileView2 view) {
        this.view = view;
    }

    public static ClickAction create(InputMobileView2 view) {
        return new ClickActionFactory(view);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), SelectCountryCodeActivity.class);
        intent.putExtra("mark", view.getClass().getName());
        view.getContext().startActivity(intent);
    }
}
