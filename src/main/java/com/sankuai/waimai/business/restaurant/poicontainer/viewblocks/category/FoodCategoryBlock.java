/*
 * Shows a restaurant's food categories as a vertical list, one row per PoiCategory, with a blank
 * footer after the last row. The constructor wraps a TagAdapter inside a ButtonAdapter and adds
 * the footer; the TagAdapter's bindView hands each row to bindCategory. BaseRecyclerViewBlock
 * builds the list from createRecyclerView, getAdapter and createConfig. While binding, rows read
 * the shared selectedIndex and activityCounts; setSelectedIndex and setActivityCounts change these
 * and then rebind every row. setSelectedIndex also stores the chosen category on the
 * PoiGoodsHelper. A row shows the category's text name or, when the category has a big picture
 * URL, that picture, which CategoryImageCallback loads.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.common.BaseRecyclerViewBlock;
import com.sankuai.waimai.platform.widget.common.ButtonAdapter;
import com.sankuai.waimai.platform.widget.common.ItemAdapter;
import com.sankuai.waimai.platform.widget.common.ItemClickSupport;
import com.sankuai.waimai.platform.widget.common.RecyclerHolder;
import com.sankuai.waimai.platform.widget.common.TagAdapter;
import com.sankuai.waimai.platform.widget.recycler.ExtendedLinearLayoutManager;

import java.util.HashMap;

public final class FoodCategoryBlock extends BaseRecyclerViewBlock<PoiCategory> {

    public static ChangeQuickRedirect quickRedirect;
    private ButtonAdapter<PoiCategory> adapter;
    private PoiGoodsHelper goodsHelper;
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * until setSelectedIndex changes it; an index matching no row highlights none.
     */
    private int selectedIndex;
    private OrderManager orderManager;
    /**
     * Maps a key to a badge count. The key is a category's activityTag, or its tag code when
     * activityTag is empty. A null map hides every badge.
     */
    private HashMap<String, Integer> activityCounts;
    /**
     * Both colours are resolved once in the constructor and reused on every bind.
     */
    private int selectedTextColor;
    private int defaultTextColor;

    /**
     * Static accessor that lets CategoryImageCallback reach the block's inherited context.
     */
    public static Context getBlockContext(FoodCategoryBlock block) {
        return block.context;
    }

    // Binds one category row: icon, name, selection state and order-count badge
    public static void bindCategory(FoodCategoryBlock block, RecyclerHolder recyclerHolder, PoiCategory poiCategory, int i) {
        Object[] objArr = {recyclerHolder, poiCategory, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, block, changeQuickRedirect, false, "778d16e7ceeefc19d8646c85c8391ceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, block, changeQuickRedirect, false, "778d16e7ceeefc19d8646c85c8391ceb");
            return;
        }
        TextView nameLine1 = (TextView) recyclerHolder.getView(R.id.txt_foodList_adapter_tag_name_1);
        TextView nameLine2 = (TextView) recyclerHolder.getView(R.id.txt_foodList_adapter_tag_name_2);
        final View tagContainer = recyclerHolder.getView(R.id.rl_foodList_adapter_tag_name);
        tagContainer.setVisibility(View.VISIBLE);
        final TextView orderCountView = (TextView) recyclerHolder.getView(R.id.order_count);
        ImageView comboIcon = (ImageView) recyclerHolder.getView(R.id.img_foodList_adapter_tag_combo);
        RelativeLayout relativeLayout = (RelativeLayout) recyclerHolder.getView(R.id.rl_food_tag_category);
        ImageView bigTagImage = (ImageView) recyclerHolder.getView(R.id.img_tag_big);
        String tagIcon = poiCategory.getTagIcon();
        // A non-empty tag icon shows the combo image. Its visibility is checked again further down
        // to decide whether the name is split over two lines.
        if (!TextUtils.isEmpty(tagIcon)) {
            comboIcon.setVisibility(View.VISIBLE);
            Context context = block.context;
            Object[] iconArgs = {context, Integer.valueOf(R.id.img_foodList_adapter_tag_combo), tagIcon};
            ChangeQuickRedirect holderRedirect = RecyclerHolder.quickRedirect;
            // The icon is loaded here unless RecyclerHolder's redirect takes over this step.
            if (PatchProxy.isSupport(iconArgs, recyclerHolder, holderRedirect, false, "b5a5a1d7514bb34b307b3bf6b378e9d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(iconArgs, recyclerHolder, holderRedirect, false, "b5a5a1d7514bb34b307b3bf6b378e9d8");
            } else {
                ImageView comboView = (ImageView) recyclerHolder.getView(R.id.img_foodList_adapter_tag_combo);
                // The icon URL is rewritten through ImageQualityUtil before it is loaded into the
                // combo view.
                String iconUrl = ImageQualityUtil.getQualityUrl(context, tagIcon, 2);
                ImageConfig.Builder iconBuilder = ImageLoader.builder();
                iconBuilder.context = context;
                iconBuilder.url = iconUrl;
                iconBuilder.into(comboView);
            }
        } else {
            comboIcon.setVisibility(View.GONE);
        }
        // Without a big picture, the text block is shown and selection is marked by text colour,
        // bold text and background. With one, the picture replaces the text block and only the
        // background marks selection.
        if (TextUtils.isEmpty(poiCategory.bigPicUrl)) {
            relativeLayout.setVisibility(View.VISIBLE);
            bigTagImage.setVisibility(View.GONE);
            if (block.selectedIndex == i) {
                nameLine1.setTextColor(block.selectedTextColor);
                nameLine2.setTextColor(block.selectedTextColor);
                tagContainer.setBackgroundResource(R.color.wm_restaurant_dish_selected);
                nameLine1.getPaint().setFakeBoldText(true);
                nameLine2.getPaint().setFakeBoldText(true);
            } else {
                nameLine1.setTextColor(block.defaultTextColor);
                nameLine2.setTextColor(block.defaultTextColor);
                tagContainer.setBackgroundResource(R.color.wm_restaurant_dish_default);
                nameLine1.getPaint().setFakeBoldText(false);
                nameLine2.getPaint().setFakeBoldText(false);
            }
        } else {
            relativeLayout.setVisibility(View.GONE);
            bigTagImage.setVisibility(View.VISIBLE);
            ImageConfig.Builder picBuilder = ImageLoaderFactory.builder();
            picBuilder.url = poiCategory.bigPicUrl;
            // The picture is fetched as a bitmap instead of being bound straight into the view.
            // This lets CategoryImageCallback set the view's width from the bitmap's aspect ratio
            // before displaying it.
            picBuilder.fetch(new CategoryImageCallback(block, bigTagImage));
            if (block.selectedIndex == i) {
                tagContainer.setBackgroundResource(R.color.wm_restaurant_dish_selected);
            } else {
                tagContainer.setBackgroundResource(R.color.wm_restaurant_dish_default);
            }
        }
        if (block.activityCounts != null) {
            // For example, an empty activityTag with tag code "t1" looks up "t1", while an
            // activityTag "a7" looks up "a7" whatever the tag code is.
            String tagCode = (poiCategory.activityTag == null || poiCategory.activityTag.length() == 0) ? poiCategory.getTagCode() : poiCategory.activityTag;
            if (block.activityCounts.get(tagCode) != null) {
                // The badge is hidden in order state 3 or when counts are hidden, whatever the
                // count. INVISIBLE keeps the badge's space in the row, unlike GONE.
                if (block.orderManager.stateHolder.getState() == 3 || block.orderManager.countHidden) {
                    orderCountView.setVisibility(View.INVISIBLE);
                } else {
                    int intValue = block.activityCounts.get(tagCode).intValue();
                    // A count of zero or less hides the badge, keeping its space.
                    if (intValue > 0) {
                        orderCountView.setVisibility(View.VISIBLE);
                        // The text is capped at two digits: 5 shows "5", 99 shows "99" and 150
                        // shows "99+".
                        if (intValue <= 99) {
                            orderCountView.setText(String.valueOf(intValue));
                        } else {
                            orderCountView.setText("99+");
                        }
                    } else {
                        orderCountView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                orderCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            orderCountView.setVisibility(View.INVISIBLE);
        }
        // An empty name leaves both name views as the previous bind of this holder left them.
        if (!TextUtils.isEmpty(poiCategory.getTagName())) {
            // With the combo icon showing, a name longer than two characters is split, so "ABCDE"
            // becomes "AB" and "CDE". The return skips the single-line fallback; a name of two
            // characters or fewer falls through to one line.
            if (comboIcon.getVisibility() == View.VISIBLE && poiCategory.getTagName().length() > 2) {
                try {
                    String firstLine = poiCategory.getTagName().substring(0, 2);
                    String secondLine = poiCategory.getTagName().substring(2, poiCategory.getTagName().length());
                    nameLine1.setText(firstLine);
                    nameLine2.setVisibility(View.VISIBLE);
                    nameLine2.setText(secondLine);
                    return;
                } catch (Exception e) {
                    LogUtils.e(block.getClass().getSimpleName(), e.getMessage());
                }
            }
            // Single-line form: the whole name goes on the first line and the second line is
            // removed from the layout.
            nameLine1.setText(poiCategory.getTagName());
            nameLine2.setVisibility(View.GONE);
        }
    }

    // 设置优惠活动角标
    public final void setActivityCounts(HashMap<String, Integer> activityCounts) {
        Object[] objArr = {activityCounts};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8125bc4cc59a3d7aed6e285d5e7d002", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8125bc4cc59a3d7aed6e285d5e7d002");
            return;
        }
        this.activityCounts = activityCounts;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * An unchanged index is ignored. Otherwise the index is stored, every row is rebound so only
     * the new row is highlighted, and then that category is recorded on the goods helper.
     */
    public final void setSelectedIndex(int selectedIndex) {
        Object[] objArr = {Integer.valueOf(selectedIndex)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee94b3a84b48c9a52c9c21ef6ea0a014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee94b3a84b48c9a52c9c21ef6ea0a014");
        } else if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.adapter.notifyDataSetChanged();
            updateSelectedCategory(selectedIndex);
        }
    }

    private void updateSelectedCategory(int categoryIndex) {
        Object[] objArr = {Integer.valueOf(categoryIndex)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77c0aae3c613c7f43a71d80be8199ae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77c0aae3c613c7f43a71d80be8199ae2");
        } else if (categoryIndex >= 0 && categoryIndex < this.adapter.getItems().size()) {
            PoiCategory selectedCategory = this.adapter.getItems().get(categoryIndex);
            this.goodsHelper.selectedCategory = selectedCategory;
        }
    }

    /**
     * The constructor needs the context, the goods helper and a click listener. orderManager is
     * only read during binding, as noted above.
     */
    public FoodCategoryBlock(@NonNull final Context context, @NonNull final PoiGoodsHelper goodsHelper, @NonNull ItemClickSupport.OnItemClickListener itemSource, OrderManager orderManager) {
        super(context);
        Object[] objArr = {context, goodsHelper, itemSource, orderManager};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When the redirect handles construction, the rest of the body, including the adapter and
        // footer setup, is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fad17b33d3dae957ab6bdf4206a7e718", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fad17b33d3dae957ab6bdf4206a7e718");
            return;
        }
        this.goodsHelper = goodsHelper;
        this.orderManager = orderManager;
        this.selectedTextColor = context.getResources().getColor(R.color.wm_common_text_main);
        this.defaultTextColor = context.getResources().getColor(R.color.common_all_6);
        // The anonymous TagAdapter starts with a null item list. It passes each bind to
        // bindCategory with this block, so rows always read the block's current selection and
        // counts.
        TagAdapter tagAdapter = new TagAdapter(this.context, R.layout.wm_restaurant_adapter_food_list_tag, null) {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void bindView(RecyclerHolder recyclerHolder, Object item, int i) {
                PoiCategory poiCategory = (PoiCategory) item;
                Object[] objArr2 = {recyclerHolder, poiCategory, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e55352115f03f447fc386a1e33837e93", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e55352115f03f447fc386a1e33837e93");
                    return;
                }
                FoodCategoryBlock.bindCategory(FoodCategoryBlock.this, recyclerHolder, poiCategory, i);
            }
        };
        // The constructor's click listener is handed to the tag adapter through setDataSource.
        tagAdapter.setDataSource(itemSource);
        // The ButtonAdapter wraps the tag adapter. getAdapter returns it, and both setters refresh
        // it.
        this.adapter = new ButtonAdapter<>(tagAdapter);
        // Blank footer view with a fixed minimum height
        int footerHeight = DisplayUtils.dp2px(this.context, 115.0f);
        Object[] footerArgs = {Integer.valueOf(footerHeight)};
        ChangeQuickRedirect footerRedirect = quickRedirect;
        View footerView;
        if (PatchProxy.isSupport(footerArgs, this, footerRedirect, false, "9c7046ed059ec1e5d48dc0879fcc1667", 4611686018427387904L)) {
            // When redirected, the footer view comes from the redirect instead of being built
            // here.
            footerView = (View) PatchProxy.accessDispatch(footerArgs, this, footerRedirect, false, "9c7046ed059ec1e5d48dc0879fcc1667");
        } else {
            footerView = new View(this.context);
            footerView.setMinimumHeight(footerHeight);
        }
        this.adapter.addFooterView(footerView);
    }

    @Override // com.sankuai.waimai.platform.widget.common.BaseRecyclerViewBlock
    public final RecyclerView createRecyclerView(LinearLayout linearLayout) {
        Object[] objArr = {linearLayout};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c284a32e2ffba86966ab6f99326226f", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c284a32e2ffba86966ab6f99326226f");
        }
        // The list is a StatisticsRecyclerView created with the container's context, instead of a
        // plain RecyclerView.
        return new StatisticsRecyclerView(linearLayout.getContext());
    }

    @Override // com.sankuai.waimai.platform.widget.common.BaseRecyclerViewBlock
    public final ItemAdapter<PoiCategory> getAdapter() {
        return this.adapter;
    }

    @Override // com.sankuai.waimai.platform.widget.common.BaseRecyclerViewBlock
    public final BaseRecyclerViewBlock.Config createConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "466846c6735caf2cd6cdd919f91f836f", 4611686018427387904L)) {
            return (BaseRecyclerViewBlock.Config) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "466846c6735caf2cd6cdd919f91f836f");
        }
        BaseRecyclerViewBlock.Config.Builder builder = new BaseRecyclerViewBlock.Config.Builder();
        // Load-more is switched off for this list.
        builder.loadMore = false;
        builder.blockName = "GoodCategories";
        // Orientation 1 is vertical, and false keeps the item order non-reversed.
        builder.layoutManager = new ExtendedLinearLayoutManager(this.context, 1, false);
        return builder.build();
    }
}
