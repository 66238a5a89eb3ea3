package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The step that asks the user to pick the deals they have bought: the /info answer's "items"
 * (each with its "dealid" and "title") are listed, up to "maxSelectCount" of them can be picked
 * (one by default), and the picked deal ids go to /verify as "dealids"; "none of these" sends
 * none. After an error that leaves the step open, the list is asked for again.
 */
public final class HistoryBoughtFragment extends BaseFragment {

    private RecyclerView listView;
    private BaseButton confirmButton;
    private BaseButton noneButton;
    private TextView tipView;
    private HistoryBoughtAdapter adapter;
    private int maxSelectCount = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipView = (TextView) view.findViewById(R.id.yoda_history_tip);
        tipView.setText(R.string.yoda_history_bought_tip);
        listView = (RecyclerView) view.findViewById(R.id.yoda_history_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        confirmButton = (BaseButton) view.findViewById(R.id.yoda_history_btn_confirm);
        confirmButton.setOnClickListener(HistoryBoughtFirstClickListener.create(this));
        setButtonEnabled(confirmButton, false);
        noneButton = (BaseButton) view.findViewById(R.id.yoda_history_btn_none);
        noneButton.setOnClickListener(HistoryBoughtSecondClickListener.create(this));
        setupChooseOtherType(view, R.id.yoda_history_choose_other_type, null, null);
        view.post(HistoryBoughtRunnable.create(this));
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_history_bought";
    }

    @Override
    public void clearViews() {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
        }
        if (noneButton != null) {
            noneButton.setOnClickListener(null);
        }
    }

    /** Confirm: the picked deals. */
    static void handleFirstClick(HistoryBoughtFragment fragment, View view) {
        fragment.submit(fragment.adapter == null ? new ArrayList<>() : fragment.adapter.selectedDealIds);
    }

    /** None of these. */
    static void handleSecondClick(HistoryBoughtFragment fragment, View view) {
        fragment.submit(new ArrayList<>());
    }

    /** Loads the deals once the step is shown. */
    static void handleRunnable(HistoryBoughtFragment fragment) {
        handleRefresh(fragment);
    }

    /** Asks the deals (again) and hands them to handleResult. */
    static void handleRefresh(HistoryBoughtFragment fragment) {
        fragment.showProgress();
        fragment.requestInfo(null, new NetworkCallback<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult result) {
                fragment.hideProgress();
                if (result.data == null || !(result.data.get("items") instanceof List)) {
                    if (result.error != null) {
                        fragment.handleError(requestCode, result.error, true);
                    }
                    return;
                }
                fragment.maxSelectCount = result.data.get("maxSelectCount") instanceof Number ? ((Number) result.data.get("maxSelectCount")).intValue() : 1;
                ArrayList<HistoryBoughtItemState> items = new ArrayList<>();
                for (Object item : (List<?>) result.data.get("items")) {
                    if (item instanceof Map) {
                        HistoryBoughtDeal deal = new HistoryBoughtDeal();
                        deal.dealid = String.valueOf(((Map<?, ?>) item).get("dealid"));
                        deal.title = String.valueOf(((Map<?, ?>) item).get("title"));
                        items.add(new HistoryBoughtItemState(deal));
                    }
                }
                new HistoryBoughtResultCallback(fragment).onCallback(items);
            }

            @Override
            public void onError(String requestCode, @NonNull Error error) {
                fragment.hideProgress();
                fragment.handleError(requestCode, error, true);
            }
        });
    }

    /** Shows the loaded deals, none picked. */
    static void handleResult(HistoryBoughtFragment fragment, ArrayList<HistoryBoughtItemState> items) {
        fragment.adapter = new HistoryBoughtAdapter(fragment, items == null ? new ArrayList<>() : items, fragment.maxSelectCount);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.setButtonEnabled(fragment.confirmButton, false);
    }

    private void submit(List<String> dealIds) {
        showProgress();
        setButtonEnabled(confirmButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("dealids", TextUtils.join(",", dealIds));
        requestVerify(params, new VerifyListener() {
            @Override
            public void onVerify(String requestCode, String response) {
                hideProgress();
                if (verifyListener != null) {
                    verifyListener.onVerify(requestCode, response);
                }
            }

            @Override
            public void onNextVerify(String requestCode, int methodId, Bundle bundle) {
                hideProgress();
                if (verifyListener != null) {
                    verifyListener.onNextVerify(requestCode, methodId, bundle);
                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                hideProgress();
                if (!handleError(requestCode, error, true)) {
                    postDelayed(HistoryBoughtRefreshRunnable.create(HistoryBoughtFragment.this), 1000L);
                }
            }
        });
    }

    /** A deal the user may have bought. */
    public static final class HistoryBoughtDeal {
        public String dealid;
        public String title;
    }

    /** A row: its deal and whether it is picked. */
    public static final class HistoryBoughtItemState {
        public final HistoryBoughtDeal deal;
        public boolean selected;

        HistoryBoughtItemState(HistoryBoughtDeal deal) {
            this.deal = deal;
        }
    }

    /** Told of the picked deal ids after each change. */
    public interface SelectionListener {
        void onSelectionChanged(List<String> selected);
    }

    public static final class HistoryBoughtViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        HistoryBoughtViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.yoda_history_item_text);
        }
    }

    public static final class HistoryBoughtAdapter extends RecyclerView.Adapter<HistoryBoughtViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final HistoryBoughtFragment this$0;
        public final List<HistoryBoughtItemState> items;
        public final int maxSelectCount;
        public int selectedPosition = -1;
        public final ArrayList<String> selectedDealIds = new ArrayList<>();
        public final SelectionListener selectionListener;

        HistoryBoughtAdapter(HistoryBoughtFragment fragment, List<HistoryBoughtItemState> items, int maxSelectCount) {
            this.this$0 = fragment;
            this.items = items;
            this.maxSelectCount = maxSelectCount;
            this.selectionListener = selected -> fragment.setButtonEnabled(fragment.confirmButton, !selected.isEmpty());
        }

        @NonNull
        @Override
        public HistoryBoughtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryBoughtViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yoda_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryBoughtViewHolder holder, int position) {
            HistoryBoughtItemState item = items.get(position);
            holder.textView.setText(item.deal.title);
            holder.itemView.setSelected(item.selected);
            holder.itemView.setOnClickListener(HistoryBoughtItemClickListener.create(this, item, holder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
