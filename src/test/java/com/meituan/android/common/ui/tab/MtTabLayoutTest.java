package com.meituan.android.common.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MtTabLayoutTest {

    @Test
    public void tappingATabSelectsItAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MtTabLayout layout = new MtTabLayout(activity);
        activity.setContentView(layout);
        List<MtTabLayout.MtTab> tabs = new ArrayList<>();
        for (String text : new String[]{"All", "Food", "Drinks"}) {
            MtTabLayout.MtTab tab = new MtTabLayout.MtTab();
            tab.setText(text);
            tabs.add(tab);
        }
        final int[] heard = {-1};
        layout.setOnTabSelectionListener(new MtTabLayout.MtTabSelectionListener() {
            @Override
            public void onTabSelected(MtTabLayout.MtTab tab, int pos) {
                heard[0] = pos;
            }
        });
        layout.setTabs(tabs);

        View drinks = textView(layout, "Drinks");
        View clickable = drinks;
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();

        assertEquals(2, heard[0]);
        assertEquals(2, layout.getSelectedTabPosition());
        assertEquals("Drinks", layout.getSelectedTab().getText().toString());
        assertTrue(drinks.isSelected());
        assertFalse(textView(layout, "All").isSelected());
    }

    /** The view that shows this text. */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
