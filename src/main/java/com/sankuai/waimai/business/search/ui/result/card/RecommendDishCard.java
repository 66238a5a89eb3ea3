/*
 * Fills each item of a recommendation card with one store entry: up to two dish pictures with
 * names, the store picture and name, a score with a rating icon, and one reason line.
 * createAdapter returns an adapter that inflates the dish item layout and wraps each view in a
 * DishViewHolder. The holder's initView finds the child views, and bindData fills them from one
 * CardPoi per position. Tapping a named dish logs the click with the card's shared data and index,
 * then asks the card to open the recommendation page for that dish's store and product. Each
 * method first asks PatchProxy whether a redirect is supported and, if so, hands the call to
 * accessDispatch instead of running its own body.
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
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.common.util.SearchTextUtil;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * Card whose items show two dishes per store. The five constructor arguments go unchanged to
 * RecommendCardHolder, and createAdapter is the only method overridden here.
 */
public final class RecommendDishCard extends RecommendCardHolder {
    /**
     * PatchProxy.isSupport reads this field at the start of each method of this class. The nested
     * adapter, holder and listeners each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendDishCard(@NonNull Context context, String str, String str2, String str3, String str4) {
        super(context, str, str2, str3, str4);
        Object[] objArr = {context, str, str2, str3, str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This dispatch does not return early, but nothing follows it, so construction ends the
        // same way either way; super has already run before the check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "199d4ecc540a3e36cfbdbf2c03ee4bd2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "199d4ecc540a3e36cfbdbf2c03ee4bd2");
        }
    }

    @Override
    public final BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is supported, the adapter it returns is used and the anonymous adapter
        // below is never built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51e9b2dd057aee6b382b9a04ec6825c5", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51e9b2dd057aee6b382b9a04ec6825c5");
        }
        // Each call builds a new adapter on the card's context, with one CardPoi store entry per
        // position.
        return new BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi>(this.context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createItemView(Context context, ViewGroup viewGroup, int i) {
                Object[] objArr = {context, viewGroup, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "333dda59402487718452b24ff2af6b5d", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "333dda59402487718452b24ff2af6b5d");
                }
                // Passing the parent with attachToRoot false gives the item layout params from the
                // parent without adding it to the parent. bindData later casts those params to
                // MarginLayoutParams.
                return LayoutInflater.from(context).inflate(R.layout.wm_nox_search_list_recommend_dish_card_item_layout, viewGroup, false);
            }

            @Override
            public final BaseRecyclerAdapter.BaseViewHolder<RecommendCard.RecommendCardVo.CardPoi> createViewHolder(final ViewGroup viewGroup, View view, int i) {
                Object[] objArr = {viewGroup, view, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39cb2be34dc3192937aac87dce14254a", 4611686018427387904L)) {
                    return (BaseRecyclerAdapter.BaseViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39cb2be34dc3192937aac87dce14254a");
                }
                // Here this is the anonymous adapter, so the holder can compare its bound position
                // with this adapter's getItemCount.
                return new DishViewHolder(this, view);
            }
        };
    }

    /**
     * Inner rather than static, because bindData reaches the enclosing card for getContext,
     * shareData, cardIndex, recommendCard and openRecommendPage.
     */
    class DishViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Adapter that owns this holder, used to find the last item
        private final BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> adapter;
        /**
         * These view fields are assigned by initView from the item layout. bindData uses every one
         * of them without a null check, so the layout must contain each id.
         */
        private ImageView firstDishImage;
        private TextView firstDishName;
        private TextView poiName;
        private ImageView poiImage;
        private TextView poiScore;
        private TextView recommendReason;
        private ImageView ratingIcon;
        private ImageView secondDishImage;
        private TextView secondDishName;

        DishViewHolder(BaseRecyclerAdapter<RecommendCard.RecommendCardVo.CardPoi> adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public final void initView(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39abd59fc0be3a4803b0099cc8fb08e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39abd59fc0be3a4803b0099cc8fb08e2");
                return;
            }
            this.firstDishImage = (ImageView) view.findViewById(R.id.iv_dish_image_1);
            this.secondDishImage = (ImageView) view.findViewById(R.id.iv_dish_image_2);
            this.poiImage = (ImageView) view.findViewById(R.id.iv_poi_image);
            this.firstDishName = (TextView) view.findViewById(R.id.tv_dish_name_1);
            this.secondDishName = (TextView) view.findViewById(R.id.tv_dish_name_2);
            this.poiName = (TextView) view.findViewById(R.id.tv_poi_name);
            this.recommendReason = (TextView) view.findViewById(R.id.tv_poi_recommend_reason);
            this.poiScore = (TextView) view.findViewById(R.id.tv_poi_score);
            this.ratingIcon = (ImageView) view.findViewById(R.id.img_rating);
        }

