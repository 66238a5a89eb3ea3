/*
 * Shows a home-page weather card. It observes weather results from a fragment-scoped
 * WeatherStatusViewModel, fills in the title, temperature and icon, and hides the card when the
 * fetch fails or the data has no usable scene. Each successful result first stores the status and
 * scene id through handleWeatherLiveData, then recolors the icon through updateIconColor, which
 * reads that stored state. The icon comes from one of three drawable tables indexed by sceneId
 * minus one; which table is used depends on whether a promotion background is showing and on its
 * style. Clicking the card passes the status scheme URL to the SchemeListener and logs the scene
 * id.
 */
package com.sankuai.waimai.business.page.home.weather;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.promotion.PromotionBgViewModel;
import com.sankuai.waimai.business.page.home.head.promotionbg.PromotionBgHelper;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public final class WeatherCardView extends PageComponent {

    /**
     * Serves as ViewModel scope and lifecycle owner, and its activity supplies drawable resources
     * and the image-loader context.
     */
    private PageFragment fragment;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView tempView;
    private View mainLayout;
    /**
     * Last non-null status received; read by the click listener through getStatus and by
     * hideIfNoWeather.
     */
    private WeatherStatus status;
    //当前场景id
    private int currentSceneId;

    //按 sceneId - 1 取图标
    @SuppressLint("IconDuplicates")
    private int[] colorIcons = {
            R.drawable.wm_page_weather_tips_anim_rain,
            R.drawable.wm_page_weather_tips_icon_thunder,
            R.drawable.wm_page_weather_tips_icon_hail,
            R.drawable.wm_page_weather_tips_anim_snow,
            R.drawable.wm_page_weather_tips_icon_fog,
            R.drawable.wm_page_weather_tips_icon_dust,
            R.drawable.wm_page_weather_tips_icon_hot,
            R.drawable.wm_page_weather_tips_icon_cold,
            R.drawable.wm_page_weather_tips_icon_wind,
            R.drawable.wm_page_weather_tips_icon_hot,
            R.drawable.wm_page_weather_tips_icon_cloudy,
    };

    /**
     * Same order as colorIcons, used when a promotion background of style 2 is showing; entries 7
     * and 10 repeat one drawable, as in the other tables, which is what the lint suppression
     * covers.
     */
    @SuppressLint("IconDuplicates")
    private int[] whiteIcons = {
            R.drawable.wm_page_weather_tips_anim_rain_white,
            R.drawable.wm_page_weather_tips_icon_thunder_white,
            R.drawable.wm_page_weather_tips_icon_hail_white,
            R.drawable.wm_page_weather_tips_anim_snow_white,
            R.drawable.wm_page_weather_tips_icon_fog_white,
            R.drawable.wm_page_weather_tips_icon_dust_white,
            R.drawable.wm_page_weather_tips_icon_hot_white,
            R.drawable.wm_page_weather_tips_icon_cold_white,
            R.drawable.wm_page_weather_tips_icon_wind_white,
            R.drawable.wm_page_weather_tips_icon_hot_white,
            R.drawable.wm_page_weather_tips_icon_cloudy_white,
    };

    /**
     * Used for a promotion background of any other style and for local icons set in
     * handleWeatherLiveData; for example, sceneId 4 selects index 3.
     */
    private int[] blackIcons = {
            R.drawable.wm_page_weather_tips_anim_rain_black,
            R.drawable.wm_page_weather_tips_icon_thunder_black,
            R.drawable.wm_page_weather_tips_icon_hail_black,
            R.drawable.wm_page_weather_tips_anim_snow_black,
            R.drawable.wm_page_weather_tips_icon_fog_black,
            R.drawable.wm_page_weather_tips_icon_dust_black,
            R.drawable.wm_page_weather_tips_icon_hot_black,
            R.drawable.wm_page_weather_tips_icon_cold_black,
            R.drawable.wm_page_weather_tips_icon_wind_black,
            R.drawable.wm_page_weather_tips_icon_hot_black,
            R.drawable.wm_page_weather_tips_icon_cloudy_black,
    };

    /**
     * Looks up the card's child views in rootView, wires the click handler and starts observing at
     * once, so results can arrive as soon as the fragment's lifecycle allows.
     */
    public WeatherCardView(PageFragment fragment, View rootView, final SchemeListener schemeListener) {
        this.fragment = fragment;
        this.rootView = rootView;
        iconView = rootView.findViewById(R.id.weather_icon);
        titleView = rootView.findViewById(R.id.weather_title);
        tempView = rootView.findViewById(R.id.weather_temp);
        mainLayout = rootView.findViewById(R.id.weather_layout_main);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A click does nothing before a status arrives or while its schemeUrl is empty.
                if (getStatus(WeatherCardView.this) != null && !TextUtils.isEmpty(getStatus(WeatherCardView.this).schemeUrl)) {
                    schemeListener.openScheme(getStatus(WeatherCardView.this).schemeUrl);

                    JudasLogger.click("")
                            .put("", getStatus(WeatherCardView.this).sceneId).send();
                }
            }
        });
        observeWeather(fragment);
    }

    public void observeWeather(PageFragment fragment) {
        // Scoped to the fragment, so every component that asks the same fragment gets the same
        // instance and LiveData.
        WeatherStatusViewModel weatherStatusViewModel = ViewModelProviders.of(fragment, null).get(WeatherStatusViewModel.class);
        weatherStatusViewModel.weatherLiveData.observe(fragment, new Observer<Pair<Boolean, BaseResponse<WeatherStatus>>>() {
            @Override
            public final void onChanged(@Nullable Pair<Boolean, BaseResponse<WeatherStatus>> pairBaseResponse) {
                // first is the fetch success flag and second is the response; a null pair is
                // ignored.
                if (pairBaseResponse != null) {
                    handleWeatherResult(pairBaseResponse.first, pairBaseResponse.second);
                }
            }
        });
    }

    //没有天气数据或场景id超出范围时隐藏天气卡片
    private boolean hideIfNoWeather() {
        // A null status or a sceneId past the table length hides the card; a sceneId of zero or
        // below passes here and is caught later when the icon getters return 0.
        if (status != null && status.sceneId <= colorIcons.length) {
            return false;
        }
        mainLayout.setVisibility(View.GONE);
        return true;
    }

    //设置整个卡片的透明度
    public void setCardAlpha(float alpha) {
        // Alpha 0 stops the icon animation and any other alpha restarts it, so a fully transparent
        // card does not keep animating.
        rootView.setAlpha(alpha);
        if (alpha == 0) {
            stopIconAnimation();
        } else {
            startIconAnimation();
        }
    }

    private void handleWeatherResult(boolean isFetchSuccess, BaseResponse<WeatherStatus> response) {
        // Success needs the flag, a non-null response and code 0; anything else hides the card but
        // keeps the stored status.
        if (isFetchSuccess && response != null && response.code == 0) {
            WeatherStatus status = response.data;
            // Must run before updateIconColor, which relies on the status and currentSceneId
            // stored here.
            handleWeatherLiveData(status);
            PromotionBgViewModel viewModel = ViewModelProviders.of(fragment, null).get(PromotionBgViewModel.class);
            // Only an explicit TRUE counts as shown; a null value is treated as no promotion.
            updateIconColor(viewModel.promotionBgShown.getValue() == Boolean.TRUE);
        } else {
            mainLayout.setVisibility(View.GONE);
        }
    }

    public void updateIconColor(boolean isPromotionActive) {
        // Returns early, with the card hidden, when no usable status is stored.
        if (hideIfNoWeather()) {
            return;
        }
        if (mainLayout.getVisibility() != View.VISIBLE) {
            mainLayout.setVisibility(View.VISIBLE);
        }
        int score = PromotionBgHelper.getInstance(AppContextHolder.context).getStyle();
        Drawable iconDrawable;
        int titleColor, tempColor, iconId;
        // A promotion with style 2 gives white icons and white text, any other style gives black
        // icons, and no promotion gives the colored icons.
        if (isPromotionActive) {
            if (score == 2) {
                iconId = getWhiteIcon(currentSceneId);
                tempColor = titleColor = Color.WHITE;
            } else {
                iconId = getBlackIcon(currentSceneId);
                tempColor = titleColor = Color.parseColor("");
            }
        } else {
            iconId = getDefaultIcon(currentSceneId);
            tempColor = titleColor = Color.parseColor("");
        }
        // An id of 0 means currentSceneId is outside 1 to 11, so the card is hidden, though the
        // text colors below are still applied.
        if (iconId > 0) {
            iconDrawable = fragment.getActivity().getResources().getDrawable(iconId);
            setIconDrawable(iconView, iconDrawable);
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        tempView.setTextColor(tempColor);
        titleView.setTextColor(titleColor);
    }

    private void handleWeatherLiveData(WeatherStatus status) {
        // A null status leaves the previous status and the view untouched.
        if (status == null) {
            return;
        }
        this.status = status;
        if (hideIfNoWeather()) {
            return;
        }

        JudasLogger.view("").label("").put("", status.sceneId).send();

        mainLayout.setVisibility(View.VISIBLE);

        tempView.setText(String.format("", status.titleRight));
        titleView.setText(status.titleLeft);

        // A null icon string leaves the existing icon in place.
        if (status.icon != null) {
            Uri iconUri = Uri.parse(status.icon);
            String scheme = iconUri.getScheme();
            // No URI scheme means a local drawable chosen by sceneId rather than by the icon
            // string; for example, sceneId 2 picks blackIcons[1]. currentSceneId is assigned only
            // on this path, so after a URL icon it keeps its earlier value.
            if (TextUtils.isEmpty(scheme)) {
                currentSceneId = status.sceneId;
                int iconId = getBlackIcon(status.sceneId);
                if (iconId != 0) {
                    Drawable iconDrawable = fragment.getActivity().getResources().getDrawable(iconId);
                    setIconDrawable(iconView, iconDrawable);
                }
            } else {
                // A URL icon is loaded into iconView by the image loader; the later
                // updateIconColor call may set a local drawable for currentSceneId on the same
                // view.
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                request.context = fragment.getActivity();
                request.loadType = 1;
                request.url = status.icon;
                request.into(iconView);
            }
        }
    }

    /**
     * A null view or drawable is ignored; frame animations start as soon as they are set.
     */
    private void setIconDrawable(ImageView iconView, Drawable iconDrawable) {
        if (iconView == null || iconDrawable == null) return;
        iconView.setImageDrawable(iconDrawable);
        if (iconDrawable instanceof AnimationDrawable) {
            AnimationDrawable animator = (AnimationDrawable) iconDrawable;
            animator.start();
        }
    }

    /**
     * This method and stopIconAnimation act only on Animatable drawables; a null or static icon is
     * left alone.
     */
    private void startIconAnimation() {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private void stopIconAnimation() {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    private int getDefaultIcon(int sceneId) {
        // Maps sceneId 1..11 to index 0..10; any other id yields 0, which callers treat as no
        // icon.
        if (sceneId > 0 && sceneId <= colorIcons.length) {
            return colorIcons[sceneId - 1];
        }
        return 0;
    }

    private int getBlackIcon(int sceneId) {
        // The bounds check uses colorIcons.length, which equals the length of blackIcons.
        if (sceneId > 0 && sceneId <= colorIcons.length) {
            return blackIcons[sceneId - 1];
        }
        return 0;
    }

    private int getWhiteIcon(int sceneId) {
        if (sceneId > 0 && sceneId <= whiteIcons.length) {
            return whiteIcons[sceneId - 1];
        }
        return 0;
    }

    /**
     * Static accessor the click listener uses to read the latest status.
     */
    public static WeatherStatus getStatus(WeatherCardView view) {
        return view.status;
    }
}
