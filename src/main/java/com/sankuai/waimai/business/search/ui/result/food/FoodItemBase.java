/*
 * Builds the tag row for food search result items, where a POI's search recommend reason is put in
 * front of its other recommend levels. addRecommendTag creates that leading entry, marks it with
 * type -1 and shortens its text with ellipsize to fit the width the caller passes in.
 * FlowTagsAdapter then turns each RecommendLevel into a FlowTextTagsView.Tag: the type -1 entry is
 * wrapped in quote drawables, while every other entry may get an icon loaded from its iconUrl. The
 * static contextFor accessors give the inner classes the item's context field.
 */
package com.sankuai.waimai.business.search.ui.result.food;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.ui.result.PoiResultItemView;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.ArrayList;
import java.util.List;

public abstract class FoodItemBase extends PoiResultItemView {

    /**
     * Every method here first calls PatchProxy.isSupport with this field and its arguments; when
     * that returns true, PatchProxy.accessDispatch runs instead and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FoodItemBase(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4455d5c47b25ed01f4fcf272e83163a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4455d5c47b25ed01f4fcf272e83163a");
        }
    }

    /**
     * 添加推荐理由
     */
    public final void addRecommendTag(FlowTextTagsView tagsView, int fromPadding, List<PoiBaseInfo.RecommendLevel> tags, PoiEntity poi, int tagPadding) {
        // The new entry is inserted at index 0 of the given list, so FlowTagsAdapter binds it
        // before the other recommend levels.
        Object[] objArr = {tagsView, Integer.valueOf(fromPadding), tags, poi, Integer.valueOf(tagPadding)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9af358f10ffe07dfa232a4cb7cea8c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9af358f10ffe07dfa232a4cb7cea8c1");
            return;
        }
        // Nothing is added when poi is null, when the context's activity is no longer valid, when
        // the POI has no search recommend reason, or when an earlier bind already added it.
        if (poi != null && !ActivityUtils2.isActivityInvalid(getContext())) {
            String reason = poi.searchRecommendReason;
            if (!TextUtils.isEmpty(reason) && (ListUtils.isEmpty(tags) || tags.get(0).type != -1)) {
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                PoiBaseInfo.RecommendLevel recommendLevel = new PoiBaseInfo.RecommendLevel();
                // The reason takes both colours from the current first tag so it matches the row;
                // with an empty list the fixed hex strings are used instead.
                String textColor = !ListUtils.isEmpty(tags) ? tags.get(0).textColor : "#FF6D27";
                recommendLevel.backgroundColor = !ListUtils.isEmpty(tags) ? tags.get(0).backgroundColor : "#FFF0E9";
                recommendLevel.textColor = textColor;
                recommendLevel.type = -1;
                // The text is shortened before insertion, so bindTag shows it exactly as stored.
                recommendLevel.text = ellipsize(tagsView, reason, fromPadding, tagPadding);
                tags.add(0, recommendLevel);
                return;
            }
        }
    }

    private static String ellipsize(FlowTextTagsView tagsView, String content, int fromPadding, int tagPadding) {
        Object[] objArr = {tagsView, content, Integer.valueOf(fromPadding), Integer.valueOf(tagPadding)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8c8164d4e48ad6741ea5c8c95ee675b5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8c8164d4e48ad6741ea5c8c95ee675b5");
        }
        // Available width is fromPadding less 14dp and three tagPaddings; the 14dp equals the two
        // 7dp quote drawables that bindTag adds. For example, with 14dp = 42px, fromPadding 300
        // and tagPadding 6, maxWidth is 300 - 48 - 12 = 240px.
        int maxWidth = (fromPadding - (DisplayUtils.dp2px(tagsView.getContext(), 14.0f) + tagPadding)) - (tagPadding * 2);
        // Measuring with the tag view's own paint makes the check match the way the text is drawn.
        TextPaint paint = tagsView.getTextPaint();
        if (paint.measureText(content) <= maxWidth) {
            return content;
        }
        // Each pass drops one more character from the end of the original text and measures it
        // again with "..." appended, so the result is the longest prefix whose ellipsized form
        // fits; e.g. if "ABCDE..." is too wide but "ABCD..." fits, "ABCD..." is returned.
        StringBuilder builder = new StringBuilder(content);
        do {
            builder.deleteCharAt(builder.length() - 1);
            content = builder.toString() + "...";
        } while (paint.measureText(content) > maxWidth);
        return content;
    }

    /**
     * All five accessors return the same context field; the inner adapter and its image callback
     * use them for dp conversion and image requests.
     */
    public static Context contextForCorner(FoodItemBase foodItemBase) {
        return foodItemBase.context;
    }

    public static Context contextForLeftQuote(FoodItemBase foodItemBase) {
        return foodItemBase.context;
    }

    public static Context contextForRightQuote(FoodItemBase foodItemBase) {
        return foodItemBase.context;
    }

    public static Context contextForIcon(FoodItemBase foodItemBase) {
        return foodItemBase.context;
    }

