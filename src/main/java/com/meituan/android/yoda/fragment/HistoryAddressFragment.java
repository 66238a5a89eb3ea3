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
 * The step that asks the user to pick the addresses they have used: the /info answer's "items"
 * (each with its "geohash" and "address") are listed, up to "maxSelectCount" of them can be
 * picked (one by default), and the picked geohashes go to /verify as "geohashes"; "none of these"
 * sends none.
 */
public final class HistoryAddressFragment extends BaseFragment {

    private RecyclerView listView;
    private BaseButton confirmButton;
    private BaseButton noneButton;
    private TextView tipView;
    private HistoryAddressAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipView = (TextView) view.findViewById(R.id.yoda_history_tip);
        tipView.setText(R.string.yoda_history_address_tip);
        listView = (RecyclerView) view.findViewById(R.id.yoda_history_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        confirmButton = (BaseButton) view.findViewById(R.id.yoda_history_btn_confirm);
        confirmButton.setOnClickListener(HistoryAddressFirstClickListener.create(this));
        setButtonEnabled(confirmButton, false);
        noneButton = (BaseButton) view.findViewById(R.id.yoda_history_btn_none);
        noneButton.setOnClickListener(HistoryAddressSecondClickListener.create(this));
        setupChooseOtherType(view, R.id.yoda_history_choose_other_type, null, null);
        view.post(HistoryAddressRunnable.create(this));
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_history_address";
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

    /** Confirm: the picked addresses. */
    static void handleFirstClick(HistoryAddressFragment fragment, View view) {
        fragment.submit(fragment.adapter == null ? new ArrayList<>() : fragment.adapter.selectedGeohashes);
    }

    /** None of these. */
    static void handleSecondClick(HistoryAddressFragment fragment, View view) {
        fragment.submit(new ArrayList<>());
    }

    /** Loads the addresses once the step is shown. */
    static void handleRunnable(HistoryAddressFragment fragment) {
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
                Object max = result.data.get("maxSelectCount");
                List<HistoryAddressItemState> items = new ArrayList<>();
                for (Object item : (List<?>) result.data.get("items")) {
                    if (item instanceof Map) {
                        HistoryAddress address = new HistoryAddress();
                        address.geohash = String.valueOf(((Map<?, ?>) item).get("geohash"));
                        address.address = String.valueOf(((Map<?, ?>) item).get("address"));
                        items.add(new HistoryAddressItemState(address));
                    }
                }
                fragment.adapter = new HistoryAddressAdapter(fragment, items, max instanceof Number ? ((Number) max).intValue() : 1);
                fragment.listView.setAdapter(fragment.adapter);
            }

            @Override
            public void onError(String requestCode, @NonNull Error error) {
                fragment.hideProgress();
                fragment.handleError(requestCode, error, true);
            }
        });
    }

    private void submit(List<String> geohashes) {
        showProgress();
        setButtonEnabled(confirmButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("geohashes", TextUtils.join(",", geohashes));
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
                    setButtonEnabled(confirmButton, adapter != null && !adapter.selectedGeohashes.isEmpty());
                }
            }
        });
    }

    /** An address the user may have used. */
    public static final class HistoryAddress {
        public String geohash;
        public String address;
    }

    /** A row: its address and whether it is picked. */
    public static final class HistoryAddressItemState {
        public final HistoryAddress address;
        public boolean selected;

        HistoryAddressItemState(HistoryAddress address) {
            this.address = address;
        }
    }

    /** Told of the picked geohashes after each change. */
    public interface SelectionListener {
        void onSelectionChanged(List<String> selected);
    }

    public static final class HistoryAddressViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        HistoryAddressViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.yoda_history_item_text);
        }
    }

    public static final class HistoryAddressAdapter extends RecyclerView.Adapter<HistoryAddressViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final HistoryAddressFragment this$0;
        public final List<HistoryAddressItemState> items;
        public final int maxSelectCount;
        public int selectedPosition = -1;
        public final ArrayList<String> selectedGeohashes = new ArrayList<>();
        public final SelectionListener selectionListener;

        HistoryAddressAdapter(HistoryAddressFragment fragment, List<HistoryAddressItemState> items, int maxSelectCount) {
            this.this$0 = fragment;
            this.items = items;
            this.maxSelectCount = maxSelectCount;
            this.selectionListener = selected -> fragment.setButtonEnabled(fragment.confirmButton, !selected.isEmpty());
        }

        @NonNull
        @Override
        public HistoryAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yoda_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryAddressViewHolder holder, int position) {
            HistoryAddressItemState item = items.get(position);
            holder.textView.setText(item.address.address);
            holder.itemView.setSelected(item.selected);
            holder.itemView.setOnClickListener(HistoryAddressItemClickListener.create(this, item, holder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
