package com.sankuai.waimai.mach.component.countdown;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.mach.component.base.MachComponent;

/**
 * The template tag "countdown", made by CountdownComponentProvider: a text view bound to its node.
 * No first-commit file registers the provider or reads the tag's attributes (see the README).
 */
public final class CountdownComponent extends MachComponent {

    @Override
    public View createView(Context context) {
        return new TextView(context);
    }
}
