/*
 * Builds the channel-home action bar: a header offset by the status bar whose title area shows the
 * channel title text, a configured logo image, or, in compact layout, a tappable subtitle with a
 * right arrow. initViews binds the views and must run before initActionBar, which loads the
 * default colors, decides between logo and text, and sets visibility. applyStyle and setThemeColor
 * store a themed background color and text color. setTitleAlpha later blends these toward the
 * defaults as progress falls, while fading in a background view and recoloring the back arrow.
 * Taps on the subtitle area go to the callback's onMoreClick.
 */
package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.ActionBarCallback;
import com.sankuai.waimai.store.util.DeferredResolver;
import com.sankuai.waimai.store.util.DrawableTintUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

@Cube
public class PoiVerticalityChannelHomeActionBarBlock extends PoiVerticalityChannelLocationBlock {
    /**
     * This class's own redirect slot for its guarded methods; the parent classes check their own
     * slots.
     */
    public static ChangeQuickRedirect patchRedirect55;

    /**
     * Compact-layout subtitle container. initActionBar searches it for the subtitle text, and a
     * tap on it calls onMoreClick.
     */
    private ViewGroup addressLayout2;
    public ImageView locationIcon;
    private TextView mainSugooText;
    private TextView kongLocationText;
    private ImageView sugooTextIcon;
    private View locationLine2;
    private View actionHomeContent;
    private View backgroundView;
    /**
     * Rounded background applied to animateSearch. Its color is rewritten by applyStyle and on
     * every setTitleAlpha call.
     */
    private GradientDrawable backgroundDrawable2;
    private ArgbEvaluator colorEvaluator;
    /**
     * Start color of the background blend in setTitleAlpha. applyStyle sets it, or resets it to
     * defaultBackgroundColor when the given color cannot be parsed.
     */
    private int currentBackgroundColor;
    private int defaultBackgroundColor;
    /**
     * Theme text color from setThemeColor. setTitleAlpha blends the back arrow from this color
     * toward targetTextColor.
     */
    private int currentTextColor;
    private int targetTextColor;
    private boolean isCompactLayout;
    private PoiListParam poiParam;
    /**
     * True when a logo image replaces the title text. In the non-compact layout it decides which
     * title view is shown.
     */
    private boolean titleLogoShown = false;
    /**
     * Back arrow created on the first updateLocationIconColor call and only recolored afterwards,
     * so one drawable is reused.
     */
    private ArrowDrawableFactory arrowDrawable = null;

    public PoiVerticalityChannelHomeActionBarBlock(@NonNull PoiListParam poiParam, ActionBarCallback callback, boolean isCompactLayout) {
        // The compact flag is also passed up as the parent's showChangeLocation argument.
        super(poiParam, callback, isCompactLayout);
        if (PatchProxy.isSupport(new Object[]{poiParam, callback, isCompactLayout ? (byte) 1 : (byte) 0}, this, patchRedirect55, false, "34a1fbefc0b873847db83f3f771d84d1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{poiParam, callback, isCompactLayout ? (byte) 1 : (byte) 0}, this, patchRedirect55, false, "34a1fbefc0b873847db83f3f771d84d1");
        } else {
            // Created here rather than during view setup because initActionBar and setTitleAlpha
            // use them without null checks.
            backgroundDrawable2 = new GradientDrawable();
            colorEvaluator = new ArgbEvaluator();
            this.poiParam = poiParam;
            this.isCompactLayout = isCompactLayout;
        }
    }

    @Override
    public final void setTitleText(String title) {
        // Writes only to the compact subtitle. Until initActionBar binds kongLocationText, the
        // text is dropped.
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect55, false, "8924389521180254133c78d14a07ab0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect55, false, "8924389521180254133c78d14a07ab0c");
        } else if (kongLocationText != null) {
            kongLocationText.setText(title);
        }
    }

