/*
 * Wraps a main-tab header as a component. It reports the MAIN_TAB component id, supplies a new
 * MainTabHeader as its cell, and implements MainTabHeaderView by forwarding each call to the
 * inherited cell field. Each constructor and delegating method first asks PatchProxy whether the
 * static quickRedirect takes over that call. If it does, PatchProxy.accessDispatch runs in its
 * place and the normal body is skipped. Callers drive the header through this wrapper: view pager
 * binding, the page listener, left and right clicks, and the order count.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.ui.view.LegworkViewPager;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ComponentMainTab extends BaseCellView<MainTabHeaderView> implements MainTabHeaderView {
    /**
     * Static redirect hook shared by every instance; while it claims no call, each method runs its
     * normal body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ComponentMainTab(Context context) {
        super(context);
        // Only the superclass constructor runs before this check, so a redirect can add work here
        // but cannot skip the super call.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "e293a9b5c054b978753787c15525bdac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "e293a9b5c054b978753787c15525bdac");
        }
    }

    public ComponentMainTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "7dc46f1080b4aac49ba84db97be99b62", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "7dc46f1080b4aac49ba84db97be99b62");
        }
    }

    /**
     * Returns a fixed id with no redirect check, so this method cannot be taken over by
     * quickRedirect.
     */
    @Override
    public String getComponentId() {
        return ComponentIds.MAIN_TAB;
    }

    @Override
    public MainTabHeaderView getCell() {
        // Builds a new MainTabHeader on every non-redirected call, so two calls never return the
        // same instance.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5774ef02e5513613145fb568d0d7c764", 4611686018427387904L) ? (MainTabHeaderView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5774ef02e5513613145fb568d0d7c764") : new MainTabHeader();
    }

    /**
     * The titles list is marked non-null; both the pager and the titles pass unchanged to the
     * cell, which does the actual binding.
     */
    @Override
    public final void bindViewPager(LegworkViewPager viewPager, @NonNull List<String> titles) {
        if (PatchProxy.isSupport(new Object[]{viewPager, titles}, this, quickRedirect, false, "cfb2a3396605a318f2fa809fcaed0465", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewPager, titles}, this, quickRedirect, false, "cfb2a3396605a318f2fa809fcaed0465");
        } else {
            cell.bindViewPager(viewPager, titles);
        }
    }

    @Override
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "be575108df4beb23c2fbac1c31944428", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "be575108df4beb23c2fbac1c31944428");
        } else {
            cell.setPageChangeListener(listener);
        }
    }

    @Override
    public void setOnLeftClick(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "4caa554b46cc4d9f479bfd5a86d9177b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "4caa554b46cc4d9f479bfd5a86d9177b");
        } else {
            cell.setOnLeftClick(listener);
        }
    }

    @Override
    public void setOnRightClick(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "e8df90b3969de0f7981654cfdb25bfce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "e8df90b3969de0f7981654cfdb25bfce");
        } else {
            cell.setOnRightClick(listener);
        }
    }

    @Override
    public void setProcessingOrderCount(int count) {
        // The count is boxed with Integer.valueOf because the redirect check takes its arguments
        // as an Object array.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, "ce39128ceb2ee7761c66163449c73ce0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, "ce39128ceb2ee7761c66163449c73ce0");
        } else {
            cell.setProcessingOrderCount(count);
        }
    }
}
