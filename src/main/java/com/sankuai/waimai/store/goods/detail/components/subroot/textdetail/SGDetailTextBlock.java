/*
 * Shows a product's text description and a list of standard-product key/value rows, and lets the
 * user fold each one separately. bindData sets the text with no line limit, fills the rows and
 * registers a one-shot pre-draw listener. onPreDraw then reads the rendered line count and row
 * heights, clamps long text to five lines and applies the list's fold state. The list state
 * (normal, fold, unfold or undefine) lives in the row container's view tag, so it carries over
 * when the same view is bound again. Clicks on the text toggle and on the list button flip their
 * own state, and exposure entities for the root and the button carry both ids.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.textdetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.model.StandardProductInfo;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.List;

/**
 * Listens for clicks on the text fold toggle, and for the pre-draw pass that measures the text and
 * rows once layout is done.
 */
@Cube
public class SGDetailTextBlock extends BaseBlock implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {
    /**
     * Passed to every PatchProxy.isSupport check below; when that check succeeds, the call goes to
     * PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView descriptionView;
    /**
     * A TextView, not an image: it carries the arrow drawable and the expand/compact label for the
     * description.
     */
    private TextView foldImage;
    /**
     * Line count the description is clamped to; only text with strictly more lines gets the
     * toggle.
     */
    private int foldLineLimit;
    /**
     * Rendered line count of the description, measured in onPreDraw; it is reset to 0 on every
     * setDescription.
     */
    private int lineCount;
    /**
     * True when the description is clamped to foldLineLimit lines, false when all lines show;
     * setExpanded and updateLineCount keep it in step with maxLines.
     */
    private boolean expanded;
    private TextView standardProductButton;
    private LinearLayout standardInfoLayout;
    private ExposeEntity exposeRootItem;
    private ExposeEntity exposeButtonItem;

    /**
     * Boxed, so the tracking event sends null ids if the button is clicked before bindData.
     */
    private Long firstId;
    private Long secondId;

    /**
     * Both start at -1, and setListHeight ignores values of zero or less. Fold and unfold
     * therefore leave the list height alone until onPreDraw has measured a list with more than 10
     * rows.
     */
    private int collapsedHeight;
    private int expandedHeight;

