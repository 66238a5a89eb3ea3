/*
 * Dialog that shows sort options in a MaxHeightListView, capped at 60% of the screen height.
 * onAttach measures the screen once into static fields that every instance shares. onViewCreated
 * wires the root view and the block_filter view to one click listener and caps the list, then
 * loadSortOptions attaches a SortOptionAdapter with selectedIndex preselected. Item clicks are
 * checked against the bounds of sortItems, and onDetach drops the callback.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.platform.widget.MaxHeightListView;
import com.sankuai.waimai.store.widget.filterbar.domain.model.FilterBarModel;

import java.util.List;

public class PoiFilterSortDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null in onDetach; the dismiss listener checks it for null before use.
     */
    private FilterCallbacks.SortCallback callback;
    private MaxHeightListView sortListView;
    /**
     * May be null. It goes to SortOptionAdapter unchanged, and onItemClick checks it before
     * indexing.
     */
    private List<FilterBarModel.FilterItem> sortItems;
    /**
     * Static, so the screen is measured once and shared by all instances; 0 means it has not been
     * measured yet.
     */
    private static int screenHeight;
    /**
     * Worked from screenHeight: 1920 px gives (int)(1920 * 0.6f) = 1152 px as the list's maximum
     * height.
     */
    private static int dialogHeight;
    /**
     * Defaults to 0, so the first sort option is highlighted unless the index is changed before
     * the view is built.
     */
    private int selectedIndex;

    public PoiFilterSortDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56e56be2271aba59c764553ee9e290ea", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56e56be2271aba59c764553ee9e290ea");
            return;
        }
        this.selectedIndex = 0;
        // The field is declared later without an initializer, so this assignment in the
        // constructor is not overwritten and is ready before onViewCreated attaches it.
        this.dismissClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // One instance is shared by the root view and the block_filter view.
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e0f64fa4527626445a3fc475cac60790", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e0f64fa4527626445a3fc475cac60790");
                    return;
                }
                if (PoiFilterSortDialogFragment.getCallback(PoiFilterSortDialogFragment.this) != null) {
                    PoiFilterSortDialogFragment.getCallback(PoiFilterSortDialogFragment.this);
                }
            }
        };
    }

    private View.OnClickListener dismissClickListener;

    /**
     * Static accessor that the anonymous dismiss listener uses to read the private callback.
     */
    public static FilterCallbacks.SortCallback getCallback(PoiFilterSortDialogFragment fragment) {
        return fragment.callback;
    }

    @Override // android.support.v4.app.Fragment
    public void onAttach(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5655b931c282fefbb036365cfde7d158", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5655b931c282fefbb036365cfde7d158");
            return;
        }
        super.onAttach(activity);
        // If getting the metrics throws, the exception is logged and screenHeight stays 0.
        // dialogHeight then becomes 0, and the next attach measures again.
        if (screenHeight == 0) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            } catch (Exception e) {
                LogUtil2.e(e);
            }
            dialogHeight = (int) (screenHeight * 0.6f);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c82b5dc2c4b51d2660c2c4f86273fef5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c82b5dc2c4b51d2660c2c4f86273fef5");
            return;
        }
        super.onDetach();
        this.callback = null;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b8e4ec919569ce12f428eeec4b635e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b8e4ec919569ce12f428eeec4b635e3");
        } else {
            super.onCreate(bundle);
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c50f61e7970f96c73400e2b750525154", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c50f61e7970f96c73400e2b750525154");
        }
        // Inflated with a null parent, so the inflater does not apply the root element's layout_
        // attributes.
        return layoutInflater.inflate(R.layout.wm_sc_widget_filter_bar_sort_dialog_fragment, (ViewGroup) null);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b85f62771aa9f9123458cf8c091df58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b85f62771aa9f9123458cf8c091df58");
            return;
        }
        super.onViewCreated(view, bundle);
        // The wiring must run before loadSortOptions, because that method calls setAdapter on
        // sortListView, which is assigned here.
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a1205d35fa74292cd40d2e97a477bf71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a1205d35fa74292cd40d2e97a477bf71");
        } else {
            view.setOnClickListener(this.dismissClickListener);
            view.findViewById(R.id.block_filter).setOnClickListener(this.dismissClickListener);
            this.sortListView = (MaxHeightListView) view.findViewById(R.id.list_sort);
            // The height cap is set before the adapter arrives. It is 0 when the screen
            // measurement failed.
            this.sortListView.setMaxHeight(dialogHeight);
            this.sortListView.setOnItemClickListener(this);
        }
        loadSortOptions();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object[] objArr = {adapterView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ff86fac3357d2f3bfe1fdc0308f6c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ff86fac3357d2f3bfe1fdc0308f6c6c");
            return;
        }
        if (i < 0 || this.sortItems == null || this.sortItems.size() <= i) {
            return;
        }
        try {
            this.sortItems.get(i);
        } catch (Exception e) {
            LogUtil2.e(e);
        }
    }

    /**
     * Does nothing while the fragment has no context. The adapter gets the application context, so
     * it keeps no reference to the activity.
     */
    private void loadSortOptions() {
        Context context;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f5f4db3e50971ff1d9f514c5a3d4acf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f5f4db3e50971ff1d9f514c5a3d4acf");
        } else if ((context = getContext()) != null) {
            SortOptionAdapter sortOptionAdapter = new SortOptionAdapter(context.getApplicationContext(), this.sortItems);
            // The fragment's selectedIndex is copied into the adapter and the adapter is notified
            // before it is attached to the list, so the first draw already highlights that row.
            int index = this.selectedIndex;
            Object[] objArr3 = {Integer.valueOf(index)};
            ChangeQuickRedirect changeQuickRedirect4 = SortOptionAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, sortOptionAdapter, changeQuickRedirect4, false, "027efd78424dffc1bc84858b0181de64", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, sortOptionAdapter, changeQuickRedirect4, false, "027efd78424dffc1bc84858b0181de64");
            } else {
                sortOptionAdapter.selectedIndex = index;
                sortOptionAdapter.notifyDataSetChanged();
            }
            Object[] objArr2 = {sortOptionAdapter};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "266f3bb116e9c262a7bfccc104ebbc0b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "266f3bb116e9c262a7bfccc104ebbc0b");
            } else {
                this.sortListView.setAdapter(sortOptionAdapter);
            }
        }
    }
}
