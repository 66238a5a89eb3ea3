/*
 * Builds the new-user zone of the home page header: a title, an optional hot-sale section chosen
 * by template, and up to three image tiles for activities. bindData first lets the fragment-scoped
 * NewUserViewModel record each activity's position and drop the sections that AB strategies hide,
 * then hides the whole block when nothing is left. Otherwise bindHotSaleSection attaches one
 * lazily created hot-sale block into hotFoodContainer and records it in currentSection.
 * bindSingleItems then lays out the tiles, with corner radii and margins that depend on whether a
 * hot-sale section is shown, and PairedIterator with ItemBinder pairs each activity with a tile to
 * load its image, log its exposure and attach a click listener that logs and routes. createView
 * must run before bindData, because every view field is set there. Most methods begin by asking
 * PatchProxy whether a redirect exists; if one does, the call is dispatched there and the body
 * below is skipped.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.arch.PageViewModelFactory;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.view.RoundedImageView;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Page component bound to NewUserData; it keeps its views and sub-blocks between binds, so
 * repeated binds reuse them rather than rebuilding.
 */
@DynamicBinder
public class NewUserHeadBlock extends PageComponent<NewUserData> {
    /**
     * Redirect hook checked by PatchProxy.isSupport at the start of the methods; while it reports
     * no redirect, the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity of the host fragment, taken in the constructor; used for dp conversion, drawable
     * resources and routing.
     */
    private Context context;
    private PageFragment fragment;
    /**
     * Fragment-scoped view model holding the statistics parameters that the exposure and click
     * logs draw on.
     */
    private NewUserViewModel viewModel;
    private TextView titleView;
    private RoundedImageView wideItem;
    private RoundedImageView halfLeftItem;
    private RoundedImageView halfRightItem;
    /**
     * Shown exactly when the two half tiles are in use; its top margin follows the wide tile's
     * visibility and the hot-sale state.
     */
    private View separatedContainer;
    private View rootView;
    /**
     * Host for the attached hot-sale block's root view; it is emptied before each attach, so it
     * holds at most one child.
     */
    private ViewGroup hotFoodContainer;
    /**
     * Root view of the hot-sale block currently attached, or null when no section is shown; the
     * background code checks it before use.
     */
    private View hotFoodView;

    /**
     * The hot-sale block chosen by the last bind, or null; reset at the start of each
     * bindHotSaleSection and read by applyHotFoodBackground to pick the template-d color.
     */
    private PageComponent currentSection;
    /**
     * Lazily created hot-sale blocks, one per template kind, kept for reuse so later binds only
     * swap views into the container.
     */
    private NewUserHotProductViewA hotSaleTemplateABlock;
    private NewUserHotProductViewBC hotSaleTemplateCBlock;
    /**
     * Used for template d when at least two categories exist and the first two both have products.
     */
    private NewUserBlock hotSaleTemplateDWideBlock;
    /**
     * Used for template d when there is exactly one category and it has more than one product.
     */
    private com.sankuai.waimai.business.page.home.head.newuser.NewUserHotFoodBlock hotSaleTemplateDPairBlock;

    /**
     * Entry point used by the dynamic binder; the page host must be a PageFragment, or the cast
     * throws.
     */
    public NewUserHeadBlock(PageContext pageContext) {
        this((PageFragment) pageContext.getHost());
        Object[] objArr = {pageContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    /**
     * Captures the host fragment and its activity and obtains NewUserViewModel from the fragment,
     * so the item binder and click listener share its statistics parameters.
     */
    private NewUserHeadBlock(PageFragment pageFragment) {
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.context = pageFragment.getActivity();
        this.fragment = pageFragment;
        // ViewModelProviders returns the same instance for this fragment and class on later calls,
        // so the recorded parameters survive across binds.
        this.viewModel = ViewModelProviders.of(pageFragment, null).get(NewUserViewModel.class);
    }

    /**
     * Inflates the layout without attaching it to the parent and caches the title, hot-sale
     * container and three tile views; bindData relies on these fields being set.
     */
    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_head_new_user_layout, viewGroup, false);
        this.titleView = (TextView) this.rootView.findViewById(R.id.txt_title);
        this.hotFoodContainer = (ViewGroup) this.rootView.findViewById(R.id.new_user_hot_food_container);
        this.wideItem = (RoundedImageView) this.rootView.findViewById(R.id.new_user_single_item_wide);
        this.separatedContainer = this.rootView.findViewById(R.id.new_user_separated_container);
        this.halfLeftItem = (RoundedImageView) this.rootView.findViewById(R.id.new_user_single_item_half_left);
        this.halfRightItem = (RoundedImageView) this.rootView.findViewById(R.id.new_user_single_item_half_right);
        return this.rootView;
    }

