/*
 * Toggles a comment tag on click, with the same logic as TagClickListener. The Integer id stored
 * in the clicked view's tag is added to or removed from the fragment's selectedTagIds. The view is
 * tracked in selectedTagViews so switching modes can clear it, and the submit state is refreshed
 * afterwards.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 标签点击事件
 */
public final class TagItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            EditCommentDialogFragment fragment = this.fragment;
            if (PatchProxy.isSupport(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // The statistics click is sent on every toggle, before the state changes.
            StatisticsReporter.reportClick(fragment, "", "", fragment.statisticsParams);
            // Selected views are deselected and dropped, and unselected ones are selected and
            // recorded. The id list and the view list therefore change in step.
            if (view.isSelected()) {
                // Casting to Integer forces removal of the matching id value rather than an index.
                // The view's tag must be an Integer, or the cast throws.
                fragment.selectedTagIds.remove((Integer) view.getTag());
                view.setSelected(false);
                fragment.selectedTagViews.remove(view);
            } else {
                fragment.selectedTagIds.add((Integer) view.getTag());
                view.setSelected(true);
                fragment.selectedTagViews.add(view);
            }
            // Refreshing after each toggle keeps the submit control consistent with the current
            // tag set.
            fragment.refreshSubmitState();
        }
    }

    private TagItemClickListener(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }

    public static View.OnClickListener create(EditCommentDialogFragment editCommentDialogFragment) {
        return (PatchProxy.isSupport(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "") : new TagItemClickListener(editCommentDialogFragment);
    }
}
