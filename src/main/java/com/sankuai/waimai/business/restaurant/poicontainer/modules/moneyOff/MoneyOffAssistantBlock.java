/*
 * Drives the money-off assistant panel for one shop: it turns the shop's cart into a request and
 * shows the returned product groups as tabs over a view pager, or an empty or error state. load
 * starts the flow; its response callback hides the loading state and picks fillData, showEmpty or
 * showError, and fillData then calls updateTab. The view fields are not assigned in this class, so
 * they must be set before load runs. Each method first offers the call to a Robust patch redirect,
 * and state changes are reported as JudasLogger events.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOff;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffEntity;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGradientEntity;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffProduct;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.widget.compat.ViewPagerCompat;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;
import com.sankuai.waimai.restaurant.shopcart.widget.tablayout.CustomTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoneyOffAssistantBlock {
    /**
     * Robust hot-patch hook; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmptyLayout emptyLayout;
    public View emptyView;
    private String requestTag;
    FragmentActivity activity;
    private String blockName;
    public RelativeLayout container;
    public ImageView iconView;
    public ImageView tipView;
    /**
     * Sent as btn_title with every event this block logs; not assigned in this class.
     */
    public String btnTitle;
    public TextView messageView;
    public TextView rightMessageView;
    ShopCartPanel shopCart;
    /**
     * Last response passed to fillData; updateTab and the page listener read its group lists and
     * trace id.
     */
    public MoneyOffEntity entity;
    /**
     * Trace id of the latest response that carried data, copied in onNext even when that response
     * ends in showError; read by showError, showEmpty and the reload click.
     */
    public String traceId;
    public TextView hintView;
    public CustomTabLayout tabLayout;
    public ViewPagerCompat viewPager;
    /**
     * Supplies the shop id used for the cart lookup, the request and every logged event.
     */
    public OrderManager orderManager;
    public boolean isLoaded;
    public ImageView closeView;
    /**
     * Its pending messages are cleared by hide; it is not created in this class.
     */
    public MoneyOffAssistantBlock.HideHandler handler;

    /**
     * Static so the anonymous response subscriber can call it; the block itself is passed to the
     * patch proxy as the target.
     */
    public static void hideLoading(MoneyOffAssistantBlock block) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            block.emptyLayout.hideLoading();
        } else {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
        }
    }

    /**
     * Switches the empty layout to its error state and logs an exposure event. The trace id is
     * whatever the last data-bearing response left, so after a transport error it may belong to an
     * earlier request.
     */
    public static void showError(MoneyOffAssistantBlock block) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            block.emptyLayout.showError();
            JudasLogger.view("").put("", block.orderManager.getPoiId()).put("btn_title", block.btnTitle).put("", block.traceId).send();
        } else {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
        }
    }

    /**
     * Only stores collaborators; views and the handler are not created here. If a patch takes the
     * call, the constructor returns before any field is set.
     */
    public MoneyOffAssistantBlock(@NonNull FragmentActivity activity, OrderManager orderManager, ShopCartPanel shopCart, String requestTag) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, orderManager, shopCart, requestTag}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderManager, shopCart, requestTag}, this, changeQuickRedirect, false, "");
            return;
        }
        this.blockName = "MoneyOffAssistantBlock";
        this.traceId = "";
        this.isLoaded = false;
        this.orderManager = orderManager;
        this.activity = activity;
        this.requestTag = requestTag;
        this.shopCart = shopCart;
    }

    /**
     * Hides the panel, resets the empty layout, then posts the current shop's cart and handles the
     * answer asynchronously. requestTag is passed to RetrofitHelper.subscribe along with the
     * subscriber.
     */
    public void load() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.hideAssistant();
            this.resetEmptyLayout();
            long poiId = this.orderManager.getPoiId();
            // Reads this shop's cart from the shared OrderCartManager singleton, so the request
            // reflects the cart at the moment load runs.
            List<OrderedFood> cartOrderFoods = OrderCartManager.getInstance().getOrderedFoods(poiId);
            MoneyOff moneyOff = this.buildMoneyOff(cartOrderFoods);
            // The request parameter is the MoneyOff object serialized to JSON with a fresh Gson
            // instance.
            String param = (new Gson()).toJson(moneyOff);
            ShopApiService shopApiService = RetrofitHelper.create(ShopApiService.class);
            RetrofitHelper.subscribe(shopApiService.getRecommendGroupGoods(this.orderManager.getPoiId(), param), new RetrofitHelper.ResponseSubscriber<BaseResponse<MoneyOffEntity>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onError(Throwable throwable) {
                    // A transport failure hides the panel and the loading state, then shows the
                    // error view.
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        MoneyOffAssistantBlock.this.hideAssistant();
                        MoneyOffAssistantBlock.hideLoading(MoneyOffAssistantBlock.this);
                        MoneyOffAssistantBlock.showError(MoneyOffAssistantBlock.this);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    }
                }

                @Override
                public final void onNext(BaseResponse<MoneyOffEntity> response) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        // The trace id is saved before the outcome is judged, so a response that
                        // ends in showError still updates it.
                        if (response != null && response.data != null) {
                            MoneyOffAssistantBlock.this.traceId = response.data.traceId;
                        }
                        // Loading is hidden on every path before one of the three outcomes below
                        // is applied.
                        MoneyOffAssistantBlock.hideLoading(MoneyOffAssistantBlock.this);
                        // Success with at least one recommended group shows and fills the panel;
                        // success with a group list that ListUtils.isEmpty judges empty shows the
                        // empty state; a null response, a failed response or null data shows the
                        // error.
                        if (response != null && response.isSuccess() && response.data != null && !ListUtils.isEmpty(response.data.recommendGroupItems)) {
                            MoneyOffAssistantBlock.this.showAssistant();
                            MoneyOffAssistantBlock.this.fillData(response.data);
                        } else if (response != null && response.isSuccess() && response.data != null && ListUtils.isEmpty(response.data.recommendGroupItems)) {
                            MoneyOffAssistantBlock.this.showEmpty();
                        } else {
                            MoneyOffAssistantBlock.showError(MoneyOffAssistantBlock.this);
                        }

                    } else {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                    }
                }
            }, this.requestTag);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Maps each non-null cart entry to a MoneyOffProduct with its sku and spu ids, name, count,
     * activity flag, attributes and original price. A null list gives a MoneyOff with an empty
     * product list, not null; a cart of three entries with one null yields two products, in cart
     * order.
     */
    private MoneyOff buildMoneyOff(List<OrderedFood> cartOrderFoods) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cartOrderFoods}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (MoneyOff) PatchProxy.accessDispatch(new Object[]{cartOrderFoods}, this, changeQuickRedirect, false, "");
        } else {
            MoneyOff moneyOff = new MoneyOff();
            List<MoneyOffProduct> moneyOffProducts = new ArrayList<>();
            if (cartOrderFoods != null) {
                for (int i = 0; i < cartOrderFoods.size(); ++i) {
                    OrderedFood temp = cartOrderFoods.get(i);
                    if (temp != null) {
                        MoneyOffProduct product = new MoneyOffProduct();
                        long skuId = temp.getSkuId();
                        long spuId = temp.getSpuId();
                        String name = temp.getName();
                        int count = temp.getCount();
                        // The discount flag comes from the spu's activity type, not from the
                        // entry's price.
                        boolean discount = this.isActivityFood(temp);
                        double originPrice = temp.getOriginPrice();
                        GoodsAttr[] attrIds = temp.getAttrIds();
                        product.setSkuId(skuId);
                        product.setSpuId(spuId);
                        product.productName = name;
                        product.count = count;
                        product.discount = discount;
                        product.attrs = attrIds;
                        product.setOriginPrice(originPrice);
                        moneyOffProducts.add(product);
                    }
                }
            }

            moneyOff.products = moneyOffProducts;
            return moneyOff;
        }
    }

    /**
     * True only when the entry has an spu whose activity type is 1 or 2; a missing spu counts as
     * no activity. A null entry is not guarded here, but buildMoneyOff skips nulls before calling.
     */
    private boolean isActivityFood(OrderedFood temp) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{temp}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{temp}, this, changeQuickRedirect, false, "");
        } else {
            GoodsSpu spu = temp.spu;
            if (spu == null) {
                return false;
            } else {
                return spu.getActivityType() == 1 || spu.getActivityType() == 2;
            }
        }
    }

    /**
     * Hides both the content container and the tab strip; load and onError call it, so stale
     * groups stay hidden while a new request runs and after a failure.
     */
    void hideAssistant() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.container.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Counterpart of hideAssistant, called only from onNext when there is at least one group to
     * display.
     */
    private void showAssistant() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.container.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.VISIBLE);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Binds a successful response: stores it as entity, loads the icon, sets the messages, builds
     * a pager adapter over the raw groups and selects the server's index. It needs
     * recommendGroupItems to have a first element for the exposure event below, which onNext
     * checks before calling. A null argument does nothing.
     */
    private void fillData(MoneyOffEntity data) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (data != null) {
                this.entity = data;
                ImageConfig.Builder holder = ImageLoader.request();
                holder.context = this.activity;
                holder.url = this.entity.assistantIcon;
                // The same bundled drawable serves as placeholder and error image, so a missing or
                // failing icon URL still shows an icon.
                holder.placeholderResId = R.drawable.wm_shopcart_recommend_assistant_icon;
                holder.errorResId = R.drawable.wm_shopcart_recommend_assistant_icon;
                holder.into(this.iconView);
                if (!TextUtils.isEmpty(data.assistantMsg)) {
                    this.messageView.setText(data.assistantMsg);
                } else {
                    // An empty assistant message falls back to a bundled slogan string.
                    this.messageView.setText(R.string.wm_restaurant_money_off_assistant_slogan);
                }

                String rightMsg = data.assistantRightMsg;
                if (!TextUtils.isEmpty(rightMsg)) {
                    this.rightMessageView.setVisibility(View.VISIBLE);
                    this.rightMessageView.setText(rightMsg);
                } else {
                    // INVISIBLE rather than GONE keeps the right-hand view's space in the layout
                    // when there is no text.
                    this.rightMessageView.setVisibility(View.INVISIBLE);
                }

                List<MoneyOffGradientEntity> groups = data.rawRecommendGroupItems;
                // -1 for a null list makes the range check below fail for every index, so the
                // pager falls back to page 0.
                int groupCount = groups == null ? -1 : groups.size();
                int selectedIndex = data.selectedIndex;
                // Pages come from rawRecommendGroupItems; updateTab relates them to
                // recommendGroupItems by indexOf.
                MoneyOffAssistantPagerAdapter mAdapter = new MoneyOffAssistantPagerAdapter(this.activity, this.activity.getSupportFragmentManager(), groups, this.orderManager, this.shopCart);
                this.viewPager.setAdapter(mAdapter);
                // The listener is attached before the page is chosen, so a jump to a nonzero
                // selectedIndex can already be reported through it.
                this.viewPager.setOnPageChangeListener(new MoneyOffAssistantBlock$7(this, data));
                // With 3 groups, selectedIndex 2 jumps straight to the third page without
                // animation, while 3 or -1 falls back to setCurrentItem(0) with the default
                // scrolling.
                if (selectedIndex < groupCount && selectedIndex >= 0) {
                    this.viewPager.setCurrentItem(selectedIndex, false);
                } else {
                    this.viewPager.setCurrentItem(0);
                }

                // This exposure event always reports tab 0 and the first recommended group's
                // product count, whichever page was selected above.
                JudasLogger.view("").put("", this.orderManager.getPoiId()).put("intelligent_mj_tab_index", 0).put("intelligent_mj_tab_doc", String.valueOf(this.viewPager.getAdapter().getPageTitle(0))).put("intelligent_mj_tab_groups", data.recommendGroupItems.get(0).productList.size()).put("btn_title", this.btnTitle).put("", this.entity.traceId).send();
                // Runs after setAdapter, so the tabs are linked to a pager that already has its
                // pages.
                this.updateTab();
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Styles the tab strip, links it to the pager and logs one exposure event describing all tabs.
     * The text-color setter goes through CustomTabLayout's own patch hook, separate from this
     * class's.
     */
    private void updateTab() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.tabLayout.setTabMode(0);
            CustomTabLayout tabs = this.tabLayout;
            int normalColor = ContextCompat.getColor(this.activity, R.color.takeout_black11);
            int selectedColor = ContextCompat.getColor(this.activity, R.color.wm_common_theme_dark);
            if (CustomTabLayout.changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{normalColor, selectedColor}, tabs, CustomTabLayout.changeQuickRedirect, false, "", 4611686018427387904L)) {
                tabs.setTabTextColors(CustomTabLayout.createTabTextColors(normalColor, selectedColor));
            } else {
                PatchProxy.accessDispatch(new Object[]{normalColor, selectedColor}, tabs, CustomTabLayout.changeQuickRedirect, false, "");
            }
            this.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this.activity, R.color.wm_common_theme_light));
            this.tabLayout.setupWithViewPager(this.viewPager);
            // With either group list empty the tabs stay linked but no tab event is sent.
            if (ListUtils.isEmpty(this.entity.rawRecommendGroupItems) || ListUtils.isEmpty(this.entity.recommendGroupItems)) {
                return;
            }

            // Maps each tab position to its activity text under a string key; texts A and B give
            // {"0":"A","1":"B"}. A JSONException ends the loop, and the event is sent with the
            // entries added so far.
            JSONObject object = new JSONObject();

            try {
                for (int i = 0; i < this.entity.rawRecommendGroupItems.size(); ++i) {
                    object.put("" + i, this.entity.rawRecommendGroupItems.get(i).activityText);
                }
            } catch (JSONException e) {
            }

            // The reported index is where the first recommended group sits in the raw list by
            // equals, or -1 if it is not there.
            JudasLogger.view("").put("", this.orderManager.getPoiId()).put("intelligent_mj_tab_count", this.entity.rawRecommendGroupItems.size()).put("intelligent_mj_tab_index", this.entity.rawRecommendGroupItems.indexOf(this.entity.recommendGroupItems.get(0))).put("intelligent_mj_tab_index_docs", object.toString()).put("btn_title", this.btnTitle).put("", this.entity.traceId).send();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Each step is null-checked, so it can run before the views or handler exist. Removing with a
     * null token drops every pending callback and message, so a queued HideHandler message cannot
     * hide its view afterwards. The container and tabs are left as they are.
     */
    public final void hide() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.hintView != null) {
                this.hintView.setVisibility(View.GONE);
            }

            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages((Object) null);
            }

            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Called by load before each request; like hideLoading and showError it dereferences
     * emptyLayout without a null check.
     */
    private void resetEmptyLayout() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.emptyLayout.reset();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Used for a successful response with no groups; its event carries the new response's trace
     * id, already stored by onNext.
     */
    private void showEmpty() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.emptyLayout.showEmpty();
            JudasLogger.view("").put("", this.orderManager.getPoiId()).put("btn_title", this.btnTitle).put("", this.traceId).send();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    // Hides the weakly referenced view when a message is handled.
    public static final class HideHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak so a queued message does not keep the view alive; once the view is collected,
         * messages are ignored.
         */
        private WeakReference<View> viewRef;

        /**
         * If a patch takes the constructor, viewRef stays null and handleMessage does nothing.
         */
        public HideHandler(View view) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            } else {
                this.viewRef = new WeakReference<>(view);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                // The message's what and payload are not read; any message hides the view.
                if (this.viewRef != null && this.viewRef.get() != null) {
                    this.viewRef.get().setVisibility(View.GONE);
                }

            } else {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "");
            }
        }
    }
}
