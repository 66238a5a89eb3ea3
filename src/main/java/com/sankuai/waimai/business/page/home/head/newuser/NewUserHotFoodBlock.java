/*
 * Shows the hot-food card inside the new-user head. It inflates one layout that has a title, a
 * subtitle, a bottom "more" link and two food slots. It then subscribes to the view model's
 * newUserAreaData. Each change of that data either hides the card or binds the first section's
 * first two foods to the slots. Clicks on a food or on "more" are passed back to the same
 * HotProductViewModel.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.view.RoundedImageView;
import com.sankuai.waimai.business.page.home.view.VerticalScrollerPager;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public final class NewUserHotFoodBlock extends PageComponent implements Observer {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView moreView;
    /**
     * Holds exactly two holders, for container_food1 and container_food2, in that order. onChanged
     * indexes them 0 and 1.
     */
    private List<FoodItemHolder> foodItemHolders;
    /**
     * Shared with every holder. It supplies the live data, the click handlers and exposure
     * reporting.
     */
    private HotProductViewModel viewModel;

    /**
     * Wraps one food slot's views, and the view model its clicks go to.
     */
    public static final class FoodItemHolder {
        public static ChangeQuickRedirect quickRedirect;

        public Context context;
        public View itemView;
        public VerticalScrollerPager scrollPager;
        public TextView labelView;
        public TextView nameView;
        public TextView activityPriceView;
        public View dividerView;
        public TextView originalPriceView;
        public TextView restaurantView;
        public TextView moreView;
        public HotProductViewModel viewModel;

        /**
         * Looks up the slot's child views inside the given item view. The label, the per-item
         * "more" text and the divider are hidden here, and nothing else in this file shows them
         * again.
         */
        public FoodItemHolder(Context context, View view, HotProductViewModel hotProductViewModel) {
            if (PatchProxy.isSupport(new Object[]{context, view, hotProductViewModel}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context, view, hotProductViewModel}, this, quickRedirect, false, "");
                return;
            }
            this.context = context;
            this.itemView = view;
            this.viewModel = hotProductViewModel;
            this.scrollPager = (VerticalScrollerPager) this.itemView.findViewById(R.id.scroll_pager);
            this.labelView = (TextView) this.itemView.findViewById(R.id.txt_lable);
            this.nameView = (TextView) this.itemView.findViewById(R.id.new_user_hot_food_name);
            this.activityPriceView = (TextView) this.itemView.findViewById(R.id.new_user_hot_food_activity_price);
            this.originalPriceView = (TextView) this.itemView.findViewById(R.id.new_user_hot_food_original_price);
            this.restaurantView = (TextView) this.itemView.findViewById(R.id.new_user_food_restaurant);
            this.moreView = (TextView) this.itemView.findViewById(R.id.new_user_hot_food_more);
            this.dividerView = this.itemView.findViewById(R.id.divider);
            this.labelView.setVisibility(View.GONE);
            this.moreView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }

        /**
         * Fixes the slot index at creation. A click therefore reports the position the slot was
         * bound with.
         */
        static final class FoodClickListener implements View.OnClickListener {
            public static ChangeQuickRedirect quickRedirect;
            final FoodItemHolder holder;
            final int position;

            FoodClickListener(FoodItemHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                } else {
                    // Forwards the context, the constants 0 and 1, and the slot position to
                    // onFoodClick.
                    this.holder.viewModel.onFoodClick(this.holder.context, 0, 1, this.position);
                }
            }
        }
    }

    /**
     * Handles the bottom "more" link. It reaches the block's context and view model through the
     * block reference.
     */
    static final class MoreClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect quickRedirect;
        final NewUserHotFoodBlock block;

        MoreClickListener(NewUserHotFoodBlock block) {
            this.block = block;
        }

        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
            } else {
                // Calls onMoreClick with the block's context and the constants 0, 1 and 0.
                this.block.viewModel.onMoreClick(this.block.context, 0, 1, 0);
            }
        }
    }

    /**
     * The activity serves as both the Context and the LifecycleOwner, so the cast on the observe
     * line requires it to implement LifecycleOwner. The observer is registered only after the
     * views and holders exist, because onChanged reads them.
     */
    public NewUserHotFoodBlock(PageFragment pageFragment, HotProductViewModel hotProductViewModel) {
        if (PatchProxy.isSupport(new Object[]{pageFragment, hotProductViewModel}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageFragment, hotProductViewModel}, this, quickRedirect, false, "");
            return;
        }
        this.context = pageFragment.getActivity();
        this.viewModel = hotProductViewModel;
        // A separate PatchProxy point covers view construction. If it is redirected, rootView and
        // the holders are not built here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // Inflates with a null parent, so the block attaches the returned root view elsewhere
            // through getRootView.
            this.rootView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.wm_page_home_hot_product_d2, null);
            this.titleView = (TextView) this.rootView.findViewById(R.id.new_user_hot_food_main_title);
            this.subtitleView = (TextView) this.rootView.findViewById(R.id.new_user_hot_food_subtitle);
            this.moreView = (TextView) this.rootView.findViewById(R.id.new_user_hot_food_more_bottom);
            this.foodItemHolders = new ArrayList();
            this.foodItemHolders.add(new FoodItemHolder(this.context, this.rootView.findViewById(R.id.container_food1), this.viewModel));
            this.foodItemHolders.add(new FoodItemHolder(this.context, this.rootView.findViewById(R.id.container_food2), this.viewModel));
        }
        this.viewModel.newUserAreaData.observe((LifecycleOwner) pageFragment.getActivity(), this);
    }

    @Override
    public final View getRootView() {
        return this.rootView;
    }

    /**
     * Runs for each newUserAreaData update.
     */
    @Override
    public final void onChanged(@Nullable Object data) {
        NewUserData.NewUserAreaData newUserAreaData = (NewUserData.NewUserAreaData) data;
        if (PatchProxy.isSupport(new Object[]{newUserAreaData}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newUserAreaData}, this, quickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{newUserAreaData}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newUserAreaData}, this, quickRedirect, false, "");
            return;
        }
        // With no data or no blockInfo, the method returns without touching visibility. The card
        // keeps whatever state the last update left it in.
        if (newUserAreaData == null || newUserAreaData.blockInfo == null) {
            return;
        }
        // Shown only for a single section holding at least two foods.
        if (newUserAreaData.blockInfo.sections == null || newUserAreaData.blockInfo.sections.size() != 1 || newUserAreaData.blockInfo.sections.get(0).foodItems == null || newUserAreaData.blockInfo.sections.get(0).foodItems.size() <= 1) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        this.rootView.setVisibility(View.VISIBLE);
        NewUserData.NewUserAreaData.BlockInfo blockInfo = newUserAreaData.blockInfo;
        this.titleView.setText(blockInfo.title);
        this.subtitleView.setText(blockInfo.subtitle);
        // An empty moreText makes the link INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if (TextUtils.isEmpty(blockInfo.sections.get(0).moreText)) {
            this.moreView.setVisibility(View.INVISIBLE);
        } else {
            this.moreView.setText(blockInfo.sections.get(0).moreText);
            this.moreView.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the previous one on each bound update.
        this.moreView.setOnClickListener(new MoreClickListener(this));
        // The check above guarantees at least two items. For example, one section with three foods
        // shows foods 0 and 1, and food 2 is never shown. The loop bound of 2 matches the two
        // holders.
        List<NewUserData.NewUserAreaData.FoodItem> list = blockInfo.sections.get(0).foodItems;
        for (int i = 0; i < 2; i++) {
            FoodItemHolder foodItemHolder = this.foodItemHolders.get(i);
            NewUserData.NewUserAreaData.FoodItem foodItem = list.get(i);
            // Each holder has its own PatchProxy point for binding one item.
            if (PatchProxy.isSupport(new Object[]{foodItem, i}, foodItemHolder, FoodItemHolder.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{foodItem, i}, foodItemHolder, FoodItemHolder.quickRedirect, false, "");
            } else {
                // Text fields (name, activity price, original price, restaurant) are filled by
                // CommonTextUtil from the food item.
                CommonTextUtil.setFoodInfo(foodItem, foodItemHolder.context, foodItemHolder.nameView, foodItemHolder.activityPriceView, foodItemHolder.originalPriceView, foodItemHolder.restaurantView);
                // Removes earlier pages first, so repeated updates leave exactly one image page in
                // the pager.
                foodItemHolder.scrollPager.clearPages();
                RoundedImageView roundedImageView = new RoundedImageView(foodItemHolder.context);
                // All four corners use 4 dp converted to pixels.
                int radius = DisplayUtils.dp2px(foodItemHolder.context, 4.0f);
                roundedImageView.setCornerRadius(radius, radius, radius, radius);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.url = foodItem.imageUrl;
                // The same icon is used while the image loads and if loading fails.
                builder.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                builder.errorResId = R.drawable.wm_common_poi_list_poi_icon;
                builder.into(roundedImageView);
                foodItemHolder.scrollPager.addPage(roundedImageView);
                foodItemHolder.scrollPager.startScroll();
                // Binds the click to slot index i, which for this loop is 0 or 1.
                foodItemHolder.itemView.setOnClickListener(new FoodItemHolder.FoodClickListener(foodItemHolder, i));
            }
        }
        // Reported once per update that reaches binding. Updates that return early or hide the
        // card report nothing.
        this.viewModel.reportExposure(1);
    }
}
