/*
 * Renders a home-page card with two food slots, each with a vertical image pager that rotates
 * through up to three dishes. Food data arrives through a LiveData observer, which shows or hides
 * the card and rebuilds each slot's pages, texts and click handlers. Automatic rotation depends on
 * two flags: whether the page is reported visible and whether the root view is attached to a
 * window. Every transition is funnelled through one state method, so the pagers are started or
 * stopped only when the combined condition actually flips. Each method first asks the Robust
 * PatchProxy whether the call is redirected, and if it is, skips its own body.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.SystemClock;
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
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData.BlockInfo;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData.FoodCard;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData.FoodItem;
import com.sankuai.waimai.business.page.home.view.RoundedImageView;
import com.sankuai.waimai.business.page.home.view.VerticalScrollerPager;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page component that owns the card's root view, the two slot holders and the loop state. It is
 * itself the observer of the food data.
 */
public final class NewUserBlock extends PageComponent implements Observer<NewUserAreaData> {
    /**
     * Robust redirect hook consulted at the top of every method. When PatchProxy.isSupport returns
     * true, the call goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private HotProductViewModel viewModel;
    private View rootView;
    private TextView mainTitleView;
    private TextView subtitleView;
    /**
     * Exactly two holders, created in initView in slot order. Their position in this list is the
     * index used to pick the matching food card.
     */
    private List<FoodItemHolder> foodHolders;
    /**
     * True while the pagers are rotating. updateLoopState reads it to act only on a transition, so
     * repeated visible or hidden events never restart or re-stop the loop.
     */
    public boolean isLoop;
    public boolean isLoopStarted;
    /**
     * Set by the attach listener on the root view. It starts false, so no loop runs until the view
     * has been attached at least once.
     */
    private boolean isVisibleInWindow;
    /**
     * Latest page-visibility value from HomePageViewModel. It starts false and is updated only by
     * the observer registered in the constructor.
     */
    private boolean isFragment;

