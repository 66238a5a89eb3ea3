package com.meituan.android.legwork.ui.component;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    /** A layout given an exact height, such as a fixed one, still shows the children that fit. */
    @Test
    public void anExactHeightStillShowsTheChildren() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        TextView tag = new TextView(RuntimeEnvironment.getApplication());
        tag.setText("公司");
        layout.addView(tag);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(200, layout.getMeasuredHeight());
    }
}
