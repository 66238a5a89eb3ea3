/*
 * Drives the page's top bar and the background image behind it from a channel response. createView
 * wires views that must already exist inside the given ViewGroup and attaches the back, coupon and
 * search click handlers, so it must run before updateChannel, setTitle or the other setters touch
 * those fields. updateChannel picks a plain header, a fixed food-channel style, or remote title
 * and background images loaded asynchronously. It then applies the bar style and coupon icon and
 * reports atmosphere and search-bar state to the activity's headerHelper. The skipUrl it stores is
 * read later by the coupon button's click handler.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.constant.StatConstants;
import com.sankuai.waimai.business.page.common.model.ChannelInfo;
import com.sankuai.waimai.business.page.common.model.CouponEntrance;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.KingKongHelper;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class KingKongHeaderController extends BaseController {
    public static ChangeQuickRedirect quickRedirect;
    View actionBar;
    ImageView atmosphereBg;
    /**
     * Height used for the background image; set from headerHelper when a background URL is
     * present, and read again inside the image callback to compute the crop ratio.
     */
    int bgHeight;
    private ImageView backButton;
    KingKongActivity activity;
    private ViewGroup titleLayout;
    private ImageView rightButton;
    TextView titleText;
    public ImageView titleImage;
    /**
     * Coupon target link, written by updateChannel only when a coupon entrance is shown; the right
     * button and the post-login listener read it at click time, so they open the latest value.
     */
    String skipUrl;
    private ViewGroup searchBox;
    private TextView searchText;
    private ImageView search_button;

    public KingKongHeaderController(KingKongActivity kingKongActivity) {
        super(kingKongActivity);
        if (PatchProxy.isSupport(new Object[]{kingKongActivity}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{kingKongActivity}, this, quickRedirect, false, "");
            return;
        }
        this.activity = kingKongActivity;
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "");
        }
        // No view is inflated: each view is looked up in the passed ViewGroup, so it must already
        // contain these ids. The title, back button and search views are searched only under the
        // action bar, while the background and right button are searched in the whole group. The
        // layoutInflater argument is not used.
        this.actionBar = viewGroup.findViewById(R.id.wm_kingkong_action_bar);
        this.titleLayout = (ViewGroup) this.actionBar.findViewById(R.id.ll_title);
        this.titleText = (TextView) this.titleLayout.findViewById(R.id.txt_title);
        this.titleImage = (ImageView) this.titleLayout.findViewById(R.id.img_title);
        this.atmosphereBg = (ImageView) viewGroup.findViewById(R.id.atmosphere_bg);
        this.rightButton = (ImageView) viewGroup.findViewById(R.id.img_right);
        this.backButton = (ImageView) this.actionBar.findViewById(R.id.back);
        this.searchBox = (ViewGroup) this.actionBar.findViewById(R.id.action_bar_title_search_box);
        this.searchText = (TextView) this.actionBar.findViewById(R.id.search_txt);
        this.search_button = (ImageView) this.actionBar.findViewById(R.id.search_button);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    return;
                }
                // Delegates to the activity's normal back handling before logging the click.
                KingKongHeaderController.this.activity.onBackPressed();
                JudasLogger.click(StatConstants.BACK_CLICK).send();
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    return;
                }
                JudasLogger.click("").tag("").send();
                // The click is logged first; a logged-in user goes straight to skipUrl, and with
                // no URL stored the click does nothing more.
                if (UserManager.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(KingKongHeaderController.this.skipUrl)) {
                        Router.open(contextOf(KingKongHeaderController.this), KingKongHeaderController.this.skipUrl);
                        return;
                    }
                    return;
                }
                // Open the coupon page once the user has logged in
                UserManager.getInstance().addLoginListener(new LoginListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onUpdate(LoginListener.UpdateType updateType) {
                    }

                    @Override
                    public final void onLoginStateChanged(LoginListener.LoginState loginState) {
                        if (PatchProxy.isSupport(new Object[]{loginState}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{loginState}, this, patchRedirect, false, "");
                            return;
                        }
                        // The listener removes itself on the first login-state change whatever its
                        // value, so it runs at most once; the page opens only when that change is
                        // LOGIN and skipUrl is non-empty at that moment.
                        UserManager.getInstance().removeLoginListener(this);
                        if (LoginListener.LoginState.LOGIN == loginState && !TextUtils.isEmpty(KingKongHeaderController.this.skipUrl)) {
                            Router.open(contextOfController(KingKongHeaderController.this), KingKongHeaderController.this.skipUrl);
                        }
                    }
                });
                // The listener is registered before login starts, so a state change reported
                // during startLogin is not missed.
                UserManager.startLogin(KingKongHeaderController.this.activity);
            }
        });
        this.searchBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    return;
                }
                // Reads category code, name and source type from activity.kingkongInfo at click
                // time, so that object must be set by then.
                KingKongHelper.startSearch(KingKongHeaderController.this.activity, null, KingKongHeaderController.this.activity.kingkongInfo.categoryCode, KingKongHeaderController.this.activity.kingkongInfo.name, KingKongHeaderController.this.activity.kingkongInfo.sourceType);
                JudasLogger.click("").param("", KingKongHeaderController.this.activity.kingkongInfo.sourceType).param("", KingKongCategoryController.clickPending ? "" : "").send();
            }
        });
        return this.actionBar;
    }

    /**
     * str is the text title used when there is no channel info, no title image URL, or the title
     * image fails to load.
     */
    public final void updateChannel(ChannelInfoResponse channelInfoResponse, String str) {
        CouponEntrance couponEntrance;
        ChannelInfo channelInfo;
        if (PatchProxy.isSupport(new Object[]{channelInfoResponse, str}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channelInfoResponse, str}, this, quickRedirect, false, "");
            return;
        }
        // Either part of the response may be absent; a null response is handled the same as a
        // response with no channelInfo.
        if (channelInfoResponse != null) {
            ChannelInfo channelInfo2 = channelInfoResponse.channelInfo;
            couponEntrance = channelInfoResponse.couponEntrance;
            channelInfo = channelInfo2;
        } else {
            couponEntrance = null;
            channelInfo = null;
        }
        // Without channelInfo the header gets a text title on the plain background; the bar-style
        // and coupon steps below lie inside the else branch, so here the search box, right button
        // and skipUrl keep whatever state they had.
        if (channelInfo == null) {
            setTitle(str);
            this.atmosphereBg.setImageBitmap(null);
            this.atmosphereBg.setBackgroundColor(ActivityCompat.getColor(this.activity, R.color.wm_common_white));
            this.backButton.setImageResource(R.drawable.wm_kingkong_actionbar_ic_back);
            this.titleText.setTextColor(-16777216);
            this.activity.headerHelper.setAtmosphereShown(false);
        } else {
            // The food channel uses a fixed title image and a light header style
            if (this.activity.kingkongInfo.categoryCode == 910) {
                this.titleImage.setImageResource(R.drawable.wm_page_kingkong_meishi_title);
                this.atmosphereBg.setVisibility(View.VISIBLE);
                this.backButton.setImageResource(R.drawable.wm_kingkong_actionbar_ic_back_white);
                this.searchBox.setBackgroundColor(872415231);
                this.searchText.setTextColor(-1);
                this.search_button.setImageResource(R.drawable.wm_common_ic_search_white);
            } else {
                if (!TextUtils.isEmpty(channelInfo.namePicUrl)) {
                    ImageConfig.ImageLoadRequest titleRequest = ImageLoader.newRequest();
                    titleRequest.url = channelInfo.namePicUrl;
                    titleRequest.load(new ImageConfig.ImageLoadCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "");
                                return;
                            }
                            // Scales the width so the bitmap keeps its aspect ratio at the view's
                            // current height, rounded to nearest: a 300x100 bitmap in a
                            // 40-pixel-high view gives 3 * 40 + 0.5 = 120.5, so width 120. The
                            // image then replaces the text title.
                            float height = (float) KingKongHeaderController.this.titleImage.getHeight();
                            ViewGroup.LayoutParams layoutParams = KingKongHeaderController.this.titleImage.getLayoutParams();
                            layoutParams.width = (int) (((((float) bitmap.getWidth()) / ((float) bitmap.getHeight())) * height) + 0.5f);
                            KingKongHeaderController.this.titleImage.setLayoutParams(layoutParams);
                            KingKongHeaderController.this.titleImage.setVisibility(View.VISIBLE);
                            KingKongHeaderController.this.titleImage.setImageBitmap(bitmap);
                            KingKongHeaderController.this.titleText.setVisibility(View.GONE);
                        }

                        @Override
                        public final void onFailure() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                                return;
                            }
                            // A failed title image falls back to the text title, using the str
                            // captured from this updateChannel call.
                            KingKongHeaderController.this.setTitle(str);
                        }
                    });
                } else {
                    setTitle(str);
                }
                if (!TextUtils.isEmpty(channelInfo.bgPicUrl)) {
                    this.atmosphereBg.setVisibility(View.VISIBLE);
                    // bgHeight comes from headerHelper and sizes the view here; the success
                    // callback reuses the field for its crop ratio.
                    this.bgHeight = this.activity.headerHelper.getAtmosphereHeight();
                    this.atmosphereBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.bgHeight));
                    this.backButton.setImageResource(R.drawable.wm_kingkong_actionbar_ic_back_white);
                    // This color fills the area until the image arrives, and stays if it never
                    // does, since onFailure only clears the image.
                    this.atmosphereBg.setBackgroundColor(ActivityCompat.getColor(this.activity, R.color.wm_page_kingkong_atmosphere_default_color));
                    ImageConfig.ImageLoadRequest bgRequest = ImageLoader.newRequest();
                    bgRequest.url = channelInfo.bgPicUrl;
                    bgRequest.load(new ImageConfig.ImageLoadCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            Bitmap bitmap2;
                            if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "");
                                return;
                            }
                            // Target aspect ratio is screen width over bgHeight, for example 1080
                            // / 360 = 3.0.
                            float ratio = ((float) DisplayUtils.getScreenWidth((Context) KingKongHeaderController.this.activity)) / ((float) KingKongHeaderController.this.bgHeight);
                            ImageView imageView = KingKongHeaderController.this.atmosphereBg;
                            KingKongHeaderController kingKongHeaderController = KingKongHeaderController.this;
                            // Crop the background to the header's aspect ratio
                            if (PatchProxy.isSupport(new Object[]{bitmap, Float.valueOf(ratio)}, kingKongHeaderController, KingKongHeaderController.quickRedirect, false, "", 4611686018427387904L)) {
                                bitmap2 = (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, Float.valueOf(ratio)}, kingKongHeaderController, KingKongHeaderController.quickRedirect, false, "");
                            } else {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Crops from the top-left corner toward the target ratio: a
                                // 1200x300 bitmap (ratio 4 > 3) keeps width 300 * 3 = 900 at full
                                // height; a 600x400 bitmap (ratio 1.5 < 3) keeps full width and
                                // height 600 / 3 = 200; an exact match reuses the bitmap as is.
                                if (Float.compare(((float) width) / ((float) height), ratio) > 0) {
                                    bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, (int) (((float) height) * ratio), height);
                                } else if (Float.compare(((float) width) / ((float) height), ratio) == 0) {
                                    bitmap2 = bitmap;
                                } else {
                                    bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, (int) (((float) width) / ratio));
                                }
                            }
                            imageView.setImageBitmap(bitmap2);
                            // With the image shown, the title text takes the same color the
                            // food-channel style gives its search text, and headerHelper is told
                            // the atmosphere is visible.
                            KingKongHeaderController.this.titleText.setTextColor(-1);
                            KingKongHeaderController.this.activity.headerHelper.setAtmosphereShown(true);
                        }

                        @Override
                        public final void onFailure() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                                return;
                            }
                            // Clears the image with a transparent drawable; the background color
                            // set before loading stays visible.
                            KingKongHeaderController.this.atmosphereBg.setImageDrawable(new ColorDrawable(0));
                            KingKongHeaderController.this.activity.headerHelper.setAtmosphereShown(false);
                        }
                    });
                } else {
                    // No background URL: the same plain style as the no-channel case, except the
                    // view is explicitly made visible.
                    this.atmosphereBg.setVisibility(View.VISIBLE);
                    this.atmosphereBg.setImageBitmap(null);
                    this.atmosphereBg.setBackgroundColor(ActivityCompat.getColor(this.activity, R.color.wm_common_white));
                    this.backButton.setImageResource(R.drawable.wm_kingkong_actionbar_ic_back);
                    this.titleText.setTextColor(-16777216);
                    this.activity.headerHelper.setAtmosphereShown(false);
                }
            }
            // Bar style 1 shows the search box, shortens the background to 48dp and removes the
            // title's right padding; any other style hides the search box and uses 121dp. The
            // height is written straight into the layout params, replacing the bgHeight set above,
            // while the bgHeight field keeps its value for the crop.
            if (channelInfoResponse == null || channelInfoResponse.barStyle != 1) {
                ViewGroup viewGroup = this.titleLayout;
                viewGroup.setPadding(viewGroup.getPaddingLeft(), this.titleLayout.getPaddingTop(), this.titleLayout.getPaddingLeft(), this.titleLayout.getPaddingBottom());
                this.searchBox.setVisibility(View.GONE);
                this.atmosphereBg.getLayoutParams().height = DisplayUtils.dp2px(this.activity, 121.0f);
                this.activity.headerHelper.setSearchBarVisible(false);
            } else {
                ViewGroup viewGroup2 = this.titleLayout;
                viewGroup2.setPadding(viewGroup2.getPaddingLeft(), this.titleLayout.getPaddingTop(), 0, this.titleLayout.getPaddingBottom());
                this.searchBox.setVisibility(View.VISIBLE);
                this.atmosphereBg.getLayoutParams().height = DisplayUtils.dp2px(this.activity, 48.0f);
                this.activity.headerHelper.setSearchBarVisible(true);
            }
            // The coupon icon appears only for bar style 0 with a coupon entrance, so style 1
            // never shows it; when the button is hidden, skipUrl keeps any value from an earlier
            // call.
            if (channelInfoResponse == null || channelInfoResponse.barStyle != 0 || couponEntrance == null) {
                this.rightButton.setVisibility(View.GONE);
            } else {
                this.skipUrl = couponEntrance.skip_url;
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.createRequest();
                request.context = contextOfController(this);
                request.url = couponEntrance.icon;
                request.loadType = 1;
                request.quality = ImageQualityUtil.getQuality(2);
                // The icon is loaded straight into rightButton by the image loader, and the view
                // event is logged each time the button is shown.
                request.into(this.rightButton);
                this.rightButton.setVisibility(View.VISIBLE);
                JudasLogger.view("").tag("").send();
            }
        }
    }

    public final void setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "");
            return;
        }
        // Always switches back to the text title and hides titleImage, so a later call overrides
        // an image title set by the load callback.
        this.titleText.setVisibility(View.VISIBLE);
        this.titleImage.setVisibility(View.GONE);
        this.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // A null or empty str falls back to the app_name string resource.
        if (!TextUtils.isEmpty(str)) {
            this.titleText.setText(str);
        } else {
            this.titleText.setText(R.string.app_name);
        }
    }

    public final void setTitleAlpha(float f) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(f)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(f)}, this, quickRedirect, false, "");
            return;
        }
        // Both title views get the same alpha, so fading works whichever one is visible.
        this.titleText.setAlpha(f);
        this.titleImage.setAlpha(f);
    }

    public final int getBackButtonEnd() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }
        // Returns the screen x of the back button's right edge: a button at x 24 with width 96
        // gives 120.
        int[] iArr = new int[2];
        this.backButton.getLocationOnScreen(iArr);
        return iArr[0] + this.backButton.getWidth();
    }

    /**
     * contextOf and contextOfController return the same inherited context field; the click and
     * login handlers above use them to reach it.
     */
    public static Context contextOf(KingKongHeaderController kingKongHeaderController) {
        return kingKongHeaderController.context;
    }

    public static Context contextOfController(KingKongHeaderController kingKongHeaderController) {
        return kingKongHeaderController.context;
    }
}
