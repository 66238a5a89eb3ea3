/*
 * Wraps a support ActionBar so callers can configure it through chained setters and show four
 * kinds of custom element: a location view, a search box, an address title and a pair of tabs.
 * Each element is inflated from its own layout the first time any setter touches it. Display
 * setters place elements in one shared horizontal LinearLayout, which becomes the action bar's
 * custom view when a display setter first needs it. The search box, address title and tabs
 * displace one another, while the location view can sit at the far left beside any of them. A
 * pre-draw listener on the shared layout re-centres the address title or the tabs on the screen
 * before each frame, and shrinks or removes them when space runs short. Each method except the tab
 * listener setter first offers the call to a static redirect hook and returns the hook's result
 * instead of running its own body when the hook accepts.
 */
package com.meituan.android.common.ui.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Every setter touches views directly, so calls must come from the thread that owns the action
 * bar's views; each setter returns the same holder so calls can be chained.
 */
public class ActionBarHolderImpl implements ActionBarHolder {

    /**
     * Shared by all instances; while it is null or PatchProxy.isSupport declines, each method runs
     * its own body. The anonymous listener classes declare their own static field of the same
     * name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for inflating the element layouts, reading dimension resources and reading the display
     * metrics that the pre-draw listener centres against.
     */
    private Context context;
    private ActionBar actionBar;
    /**
     * These four flags record whether each element is currently a child of customView. Display
     * setters compare against them to turn repeat calls into no-ops, and the pre-draw listener
     * reads the address-title and tab flags to decide what to lay out. At most one of the search
     * box, address title and tab flags is true at a time, because enabling any of them clears the
     * other two.
     */
    private boolean displayLocationEnabled;
    private boolean displaySearchBoxEnabled;
    private boolean displayDoubleTabEnabled;
    private boolean displayAddressTitleEnabled;
    /**
     * Shared container installed as the action bar's custom view; it stays null until the first
     * display setter for an element calls initCustomView.
     */
    private LinearLayout customView;
    /**
     * The element views are inflated on first use by any setter that touches them, so they can
     * exist fully configured without being attached to customView.
     */
    private LinearLayout locationView;
    private LinearLayout searchBoxView;
    private LinearLayout doubleTabView;
    private LinearLayout addressTitleView;
    /**
     * Notified from setDoubleTabSelected; it may stay null, in which case selection changes are
     * silent.
     */
    private OnDoubleTabSelectedListener onDoubleTabSelectedListener;
    /**
     * Created in the constructor but registered on customView's tree observer only in
     * initCustomView, so it starts running once a display setter has built customView.
     */
    private ViewTreeObserver.OnPreDrawListener customViewPreDrawListener;

