/*
 * Records which feedback reason the user picked in the fragment's feedback list. A list tap reads
 * the FeedbackItem at that position and stores its id and position on the fragment. It then
 * enables the submit button and tells the adapter to rebind. FeedbackSubmitClickListener later
 * reads selectedFeedbackId to decide whether anything is sent.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 反馈列表项监听器
 */
public final class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    private FeedbackItemClickListener(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    /**
     * This factory replaces the private constructor. A PatchProxy redirect can supply a different
     * listener instead of a new instance.
     */
    public static AdapterView.OnItemClickListener create(SetNoPassPayFragment fragmentIn) {
        if (PatchProxy.isSupport(new Object[]{fragmentIn}, null, changeQuickRedirect, true, "7fbb3f100af9ec63be849c04832e324d", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{fragmentIn}, null, changeQuickRedirect, true, "7fbb3f100af9ec63be849c04832e324d");
        }

        return new FeedbackItemClickListener(fragmentIn);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "aa478cba130e74c721f0cb7abe73ca4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "aa478cba130e74c721f0cb7abe73ca4f");
            return;
        }

        // This check uses the fragment's redirect field; when it applies, no selection is recorded
        // and submit is not enabled.
        if (PatchProxy.isSupport(new Object[]{parent, view, position, new Long(id)}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "e6b1f7f88f30b2f23df8c0319c68955b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, new Long(id)}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "e6b1f7f88f30b2f23df8c0319c68955b");
            return;
        }
        // The adapter must hold FeedbackItem objects; any other item type throws
        // ClassCastException here, before any field is changed.
        fragment.selectedFeedbackId = ((FeedbackItem) parent.getAdapter().getItem(position)).getId();
        fragment.submitButton.setEnabled(true);
        // The position is stored before notifyDataSetChanged, so rows drawn during that rebind can
        // read the new value. The cast there requires the adapter to be
        // SetNoPassPayFragment.FeedbackAdapter.
        fragment.selectedFeedbackPosition = position;
        ((SetNoPassPayFragment.FeedbackAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
