/*
 * Inflates a fixed layout into this view, then keeps references to its filter and fast-filter
 * rows. Setters flip the sort and filter arrow states and store tab and item click listeners.
 * Every constructor and method first asks PatchProxy whether a redirect exists for it; when one
 * does, accessDispatch runs instead and the normal body is skipped. Each constructor ends in init,
 * which must run before child lookups or the context-backed drawable loading in setArrow.
 * getFastFilterBarOffset lets callers measure where the fast-filter row sits relative to this
 * view's top.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarListeners.OnFastFilterItemClickListener;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarListeners.OnTabFilterClickListener;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarListeners.OnTabSortClickListener;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarListeners.OnTabSortItemClickListener;

public class FilterBarView extends LinearLayout {

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Saved by init and read by setArrow to load drawables; it stays null if a constructor's body
     * is redirected, and setArrow would then fail.
     */
    private Context context;
    private LinearLayout filterBar;
    private LinearLayout fastFilterBar;
    private TextView sortText;
    private View sortArrow, filterArrow;

    private LayoutInflater layoutInflater;
    private OnTabSortClickListener sortClickListener;
    private OnTabFilterClickListener filterClickListener;
    private OnTabSortItemClickListener sortItemClickListener;
    private OnFastFilterItemClickListener fastFilterItemClickListener;
    /**
     * Set to true only when a constructor runs its own body, just before init; a redirected
     * constructor leaves it false.
     */
    private boolean initialized;

    public FilterBarView(Context context) {
        super(context);
        Object[] args = {context};
        // On a redirect the constructor returns early, so neither initialized nor init is touched;
        // the string key and long constant are passed through unchanged.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fb20eabc0cfed882fd5346cdeb24f8ef",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect,
                    false, "fb20eabc0cfed882fd5346cdeb24f8ef");
            return;
        }
        initialized = true;
        init(context);
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "90e03004741f528cbefdbed083372c11",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect,
                    false, "90e03004741f528cbefdbed083372c11");
            return;
        }
        initialized = true;
        init(context);
    }

    public FilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "781c0ad268230a9a58bec1b1bb6c5fe3",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect,
                    false, "781c0ad268230a9a58bec1b1bb6c5fe3");
            return;
        }
        initialized = true;
        init(context);
    }

    @Override
    public void onFinishInflate() {
        // Apart from the patch check this only calls super, because the child views were already
        // inflated and looked up by init during construction.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b46938eb3ce1846818e9fb9a2b8e4c0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "5b46938eb3ce1846818e9fb9a2b8e4c0");
            return;
        }
        super.onFinishInflate();
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "404095d1f50b2476009ddaf55c82a96f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    false, "404095d1f50b2476009ddaf55c82a96f");
            return;
        }
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Order matters: inflate attaches the layout's views as children of this view, and only
        // after that can findViewById resolve filter_bar and fast_filter_bar.
        inflate(context, R.layout.wm_widget_filter_bar_bar_view, this);

        filterBar = findViewById(R.id.filter_bar);
        fastFilterBar = findViewById(R.id.fast_filter_bar);

        // Registering any listener makes this view clickable, which is what stops taps on empty
        // areas of the bar even though the handler body does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener reads the outer class's static changeQuickRedirect, so
                // one patch entry covers this handler too.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c6357ec2b4d376965656e9a09aabca5b",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect,
                            false, "c6357ec2b4d376965656e9a09aabca5b");
                    return;
                }
                // 仅消费点击事件，不向下层传递
            }
        });
    }

    public void setFilterViewArrow(boolean isOpened) {
        if (PatchProxy.isSupport(new Object[]{isOpened ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "414dfc9f4c76c8575fae5b31d8d71289",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isOpened ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                    false, "414dfc9f4c76c8575fae5b31d8d71289");
            return;
        }
        // Marks filterArrow selected while isOpened is true; the call does nothing while
        // filterArrow is null.
        if (filterArrow != null) {
            filterArrow.setSelected(isOpened);
        }
    }

    public void setArrow(boolean isDown) {
        if (PatchProxy.isSupport(new Object[]{isDown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "caa9066b6e755e073061ea426bb820ab",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isDown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                    false, "caa9066b6e755e073061ea426bb820ab");
            return;
        }
        // Returns before touching context or drawables while sortText is null, so sortArrow is
        // also left unchanged in that case.
        if (sortText == null) {
            return;
        }
        if (isDown) {
            // true puts the drop_up icon and false the drop_down icon at the right of sortText,
            // since the four arguments are left, top, right, bottom.
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_up_home), null);
        } else {
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_down_home), null);
        }
        // Adds 4 dp of space between the text and the icon, converted to pixels for the current
        // screen density.
        sortText.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 4.0F));
        // sortArrow's selected state mirrors isDown, and the step is skipped when sortArrow is
        // null.
        if (sortArrow != null) {
            sortArrow.setSelected(isDown);
        }
    }

    /**
     * Each setter replaces the previously stored listener; passing null clears it.
     */
    public void setOnTabSortClickListener(OnTabSortClickListener onTabSortClickListener) {
        sortClickListener = onTabSortClickListener;
    }

    public void setOnTabFilterClickListener(OnTabFilterClickListener onTabFilterClickListener) {
        filterClickListener = onTabFilterClickListener;
    }

    public void setOnTabSortItemClickListener(OnTabSortItemClickListener onTabSortItemClickListener) {
        this.sortItemClickListener = onTabSortItemClickListener;
    }

    public void setOnFastFilterItemClickListener(OnFastFilterItemClickListener onFastFilterItemClickListener) {
        this.fastFilterItemClickListener = onFastFilterItemClickListener;
    }

    /**
     * 如果 fastFilterBar 可见，返回本 View 的 top 与 fastFilterBar 的 top 之差，
     * 否则返回 0
     *
     * @return fastFilterBar 的偏移量
     */
    public int getFastFilterBarOffset() {
        // Under a patch the dispatched result is cast to int and returned in place of the
        // computation below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "428ad2c0a6a8a3b12175ba26f43dfa96",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "428ad2c0a6a8a3b12175ba26f43dfa96");
        }
        // getTop() is this view's top within its parent and fastFilterBar.getTop() is relative to
        // its own parent, so a bar at 300 px with the row at 48 px yields 252. INVISIBLE and GONE
        // both give 0, and a layout without fast_filter_bar makes this throw NullPointerException.
        return fastFilterBar.getVisibility() == View.VISIBLE ? getTop() - fastFilterBar.getTop() : 0;
    }
}
