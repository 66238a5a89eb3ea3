package com.meituan.android.common.ui.commonmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.common.ui.commonmenu.model.PopupMenuData;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A pop-up menu shows its title and rows under its anchor; a tapped row is told and closes it. */
@RunWith(RobolectricTestRunner.class)
public class MtPopupMenuManagerTest {

    @Test
    public void menuWithTitleShowsItsRowsAndATappedRowClosesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        PopupMenuData data = new PopupMenuData();
        data.topTitle = "Sort by";
        data.list = new ArrayList<>();
        data.list.add(new PopupMenuData.PopupMenuListItemModel("Distance", null));
        data.list.add(new PopupMenuData.PopupMenuListItemModel("Rating", null));
        MtPopupMenuManager manager = new MtPopupMenuManager(activity, anchor, data);
        manager.setPopupViewTopArrow(true);
        final List<String> events = new ArrayList<>();
        manager.setOnListItemClickListener(new MtPopupMenu.OnListItemClickListener() {
            @Override
            public void onListItemClick(PopupMenuData.PopupMenuListItemModel item, int position) {
                events.add(item.title + "@" + position);
            }
        });
        manager.setOnDismissListener(new MtPopupMenu.OnDismissListener() {
            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });

        manager.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isShowing());
        Field window = MtPopupMenuManager.class.getDeclaredField("popupWindow");
        window.setAccessible(true);
        PopupWindow popup = (PopupWindow) window.get(manager);
        View content = popup.getContentView();
        assertEquals("Sort by", ((TextView) content.findViewById(R.id.popup_menu_top_title)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.popup_menu_top_layout).getVisibility());
        ListView rows = content.findViewById(R.id.popup_menu_detail_list);
        assertEquals(2, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("Rating", ((TextView) second.findViewById(R.id.popup_menu_list_name)).getText().toString());

        rows.performItemClick(second, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowing());
        assertEquals("[Rating@1, dismissed]", events.toString());
    }
}
