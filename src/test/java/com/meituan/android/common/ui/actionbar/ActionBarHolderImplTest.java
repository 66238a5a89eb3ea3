package com.meituan.android.common.ui.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarHolderImplTest {

    @Test
    public void theBarShowsItsSearchBoxAndTabsAndTellsWhichTabWasTapped() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        AppCompatActivity activity = controller.setup().get();
        ActionBar bar = activity.getSupportActionBar();
        final List<Integer> tapped = new ArrayList<>();

        ActionBarHolder holder = new ActionBarHolderImpl(activity, bar)
                .setOnDoubleTabSelectedListener(new ActionBarHolder.OnDoubleTabSelectedListener() {
                    @Override
                    public void onDoubleTabSelected(int index) {
                        tapped.add(index);
                    }
                })
                .setDoubleTabText("Shops", "Goods")
                .setDisplayDoubleTabEnabled(true);

        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
        assertEquals("Goods", ((TextView) bar.getCustomView().findViewById(R.id.tv_tab2_text)).getText().toString());
        View secondTab = bar.getCustomView().findViewById(R.id.ll_tab2);
        secondTab.performClick();
        assertEquals(Arrays.asList(0, 1), tapped);
        assertTrue(secondTab.isSelected());

        // the search box takes the tabs' place
        holder.setSearchBoxHint("Search goods").setDisplaySearchBoxEnabled(true);
        assertEquals("Search goods", ((TextView) bar.getCustomView().findViewById(R.id.tv_search_text)).getText().toString());
        assertNull(bar.getCustomView().findViewById(R.id.ll_tab2));
    }
}
