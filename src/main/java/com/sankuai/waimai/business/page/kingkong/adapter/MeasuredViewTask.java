/*
 * Load callback that, when loading starts, measures a container at the exact content width of the
 * holder kept in its machHolder field, leaving the height free.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Measures the container at the target holder's width when loading starts.
 */
public final class MeasuredViewTask extends KingKongPoiListAdapter.MachLoadCallback {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    public final KingKongPoiListAdapter adapter;
    /**
     * The target holder
     */
    public final KingKongPoiListAdapter.MachHolder machHolder;
    public final ViewGroup container;

    /**
     * The second argument goes to the MachLoadCallback superclass with the callback. The fourth
     * argument, holder, becomes this class's machHolder field, which onStart reads.
     */
    public MeasuredViewTask(KingKongPoiListAdapter adapter,
                            KingKongPoiListAdapter.MachHolder machHolder,
                            KingKongPoiListAdapter.ResultCallback callback,
                            KingKongPoiListAdapter.MachHolder holder, ViewGroup container) {
        super(machHolder, callback);
        this.adapter = adapter;
        this.machHolder = holder;
        this.container = container;
    }

    @Override
    public final void onStart() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false,
                "8d1820abece6fbba75cdf217ae4cd7cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                    "8d1820abece6fbba75cdf217ae4cd7cf");
            return;
        }
        // 使用目标holder的measure参数反过来测量容器
        int containerWidth = machHolder.container.getContentWidth();
        container.measure(
                View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