    /**
     * Filters the items, decides visibility, then binds the hot-sale section before the tiles,
     * because tile corners and margins depend on whether a hot-sale section was shown, and finally
     * adjusts the container's margin and background.
     */
    @Override
    public final void bindData(NewUserData newUserData) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Starts true and is cleared only when hotSale is null; it gates the container margin and
        // background work below.
        boolean hasHotSaleData = true;
        if (PatchProxy.isSupport(new Object[]{newUserData}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newUserData}, this, changeQuickRedirect2, false, "");
            return;
        }
        NewUserViewModel newUserViewModel = this.viewModel;
        Object[] modelArgs = {newUserData};
        ChangeQuickRedirect modelRedirect = NewUserViewModel.changeQuickRedirect;
        // The view model's filtering is done inline on that instance; it is skipped for null or
        // empty item lists, which reach the visibility check unchanged.
        if (PatchProxy.isSupport(modelArgs, newUserViewModel, modelRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(modelArgs, newUserViewModel, modelRedirect, false, "");
        } else if (newUserData != null && newUserData.items != null && newUserData.items.size() != 0) {
            // Record the 1-based position of every activity, then keep only the sections the AB test allows
            newUserViewModel.statisticsParams.clear();
            List<NewUserData.SingleItem> items = newUserData.items;
            List<NewUserData.SingleItem> shownItems = new ArrayList<>();
            int i = 0;
            // Example: activityIds 7, 9, 12 give {"7":"1","9":"2","12":"3","activity_count":"3"};
            // positions come from the unfiltered list, so a tile keeps the position it had before
            // hidden sections were removed.
            while (i < items.size()) {
                String itemKey = String.valueOf(items.get(i).activityId);
                // i is incremented between reading the id and storing the value, which is what
                // makes each stored position 1-based.
                i++;
                newUserViewModel.statisticsParams.put(itemKey, String.valueOf(i));
            }
            // The count is also taken from the unfiltered list.
            newUserViewModel.statisticsParams.put("activity_count", String.valueOf(items.size()));
            // Only indexes 0 to 2 are ever examined, each with its own strategy key, so once the
            // list is replaced below, five items become at most three.
            boolean section1Hidden;
            Object[] abArgs1 = new Object[0];
            ChangeQuickRedirect abRedirect1 = NewUserABConfig.changeQuickRedirect;
            if (PatchProxy.isSupport(abArgs1, null, abRedirect1, true, "", 4611686018427387904L)) {
                section1Hidden = (Boolean) PatchProxy.accessDispatch(abArgs1, null, abRedirect1, true, "");
            } else {
                Context appContext = AppContextHolder.applicationContext;
                // The build flavor resource selects which of two key prefixes is queried.
                String strategyKey = appContext.getResources().getBoolean(R.bool.wm_is_mt_flavor) ? "group_new_user_zone_section1"
                        : "wm_new_user_zone_section1";
                ABStrategy strategy = ABTestManager.getInstance(appContext).getStrategy(strategyKey, null);
                // A section is hidden only when a strategy exists and its expName matches the
                // fixed value; a missing strategy leaves the section shown.
                section1Hidden = strategy != null && "".equals(strategy.expName);
            }
            if (!section1Hidden) {
                shownItems.add(items.get(0));
            }
            // These size guards keep items.get in range for lists of one or two entries.
            if (items.size() > 1) {
                boolean section2Hidden;
                Object[] abArgs2 = new Object[0];
                ChangeQuickRedirect abRedirect2 = NewUserABConfig.changeQuickRedirect;
                if (PatchProxy.isSupport(abArgs2, null, abRedirect2, true, "", 4611686018427387904L)) {
                    section2Hidden = (Boolean) PatchProxy.accessDispatch(abArgs2, null, abRedirect2, true, "");
                } else {
                    Context appContext = AppContextHolder.applicationContext;
                    String strategyKey = appContext.getResources().getBoolean(R.bool.wm_is_mt_flavor) ? "group_new_user_zone_section2"
                            : "wm_new_user_zone_section2";
                    ABStrategy strategy = ABTestManager.getInstance(appContext).getStrategy(strategyKey, null);
                    section2Hidden = strategy != null && "".equals(strategy.expName);
                }
                if (!section2Hidden) {
                    shownItems.add(items.get(1));
                }
            }
            if (items.size() > 2) {
                boolean section3Hidden;
                Object[] abArgs3 = new Object[0];
                ChangeQuickRedirect abRedirect3 = NewUserABConfig.changeQuickRedirect;
                if (PatchProxy.isSupport(abArgs3, null, abRedirect3, true, "", 4611686018427387904L)) {
                    section3Hidden = (Boolean) PatchProxy.accessDispatch(abArgs3, null, abRedirect3, true, "");
                } else {
                    Context appContext = AppContextHolder.applicationContext;
                    String strategyKey = appContext.getResources().getBoolean(R.bool.wm_is_mt_flavor) ? "group_new_user_zone_section3"
                            : "wm_new_user_zone_section3";
                    ABStrategy strategy = ABTestManager.getInstance(appContext).getStrategy(strategyKey, null);
                    section3Hidden = strategy != null && "".equals(strategy.expName);
                }
                if (!section3Hidden) {
                    shownItems.add(items.get(2));
                }
            }
            // Replaces the caller's list in place, so the object passed in keeps the filtered
            // list; a later bind with the same object records positions from that shorter list.
            newUserData.items = shownItems;
        }
        // If createView has not run, nothing is bound and the visibility is left as it is.
        if (this.rootView != null) {
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Hides the block when the data is null, or when hotSale is null and no item survived
            // filtering; e.g. all three sections hidden and no hotSale gives GONE.
            if (PatchProxy.isSupport(new Object[]{newUserData}, this, changeQuickRedirect3, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{newUserData}, this, changeQuickRedirect3, false, "")).booleanValue() : newUserData == null || (newUserData.hotSale == null && CollectionUtils2.isEmpty(newUserData.items))) {
                this.rootView.setVisibility(View.GONE);
                return;
            }
        }
        if (this.rootView != null) {
            // Only reached with non-null data, since the null case returned above.
            this.titleView.setText(newUserData.title);
            // hasHotSale is true only when the chosen template's section has content, so it can be
            // false while hotSale is non-null.
            boolean hasHotSale = bindHotSaleSection(newUserData);
            boolean hasItems = bindSingleItems(newUserData, hasHotSale);
            if (newUserData.hotSale == null) {
                hasHotSaleData = false;
            }
            if (hasHotSaleData) {
                // The cast below requires the container's layout params to be MarginLayoutParams.
                ViewGroup.LayoutParams layoutParams = this.hotFoodContainer.getLayoutParams();
                // Without tiles the bottom margin is removed and the backgrounds round every
                // corner; with tiles a 5dp gap is kept and the lower corners get a smaller radius.
                if (!hasItems) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                    if (this.hotFoodView != null) {
                        if ("hot_sale_template_a".equals(newUserData.hotSale.template)) {
                            this.hotFoodContainer.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_new_user_hot_food_only_bg));
                            this.hotFoodView.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_new_user_hot_food_only_bg));
                        } else if ("hot_sale_template_b".equals(newUserData.hotSale.template) || "hot_sale_template_c".equals(newUserData.hotSale.template)) {
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.parseColor(""));
                            // GradientDrawable reads x,y radius pairs for top-left, top-right,
                            // bottom-right and bottom-left; all eight values at 6dp round every
                            // corner alike.
                            gradientDrawable.setCornerRadii(new float[]{(float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f)});
                            this.hotFoodView.setBackground(gradientDrawable);
                            this.hotFoodContainer.setBackground(gradientDrawable);
                        } else if ("hot_sale_template_d".equals(newUserData.hotSale.template)) {
                            // Template d takes its color from whichever d block is current and
                            // always uses 6dp top and 2dp bottom corners, even when there are no
                            // tiles.
                            applyHotFoodBackground();
                        }
                    }
                } else {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtils.dp2px(this.context, 5.0f);
                    if (this.hotFoodView != null) {
                        if ("hot_sale_template_a".equals(newUserData.hotSale.template)) {
                            this.hotFoodView.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_new_user_hot_food_bg));
                            this.hotFoodContainer.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_new_user_hot_food_bg));
                        } else if ("hot_sale_template_b".equals(newUserData.hotSale.template) || "hot_sale_template_c".equals(newUserData.hotSale.template)) {
                            GradientDrawable gradientDrawable2 = new GradientDrawable();
                            gradientDrawable2.setColor(Color.parseColor(""));
                            // The first four values are 6dp and the last four 2dp, so the top
                            // corners are 6dp and the bottom corners 2dp.
                            gradientDrawable2.setCornerRadii(new float[]{(float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f)});
                            this.hotFoodView.setBackground(gradientDrawable2);
                            this.hotFoodContainer.setBackground(gradientDrawable2);
                        } else if ("hot_sale_template_d".equals(newUserData.hotSale.template)) {
                            applyHotFoodBackground();
                        }
                    }
                }
                // Reassigning the params makes the changed bottom margin take effect.
                this.hotFoodContainer.setLayoutParams(layoutParams);
            }
            // Shown when the hot-sale section has content or at least one tile remains; e.g. a
            // hotSale with an unknown template and no items hides the block.
            if (hasHotSale || !CollectionUtils2.isEmpty(newUserData.items)) {
                this.rootView.setVisibility(View.VISIBLE);
            } else {
                this.rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses a tile layout from the item count, sets radii and margins, then binds each item to
     * its tile in order; in each layout the first radius values drop from 6dp to 2dp when
     * hasHotSale is true. Returns true when tiles were bound, and false for an empty list or more
     * than three items.
     */
    private boolean bindSingleItems(NewUserData newUserData, boolean hasHotSale) {
        int topMargin;
        Object[] objArr = {newUserData, Byte.valueOf(hasHotSale ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // A null or empty list hides the wide tile and the half-tile group and reports that no
        // tiles were bound.
        if (CollectionUtils2.isEmpty(newUserData.items)) {
            this.separatedContainer.setVisibility(View.GONE);
            this.wideItem.setVisibility(View.GONE);
            return false;
        }
        int size = newUserData.items.size();
        // Both radii are converted to pixels for the current density: 6dp and 2dp.
        int largeRadius = DisplayUtils.dp2px(this.context, 6.0f);
        int smallRadius = DisplayUtils.dp2px(this.context, 2.0f);
        List<RoundedImageView> itemViews;
        // One item fills the wide tile alone.
        if (size == 1) {
            itemViews = Collections.singletonList(this.wideItem);
            this.wideItem.setVisibility(View.VISIBLE);
            this.halfLeftItem.setVisibility(View.GONE);
            this.halfRightItem.setVisibility(View.GONE);
            this.separatedContainer.setVisibility(View.GONE);
            this.wideItem.setCornerRadius(hasHotSale ? smallRadius : largeRadius, hasHotSale ? smallRadius : largeRadius, largeRadius, largeRadius);
        } else if (size != 2) {
            // Three items: the wide tile takes the first and the two halves take the second and
            // third, matching the order of itemViews.
            if (size == 3) {
                itemViews = Arrays.asList(new RoundedImageView[]{this.wideItem, this.halfLeftItem, this.halfRightItem});
                this.wideItem.setVisibility(View.VISIBLE);
                this.wideItem.setCornerRadius(hasHotSale ? smallRadius : largeRadius, hasHotSale ? smallRadius : largeRadius, smallRadius, smallRadius);
                this.halfLeftItem.setVisibility(View.VISIBLE);
                this.halfLeftItem.setCornerRadius(smallRadius, smallRadius, largeRadius, smallRadius);
                this.halfRightItem.setVisibility(View.VISIBLE);
                this.halfRightItem.setCornerRadius(smallRadius, smallRadius, smallRadius, largeRadius);
                this.separatedContainer.setVisibility(View.VISIBLE);
            } else {
                this.separatedContainer.setVisibility(View.GONE);
                this.wideItem.setVisibility(View.GONE);
                return false;
            }
        } else {
            // Two items use only the half tiles; hiding the wide tile also drops the group's top
            // margin below to 0 unless hasHotSale.
            itemViews = Arrays.asList(new RoundedImageView[]{this.halfLeftItem, this.halfRightItem});
            this.wideItem.setVisibility(View.GONE);
            this.halfLeftItem.setVisibility(View.VISIBLE);
            this.halfLeftItem.setCornerRadius(hasHotSale ? smallRadius : largeRadius, smallRadius, largeRadius, smallRadius);
            this.halfRightItem.setVisibility(View.VISIBLE);
            this.halfRightItem.setCornerRadius(smallRadius, hasHotSale ? smallRadius : largeRadius, smallRadius, largeRadius);
            this.separatedContainer.setVisibility(View.VISIBLE);
        }
        // The wide tile gets a 5dp top margin when a hot-sale section is shown and none otherwise;
        // this is set even when the wide tile is hidden.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.wideItem.getLayoutParams();
        if (hasHotSale) {
            topMargin = DisplayUtils.dp2px(this.context, 5.0f);
        } else {
            topMargin = 0;
        }
        marginLayoutParams.topMargin = topMargin;
        this.wideItem.setLayoutParams(marginLayoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.separatedContainer.getLayoutParams();
        // Example: two items without hot sale leave the wide tile GONE and hasHotSale false, so
        // the margin is 0; three items make the wide tile visible, so it is 5dp.
        marginLayoutParams2.topMargin = (this.wideItem.getVisibility() != View.GONE || hasHotSale) ? DisplayUtils.dp2px(this.context, 5.0f) : 0;
        this.separatedContainer.setLayoutParams(marginLayoutParams2);
        // Items and views are walked in step; itemViews always has as many entries as items here,
        // so each item gets exactly one tile.
        new PairedIterator<>(newUserData.items.iterator(), itemViews.iterator()).forEachPair(new ItemBinder(this));
        return true;
    }

    /**
     * Loads an item's image into its view, reports the exposure and opens the item on click.
     */
    public static final class ItemBinder implements PairedIterator.PairConsumer<NewUserData.SingleItem, RoundedImageView> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Back-reference used to reach the block's view model and context.
         */
        public final NewUserHeadBlock block;

        public ItemBinder(NewUserHeadBlock block) {
            this.block = block;
        }

        @Override
        public final void accept(NewUserData.SingleItem singleItem, RoundedImageView roundedImageView) {
            Object[] objArr = {singleItem, roundedImageView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // Loads the item's URL into the tile, showing a solid color placeholder until the
            // image arrives.
            ImageConfig.Builder builder = ImageLoader.newBuilder();
            builder.url = singleItem.imageUrl;
            builder.placeholderResId = R.color.wm_page_f4;
            builder.into(roundedImageView);
            // An exposure log is sent each time a tile is bound, so every repeated bind logs
            // again.
            NewUserViewModel model = this.block.viewModel;
            Object[] objArr2 = {singleItem};
            ChangeQuickRedirect modelRedirect = NewUserViewModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, model, modelRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, model, modelRedirect, false, "");
            } else {
                // fillStatisticsParams on the shared view model adds parameters for this item to
                // the builder before it is sent.
                JudasLogger.Builder logBuilder = JudasLogger.view("").setCid("");
                model.fillStatisticsParams(singleItem, logBuilder);
                logBuilder.send();
            }
            // A new listener replaces any earlier one on the same tile, so a reused tile opens the
            // item bound last.
            roundedImageView.setOnClickListener(new ItemClickListener(this, singleItem));
        }
    }

    /**
     * Reports the click on an item and routes to its target page.
     */
    public static final class ItemClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept to reach the block's view model and context when the click happens, not when it is
         * bound.
         */
        public final ItemBinder binder;
        public final NewUserData.SingleItem item;

        public ItemClickListener(ItemBinder binder, NewUserData.SingleItem item) {
            this.binder = binder;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            NewUserViewModel model = this.binder.block.viewModel;
            Context context = this.binder.block.context;
            NewUserData.SingleItem singleItem = this.item;
            Object[] objArr2 = {context, singleItem};
            ChangeQuickRedirect modelRedirect = NewUserViewModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, model, modelRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, model, modelRedirect, false, "");
                return;
            }
            // The click is logged before routing; if the view model call is redirected, the method
            // returns and routing is skipped as well.
            JudasLogger.Builder logBuilder = JudasLogger.click("").setCid("");
            model.fillStatisticsParams(singleItem, logBuilder);
            logBuilder.send();
            // Router.open receives the item's scheme as the target.
            Router.open(context, singleItem.scheme);
        }
    }

    /**
     * Sets one drawable on both the hot-food view and its container, colored by which template-d
     * block is current, and does nothing if neither is. Callers check hotFoodView for null first.
     */
    private void applyHotFoodBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(new float[]{(float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 6.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f), (float) DisplayUtils.dp2px(this.context, 2.0f)});
        // Identity comparison with currentSection tells the two template-d blocks apart.
        if (this.hotSaleTemplateDWideBlock != null && this.currentSection == this.hotSaleTemplateDWideBlock) {
            gradientDrawable.setColor(Color.parseColor(""));
            this.hotFoodView.setBackground(gradientDrawable);
            this.hotFoodContainer.setBackground(gradientDrawable);
        } else if (this.hotSaleTemplateDPairBlock != null && this.currentSection == this.hotSaleTemplateDPairBlock) {
            gradientDrawable.setColor(Color.parseColor(""));
            this.hotFoodView.setBackground(gradientDrawable);
            this.hotFoodContainer.setBackground(gradientDrawable);
        }
    }

    /**
     * Picks and attaches a hot-sale block by template and reports whether it has content.
     * Templates a, b and c attach their block even when it is empty; template d attaches only when
     * the categories qualify; any other template, or no hotSale, empties the container, clears
     * hotFoodView and returns false.
     */
    private boolean bindHotSaleSection(NewUserData newUserData) {
        Object[] objArr = {newUserData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean hasProducts = true;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Cleared first, so a path that attaches nothing leaves no stale section for
        // applyHotFoodBackground.
        this.currentSection = null;
        if (newUserData.hotSale == null) {
            this.hotFoodContainer.removeAllViews();
            this.hotFoodView = null;
            return false;
        }
        if ("hot_sale_template_a".equals(newUserData.hotSale.template)) {
            if (this.hotSaleTemplateABlock == null) {
                // The HotProductViewModel passed in is the fragment-scoped one, so the
                // setHotSaleData call after attaching reaches the same instance.
                this.hotSaleTemplateABlock = new NewUserHotProductViewA(this.fragment, ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class));
            }
            this.currentSection = this.hotSaleTemplateABlock;
            attachHotProductView(newUserData, this.hotSaleTemplateABlock);
            // Example: template a with a null productInfo still attaches the view but returns
            // false.
            if (newUserData.hotSale.productInfo == null || CollectionUtils2.isEmpty(newUserData.hotSale.productInfo.productList)) {
                hasProducts = false;
            }
            return hasProducts;
        } else if ("hot_sale_template_b".equals(newUserData.hotSale.template) || "hot_sale_template_c".equals(newUserData.hotSale.template)) {
            if (this.hotSaleTemplateCBlock == null) {
                this.hotSaleTemplateCBlock = new NewUserHotProductViewBC(this.fragment, ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class));
            }
            this.currentSection = this.hotSaleTemplateCBlock;
            attachHotProductView(newUserData, this.hotSaleTemplateCBlock);
            if (newUserData.hotSale.productInfo == null || CollectionUtils2.isEmpty(newUserData.hotSale.productInfo.productList)) {
                hasProducts = false;
            }
            return hasProducts;
        } else if (!"hot_sale_template_d".equals(newUserData.hotSale.template)) {
            this.hotFoodContainer.removeAllViews();
            this.hotFoodView = null;
            return false;
        } else if (newUserData.hotSale.categoryInfo != null && newUserData.hotSale.categoryInfo.categoryList != null && newUserData.hotSale.categoryInfo.categoryList.size() > 1 && !CollectionUtils2.isEmpty(newUserData.hotSale.categoryInfo.categoryList.get(0).productList) && !CollectionUtils2.isEmpty(newUserData.hotSale.categoryInfo.categoryList.get(1).productList)) {
            if (this.hotSaleTemplateDWideBlock == null) {
                this.hotSaleTemplateDWideBlock = new NewUserBlock(this.fragment, ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class));
            }
            this.currentSection = this.hotSaleTemplateDWideBlock;
            NewUserBlock wideBlock = this.hotSaleTemplateDWideBlock;
            Object[] objArr2 = {newUserData, wideBlock};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Inlines the same attach steps as attachHotProductView.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                this.hotFoodContainer.removeAllViews();
                this.hotFoodView = wideBlock.getRootView();
                this.hotFoodContainer.addView(this.hotFoodView);
                ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class).setHotSaleData(newUserData.hotSale);
            }
            return true;
        } else if (newUserData.hotSale.categoryInfo == null || newUserData.hotSale.categoryInfo.categoryList == null || newUserData.hotSale.categoryInfo.categoryList.size() != 1 || CollectionUtils2.isEmpty(newUserData.hotSale.categoryInfo.categoryList.get(0).productList) || newUserData.hotSale.categoryInfo.categoryList.get(0).productList.size() <= 1) {
            this.hotFoodContainer.removeAllViews();
            this.hotFoodView = null;
            return false;
        } else {
            if (this.hotSaleTemplateDPairBlock == null) {
                this.hotSaleTemplateDPairBlock = new com.sankuai.waimai.business.page.home.head.newuser.NewUserHotFoodBlock(this.fragment, ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class));
            }
            this.currentSection = this.hotSaleTemplateDPairBlock;
            com.sankuai.waimai.business.page.home.head.newuser.NewUserHotFoodBlock pairBlock = this.hotSaleTemplateDPairBlock;
            Object[] objArr2 = {newUserData, pairBlock};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                this.hotFoodContainer.removeAllViews();
                this.hotFoodView = pairBlock.getRootView();
                this.hotFoodContainer.addView(this.hotFoodView);
                ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class).setHotSaleData(newUserData.hotSale);
            }
            return true;
        }
    }

    /**
     * Swaps the container's content for the block's root view and pushes hotSale into the
     * fragment-scoped HotProductViewModel that the block was built with; removing first keeps at
     * most one child.
     */
    private void attachHotProductView(NewUserData newUserData, NewUserHotProductView newUserHotProductView) {
        Object[] objArr = {newUserData, newUserHotProductView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.hotFoodContainer.removeAllViews();
        this.hotFoodView = newUserHotProductView.getRootView();
        this.hotFoodContainer.addView(this.hotFoodView);
        ViewModelProviders.of(this.fragment, PageViewModelFactory.getInstance()).get(HotProductViewModel.class).setHotSaleData(newUserData.hotSale);
    }

    /**
     * Walks two iterators in step until either of them is exhausted.
     */
    public static final class PairedIterator<T1, T2> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * In this file the first iterator walks the items and the second walks the tile views.
         */
        private Iterator<T1> firstIterator;
        private Iterator<T2> secondIterator;

        public interface PairConsumer<T1, T2> {
            void accept(T1 t1, T2 t2);
        }

        public PairedIterator(Iterator<T1> it, Iterator<T2> it2) {
            Object[] objArr = {it, it2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.firstIterator = it;
            this.secondIterator = it2;
        }

        /**
         * Stops when either side runs out; e.g. three items and two views give two calls, and the
         * third item is left unconsumed.
         */
        public final void forEachPair(PairConsumer<T1, T2> pairConsumer) {
            Object[] objArr = {pairConsumer};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            while (hasNext()) {
                pairConsumer.accept(this.firstIterator.next(), this.secondIterator.next());
            }
        }

        /**
         * True only while both iterators still have elements.
         */
        private boolean hasNext() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
            }
            if (this.firstIterator.hasNext() && this.secondIterator.hasNext()) {
                return true;
            }
            return false;
        }
    }
}
