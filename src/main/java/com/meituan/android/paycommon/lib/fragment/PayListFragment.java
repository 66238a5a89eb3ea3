package com.meituan.android.paycommon.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.assist.BaseListAdapter;

import java.util.List;

/**
 * A pay page that is a list: the subclass makes its adapter and its content (holding the list,
 * id android:id/list), and hears the taps on the rows. With no items the list shows the empty
 * hint, and the subclass is told.
 */
public abstract class PayListFragment extends PayBaseFragment {

    protected BaseListAdapter adapter;
    private ListView listView;

    public abstract BaseListAdapter createAdapter();

    public abstract View createContentView();

    public abstract String getEmptyHint();

    public abstract void onNoData();

    public void onItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = createContentView();
        listView = (ListView) content.findViewById(android.R.id.list);
        TextView empty = new TextView(getActivity());
        empty.setText(getEmptyHint());
        ((ViewGroup) content).addView(empty);
        listView.setEmptyView(empty);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> onItemClick(listView, view, position, id));
        return content;
    }

    public ListView getListView() {
        return listView;
    }

    public void setItems(List items) {
        adapter.setData(items);
        if (items == null || items.isEmpty()) {
            onNoData();
        }
    }

    public void showLoadingView() {
        if (getActivity() instanceof PayBaseActivity) {
            ((PayBaseActivity) getActivity()).showProgress();
        }
    }

    public void hideLoadingView() {
        if (getActivity() instanceof PayBaseActivity) {
            ((PayBaseActivity) getActivity()).hideProgress();
        }
    }

    /** True when the page handled the back key itself. */
    public boolean onBackClicked() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return onBackClicked();
    }
}