    /**
     * Requires a fragment that is already attached to an activity. The activity is used both as
     * the Context for inflation and as the lifecycle owner of the food data observer.
     */
    public NewUserBlock(PageFragment fragment, HotProductViewModel viewModel) {
        Object[] objArr = {fragment, viewModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c289ac6e2babaeb7fc2d83a3e96e320", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c289ac6e2babaeb7fc2d83a3e96e320");
            return;
        }
        this.isLoopStarted = false;
        this.isLoop = false;
        // getActivity() is read once here. Every view the block creates, including pager images,
        // uses this context.
        this.context = fragment.getActivity();
        this.viewModel = viewModel;
        // The fragment owns this observer, not the view, so the page-visibility flag keeps updating
        // even while this block's view is detached. The loop starts only when this flag and
        // isVisibleInWindow are both true.
        ViewModelProviders.of(fragment, null).get(HomePageViewModel.class).visibleLiveData.observe((LifecycleOwner) fragment, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable Boolean bool) {
                Object[] objArr = {bool};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "614bcf5d97b34ffadc0e7d8f501f6517", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "614bcf5d97b34ffadc0e7d8f501f6517");
                    return;
                }
                NewUserBlock.this.isFragment = bool.booleanValue();
                NewUserBlock.this.updateLoopState(bool.booleanValue() && NewUserBlock.this.isVisibleInWindow);
            }
        });
        // The views must exist before the food observer is registered. LiveData may call onChanged
        // right away when the owner is active and a value is already set, and onChanged writes
        // into rootView and the holders.
        initView();
        // The food data is tied to the activity's lifecycle, while the visibility observer above
        // is tied to the fragment. Data updates and visibility updates can therefore stop at
        // different times.
        viewModel.foodLiveData.observe((LifecycleOwner) fragment.getActivity(), this);
    }

    @Override
    public final View getRootView() {
        return this.rootView;
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b2f945cbd9d0545ee430c41c9b78c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b2f945cbd9d0545ee430c41c9b78c34");
            return;
        }
        // The layout is inflated with no parent; the component's host is expected to add it
        // through getRootView. Inflating with a null root also means the layout's own root layout_
        // attributes are not applied here.
        this.rootView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.wm_page_home_hot_product_d1, null);
        // Attach and detach events drive isVisibleInWindow. For example, scrolling the card off
        // screen in a recycling list detaches it, the combined condition becomes false, and the
        // pagers stop.
        this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewAttachedToWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c9a68930a95d3a69d9c6929e2f9d8c7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c9a68930a95d3a69d9c6929e2f9d8c7");
                    return;
                }
                // Attach alone does not start rotation. If isFragment is still false,
                // updateLoopState receives false and does nothing when isLoop is already false.
                NewUserBlock.this.isVisibleInWindow = true;
                NewUserBlock.this.updateLoopState(NewUserBlock.this.isVisibleInWindow && NewUserBlock.this.isFragment);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d2495a13c806f7c6ca19345f4f193ce", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d2495a13c806f7c6ca19345f4f193ce");
                    return;
                }
                // Detaching always makes the combined condition false, so a running loop stops
                // regardless of page visibility.
                NewUserBlock.this.isVisibleInWindow = false;
                NewUserBlock.this.updateLoopState(NewUserBlock.this.isVisibleInWindow && NewUserBlock.this.isFragment);
            }
        });
        this.mainTitleView = (TextView) this.rootView.findViewById(R.id.new_user_hot_food_main_title);
        this.subtitleView = (TextView) this.rootView.findViewById(R.id.new_user_hot_food_subtitle);
        // Both holders are built eagerly, before any data exists. Their index stays 0 until
        // onChanged assigns it.
        this.foodHolders = new ArrayList<>();
        this.foodHolders.add(new FoodItemHolder(this.context, this.rootView.findViewById(R.id.container_food1), this.viewModel));
        this.foodHolders.add(new FoodItemHolder(this.context, this.rootView.findViewById(R.id.container_food2), this.viewModel));
    }

    /**
     * The parameter is the combined condition computed by the caller, not the raw attach flag. The
     * method compares it with isLoop and calls startLoop only on false to true, and stopLoop only
     * on true to false. For example, two attach events in a row start the pagers once.
     */
    private void updateLoopState(boolean visibleInWindow) {
        Object[] objArr = {Byte.valueOf(visibleInWindow ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c3fa5118523ca71a57139b36a80d1b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c3fa5118523ca71a57139b36a80d1b3");
            return;
        }
        StringBuilder sb = new StringBuilder("轮播状态，");
        sb.append(" isVisibleInWindow=");
        sb.append(this.isVisibleInWindow);
        sb.append(", isFragment=");
        sb.append(this.isFragment);
        sb.append(", isLoop=");
        sb.append(this.isLoop);
        LogUtils.d("NewUserBlockAnimation", sb.toString());
        // Only the two transitions reach the pagers; equal old and new states just log the flags.
        if (visibleInWindow) {
            if (!this.isLoop) {
                this.isLoop = true;
                LogUtils.d("NewUserBlockAnimation", "滚动变成可见");
                startLoop();
            }
        } else if (this.isLoop) {
            this.isLoop = false;
            LogUtils.d("NewUserBlockAnimation", "滚动变成不可见");
            stopLoop();
        }
    }

    /**
     * Starts every holder's pager. setAttached(true) runs before the per-holder redirect check, so
     * a redirected holder is still marked attached but its startLoop call is skipped.
     */
    private void startLoop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25e8ed9a67d7de525fffce954a343984", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25e8ed9a67d7de525fffce954a343984");
            return;
        }
        if (this.foodHolders != null) {
            for (FoodItemHolder foodItemHolder : this.foodHolders) {
                foodItemHolder.pager.setAttached(true);
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = FoodItemHolder.changeQuickRedirect;
                // Redirect check scoped to one holder; on dispatch, continue moves on to the next
                // holder instead of leaving the method.
                if (PatchProxy.isSupport(objArr2, foodItemHolder, changeQuickRedirect3, false, "b8350c2bf06f31889004dda1f41e7ff8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, foodItemHolder, changeQuickRedirect3, false, "b8350c2bf06f31889004dda1f41e7ff8");
                    continue;
                }
                LogUtils.d("NewUserBlockAnimation", ", view=" + foodItemHolder.pager.hashCode() + " now=" + SystemClock.uptimeMillis() + " startLoop index=" + foodItemHolder.index);
                // Odd-indexed pagers start 1.5s later than even-indexed ones
                if (foodItemHolder.index % 2 == 0) {
                    // Before the first onChanged, both holders still have index 0, so both start
                    // with no delay. After data has been bound, holder 1 waits 1500 ms.
                    foodItemHolder.pager.startLoop(0L);
                    continue;
                }
                foodItemHolder.pager.startLoop(1500L);
            }
        }
    }

    /**
     * Mirror of startLoop. Each pager is marked detached and, unless that holder is redirected,
     * its rotation is stopped.
     */
    private void stopLoop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c5373837419c9e099a305db158e1766", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c5373837419c9e099a305db158e1766");
            return;
        }
        if (this.foodHolders != null) {
            for (FoodItemHolder foodItemHolder : this.foodHolders) {
                // Marked detached before the redirect check, matching the order in startLoop.
                foodItemHolder.pager.setAttached(false);
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = FoodItemHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, foodItemHolder, changeQuickRedirect3, false, "d4b0af223d823b6e3e6daf38d548b5ed", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, foodItemHolder, changeQuickRedirect3, false, "d4b0af223d823b6e3e6daf38d548b5ed");
                    continue;
                }
                foodItemHolder.pager.stopLoop();
            }
        }
    }

    @Override
    public final void onChanged(@Nullable NewUserAreaData newUserAreaData) {
        Object[] objArr = {newUserAreaData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d30a5c102012af9270cd31e725f3d8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d30a5c102012af9270cd31e725f3d8e3");
            return;
        }
        Object[] objArr2 = {newUserAreaData};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8ae164c1b96a4f9c9062784d0e5a0c4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8ae164c1b96a4f9c9062784d0e5a0c4e");
        } else if (newUserAreaData != null && newUserAreaData.blockInfo != null) {
            BlockInfo blockInfo = newUserAreaData.blockInfo;
            // The block is shown only when there are at least two cards and both of the first two
            // have items. Otherwise it is hidden with GONE, so it takes no space. This check
            // also guarantees foodCards.get(i) below is in range for both holders.
            if (CollectionUtils.isEmpty(blockInfo.foodCards) || blockInfo.foodCards.size() <= 1 || CollectionUtils.isEmpty(blockInfo.foodCards.get(0).items) || CollectionUtils.isEmpty(blockInfo.foodCards.get(1).items)) {
                this.rootView.setVisibility(View.GONE);
                return;
            }
            // Explicitly set back to VISIBLE because an earlier update may have hidden the card
            // with GONE.
            this.rootView.setVisibility(View.VISIBLE);
            this.mainTitleView.setText(blockInfo.title);
            this.subtitleView.setText(blockInfo.subtitle);
            // Iterates over the holders, not the cards. Cards beyond the first two are never
            // shown.
            for (int i = 0; i < this.foodHolders.size(); i++) {
                final FoodItemHolder foodItemHolder = this.foodHolders.get(i);
                FoodCard foodCard = blockInfo.foodCards.get(i);
                Object[] objArr3 = {foodCard, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = FoodItemHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, foodItemHolder, changeQuickRedirect4, false, "3fb8988f8157116d4959a43bada72017", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, foodItemHolder, changeQuickRedirect4, false, "3fb8988f8157116d4959a43bada72017");
                } else {
                    // The index is stored on the holder so that the loop delay and the click
                    // handlers read the slot position at the time they run.
                    foodItemHolder.index = i;
                    // The tag background alternates between two drawables by slot parity: slot 0
                    // uses the first and slot 1 the second.
                    if (i % 2 == 0) {
                        DynamicImageLoader.loadBackground(foodItemHolder.tagView, R.drawable.wm_page_new_user_food_label_red);
                    } else {
                        DynamicImageLoader.loadBackground(foodItemHolder.tagView, R.drawable.wm_page_new_user_food_lable_blue);
                    }
                    // An empty or null tag hides the tag view, so the constructor's initial GONE
                    // state is kept when no tag is ever supplied.
                    if (!TextUtils.isEmpty(foodCard.tag)) {
                        foodItemHolder.tagView.setText(foodCard.tag);
                        foodItemHolder.tagView.setVisibility(View.VISIBLE);
                    } else {
                        foodItemHolder.tagView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(foodCard.moreText)) {
                        foodItemHolder.moreView.setText(foodCard.moreText);
                        foodItemHolder.moreView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the space of the "more" text, so
                        // the card layout does not shift when it is absent. The tag uses GONE
                        // instead.
                        foodItemHolder.moreView.setVisibility(View.INVISIBLE);
                    }
                    // setOnClickListener replaces any listener from an earlier update. The handler
                    // reads foodItemHolder.index when clicked rather than capturing i.
                    foodItemHolder.moreView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4c2edb57dd1ca058511907658da05f0", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4c2edb57dd1ca058511907658da05f0");
                            } else {
                                // The slot index is passed in two argument positions, with the
                                // constant 2 between them.
                                foodItemHolder.viewModel.onMoreClick(foodItemHolder.context, foodItemHolder.index, 2, foodItemHolder.index);
                            }
                        }
                    });
                    // A tap anywhere on the slot container is routed to onFoodClick with the same
                    // arguments as the "more" handler.
                    foodItemHolder.container.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de9d840691bef10088a6aca99b6aa3c4", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de9d840691bef10088a6aca99b6aa3c4");
                            } else {
                                foodItemHolder.viewModel.onFoodClick(foodItemHolder.context, foodItemHolder.index, 2, foodItemHolder.index);
                            }
                        }
                    });
                    List<FoodItem> list = foodCard.items;
                    // Old pages are removed before new ones are added. Otherwise each data update
                    // would append more images to the pager.
                    foodItemHolder.pager.clearPages();
                    if (!ListUtils.isEmpty(list)) {
                        // The text fields are first bound to the card's first item, before any
                        // page change is reported.
                        foodItemHolder.bindFood(list.get(0));
                        // Pages show at most the first three items, in reverse order
                        final List arrayList = new ArrayList();
                        // The loop counts down from min(size, 3) - 1 to 0. For example, items A,
                        // B, C, D give the page list C, B, A. A one-item list gives just that
                        // item.
                        for (int min = (list.size() <= 3 ? list.size() : 3) - 1; min >= 0; min--) {
                            arrayList.add(list.get(min));
                        }
                        // Builds one rounded, center-cropped image per page, with a 4 dp radius on
                        // every corner. The same drawable is used as placeholder and as error
                        // image, so a failed URL still shows an icon.
                        for (int index = 0; index < arrayList.size(); index++) {
                            FoodItem foodItem = (FoodItem) arrayList.get(index);
                            RoundedImageView roundedImageView = new RoundedImageView(foodItemHolder.context);
                            int dpToPx = DisplayUtils.dpToPx(foodItemHolder.context, 4.0f);
                            roundedImageView.setCornerRadius(dpToPx, dpToPx, dpToPx, dpToPx);
                            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageConfig.ImageLoadRequest newRequest = ImageLoader.newRequest();
                            newRequest.url = foodItem.imageUrl;
                            newRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                            newRequest.errorResId = R.drawable.wm_common_poi_list_poi_icon;
                            newRequest.into(roundedImageView);
                            foodItemHolder.pager.addPage(roundedImageView);
                        }
                        // The listener captures the reversed list, so page position i maps to
                        // arrayList.get(i). In the C, B, A example, page 0 shows C's name and
                        // prices.
                        foodItemHolder.pager.setScrollPageChangeListener(new VerticalScrollerPager.OnPageChangeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onPageChanged(int i) {
                                Object[] objArr = {Integer.valueOf(i)};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad920c4c1bbde4fc93276ecab5f34389", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad920c4c1bbde4fc93276ecab5f34389");
                                    return;
                                }
                                // Re-binds the name, price and restaurant texts so they match the
                                // image now in view.
                                foodItemHolder.bindFood((FoodItem) arrayList.get(i));
                            }
                        });
                        // Called after all pages are added, so the pager sees the complete new set
                        // at once.
                        foodItemHolder.pager.notifyPagesChanged();
                    }
                }
            }
            // Reported once per successful rebuild, after both slots are bound. Hidden or ignored
            // updates return earlier and report nothing.
            this.viewModel.trackExposure(2);
        }
    }

    /**
     * View holder for one food slot. It caches the slot's subviews, found inside its container,
     * together with the context and view model used by its click handlers.
     */
    public static final class FoodItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Slot position assigned in onChanged. Its parity picks the tag background and the loop
         * start delay.
         */
        public int index;
        public Context context;
        public HotProductViewModel viewModel;
        public View container;
        public VerticalScrollerPager pager;
        public TextView tagView;
        public TextView nameView;
        public TextView activityPriceView;
        public TextView originalPriceView;
        public TextView restaurantView;
        public TextView moreView;

        /**
         * Looks every subview up inside the given container, so both slots can share the same
         * child IDs. The container must contain each listed ID, because the tag view is used
         * immediately.
         */
        public FoodItemHolder(Context context, View container, HotProductViewModel viewModel) {
            Object[] objArr = {context, container, viewModel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff682f7e14a3cef90f3a3d0c43e532f0", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff682f7e14a3cef90f3a3d0c43e532f0");
                return;
            }
            this.context = context;
            this.viewModel = viewModel;
            this.container = container;
            this.pager = (VerticalScrollerPager) container.findViewById(R.id.scroll_pager);
            this.tagView = (TextView) container.findViewById(R.id.txt_lable);
            this.nameView = (TextView) container.findViewById(R.id.new_user_hot_food_name);
            this.activityPriceView = (TextView) container.findViewById(R.id.new_user_hot_food_activity_price);
            this.originalPriceView = (TextView) container.findViewById(R.id.new_user_hot_food_original_price);
            this.restaurantView = (TextView) container.findViewById(R.id.new_user_food_restaurant);
            this.moreView = (TextView) container.findViewById(R.id.new_user_hot_food_more);
            // The tag starts hidden and is shown only once a card with a non-empty tag is bound.
            this.tagView.setVisibility(View.GONE);
        }

        /**
         * Writes one item's name, activity price, original price and restaurant into this slot's
         * text views through CommonTextUtil. It is called once on bind and again on every page
         * change.
         */
        public final void bindFood(FoodItem foodItem) {
            Object[] objArr = {foodItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b177bf55438fce01780f88b0ff4091e5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b177bf55438fce01780f88b0ff4091e5");
                return;
            }
            CommonTextUtil.setFoodInfo(foodItem, this.context, this.nameView, this.activityPriceView, this.originalPriceView, this.restaurantView);
        }
    }
}
