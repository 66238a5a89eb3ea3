/*
 * A Cell that inflates a rider panel into a given parent and shows a description the caller
 * supplies in its count text view. init must run before setRiderDescription, because only init
 * assigns riderCountView. Both methods hand off to a PatchProxy patch when one is registered.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class HomeRiderPanel implements HomeRiderDescriptionView {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Holds what inflate returns. Because attachToRoot is true, that is the parent itself, so the
     * lookup below searches the whole parent subtree.
     */
    private View rootView;
    private TextView riderCountView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, quickRedirect, false,
                "fa3377c06c0a68de607cc8f965e411b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, quickRedirect, false,
                    "fa3377c06c0a68de607cc8f965e411b8");
            return;
        }
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.legwork_ab_home_rider, parent, true);
        riderCountView = (TextView) rootView.findViewById(R.id.legwork_near_rider_count);
    }

    @Override
    public void setRiderDescription(String riderDescription) {
        if (PatchProxy.isSupport(new Object[]{riderDescription}, this, quickRedirect, false,
                "72e7bfa04a757cf481d415325c7eb8a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{riderDescription}, this, quickRedirect, false,
                    "72e7bfa04a757cf481d415325c7eb8a3");
            return;
        }
        // The text goes straight to the view; a null or empty string shows nothing.
        riderCountView.setText(riderDescription);
    }
}
