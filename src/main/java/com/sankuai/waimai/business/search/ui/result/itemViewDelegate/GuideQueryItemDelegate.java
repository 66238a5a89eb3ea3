/*
 * Renders a search result row of guided query words as a horizontally scrolling strip inside a
 * sticky container, with an optional ambiguous filter word that can be toggled on and off.
 * onCreateViewHolder builds the StickyScrollLayout and inflates the row layout into it.
 * onBindViewHolder hands the data to bindWords, which clears both containers and rebuilds one view
 * per word through createWordView (text chips) or createPictureWordView (picture cards). Each word
 * view carries an Object[]{word, index} tag that the shared click listener and logExposure read
 * back. Exposure and click events both read rowPosition, scrollOffset and shareData, so a row must
 * be bound before its words react or report.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.view.HorizontalSrollViewEx;
import com.sankuai.waimai.business.search.common.view.StickyScrollLayout;
import com.sankuai.waimai.business.search.datatype.GuideQueryData;
import com.sankuai.waimai.business.search.model.GuidedQueryWord;
import com.sankuai.waimai.business.search.ui.result.SearchResultCallback;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.FuncUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

/**
 * Claims every GuideQueryData item in the list. One instance keeps row state (rowPosition,
 * scrollOffset, stickyContainer) that each create and bind overwrites, so that state reflects the
 * most recently handled row.
 */