    public ActionBarHolderImpl(Context context, ActionBar actionBar) {
        Object[] args = {context, actionBar};
        // Hooked methods copy their arguments into an array and ask PatchProxy whether the static
        // redirect claims the call; the string and long are passed through to it as given.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1488591e160e52ce4c5bf5b864fd9091", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1488591e160e52ce4c5bf5b864fd9091");
            return;
        }
        // Keeps the address title and the double tab centred on screen and shrinks or hides them when they do not fit
        this.customViewPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "b6e09804364acee3e87e7487c7ce4ab7", 4611686018427387904L)) {
                    // The redirect's result is cast to Boolean and then unboxed to the primitive
                    // return type, so a null result would throw here.
                    return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "b6e09804364acee3e87e7487c7ce4ab7");
                }
                // The address title arithmetic treats customView's left as a screen position and
                // reads the screen width on every pass. Worked example: screen 1080, customView
                // left 144 and width 792 (right 936), title 300 wide. sideWidth is (1080 - 792) /
                // 2 = 144 and halfSpare (792 - 300) / 2 = 246, so the centred x is 144 - 144 + 246
                // = 246. The title then spans screen 390 to 690, centred on 540.
                if (ActionBarHolderImpl.this.displayAddressTitleEnabled) {
                    int widthPixels = ActionBarHolderImpl.this.context.getResources().getDisplayMetrics().widthPixels;
                    int width = ActionBarHolderImpl.this.customView.getWidth();
                    int right = width + ActionBarHolderImpl.this.customView.getLeft();
                    int sideWidth = (widthPixels - width) / 2;
                    int halfSpare = (width - ActionBarHolderImpl.this.addressTitleView.getWidth()) / 2;
                    // The title is only pushed right: if the centred x falls left of where layout
                    // placed it, setX keeps its laid-out left instead, so it does not slide over a
                    // preceding location view.
                    if (((sideWidth - ActionBarHolderImpl.this.customView.getLeft()) + halfSpare) > ActionBarHolderImpl.this.addressTitleView.getLeft()) {
                        ViewCompat.setX(ActionBarHolderImpl.this.addressTitleView, (sideWidth - ActionBarHolderImpl.this.customView.getLeft()) + halfSpare);
                    } else {
                        ViewCompat.setX(ActionBarHolderImpl.this.addressTitleView, ActionBarHolderImpl.this.addressTitleView.getLeft());
                    }
                    View iconView = ActionBarHolderImpl.this.addressTitleView.findViewById(R.id.iv_address_icon);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                    // minWidth is the icon plus its horizontal margins plus 27 density units of
                    // text room. Density is truncated to an int first, so on a 2.75 density screen
                    // the extra room is 2 * 27 = 54 px rather than about 74.
                    int minWidth = ((layoutParams.leftMargin + layoutParams.rightMargin) + iconView.getWidth()) + (((int) ActionBarHolderImpl.this.context.getResources().getDisplayMetrics().density) * 27);
                    int titleWidth = ActionBarHolderImpl.this.addressTitleView.getWidth();
                    // availableWidth runs from the centred left edge (sideWidth + halfSpare) to
                    // customView's right edge. In the example it is 936 - 144 - 246 = 546, more
                    // than the 300 px title, so nothing changes. A title wider than its space is
                    // narrowed to availableWidth if that still beats minWidth, and otherwise
                    // removed.
                    int availableWidth = (right - sideWidth) - halfSpare;
                    if (titleWidth > availableWidth) {
                        if (availableWidth > minWidth) {
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ActionBarHolderImpl.this.addressTitleView.getLayoutParams();
                            // setLayoutParams requests a new layout, and a later pre-draw pass
                            // recomputes the centring with the narrower width.
                            titleParams.width = availableWidth;
                            ActionBarHolderImpl.this.addressTitleView.setLayoutParams(titleParams);
                        } else {
                            // Detaches the title from customView and clears its flag. If the
                            // second check below also calls this, that call returns early because
                            // the flag already matches.
                            ActionBarHolderImpl.this.setDisplayAddressTitleEnabled(false);
                        }
                    }
                    // Second limit: the width that fits with equal margins on both sides. It is
                    // the screen width minus twice customView's left minus twice the title's
                    // laid-out left; with the example values and the title laid out at 0 this is
                    // 1080 - 288 - 0 = 792.
                    if (ActionBarHolderImpl.this.addressTitleView.getWidth() > (widthPixels - (ActionBarHolderImpl.this.customView.getLeft() * 2)) - (ActionBarHolderImpl.this.addressTitleView.getLeft() * 2)) {
                        if ((widthPixels - (ActionBarHolderImpl.this.customView.getLeft() * 2)) - (ActionBarHolderImpl.this.addressTitleView.getLeft() * 2) > minWidth) {
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ActionBarHolderImpl.this.addressTitleView.getLayoutParams();
                            titleParams.width = (widthPixels - (ActionBarHolderImpl.this.customView.getLeft() * 2)) - (ActionBarHolderImpl.this.addressTitleView.getLeft() * 2);
                            ActionBarHolderImpl.this.addressTitleView.setLayoutParams(titleParams);
                        } else {
                            ActionBarHolderImpl.this.setDisplayAddressTitleEnabled(false);
                        }
                    }
                }
                // The tabs use the same centring arithmetic as the title, but they are never
                // narrowed; they are either placed or removed.
                if (ActionBarHolderImpl.this.displayDoubleTabEnabled) {
                    int widthPixels = ActionBarHolderImpl.this.context.getResources().getDisplayMetrics().widthPixels;
                    int width = ActionBarHolderImpl.this.customView.getWidth();
                    int right = width + ActionBarHolderImpl.this.customView.getLeft();
                    int sideWidth = (widthPixels - width) / 2;
                    int halfSpare = (width - ActionBarHolderImpl.this.doubleTabView.getWidth()) / 2;
                    if (((sideWidth - ActionBarHolderImpl.this.customView.getLeft()) + halfSpare) > ActionBarHolderImpl.this.doubleTabView.getLeft()) {
                        ViewCompat.setX(ActionBarHolderImpl.this.doubleTabView, (sideWidth - ActionBarHolderImpl.this.customView.getLeft()) + halfSpare);
                    } else {
                        ViewCompat.setX(ActionBarHolderImpl.this.doubleTabView, ActionBarHolderImpl.this.doubleTabView.getLeft());
                    }
                    // Removal happens when centring pushed the tabs right and they then overrun
                    // customView's right edge, or when they exceed the equal-margin width defined
                    // in the title check above.
                    if ((((sideWidth - ActionBarHolderImpl.this.customView.getLeft()) + halfSpare) > ActionBarHolderImpl.this.doubleTabView.getLeft() && ActionBarHolderImpl.this.doubleTabView.getWidth() > (right - sideWidth) - halfSpare) || ActionBarHolderImpl.this.doubleTabView.getWidth() > (widthPixels - (ActionBarHolderImpl.this.customView.getLeft() * 2)) - (ActionBarHolderImpl.this.doubleTabView.getLeft() * 2)) {
                        ActionBarHolderImpl.this.setDisplayDoubleTabEnabled(false);
                    }
                }
                // Returning true lets the current frame draw with any setX already applied;
                // layout-param changes and view removals take effect on a later layout pass.
                return true;
            }
        };
        this.context = context;
        this.actionBar = actionBar;
    }

    /**
     * Called lazily by the four display setters. setCustomView only installs the empty container;
     * each setter that adds a child also turns on showing the custom view.
     */
    private void initCustomView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "78e6bd140b38e10d93e8094c85464245", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "78e6bd140b38e10d93e8094c85464245");
            return;
        }
        this.customView = new LinearLayout(this.context);
        this.customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.customView.setOrientation(LinearLayout.HORIZONTAL);
        this.actionBar.setCustomView(this.customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.customView != null && this.customView.getParent() != null && (this.customView.getParent() instanceof Toolbar)) {
            // Remove the toolbar's content insets so the custom view spans the full width
            Toolbar toolbar = (Toolbar) this.customView.getParent();
            toolbar.setContentInsetsRelative(0, 0);
        }
        // Added once per holder, because every caller invokes initCustomView only while customView
        // is still null.
        this.customView.getViewTreeObserver().addOnPreDrawListener(this.customViewPreDrawListener);
    }

    @Override
    public ActionBarHolder setBackgroundDrawable(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9cb19428fde002b9fb9d3d9ae0161001", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "9cb19428fde002b9fb9d3d9ae0161001");
        }
        this.actionBar.setBackgroundDrawable(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setIcon(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "08c0f61455f6f9c19e1fda1af6422cff", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "08c0f61455f6f9c19e1fda1af6422cff");
        }
        this.actionBar.setIcon(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setHomeAsUpIndicator(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8ecad3cb5afb931847e145b7aa81dda5", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "8ecad3cb5afb931847e145b7aa81dda5");
        }
        this.actionBar.setHomeAsUpIndicator(drawable);
        return this;
    }

    private void initLocationView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd1692449e16771dfdac197931eb9ce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cd1692449e16771dfdac197931eb9ce7");
            return;
        }
        // Inflated with a null parent, so layout params are chosen by whoever adds it;
        // setDisplayLocationEnabled supplies them when attaching.
        this.locationView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.commonui_action_bar_location, null);
    }

    @Override
    public ActionBarHolder setLocationIcon(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d92aa7bb3528cfbcc4a31da14cc46a36", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "d92aa7bb3528cfbcc4a31da14cc46a36");
        }
        // Each element setter follows the same pattern: inflate on first use, then find the child
        // by id. They therefore work before or after the element is displayed, and their values
        // survive removal and re-adding.
        if (this.locationView == null) {
            initLocationView();
        }
        ((ImageView) this.locationView.findViewById(R.id.iv_location)).setImageDrawable(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setLocationText(CharSequence charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cafb9e17edbcd4f95831ec091d1d0c5", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "3cafb9e17edbcd4f95831ec091d1d0c5");
        }
        if (this.locationView == null) {
            initLocationView();
        }
        ((TextView) this.locationView.findViewById(R.id.tv_location)).setText(charSequence);
        return this;
    }

    @Override
    public ActionBarHolder setLocationTextColor(int color) {
        Object[] args = {color};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e9d63ef84f0e384cc1a36c13a97a3822", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "e9d63ef84f0e384cc1a36c13a97a3822");
        }
        if (this.locationView == null) {
            initLocationView();
        }
        ((TextView) this.locationView.findViewById(R.id.tv_location)).setTextColor(color);
        return this;
    }

    @Override
    public ActionBarHolder setTitle(CharSequence charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "629bf9eabdd7c211af9329fac478f843", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "629bf9eabdd7c211af9329fac478f843");
        }
        this.actionBar.setTitle(charSequence);
        return this;
    }

    private void initSearchBoxView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ce7b44697c52c396533a958f2dc401ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ce7b44697c52c396533a958f2dc401ed");
            return;
        }
        // Like the location view, the search box is inflated without a parent;
        // setDisplaySearchBoxEnabled gives it weighted params when it is attached.
        this.searchBoxView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.commonui_action_bar_search_box, null);
    }

    @Override
    public ActionBarHolder setSearchBoxBackgroundDrawable(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "590e4ecd5a1adb89c1e7570343dc2e10", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "590e4ecd5a1adb89c1e7570343dc2e10");
        }
        if (this.searchBoxView == null) {
            initSearchBoxView();
        }
        this.searchBoxView.setBackground(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setSearchBoxIcon(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "316f30ecea8baf52a5e499ffd0318fe7", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "316f30ecea8baf52a5e499ffd0318fe7");
        }
        if (this.searchBoxView == null) {
            initSearchBoxView();
        }
        ((ImageView) this.searchBoxView.findViewById(R.id.iv_search_icon)).setImageDrawable(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setSearchBoxHint(CharSequence charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "36529168f1463c2a8d81e85cc02effd0", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "36529168f1463c2a8d81e85cc02effd0");
        }
        if (this.searchBoxView == null) {
            initSearchBoxView();
        }
        ((TextView) this.searchBoxView.findViewById(R.id.tv_search_text)).setText(charSequence);
        return this;
    }

    @Override
    public ActionBarHolder setSearchBoxHintColor(int color) {
        Object[] args = {color};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1bd300595f2eb2dfeaccc53ed4527e4b", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "1bd300595f2eb2dfeaccc53ed4527e4b");
        }
        if (this.searchBoxView == null) {
            initSearchBoxView();
        }
        ((TextView) this.searchBoxView.findViewById(R.id.tv_search_text)).setTextColor(color);
        return this;
    }

    private void initAddressTitleView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f57aa19379c7552599d687144aff099e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f57aa19379c7552599d687144aff099e");
            return;
        }
        // The pre-draw listener later looks up the icon by the same id to compute the title's
        // minimum width, so this layout must contain it.
        this.addressTitleView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.commonui_action_bar_address_title, null);
    }

    @Override
    public ActionBarHolder setAddressIcon(Drawable drawable) {
        Object[] args = {drawable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "237bb3bbf4f404896636584518c16f98", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "237bb3bbf4f404896636584518c16f98");
        }
        if (this.addressTitleView == null) {
            initAddressTitleView();
        }
        ((ImageView) this.addressTitleView.findViewById(R.id.iv_address_icon)).setImageDrawable(drawable);
        return this;
    }

    @Override
    public ActionBarHolder setAddressTitle(CharSequence charSequence) {
        Object[] args = {charSequence};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a41414e83ba88a51a5249ef1171660ae", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "a41414e83ba88a51a5249ef1171660ae");
        }
        if (this.addressTitleView == null) {
            initAddressTitleView();
        }
        ((TextView) this.addressTitleView.findViewById(R.id.tv_address_text)).setText(charSequence);
        return this;
    }

    @Override
    public ActionBarHolder setAddressTitleColor(int color) {
        Object[] args = {color};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d3600b5c97043757a559641b65b8ddac", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "d3600b5c97043757a559641b65b8ddac");
        }
        if (this.addressTitleView == null) {
            initAddressTitleView();
        }
        ((TextView) this.addressTitleView.findViewById(R.id.tv_address_text)).setTextColor(color);
        return this;
    }

    private void initDoubleTabView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa3aea4950fb4c3abc1f8d9274fa582b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fa3aea4950fb4c3abc1f8d9274fa582b");
            return;
        }
        // doubleTabView must be assigned before setDoubleTabSelected runs below, because that
        // method would otherwise see null and call back into this initializer.
        this.doubleTabView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.commonui_action_bar_double_tab, null);
        final View firstTab = this.doubleTabView.findViewById(R.id.ll_tab1);
        final View secondTab = this.doubleTabView.findViewById(R.id.ll_tab2);
        // Starts with the first tab selected. If a listener was registered earlier, it is told
        // about index 0 here, during whichever setter first inflated the tabs.
        setDoubleTabSelected(0);
        // Clicks go through setDoubleTabSelected, so a tap on the tab that is already selected
        // still notifies the listener again.
        firstTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "102e297c016b42d5df3ef86e7dc22f8d", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "102e297c016b42d5df3ef86e7dc22f8d");
                    return;
                }
                ActionBarHolderImpl.this.setDoubleTabSelected(0);
            }
        });
        secondTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "44278d4f410fe5e3dd8a324e5e0aa4e5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "44278d4f410fe5e3dd8a324e5e0aa4e5");
                    return;
                }
                ActionBarHolderImpl.this.setDoubleTabSelected(1);
            }
        });
    }

    @Override
    public ActionBarHolder setDoubleTabColor(int normalColor, int selectedColor) {
        Object[] args = {normalColor, selectedColor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd3d735b8b7813d2b1edee654f2a2fb6", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "cd3d735b8b7813d2b1edee654f2a2fb6");
        }
        if (this.doubleTabView == null) {
            initDoubleTabView();
        }
        // The selected state is added before the empty state set because StateListDrawable uses
        // the first matching entry and an empty set matches every state; in reverse order the
        // normal colour would always show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] selectedState = {android.R.attr.state_selected};
        ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
        stateListDrawable.addState(selectedState, colorDrawable);
        int[] defaultState = new int[0];
        colorDrawable = new ColorDrawable(normalColor);
        stateListDrawable.addState(defaultState, colorDrawable);
        this.doubleTabView.findViewById(R.id.v_tab1_underline).setBackground(stateListDrawable);
        // A second, separate drawable is built for the other underline, so each underline tracks
        // its own tab's selected state instead of one Drawable instance being driven by two views.
        stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        stateListDrawable.addState(new int[0], new ColorDrawable(normalColor));
        this.doubleTabView.findViewById(R.id.v_tab2_underline).setBackground(stateListDrawable);
        return this;
    }

    @Override
    public ActionBarHolder setDoubleTabText(CharSequence firstText, CharSequence secondText) {
        Object[] args = {firstText, secondText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c0beea3f2c7fdc7fc25f8c4fec4550d2", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "c0beea3f2c7fdc7fc25f8c4fec4550d2");
        }
        if (this.doubleTabView == null) {
            initDoubleTabView();
        }
        ((TextView) this.doubleTabView.findViewById(R.id.tv_tab1_text)).setText(firstText);
        ((TextView) this.doubleTabView.findViewById(R.id.tv_tab2_text)).setText(secondText);
        return this;
    }

    @Override
    public ActionBarHolder setDoubleTabTextColor(int normalColor, int selectedColor) {
        Object[] args = {normalColor, selectedColor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "277016544c2badcec3fb7ce3c54b7fce", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "277016544c2badcec3fb7ce3c54b7fce");
        }
        if (this.doubleTabView == null) {
            initDoubleTabView();
        }
        // Colours and states line up by index: selected maps to selectedColor, and the empty set
        // catches everything else. One ColorStateList can serve both text views because each view
        // only reads colours from it for its own state.
        int[] colors = new int[]{selectedColor, normalColor};
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        ((TextView) this.doubleTabView.findViewById(R.id.tv_tab1_text)).setTextColor(colorStateList);
        ((TextView) this.doubleTabView.findViewById(R.id.tv_tab2_text)).setTextColor(colorStateList);
        return this;
    }

    @Override
    public ActionBarHolder setDoubleTabSelected(int index) {
        Object[] args = {index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6a72dac6db961215726153adc89692ad", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "6a72dac6db961215726153adc89692ad");
        }
        if (this.doubleTabView == null) {
            initDoubleTabView();
        }
        View firstTab = this.doubleTabView.findViewById(R.id.ll_tab1);
        View secondTab = this.doubleTabView.findViewById(R.id.ll_tab2);
        // Only 0 and 1 are handled. Any other index leaves both tabs' selection unchanged and
        // notifies nobody, although the tabs are still inflated by the check above.
        switch (index) {
            case 0:
                firstTab.setSelected(true);
                secondTab.setSelected(false);
                if (this.onDoubleTabSelectedListener != null) {
                    this.onDoubleTabSelectedListener.onDoubleTabSelected(0);
                    break;
                }
                break;
            case 1:
                firstTab.setSelected(false);
                secondTab.setSelected(true);
                if (this.onDoubleTabSelectedListener != null) {
                    this.onDoubleTabSelectedListener.onDoubleTabSelected(1);
                    break;
                }
                break;
        }
        return this;
    }

    @Override
    public ActionBarHolder setOnTouchListener(View.OnTouchListener onTouchListener, int type) {
        Object[] args = {onTouchListener, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d95689bf2deb9759c70a6fdb8ddd7450", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "d95689bf2deb9759c70a6fdb8ddd7450");
        }
        // type picks the target: 1 the location view, 101 the search box, 102 the address title.
        // Any other value does nothing, and the tabs cannot be targeted here. The target is
        // inflated if needed, so a listener can be attached before the element is displayed.
        switch (type) {
            case 1:
                if (this.locationView == null) {
                    initLocationView();
                }
                this.locationView.setOnTouchListener(onTouchListener);
                break;
            case 101:
                if (this.searchBoxView == null) {
                    initSearchBoxView();
                }
                this.searchBoxView.setOnTouchListener(onTouchListener);
                break;
            case 102:
                if (this.addressTitleView == null) {
                    initAddressTitleView();
                }
                this.addressTitleView.setOnTouchListener(onTouchListener);
                break;
        }
        return this;
    }

    @Override
    public ActionBarHolder setOnClickListener(View.OnClickListener onClickListener, int type) {
        Object[] args = {onClickListener, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d0928d564dfb1283b185cca0efd4644", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "2d0928d564dfb1283b185cca0efd4644");
        }
        // Same type mapping and lazy inflation as setOnTouchListener.
        switch (type) {
            case 1:
                if (this.locationView == null) {
                    initLocationView();
                }
                this.locationView.setOnClickListener(onClickListener);
                break;
            case 101:
                if (this.searchBoxView == null) {
                    initSearchBoxView();
                }
                this.searchBoxView.setOnClickListener(onClickListener);
                break;
            case 102:
                if (this.addressTitleView == null) {
                    initAddressTitleView();
                }
                this.addressTitleView.setOnClickListener(onClickListener);
                break;
        }
        return this;
    }

    @Override
    public ActionBarHolder setOnLongClickListener(View.OnLongClickListener onLongClickListener, int type) {
        Object[] args = {onLongClickListener, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0eb397ca406b25d4e397ec1556498b71", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "0eb397ca406b25d4e397ec1556498b71");
        }
        // Same type mapping and lazy inflation as setOnTouchListener.
        switch (type) {
            case 1:
                if (this.locationView == null) {
                    initLocationView();
                }
                this.locationView.setOnLongClickListener(onLongClickListener);
                break;
            case 101:
                if (this.searchBoxView == null) {
                    initSearchBoxView();
                }
                this.searchBoxView.setOnLongClickListener(onLongClickListener);
                break;
            case 102:
                if (this.addressTitleView == null) {
                    initAddressTitleView();
                }
                this.addressTitleView.setOnLongClickListener(onLongClickListener);
                break;
        }
        return this;
    }

    @Override
    public ActionBarHolder setOnDoubleTabSelectedListener(OnDoubleTabSelectedListener onDoubleTabSelectedListener) {
        // Not routed through the redirect hook. Setting the listener does not report the current
        // selection; it first hears from the next setDoubleTabSelected call.
        this.onDoubleTabSelectedListener = onDoubleTabSelectedListener;
        return this;
    }

    @Override
    public ActionBarHolder setDisplayShowHomeEnabled(boolean enabled) {
        // Booleans are boxed as byte 1 or 0 in the argument array handed to the redirect hook.
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e0b1b70ceb4071193779c25d0936258", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "9e0b1b70ceb4071193779c25d0936258");
        }
        this.actionBar.setDisplayShowHomeEnabled(enabled);
        return this;
    }

    @Override
    public ActionBarHolder setDisplayUseLogoEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "56dbf862b42dd35706398f885dbbd665", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "56dbf862b42dd35706398f885dbbd665");
        }
        this.actionBar.setDisplayUseLogoEnabled(enabled);
        return this;
    }

    @Override
    public ActionBarHolder setDisplayHomeAsUpEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bc1cf3b6ef66d1e690fa4ba102ea9e2b", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "bc1cf3b6ef66d1e690fa4ba102ea9e2b");
        }
        this.actionBar.setDisplayHomeAsUpEnabled(enabled);
        return this;
    }

    @Override
    public ActionBarHolder setDisplayLocationEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c5a0e210cf2f85bbdb7c7fba618e09d8", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "c5a0e210cf2f85bbdb7c7fba618e09d8");
        } else if (this.displayLocationEnabled == enabled) {
            return this;
        } else {
            if (this.customView == null) {
                initCustomView();
            }
            if (this.locationView == null) {
                initLocationView();
            }
            if (enabled) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Index 0 keeps the location view leftmost even when a centre element was added
                // first.
                this.customView.addView(this.locationView, 0, layoutParams);
                this.actionBar.setDisplayShowCustomEnabled(true);
            } else {
                // Disabling only detaches the view; the custom view stays shown, and the inflated
                // view keeps its text and listeners for the next enable.
                this.customView.removeView(this.locationView);
            }
            this.displayLocationEnabled = enabled;
            return this;
        }
    }

    @Override
    public ActionBarHolder setDisplayShowTitleEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c7f57ba61550c01f74b76c35dc4ab633", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "c7f57ba61550c01f74b76c35dc4ab633");
        }
        // Only enabling turns the custom view off. The custom-element display setters turn it on
        // again, and disabling the title leaves it untouched.
        if (enabled) {
            this.actionBar.setDisplayShowCustomEnabled(false);
        }
        this.actionBar.setDisplayShowTitleEnabled(enabled);
        return this;
    }

    @Override
    public ActionBarHolder setDisplaySearchBoxEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "36391313ad5171671cc22068682288e0", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "36391313ad5171671cc22068682288e0");
        } else if (this.displaySearchBoxEnabled == enabled) {
            return this;
        } else {
            if (this.customView == null) {
                initCustomView();
            }
            if (this.searchBoxView == null) {
                initSearchBoxView();
            }
            if (enabled) {
                // The address title and tabs are detached directly and their flags cleared,
                // keeping at most one centre element in customView.
                if (this.displayAddressTitleEnabled) {
                    this.customView.removeView(this.addressTitleView);
                    this.displayAddressTitleEnabled = false;
                }
                if (this.displayDoubleTabEnabled) {
                    this.customView.removeView(this.doubleTabView);
                    this.displayDoubleTabEnabled = false;
                }
                // Width 0 with weight 1 makes the search box fill whatever width the location view
                // leaves. Its height comes from a dimension resource rather than the bar height,
                // and vertical centring places it mid-bar.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, this.context.getResources().getDimensionPixelOffset(R.dimen.commonui_action_bar_ll_search_box_h), 1.0f);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                this.customView.addView(this.searchBoxView, layoutParams);
                this.actionBar.setDisplayShowCustomEnabled(true);
            } else {
                this.customView.removeView(this.searchBoxView);
            }
            this.displaySearchBoxEnabled = enabled;
            return this;
        }
    }

    @Override
    public ActionBarHolder setDisplayAddressTitleEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "36b2319b33a686568d6f11efd5f0e96a", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "36b2319b33a686568d6f11efd5f0e96a");
        } else if (this.displayAddressTitleEnabled == enabled) {
            return this;
        } else {
            if (this.customView == null) {
                initCustomView();
            }
            if (this.addressTitleView == null) {
                initAddressTitleView();
            }
            if (enabled) {
                // Mirrors the search box setter: the other two centre elements are detached and
                // their flags cleared before the title is added.
                if (this.displaySearchBoxEnabled) {
                    this.customView.removeView(this.searchBoxView);
                    this.displaySearchBoxEnabled = false;
                }
                if (this.displayDoubleTabEnabled) {
                    this.customView.removeView(this.doubleTabView);
                    this.displayDoubleTabEnabled = false;
                }
                // Wrap-content in both directions gives the pre-draw listener the title's natural
                // width to centre and, when needed, clamp or remove.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                this.customView.addView(this.addressTitleView, layoutParams);
                this.actionBar.setDisplayShowCustomEnabled(true);
            } else {
                // Removing the title here is also how the pre-draw listener hides it when it does
                // not fit, and the flag update below keeps later checks in step.
                this.customView.removeView(this.addressTitleView);
            }
            this.displayAddressTitleEnabled = enabled;
            return this;
        }
    }

    @Override
    public ActionBarHolder setDisplayDoubleTabEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "339584d1db1c356ec392f2456013506d", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "339584d1db1c356ec392f2456013506d");
        } else if (this.displayDoubleTabEnabled == enabled) {
            return this;
        } else {
            if (this.customView == null) {
                initCustomView();
            }
            if (this.doubleTabView == null) {
                initDoubleTabView();
            }
            if (enabled) {
                // Enabling the tabs detaches the search box and the address title in the same way
                // as the other centre setters.
                if (this.displaySearchBoxEnabled) {
                    this.customView.removeView(this.searchBoxView);
                    this.displaySearchBoxEnabled = false;
                }
                if (this.displayAddressTitleEnabled) {
                    this.customView.removeView(this.addressTitleView);
                    this.displayAddressTitleEnabled = false;
                }
                // Wrap width with full bar height; the pre-draw listener centres this width or
                // removes the tabs, since they are never narrowed.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                this.customView.addView(this.doubleTabView, layoutParams);
                this.actionBar.setDisplayShowCustomEnabled(true);
            } else {
                this.customView.removeView(this.doubleTabView);
            }
            this.displayDoubleTabEnabled = enabled;
            return this;
        }
    }

    @Override
    public ActionBarHolder setHideOnContentScrollEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2f41aacab33bc6c26fa798206da2e1ce", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "2f41aacab33bc6c26fa798206da2e1ce");
        }
        // Forwarded unchanged; the action bar itself decides whether hiding on content scroll is
        // supported in its current mode.
        this.actionBar.setHideOnContentScrollEnabled(enabled);
        return this;
    }

    @Override
    public ActionBarHolder setHomeButtonEnabled(boolean enabled) {
        Object[] args = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3e89b2d2aef729d974a4656e1a1f96d5", 4611686018427387904L)) {
            return (ActionBarHolder) PatchProxy.accessDispatch(args, this, redirect, false, "3e89b2d2aef729d974a4656e1a1f96d5");
        }
        return this;
    }
}
