/*
 * Handles a click on one address tag row and toggles it as the adapter's highlighted tag. It
 * reports the intended new state to the adapter's OnTagSelectListener and clears the previously
 * highlighted holder. Then it either drops the selection, when the clicked holder was already the
 * selected one, or highlights the clicked holder and sends a click statistic. The only mutable
 * state it touches is AddressTagAdapter.selectedHolder, which getView also writes.
 */
package com.meituan.android.legwork.ui.adapter;

import android.view.View;

import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AddressTagClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final AddressTagAdapter adapter;
    private final AddressTagBean tag;
    private final AddressTagAdapter.TagViewHolder holder;

    /**
     * Returns the redirect's result when isSupport accepts the call, otherwise a new listener
     * capturing the adapter, tag and holder.
     */
    public static View.OnClickListener create(AddressTagAdapter adapter, AddressTagBean tag, AddressTagAdapter.TagViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{adapter, tag, holder}, null, quickRedirect, true, "73685ff5069cf40b09bda4f3cd7beaaa", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, tag, holder}, null, quickRedirect, true, "73685ff5069cf40b09bda4f3cd7beaaa");
        }
        return new AddressTagClickListener(adapter, tag, holder);
    }

    private AddressTagClickListener(AddressTagAdapter adapter, AddressTagBean tag, AddressTagAdapter.TagViewHolder holder) {
        this.adapter = adapter;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "4e1b17fdfcb93eefed3ba4d0b47ece3d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "4e1b17fdfcb93eefed3ba4d0b47ece3d");
            return;
        }
        AddressTagAdapter adapter = this.adapter;
        AddressTagBean tag = this.tag;
        AddressTagAdapter.TagViewHolder holder = this.holder;
        if (PatchProxy.isSupport(new Object[]{tag, holder, v}, adapter, AddressTagAdapter.quickRedirect, false, "51b4ed889b22ab095828f40928ba345f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, holder, v}, adapter, AddressTagAdapter.quickRedirect, false, "51b4ed889b22ab095828f40928ba345f");
            return;
        }
        if (adapter.listener != null) {
            // The listener gets !holder.selected, read before any holder changes, which is the
            // state the tag is about to take: true when selecting, false when deselecting.
            adapter.listener.onTagSelected(tag, !holder.selected);
        }
        // Turning the old highlight off first means that when a different tag is clicked, the old
        // one is cleared before the new one is set.
        if (adapter.selectedHolder != null) {
            adapter.selectedHolder.updateSelection(false);
        }
        // Clicking the selected tag again clears the selection
        if (holder == adapter.selectedHolder) {
            adapter.selectedHolder = null;
            return;
        }
        holder.updateSelection(true);
        adapter.selectedHolder = holder;
        // The statistic is sent only when a tag becomes selected and carries the adapter's
        // businessType and the tag's id.
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", adapter.businessType);
        map.put("tag_name_type", tag.tagId);
        StatisticsReporter.reportClick(adapter, "b_banma_f3r69uxh_mc", "c_banma_xgts78ad", map);
    }
}
