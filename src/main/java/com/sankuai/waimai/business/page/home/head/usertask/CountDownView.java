package com.sankuai.waimai.business.page.home.head.usertask;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sankuai.meituan.flashbuy.R;

/**
 * The time left of a limited-time task card, as days (when any) and hours:minutes:seconds.
 */
public class CountDownView extends AppCompatTextView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(UserTaskCountdown.TimeLeft timeLeft) {
        String time = timeLeft.getHours() + ":" + timeLeft.getMinutes() + ":" + timeLeft.getSeconds();
        setText(timeLeft.days > 0 ? getResources().getString(R.string.wm_page_home_user_task_days_left, timeLeft.getDays(), time) : time);
    }
}
