package com.sankuai.waimai.platform.widget.nestedlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.platform.widget.nestedlist.adapter.BaseNestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.ScrollStateListener;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource;
import com.sankuai.waimai.platform.widget.nestedlist.view.StickyRecyclerView;
import com.sankuai.waimai.platform.widget.recycler.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A menu of categories and their goods in the sticky nested list (as the shop's goods tab
 * shows it): each category's header row, then its goods; data changes reach the list, jumping to
 * a good tells the scroll listener the category now on top.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyNestedListTest {

    static class Menu extends NestedListDataSource {
        final List<String> categories = new ArrayList<>(Arrays.asList("Rice", "Noodles"));
        final List<List<String>> goods = new ArrayList<>(Arrays.asList(
                Arrays.asList("Fried rice", "Curry rice", "Rice bowl"), Arrays.asList("Ramen", "Udon")));

        @Override
        public int getGroupCount() {
            return categories.size();
        }

        @Override
        public int getChildCount(int group) {
            return goods.get(group).size();
        }

        @Override
        public Object getGroup(int group) {
            return categories.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return goods.get(group).get(child);
        }
    }

    static class MenuAdapter extends BaseNestedListAdapter<RecyclerViewHolder, Object, Object> {
        MenuAdapter(Menu menu) {
            setCallback(menu);
        }

        private RecyclerViewHolder row(ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerViewHolder(text);
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return row(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, Object good, int childPosition, GroupItemInfo info) {
            ((TextView) holder.itemView).setText((String) good);
        }

        @Override
        public RecyclerViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return row(parent);
        }

        @Override
        public void onBindGroupViewHolder(RecyclerViewHolder holder, Object category, int groupPosition, GroupItemInfo info) {
            ((TextView) holder.itemView).setText("# " + category);
        }
    }

    private static List<String> shownRows(StickyRecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void showsCategoriesWithTheirGoodsAndTellsTheCategoryOnTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyRecyclerView list = new StickyRecyclerView(activity);
        activity.setContentView(list);
        Menu menu = new Menu();
        MenuAdapter adapter = new MenuAdapter(menu);
        list.setGroupedAdapter(adapter);
        final List<Integer> onTop = new ArrayList<>();
        list.addGroupScrollListener(new ScrollStateListener(adapter) {
            @Override
            public void onPositionChanged(RecyclerView recyclerView, int group) {
                onTop.add(group);
            }
        });

        assertEquals(Arrays.asList("# Rice", "Fried rice", "Curry rice", "Rice bowl", "# Noodles", "Ramen", "Udon"),
                shownRows(list, 1000));

        menu.categories.add("Drinks");
        menu.goods.add(Arrays.asList("Tea"));
        menu.notifyDataChanged();
        assertEquals(Arrays.asList("# Rice", "Fried rice", "Curry rice", "Rice bowl", "# Noodles", "Ramen", "Udon",
                "# Drinks", "Tea"), shownRows(list, 1000));

        shownRows(list, 300);
        list.selectChild(1, 0, false);
        // the good goes just below its category's header, which stays pinned above it
        assertEquals(Arrays.asList("# Noodles", "Ramen"), shownRows(list, 300).subList(0, 2));
        assertEquals(Arrays.asList(0, 1), onTop);
    }
}
