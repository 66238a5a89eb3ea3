package com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list with a footer: the footer last set is the one shown. */
@RunWith(RobolectricTestRunner.class)
public class FooterAdapterTest {

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void aFooterSetAgainReplacesTheShownOne() {
        final Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        FooterAdapter adapter = new FooterAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FooterAdapter.FixedViewHolder(new TextView(context));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        list.setAdapter(adapter);
        View loading = new TextView(context);
        adapter.setFooterView(loading, 1);
        layout(list);
        assertSame(list, loading.getParent());
        View noMore = new TextView(context);
        adapter.setFooterView(noMore, 1);
        layout(list);
        assertSame(list, noMore.getParent());
        assertNull(loading.getParent());
    }
}
