/*
 * Shows a bottom sheet listing delivery fee items over the activity's content frame, with animated
 * expand and collapse. The constructor inflates the layout and wires dismissal on outside touch
 * and on the back key. bindFeeDetail fills the rows and supplies the bean that show and the rule
 * button read. show attaches rootView and grows the container from zero height. dismiss shrinks
 * it, and 300 ms later HideFinishRunnable and RemoveViewRunnable detach the view, clear the
 * showing and hiding flags and call the DismissCallback.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homesend.DeliverFeeDetailBean;
import com.meituan.android.legwork.bean.preview.BmPriceDetail;
import com.meituan.android.legwork.common.location.LocationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.android.legwork.utils.LogUtils2;
import com.sankuai.meituan.flashbuy.R;

/**
 * 配送费明细dialog
 */
public class DeliverFeeDetailPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity's content frame, found in initView; rootView is added to and removed from it,
     * and RemoveViewRunnable is posted on it.
     */
    public ViewGroup contentView;
    public ViewGroup rootView;
    /**
     * When set, its callbacks replace the built-in statistics reporting on show and on rule
     * clicks.
     */
    public PickerListener listener;
    public TextView titleView;
    /**
     * 内容承载容器
     */
    protected ViewGroup contentContainer;
    /**
     * Package-visible so HideFinishRunnable can call it once the collapse delay ends.
     */
    DismissCallback callback;
    /**
     * Set by show and cleared only by RemoveViewRunnable; together with rootView's parent it makes
     * show return early while the popup is up or still leaving.
     */
    boolean showing;
    /**
     * Set by dismiss so that repeated dismiss calls during the 300 ms collapse start no second
     * animation; RemoveViewRunnable clears it.
     */
    boolean hiding;
    private Activity activity;
    /**
     * Full width, wrap content and bottom-aligned, so the content sits at the bottom of rootView.
     */
    private FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private String tag = DeliverFeeDetailPopup.class.getSimpleName();
    private DeliverFeeDetailBean feeDetail;
    private LinearLayout feeLayout;
    private LinearLayout tipFeeLayout;
    private LinearLayout couponLayout;

    public DeliverFeeDetailPopup(Activity activity, DismissCallback callback) {
        this.activity = activity;
        this.callback = callback;
        initView();
    }

    /**
     * 初始化弹窗相关组件。
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (contentView == null) {
            contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // Inflated against contentView to get matching layout params, but not attached; show
        // attaches it.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.legwork_send_picker_layout_basepickerview, contentView,
                false);
        //bottom margin
        setBottomMargin(DisplayUtils.dp2px(60));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.legwork_send_picker_content_container);
        contentContainer.setLayoutParams(contentParams);
        // A click listener that does nothing, so taps inside the content are consumed here and
        // never reach the outer container's dismiss listener.
        contentContainer.setOnClickListener(OutsideClickListener.getInstance());
        // Inflates the fee detail view into the container; initPickerView then looks up its rows
        // and its rule button.
        LayoutInflater.from(activity).inflate(R.layout.legwork_send_deliver_fee_detail_view, contentContainer);
        initPickerView(contentContainer);
        setTouchOutsideDisappear(true);
        setEscapeKeyDisappear(true);
    }

    protected void initPickerView(View view) {
        //配送规则按钮
        view.findViewById(R.id.legwork_send_delivery_amount_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads feeDetail, so bindFeeDetail must have run before this button is clicked;
                // the device's current location is formatted and sent along with the pickup and
                // recipient coordinates.
                UrlNavigator.openDeliveryFeeRule(activity, feeDetail.fetchLongitude, feeDetail.fetchLatitude,
                        feeDetail.recipientLongitude, feeDetail.recipientLatitude,
                        LocationHelper.formatCoordinate(LocationHelper.getInstance().getLongitude()),
                        LocationHelper.formatCoordinate(LocationHelper.getInstance().getLatitude()),
                        feeDetail.businessType, feeDetail.pricingCityId, feeDetail.businessTypeTag);
                if (listener != null) {
                    listener.onRuleClick();
                } else {
                    // bindFeeDetail has already reduced businessType to 1 or 2, so this picks
                    // between the two report events.
                    if (feeDetail.businessType == 1) {
                        StatisticsReporter.reportRuleClickType1(activity, "", "");
                    } else {
                        StatisticsReporter.reportRuleClickType2(activity, "", "");
                    }
                }
            }
        });
        titleView = (TextView) view.findViewById(R.id.legwork_delivery_title);
        feeLayout = (LinearLayout) view.findViewById(R.id.legwork_send_deliver_fee_ll);
        tipFeeLayout = (LinearLayout) view.findViewById(R.id.legwork_send_deliver_tip_fee_ll);
        couponLayout = (LinearLayout) view.findViewById(R.id.legwork_send_deliver_coupon_ll);
    }

    // 按下弹窗外围区域时关闭弹窗，事件继续向下传递
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public final DeliverFeeDetailPopup setBottomMargin(int marginBottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // One pixel is added to the given margin; initView passes 60 dp, which gives 60 dp plus 1
        // px.
        params.bottomMargin = marginBottom + 1;
        rootView.setLayoutParams(params);
        return this;
    }

    public final DeliverFeeDetailPopup bindFeeDetail(DeliverFeeDetailBean feeDetail) {
        // 业务类型只保留2，其余一律视为1
        feeDetail.businessType = feeDetail.businessType == 2 ? 2 : 1;
        // A value such as 0 or 3 has become 1 by this point; the field is set on the passed bean
        // itself, so the caller's object carries the new value too.
        this.feeDetail = feeDetail;
        // Rows are appended to the layouts, not replaced.
        populateFeeDetails();
        return this;
    }

    private void populateFeeDetails() {
        // Adds one row per non-null price item, with its name, description and formatted value; an
        // empty or missing list adds no rows.
        if (feeDetail != null && feeDetail.bmPriceDetails != null && feeDetail.bmPriceDetails.size() > 0) {
            for (BmPriceDetail priceDetail : feeDetail.bmPriceDetails) {
                if (priceDetail != null) {
                    DeliverFeeDetailItemView feeItem = new DeliverFeeDetailItemView(activity);
                    feeItem.setFeeDetail(priceDetail.feeName, priceDetail.desc,
                            "" + TextFormatUtils.formatDecimal(priceDetail.feeValue));
                    feeLayout.addView(feeItem);
                }
            }
        }

        // The insurance and tip rows share tipFeeLayout, which becomes visible when either amount
        // is positive; a zero or negative amount adds nothing.
        if (feeDetail != null && feeDetail.insuranceCost > 0) {
            tipFeeLayout.setVisibility(View.VISIBLE);
            DeliverFeeDetailItemView feeItem = new DeliverFeeDetailItemView(activity);
            feeItem.setFeeDetail(LegworkApp.getContext().getString(R.string.legwork_detail_goods_insurance), "",
                    "" + TextFormatUtils.formatDecimal(feeDetail.insuranceCost));
            tipFeeLayout.addView(feeItem);
        }

        if (feeDetail != null && feeDetail.tipFee > 0) {
            tipFeeLayout.setVisibility(View.VISIBLE);
            DeliverFeeDetailItemView feeItem = new DeliverFeeDetailItemView(activity);
            feeItem.setFeeDetail("", "", "" + TextFormatUtils.formatDecimal(feeDetail.tipFee));
            tipFeeLayout.addView(feeItem);
        }

        // The coupon amount gets its own layout and is drawn in red, again only when it is
        // positive.
        if (feeDetail != null && feeDetail.couponViewAmount > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            DeliverFeeDetailItemView feeItem = new DeliverFeeDetailItemView(activity);
            feeItem.setFeeDetail("", "", "" + TextFormatUtils.formatDecimal(feeDetail.couponViewAmount));
            feeItem.setValueTextColor(activity.getResources().getColor(R.color.legwork_detail_text_red));
            couponLayout.addView(feeItem);
        }
    }

    public final DeliverFeeDetailPopup show() {
        if (isShowing()) {
            return this;
        }
        // The flag is set before attaching, so isShowing reports true even if a step below throws.
        this.showing = true;
        try {
            // Hidden first; the expand animation makes the container visible when it starts and
            // grows it from zero height.
            contentContainer.setVisibility(View.GONE);
            contentView.addView(this.rootView);
            animateContent(activity, contentContainer, true, 300L);
            if (listener != null) {
                listener.onShow();
            } else {
                if (feeDetail.businessType == 1) {
                    StatisticsReporter.reportFeeDetailShowType1(this, "", "");
                } else {
                    StatisticsReporter.reportFeeDetailShowType2(this, "", "");
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the showing flag stays set until a later dismiss
            // completes.
            LogUtils2.log(tag, Log.getStackTraceString(e));
        }
        // Focus lets rootView's key listener receive the back key.
        rootView.requestFocus();
        return this;
    }

    public final boolean isShowing() {
        // True from the start of show until RemoveViewRunnable detaches the view and clears the
        // flag, which includes the whole collapse.
        return this.rootView.getParent() != null || this.showing;
    }

    public final void dismiss() {
        try {
            if (hiding) {
                return;
            }

            animateContent(activity, contentContainer, false, 300L);
            // The delay matches the 300 ms collapse, so removal and the callback come after the
            // animation.
            contentContainer.postDelayed(HideFinishRunnable.create(this), 300L);
            this.hiding = true;
        } catch (Exception e) {
            LogUtils2.log(tag, Log.getStackTraceString(e));
        }
    }

    private void setTouchOutsideDisappear(boolean value) {
        if (value && rootView != null) {
            // Touches on the outermost container dismiss the popup; touches inside the content are
            // consumed by its click listener first.
            rootView.findViewById(R.id.legwork_send_picker_outmost_container).setOnTouchListener(touchListener);
        }
    }

    private void setEscapeKeyDisappear(boolean value) {
        if (value) {
            this.rootView.setFocusable(true);
            this.rootView.setFocusableInTouchMode(true);
            this.rootView.setOnKeyListener(keyListener);
        }
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the back key's down event is consumed, and only while the popup is showing;
            // every other key passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    private void animateHeight(final View view, int fromHeight, int toHeight, final boolean expand, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        // Each animated value goes to HeightAlphaAnimatorListener together with the view, its
        // layout params and both end heights.
        valueAnimator.addUpdateListener(
                HeightAlphaAnimatorListener.create(this, view.getLayoutParams(), view, expand, toHeight,
                        fromHeight));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // On expand the view becomes visible as the animation begins; on collapse it goes
                // GONE when the animation ends.
                if (expand) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!expand) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.setDuration(duration).start();
    }

    private void animateContent(Activity context, View contentContainer, boolean expand, long duration) {
        if (expand) {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            // Measuring against the display size gives the content height that becomes the expand
            // target; for example, a measured height of 400 px animates from 0 to 400 over 300 ms.
            contentContainer.measure(outSize.x, outSize.y);
            animateHeight(contentContainer, 0, contentContainer.getMeasuredHeight(), expand, 300L);
        } else {
            // Collapse starts from the height currently in the layout params and ends at 0.
            animateHeight(contentContainer, contentContainer.getLayoutParams().height, 0, expand, 300L);
        }
    }

    // 仅消费内容区域的点击，不做其他处理
    public static void onOutsideClick(View view) {
    }

    /**
     * Optional hooks, set through the public listener field.
     */
    public interface PickerListener {
        void onShow();

        void onRuleClick();
    }

    /**
     * Called from HideFinishRunnable once the collapse delay has passed.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
