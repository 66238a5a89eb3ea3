/*
 * Binds a growth user task to a home-page head card: createView inflates the layout and caches its
 * child views, then bindData either fills the card or hides it. Filling loads four images
 * (background, icon, button background bitmap and button GIF), picks either a countdown or a
 * right-hand text, sets the sub text and button label, and logs a view event. The countdown timer
 * is shared state: each bind cancels the old one first, and both a fragment visibility event and
 * the root's window attach state pause and resume it. The attached flag tells shouldLoadHead
 * whether the head should load.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

@DynamicBinder
public class UserTaskView extends GrowthUserTaskPresenter {
    /**
     * Button labels longer than this many characters are cut by formatButtonText.
     */
    private static final int BUTTON_TEXT_MAX_LENGTH = 4;
    /**
     * Bottom margin in dp for the sub text when the main content row (countdown or right text) is
     * shown.
     */
    private static final float SUBCONTENT_MARGIN_BOTTOM_TASK = 9f;
    /**
     * Bottom margin in dp for the sub text when the main content row is hidden.
     */
    private static final float SUBCONTENT_MARGIN_BOTTOM_REWARD = 17.5f;
    private View rootView;// 根View
    private ImageView backgroundImage;// 背景图
    private ImageView iconImage;// 左侧的图
    private TextView mainContentText;// 无倒计时时显示的右侧文案
    private TextView subContentText;// 已完成文案或待完成描述文案
    private ImageView animImage;//动图
    private TextView taskButton;// 按钮
    private CountDownView countDown;//倒计时文案
    private UserTaskCountdown countDownTimer;//倒计时
    private View.OnClickListener clickListener;//点击事件
    private View mainContentLayout;//主文案区域
    /**
     * Set to true by createView and to false when bindData rejects the data; shouldLoadHead
     * returns it.
     */
    private boolean attached;//head的view是否创建

    @Override
    public final void bindData(Object dataobj) {
        GrowthUserTask data = (GrowthUserTask) dataobj;
        if (data != null && data.isAvailableTask() && data.isLimitTimeTask()) {
            bindNewExpGiftData(data);
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            releaseCountDown();
            attached = false;
        }
    }

    // 供同包的回调类访问
    public static Context getHostContext(UserTaskView userTaskView) {
        return userTaskView.context;
    }

    public static Context getImageContext(UserTaskView userTaskView) {
        return userTaskView.context;
    }

    public static TextView getTaskButton(UserTaskView userTaskView) {
        return userTaskView.taskButton;
    }

    public static Context getButtonContext(UserTaskView userTaskView) {
        return userTaskView.context;
    }

    public static ImageView getAnimImage(UserTaskView userTaskView) {
        return userTaskView.animImage;
    }

    public static Context getDensityContext(UserTaskView userTaskView) {
        return userTaskView.context;
    }

    public static CountDownView getCountDown(UserTaskView userTaskView) {
        return userTaskView.countDown;
    }

    @Override
    public final boolean shouldLoadHead() {
        return attached;
    }

    private void bindNewExpGiftData(final GrowthUserTask data) {
        // Cancels the running countdown first, so an old timer does not keep updating the
        // countdown view after a rebind.
        releaseCountDown();
        final View parent = rootView;
        // Checks the time limit again instead of relying on bindData's filter; data without a time
        // limit only hides the root.
        if (data == null || !data.isLimitTimeTask()) {
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
            return;
        }
        // A new listener is created on each bind and captures this task, so a tap opens the URL of
        // the task bound most recently.
        clickListener = new UserTaskClickListener(this, data);
        parent.setVisibility(View.VISIBLE);
        parent.setOnClickListener(clickListener);
        // The background and icon load straight into their views, each with a bundled drawable as
        // both placeholder and error image.
        ImageConfig.ImageLoadRequest requestMain = ImageLoaderFactory.newRequest();
        requestMain.context = this.context;
        requestMain.url = data.bgUrl;
        requestMain.quality = ImageQualityUtil.getQuality(0);
        requestMain.placeholderResId = R.drawable.wm_page_home_general_user_growth_surprise_task_layout_bg;
        requestMain.errorResId = R.drawable.wm_page_home_general_user_growth_surprise_task_layout_bg;
        requestMain.load(backgroundImage);
        ImageConfig.ImageLoadRequest requestIcon = ImageLoaderFactory.newRequest();
        requestIcon.context = this.context;
        requestIcon.url = data.iconUrl;
        requestIcon.placeholderResId = R.drawable.wm_page_home_general_user_growth_surprise_task_left_icon_default;
        requestIcon.quality = ImageQualityUtil.getQuality(0);
        requestIcon.errorResId = R.drawable.wm_page_home_general_user_growth_surprise_task_left_icon_default;
        requestIcon.load(iconImage);
        ImageConfig.ImageLoadRequest btnBgImgRequest = ImageLoaderFactory.newRequest();
        btnBgImgRequest.context = this.context;
        btnBgImgRequest.url = data.btnBgUrl;
        btnBgImgRequest.quality = ImageQualityUtil.getQuality(0);
        // The button background is loaded as a bitmap and applied through TaskBackgroundCallback,
        // which also supplies the fallback drawable.
        btnBgImgRequest.loadBitmap(new TaskBackgroundCallback(this));
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) taskButton.getLayoutParams();
        // The button and the GIF view stay hidden until the GIF load reports shown or hidden;
        // ButtonGifCallback then sets the margin and reveals the button.
        taskButton.setVisibility(View.GONE);
        animImage.setVisibility(View.GONE);
        ImageConfig.ImageLoadRequest requestGif = ImageLoaderFactory.newRequest();
        requestGif.context = this.context;
        requestGif.quality = ImageQualityUtil.getQuality(0);
        requestGif.url = data.btnGifUrl;
        requestGif.loadStateListener = new ButtonGifCallback(this, layoutParams);
        requestGif.load(animImage);
        // 设置倒计时和次要文案
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) subContentText.getLayoutParams();
        // The main content row shows when there is time left or a right text; a positive
        // remainTime wins over the text.
        if (data.remainTime > 0 || !TextUtils.isEmpty(data.rightText)) {
            mainContentLayout.setVisibility(View.VISIBLE);
            marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, SUBCONTENT_MARGIN_BOTTOM_TASK);
            if (data.remainTime > 0) {
                countDown.setVisibility(View.VISIBLE);
                mainContentText.setVisibility(View.GONE);
                // remainTime is scaled by 1000 and ticks every 500. For example, 90 gives a total
                // of 90000 and about 180 ticks, each pushed to countDown by CountDownTimeBinder.
                countDownTimer = new UserTaskCountdown(data.remainTime * 1000L, 500L, new CountDownTimeBinder(this));
                countDownTimer.start();
            } else {
                countDown.setVisibility(View.GONE);
                mainContentText.setVisibility(View.VISIBLE);
                mainContentText.setText(data.rightText);
            }
        } else {
            mainContentLayout.setVisibility(View.GONE);
            // With no countdown and no right text the row is gone, and the sub text gets the
            // larger 17.5 dp margin.
            marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, SUBCONTENT_MARGIN_BOTTOM_REWARD);
        }
        // requestLayout applies the margin just set on the sub text's shared layout params.
        subContentText.requestLayout();
        // An empty left text falls back to a string resource; otherwise the formatText output with
        // the highlight is parsed as HTML.
        subContentText.setText(TextUtils.isEmpty(data.leftText) ? getResources().getString(R.string.wm_page_home_general_user_growth_surprise_task_subcontent) : Html.fromHtml(formatText(data.leftText, data.leftHighlight)));
        // Empty button text falls back to a string resource; non-empty text goes through
        // formatButtonText.
        taskButton.setText(TextUtils.isEmpty(data.buttonText) ? getResources().getString(R.string.wm_page_home_head_kangaroo_score_button) : formatButtonText(data.buttonText));
        // A view event with the task's parameters is sent on each bind that passes the checks.
        JudasLogger.JudasEventBuilder eventBuilder = JudasLogger.viewEvent("").setId("");
        taskViewModel.logTaskParams(data, 0, eventBuilder);
        eventBuilder.send();
    }

    // 按钮文案过长时截断
    private static String formatButtonText(String text) {
        // Example: "ABCDEF" (6 > 4) becomes "ABC", while a 4-character label is kept whole; null
        // or empty text is returned as is.
        if (!TextUtils.isEmpty(text) && text.length() > BUTTON_TEXT_MAX_LENGTH) {
            return text.substring(0, 3) + "";
        }
        return text;
    }

    private UserTaskView(PageFragment pagefragment) {
        super(pagefragment);
        attached = false;
    }

    public UserTaskView(com.meituan.android.cube.pga.type.PgaContext Pga) {
        // Takes the fragment from the given context and casts it to PageFragment for the private
        // constructor.
        this((PageFragment) Pga.getFragment());
    }

    @Override
    public final View createView(ViewGroup parent) {
        // Inflated without attaching, so parent only supplies the layout params; the view is
        // returned to the caller.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_home_general_user_growth_surprise_task_layout, parent, false);
        backgroundImage = (ImageView) rootView.findViewById(R.id.img_user_task_bg);
        iconImage = (ImageView) rootView.findViewById(R.id.icon_img);
        mainContentText = (TextView) rootView.findViewById(R.id.txt_main_content);
        subContentText = (TextView) rootView.findViewById(R.id.txt_sub_content);
        animImage = (ImageView) rootView.findViewById(R.id.iv_anim);
        taskButton = (TextView) rootView.findViewById(R.id.tv_get_task);
        countDown = (CountDownView) rootView.findViewById(R.id.countdown);
        mainContentLayout = rootView.findViewById(R.id.laout_main_content);
        rootView.setVisibility(View.VISIBLE);
        // Setting attached here lets shouldLoadHead report the head as ready once the views exist.
        attached = true;
        // The observers use rootView, so they are registered only after inflation.
        observeFragment(fragment);
        return rootView;
    }

    @Override
    public final void observeFragment(PageFragment fragment) {
        // observeForever is not tied to a lifecycle, so this observer stays registered until
        // removed; null values are ignored, true resumes the countdown and false pauses it.
        ViewModelProviders.of(fragment, null).get(HomePageViewModel.class).showToUserEvent.observeForever(new Observer<Boolean>() {
            @Override
            public final void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    toggleCountDown(aBoolean);
                }
            }
        });
        // Leaving the window pauses the countdown and reattaching resumes it.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View v) {
                toggleCountDown(true);
            }

            @Override
            public final void onViewDetachedFromWindow(View v) {
                toggleCountDown(false);
            }
        });
    }

    private void toggleCountDown(boolean start) {
        // Does nothing while the card is hidden or not yet created, so the timer of a hidden card
        // is left as it is.
        if (rootView == null || rootView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (start) {
            // Resumes only a timer that reports cancelled and pauses only one that does not, so
            // repeated signals in the same direction do nothing.
            if (countDownTimer != null && countDownTimer.isCancelled()) {
                countDownTimer.resume();
            }
        } else {
            if (countDownTimer != null && !countDownTimer.isCancelled()) {
                countDownTimer.pause();
            }
        }
    }

    private void releaseCountDown() {
        if (countDownTimer != null && !countDownTimer.isCancelled()) {
            // Drops the reference after cancelling, so toggleCountDown no longer finds a timer to
            // resume.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
