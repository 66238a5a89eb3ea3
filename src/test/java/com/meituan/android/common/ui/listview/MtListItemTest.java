package com.meituan.android.common.ui.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.common.ui.listview.extension.BaseMtListItemExtension;
import com.meituan.android.common.ui.listview.extension.MtListItemRadioButtonExtension;
import com.meituan.android.common.ui.listview.holder.MtListItemShowMoreHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemTwoLineHolder;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list row takes its look and texts from its attributes; a radio extension toggles on a tap. */
@RunWith(RobolectricTestRunner.class)
public class MtListItemTest {

    @Test
    public void rowShowsItsAttributesAndItsRadioToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemStyle, "1")
                .addAttribute(R.attr.itemMainTitle, "Delivery address")
                .addAttribute(R.attr.itemDescription, "12 Garden Road")
                .build();
        MtListItem item = new MtListItem(activity, attrs);
        activity.setContentView(item);
        assertTrue(item.getHolder() instanceof MtListItemTwoLineHolder);
        assertEquals("Delivery address", ((TextView) item.findViewById(R.id.commonui_list_item_title)).getText().toString());
        assertEquals("12 Garden Road", item.getHolder().getDescription());
        assertTrue(item.isShowRightArrow());

        final boolean[] heard = new boolean[1];
        MtListItemRadioButtonExtension radio = new MtListItemRadioButtonExtension(true);
        item.setExtension(radio);
        radio.setOnStateChangeListener(new MtListItemRadioButtonExtension.OnStateChangeListener() {
            @Override
            public void onStateChanged(BaseMtListItemExtension extension, boolean isSelected) {
                heard[0] = isSelected;
            }
        });
        assertSame(radio.getExtensionView(), item.getChildAt(0));
        assertFalse(item.isShowRightArrow());
        item.performClick();
        assertTrue(radio.isSelected());
        assertTrue(heard[0]);
        item.setExtension(null);
        assertTrue(item.isShowRightArrow());

        MtListItem more = new MtListItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemStyle, "3").addAttribute(R.attr.itemMainTitle, "More").build());
        assertTrue(more.getHolder() instanceof MtListItemShowMoreHolder);
        more.setExtension(new MtListItemRadioButtonExtension());
        assertEquals(1, more.getChildCount());
    }

    @Test
    public void radioSetToItsOwnAreaIgnoresTapsOnTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MtListItem item = new MtListItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemStyle, "1").addAttribute(R.attr.itemMainTitle, "Pay").build());
        activity.setContentView(item);
        MtListItemRadioButtonExtension radio = new MtListItemRadioButtonExtension(true);
        item.setExtension(radio);
        radio.onClickArea(1);
        item.performClick();
        assertFalse(radio.isSelected());
        radio.getExtensionView().performClick();
        assertTrue(radio.isSelected());
    }
}
