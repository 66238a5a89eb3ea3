/*
 * Switches the comment dialog into satisfied mode when the satisfied button is clicked, working
 * entirely on shared state in EditCommentDialogFragment: the two mode buttons, satisfactionType,
 * the selected tag id and tag view lists, and the layout of the content, tag and bottom views. A
 * click on the already selected button only clears the chosen tags. Otherwise it resizes the panel
 * and shows the satisfaction tags in either a fixed-height scrolling area or a wrap-content area.
 * It then places the bottom view beneath them and refreshes the submit state.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 满意按钮
 */
public final class SatisfiedButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            EditCommentDialogFragment fragment = this.fragment;
            // The fragment's own patch redirect is checked as well, so a redirect there replaces
            // this body.
            if (PatchProxy.isSupport(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // 已选中时只清空已选标签
            if (fragment.satisfiedButton.isSelected()) {
                // Ids and views are cleared together so the two lists stay in step;
                // satisfactionType, the layout and the submit state are left unchanged on this
                // path.
                fragment.selectedTagIds.clear();
                for (View tagView : fragment.selectedTagViews) {
                    if (tagView != null) {
                        tagView.setSelected(false);
                    }
                }
                fragment.selectedTagViews.clear();
                return;
            }
            ViewGroup.LayoutParams contentParams = fragment.contentView.getLayoutParams();
            // The content panel is set to 484 dp whenever a mode is chosen.
            contentParams.height = DisplayUtils.dp2px(484);
            fragment.contentView.setLayoutParams(contentParams);
            StatisticsReporter.reportClick(fragment, "", "", fragment.statisticsParams);
            fragment.commentEditText.setHint(fragment.getString(R.string.legwork_comment_satisfaction_hint));
            fragment.unsatisfiedButton.setSelected(false);
            fragment.satisfiedButton.setSelected(true);
            fragment.selectedTagIds.clear();
            // 1 marks satisfied; the unsatisfied listener writes 0, and CommentDialogListener
            // passes this value to the comment listener.
            fragment.satisfactionType = 1;
            fragment.unsatisfiedTitleView.setVisibility(View.GONE);
            fragment.unsatisfiedSubtitleView.setVisibility(View.GONE);
            // Gap above the bottom view when there are no tags to show.
            double topMarginDp = 181.5;
            if (fragment.commentInfo.satisfactionTags != null && fragment.commentInfo.satisfactionTags.size() > 0) {
                fragment.tagsContainer.setVisibility(View.VISIBLE);
                fragment.satisfiedTitleView.setVisibility(View.VISIBLE);
                // More than nine tags, more than three full rows of three, get a 120 dp container
                // and the scrollable layout; nine or fewer let the container wrap its content.
                if (fragment.commentInfo.satisfactionTags.size() > 9) {
                    ViewGroup.LayoutParams tagsParams = fragment.tagsContainer.getLayoutParams();
                    tagsParams.height = DisplayUtils.dp2px(120);
                    fragment.tagsContainer.setLayoutParams(tagsParams);
                    fragment.showScrollableTags();
                } else {
                    ViewGroup.LayoutParams tagsParams = fragment.tagsContainer.getLayoutParams();
                    tagsParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fragment.tagsContainer.setLayoutParams(tagsParams);
                    fragment.showTags();
                }
                // 每行3个标签
                int rowCount = (fragment.commentInfo.satisfactionTags.size() + 2) / 3;
                // The gap shrinks by 40 dp per row: 1 to 3 tags give one row and 136.5 dp, 4 to 6
                // give two rows and 96.5 dp, and 7 or more use 56.5 dp.
                topMarginDp = rowCount < 3 ? 176.5 - rowCount * 40 : 56.5;
            } else {
                fragment.tagsContainer.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) fragment.bottomView.getLayoutParams();
            // The int cast truncates the half dp before conversion, so 136.5 becomes 136.
            bottomParams.topMargin = DisplayUtils.dp2px((int) topMarginDp);
            fragment.bottomView.setLayoutParams(bottomParams);
            // Tag views from the earlier selection are deselected and forgotten, which matches the
            // id list cleared above.
            for (View tagView : fragment.selectedTagViews) {
                if (tagView != null) {
                    tagView.setSelected(false);
                }
            }
            fragment.selectedTagViews.clear();
            // Runs last, so it sees the new mode and the empty selection.
            fragment.refreshSubmitState();
        }
    }

    private SatisfiedButtonClickListener(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }

    public static View.OnClickListener create(EditCommentDialogFragment editCommentDialogFragment) {
        return (PatchProxy.isSupport(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "") : new SatisfiedButtonClickListener(editCommentDialogFragment);
    }
}
