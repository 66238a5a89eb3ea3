/*
 * Floating wrapper that inflates a layout holding a FilterBarView and a container, then forwards
 * tab callbacks to that inner bar. The forwarding setters call straight into filterBarView, so
 * initView must have found it first; otherwise they throw a NullPointerException. The wrapper also
 * keeps a FragmentManager, a dialog sort callback and a fragment container id, but none of these
 * are passed to the inner bar. Setting the sort-tap callback also turns off the inner bar's
 * needScrollTop flag.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class FloatFilterBarView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private FilterBarView filterBarView;
    private RelativeLayout container;
    /**
     * Starts at 0 in both constructors.
     */
    private int tabIndex;
    private FragmentManager fragmentManager;
    private FilterCallbacks.SortCallback dialogSortItemListener;
    private int containerId;

    public FloatFilterBarView(Context context) {
        super(context);
        // A patched constructor skips the defaults and initView, leaving filterBarView null for
        // the forwarding setters.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5529cac6ef663482cb3058618e76c69e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5529cac6ef663482cb3058618e76c69e");
            return;
        }
        this.tabIndex = 0;
        // Default container id; setDefaultFragmentContainerId can replace it later.
        this.containerId = R.id.filter_bar_dialog;
        initView(context);
    }

    public FloatFilterBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "4023783e8a412c199e6ced783067a999", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "4023783e8a412c199e6ced783067a999");
            return;
        }
        this.tabIndex = 0;
        this.containerId = R.id.filter_bar_dialog;
        initView(context);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4527429a620a23287453dd5e1d136550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4527429a620a23287453dd5e1d136550");
            return;
        }
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this view and the lookups
        // below can find them by id.
        LayoutInflater.from(this.context).inflate(R.layout.wm_sc_widget_filter_bar_float_bar, this, true);
        // The cast requires the view with this id to be a FilterBarView, or a ClassCastException
        // is thrown; a missing id leaves the field null.
        this.filterBarView = (FilterBarView) findViewById(R.id.sc_filter_bar_tab);
        this.container = (RelativeLayout) findViewById(R.id.filter_bar_container);
    }

    public void setOnTabSortClickListener(FilterCallbacks.ClickCallback clickCallback) {
        if (PatchProxy.isSupport(new Object[]{clickCallback}, this, changeQuickRedirect, false, "a937c2fd0be0b336a02a5ea552abfff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickCallback}, this, changeQuickRedirect, false, "a937c2fd0be0b336a02a5ea552abfff8");
            return;
        }
        // The flag is switched off after the callback is stored. A later call to the inner bar's
        // setNeedScrollTop(true) would turn it back on.
        this.filterBarView.setOnTabSortClickListener(clickCallback);
        this.filterBarView.setNeedScrollTop(false);
    }

    public void setOnTabFilterClickListener(FilterCallbacks.SelectionCallback selectionCallback) {
        if (PatchProxy.isSupport(new Object[]{selectionCallback}, this, changeQuickRedirect, false, "01c60856b8e6e1b16d7589ecb4cd32d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectionCallback}, this, changeQuickRedirect, false, "01c60856b8e6e1b16d7589ecb4cd32d8");
        } else {
            // Forwards unchanged; unlike the sort setter, this leaves needScrollTop alone.
            this.filterBarView.setOnTabFilterClickListener(selectionCallback);
        }
    }

    public void setOnTabSortItemClickListener(FilterCallbacks.DismissCallback dismissCallback) {
        if (PatchProxy.isSupport(new Object[]{dismissCallback}, this, changeQuickRedirect, false, "a6f4a3a77592693ac9fab82b659aca08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dismissCallback}, this, changeQuickRedirect, false, "a6f4a3a77592693ac9fab82b659aca08");
        } else {
            this.filterBarView.setOnTabSortItemClickListener(dismissCallback);
        }
    }

    /**
     * Stored on this wrapper and not forwarded to the inner FilterBarView.
     */
    public void setOnDialogSortItemClickListener(FilterCallbacks.SortCallback sortCallback) {
        this.dialogSortItemListener = sortCallback;
    }

    /**
     * Overwrites the default set in the constructors; the id is stored as given, without checking
     * that it exists.
     */
    public void setDefaultFragmentContainerId(int i) {
        this.containerId = i;
    }
}
