/*
 * Fills each item of a recommendation card with one store entry: a poster picture, the store name
 * and a shortened reason line. createAdapter returns an adapter that inflates the normal item
 * layout and wraps each view in a PoiViewHolder. The holder's initView finds the three views, and
 * bindData sets edge margins and fills the views from one CardPoi per position. No view in this
 * holder gets a click listener. Each method first asks PatchProxy whether a redirect is supported
 * and, if so, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.business.search.ui.result.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.adapter.BaseRecyclerAdapter;
import com.sankuai.waimai.business.search.common.util.SearchTextUtil;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * Card whose items show one poster per store. The constructor arguments go unchanged to
 * RecommendCardHolder.
 */
public final class RecommendPoiCard extends RecommendCardHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendPoiCard(@NonNull Context context, String str, String str2, String str3, String str4) {
        super(context, str, str2, str3, str4);
        Object[] objArr = {context, str, str2, str3, str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatch result is not used and nothing follows it, so the constructor finishes
        // after super in both cases.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ccd9e67ed2485a1152496eb6bf3b3e36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ccd9e67ed2485a1152496eb6bf3b3e36");
        }
    }

    @Override
    public final BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9b0e667131daa5a70e681ad773edccf", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9b0e667131daa5a70e681ad773edccf");
        }
        // Each call builds a new adapter on the card's context, with one CardPoi store entry per
        // position.
        return new BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi>(this.context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createItemView(Context context, ViewGroup viewGroup, int i) {
                Object[] objArr = {context, viewGroup, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04a2e56747eaa1b92001d0b0b1c708d1", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04a2e56747eaa1b92001d0b0b1c708d1");
                }
                // The parent supplies layout params without the view being attached to it, and
                // bindData casts those params to MarginLayoutParams.
                return LayoutInflater.from(context).inflate(R.layout.wm_nox_search_list_recommend_poi_card_normal_item_layout, viewGroup, false);
            }

            @Override
            public final BaseRecyclerAdapter.BaseViewHolder<RecommendCard.RecommendCardVo.CardPoi> createViewHolder(ViewGroup viewGroup, View view, int i) {
                Object[] objArr = {viewGroup, view, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afe21d6a92e3b337c5855c242e261dff", 4611686018427387904L)) {
                    return (BaseRecyclerAdapter.BaseViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afe21d6a92e3b337c5855c242e261dff");
                }
                // Passing the adapter lets the holder detect the last position through
                // getItemCount.
                return new PoiViewHolder(this, view);
            }
        };
    }

    /**
     * Inner class so that bindData can use the enclosing card's getContext to convert margins and
     * read the default reason string.
     */
    class PoiViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Adapter that owns this holder, used to find the last item
        private final BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> adapter;
        /**
         * These fields are assigned in initView, and bindData dereferences them without null
         * checks, so the layout must contain each id.
         */
        public ImageView posterImage;
        public TextView poiName;
        public TextView recommendReason;

        PoiViewHolder(BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public final void bindData(Object obj, int i) {
            RecommendCard.RecommendCardVo.CardPoi cardPoi = (RecommendCard.RecommendCardVo.CardPoi) obj;
            Object[] objArr = {cardPoi, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f3be6f7ffe627da3f7a17e3b34db624", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f3be6f7ffe627da3f7a17e3b34db624");
                return;
            }
            // Margins are rewritten on every bind because holders are reused. With two items,
            // position 0 gets left 7dp and right 0, and position 1 gets left 2dp and right 7dp. A
            // single item gets 7dp on both sides.
            if (i == adapter.getItemCount() - 1) {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).rightMargin = DisplayUtils.dp2px(RecommendPoiCard.this.getContext(), 7.0f);
            } else {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).rightMargin = 0;
            }
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(RecommendPoiCard.this.getContext(), 7.0f);
            } else {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(RecommendPoiCard.this.getContext(), 2.0f);
            }
            // This request sets loading and error drawables but no placeholderResId, and a null
            // picUrl still goes into the request unchanged.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = cardPoi.picUrl;
            request.loadMode = 1;
            request.quality = ImageQualityUtil.getQuality(1);
            request.loadingResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = R.drawable.wm_common_poi_error;
            request.into(this.posterImage);
            if (!TextUtils.isEmpty(cardPoi.name)) {
                this.poiName.setVisibility(View.VISIBLE);
                this.poiName.setText(cardPoi.name);
            } else {
                // INVISIBLE rather than GONE, so a missing name still takes its place in the
                // layout.
                this.poiName.setVisibility(View.INVISIBLE);
            }
            // The default text is read first and is replaced only by a non-empty reason in the
            // first recommend entry; later entries are ignored.
            String string = RecommendPoiCard.this.getContext().getString(R.string.wm_nox_guess_you_like);
            if (!ListUtils.isEmpty(cardPoi.recommendList)) {
                RecommendCard.RecommendCardVo.CardPoi.CardPoiRecommend cardPoiRecommend = cardPoi.recommendList.get(0);
                if (cardPoiRecommend != null && !TextUtils.isEmpty(cardPoiRecommend.reason)) {
                    string = cardPoiRecommend.reason;
                }
            }
            // The chosen text goes through SearchTextUtil.ellipsize with a limit of 6. The
            // INVISIBLE branch below is reached only when the default string resource is itself
            // empty and no reason replaced it.
            if (!TextUtils.isEmpty(string)) {
                this.recommendReason.setText(SearchTextUtil.ellipsize(string, 6));
                this.recommendReason.setVisibility(View.VISIBLE);
                return;
            }
            this.recommendReason.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void initView(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e40434554c290dc66613134b181c326d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e40434554c290dc66613134b181c326d");
                return;
            }
            this.posterImage = (ImageView) view.findViewById(R.id.iv_poi_image);
            this.poiName = (TextView) view.findViewById(R.id.tv_poi_name);
            this.recommendReason = (TextView) view.findViewById(R.id.tv_poi_recommend_reason);
        }
    }
}
