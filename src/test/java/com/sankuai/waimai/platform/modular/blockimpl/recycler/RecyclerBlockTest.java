package com.sankuai.waimai.platform.modular.blockimpl.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.modular.base.BaseModularActivity;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.BlockItemProvider;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemLogic;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemPresenter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A page made of a recycler block (as the shop lists are) shows the rows its presenter is
 * given, each through the item block the list's provider makes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerBlockTest {

    public static class ListPage extends BaseModularActivity {
        @Override
        public TypedBlock createBlock() {
            return new ShopList();
        }

        ShopList list() {
            return (ShopList) block;
        }
    }

    public static class ShopList extends RecyclerBlock<Poi> {
        public ShopList() {
            adapters.add(new BlockItemProvider<>(this, ShopRow.class));
        }

        @Override
        public void bindHeader(int i, Poi poi) {
        }

        @Override
        public void bindItem(int i, Poi poi) {
        }

        @Override
        public RecyclerConfig createConfig() {
            return new RecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder());
        }
    }

    public static class ShopRow extends RecyclerItemBlock<RowView, RowPresenter> {
        @Override
        public RecyclerItemPresenter buildPresenter() {
            return new RowPresenter(this);
        }

        @Override
        public RecyclerItemLogic buildView(Context context, RecyclerItemPresenter presenter) {
            return new RowView(context, presenter);
        }
    }

    public static class RowPresenter extends RecyclerItemPresenter<RowView, RecyclerItemViewModel<Poi>> {
        RowPresenter(RecyclerItemBlock block) {
            super(block);
        }

        @Override
        public void bindView(View view, RecyclerItemViewModel<Poi> vm, int position) {
        }
    }

    public static class RowView extends RecyclerItemLogic<RecyclerItemViewModel<Poi>, RowPresenter> {
        RowView(Context context, RecyclerItemPresenter presenter) {
            super(context, presenter);
        }

        @Override
        public BaseViewModel createModel() {
            return new RecyclerItemViewModel<Poi>();
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onViewCreated(View view) {
        }

        @Override
        public boolean shouldShow(RecyclerItemViewModel<Poi> vm) {
            return vm.getValue() != null;
        }

        @Override
        public void bindItem(int position, RecyclerItemViewModel<Poi> vm) {
            ((TextView) getRootView()).setText(vm.getValue().getName());
        }
    }

    private static Poi poi(long id, String name) {
        Poi poi = new Poi();
        poi.setId(id);
        poi.setName(name);
        return poi;
    }

    @Test
    public void theListShowsTheRowsItsPresenterIsGiven() {
        ListPage page = Robolectric.buildActivity(ListPage.class).setup().get();
        ShopList list = page.list();
        RecyclerBlockView<Poi> view = list.getRecyclerView();

        list.getRecyclerPresenter().showData(Arrays.asList(poi(1, "Noodle House"), poi(2, "Tea Corner")));
        shadowOf(Looper.getMainLooper()).idle();
        view.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, view.adapter.getDataCount());
        assertEquals(2, view.recyclerView.getChildCount());
        assertEquals("Noodle House", ((TextView) view.recyclerView.getChildAt(0)).getText().toString());
        assertEquals("Tea Corner", ((TextView) view.recyclerView.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRemovedFooterLeavesTheOthersInTheList() {
        ListPage page = Robolectric.buildActivity(ListPage.class).setup().get();
        RecyclerAdapter<Poi> adapter = page.list().getRecyclerView().adapter;
        View first = new View(page), second = new View(page), third = new View(page);
        adapter.addFooterView(first);
        adapter.addFooterView(second);
        adapter.removeFooterView(first);
        adapter.addFooterView(third);

        assertEquals(2, adapter.getFooterCount());
        assertEquals(second, adapter.footerViews.valueAt(0));
        assertEquals(third, adapter.footerViews.valueAt(1));
    }
}