public final class GuideQueryItemDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect = null;

    /**
     * Holds the three views bindWords fills: the ambiguous-word area, the words container, and the
     * scroll view whose first child must be that words container for scroll exposure to run.
     */
    public static final class GuideViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;

        public LinearLayout ambiguousContainer;
        public LinearLayout wordsContainer;
        public HorizontalSrollViewEx scrollView;

        public GuideViewHolder(View view) {
            super(view);
            // When PatchProxy reports support for this call, it dispatches the arguments itself
            // and the normal body is skipped; the same guard opens each method below.
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                return;
            }
            this.ambiguousContainer = (LinearLayout) view.findViewById(R.id.ambiguous_container);
            this.scrollView = (HorizontalSrollViewEx) view.findViewById(R.id.layout_guided_words_scroll);
            this.wordsContainer = (LinearLayout) view.findViewById(R.id.layout_guided_words_container);
        }
    }

    /**
     * Pixel sizes converted from dp once in the constructor. gapNormal (12dp) also serves as the
     * icon width, and iconHeight (15dp) as the icon height.
     */
    int gapNormal;
    private int dividerGap;
    int iconHeight;
    private int wordGap;
    private int tinyGap;
    int iconPadding;
    private int horizontalPadding;
    private int pictureDividerHeight;
    private int verticalPadding;
    /**
     * Copied from shareData in onCreateViewHolder. It chooses picture cards over text chips,
     * decides where the ambiguous word goes, and sets which margins and divider heights are used.
     */
    private boolean pictureMode;

    /**
     * Points at the container made by the latest onCreateViewHolder call; onBindViewHolder and the
     * click log both check its child count.
     */
    public StickyScrollLayout stickyContainer;

    SearchResultCallback resultListener;
    /**
     * Row index of the last bind. It stays -1 until then, and clicks and exposure are ignored
     * while it is negative.
     */
    int rowPosition = -1;
    /**
     * Horizontal scroll X of the strip, refreshed on bind and on each scroll. The logs report
     * slide_state 1 only when it is above 0.
     */
    int scrollOffset;

    public GuideQueryItemDelegate(Context context,
            SearchResultCallback listener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, patchRedirect, false, "");
            return;
        }
        this.resultListener = listener;
        this.gapNormal = DisplayUtils.dp2px(this.context, 12.0F);
        this.dividerGap = DisplayUtils.dp2px(this.context, 10.0F);
        this.iconHeight = DisplayUtils.dp2px(this.context, 15.0F);
        this.wordGap = DisplayUtils.dp2px(this.context, 8.0F);
        this.tinyGap = DisplayUtils.dp2px(this.context, 4.0F);
        this.iconPadding = DisplayUtils.dp2px(this.context, 5.0F);
        this.horizontalPadding = DisplayUtils.dp2px(this.context, 16.0F);
        this.pictureDividerHeight = DisplayUtils.dp2px(this.context, 60.0F);
        this.verticalPadding = DisplayUtils.dp2px(this.context, 7.0F);
    }

    @Override
    public final boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        // Matches purely on type; position and the item list are not consulted.
        return item instanceof GuideQueryData;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (GuideViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }
        // Wraps the inflated layout in a full-width, wrap-height StickyScrollLayout that becomes
        // the holder's root view.
        this.stickyContainer = new StickyScrollLayout(context);
        this.stickyContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        inflater.inflate(R.layout.wm_nox_search_global_poi_guided_wrods, this.stickyContainer, true);
        this.pictureMode = shareData.isPictureMode;
        // Upward stickiness is off in picture mode, while downward stickiness is always on.
        this.stickyContainer.setUpwardSticky(!this.pictureMode);
        this.stickyContainer.setDownwardSticky(true);
        if (pictureMode) {
            // Picture mode paints the search background color behind the root view.
            this.stickyContainer.findViewById(R.id.root).setBackgroundColor(
                    context.getResources().getColor(R.color.wm_nox_search_background));
        }
        return new GuideViewHolder(this.stickyContainer);
    }

    @Override
    public final void onBindViewHolder(@NonNull Object item,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull int payloads) {
        if (PatchProxy.isSupport(new Object[]{item, holder, payloads}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, holder, payloads}, this, patchRedirect, false, "");
            return;
        }
        GuideQueryData guideQueryData = (GuideQueryData) item;
        GuideViewHolder guideHolder = (GuideViewHolder) holder;
        // Binds only when the latest sticky container has children. The int third argument is
        // passed on as the row index that bindWords stores in rowPosition.
        if (stickyContainer.getChildCount() > 0) {
            bindWords(guideQueryData, guideHolder, payloads);
        }
    }

    private View createWordView(final GuidedQueryWord wordData,
            String icon,
            ViewGroup parent,
            final int wordIndex) {
        if (PatchProxy.isSupport(new Object[]{wordData, icon, parent, new Integer(wordIndex)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{wordData, icon, parent, new Integer(wordIndex)}, this, patchRedirect, false, "");
        }
        // Picture mode ignores the icon argument and builds a card instead.
        if (pictureMode) {
            return createPictureWordView(wordData, parent, wordIndex);
        }

        int horizontalPadding = this.horizontalPadding;
        int verticalPadding = this.verticalPadding;
        if (PatchProxy.isSupport(new Object[]{wordData, icon, new Integer(wordIndex), new Integer(horizontalPadding), new Integer(verticalPadding)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{wordData, icon, new Integer(wordIndex), new Integer(horizontalPadding), new Integer(verticalPadding)}, this, patchRedirect, false, "");
        }

        // Text chip: one line, ellipsized at the end, padded 16dp horizontally and 7dp vertically,
        // with 12sp text.
        final TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(wordData.showQuery);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Plain guided words use a fixed color and background. The ambiguous word uses selectors,
        // so its look follows the selected state set by bindWords and the click listener.
        if (!wordData.isAmbiguousWord()) {
            view.setTextColor(context.getResources().getColor(R.color.wm_nox_search_guided_normal_word_text_color));
            view.setBackgroundResource(R.drawable.wm_nox_search_shape_bg_guide_word);
        } else {
            view.setTextColor(context.getResources().getColorStateList(
                    R.color.wm_nox_search_guided_filter_word_color_selector));
            view.setBackground(context.getResources().getDrawable(
                    R.drawable.wm_nox_search_guided_filter_word_bg_selector));
        }
        view.setTextSize(12);
        view.setOnClickListener(clickListener);
        view.setGravity(Gravity.CENTER);
        // The tag pairs the word with its display index; clickListener and logExposure both rely
        // on this two-element shape.
        view.setTag(new Object[]{wordData, wordIndex});

        // 模糊词且有图标时，在文字左侧显示图标
        if (wordData.isAmbiguousWord() && !TextUtils.isEmpty(icon)) {
            // The icon loads asynchronously. On success it is drawn left of the text, gapNormal
            // wide by iconHeight tall with iconPadding between; on failure the chip stays
            // text-only.
            ImageConfig.ImageLoadCallback callback = new ImageConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "");
                        return;
                    }
                    if (bitmap != null) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        drawable.setBounds(0, 0, gapNormal, iconHeight);
                        view.setCompoundDrawables(drawable, null, null, null);
                        view.setCompoundDrawablePadding(iconPadding);
                    }
                }
            };

            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.imageUrl = icon;
            request.loadBitmap(callback);
        }
        return view;
    }

    private View createPictureWordView(GuidedQueryWord wordData, ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{wordData, parent, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{wordData, parent, new Integer(position)}, this, patchRedirect, false, "");
        }
        // The card is inflated from its own layout without attaching to parent, so bindWords can
        // set margins before adding it.
        View root = LayoutInflater.from(context).inflate(
                R.layout.wm_nox_search_global_poi_guided_word_picture_mode, parent, false);
        TextView showWord = (TextView) root.findViewById(R.id.show_query);
        showWord.setText(wordData.showQuery);
        // The picture loads only when queryPic is non-empty; otherwise the image view is left
        // untouched.
        if (!TextUtils.isEmpty(wordData.queryPic)) {
            ImageView pic = (ImageView) root.findViewById(R.id.query_pic);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.imageUrl = wordData.queryPic;
            request.into(pic);
        }

        // Only the ambiguous word gets the selector text color and a selector background on the
        // picture container, so its selected state shows.
        if (wordData.isAmbiguousWord()) {
            showWord.setTextColor(context.getResources().getColorStateList(
                    R.color.wm_nox_search_guided_filter_word_color_selector));
            View picContainer = root.findViewById(R.id.query_pic_container);
            picContainer.setBackground(context.getResources().getDrawable(
                    R.drawable.wm_nox_search_guided_filter_word_bg_selector_picture_mode));
        }

        // Same two-element tag as the text chip, read back by the click and exposure code.
        root.setTag(new Object[]{wordData, position});
        root.setOnClickListener(clickListener);
        return root;
    }

    private void bindWords(final GuideQueryData model,
            final GuideViewHolder holder,
            final int rowIndex) {
        if (PatchProxy.isSupport(new Object[]{model, holder, new Integer(rowIndex)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model, holder, new Integer(rowIndex)}, this, patchRedirect, false, "");
            return;
        }
        // Stored before rebuilding so the exposure and click handlers can see that a row is bound.
        this.rowPosition = rowIndex;
        // Both containers are emptied first, so each bind rebuilds all word views from the model.
        holder.ambiguousContainer.removeAllViews();
        holder.wordsContainer.removeAllViews();
        // Running display index: the ambiguous word takes 0 and guided words follow. For example,
        // an ambiguous word plus [A, null, B] gives A index 1 and B index 2, since null entries
        // are skipped without using an index.
        int position = 0;
        // ambiguousWord
        if (model != null && model.ambiguousWord != null) {
            ViewGroup ambiguousParent;
            View ambiguousView;
            // In picture mode the ambiguous card sits at the start of the words container;
            // otherwise it goes into the separate ambiguous container.
            if (pictureMode) {
                ambiguousParent = holder.wordsContainer;
                ambiguousView = createWordView(model.ambiguousWord, model.filterFlashBuyIcon, ambiguousParent, position++);
            } else {
                ambiguousParent = holder.ambiguousContainer;
                ambiguousView = createWordView(model.ambiguousWord, model.filterFlashBuyIcon, ambiguousParent, position++);
            }
            // Selected when the listener's current keyword equals this word's searchQuery, which
            // is what a previous click on it set through setKeyword.
            if (!TextUtils.isEmpty(resultListener.getKeyword())
                    && resultListener.getKeyword().equals(model.ambiguousWord.searchQuery)) {
                ambiguousView.setSelected(true);
            } else {
                ambiguousView.setSelected(false);
            }
            LinearLayout.LayoutParams ambiguousParams = (LinearLayout.LayoutParams) ambiguousView.getLayoutParams();
            // Left margin is 12dp in picture mode and 16dp otherwise; the right margin is always
            // 12dp.
            ambiguousParams.leftMargin = pictureMode ? gapNormal : horizontalPadding;
            ambiguousParams.rightMargin = gapNormal;
            ambiguousParent.addView(ambiguousView);
        }
        // guided query
        if (model != null && model.guidedQueryWords != null && model.guidedQueryWords.size() > 0) {
            // position above 0 means the ambiguous word was added. A 1px-wide divider is then
            // inserted at child index 1, right after it, 60dp tall in picture mode and 16dp tall
            // otherwise.
            if (position > 0) {
                View verticalDivider = new View(context);
                verticalDivider.setBackgroundColor(context.getResources().getColor(R.color.wm_nox_search_divider_vertical));
                (pictureMode ? holder.wordsContainer : holder.ambiguousContainer).addView(
                        verticalDivider, 1, pictureMode ? pictureDividerHeight : horizontalPadding);
                // The divider ends up with a 12dp right margin and is centered vertically.
                LinearLayout.LayoutParams verticalDividerParam =
                        (LinearLayout.LayoutParams) verticalDivider.getLayoutParams();
                verticalDividerParam.rightMargin = tinyGap;
                verticalDividerParam.rightMargin = gapNormal;
                verticalDividerParam.gravity = Gravity.CENTER_VERTICAL;
            } else {
                // Without an ambiguous word, a spacer dividerGap (10dp) wide and 1px tall opens
                // the strip instead.
                View verticalDivider = new View(context);
                holder.wordsContainer.addView(verticalDivider, dividerGap, 1);
            }
            // Guided words always go into the words container with an 8dp right margin and no
            // icon.
            for (GuidedQueryWord wordData : model.guidedQueryWords) {
                if (wordData == null) {
                    continue;
                }
                ViewGroup wordsParent = holder.wordsContainer;
                View wordView = createWordView(wordData, null, wordsParent, position++);
                LinearLayout.LayoutParams wordViewParams =
                        (LinearLayout.LayoutParams) wordView.getLayoutParams();
                wordViewParams.rightMargin = wordGap;
                wordsParent.addView(wordView);
            }
        }

        // 曝光统计
        holder.wordsContainer.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    return;
                }
                // Posted so it runs after the new views are laid out, when full visibility can be
                // measured. logExposure's per-word flag keeps repeat calls from logging twice.
                exposeVisibleWords(holder);
                exposeTextChildren(holder.ambiguousContainer);
            }
        });

        // Each bind replaces the previous listener with one that captures this holder. Each scroll
        // updates scrollOffset before rechecking which words are fully visible.
        holder.scrollView.setScrollViewListener(new HorizontalSrollViewEx.ScrollViewListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrollChanged(HorizontalScrollView s, int l, int t, int oldl, int oldt) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, patchRedirect, false, "");
                    return;
                }
                scrollOffset = s.getScrollX();
                exposeVisibleWords(holder);
            }
        });
        // Resets scrollOffset to the bound strip's current position, so slide_state reflects this
        // row rather than the one scrolled before.
        scrollOffset = holder.scrollView.getScrollX();
    }

    // 曝光已显示在过滤区域的文字
    private void exposeTextChildren(LinearLayout ambiguousContainer) {
        if (PatchProxy.isSupport(new Object[]{ambiguousContainer}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ambiguousContainer}, this, patchRedirect, false, "");
            return;
        }
        // Only direct TextView children that are fully on screen are logged. Other child types,
        // such as a plain divider View, are skipped.
        if (null == ambiguousContainer) {
            return;
        }
        for (int i = 0; i < ambiguousContainer.getChildCount(); ++i) {
            View child = ambiguousContainer.getChildAt(i);
            if (child == null || !(child instanceof TextView)) {
                continue;
            }
            if (FuncUtils.isViewFullyVisible(child)) {
                logExposure(child);
            }
        }
    }

    // 曝光 ScrollView 内部完全露出的控件
    private void exposeVisibleWords(GuideViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "");
            return;
        }
        HorizontalSrollViewEx scrollView = holder.scrollView;
        // Proceeds only when the scroll view's first child is this holder's words container, that
        // container has children and a listener exists.
        if (scrollView == null || scrollView.getChildAt(0) == null
                || holder.wordsContainer == null || !scrollView.getChildAt(0).equals(holder.wordsContainer)) {
            return;
        }
        if (holder.wordsContainer.getChildCount() <= 0 || resultListener == null) {
            return;
        }
        for (int index = 0; index < holder.wordsContainer.getChildCount(); index++) {
            View gridItem = holder.wordsContainer.getChildAt(index);
            // Non-TextView children, such as the spacer or divider, are skipped, and so is every
            // child while no row has been bound.
            if (gridItem == null || !(gridItem instanceof TextView) || rowPosition < 0) {
                continue;
            }
            if (FuncUtils.isViewFullyVisible(gridItem)) {
                logExposure(gridItem);
            }
        }
    }

    /**
     * 根据 view 的 tag 上报曝光，同一个引导词只上报一次
     *
     * @param gridItem 引导词 View
     */
    private void logExposure(View gridItem) {
        if (PatchProxy.isSupport(new Object[]{gridItem}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gridItem}, this, patchRedirect, false, "");
            return;
        }
        // The tag must be the Object[]{word, index} set when the view was built.
        if (!(gridItem.getTag() instanceof Object[])) {
            return;
        }
        Object[] tags = (Object[]) gridItem.getTag();
        // 只允许统计一次
        if (!(tags[0] instanceof GuidedQueryWord)) {
            return;
        }
        GuidedQueryWord word = (GuidedQueryWord) tags[0];
        // isExposed lives on the word object and is set before sending. Once set, that same object
        // is not logged again on later scrolls or rebinds.
        if (word.isExposed) {
            return;
        }
        word.isExposed = true;
        int index = (int) tags[1];
        String key = resultListener.getKeyword();
        // template_type is shareData.errorCode when isSuccess() is true, 1 when sortOrder is 2,
        // and 0 otherwise.
        int template = 0;
        if (shareData.isSuccess()) {
            template = shareData.errorCode;
        } else if (shareData.sortOrder == 2) {
            template = 1;
        }
        // The tag field is the listener's current keyword, or a single space when it is null.
        // slide_state stays 0 until the strip has been scrolled past its start.
        JudasLogger.expose("")
                .put("keyword", word.searchQuery)
                .put("index", index)
                .put("search_log_id", resultListener.getSortType())
                .put("template_type", template)
                .put("stid", shareData.stid)
                .put("word_type", word.guidedType)
                .put("filter_mapping", word.filterMapping)
                .put("tag", key == null ? " " : key)
                .put("slide_state", scrollOffset <= 0 ? 0 : 1)
                .send();
    }

    /**
     * Shared by all word views. It does nothing until a row is bound and a listener exists, and it
     * reads the word and index back from the view's tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                return;
            }
            if (rowPosition < 0 || resultListener == null) {
                return;
            }
            if (!(v.getTag() instanceof Object[])) {
                return;
            }
            Object tag = v.getTag();
            Object[] items = (Object[]) tag;
            if (!(items[0] instanceof GuidedQueryWord)) {
                return;
            }
            GuidedQueryWord word = (GuidedQueryWord) items[0];
            int index = (int) items[1];
            // The keyword is read before any change, so the logged tag is the keyword in effect
            // before this click.
            String key = resultListener.getKeyword();

            // A plain guided word clears the ambiguous keyword and passes its show query and
            // search query as extra parameters.
            if (!word.isAmbiguousWord()) {
                resultListener.setKeyword(null);
                resultListener.setExtraParam(word.showQuery, word.searchQuery);
            } else {
                // The ambiguous word toggles. A selected one clears the keyword and logs a search
                // event with arguments 10 and 0; an unselected one sets its searchQuery as the
                // keyword and tracks the event. The view's selection then flips to match.
                boolean selected = v.isSelected();
                if (selected) {
                    resultListener.setKeyword(null);
                    resultListener.logSearchEvent(word.searchQuery, 10, 0);
                } else {
                    resultListener.setKeyword(word.searchQuery);

                    resultListener.trackEvent(word.showQuery, word.searchQuery, word.filterMapping);
                }
                v.setSelected(!selected);
            }

            // Same template_type rule as in logExposure.
            int template = 0;
            if (shareData.isSuccess()) {
                template = shareData.errorCode;
            } else if (shareData.sortOrder == 2) {
                template = 1;
            }

            // spread is 1 only when the latest sticky container has no children; the remaining
            // fields match the exposure log.
            JudasLogger.click("")
                    .put("keyword", word.searchQuery)
                    .put("index", index)
                    .put("search_log_id", resultListener.getSortType())
                    .put("template_type", template)
                    .put("stid", shareData.stid)
                    .put("word_type", word.guidedType)
                    .put("filter_mapping", word.filterMapping)
                    .put("tag", key == null ? " " : key)
                    .put("spread", stickyContainer.getChildCount() == 0 ? 1 : 0)
                    .put("slide_state", scrollOffset <= 0 ? 0 : 1)
                    .send();
        }
    };

    /**
     * Returns true if the ambiguous word exists without a queryPic, or if any non-null guided word
     * lacks one. Null entries are skipped, and without such an ambiguous word an absent or empty
     * list gives false. For example, an ambiguous word with a picture plus [null, a word without
     * picture] returns true.
     */
    public static boolean hasWordWithoutPicture(@NonNull GuideQueryData data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data}, null, patchRedirect, true, "");
        }
        GuidedQueryWord ambiguousWord = data.ambiguousWord;
        if (ambiguousWord != null && TextUtils.isEmpty(ambiguousWord.queryPic)) {
            return true;
        }
        List<GuidedQueryWord> queryWordList = data.guidedQueryWords;
        if (ListUtils.isEmpty(queryWordList)) {
            return false;
        }
        for (GuidedQueryWord wordData : queryWordList) {
            if (wordData == null) {
                continue;
            }
            if (TextUtils.isEmpty(wordData.queryPic)) {
                return true;
            }
        }
        return false;
    }
}
