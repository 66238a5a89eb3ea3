/*
 * Builds the horizontally scrolling strip of similar products under a shop's product result and
 * logs which products the user sees or taps. bindItem either hides the strip, or recycles its old
 * product views and adds a title plus one view per product with a non-empty name. It also installs
 * a SimilarScrollListener and posts a SimilarRefreshTask, so reportVisibleItems runs after binding
 * and on every scroll. reportVisibleItems measures each child against the scroll view's width and
 * logs each ProductInfo's exposure once, using its exposed flag. Clicks go through
 * SimilarProductClickListener to reportItemClick, and these static helpers read the feed's
 * package-level and inherited state.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.common.view.HorizontalSrollViewEx;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.ArrayList;
import java.util.List;

public final class SimilarProductFeed extends BaseFeedItemView {
    /**
     * Horizontal row holding the title followed by the product views; initViews must run before
     * bindItem or reportVisibleItems use it.
     */
    private ViewGroup container3;
    private HorizontalSrollViewEx scrollView;
    /**
     * Pool of product views taken out of container3 on rebind and reused from the end of the list.
     */
    private List<StyleASimilarProductView> recycledViews;
    /**
     * Data from the latest bind; the click and exposure logs read the shop and product ids from
     * it.
     */
    ProductPoi productPoi;
    public static ChangeQuickRedirect changeRedirect;

    public SimilarProductFeed(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "");
        }
    }

    @Override
    public void initViews(View container2Views) {
        if (PatchProxy.isSupport(new Object[]{container2Views}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container2Views}, this, changeRedirect, false, "");
        } else {
            scrollView = (HorizontalSrollViewEx) container2Views.findViewById(R.id.similar_product_scroll);
            container3 = (ViewGroup) container2Views.findViewById(R.id.similar_product_container);
        }
    }

    @Override
    public void attachContainer(ViewGroup container2) {
        if (PatchProxy.isSupport(new Object[]{container2}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container2}, this, changeRedirect, false, "");
        } else {
            super.attachContainer(container2);
        }
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.wm_nox_search_product_feed_similar_product_layout;
    }

    @Override
    public void bindItem(Object feedData) {
        ProductPoi productPoi = (ProductPoi) feedData;
        if (PatchProxy.isSupport(new Object[]{productPoi}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productPoi}, this, changeRedirect, false, "");
            return;
        }
        this.productPoi = productPoi;

        int childCount;
        // With no similar products, the strip is hidden and 12dp of top padding is added to the
        // container; the old product views stay in container3.
        if (!productPoi.isShowSimilarProduct()) {
            scrollView.setVisibility(View.GONE);
            container.setPadding(0, DisplayUtils.dp2px(context, 12f), 0, 0);
            return;
        }
        container.setPadding(0, 0, 0, 0);
        scrollView.setVisibility(View.VISIBLE);
        // A reused scroll view would otherwise keep the previous item's offset; resetting it to 0
        // also makes slide_state start at 0.
        scrollView.setScrollX(0);
        scrollView.setScrollViewListener(new SimilarScrollListener(this));
        // The task is posted before the children are rebuilt but runs only after bindItem returns,
        // so the exposure check sees the new children.
        container3.post(new SimilarRefreshTask(this));
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else {
            childCount = container3.getChildCount();
            if (childCount != 0) {
                if (recycledViews == null) {
                    recycledViews = new ArrayList<>();
                }
                for (int i = 0; i < childCount; i++) {
                    View child = container3.getChildAt(i);
                    if (child instanceof StyleASimilarProductView) {
                        recycledViews.add((StyleASimilarProductView) child);
                    }
                }
                // Only StyleASimilarProductView children are pooled; the old title is a TextView
                // and is dropped, so a fresh title is inflated on every bind.
                container3.removeAllViewsInLayout();
            }
        }
        TextView titleText = (TextView) LayoutInflater.from(context).inflate(R.layout.wm_nox_search_product_feed_similar_product_title, container3, false);
        container3.addView(titleText);
        List<ProductPoi.ProductInfo> items = productPoi.similarProduct;
        // items.size() is read directly, so a visible strip needs a non-null similarProduct list.
        for (int i = 0; i < items.size(); i++) {
            ProductPoi.ProductInfo item = items.get(i);

            StyleASimilarProductView similarProductView;
            if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                similarProductView = (StyleASimilarProductView) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
            } else {
                if (recycledViews != null && !recycledViews.isEmpty()) {
                    similarProductView = recycledViews.remove(recycledViews.size() - 1);
                } else {
                    similarProductView = new StyleASimilarProductView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = DisplayUtils.dp2px(context, 8f);
                    similarProductView.setLayoutParams(lp);
                }
                similarProductView.setClickable(true);
                similarProductView.setFocusable(true);
                similarProductView.setFocusableInTouchMode(true);
            }

            // i is the index in similarProduct, which also counts products later left out for
            // having an empty name.
            SimilarProductClickListener listener = new SimilarProductClickListener(this, item, i);
            boolean bound;
            if (PatchProxy.isSupport(new Object[]{item, listener}, similarProductView, StyleASimilarProductView.redirectState, false, "", 4611686018427387904L)) {
                bound = (Boolean) PatchProxy.accessDispatch(new Object[]{item, listener}, similarProductView, StyleASimilarProductView.redirectState, false, "");
            } else if (item == null || TextUtils.isEmpty(item.name)) {
                bound = false;
            } else {
                // Names longer than seven characters are cut: "ABCDEFGHIJ" becomes "ABCDEFG...",
                // while a seven-character name is shown whole.
                if (item.name.length() > 7) {
                    similarProductView.productNameView.setText(item.name.substring(0, 7) + "...");
                } else {
                    similarProductView.productNameView.setText(item.name);
                }
                similarProductView.productPriceView.setText(similarProductView.getContext().getString(R.string.wm_nox_search_good_label_price, item.price));
                similarProductView.setOnClickListener(listener);
                bound = true;
            }

            if (bound) {
                // The tag lets reportVisibleItems and reportItemClick find the product behind the
                // view.
                similarProductView.setTag(item);
                container3.addView(similarProductView);
            }
        }
    }

    /**
     * 上报索引范围内给用户展示过的卖品是否出现的埋点
     */
    public static void reportVisibleItems(SimilarProductFeed feed) {
        if (PatchProxy.isSupport(new Object[0], feed, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], feed, changeRedirect, false, "");
            return;
        }
        if (feed.container3 == null || feed.container3.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < feed.container3.getChildCount(); i++) {
            View child = feed.container3.getChildAt(i);
            // Skips the title, which is a TextView, so the index logged below is the child's
            // position in container3, with the title at 0.
            if (child == null || (child instanceof TextView)) {
                continue;
            }
            //为了处理横向多个相似卖品
            if (PatchProxy.isSupport(new Object[]{child, Integer.valueOf(i)}, feed, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{child, Integer.valueOf(i)}, feed, changeRedirect, false, "");
            } else {
                if (child.getTag() instanceof ProductPoi.ProductInfo) {
                    ProductPoi.ProductInfo productInfo = (ProductPoi.ProductInfo) child.getTag();
                    // Each ProductInfo is logged once, because the exposed flag lives on the data
                    // object and bindItem does not reset it.
                    if (productInfo.exposed) {
                        continue;
                    }
                    boolean visible;
                    if (PatchProxy.isSupport(new Object[]{child}, feed, changeRedirect, false, "", 4611686018427387904L)) {
                        visible = ((Boolean) PatchProxy.accessDispatch(new Object[]{child}, feed, changeRedirect, false, "")).booleanValue();
                    } else {
                        // 子View左边缘相对于可见区域的位置
                        int left = feed.scrollView.getPaddingLeft() - feed.scrollView.getScrollX() + child.getLeft();
                        // Worked case: with padding 0, scrollX 200 and child left 150, left is
                        // -50; a 100px-wide child still reaches 50, which is at least 0, and -50
                        // is at most a 360px scroll width, so a partly shown child counts as
                        // visible.
                        visible = left <= feed.scrollView.getWidth() && (left + child.getWidth()) >= 0;
                    }
                    if (visible) {
                        // The flag is set before sending, so later calls from the posted task or
                        // the scroll listener skip this product.
                        productInfo.exposed = true;
                        // slide_state is 1 once the strip has scrolled away from its start,
                        // otherwise 0.
                        JudasLogger.exposure("").put("index", i).put("", productInfo.id).put("", feed.productPoi.poiInfoItem.id).put("search_log_id", feed.shareData.searchLogId)
                                .put("stid", feed.shareData.stid).put("", feed.productPoi.productInfoItem.id).put("", feed.productPoi.getStatisticsIndex())
                                .put("keyword", feed.shareData.keyword).put("template_type", feed.shareData.templateType).put("slide_state", (feed.scrollView.getScrollX() > 0) ? 1 : 0).send();
                    }
                }

            }
        }
    }

    /**
     * 上报用户点击该卖品的埋点
     */
    public static void reportItemClick(SimilarProductFeed feed, View child, int i) {
        if (PatchProxy.isSupport(new Object[]{child, Integer.valueOf(i)}, feed, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{child, Integer.valueOf(i)}, feed, changeRedirect, false, "");
        } else {
            // A view without a ProductInfo tag sends nothing; the index here is the list position
            // captured by the click listener.
            if (child.getTag() instanceof ProductPoi.ProductInfo) {
                ProductPoi.ProductInfo productInfo = (ProductPoi.ProductInfo) child.getTag();
                JudasLogger.click("").put("index", i).put("", productInfo.id).put("", feed.productPoi.poiInfoItem.id).put("search_log_id", feed.shareData.searchLogId)
                        .put("stid", feed.shareData.stid).put("", feed.productPoi.productInfoItem.id).put("", feed.productPoi.getStatisticsIndex())
                        .put("keyword", feed.shareData.keyword).put("template_type", feed.shareData.templateType).put("slide_state", (feed.scrollView.getScrollX() > 0) ? 1 : 0).send();
            }
        }
    }

    /**
     * Gives the click listener access to the inherited context field.
     */
    public static Context getFeedContext(SimilarProductFeed feed) {
        return feed.context;
    }
}
