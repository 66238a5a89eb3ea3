/*
 * Builds and animates a vertical-channel list page's action bar: a title with a location line, a
 * back arrow, a search box that shrinks as the list scrolls, and an optional member entrance.
 * onViewCreated measures fixed sizes, picks the search hint from ConfigCenter2, inflates the
 * location stub and then finds and wires views, so the other methods rely on it having run first.
 * bindLocationViews turns a scroll offset into a collapse fraction. That fraction drives the
 * search box's width, height and shift and the title's alpha, and bindLocationViews also reads the
 * member entrance visibility that setMemberInfo sets. setThemeColor recolors the title, arrows,
 * location texts and member icon, then calls the onColorUpdated hook.
 */
package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.ActionBarCallback;
import com.sankuai.waimai.store.repository.model.MemberInfoEntity;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.DrawableTintUtil;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;

@Cube
public class PoiVerticalityChannelActionBarBlock extends PoiVerticalityBaseActionBarBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled = true;
    protected TextView titleText;
    private TextView titleName;
    protected ImageView backIcon;
    public TextView locationAddress;
    public ImageView locationAddressIcon;
    protected View locationLine;
    protected View addressLayout;
    protected View animateSearchOuter;
    protected View animateSearch;
    protected View actionBarContent;
    protected TextView actionBarText;
    private String title;
    protected View actionBarView;
    private TextView headerSearchView;
    /**
     * Pixel sizes, all zero until onViewCreated fills them in; bindLocationViews builds its
     * geometry from them, so it needs that method to have run first.
     */
    private int screenWidth = 0;
    private int horizontalPadding = 0;
    private int collapsedHeight = 0;
    private int searchMaxWidth = 0;
    /**
     * Despite the names, these two are used as the search box's height at the start and at the end
     * of the collapse, 35dp and 30dp.
     */
    private int searchStartY = 0;
    private int searchEndY = 0;
    protected int statusBarHeight = 0;
    /**
     * Chosen in onViewCreated before the header search view is given it as text.
     */
    private String searchHint;
    protected View searchEmptyView;
    protected View searchMainLayout;
    /**
     * Opened by the member entrance's click listener; only setMemberInfo assigns it, and only with
     * a non-empty value.
     */
    private String memberScheme;
    protected ViewGroup rightTopContainer;
    protected TextView memberEntrance;
    /**
     * Stays null when the layout has no right-top container, and setMemberInfo then keeps the
     * entrance hidden.
     */
    @Nullable
    private ExposeEntity memberExposeEntity;
    protected Drawable backgroundDrawable;

    /**
     * onViewCreated inflates the stub with this id, so overriding it changes which layout all
     * later view lookups search.
     */
    public int getLocationStubId() {
        return R.id.vs_channel_location;
    }

    /**
     * Only the title is read here; the views that show it don't exist until initViews runs from
     * onViewCreated.
     */
    public PoiVerticalityChannelActionBarBlock(@NonNull PoiListParam poiListParam, ActionBarCallback callback) {
        super(poiListParam, callback);
        if (PatchProxy.isSupport(new Object[]{poiListParam, callback}, this, changeQuickRedirect, false, "38dd051d3c1d15bbf9221faeda23c879", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{poiListParam, callback}, this, changeQuickRedirect, false, "38dd051d3c1d15bbf9221faeda23c879");
            return;
        }
        title = poiListParam.getTitle();
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27cd4c71e09743869578092faa747f0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27cd4c71e09743869578092faa747f0c");
            return;
        }
        super.refresh();
    }

    /**
     * The bar's inflated layout, after initViews: a bar of another layout sets up its own views.
     */
    public void initActionBar(@NonNull View actionBar) {
    }

    /**
     * Must run after actionBarView is inflated, since every lookup goes through it.
     * updateLocationIconColor is called after locationAddressIcon is found because it does nothing
     * while that field is null. Both title views get the same text taken in the constructor.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2544732b6048b3db3821093201ab416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2544732b6048b3db3821093201ab416");
            return;
        }
        actionBarContent = actionBarView.findViewById(R.id.layout_actionbar_content);
        titleText = actionBarView.findViewById(R.id.txt_title);
        titleName = actionBarView.findViewById(R.id.title_name);
        locationLine = actionBarView.findViewById(R.id.location_line);
        locationAddress = actionBarView.findViewById(R.id.location_address);
        locationAddressIcon = actionBarView.findViewById(R.id.location_address_icon);
        updateLocationIconColor(getHostContext().getResources().getColor(R.color.wm_st_common_text_title));
        addressLayout = actionBarView.findViewById(R.id.address_layout);
        actionBarText = actionBarView.findViewById(R.id.actionbar_txt);
        titleText.setText(title);
        titleName.setText(title);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c02cc3d03b38a2db69758bab72434c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c02cc3d03b38a2db69758bab72434c89");
            return;
        }
        // The parent's setup runs first, before any of this bar's measuring or inflating.
        super.onViewCreated(view);

        // Each step below checks PatchProxy on its own, so one step can be dispatched while the
        // others still run here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a38413f491388c44c38be0abaead0c7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a38413f491388c44c38be0abaead0c7f");
        } else {
            statusBarHeight = ViewVisibilityUtil.getStatusBarHeight();
            screenWidth = DensityUtil.getScreenWidth(getContext());
            horizontalPadding = DensityUtil.dp2px(getContext(), 16f);
            // Full height of the opaque band over the list: 48dp of bar plus the status bar.
            collapsedHeight = DensityUtil.dp2px(getContext(), 48f) + statusBarHeight;
            // With a 1080px screen and 48px padding (16dp at density 3), the expanded search box
            // is 1080 - 96 = 984px wide.
            searchMaxWidth = screenWidth - horizontalPadding * 2;
            searchStartY = DensityUtil.dp2px(getContext(), 35f);
            searchEndY = DensityUtil.dp2px(getContext(), 30f);
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34c9ff046e1f9ed60b79133d1a46bab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34c9ff046e1f9ed60b79133d1a46bab6");
        } else if (param.isQuickBuy) {
            searchHint = ConfigCenter2.getInstance().getString("text_collects/quickbuy_search_text", getContext().getResources().getString(R.string.wm_sc_quick_buy_search_hint));
        } else {
            searchHint = ConfigCenter2.getInstance().getString("text_collects/channel_search_text", getContext().getResources().getString(R.string.wm_sc_common_search_shop_or_good_hint));
        }

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b8bfcd35d1e1103ac07ca8ac3ac1cbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b8bfcd35d1e1103ac07ca8ac3ac1cbe");
        } else {
            ViewStub viewStub = findView(getLocationStubId());
            // inflate returns the layout that initViews and the later lookups search. Only
            // quick-buy pages add the status bar to its 48dp height, so the bar reaches under the
            // status bar there.
            actionBarView = viewStub.inflate();
            //设置高度
            actionBarView.getLayoutParams().height = (getHostContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_48)) + (param.isQuickBuy ? statusBarHeight : 0);
            actionBarView.requestLayout();
        }

        // initViews needs actionBarView from the step above; initActionBar then lets a subclass
        // finish its own views.
        initViews();
        initActionBar(actionBarView);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2a8966d0f15c8dbabe56bfe5e1d6e8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2a8966d0f15c8dbabe56bfe5e1d6e8b");
        } else {
            searchEmptyView = findView(R.id.search_empty_view);
            int opacityViewTopMargin = statusBarHeight;
            // Same height rule as the bar itself, so the placeholder matches the bar before any
            // scroll.
            int height = (getHostContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_48)) + (param.isQuickBuy ? opacityViewTopMargin : 0);
            searchEmptyView.getLayoutParams().height = height;

            // The content is pushed below the status bar in both modes; the null check covers
            // layouts without this view.
            if (actionBarContent != null) {
                ((ViewGroup.MarginLayoutParams) actionBarContent.getLayoutParams()).topMargin = opacityViewTopMargin;
            }
            animateSearchOuter = findView(R.id.animate_action_search_outer);
            // Hidden at rest; bindLocationViews shows it once the list has scrolled.
            animateSearchOuter.setVisibility(View.INVISIBLE);
            animateSearch = findView(R.id.animte_action_search);
            headerSearchView = findView(R.id.tv_header_search_view);
            searchMainLayout = findView(R.id.layout_search_main);

            ViewVisibilityUtil.setText(headerSearchView, searchHint);
            animateSearch.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view2) {
                    if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "8da70bb0658c8173b8acd6bfb9cf8841", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "8da70bb0658c8173b8acd6bfb9cf8841");
                    } else if (callback != null) {
                        callback.onSearchClick();
                    }
                }
            });
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02c0193c8f29e0352e4fa02a03d26ea3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02c0193c8f29e0352e4fa02a03d26ea3");
        } else {
            // 会员权益简化入口 - b_bl3cl4ua
            rightTopContainer = actionBarView.findViewById(R.id.ll_right_top_container);
            memberEntrance = actionBarView.findViewById(R.id.tv_member_entrance);

            // 设置曝光埋点
            if (rightTopContainer != null) {
                // The entrance is registered for exposure only when its container exists, which is
                // also the only case where memberExposeEntity becomes non-null.
                memberExposeEntity = new ExposeEntity("b_bl3cl4ua", memberEntrance);
                ExposeManager.getInstance().register(getContext(), memberExposeEntity);
                memberEntrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        // Reads memberScheme at click time, so it opens whatever setMemberInfo
                        // stored last.
                        Router.open(getContext(), memberScheme);
                    }
                });
            }
        }
        // If this last step is dispatched the method returns here, and the back icon gets no arrow
        // or listener from this code.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b23c72924be94ff535619d4d1fd77474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b23c72924be94ff535619d4d1fd77474");
            return;
        }
        backIcon = actionBarView.findViewById(R.id.iv_back);
        int cornerWidth = R.dimen.wm_sc_common_dimen_11;
        int cornerHeight = R.dimen.wm_sc_common_dimen_22;
        int color = R.color.wm_sg_color_666666;
        // Left arrow in the wm_sg_color_666666 color, built from dimension resource ids;
        // setThemeColor later rebuilds it with the same sizes in the theme color.
        backIcon.setImageDrawable(ArrowDrawableFactory.fromResources(backIcon.getContext(), cornerWidth, cornerHeight, color, R.dimen.wm_sc_common_dimen_1_half, ArrowDrawableFactory.ArrowDirection.LEFT));
        backIcon.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "a20507a810fbe065f5490089009072d2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "a20507a810fbe065f5490089009072d2");
                } else if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
    }

    /**
     * offset is used by absolute value, so the scroll's sign doesn't matter. l_view is hidden
     * while collapsed and shown at rest; r_view is not used.
     */
    @Override
    public final void bindLocationViews(int offset, View l_view, View r_view) {
        if (PatchProxy.isSupport(new Object[]{offset, l_view, r_view}, this, changeQuickRedirect, false, "a6d68cfced54a653ce67cc9c8ff016cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset, l_view, r_view}, this, changeQuickRedirect, false, "a6d68cfced54a653ce67cc9c8ff016cf");
            return;
        }
        int absOffset = Math.abs(offset);
        // The bar's height without the status-bar part, the 48dp band the scroll must cover to
        // collapse fully. Zero or less means the bar isn't laid out yet, and returning avoids
        // dividing by it.
        int actionBarHeight = actionBarView.getHeight() - (param.isQuickBuy ? statusBarHeight : 0);
        if (actionBarHeight <= 0) return;
        if (absOffset > 0) {
            animateSearchOuter.setVisibility(View.VISIBLE);
            ViewVisibilityUtil.hide(l_view);
            // percent runs from 0 to 1 and stays at 1 past a full band's scroll; a 144px band and
            // an offset of -72 give 0.5.
            float percent = Math.min(absOffset * 1.0f / actionBarHeight, 1.0f);
            // The placeholder shrinks from collapsedHeight by the scrolled part of the band; with
            // a 72px status bar, 216 - 72 = 144px at 0.5. Only its params change here, for the
            // next layout pass.
            searchEmptyView.getLayoutParams().height = collapsedHeight - (int) (actionBarHeight * percent);
            setTitleAlpha(1.0f - percent);

            // 搜索框收起后的宽度，右上角入口可见时为其留出位置
            int maxRight;
            if (PatchProxy.isSupport(new Object[]{horizontalPadding}, this, changeQuickRedirect, false, "09be21f298ffd677ad0a382f02e74ff6", 4611686018427387904L)) {
                maxRight = (Integer) PatchProxy.accessDispatch(new Object[]{horizontalPadding}, this, changeQuickRedirect, false, "09be21f298ffd677ad0a382f02e74ff6");
            } else if (memberEntrance != null && memberEntrance.getVisibility() == View.VISIBLE) {
                maxRight = screenWidth - horizontalPadding * 3 - backIcon.getWidth() - (rightTopContainer.getWidth() + horizontalPadding);
            } else {
                // With the entrance hidden, 48px padding and a 66px back icon, the collapsed width
                // is 1080 - 144 - 66 = 870px.
                maxRight = screenWidth - horizontalPadding * 3 - backIcon.getWidth();
            }
            // Each value moves linearly from its expanded to its collapsed end by percent. At 0.5
            // the width is 984 - 57 = 927 and the height 105 - 7 = 98, since the cast drops the
            // .5. The shift is (96 + 66 - 48) * 0.5 = 57px, so the box slides right past the back
            // icon.
            int width = searchMaxWidth - (int) ((searchMaxWidth - maxRight) * percent);
            int height = searchStartY - (int) ((searchStartY - searchEndY) * percent);
            int translationX = (int) ((horizontalPadding * 2 + backIcon.getWidth() - horizontalPadding) * percent);
            updateSearchLayout(width, height, translationX);
            // updateSearchLayout only edits layout params, so this call is what makes the new size
            // apply.
            animateSearch.requestLayout();
        } else {
            // At zero offset the title is fully opaque and the animated box hidden, though its
            // last size and shift are kept.
            setTitleAlpha(1.0f);
            animateSearchOuter.setVisibility(View.INVISIBLE);
            ViewVisibilityUtil.show(l_view);
        }
    }

    /**
     * Writes the size into the existing layout params without requesting layout; callers must
     * request it, as bindLocationViews does.
     */
    public void updateSearchLayout(int width, int height, int translationX) {
        if (PatchProxy.isSupport(new Object[]{width, height, translationX}, this, changeQuickRedirect, false, "8cbb7a7adbe8061754225d5e0fb929f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width, height, translationX}, this, changeQuickRedirect, false, "8cbb7a7adbe8061754225d5e0fb929f9");
            return;
        }
        ViewGroup.LayoutParams params = animateSearch.getLayoutParams();
        params.width = width;
        params.height = height;
        animateSearch.setTranslationX(translationX);
    }

    /**
     * Fades only titleText; titleName keeps its alpha.
     */
    public void setTitleAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "31185de9affdef4649fcee51942dfe5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "31185de9affdef4649fcee51942dfe5f");
            return;
        }
        titleText.setAlpha(alpha);
    }

    /**
     * Rebuilds the location icon as a right-pointing arrow in the given color; does nothing until
     * initViews has found the icon.
     */
    private void updateLocationIconColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "c1a47b0ed961d63ef452aa65243aea4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "c1a47b0ed961d63ef452aa65243aea4f");
            return;
        }
        if (locationAddressIcon != null) {
            ArrowDrawableFactory arrowDrawableFactory = ArrowDrawableFactory.create(getHostContext().getResources().
                    getDimensionPixelSize(R.dimen.wm_sc_common_dimen_3_half),
                    getHostContext().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_6), color,
                    getHostContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_1), ArrowDrawableFactory.ArrowDirection.RIGHT);
            locationAddressIcon.setImageDrawable(arrowDrawableFactory);
        }
    }

    /**
     * The entrance is shown only when the member flag is set, the scheme is non-empty, and both
     * the view and its exposure entity exist. Otherwise it is set to gone, so bindLocationViews
     * stops reserving room for it.
     */
    @Override
    public final void setMemberInfo(@Nullable MemberInfoEntity memberInfo) {
        if (PatchProxy.isSupport(new Object[]{memberInfo}, this, changeQuickRedirect, false, "a71fd1b2c4f0f4a113f3687c4b26d04a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{memberInfo}, this, changeQuickRedirect, false, "a71fd1b2c4f0f4a113f3687c4b26d04a");
            return;
        }
        if (memberInfo != null && memberInfo.myMemberStatus && !StringUtils2.isEmpty(memberInfo.myMemberScheme) &&
                memberEntrance != null && memberExposeEntity != null) {
            ViewVisibilityUtil.show(memberEntrance);
            memberScheme = memberInfo.myMemberScheme;
            // Gives the exposure entity an empty parameter map each time the entrance is shown.
            memberExposeEntity.updateParams(new HashMap<>());
        } else {
            ViewVisibilityUtil.gone(memberEntrance);
        }
    }

    /**
     * Returns the pixel size of the 48dp dimension resource.
     */
    @Override
    public final int getStyleType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6afb1f17f3f66189a58061ba5ba7f400", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6afb1f17f3f66189a58061ba5ba7f400")).intValue();
        }
        return getHostContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_48);
    }

    @Override
    public void applyStyle(String logoUrl, String lineColor, String backgroundColor) {
    }

    /**
     * Each field is null-checked, so views not yet found by initViews are skipped rather than
     * failing.
     */
    @Override
    public void setThemeColor(int themeColor) {
        if (PatchProxy.isSupport(new Object[]{themeColor}, this, changeQuickRedirect, false, "4bb9a566a7a1ade676874e965452ee64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{themeColor}, this, changeQuickRedirect, false, "4bb9a566a7a1ade676874e965452ee64");
            return;
        }
        if (titleText != null) {
            titleText.setTextColor(themeColor);
        }
        if (memberEntrance != null) {
            // A fresh drawable is loaded and tinted on each call and set as the entrance's top
            // compound drawable.
            Drawable drawableTemp = ContextCompat.getDrawable(getContext(), R.drawable.wm_sg_member_entrance);
            if (drawableTemp != null) {
                Drawable drawable =  DrawableTintUtil.tint(drawableTemp, themeColor);
                memberEntrance.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            memberEntrance.setTextColor(themeColor);
        }
        // tv_drug_enter is looked up on every call instead of being kept in a field, and is only
        // recolored when the layout has it.
        TextView textView = findView(R.id.tv_drug_enter);
        if (textView != null) {
            textView.setTextColor(themeColor);
        }
        if (backIcon != null) {
            // Same arrow sizes as in onViewCreated, read as pixel values, with the theme color in
            // place of the default color.
            ArrowDrawableFactory arrowDrawableFactory = ArrowDrawableFactory.create(getHostContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_11), getHostContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_22),
                    themeColor, getHostContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_1_half), ArrowDrawableFactory.ArrowDirection.LEFT);
            backIcon.setImageDrawable(arrowDrawableFactory);
        }
        updateLocationTheme(themeColor);
        // Called last, after all views carry the new color.
        onColorUpdated();
    }

    /**
     * Empty hook for subclasses, run at the end of setThemeColor.
     */
    public void onColorUpdated() {

    }

    /**
     * Recolors the title name, location line, address text and arrow icon; each is skipped while
     * null.
     */
    private void updateLocationTheme(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "550f6ccfc17442b42387b33bdbfb128c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "550f6ccfc17442b42387b33bdbfb128c");
            return;
        }
        if (titleName != null) {
            titleName.setTextColor(color);
        }
        if (locationLine != null) {
            locationLine.setBackgroundColor(color);
        }
        if (locationAddress != null) {
            locationAddress.setTextColor(color);
        }
        updateLocationIconColor(color);
    }
}
