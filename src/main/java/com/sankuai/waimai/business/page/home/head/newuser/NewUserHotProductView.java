/*
 * Builds and binds a home-page block from the view model's new-user area data: a title, an
 * optional subtitle, exactly three food tiles and a "more" button. The constructor inflates the
 * subclass's layout through initView. It then observes the view model's LiveData, and every value
 * posted goes to bindData. bindData hides the whole block unless the area carries one item per
 * holder, pairs items with holders through PairIterator and IndexedItemBinder, and logs an
 * exposure. Each FoodItemHolder renders one item, logs its own exposure with its 1-based index and
 * routes taps to the item or area scheme. Subclasses choose the layout and may decorate each tile
 * through bindItemView.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.ViewUtils;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData;
import com.sankuai.waimai.business.page.home.view.RoundedImageView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NewUserHotProductView extends PageComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the hosting fragment's activity, used for inflation, dp conversion, string lookup
     * and routing.
     */
    private Context context;

    /**
     * Root of the inflated layout; getRootView returns it, and bindData shows or hides it as a
     * whole.
     */
    protected View itemView;

    protected HotProductViewModel viewModel;

    private TextView titleView;

    private TextView subtitleView;

    /**
     * Holds three holders in tile order, and their count is the number of food items that bindData
     * requires.
     */
    private ArrayList<FoodItemHolder> foodHolders;

    private View moreView;

    /**
     * Static accessor through which the listener classes in this package and the inner holder read
     * the private context.
     */
    public static Context getContext(NewUserHotProductView view) {
        return view.context;
    }

    /**
     * The layout must contain the title, subtitle, three food tiles and more view that initView
     * looks up. It is called from the base constructor, before any subclass field initialisers
     * run.
     */
    public abstract int getLayoutId();

    public NewUserHotProductView(PageFragment pageFragment, HotProductViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = pageFragment.getActivity();
        this.viewModel = viewModel;
        // Views must exist before observing, because the observer may deliver a current value, and
        // bindData uses every view.
        initView();
        // The activity is cast to LifecycleOwner, so it must implement that interface. Updates
        // follow the activity's lifecycle, not the fragment's.
        this.viewModel.newUserData.observe((LifecycleOwner) pageFragment.getActivity(), new Observer<NewUserAreaData>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onChanged(@Nullable final NewUserAreaData newUserAreaData) {
                if (PatchProxy.isSupport(new Object[]{newUserAreaData}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{newUserAreaData}, this, changeQuickRedirect, false, "");
                    return;
                }
                bindData(newUserAreaData);
            }
        });
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The layout is inflated with no parent, so the root's layout attributes only take effect
        // once whoever calls getRootView adds it to a container.
        itemView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.getLayoutId(), null);
        titleView = (TextView) itemView.findViewById(R.id.new_user_hot_food_main_title);
        subtitleView = (TextView) itemView.findViewById(R.id.new_user_hot_food_subtitle);
        foodHolders = new ArrayList<>();
        // Holders are added in the order food1, food2, food3, and that order fixes the index each
        // tile receives during binding.
        foodHolders.add(new FoodItemHolder(itemView.findViewById(R.id.new_user_hot_food1)));
        foodHolders.add(new FoodItemHolder(itemView.findViewById(R.id.new_user_hot_food2)));
        foodHolders.add(new FoodItemHolder(itemView.findViewById(R.id.new_user_hot_food3)));

        moreView = itemView.findViewById(R.id.new_user_hot_food_more);
    }

    @Override
    public final View getRootView() {
        return itemView;
    }

    /**
     * The value must be non-null, because its area field is read at once. Hiding and showing is
     * decided per value, so a later good value restores a block hidden by a bad one.
     */
    public final void bindData(NewUserAreaData newUserAreaData) {
        if (PatchProxy.isSupport(new Object[]{newUserAreaData}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newUserAreaData}, this, changeQuickRedirect, false, "");
            return;
        }
        NewUserAreaData.AreaInfo area = newUserAreaData.area;
        if (PatchProxy.isSupport(new Object[]{area}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{area}, this, changeQuickRedirect, false, "");
            return;
        }
        // With three holders, an area carrying two or four items hides the whole block. The method
        // then returns before the listener or text are touched, so views keep whatever an earlier
        // bind put there.
        if (area == null || CollectionUtils2.size(area.foodItems) != foodHolders.size()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // A fresh listener is attached on every bind. It carries no data of its own and reads the
        // area when tapped.
        moreView.setOnClickListener(new MoreButtonClickListener(this));

        final List<NewUserAreaData.FoodItem> foodItemList = area.foodItems;
        // This repeats the size match, so PairIterator runs out on both sides at the same step and
        // every holder is bound.
        if (foodItemList.size() == foodHolders.size()) {
            // item indices handed to the holders start at 1
            final int[] counter = { 0 };
            new PairIterator<NewUserAreaData.FoodItem, FoodItemHolder>(foodItemList.iterator(), foodHolders.iterator())
                    .doWork(new IndexedItemBinder(this, counter));
        }

        titleView.setText(area.title);
        subtitleView.setText(area.subtitle);
        // An empty or null subtitle collapses its row, and the title has no such rule.
        subtitleView.setVisibility(TextUtils.isEmpty(area.subtitle) ? View.GONE : View.VISIBLE);

        // Visibility is set only after a full bind, which undoes any GONE left by an earlier
        // mismatched value.
        itemView.setVisibility(View.VISIBLE);

        // A redirect on the view model's class ends bindData here. Only the exposure log is
        // skipped, because the views are already bound.
        if (PatchProxy.isSupport(new Object[0], viewModel, HotProductViewModel.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], viewModel, HotProductViewModel.changeQuickRedirect, false, "");
            return;
        }
        // This reads the LiveData's current value again rather than the argument, and logs only
        // when it has an area.
        if (viewModel.newUserData.getValue() != null) {
            NewUserAreaData.AreaInfo areaInfo = viewModel.newUserData.getValue().area;
            if (areaInfo != null) {
                JudasLogger.view("").page("")
                        .put("entry_id", areaInfo.entryId).put("entry_item_id", areaInfo.entryItemId)
                        .put("activity_id", areaInfo.activityId).put("stid", areaInfo.stid)
                        .send();
            }
        }
    }

    /**
     * Each holder calls this hook at the end of bindItem with its tile root and item. It is empty
     * here, and layouts that decorate each tile override it.
     */
    public void bindItemView(View itemView, NewUserAreaData.FoodItem item) {

    }

    /**
     * An inner class, so it can reach the outer context, viewModel and bindItemView. It keeps the
     * last bound item and index for its click handler.
     */
    public final class FoodItemHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View itemView;
        private RoundedImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView restaurantView;
        private TextView saleTipView;
        /**
         * Both item and index are set only by bindItem and stay unset until the first bind.
         */
        private NewUserAreaData.FoodItem item;
        private int index;

        public FoodItemHolder(View itemView) {
            if (PatchProxy.isSupport(new Object[]{NewUserHotProductView.this, itemView}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{NewUserHotProductView.this, itemView}, this, changeQuickRedirect, false, "");
                return;
            }
            this.itemView = itemView;
            this.imageView = (RoundedImageView) itemView.findViewById(R.id.new_user_food_img);
            this.nameView = (TextView) itemView.findViewById(R.id.new_user_food_name);
            this.restaurantView = (TextView) itemView.findViewById(R.id.new_user_food_restaurant);
            this.priceView = (TextView) itemView.findViewById(R.id.new_user_food_price);
            this.saleTipView = (TextView) itemView.findViewById(R.id.new_user_sale_tip);
            // The holder itself handles taps on the whole tile.
            itemView.setOnClickListener(this);
            // Radii are 6dp for outer corners and 2dp for inner ones. The first and third tiles
            // take them in mirrored order so the row's two ends look alike, and the middle tile
            // keeps the image view's own radius.
            int outDp = DisplayUtils.dp2px(NewUserHotProductView.getContext(NewUserHotProductView.this), 6.0F);
            int innerDp = DisplayUtils.dp2px(NewUserHotProductView.getContext(NewUserHotProductView.this), 2.0F);
            if (itemView.getId() == R.id.new_user_hot_food1) {
                imageView.setCornerRadius(outDp, innerDp, outDp, innerDp);
            } else if (itemView.getId() == R.id.new_user_hot_food3) {
                imageView.setCornerRadius(innerDp, outDp, innerDp, outDp);
            }
        }

        /**
         * Renders one food item and records the item and index for onClick. It then calls the
         * subclass hook and logs an exposure that carries the index.
         */
        public final void bindItem(NewUserAreaData.FoodItem foodItem, int index) {
            if (PatchProxy.isSupport(new Object[]{foodItem, index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{foodItem, index}, this, changeQuickRedirect, false, "");
                return;
            }
            this.index = index;
            this.item = foodItem;
            // The image fades in, and the POI list icon is shown as the placeholder until the
            // URL's image arrives.
            ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoader.newRequest();
            imageLoadRequest.url = foodItem.imageUrl;
            imageLoadRequest.fade = true;
            imageLoadRequest.scaleType = 1;
            imageLoadRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            imageLoadRequest.into(imageView);

            nameView.setText(foodItem.foodName);
            // The price is formatted with wm_price_formatter. Only its first character is then
            // drawn at 12dp, whatever the view's text size, so the formatted string must not be
            // empty.
            SpannableStringBuilder priceSpan =
                    new SpannableStringBuilder(getContext(NewUserHotProductView.this).getString(R.string.wm_price_formatter, foodItem.price));
            priceSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceSpan);
            priceView.setVisibility(TextUtils.isEmpty(String.valueOf(foodItem.price)) ? View.GONE : View.VISIBLE);
            restaurantView.setText(foodItem.restaurantName);
            saleTipView.setText(foodItem.saleTip);
            // An empty or null sale tip hides its view before layout, and the post-layout check
            // can hide a non-empty one too.
            saleTipView.setVisibility(TextUtils.isEmpty(foodItem.saleTip) ? View.GONE : View.VISIBLE);
            // hide the sale tip once laid out if it does not fit
            ViewUtils.runAfterLayout(saleTipView, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    // With UNSPECIFIED specs, measuring gives the width the text wants with no
                    // limit. If the text needs 120px but was laid out at 90px, it would be
                    // clipped, so the view is hidden.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    saleTipView.measure(widthMeasureSpec, heightMeasureSpec);
                    if (saleTipView.getMeasuredWidth() > saleTipView.getWidth()) {
                        saleTipView.setVisibility(View.GONE);
                    }
                }
            }, null);
            // The hook runs after the base views are filled, so a subclass can overwrite them, as
            // the BC layout does with the sale tip view.
            bindItemView(itemView, foodItem);

            long foodId = foodItem.id;
            // A redirect on the view model's class ends bindItem before the exposure log, after
            // rendering has finished.
            if (PatchProxy.isSupport(new Object[]{index, new Long(foodId)}, viewModel, HotProductViewModel.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{index, new Long(foodId)}, viewModel, HotProductViewModel.changeQuickRedirect, false, "");
                return;
            }
            if (viewModel.newUserData.getValue() != null) {
                NewUserAreaData.AreaInfo area = viewModel.newUserData.getValue().area;
                if (area != null) {
                    JudasLogger.view("").page("").put("entry_index", index)
                            .put("activity_id", area.activityId).put("", foodId).put("entry_item_id", area.entryItemId)
                            .put("entry_id", area.entryId).put("stid", area.stid)
                            .send();
                }
            }
        }

        /**
         * Uses the index and item stored by the last bindItem. Nothing is logged or opened unless
         * the current area has a non-empty scheme. When it does, the item's own scheme wins and
         * the area's scheme is the fallback.
         */
        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            Context context = getContext(NewUserHotProductView.this);
            int index = this.index;
            NewUserAreaData.FoodItem item = this.item;
            // A redirect on the view model's class ends the click before it is logged or routed.
            if (PatchProxy.isSupport(new Object[]{context, index, item}, viewModel, HotProductViewModel.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, index, item}, viewModel, HotProductViewModel.changeQuickRedirect, false, "");
                return;
            }
            if (viewModel.newUserData.getValue() != null) {
                NewUserAreaData.AreaInfo area = viewModel.newUserData.getValue().area;
                if (area != null && !TextUtils.isEmpty(area.scheme)) {
                    JudasLogger.click("").page("").put("entry_index", index)
                            .put("activity_id", area.activityId).put("", item.id).put("entry_id", area.entryId)
                            .put("entry_item_id", area.entryItemId).put("stid", area.stid)
                            .send();
                    if (!TextUtils.isEmpty(item.scheme)) {
                        Router.open(context, item.scheme);
                        return;
                    }
                    if (!TextUtils.isEmpty(area.scheme)) {
                        Router.open(context, area.scheme);
                    }
                }
            }
        }
    }

    /**
     * Walks two iterators in step and hands each pair to a consumer, stopping as soon as either
     * side runs out. Elements left on the longer side are never read. The iterators are consumed,
     * so each instance does its work once.
     */
    public static final class PairIterator<T1, T2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        Iterator<T1> first;
        Iterator<T2> second;

        public PairIterator(Iterator<T1> first, Iterator<T2> second) {
            if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "");
                return;
            }
            this.first = first;
            this.second = second;
        }

        public final void doWork(PairConsumer<T1, T2> consumer) {
            if (PatchProxy.isSupport(new Object[]{consumer}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{consumer}, this, changeQuickRedirect, false, "");
                return;
            }
            while (hasNext()) {
                consumer.accept(first.next(), second.next());
            }
        }

        private boolean hasNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
            }
            // Iterators of three and two elements give two accept calls, and the third element of
            // the first is left unread.
            return first.hasNext() && second.hasNext();
        }

        /**
         * Receives one pair per step, in iteration order; IndexedItemBinder is the implementation
         * used by bindData.
         */
        public interface PairConsumer<T1, T2> {
            void accept(T1 t1, T2 t2);
        }
    }
}