        @Override
        public final void bindData(Object obj, final int i) {
            final RecommendCard.RecommendCardVo.CardPoi cardPoi = (RecommendCard.RecommendCardVo.CardPoi) obj;
            Object[] objArr = {cardPoi, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When redirected, none of the views below are touched for this position.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a328160ea5c883c3a31abbf2011c583c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a328160ea5c883c3a31abbf2011c583c");
                return;
            }
            // Both margins are set on every bind because holders are reused, and a previous
            // position's margin would otherwise remain. With three items, position 0 gets left 7dp
            // and right 0, position 1 gets left 4dp and right 0, and position 2 gets left 4dp and
            // right 7dp. A single item gets 7dp on both sides.
            if (i == adapter.getItemCount() - 1) {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).rightMargin = DisplayUtils.dp2px(RecommendDishCard.this.getContext(), 7.0f);
            } else {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).rightMargin = 0;
            }
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(RecommendDishCard.this.getContext(), 7.0f);
            } else {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(RecommendDishCard.this.getContext(), 4.0f);
            }
            // With a null or empty product list, both dish images still get a request with a null
            // URL, and both names become GONE.
            this.firstDishImage.setOnClickListener(null);
            this.secondDishImage.setOnClickListener(null);
            // Removing a listener does not clear the clickable flag that an earlier
            // setOnClickListener turned on, so it is reset here. A listener, and with it
            // clickability, comes back below only for a non-null product with a non-empty name.
            this.firstDishImage.setClickable(false);
            this.secondDishImage.setClickable(false);
            if (ListUtils.isEmpty(cardPoi.productList)) {
                loadImage(this.firstDishImage, null);
                loadImage(this.secondDishImage, null);
                this.firstDishName.setVisibility(View.GONE);
                this.secondDishName.setVisibility(View.GONE);
            } else {
                // Slot one shows index 0 and slot two shows index 1; later entries are never
                // shown, so a list of five products displays only the first two.
                if (cardPoi.productList.size() > 0) {
                    final RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct firstProduct = cardPoi.productList.get(0);
                    // A null entry at index 0 is treated like a missing product: the image gets a
                    // null-URL request and the name is hidden.
                    if (firstProduct == null) {
                        loadImage(this.firstDishImage, null);
                        this.firstDishName.setVisibility(View.GONE);
                    } else {
                        // The picture loads even when the name is empty, but then the name is
                        // hidden and the image gets no listener, so it stays unclickable.
                        loadImage(this.firstDishImage, firstProduct.picUrl);
                        if (!TextUtils.isEmpty(firstProduct.name)) {
                            this.firstDishName.setVisibility(View.VISIBLE);
                            this.firstDishName.setText(SearchTextUtil.ellipsize(firstProduct.name, 7));
                            // The listener copies the product and the bound position into final
                            // fields, so a click acts on what this holder showed when bound.
                            // Rebinding clears or replaces the listener.
                            this.firstDishImage.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                private final RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct product;
                                private final int position;

                                {
                                    this.product = firstProduct;
                                    this.position = i;
                                }

                                @Override
                                public final void onClick(View view) {
                                    Object[] objArr = {view};
                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20ab97a472a22d071928f8927df0cd43", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20ab97a472a22d071928f8927df0cd43");
                                        return;
                                    }
                                    // The click is logged with the whole store entry before
                                    // navigation. The page is then opened with the product's own
                                    // poiId and productId plus the item's adapter position.
                                    SearchLogUtil.logRecommendCardClick(RecommendDishCard.this.shareData, RecommendDishCard.this.cardIndex, RecommendDishCard.this.recommendCard, cardPoi);
                                    RecommendDishCard.this.openRecommendPage(this.product.poiId, this.product.productId, this.position);
                                }
                            });
                        } else {
                            this.firstDishName.setVisibility(View.GONE);
                        }
                    }
                } else {
                    loadImage(this.firstDishImage, null);
                    this.firstDishName.setVisibility(View.GONE);
                }
                // A list with one product fails this test: the second image gets a null-URL
                // request and its name is hidden.
                if (cardPoi.productList.size() > 1) {
                    final RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct secondProduct = cardPoi.productList.get(1);
                    if (secondProduct == null) {
                        loadImage(this.secondDishImage, null);
                        this.secondDishName.setVisibility(View.GONE);
                    } else {
                        loadImage(this.secondDishImage, secondProduct.picUrl);
                        if (!TextUtils.isEmpty(secondProduct.name)) {
                            this.secondDishName.setVisibility(View.VISIBLE);
                            this.secondDishName.setText(SearchTextUtil.ellipsize(secondProduct.name, 7));
                            this.secondDishImage.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                private final RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct product;
                                private final int position;

                                {
                                    this.product = secondProduct;
                                    this.position = i;
                                }

                                @Override
                                public final void onClick(View view) {
                                    Object[] objArr = {view};
                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7603ae1a4e8df32f20b901319dd2bae", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7603ae1a4e8df32f20b901319dd2bae");
                                        return;
                                    }
                                    SearchLogUtil.logRecommendCardClick(RecommendDishCard.this.shareData, RecommendDishCard.this.cardIndex, RecommendDishCard.this.recommendCard, cardPoi);
                                    RecommendDishCard.this.openRecommendPage(this.product.poiId, this.product.productId, this.position);
                                }
                            });
                        } else {
                            this.secondDishName.setVisibility(View.GONE);
                        }
                    }
                } else {
                    loadImage(this.secondDishImage, null);
                    this.secondDishName.setVisibility(View.GONE);
                }
            }
            // The store picture is requested even when picUrl is null, using the same request
            // settings as the dish images.
            loadImage(this.poiImage, cardPoi.picUrl);
            if (!TextUtils.isEmpty(cardPoi.name)) {
                this.poiName.setVisibility(View.VISIBLE);
                this.poiName.setText(cardPoi.name);
            } else {
                // INVISIBLE rather than GONE, so a missing name keeps its space in the layout.
                this.poiName.setVisibility(View.INVISIBLE);
            }
            // A negative score hides both the icon and the number. Exactly 0.0 shows the icon with
            // the unselected drawable and no number. A score above zero shows the selected icon
            // and the score as text, so 4.5 becomes "4.5". Double.compare ranks -0.0 below 0.0 and
            // NaN above every value, so -0.0 hides the rating and NaN is shown as text.
            if (Double.compare(cardPoi.score, 0.0d) >= 0) {
                this.ratingIcon.setVisibility(View.VISIBLE);
                if (Double.compare(cardPoi.score, 0.0d) == 0) {
                    this.poiScore.setVisibility(View.GONE);
                    this.ratingIcon.setImageResource(R.drawable.wm_common_rating_small_unselected);
                } else {
                    this.poiScore.setVisibility(View.VISIBLE);
                    this.poiScore.setText(String.valueOf(cardPoi.score));
                    this.ratingIcon.setImageResource(R.drawable.wm_common_rating_small_selected);
                }
            } else {
                this.ratingIcon.setVisibility(View.GONE);
                this.poiScore.setVisibility(View.GONE);
            }
            // Only the first recommend entry is read. A null entry or an empty reason falls back
            // to the default string resource, just as a null or empty list does.
            if (!ListUtils.isEmpty(cardPoi.recommendList)) {
                RecommendCard.RecommendCardVo.CardPoi.CardPoiRecommend cardPoiRecommend = cardPoi.recommendList.get(0);
                if (cardPoiRecommend == null || TextUtils.isEmpty(cardPoiRecommend.reason)) {
                    this.recommendReason.setText(R.string.wm_nox_guess_you_like);
                    return;
                }
                this.recommendReason.setText(cardPoiRecommend.reason);
                return;
            }
            this.recommendReason.setText(R.string.wm_nox_guess_you_like);
        }

        /**
         * Builds a fresh request on each call, and only the URL differs between images. The
         * placeholder and loading drawable, the error drawable, load mode 1 and the quality from
         * ImageQualityUtil.getQuality(1) are the same for every image in this holder.
         */
        private void loadImage(ImageView imageView, String str) {
            Object[] objArr = {imageView, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ffba07443a840364405201f0e8b4161", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ffba07443a840364405201f0e8b4161");
                return;
            }
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            request.loadingResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = R.drawable.wm_common_poi_error;
            request.url = str;
            request.loadMode = 1;
            request.quality = ImageQualityUtil.getQuality(1);
            request.into(imageView);
        }
    }
}
