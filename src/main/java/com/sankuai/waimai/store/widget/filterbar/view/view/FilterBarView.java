/*
 * Custom LinearLayout that inflates the filter bar layout into itself, stores callbacks for sort
 * and filter taps, and switches the arrow indicators. Each constructor sets needScrollTop to true
 * and expanded to false, then runs initView. initView stores the context that setArrow later needs
 * for resources. The setters only store callbacks and flags. The arrow methods skip their work
 * when their target views are null.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;

public class FilterBarView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in initView; setArrow reads drawables and density through it.
     */
    private Context context;
    private TextView titleView;
    private FilterCallbacks.DismissCallback sortItemClickListener;
    private FilterCallbacks.ClickCallback sortClickListener;
    private FilterCallbacks.SelectionCallback filterClickListener;
    private boolean expanded;
    private LayoutInflater inflater;
    private LinearLayout filterBarLayout;
    /**
     * True after each unpatched constructor; FloatFilterBarView turns it off when it receives a
     * sort-tap callback.
     */
    private boolean needScrollTop;
    private View sortArrow;
    private View filterArrow;

    public FilterBarView(Context context) {
        super(context);
        // When a patch is registered, the defaults and initView below are skipped, so that setup
        // is left to the patch.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "33719fed99daced484300bf68b2f3558", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "33719fed99daced484300bf68b2f3558");
            return;
        }
        this.needScrollTop = true;
        this.expanded = false;
        initView(context);
    }

    public FilterBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "24d069ddb10c0c95ca4f1429b62a3a18", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "24d069ddb10c0c95ca4f1429b62a3a18");
            return;
        }
        this.needScrollTop = true;
        this.expanded = false;
        initView(context);
    }


    public FilterBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "126c24ed8d3411282942f6a3ee4d75d4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "126c24ed8d3411282942f6a3ee4d75d4");
            return;
        }
        this.needScrollTop = true;
        this.expanded = false;
        initView(context);
    }

    /**
     * Only forwards to the superclass. Setup happens in initView during construction, because a
     * view built in code with just a Context never receives onFinishInflate.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a17d4ab042121f086fd299695dea2e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a17d4ab042121f086fd299695dea2e2");
            return;
        }
        super.onFinishInflate();
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "94e89f17bdac756772473ea5a9313d5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "94e89f17bdac756772473ea5a9313d5d");
            return;
        }
        this.context = context;
        // Cached inflater. The bar layout itself is inflated on the next line with the static
        // View.inflate, which attaches it to this view as root.
        this.inflater = LayoutInflater.from(this.context);
        inflate(this.context, R.layout.wm_sc_widget_filter_bar_bar_view, this);
        // Looked up after inflation because the id lives in the inflated layout; a layout without
        // this id leaves the field null.
        this.filterBarLayout = (LinearLayout) findViewById(R.id.filter_bar);
        // Consumes clicks on the bar itself
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The body holds only the patch hook, so an unpatched click does nothing beyond
                // being taken. setOnClickListener itself marks the bar clickable.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "799a5ea6ac9406e913fb07ece05103c5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "799a5ea6ac9406e913fb07ece05103c5");
                }
            }
        });
    }

    /**
     * Sets the selected state of the filter arrow view; while filterArrow is null the call has no
     * effect.
     */
    public void setFilterViewArrow(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "06c333e47686cea3346afead048736ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "06c333e47686cea3346afead048736ee");
        } else if (this.filterArrow != null) {
            this.filterArrow.setSelected(z);
        }
    }

    /**
     * z true picks the sort_drop_up drawable and z false picks sort_drop_down, placed to the right
     * of the title text. z is then mirrored onto the sort arrow's selected state. If titleView is
     * null, the method returns before touching either view, so the sort arrow is not updated
     * either.
     */
    public void setArrow(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2ae021e0b5ff61c11deef36801bf7989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2ae021e0b5ff61c11deef36801bf7989");
            return;
        }
        if (this.titleView == null) {
            return;
        }
        if (z) {
            // The four-argument call sets left, top, right and bottom together, so each call also
            // clears any left, top or bottom drawable on the title.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(R.drawable.wm_sg_widget_filter_bar_tab_icon_sort_drop_up), null);
        } else {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(R.drawable.wm_sg_widget_filter_bar_tab_icon_sort_drop_down), null);
        }
        // setCompoundDrawablePadding takes pixels, so the gap comes from
        // DensityUtil.dp2px(context, 4f). It runs for both branches above.
        this.titleView.setCompoundDrawablePadding(DensityUtil.dp2px(this.context, 4.0f));
        if (this.sortArrow != null) {
            this.sortArrow.setSelected(z);
        }
    }

    /**
     * Each of these setters replaces the previously stored callback; passing null clears it.
     */
    public void setOnTabSortClickListener(FilterCallbacks.ClickCallback clickCallback) {
        this.sortClickListener = clickCallback;
    }

    public void setOnTabFilterClickListener(FilterCallbacks.SelectionCallback selectionCallback) {
        this.filterClickListener = selectionCallback;
    }

    public void setOnTabSortItemClickListener(FilterCallbacks.DismissCallback dismissCallback) {
        this.sortItemClickListener = dismissCallback;
    }

    /**
     * Public switch for the flag that each unpatched constructor sets to true.
     */
    public void setNeedScrollTop(boolean z) {
        this.needScrollTop = z;
    }
}
