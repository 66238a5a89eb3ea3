/*
 * Gives the nested pull-to-refresh base view a text header with a downward arrow and a text footer
 * with an upward arrow, each inflated when onCreateHeaderView or onCreateFooterView runs. The two-
 * and three-argument constructors register a listener that shows or hides the footer as the pull
 * state changes, and the footer starts invisible. Each measure pass can copy the footer's measured
 * height into the footer bottom margin. A flag decides whether a nested scroll may start at all.
 * The text setters write to the header and footer fields, so the matching create method must have
 * run first.
 */
package com.sankuai.waimai.store.newwidgets.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

public class SCShopNestedPullRefreshView extends SCNestedPullRefreshView {

    public static ChangeQuickRedirect redirect;
    private TextView headerView;
    private TextView footerView;
    /**
     * Read in onMeasure. When it is true, the footer's bottom margin follows the footer's measured
     * height on every measure.
     */
    private boolean needAutoSetFooterMarginBottom;

    /**
     * Static accessor that the anonymous listener in initPullListener uses to reach the footer of
     * the enclosing view.
     */
    public static TextView getFooterView(SCShopNestedPullRefreshView view) {
        return view.footerView;
    }

    public SCShopNestedPullRefreshView(Context context) {
        super(context);
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f3ddf2a49059faa21e2b28921f0b90a0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f3ddf2a49059faa21e2b28921f0b90a0");
            return;
        }
        // Margin syncing is on by default, and setNeedAutoSetFooterMarginBottom can turn it off.
        needAutoSetFooterMarginBottom = true;
    }

    public SCShopNestedPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "772f5e17af9bdc1e99379a9468a177e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "772f5e17af9bdc1e99379a9468a177e5");
            return;
        }
        needAutoSetFooterMarginBottom = true;
        // Registers the footer-visibility listener. The one-argument constructor does not make
        // this call.
        initPullListener();
    }

    public SCShopNestedPullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "697930659450be4e9fa22fcf5b422c2a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "697930659450be4e9fa22fcf5b422c2a");
            return;
        }
        needAutoSetFooterMarginBottom = true;
        initPullListener();
    }

    /**
     * Passing false makes onMeasure leave the footer margin as it is.
     */
    public void setNeedAutoSetFooterMarginBottom(boolean needAutoSetFooterMarginBottom) {
        this.needAutoSetFooterMarginBottom = needAutoSetFooterMarginBottom;
    }

    private void initPullListener() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "794521a7231aac0eca590fb8c2103a5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "794521a7231aac0eca590fb8c2103a5b");
            return;
        }
        // Listener whose only job is footer visibility; its own redirect field hides the outer
        // class's static one inside this body.
        addPullRefreshListener(new PullRefreshListener() {
            ChangeQuickRedirect redirect;

            // State 1 shows the footer; states 0, 4 and 5 hide it again
            @Override
            public final void onStateChanged(@NonNull PullRefreshController controller, int action, int with) {
                Object[] objArr = {controller, Integer.valueOf(action), Integer.valueOf(with)};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f819316786f92226931131325b19b9f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f819316786f92226931131325b19b9f3");
                } else if (action == 1) {
                    getFooterView(SCShopNestedPullRefreshView.this).setVisibility(View.VISIBLE);
                } else if (action == 5 || action == 4 || action == 0) {
                    getFooterView(SCShopNestedPullRefreshView.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void onScrollChanged(@NonNull PullRefreshController controller, int l, int t, int oldl) {
            }
        });
    }

    /**
     * Sets the arrow as the bottom compound drawable, so it sits under the text, and clears the
     * left, top and right drawables. Its size, stroke and colour come from dimension and colour
     * resources.
     */
    private void setArrowDrawable(@NonNull TextView view, @NonNull ArrowDrawableFactory.ArrowDirection direction) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{view, direction}, this, changeQuickRedirect, false, "8629c5a1b2fa7ca6dd72f9f63c57f950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, direction}, this, changeQuickRedirect, false, "8629c5a1b2fa7ca6dd72f9f63c57f950");
        }else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    ArrowDrawableFactory.createArrowDrawable(
                            getContext(),
                            R.dimen.wm_sc_common_dimen_8, R.dimen.wm_sc_common_dimen_5,
                            R.color.wm_sg_color_999794, R.dimen.wm_sc_common_dimen_1,
                            direction));
        }
    }

    @Override
    public final View onCreateHeaderView(Context context, ViewGroup parent) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect, false, "8a6f065388ccdc95674f5d7de0df5cbe", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect, false, "8a6f065388ccdc95674f5d7de0df5cbe");
        }
        // Inflated with attachToRoot false, so the returned view is not yet in the parent and the
        // caller decides where it goes.
        headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.wm_sc_goods_list_pull_refresh_header, parent, false);
        // The header arrow points down and the footer arrow points up.
        setArrowDrawable(headerView, ArrowDrawableFactory.ArrowDirection.DOWN);
        return headerView;
    }

    @Override
    public final View onCreateFooterView(Context context, ViewGroup parent) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect, false, "983447c340b939dfab9737fc057b3a23", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect, false, "983447c340b939dfab9737fc057b3a23");
        }
        footerView = (TextView) LayoutInflater.from(context).inflate(R.layout.wm_sc_goods_list_push_refresh_footer, parent, false);
        setArrowDrawable(footerView, ArrowDrawableFactory.ArrowDirection.UP);
        // Hidden until the listener sees state 1.
        footerView.setVisibility(View.INVISIBLE);
        return footerView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "071aa20fe6c0f27a072478a731a1b47c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "071aa20fe6c0f27a072478a731a1b47c");
            return;
        }
        // The super call must come first, because the footer's measured height is only valid after
        // measuring. For example, a footer that measures 48 px gets a 48 px bottom margin.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needAutoSetFooterMarginBottom) {
            // Relies on onCreateFooterView having set footerView; before that, the field is null.
            setFooterMarginBottom(footerView.getMeasuredHeight());
        }
    }

    /**
     * headerView is only assigned in onCreateHeaderView, so this must be called after that has
     * run.
     */
    public void setHeaderViewText(String string) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "21b546807d560cb6511333ff261e546c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "21b546807d560cb6511333ff261e546c");
        } else {
            headerView.setText(string);
        }
    }

    /**
     * footerView is only assigned in onCreateFooterView, so this must be called after that has
     * run.
     */
    public void setFooterViewText(String string) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "ce2e3bae43c66094653035e6e6ddf9bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "ce2e3bae43c66094653035e6e6ddf9bd");
        } else {
            footerView.setText(string);
        }
    }

    /**
     * Checked in onStartNestedScroll; when false, no nested scroll is started from this view.
     */
    private boolean headerPullRefreshEnabled = true;
    private boolean footerPullRefreshEnabled = true;
    private PullRefreshListener footerEventHandler;

    /**
     * Takes effect on the next onStartNestedScroll, not on a scroll already under way.
     */
    public void setHeaderPullRefreshEnable(boolean enabled) {
        headerPullRefreshEnabled = enabled;
    }

    public void setFooterPullRefreshEnable(boolean enabled) {
        footerPullRefreshEnabled = enabled;
    }

    /**
     * Told of the pull from the top: its states and offsets.
     */
    public void setHeaderEventHandler(PullRefreshListener handler) {
        // Registered through addPullRefreshListener, the same call initPullListener uses, instead
        // of being kept in a field.
        addPullRefreshListener(handler);
    }

    /**
     * Kept for the pull from the bottom, which this view does not offer (it pulls from the top only).
     */
    public void setFooterEventHandler(PullRefreshListener handler) {
        footerEventHandler = handler;
    }

    /**
     * Plain alias that hands the end of a refresh to the base class's stopRefresh.
     */
    public void finishRefresh() {
        stopRefresh();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // The && short-circuits. When the flag is false, this returns false without asking the
        // base class, so the base class never starts a nested scroll.
        return headerPullRefreshEnabled && super.onStartNestedScroll(child, target, axes);
    }
}
