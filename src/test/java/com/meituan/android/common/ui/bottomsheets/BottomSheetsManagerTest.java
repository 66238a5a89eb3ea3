package com.meituan.android.common.ui.bottomsheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.ui.bottomsheets.model.BottomSheetData;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet shows its title and items as a grid; a tapped item closes it and is told. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetsManagerTest {

    @Test
    public void gridSheetShowsItsItemsAndATapClosesItWithTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_AppCompat_Light);
        BottomSheetData data = new BottomSheetData();
        data.title = "Share to";
        data.list.add(new BottomSheetData.BottomSheetListItemModel(new ColorDrawable(0xff33aa33), "Friends"));
        data.list.add(new BottomSheetData.BottomSheetListItemModel(null, "Copy link"));
        BottomSheetsManager manager = new BottomSheetsManager(activity, 2, data);
        final List<String> events = new ArrayList<>();
        manager.setOnListItemClickListener(new BottomSheet.OnListItemClickListener() {
            @Override
            public void onListItemClick(BottomSheetData.BottomSheetListItemModel model, int position) {
                events.add(model.name + "@" + position);
            }
        });
        manager.setOnDismissListener(new BottomSheet.OnDismissListener() {
            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });

        manager.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Share to", ((TextView) dialog.findViewById(R.id.bottom_sheets_title)).getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.bottom_sheets_recycle);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        assertEquals(2, grid.getChildCount());
        View second = grid.getChildAt(1);
        assertEquals("Copy link", ((TextView) second.findViewById(R.id.bottom_sheets_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.bottom_sheets_image).getVisibility());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(events.toString(), events.contains("Copy link@1"));
        assertTrue(events.toString(), events.contains("dismissed"));
    }
}
