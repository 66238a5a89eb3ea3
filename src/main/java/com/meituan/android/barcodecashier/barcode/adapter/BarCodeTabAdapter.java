/*
 * Supplies the bar code pay tabs from a list of PayInfo, one tab per element with the list index
 * as the position. Each position gets a TextView tab labelled with that PayInfo's name, and a
 * BarCodePayCodeFragment built from the same name. The adapter keeps the caller's list by
 * reference, so the tab count follows its current size. Reporting POSITION_NONE for every item
 * makes the pager rebuild its pages whenever the data changes.
 */
package com.meituan.android.barcodecashier.barcode.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.BarCodePayCodeFragment;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

/**
 * 扫码支付Tabs Adapter
 */
public final class BarCodeTabAdapter extends com.meituan.android.barcodecashier.widget.indicator.IndicatorViewPager.FragmentTabAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Position i in the tabs and pages always maps to element i of this list.
     */
    private ArrayList<PayInfo> payInfos;

    public BarCodeTabAdapter(FragmentManager fragmentManager, Context context, ArrayList<PayInfo> arrayList) {
        super(fragmentManager);
        // A patched constructor skips both assignments below, leaving the fields unset.
        if (PatchProxy.isSupport(new Object[]{fragmentManager, context, arrayList}, this, patchRedirect, false, "8b477d13ce2d3934b1a4dea909348b14", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, context, arrayList}, this, patchRedirect, false, "8b477d13ce2d3934b1a4dea909348b14");
            return;
        }
        this.payInfos = arrayList;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b2bf7dcec6755e3add1dc7025396822", 4611686018427387904L) ? this.payInfos.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b2bf7dcec6755e3add1dc7025396822")).intValue();
    }

    @Override
    public final View getTabView(int position, View convertView, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, container}, this, patchRedirect, false, "603b74ec102f5ebfcbf7472537a4e765", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, container}, this, patchRedirect, false, "603b74ec102f5ebfcbf7472537a4e765");
        }
        // The layout is inflated only when no recycled tab view is passed in. Its root is cast to
        // TextView, so barcode__tab_content must have a TextView as its root view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.barcode__tab_content, container, false);
        }
        ((TextView) convertView).setText(this.payInfos.get(position).getName());
        return convertView;
    }

    @Override
    public final Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "a0d4d913a48dc3a8f3e37fa823474a15", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "a0d4d913a48dc3a8f3e37fa823474a15");
        }
        // The same name drives both the tab label and the fragment, so the two always match for a
        // position.
        String name = this.payInfos.get(position).getName();
        if (PatchProxy.isSupport(new Object[]{name}, this, patchRedirect, false, "f1ce1408fceeae17c6d15fed84607e2f", 4611686018427387904L)) {
            return (BarCodePayCodeFragment) PatchProxy.accessDispatch(new Object[]{name}, this, patchRedirect, false, "f1ce1408fceeae17c6d15fed84607e2f");
        }
        return BarCodePayCodeFragment.newInstance(name);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After a data change the pager treats every existing
        // fragment as gone and asks getItem again, so renamed or reordered PayInfo entries get
        // fresh pages.
        return -2;
    }
}