    public SGDetailTextBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Initial state: limit of 5 lines, nothing measured, text not clamped, row heights
        // unknown.
        foldLineLimit = 5;
        lineCount = 0;
        expanded = false;
        collapsedHeight = -1;
        expandedHeight = -1;
    }

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        // attachToRoot is false, so the view is returned unattached and the caller adds it to the
        // parent.
        return inflater.inflate(R.layout.wm_sc_view_goods_detail_info_with_title, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view);
        foldImage = (TextView) findView(R.id.img_fold);
        // Clicks on the toggle go to this block's onClick, which flips the description between
        // clamped and full.
        foldImage.setOnClickListener(this);
        descriptionView = (TextView) findView(R.id.txt_description);

        standardProductButton = (TextView) findView(R.id.tv_standard_product_btn);
        standardProductButton.setCompoundDrawablesWithIntrinsicBounds(null, null, createArrowDrawable(), null);
        standardProductButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }

                // The state comes from the row container's tag; in normal or undefine state a
                // click does nothing.
                String state = SGDetailTextBlock.this.getState();

                if ("fold".equals(state)) {
                    SGDetailTextBlock.this.switchState("unfold", true);// 已经收起，显示全部的商品和规格信息
                    // Status 0 is sent when the list is unfolded, 1 when it is folded.
                    reportStatus(0);

                } else if ("unfold".equals(state)) {
                    SGDetailTextBlock.this.switchState("fold", true);// 已经展开全部，显示部分
                    reportStatus(1);
                }
            }

            private void reportStatus(int value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "");
                    return;
                }

                // One tracking event per toggle, carrying both ids from the last bindData and the
                // status value.
                JudasTracker.create(SGDetailTextBlock.this.getContext(), "")
                        .addParam("", SGDetailTextBlock.this.firstId)
                        .addParam("", SGDetailTextBlock.this.secondId)
                        .addParam("status", Integer.valueOf(value))
                        .send();
            }
        });

        standardInfoLayout = (LinearLayout) findView(R.id.ll_standard_good_info);

        // onViewCreated must run before bindData, because bindData writes extras into these two
        // entities.
        exposeRootItem = new ExposeEntity("", view, "");
        exposeButtonItem = new ExposeEntity("", standardProductButton, "");

        ExposeManager.getInstance().register(getExposeOwner(), exposeRootItem);
        ExposeManager.getInstance().register(getExposeOwner(), exposeButtonItem);

        foldImage.setCompoundDrawablesWithIntrinsicBounds(null, null, createArrowDrawable(), null);
    }

    private Drawable createArrowDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Both arrows share the same size and color and differ only in direction, combined into
        // one drawable.
        return ArrowDrawableFactory.combine(
                ArrowDrawableFactory.createArrow(getContext(), R.dimen.wm_sc_common_dimen_10, R.dimen.wm_sc_common_dimen_5,
                        R.color.wm_sg_color_D7D7D7, ArrowDrawableFactory.ArrowDirection.UP),
                ArrowDrawableFactory.createArrow(getContext(), R.dimen.wm_sc_common_dimen_10, R.dimen.wm_sc_common_dimen_5,
                        R.color.wm_sg_color_D7D7D7, ArrowDrawableFactory.ArrowDirection.DOWN)
        );
    }


    /**
     * Call after onViewCreated. Each bind resets the text, rebuilds the rows and waits for the
     * next pre-draw pass to measure them.
     */
    public final void bindData(long firstId, long secondId, String description, List<StandardProductInfo> infoList, boolean openDrug) {
        if (PatchProxy.isSupport(new Object[]{new Long(firstId), new Long(secondId), description, infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(firstId), new Long(secondId), description, infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        try {
            // A failure here is only logged, so the text and rows are still bound, but then no
            // measurement happens for this bind.
            this.getView().getViewTreeObserver().addOnPreDrawListener(this);
        } catch (Exception e) {
            LogUtil2.logError(e);
        }

        this.firstId = firstId;
        this.secondId = secondId;

        // The description is set before the rows, so both are in the layout when the pre-draw pass
        // measures them.
        setDescription(description);
        bindStandardInfo(infoList, openDrug);
        // The ids are attached to the exposure entities after the view content, and again on every
        // bind.
        exposeRootItem.putExtra("", Long.valueOf(firstId)).putExtra("", Long.valueOf(secondId));
        exposeButtonItem.putExtra("", Long.valueOf(firstId)).putExtra("", Long.valueOf(secondId));
    }

    private void setDescription(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "");
            return;
        }
        // Hides the toggle, clears the clamp flag and makes the root unclickable until onPreDraw
        // reports the real line count.
        updateLineCount(0);

        descriptionView.setText(content);
        // No line limit, so that getLineCount in onPreDraw reports the full text length rather
        // than a clamped value.
        descriptionView.setMaxLines(Integer.MAX_VALUE);

        if (TextUtils.isEmpty(content)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    private void bindStandardInfo(List<StandardProductInfo> infoList, boolean openDrug) {
        if (PatchProxy.isSupport(new Object[]{infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // The rows are rebuilt first; a state already in the tag is reused, so a list the user
        // unfolded stays unfolded on rebind.
        fillStandardInfoList(infoList);
        String state = getState();
        if ("undefine".equals(state)) {
            state = resolveState(infoList, openDrug);
        }
        switchState(state, false);
    }

    /**
     * Worked examples: a null or empty list gives undefine; 12 rows with openDrug false give fold;
     * 8 rows give normal; 30 rows with openDrug true give normal.
     */
    private String resolveState(List<StandardProductInfo> infoList, boolean openDrug) {
        if (PatchProxy.isSupport(new Object[]{infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{infoList, new Byte(openDrug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
        }

        // 假如没有标准品商品信息，状态为undefine
        // 假如openDrug为true，显示全部商品；
        // 商品数量大于10，初始化的时候显示部分商品信息

        // fold(显示部分)；unfold(显示完整)；normal(正常显示)

        return CollectionUtils2.isEmpty(infoList) ? "undefine" : ((openDrug || infoList.size() <= 10) ? "normal" : "fold");
    }

    /**
     * 获取目前的状态, normal/fold/unfold，未设置时为undefine
     *
     * @return 状态
     */
    @NonNull
    private String getState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Any tag that is not a String, including no tag at all, counts as undefine.
        Object state = standardInfoLayout.getTag();
        return state instanceof String ? String.valueOf(state) : "undefine";
    }

    private void fillStandardInfoList(List<StandardProductInfo> infoList) {
        if (PatchProxy.isSupport(new Object[]{infoList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{infoList}, this, changeQuickRedirect, false, "");
            return;
        }
        // Old rows are removed first so a rebind never duplicates them. An empty list hides both
        // the list and its button.
        standardInfoLayout.removeAllViews();
        if (CollectionUtils2.isEmpty(infoList)) {
            standardInfoLayout.setVisibility(View.GONE);
            standardProductButton.setVisibility(View.GONE);
            return;
        }

        standardInfoLayout.setVisibility(View.VISIBLE);
        standardProductButton.setVisibility(View.VISIBLE);
        for (StandardProductInfo info : infoList) {
            // Rows are inflated with the application context, not the block's context, and are
            // added one by one in list order.
            View itemView = LayoutInflater.from(ColorUtils2.getAppContext()).inflate(R.layout.wm_st_goods_detail_standard_info_list_item, standardInfoLayout, false);
            ((TextView) itemView.findViewById(R.id.tv_standard_info_key)).setText(info.mFieldName);
            ((TextView) itemView.findViewById(R.id.tv_standard_info_value)).setText(info.mValue);
            standardInfoLayout.addView(itemView);
        }
    }

    private void hideStandardButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Used for the normal state, where the list is short enough to show whole and needs no
        // toggle.
        this.standardProductButton.setVisibility(View.GONE);
    }

    private void showFolded(boolean withAnimation) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // Before measurement collapsedHeight is -1, so this only shows the button and sets its
        // label; the list keeps its current height.
        setListHeight(collapsedHeight, withAnimation);

        standardProductButton.setVisibility(View.VISIBLE);
        standardProductButton.setSelected(false);
        standardProductButton.setText(R.string.wm_sc_expand);
    }

    /**
     * 设置商品和规格信息的高度
     *
     * @param height        可以使用collapsedHeight和expandedHeight
     * @param withAnimation 带动画
     */
    private void setListHeight(int height, boolean withAnimation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height), new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height), new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // Rejects the -1 sentinel (and zero), leaving the layout height unchanged.
        if (height <= 0) {
            return;
        }
        final ViewGroup.LayoutParams param = standardInfoLayout.getLayoutParams();
        if (param == null) {
            return;
        }

        if (withAnimation) {
            // The animation starts from the current layout-param height, not from the measured
            // height.
            ValueAnimator va = ValueAnimator.ofInt(param.height, height);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                        return;
                    }

                    Object i = animation.getAnimatedValue();
                    if (i == null) {
                        return;
                    }
                    // ofInt produces Integer values, so the cast holds; each frame re-applies the
                    // same params object to trigger a relayout.
                    param.height = (Integer) i;
                    SGDetailTextBlock.this.standardInfoLayout.setLayoutParams(param);
                }
            });
            // 200 ms, the same as the description's line animation.
            va.setDuration(200).start();
        } else {
            param.height = height;
            standardInfoLayout.setLayoutParams(param);
        }
    }

    private void showUnfolded(boolean withAnimation) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // expandedHeight is the full measured height of the list, so unfolding restores every row.
        setListHeight(expandedHeight, withAnimation);
        standardProductButton.setSelected(true);
        standardProductButton.setText(R.string.wm_sc_compact);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        // Flips the description between clamped and full with animation; setExpanded ignores this
        // when the text is within the limit.
        setExpanded(!expanded, true);
    }

    @Override
    public boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        try {
            // The listener is removed at once, so the measurement runs only once per bindData.
            this.getView().getViewTreeObserver().removeOnPreDrawListener(this);
        } catch (Exception e) {
            LogUtil2.logError(e);
        }
        int lineCount = descriptionView.getLineCount();
        updateLineCount(lineCount);
        // For example, 8 lines is more than 5, so the text is clamped to 5 lines without
        // animation; 5 lines stays full and the toggle stays hidden.
        if (lineCount > foldLineLimit) {
            setExpanded(true, false);
        }

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (standardInfoLayout.getChildCount() > 10) {
            // 计算展开态和收起态的高度
            expandedHeight = standardInfoLayout.getHeight();

            // The collapsed height is the top padding plus the first 10 rows. For example, padding
            // 8 and rows of 40 give 408. The full height is read while every row is laid out,
            // before any fold shrinks it.
            collapsedHeight = standardInfoLayout.getPaddingTop();

            for (int i = 0; i < 10; i++) {
                View itemView = standardInfoLayout.getChildAt(i);
                if (itemView != null) {
                    collapsedHeight += itemView.getHeight();
                }
            }
        }
        // The current state is applied again now that the heights are known, so a fold state set
        // during bindData actually shrinks the list.
        switchState(getState(), false);
        // Returning false cancels this draw pass, so the new line limit and list height are laid
        // out before the block is first drawn.
        return false;
    }

    /**
     * 切换状态
     *
     * @param state         fold, unfold, normal
     * @param withAnimation 包含动画
     */
    private void switchState(String state, boolean withAnimation) {
        if (PatchProxy.isSupport(new Object[]{state, new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state, new Byte(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // Undefine matches no branch and changes nothing, but it is still stored as the tag.
        if ("normal".equals(state)) {
            hideStandardButton();
        } else if ("unfold".equals(state)) {
            showUnfolded(withAnimation);
        } else if ("fold".equals(state)) {
            showFolded(withAnimation);
        }
        // The tag is written after the views change, and it is what getState and the button click
        // read next.
        standardInfoLayout.setTag(state);
    }

    private void updateLineCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.lineCount = count;
        boolean isOver = isOverLimit(lineCount);
        if (!isOver) {
            expanded = false;
        }
        // The root is clickable only when there is more text than the limit.
        this.getView().setClickable(isOver);
        foldImage.setVisibility(isOver ? View.VISIBLE : View.GONE);
    }

    private boolean isOverLimit(int lines) {
        // The comparison is strict: exactly foldLineLimit lines counts as within the limit.
        return lines > foldLineLimit;
    }

    /**
     * 仅在行数超过限定行数时才会响应
     *
     * @param expand        为true时收起到限定行数，否则显示全部行
     * @param withAnimation 使用动画
     */
    private void setExpanded(boolean expand, boolean withAnimation) {
        if (PatchProxy.isSupport(new Object[]{expand ? (byte) 1 : (byte) 0, withAnimation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{expand ? (byte) 1 : (byte) 0, withAnimation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }

        // With lineCount at or below the limit (including 0 before measurement), the call does
        // nothing, so expanded stays false.
        if (!isOverLimit(lineCount)) {
            return;
        }

        expanded = expand;
        // The toggle is selected while all lines show. Its label reads expand while the text is
        // clamped and compact while it is full.
        foldImage.setSelected(!expanded);
        foldImage.setText(expand ? R.string.wm_sc_expand : R.string.wm_sc_compact);

        // With lineCount 8: clamping goes from 8 to 5 lines, and unclamping goes from 5 to 8.
        int toLines = expanded ? foldLineLimit : lineCount;

        if (withAnimation) {
            try {
                int fromLines = expanded ? lineCount : foldLineLimit;
                // ObjectAnimator drives the maxLines property through its setter. A failure is
                // only logged, after expanded and the toggle label have already changed.
                ObjectAnimator.ofInt(descriptionView, "maxLines", fromLines, toLines).setDuration(200).start();

            } catch (Exception e) {
                LogUtil2.logError(e);
            }
        } else {
            // Without animation the target line count is applied at once, as in the first
            // measurement from onPreDraw.
            descriptionView.setMaxLines(toLines);
        }
    }
}
