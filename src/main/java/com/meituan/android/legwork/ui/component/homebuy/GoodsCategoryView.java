/*
 * Shows eight category cells in a table, each with a title, a subtitle and an optional icon, and
 * reports taps to an OnCategoryClickListener. Construction creates the default name, subtitle and
 * ID arrays and inflates the cell layout into the view. onFinishInflate then finds each cell,
 * binds the default texts and attaches a listener that reports a category named after the cell's
 * current title. setGoods later rebinds cells from a server list through mapCategoryPosition and
 * swaps in GoodsCategoryView$2 listeners. Those listeners share categoryListener and
 * categoryParams with this view and read them at tap time.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCategoryView extends TableLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemCount;


    /**
     * Read by every cell listener when a tap happens; while it is null, taps do nothing.
     */
    OnCategoryClickListener categoryListener;
    // 商品品类期望载带的一些参数
    HashMap<String,String> categoryParams;

    /**
     * View IDs of the eight cells in cell order; onFinishInflate stores the view found for
     * categoryIds[i] in categoryViews[i].
     */
    public int[] categoryIds;

    /**
     * Stays all null until onFinishInflate fills it. setGoods and the default click handlers index
     * into it, so they rely on that having run.
     */
    public RelativeLayout[] categoryViews;

    /**
     * Default name and subtitle for cell i, bound in onFinishInflate before any server data
     * arrives; both arrays need eight entries to match that loop.
     */
    public String[] categoryNames;
    public String[] categoryTitles;

    public GoodsCategoryView(Context context) {
        super(context);
        // Unless PatchProxy reports a redirect, the body runs and returns early; on a redirect
        // only accessDispatch runs and these fields stay unset.
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ac01627187698b8f08efb8b08c0c7291", 6917529027641081856L)) {
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryNames = new String[]{"小吃", "酒水", "水果", "咖啡", "日用", "药品", "饮料", "早餐"};
            categoryTitles = new String[]{"麦辣鸡翅", "冰爽啤酒", "鲜切时蔬", "星爸爸", "数据线", "感冒灵", "可乐酸奶", "豆浆油条"};
            categoryViews = new RelativeLayout[8];
            // The arrays above must exist before onFinishInflate runs, because it reads
            // categoryIds and writes categoryViews.
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ac01627187698b8f08efb8b08c0c7291");
    }

    public GoodsCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dfab56f4633dfc2cab02b2d59df78f90", 6917529027641081856L)) {
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryNames = new String[]{"小吃", "酒水", "水果", "咖啡", "日用", "药品", "饮料", "早餐"};
            categoryTitles = new String[]{"麦辣鸡翅", "冰爽啤酒", "鲜切时蔬", "星爸爸", "数据线", "感冒灵", "可乐酸奶", "豆浆油条"};
            categoryViews = new RelativeLayout[8];
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dfab56f4633dfc2cab02b2d59df78f90");
    }

    public GoodsCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "02292d71b45da1829de2cf78a6103d92", 6917529027641081856L)) {
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryNames = new String[]{"小吃", "酒水", "水果", "咖啡", "日用", "药品", "饮料", "早餐"};
            categoryTitles = new String[]{"麦辣鸡翅", "冰爽啤酒", "鲜切时蔬", "星爸爸", "数据线", "感冒灵", "可乐酸奶", "豆浆油条"};
            categoryViews = new RelativeLayout[8];
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "02292d71b45da1829de2cf78a6103d92");
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aeea92f802fcde0b8b8f83067e70606e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aeea92f802fcde0b8b8f83067e70606e");
        } else {
            // Attaching to this view puts the inflated cells under this TableLayout, where
            // onFinishInflate looks them up by ID.
            LayoutInflater.from(context).inflate(R.layout.legwork_buy_category_view, this, true);
        }
    }

    /**
     * Can be set before or after setGoods, since each handler reads the field when tapped.
     */
    public void setCategoryListener(OnCategoryClickListener listener) {
        this.categoryListener = listener;
    }

    /**
     * 用服务端下发的品类填充格子：格子 i 显示第 mapCategoryPosition(i) 个品类，点击时上报该品类及 trackParams，没有对应品类的格子保留默认内容。
     */
    public void setGoods(List<GoodsCategory> categories, HashMap<String, String> params, ArrayList<HashMap<String, String>> trackParams) {
        // The params are stored even when categories is null, so taps on default cells still carry
        // them.
        this.categoryParams = params;
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categoryViews.length; i++) {
            // Example: with five categories, cells 0–3 map to numbers 1–4 and show items 0–3, and
            // cell 7 maps to 5 and shows item 4. Cells 4–6 map to 8, 7 and 6, fall outside the
            // list, and keep their default texts and default listener.
            int index = mapCategoryPosition(i) - 1;
            if (index >= 0 && index < categories.size()) {
                bindCategory(categoryViews[i], categories.get(index));
                // Replaces this cell's default listener. A later call with a shorter list does not
                // touch cells it no longer reaches, so they keep their earlier binding and
                // listener.
                categoryViews[i].setOnClickListener(new GoodsCategoryView$2(this, categories.get(index), trackParams, i));
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // This first check skips everything, including super.onFinishInflate. The second check,
        // after super, covers only the cell wiring.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13f9a11cd861213fd7dce6b34fbc6ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13f9a11cd861213fd7dce6b34fbc6ea8");
            return;
        }
        super.onFinishInflate();
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20c5a2063145b600b8d1d25a88ce39d9", 4611686018427387904L)) {
            // The fixed count of eight matches categoryIds and categoryViews; each findViewById
            // call searches the children that initView inflated.
            for (int i = 0; i < 8; i++) {
                categoryViews[i] = (RelativeLayout) findViewById(categoryIds[i]);
                final int position = i;
                categoryViews[i].setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c3892e9666bef0ebe94871f082ba6249", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c3892e9666bef0ebe94871f082ba6249");
                        } else if (GoodsCategoryView.this.categoryListener != null) {
                            // A fresh category is built on each tap with only its name filled,
                            // read from the cell's title text as it is at that moment.
                            GoodsCategory category = new GoodsCategory();
                            category.name = readCategoryTitle(categoryViews[position]);
                            // 一些埋点信息
                            GoodsCategoryView.this.categoryListener.onCategorySelected(category, mapCategoryPosition(position), categoryParams, "");
                        }
                    }
                });
                // Default content from categoryNames and categoryTitles; setGoods overwrites it
                // for cells that get a server category.
                GoodsCategory category = new GoodsCategory();
                category.name = categoryNames[i];
                category.title = categoryTitles[i];
                bindCategory(categoryViews[i], category);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20c5a2063145b600b8d1d25a88ce39d9");
        }
    }

    void bindCategory(RelativeLayout view, GoodsCategory category) {
        if (!PatchProxy.isSupport(new Object[]{view, category}, this, changeQuickRedirect, false, "3598691f6b580067b08ef4de21394030", 4611686018427387904L)) {
            // A null view or a null category leaves the cell as it is.
            if (!(view == null || category == null)) {
                ((TextView) view.findViewById(R.id.title)).setText(category.name);
                ((TextView) view.findViewById(R.id.sub_title)).setText(category.title);
                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                // When hotTag is empty or null the icon is hidden, so rebinding a cell without a
                // hotTag hides an icon that an earlier binding showed.
                if (TextUtils.isEmpty(category.hotTag)) {
                    icon.setVisibility(View.GONE);
                    return;
                } else {
                    icon.setVisibility(View.VISIBLE);
                    // Picasso loads hotTag as an image location into the icon asynchronously,
                    // using the context from LegworkApp rather than the view's own.
                    Picasso.with(LegworkApp.getContext()).load(category.hotTag).into(icon);
                    return;
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, category}, this, changeQuickRedirect, false, "3598691f6b580067b08ef4de21394030");
    }

    // 读取点击item的title
    private String readCategoryTitle(RelativeLayout layout) {
        if (!PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, false, "460fbfa8b2ce1b6f09e77083e85b5be5", 4611686018427387904L)) {
            // Returns "" for a null layout, a missing title view or empty text, so the name passed
            // on is never null.
            if (layout == null) {
                return "";
            }
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            return (titleView == null || TextUtils.isEmpty(titleView.getText())) ? "" : titleView.getText().toString();
        }
        return (String) PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, false, "460fbfa8b2ce1b6f09e77083e85b5be5");
    }

    /**
     * onCategorySelected receives the category, its 1-based number, the view's categoryParams and
     * extraInfo. extraInfo is "" for default cells and statistics data for cells bound by
     * setGoods.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int position, String name, GoodsCategory category);
        void onCategorySelected(GoodsCategory category, int position, HashMap<String,String> params, String extraInfo);
    }

    // 将位置上的index转换为品类上的index
    int mapCategoryPosition(int itemIndex) {
        // Cells 0–3 keep their order as numbers 1–4, while cells 4–7 count down from 8 to 5, so
        // the second row is numbered backward; for example, cell 5 gives 7. Any index outside 0–7
        // gives 0, which setGoods turns into index -1 and skips.
        if (!PatchProxy.isSupport(new Object[]{new Integer(itemIndex)}, this, changeQuickRedirect, false, "b4e420c4e547a18476c5a0675a9e8de8", 4611686018427387904L)) {
            switch (itemIndex) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 8;
                case 5:
                    return 7;
                case 6:
                    return 6;
                case 7:
                    return 5;
                default:
                    return 0;
            }
        } else {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(itemIndex)}, this, changeQuickRedirect, false, "b4e420c4e547a18476c5a0675a9e8de8")).intValue();
        }
    }
}