    public static Context contextForImage(FoodItemBase foodItemBase) {
        return foodItemBase.context;
    }

    /**
     * Holds the RecommendLevel list by reference, so entries inserted into that list later still
     * show up in getCount and bindTag.
     */
    public final class FlowTagsAdapter extends FlowTextTagsView.TagAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private SpannableString reasonSpan;
        private List<PoiBaseInfo.RecommendLevel> tags;

        public FlowTagsAdapter(@NonNull List<PoiBaseInfo.RecommendLevel> tags2, SpannableString span) {
            Object[] objArr = {FoodItemBase.this, tags2, span};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7a2c8cfc9ac6b15683bf922908d89fa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7a2c8cfc9ac6b15683bf922908d89fa");
                return;
            }
            this.tags = tags2;
            this.reasonSpan = span;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3b4a2fb658740bd73916dc222849b0f", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3b4a2fb658740bd73916dc222849b0f")).intValue();
            }
            // A null list yields zero tags instead of failing.
            if (this.tags == null) {
                return 0;
            }
            return this.tags.size();
        }

        @Override
        public final void bindTag(int position, @NonNull final FlowTextTagsView.Tag tag) {
            Object[] objArr = {Integer.valueOf(position), tag};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1b897ef33bc3fb66af64a3e8299c7dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1b897ef33bc3fb66af64a3e8299c7dd");
                return;
            }
            // Entries that are null or have empty text leave the Tag unchanged, including its data
            // field.
            final PoiBaseInfo.RecommendLevel recommendLevel = this.tags.get(position);
            if (recommendLevel != null && !StringUtils2.isEmpty(recommendLevel.text)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE; with the 2dp corner radius it draws a
                // rounded box behind the text.
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius((float) DisplayUtils.dp2px(FoodItemBase.contextForCorner(FoodItemBase.this), 2.0f));
                // Background and text colours come from the entry's hex strings, each parsed with
                // a fixed int passed to ColorUtils.parseColor as the second argument.
                gradientDrawable.setColor(ColorUtils.parseColor(recommendLevel.backgroundColor, -3863));
                tag.background = gradientDrawable;
                tag.textColor = ColorUtils.parseColor(recommendLevel.textColor, -37593);
                tag.text = recommendLevel.text;
                tag.textStyle = 0;
                // type -1 marks the recommend reason, which is wrapped in quote drawables
                if (recommendLevel.type == -1) {
                    tag.drawableStyle = 1;
                    tag.leftDrawable = FoodItemBase.this.getContext().getResources().getDrawable(R.drawable.wm_nox_search_quote_left);
                    tag.rightDrawable = FoodItemBase.this.getContext().getResources().getDrawable(R.drawable.wm_nox_search_quote_right);
                    tag.leftDrawableWidth = DisplayUtils.dp2px(FoodItemBase.contextForLeftQuote(FoodItemBase.this), 7.0f);
                    tag.rightDrawableWidth = DisplayUtils.dp2px(FoodItemBase.contextForRightQuote(FoodItemBase.this), 7.0f);
                } else {
                    tag.drawableStyle = 0;
                    // No icon is shown when the activity is invalid or the entry has no iconUrl.
                    // Both drawables are cleared, so nothing left on the Tag from an earlier
                    // binding remains.
                    if (ActivityUtils2.isActivityInvalid(FoodItemBase.this.getContext()) || StringUtils2.isEmpty(recommendLevel.iconUrl)) {
                        tag.leftDrawable = null;
                        tag.rightDrawable = null;
                    } else {
                        tag.rightDrawable = null;
                        // A bundled drawable fills the left slot at once; the downloaded icon
                        // replaces it later in onSuccess.
                        tag.leftDrawable = FoodItemBase.this.getContext().getResources().getDrawable(R.drawable.wm_ic_poi_list_recommond);
                        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                        request.context = FoodItemBase.contextForImage(FoodItemBase.this);
                        request.url = recommendLevel.iconUrl;
                        request.into(new ImageConfig.ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // On failure nothing changes, so the bundled drawable stays in place.
                            @Override
                            public final void onFailure() {
                            }

                            @Override
                            public final void onSuccess(Bitmap bitmap) {
                                Object[] objArr = {bitmap};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a9faf295deced3df5ec1cca4fa2ad3e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a9faf295deced3df5ec1cca4fa2ad3e");
                                    return;
                                }
                                // This runs after bindTag has returned and writes straight into
                                // the captured Tag; the 12dp icon width is set only once a bitmap
                                // arrives.
                                tag.leftDrawable = new BitmapDrawable(bitmap);
                                tag.leftDrawableWidth = DisplayUtils.dp2px(FoodItemBase.contextForIcon(FoodItemBase.this), 12.0f);
                            }
                        });
                    }
                }
                // data is set only for entries that passed the text check, linking the Tag back to
                // its RecommendLevel.
                tag.data = recommendLevel;
            }
        }
    }
}
