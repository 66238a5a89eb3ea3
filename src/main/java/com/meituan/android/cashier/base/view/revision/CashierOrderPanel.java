package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The head of the cashier: what is paid for, the amount (counted up once), the time left to pay
 * and, on a tap, the order's details.
 */
public class CashierOrderPanel extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    public Cashier cashierData;
    public float businessInfoMoney;
    private TextView orderNameView;
    private TextView moneyView;
    private RemainingTimeView remainingTimeView;
    private CountDownTimer timer;
    private Runnable onTimeOver;

    public CashierOrderPanel(Context context) {
        this(context, null);
    }

    public CashierOrderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cashier__order_panel, this);
        orderNameView = (TextView) findViewById(R.id.cashier_order_name);
        moneyView = (TextView) findViewById(R.id.cashier_order_money);
        remainingTimeView = new RemainingTimeView(context);
        ((LinearLayout) findViewById(R.id.cashier_remaining_time)).addView(remainingTimeView);
        findViewById(R.id.cashier_order_info).setOnClickListener(OrderInfoClickListener.create(this));
    }

    /** Shows the order; when its time is over, onTimeOver runs. */
    public void bind(Cashier cashier, Runnable timeOver) {
        cashierData = cashier;
        onTimeOver = timeOver;
        orderNameView.setText(cashier.getOrderName());
        findViewById(R.id.cashier_order_info).setVisibility(cashier.getOrderInfo() == null ? GONE : VISIBLE);
        animateMoney(cashier.getTotalFee());
        startTimer((cashier.getExpireTime() - cashier.getCurrentTime()) * 1000L);
    }

    private void animateMoney(float money) {
        businessInfoMoney = money;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, money);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBusinessInfoMoney((Float) animation.getAnimatedValue());
            }
        });
        final AnimatorEndCallback endCallback = new MoneyAnimatorListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endCallback.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    public void setBusinessInfoMoney(float money) {
        moneyView.setText(getContext().getString(R.string.cashier__money_format, MoneyUtils.format(money)));
    }

    private void startTimer(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        if (millis <= 0) {
            remainingTimeView.showNoRemainingTime();
            return;
        }
        remainingTimeView.setRemainingTime(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTimeView.setRemainingTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainingTimeView.showNoRemainingTime();
                if (onTimeOver != null) {
                    onTimeOver.run();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /** A tap beside the details closes them. */
    public static void onPopupWindowClick(PopupWindow popupWindow, View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** A touch on the details themselves stays there. */
    public static boolean onPopupContentTouch(View view, MotionEvent event) {
        return true;
    }
}
