/*
 * Handles a click on one regular label row by passing a label string to the LabelAdapter's
 * OnLabelClickListener. It is built through create with the adapter, the row's holder and the
 * label text captured when the row was bound. onClick checks this class's PatchProxy redirect and
 * then the one on LabelAdapter, and a supported redirect ends the call.
 */
package com.meituan.android.legwork.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LabelClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final LabelAdapter adapter;
    private final LabelAdapter.LabelViewHolder holder;
    /**
     * Label captured in getView; used when the holder's TextView shows nothing.
     */
    private final String text;

    public static View.OnClickListener create(LabelAdapter adapter, LabelAdapter.LabelViewHolder holder, String text) {
        if (PatchProxy.isSupport(new Object[]{adapter, holder, text}, null, quickRedirect, true, "19211335dacd2e49c6d1adcbe4196fa9", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, holder, text}, null, quickRedirect, true, "19211335dacd2e49c6d1adcbe4196fa9");
        }
        return new LabelClickListener(adapter, holder, text);
    }

    private LabelClickListener(LabelAdapter adapter, LabelAdapter.LabelViewHolder holder, String text) {
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "1163f8db6f308bfb9ca559fb5cd62d63", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "1163f8db6f308bfb9ca559fb5cd62d63");
            return;
        }
        LabelAdapter adapter = this.adapter;
        LabelAdapter.LabelViewHolder holder = this.holder;
        String text = this.text;
        if (PatchProxy.isSupport(new Object[]{holder, text, v}, adapter, LabelAdapter.quickRedirect, false, "6ab3b582a6d68cf75f4ede34fcf7d342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, text, v}, adapter, LabelAdapter.quickRedirect, false, "6ab3b582a6d68cf75f4ede34fcf7d342");
            return;
        }
        if (adapter.listener != null) {
            // For example, if the TextView shows "Home" the listener receives "Home"; if getText
            // returns null or empty text, it receives the captured text instead.
            String shown = holder.label.getText() != null ? holder.label.getText().toString() : null;
            // Prefer the displayed text, fall back to the bound label
            adapter.listener.onLabelClick(TextUtils.isEmpty(shown) ? text : shown);
        }
    }
}
