/*
 * Renders a search-result card that holds a horizontal list of recommended stores, with a
 * highlighted title, an optional subtitle and a "more" link. onItemViewCreated must run before
 * bindData. It looks up the views, builds the adapter from createAdapter and installs a scroll
 * listener. bindData fills the views from a RecommendCard, logs exposure once per card object, and
 * restores the horizontal scroll kept in that card's mEntityOffset, which the scroll listener
 * updates. Taps on the "more" link and taps on a list item both go through openRecommendPage,
 * which packs search and card identifiers into a Bundle and opens one router page.
 */
package com.sankuai.waimai.business.search.ui.result.card;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.common.adapter.BaseRecyclerAdapter;
import com.sankuai.waimai.business.search.common.util.MarginImageSpan;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.business.search.datatype.RecommendCard.RecommendCardVo.CardPoi;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.BaseResultItemView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * 搜索结果推荐卡片
 */
public abstract class RecommendCardHolder extends BaseResultItemView implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Each method first asks PatchProxy.isSupport whether a redirect is registered on this field.
     * If so, the call goes to PatchProxy.accessDispatch and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView subTitleView;
    private TextView moreView;
    private RecyclerView cardContainer;
    private BaseRecyclerAdapter<CardPoi> adapter;
    private View rootView;

    /**
     * Set by bindData and read by the scroll listener and both click paths.
     */
    protected RecommendCard recommendCard;
    /**
     * Copied from the card in bindData only when it has stores to show. openRecommendPage reads
     * them together with cardType and cardLogId.
     */
    private String pageId;
    private int cardType;
    private String cardLogId;

    protected Context context;
    /**
     * Search context given at construction and forwarded as extras by openRecommendPage; empty
     * values are left out of the Bundle.
     */
    private String searchLogId;
    private String searchGlobalId;
    private String srcKeyword;
    private String srcStid;

    /**
     * Position of this card in the result list, set by bindData and sent as src_card_index and in
     * the exposure and click logs.
     */
    protected int cardIndex;

    /**
     * Per-context shared search state from SearchShareData.getInstance, passed to every log call.
     */
    protected SearchShareData shareData;

    public RecommendCardHolder(@NonNull Context context, String searchLogId, String searchGlobalId, String srcKeyword, String srcStid) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, searchLogId, searchGlobalId, srcKeyword, srcStid}, this, changeQuickRedirect, false, "6ae160aef2b03673846699155b17a223", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, searchLogId, searchGlobalId, srcKeyword, srcStid}, this, changeQuickRedirect, false, "6ae160aef2b03673846699155b17a223");
            return;
        }
        // Only stores identifiers here, because the views exist only after onItemViewCreated.
        this.context = context;
        this.searchLogId = searchLogId;
        this.searchGlobalId = searchGlobalId;
        this.srcKeyword = srcKeyword;
        this.srcStid = srcStid;
        shareData = SearchShareData.getInstance(context);
    }

    /**
     * Supplies the adapter for the horizontal store list. It is called once per view creation in
     * onItemViewCreated, which then registers this holder as the adapter's click listener.
     */
    public abstract BaseRecyclerAdapter<CardPoi> createAdapter();

    @Override
    public final int getLayoutId() {
        // onItemViewCreated expects this layout to contain root_view, the title, subtitle and more
        // text views, and the recycler view.
        return R.layout.wm_nox_search_list_recommend_card_container_layout;
    }

    @Override
    public final void onItemViewCreated(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "7515993c18015350e3c61ef1c82aa3a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "7515993c18015350e3c61ef1c82aa3a5");
            return;
        }
        rootView = itemView.findViewById(R.id.root_view);
        titleView = (TextView) itemView.findViewById(R.id.tv_recommend_card_title);
        subTitleView = (TextView) itemView.findViewById(R.id.tv_recommend_card_subTitle);
        moreView = (TextView) itemView.findViewById(R.id.tv_recommend_card_more);
        cardContainer = (RecyclerView) itemView.findViewById(R.id.rv_recommend_card_container);
        // Horizontal and not reversed, so findFirstVisibleItemPosition and
        // scrollToPositionWithOffset both work in left-to-right item order.
        cardContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = createAdapter();
        // Item taps come back to onItemClick on this holder.
        adapter.itemClickListener = this;
        cardContainer.setAdapter(adapter);
        cardContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Placeholder until the first scroll, when it is replaced by the card's own
            // ScrollOffset, so the saved state follows the data and not the recycled view.
            private ScrollOffset scrollOffset = new ScrollOffset();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "141d68a9660979343172e1b1ffca998f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "141d68a9660979343172e1b1ffca998f");
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "4f30f4391de341ec868fd0de1ae36ef0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "4f30f4391de341ec868fd0de1ae36ef0");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item may be partly scrolled off, so its left edge is zero or
                // negative; that edge is what scrollToPositionWithOffset needs to put the item
                // back.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstView = recyclerView.getLayoutManager().findViewByPosition(position);
                if (firstView != null) {
                    int offset = firstView.getLeft();
                    ViewGroup.LayoutParams params = firstView.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        // Measures from the outer edge of the margin: a left of -40px with a 12px
                        // leftMargin stores -52.
                        offset -= ((ViewGroup.MarginLayoutParams) params).leftMargin;
                    }
                    // Created lazily on the card, so each card object keeps its own position when
                    // views are recycled between cards.
                    if (recommendCard.mEntityOffset == null) {
                        recommendCard.mEntityOffset = new ScrollOffset();
                    }
                    // From here on the listener writes straight into the card's object, so later
                    // scrolls update the card with no further assignment.
                    scrollOffset = recommendCard.mEntityOffset;
                    scrollOffset.position = position;
                    scrollOffset.offset = offset;
                }
            }
        });
    }

    /**
     * A missing or empty store list collapses the card to 1px height. In that case the views and
     * stored ids from the previous bind stay as they were.
     */
    public final void bindData(final int cardIndex, @NonNull Object data) {
        RecommendCard card = (RecommendCard) data;
        if (PatchProxy.isSupport(new Object[]{cardIndex, card}, this, changeQuickRedirect, false, "9a7f58ba997d4b3502c5d18d02e0b685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardIndex, card}, this, changeQuickRedirect, false, "9a7f58ba997d4b3502c5d18d02e0b685");
            return;
        }


        // Saved before the emptiness check, so even a collapsed card updates the index and card
        // used by the listener and click handlers.
        this.cardIndex = cardIndex;
        this.recommendCard = card;

        if (recommendCard.recommendCardVo != null && !ListUtils.isEmpty(recommendCard.recommendCardVo.cardPoiList)) {
            // Resets the height in case an earlier empty card set this recycled view to 1.
            rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            final RecommendCard.RecommendCardVo cardData = recommendCard.recommendCardVo;
            this.pageId = recommendCard.recommendCardVo.pageId;
            this.cardLogId = recommendCard.cardLogId;
            this.cardType = recommendCard.cardType;

            //是否支持详情页
            if (cardData.supportPage) {
                // Visibility must be set before setHighlightedTitle runs, because the title's
                // width budget depends on whether this link is GONE.
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "75f22cd1087d3adba9b376c0e1858b1e", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "75f22cd1087d3adba9b376c0e1858b1e");
                            return;
                        }

                        // A value of -1 means no item was chosen, so wm_poi_id and spu_id are left
                        // out; src_item_index is still sent as -1.
                        openRecommendPage(-1, -1, -1);
                        // Passing null as the store marks a tap on the more link rather than on a
                        // list item.
                        SearchLogUtil.logRecommendCardClick(shareData, cardIndex, recommendCard, null);
                    }
                });
            } else {
                moreView.setVisibility(View.GONE);
            }


            // 标题-超文本
            RecommendCard.RecommendCardVo.Title title = cardData.title;
            // With no title object, the title and subtitle keep whatever the previous bind left in
            // them.
            if (title != null) {
                setHighlightedTitle(title.mainTitle);

                if (!TextUtils.isEmpty(title.subTitle)) {
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(title.subTitle);
                } else {
                    subTitleView.setVisibility(View.GONE);
                }
            }

            //load card
            adapter.setItems(cardData.cardPoiList);

            //log
            if (!recommendCard.isExposed) {
                // The flag lives on the card, so rebinding the same card after it scrolls back
                // into view does not log a second exposure.
                recommendCard.isExposed = true;
                SearchLogUtil.logRecommendCardExpose(shareData, cardIndex, recommendCard);
            }

            //恢复横向滚动位置
            ScrollOffset offset = recommendCard.mEntityOffset;
            if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, "19b7678fe35f17eed497ec33c3f7f701", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, "19b7678fe35f17eed497ec33c3f7f701");
                return;
            }

            // A card that was never scrolled restores to position 0 and offset 0, which resets a
            // recycled list that was scrolled for another card.
            if (offset == null) {
                offset = new ScrollOffset();
            }
            ((LinearLayoutManager) cardContainer.getLayoutManager()).scrollToPositionWithOffset(offset.position, offset.offset);
        } else {
            // Collapses the card to one pixel instead of hiding it.
            rootView.getLayoutParams().height = 1;
        }
    }

    /**
     * 设置标题，引号内的文字高亮显示；
     * 标题最多为一行，超出时逐字截断引号内的文字并补省略号。
     */
    private void setHighlightedTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "30ba38715b340ddc4cccc80972b46201", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "30ba38715b340ddc4cccc80972b46201");
            return;
        }

        // An empty title hides the view and nothing more is computed.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            return;
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        //首先尝试寻找超文本
        String firstTag = "“";
        String lastTag = "”";
        int firstTagIndex = title.indexOf(firstTag);
        int lastTagIndex = title.indexOf(lastTag);
        // Only the first “ and the first ” are used. If either is missing, or ” comes first, the
        // plain text is shown with no highlight.
        if (firstTagIndex < 0 || lastTagIndex < 0 || lastTagIndex < firstTagIndex) {
            titleView.setText(title);
            return;
        }

        //素材
        Drawable firstQuotes = getContext().getResources().getDrawable(R.drawable.wm_nox_search_list_recommend_head_left_quotes);
        Drawable lastQuotes = getContext().getResources().getDrawable(R.drawable.wm_nox_search_list_recommend_head_right_quotes);
        // Both quote images are drawn 9dp wide and 7dp high.
        int imageHeight = DisplayUtils.dp2px(getContext(), 7.0F);
        int imageWidth = DisplayUtils.dp2px(getContext(), 9.0F);
        firstQuotes.setBounds(0, 0, imageWidth, imageHeight);
        lastQuotes.setBounds(0, 0, imageWidth, imageHeight);

        // 文字引号样式
        int imageSpanLeftMarginDp = 5;
        int imageSpanRightMarginDp = 3;
        // The two margin values are passed in opposite order for the two quotes (5dp then 3dp, and
        // 3dp then 5dp), mirroring the spacing around the highlighted words.
        MarginImageSpan openQuoteSpan = new MarginImageSpan(firstQuotes, DisplayUtils.dp2px(getContext(), imageSpanLeftMarginDp), DisplayUtils.dp2px(getContext(), imageSpanRightMarginDp));
        MarginImageSpan closeQuoteSpan = new MarginImageSpan(lastQuotes, DisplayUtils.dp2px(getContext(), imageSpanRightMarginDp), DisplayUtils.dp2px(getContext(), imageSpanLeftMarginDp));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.wm_nox_search_list_recommend_card_container_tv_highlight_color));

        //完整文字样式
        String tempStart = title.substring(0, firstTagIndex + 1);//包含“
        String tempEnd = title.substring(lastTagIndex, title.length());//包含”

        // The budget is the screen width minus 113dp, or minus 69dp when the more link is GONE. On
        // a 1080px screen at density 3 with the link shown, that is 1080 - 339 = 741px.
        int extraMarginDp = 113;

        // 标题可用宽度，“更多”隐藏时多留出44dp
        int ellipsisWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), extraMarginDp - (moreView.getVisibility() == View.GONE ? 44 : 0));

        String content = title.substring(firstTagIndex + 1, lastTagIndex);
        // The first pass measures the full quote with no ellipsis. Each later pass drops one
        // character from the content and appends "..." inside the closing quote.
        boolean firstPass = true;

        String text;
        SpannableStringBuilder mSpanStr;
        while (true) {
            // 超出宽度时每次截掉引号内最后一个字并补省略号
            if (!firstPass && content.length() - 1 >= 0) {
                content = content.substring(0, content.length() - 1);
            }
            text = new StringBuilder().append(tempStart).append(content).append(!firstPass ? "..." : "").append(tempEnd).toString();
            mSpanStr = new SpannableStringBuilder(text);

            // The first “ and ” in the rebuilt text bound the spans: opening quote image, colored
            // content plus any ellipsis, closing quote image.
            int start = text.indexOf(firstTag);
            int end = text.indexOf(lastTag);
            mSpanStr.setSpan(openQuoteSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mSpanStr.setSpan(colorSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mSpanStr.setSpan(closeQuoteSpan, end, end + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Stops once the content is fully trimmed, leaving “...” even if the text is still too
            // wide. This also ends the loop, because each later pass removes one character.
            if (TextUtils.isEmpty(content)) {
                break;
            }

            // 计算文字占位
            float textWidth;
            String mainTitleStr = mSpanStr.toString();
            if (PatchProxy.isSupport(new Object[]{mainTitleStr}, this, changeQuickRedirect, false, "176e2a40b1def38ac6308622637706ce", 4611686018427387904L)) {
                textWidth = (float) PatchProxy.accessDispatch(new Object[]{mainTitleStr}, this, changeQuickRedirect, false, "176e2a40b1def38ac6308622637706ce");
            } else {
                // Measures the plain string with the title's Paint, so the quote characters count
                // as glyphs, not as the image spans and their margins.
                Paint paint = titleView.getPaint();
                textWidth = paint.measureText(mainTitleStr);
            }

            // With a 741px budget and an 800px measured width, one more character is removed and
            // the loop runs again.
            if (!(textWidth > ellipsisWidth)) {
                break;
            }
            firstPass = false;
        }

        // The ellipsized string is only a test. If it still contains either quote, the styled text
        // is shown; otherwise the plain string is shown with no highlight or quote images.
        String textResult = TextUtils.ellipsize(mSpanStr.toString(), titleView.getPaint(), ellipsisWidth
                , TextUtils.TruncateAt.END).toString();
        if (!textResult.contains(firstTag) && !textResult.contains(lastTag)) {
            titleView.setText(mSpanStr.toString());
        } else {
            titleView.setText(mSpanStr);
        }
    }

    /**
     * Each optional key is added only when its value is present. src_card_id, src_card_index and
     * src_item_index are always sent.
     */
    public final void openRecommendPage(long wmPoiId, long spuId, int index) {
        if (PatchProxy.isSupport(new Object[]{wmPoiId, spuId, index}, this, changeQuickRedirect, false, "9a76280dec0652f900dfa317ccb875ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmPoiId, spuId, index}, this, changeQuickRedirect, false, "9a76280dec0652f900dfa317ccb875ce");
            return;
        }

        //跳转
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(this.pageId)) {
            bundle.putString("aggr_page_id", pageId);
        }
        if (wmPoiId != -1) {
            // The store id is sent as a String, while spu_id goes in as a long.
            bundle.putString("wm_poi_id", String.valueOf(wmPoiId));
        }

        if (spuId != -1) {
            bundle.putLong("spu_id", spuId);
        }

        if (!TextUtils.isEmpty(searchGlobalId)) {
            bundle.putString("search_global_id", searchGlobalId);//全局searchId
        }
        if (!TextUtils.isEmpty(searchLogId)) {
            bundle.putString("search_log_id", searchLogId);//搜索请求id
        }
        if (!TextUtils.isEmpty(cardLogId)) {
            bundle.putString("card_log_id", cardLogId);//卡片id
        }
        if (!TextUtils.isEmpty(srcKeyword)) {
            bundle.putString("src_keyword", srcKeyword);//搜索词
        }
        if (!TextUtils.isEmpty(srcStid)) {
            bundle.putString("src_stid", srcStid);//stid
        }
        bundle.putString("src_card_id", String.valueOf(cardType));//卡片类型
        bundle.putInt("src_card_index", cardIndex);//卡序位置
        bundle.putInt("src_item_index", index);//条目序位位置

        // Every tap opens the same router page; only the Bundle differs between the more link and
        // an item tap.
        Router.open(context, "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=wm-search-recommend-card&mrn_component=WMSearchRecommendCard", bundle);
    }

    @Override
    public final void onItemClick(View view, int position, int cardIndex, Object data) {
        CardPoi cardPoi = (CardPoi) data;
        if (PatchProxy.isSupport(new Object[]{view, position, cardIndex, cardPoi}, this, changeQuickRedirect, false, "4406e3cccb8b0ab5c367cf95c9cceadd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, position, cardIndex, cardPoi}, this, changeQuickRedirect, false, "4406e3cccb8b0ab5c367cf95c9cceadd");
            return;
        }

        // position is the item's index in the horizontal list. The log uses this.cardIndex from
        // bindData, not the cardIndex argument.
        openRecommendPage(cardPoi.id, -1, position);
        SearchLogUtil.logRecommendCardClick(shareData, this.cardIndex, recommendCard, cardPoi);
    }
}
