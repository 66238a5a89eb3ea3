/*
 * Reports taps on eight category cells inflated from legwork_buy_category_view_3_0_0 to an
 * OnCategoryClickListener. Construction creates the ID and view arrays and inflates the layout.
 * onFinishInflate then finds each cell by ID and attaches a default listener that reports a
 * category named and titled after the cell's current title text. The nested
 * CategoryItemClickListener reports a supplied category with statistics data instead. Both kinds
 * read the shared categoryListener and categoryParams at tap time, and both number cells through
 * mapCategoryPosition, which counts the second four cells backward.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsCategoryView30 extends TableLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemCount;


    /**
     * Read by every cell listener at tap time; while it is null, taps do nothing.
     */
    OnCategoryClickListener categoryListener;
    // 商品品类期望载带的一些参数
    HashMap<String,String> categoryParams;

    /**
     * View IDs of the eight cells in cell order; categoryViews[i] is filled from categoryIds[i].
     */
    public int[] categoryIds;

    /**
     * All null until onFinishInflate fills it; the click handlers index into it.
     */
    public RelativeLayout[] categoryViews;

    public GoodsCategoryView30(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1f7f81c27331478a4ea7b85f00e20ddc", 6917529027641081856L)) {
            // Unlike GoodsCategoryView, no default names or subtitles are set here, so cells show
            // whatever text the layout gives them.
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryViews = new RelativeLayout[8];
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1f7f81c27331478a4ea7b85f00e20ddc");
    }

    public GoodsCategoryView30(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7c2e4a33a71de955396248c297742490", 6917529027641081856L)) {
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryViews = new RelativeLayout[8];
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7c2e4a33a71de955396248c297742490");
    }

    public GoodsCategoryView30(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "39a5474c7a099de6afba3164cc75502d", 6917529027641081856L)) {
            itemCount = 8;
            categoryIds = new int[]{ R.id.legwork_buy_category_1, R.id.legwork_buy_category_2,
                                    R.id.legwork_buy_category_3, R.id.legwork_buy_category_4,
                                    R.id.legwork_buy_category_5, R.id.legwork_buy_category_6,
                                    R.id.legwork_buy_category_7, R.id.legwork_buy_category_8};
            categoryViews = new RelativeLayout[8];
            initView(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "39a5474c7a099de6afba3164cc75502d");
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aaabd047cb466c419a76a648909cf284", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aaabd047cb466c419a76a648909cf284");
        } else {
            // Attaching to this view puts the cells under this TableLayout, where onFinishInflate
            // finds them by ID.
            LayoutInflater.from(context).inflate(R.layout.legwork_buy_category_view_3_0_0, this, true);
        }
    }

    /**
     * Can be set at any time, since each handler reads the field when tapped.
     */
    public void setCategoryListener(OnCategoryClickListener listener) {
        this.categoryListener = listener;
    }

    @Override
    public void onFinishInflate() {
        // This first check skips even super.onFinishInflate. The second check, after super, covers
        // only the listener wiring.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0713966f7580bc8addd5f85177ffe9a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0713966f7580bc8addd5f85177ffe9a9");
        } else {
            super.onFinishInflate();

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2da2a26ff87d3c1d93bdb03248ee834", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2da2a26ff87d3c1d93bdb03248ee834");
            } else {
                // Only listeners are attached here; cell texts are not bound in this class.
                for (int i = 0; i < 8; i++) {
                    categoryViews[i] = (RelativeLayout) findViewById(categoryIds[i]);
                    final int position = i;
                    categoryViews[i].setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c8ab555c04652453d15e7828e7cbf5c4", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c8ab555c04652453d15e7828e7cbf5c4");
                            } else if (GoodsCategoryView30.this.categoryListener != null) {
                                GoodsCategory category = new GoodsCategory();
                                // The title is read at tap time, so the reported name reflects the
                                // text currently on screen.
                                String title = readCategoryTitle(categoryViews[position]);
                                category.name = title;
                                // Both name and title get the same text, and no id is set, because
                                // the only data a default cell has is its label.
                                category.title = title;
                                // 一些埋点信息
                                GoodsCategoryView30.this.categoryListener.onCategorySelected(category, mapCategoryPosition(position), categoryParams, "");
                            }
                        }
                    });


                }
            }
        }
    }


    // 读取点击item的title
    private String readCategoryTitle(RelativeLayout layout) {
        if (!PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, false, "fdfd3a2e054ee82c57a30de4cc007ae4", 4611686018427387904L)) {
            // Returns "" for a null layout, a missing title view or empty text, so the name passed
            // on is never null.
            if (layout == null) {
                return "";
            }
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            return (titleView == null || TextUtils.isEmpty(titleView.getText())) ? "" : titleView.getText().toString();
        }
        return (String) PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, false, "fdfd3a2e054ee82c57a30de4cc007ae4");
    }

    /**
     * onCategorySelected receives the category, its 1-based number, the view's categoryParams and
     * extraInfo; extraInfo is "" from the default listeners.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int position, String name, GoodsCategory category);
        void onCategorySelected(GoodsCategory category, int position, HashMap<String,String> params, String extraInfo);
    }

    // 将位置上的index转换为品类上的index
    int mapCategoryPosition(int itemIndex) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(itemIndex)}, this, changeQuickRedirect, false, "a522bdac65eff4115109a7dbd66e683f", 4611686018427387904L)) {
            // Cells 0–3 map to 1–4 and cells 4–7 map to 8, 7, 6 and 5; for example, cell 4 gives
            // 8. Any other index gives 0.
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
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(itemIndex)}, this, changeQuickRedirect, false, "a522bdac65eff4115109a7dbd66e683f")).intValue();
        }
    }

    /**
     * Click handler that ComponentGoodCategory30 sets on a bound cell: reports that cell's category,
     * like GoodsCategoryView$2 does for GoodsCategoryView.
     */
    public static final class CategoryItemClickListener implements View.OnClickListener {
        private final GoodsCategoryView30 view;
        private final GoodsCategory category;
        /**
         * Holds tracking data passed straight to StatisticsReporter.buildExtraInfo, not view IDs.
         */
        private final ArrayList categoryIds;
        /**
         * Cell index from 0 to 7; it is turned into the reported number only when a tap happens.
         */
        private final int position;

        public CategoryItemClickListener(GoodsCategoryView30 view, GoodsCategory category, ArrayList categoryIds, int position) {
            this.view = view;
            this.category = category;
            this.categoryIds = categoryIds;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener and params are read from the view at tap time, not copied when this
            // handler is built. A null category is reported with id 0 in the extra info.
            if (view.categoryListener != null) {
                view.categoryListener.onCategorySelected(category, view.mapCategoryPosition(position), view.categoryParams,
                        StatisticsReporter.buildExtraInfo(String.valueOf(category == null ? 0L : category.id), "category_id", categoryIds));
            }
        }
    }
}