    @Override
    public void initActionBar(@NonNull View actionBar) {
        if (PatchProxy.isSupport(new Object[]{actionBar}, this, patchRedirect55, false, "6c42c521f68055cc112d7fdeca395106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionBar}, this, patchRedirect55, false, "6c42c521f68055cc112d7fdeca395106");
            return;
        }
        // Parent setup runs first. addressLayout2 is then searched for the subtitle, so initViews
        // must already have bound it.
        super.initActionBar(actionBar);
        defaultBackgroundColor = getContext().getResources().getColor(R.color.wm_sc_color_F2F1F0);
        currentBackgroundColor = defaultBackgroundColor;
        targetTextColor = getContext().getResources().getColor(R.color.wm_sg_color_33312d);
        currentTextColor = targetTextColor;
        // Corner radius comes from dimen_6; the color is filled in later by applyStyle or
        // setTitleAlpha.
        backgroundDrawable2.setCornerRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_6));
        kongLocationText = (TextView) addressLayout2.findViewById(R.id.txt_kong_location);
        // 副标题右侧箭头
        TextView locationText = kongLocationText;
        if (PatchProxy.isSupport(new Object[]{locationText}, this, patchRedirect55, false, "11bdcc08cb96abd4449133a5ca9d6c86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationText}, this, patchRedirect55, false, "11bdcc08cb96abd4449133a5ca9d6c86");
        } else if (locationText != null) {
            // Right-pointing arrow beside the subtitle, in the default text color. setThemeColor
            // rebuilds it in the theme color.
            locationText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ArrowDrawableFactory.fromResources(getContext(),
                            R.dimen.wm_sc_common_dimen_5,
                            R.dimen.wm_sc_common_dimen_8,
                            R.color.wm_sg_color_33312d,
                            R.dimen.wm_sc_common_dimen_1,
                            ArrowDrawableFactory.Direction.RIGHT), null);
        }
        // Must run before the visibility switch below, because that switch reads titleLogoShown.
        updateTitleLogo();
        // 根据布局样式切换标题区域的显示
        byte compactFlag = isCompactLayout ? (byte) 1 : (byte) 0;
        if (PatchProxy.isSupport(new Object[]{compactFlag}, this, patchRedirect55, false, "54fc36bd8196f6400ba619f06cfbccf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{compactFlag}, this, patchRedirect55, false, "54fc36bd8196f6400ba619f06cfbccf5");
            return;
        }
        // Compact layout shows only the subtitle area. Otherwise the subtitle is hidden and
        // exactly one of the logo image and the title text is shown.
        if (isCompactLayout) {
            ViewVisibilityUtil.show(addressLayout2);
            ViewVisibilityUtil.hide(mainSugooText, sugooTextIcon);
        } else {
            ViewVisibilityUtil.hide(addressLayout2);
            if (titleLogoShown) {
                ViewVisibilityUtil.show(sugooTextIcon);
                ViewVisibilityUtil.hide(mainSugooText);
            } else {
                ViewVisibilityUtil.show(mainSugooText);
                ViewVisibilityUtil.hide(sugooTextIcon);
            }
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect55, false, "4a2c3aadaefc848dad16e1a08052fe19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect55, false, "4a2c3aadaefc848dad16e1a08052fe19");
            return;
        }
        //view初始化
        addressLayout2 = (ViewGroup) rootView.findViewById(R.id.address_layout);
        locationIcon = (ImageView) rootView.findViewById(R.id.iv_main_location_icon);
        mainSugooText = (TextView) rootView.findViewById(R.id.tv_main_sugoo_text);
        locationLine2 = rootView.findViewById(R.id.location_line);
        sugooTextIcon = (ImageView) rootView.findViewById(R.id.iv_main_sugoo_text);

        actionHomeContent = rootView.findViewById(R.id.rl_action_home_content);
        // The header content is pushed down by the status bar height so it starts below the status
        // bar.
        int statusBarHeight = ViewVisibilityUtil.getStatusBarHeight();
        ((ViewGroup.MarginLayoutParams) actionHomeContent.getLayoutParams()).topMargin = statusBarHeight;

        backgroundView = rootView.findViewById(R.id.view_bg);
        // Starts fully transparent; setTitleAlpha raises it as progress drops.
        backgroundView.setAlpha(0.0f);
        addressLayout2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "64a538de1ac8e0b181be81690a0786f2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "64a538de1ac8e0b181be81690a0786f2");
                } else if (PoiVerticalityChannelHomeActionBarBlock.this.callback != null) {
                    PoiVerticalityChannelHomeActionBarBlock.this.callback.onMoreClick();
                }
            }
        });

    }

    /**
     * 定位图标资源
     */
    public int getLocationIconRes() {
        // Default icon used by updateTitleLogo and setThemeColor; a subclass can override it to
        // swap the icon.
        return R.drawable.wm_sc_sugoo_ic_location;
    }

    @Override
    public void setTitleAlpha(float progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, patchRedirect55, false, "63cb7d23d176653df0c7335aec931e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, patchRedirect55, false, "63cb7d23d176653df0c7335aec931e93");
            return;
        }
        // The title views follow progress directly, and the background view takes the complement.
        // Progress 1 shows the title and hides the background; progress 0 does the reverse.
        addressLayout2.setAlpha(progress);
        sugooTextIcon.setAlpha(progress);
        mainSugooText.setAlpha(progress);

        float restPercent = 1.0f - progress;
        // 透明度逐渐提升
        backgroundView.setAlpha(restPercent);

        // 背景色与主题色随滚动渐变
        if (PatchProxy.isSupport(new Object[]{progress}, this, patchRedirect55, false, "a4bd8466411810b6fbe0332e22a55a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, patchRedirect55, false, "a4bd8466411810b6fbe0332e22a55a2c");
            return;
        }
        // ArgbEvaluator returns the start color at fraction 0 and the end color at 1. So progress
        // 1 (rest 0) gives the themed colors and progress 0 gives the defaults, and at 0.5 each
        // ARGB channel sits halfway between the two.
        int backgroundColor = (Integer) colorEvaluator.evaluate(restPercent, currentBackgroundColor, defaultBackgroundColor);
        backgroundDrawable2.setColor(backgroundColor);
        animateSearch.setBackground(backgroundDrawable2);
        // The blended text color is applied only to the back arrow.
        updateLocationIconColor(((Integer) colorEvaluator.evaluate(restPercent, Integer.valueOf(currentTextColor), Integer.valueOf(targetTextColor))).intValue());
    }

    private void updateTitleLogo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect55, false, "ba212bc341e51f1af2c242a75e8faa18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect55, false, "ba212bc341e51f1af2c242a75e8faa18");
        } else if (null != sugooTextIcon) {
            // The logo is used only when the config flag is on and the configured URL is
            // non-empty. Otherwise the channel title text and the default location icon are
            // restored. Visibility is not changed here; initActionBar and applyStyle switch the
            // views.
            boolean logoUrlIsShow = ConfigCenter2.getInstance().getBoolean("channel/HomeTitleLogo/isShow", false);
            String logoUrl = ConfigCenter2.getInstance().getString("channel/HomeTitleLogo/logoUrl", "");
            titleLogoShown = logoUrlIsShow && !TextUtils.isEmpty(logoUrl);
            if (titleLogoShown) {
                loadLogoImage(logoUrl);
            } else {
                mainSugooText.setText(poiParam.getChannelTitle());
                ImageLoader.loadResource(getLocationIconRes(), locationIcon);
            }
        }
    }

    /**
     * 更新主题颜色
     */
    @Override
    public void setThemeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, patchRedirect55, false, "f76a0a0deeeb628116f6b687ace65919", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, patchRedirect55, false, "f76a0a0deeeb628116f6b687ace65919");
            return;
        }

        // 主标题
        if (mainSugooText != null) {
            mainSugooText.setTextColor(color);
        }

        // Stored so that setTitleAlpha blends the back arrow from this color.
        currentTextColor = color;
        updateLocationIconColor(color);
        // 定位图标
        if (locationIcon != null) {
            // The icon is reloaded from getLocationIconRes and tinted on each call. This replaces
            // any logo that loadLogoImage put into locationIcon.
            Drawable drawable = ContextCompat.getDrawable(getHostContext(), getLocationIconRes());
            if (drawable != null) {
                Drawable tiledDrawable = DrawableTintUtil.tint(drawable, color);
                locationIcon.setImageDrawable(tiledDrawable);
            }
        }

        // 线条
        if (locationLine2 != null) {
            locationLine2.setBackgroundColor(color);
        }

        // 副标题
        if (kongLocationText != null) {
            kongLocationText.setTextColor(color);
            //只改变箭头的颜色
            ArrowDrawableFactory drawable = ArrowDrawableFactory.create(
                    getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_5),
                    getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_8),
                    color,
                    getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_1),
                    ArrowDrawableFactory.Direction.RIGHT);
            kongLocationText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 更新返回icon的颜色
     * @param color
     */
    public void updateLocationIconColor(int color) {
        // Recolors backIcon rather than locationIcon. While backIcon is null nothing happens and
        // the arrow is not created.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, patchRedirect55, false, "11b85fd4e8086afae858381b136527e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, patchRedirect55, false, "11b85fd4e8086afae858381b136527e0");
            return;
        }

        // 返回键 替换为新的箭头
        if (backIcon != null) {
            if (arrowDrawable == null){
                arrowDrawable = ArrowDrawableFactory.create(
                        getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_8),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_16),
                        color,
                        getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_1_half),
                        ArrowDrawableFactory.Direction.LEFT);
            }else{
                arrowDrawable.setArrowColor(color);
            }
            backIcon.setImageDrawable(arrowDrawable);
        }
    }

    /**
     * 设置整体配色
     */
    @Override
    public final void applyStyle(String logoUrl, String lineColor, String backgroundColor) {
        if (PatchProxy.isSupport(new Object[]{logoUrl, lineColor, backgroundColor}, this, patchRedirect55, false, "fa8cc3731da1d847667876e7947a309e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logoUrl, lineColor, backgroundColor}, this, patchRedirect55, false, "fa8cc3731da1d847667876e7947a309e");
            return;
        }
        // This branch loads the given logo and shows it in place of the title text. The fallback
        // reads the URL from config instead of using the argument.
        if (ConfigCenter2.getInstance().getBoolean("channel/HomeTitleLogo/isShow", false)
                && !TextUtils.isEmpty(logoUrl)) {
            // Compact layout keeps its subtitle, so only the non-compact title views are switched.
            titleLogoShown = true;
            loadLogoImage(logoUrl);
            if (!isCompactLayout) {
                ViewVisibilityUtil.show(sugooTextIcon);
                ViewVisibilityUtil.hide(mainSugooText);
            }
        } else {
            updateTitleLogo();
        }

        // 设置线条颜色
        Integer lineColorValue = ColorUtil.parseColor(lineColor);
        if (null != lineColorValue) {
            locationLine2.setBackgroundColor(lineColorValue);
        }

        // 设置背景颜色
        Integer colorValue = ColorUtil.parseColor(backgroundColor);
        // A parsed color becomes the start of setTitleAlpha's blend and is applied at once. When
        // parsing fails, only the stored color is reset to the default, and the drawable keeps its
        // old color until the next setTitleAlpha call.
        if (null != colorValue) {
            currentBackgroundColor = colorValue;
            backgroundDrawable2.setColor(colorValue);
            animateSearch.setBackground(backgroundDrawable2);
        } else {
            currentBackgroundColor = defaultBackgroundColor;
        }
    }

    private void loadLogoImage(@NonNull String logoUrl) {
        if (PatchProxy.isSupport(new Object[]{logoUrl}, this, patchRedirect55, false, "b928abebc6159e55b540ed6cfe338086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logoUrl}, this, patchRedirect55, false, "b928abebc6159e55b540ed6cfe338086");
            return;
        }
        // The logo is sized by dimen_20 in large mode and dimen_17 otherwise. The same URL is
        // loaded, with fade-in off, into both the title logo view and locationIcon.
        int logoSize = getContext().getResources().getDimensionPixelOffset(DeferredResolver.largeMode ? R.dimen.wm_sc_common_dimen_20 : R.dimen.wm_sc_common_dimen_17);
        ImageConfig.ImageLoadRequest textIconRequest = ImageLoader.load(logoUrl, logoSize);
        textIconRequest.fadeIn = false;
        textIconRequest.quality = ImageQualityUtil.getQuality();
        textIconRequest.into(sugooTextIcon);
        ImageConfig.ImageLoadRequest locationIconRequest = ImageLoader.load(logoUrl, logoSize);
        locationIconRequest.fadeIn = false;
        locationIconRequest.quality = ImageQualityUtil.getQuality();
        locationIconRequest.into(locationIcon);
    }


    @Override
    public int getLocationStubId() {
        // Returns the home location stub id for this bar.
        return R.id.vs_home_location;
    }

}
