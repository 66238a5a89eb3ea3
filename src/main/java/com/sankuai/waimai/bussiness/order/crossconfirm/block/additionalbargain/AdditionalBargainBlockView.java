package com.sankuai.waimai.bussiness.order.crossconfirm.block.additionalbargain;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.confirm.adapter.AdditionalBargainAdapter;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import java.util.List;

/**
 * 加价购: the bargains offered with the order, each picked or not; the list opens and closes.
 */
public final class AdditionalBargainBlockView extends BlockView {

    private final AdditionalBargainAdapter adapter;
    private TextView titleView;
    private TextView expandView;
    /** The list of bargains: shown while the section is open. */
    public View contentView;
    private AdditionalBargainModel model;

    public AdditionalBargainBlockView(@NonNull Context context, @NonNull ConfirmDelegate delegate) {
        super(context);
        adapter = new AdditionalBargainAdapter(context, delegate);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_additional_bargain;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        titleView = findViewById(R.id.txt_additional_bargain_title);
        expandView = findViewById(R.id.txt_additional_bargain_expand);
        RecyclerView listView = findViewById(R.id.list_additional_bargain);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        contentView = listView;
    }

    /** Shows the bargains of the model; the section is hidden when there are none. */
    public final void bindModel(AdditionalBargainModel model) {
        this.model = model;
        AdditionalBargain bargain = model == null ? null : model.additionalBargain;
        if (bargain == null || bargain.details == null || bargain.details.isEmpty()) {
            rootView.setVisibility(View.GONE);
            adapter.setDetails(null);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        titleView.setText(bargain.title);
        adapter.setDetails(bargain.details);
        showExpanded(model.expanded);
    }

    /** Draws the rows again (the page was refreshed). */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** The bargains the user picked. */
    public final List<AdditionalBargain.AdditionalBargainDetail> getBargainDetails() {
        return adapter.selectedBargains;
    }

    private void showExpanded(boolean expanded) {
        contentView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        expandView.setText(expanded ? R.string.wm_order_confirm_additional_bargain_collapse : R.string.wm_order_confirm_additional_bargain_expand);
    }

    /**
     * Opens and closes the list; an opened list is scrolled into sight.
     */
    public final class ScrollHelper implements ExpandToggle {
        private final ObservableScrollView scrollView;
        private final View content;

        public ScrollHelper(Context context, ObservableScrollView scrollView, View content) {
            this.scrollView = scrollView;
            this.content = content;
            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpanded(!isExpanded());
                }
            });
        }

        @Override
        public boolean isExpanded() {
            return model != null && model.expanded;
        }

        @Override
        public boolean isEnabled() {
            return model != null && model.additionalBargain != null && model.additionalBargain.details != null
                    && !model.additionalBargain.details.isEmpty();
        }

        @Override
        public void setExpanded(boolean expanded) {
            if (model == null) {
                return;
            }
            model.expanded = expanded;
            showExpanded(expanded);
            if (expanded && scrollView != null && content != null) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, rootView.getTop());
                    }
                });
            }
        }

        @Override
        public void collapse() {
            setExpanded(false);
        }
    }
}
