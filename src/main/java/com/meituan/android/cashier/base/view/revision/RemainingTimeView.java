/*
 * Countdown view that inflates the timer layout into itself and shows the remaining time as
 * separate digit views for hours, minutes and seconds. setRemainingTime splits a millisecond count
 * into hours, minutes and seconds and hides the hour digits and their colon when under an hour. It
 * also switches from the no-time text to the label and value, and showNoRemainingTime does the
 * reverse switch. The constructor must finish inflation and lookups before either method runs,
 * since both write the cached views. When a PatchProxy redirect takes the constructor or its init
 * step, the lookups are skipped and the fields stay null.
 */
package com.meituan.android.cashier.base.view.revision;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class RemainingTimeView extends LinearLayout implements RemainingTimeDisplay {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tens digit of the hour; hidden together with hourOnes and the colon below one hour.
     */
    private TextView hourTens;
    private TextView hourOnes;
    private TextView hourMinColon;
    private TextView minTens;
    private TextView minOnes;
    private TextView secTens;
    private TextView secOnes;
    /**
     * Shown only in the no-time state; hidden whenever a time is set.
     */
    private TextView noRemainingTimeView;
    private TextView remainingTimeTxt;
    /**
     * Container of the digit views, switched as a group together with remainingTimeTxt.
     */
    private LinearLayout remainingTimeValue;

    public RemainingTimeView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false,
                "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the view initialization
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "");
            return;
        }

        // Attaches the layout to this view as root, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.cashier__timer, this);

        hourTens = (TextView) findViewById(R.id.remain_time_hour1);
        hourOnes = (TextView) findViewById(R.id.remain_time_hour2);
        hourMinColon = (TextView) findViewById(R.id.colon_between_hour_and_min);
        minTens = (TextView) findViewById(R.id.remain_time_min1);
        minOnes = (TextView) findViewById(R.id.remain_time_min2);
        secTens = (TextView) findViewById(R.id.remain_time_sec1);
        secOnes = (TextView) findViewById(R.id.remain_time_sec2);
        noRemainingTimeView = (TextView) findViewById(R.id.cashier_no_remaining_time);
        remainingTimeTxt = (TextView) findViewById(R.id.cashier_remaining_time_txt);
        remainingTimeValue = (LinearLayout) findViewById(R.id.cashier_remaining_time_value);
    }

    @Override
    public final void setRemainingTime(final long milli) {
        if (PatchProxy.isSupport(new Object[]{milli}, this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{milli}, this, patchRedirect, false,
                    "");
            return;
        }

        // The cast binds to milli before the division, so the long is narrowed to int before
        // dividing by 1000. Example: 3,725,000 ms gives 3725 s, which is hour 1 with 125 s left,
        // then minute 2 and 5 seconds, shown as 01:02:05.
        int totalSeconds = (int) milli / 1000;
        int hour = totalSeconds / (60 * 60);
        totalSeconds %= (60 * 60);
        int minute = totalSeconds / 60;
        totalSeconds %= 60;

        // Hours of 10 or more fill both digits; above 99 the tens view takes the whole quotient,
        // so 123 shows as 12 and 3.
        if (hour > 0) {
            hourTens.setVisibility(VISIBLE);
            hourOnes.setVisibility(VISIBLE);
            hourMinColon.setVisibility(VISIBLE);
            hourTens.setText(String.valueOf(hour / 10));
            hourOnes.setText(String.valueOf(hour % 10));
        } else {
            hourTens.setVisibility(GONE);
            hourOnes.setVisibility(GONE);
            hourMinColon.setVisibility(GONE);
        }

        // Minutes and seconds always show two digits, so 5 seconds appears as 0 and 5.
        minTens.setText(String.valueOf(minute / 10));
        minOnes.setText(String.valueOf(minute % 10));
        secTens.setText(String.valueOf(totalSeconds / 10));
        secOnes.setText(String.valueOf(totalSeconds % 10));

        // Visibility is reset on every call, so a view left in the no-time state returns to the
        // countdown.
        noRemainingTimeView.setVisibility(GONE);
        remainingTimeTxt.setVisibility(VISIBLE);
        remainingTimeValue.setVisibility(VISIBLE);
    }

    @Override
    public final void showNoRemainingTime() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "");
            return;
        }

        // Digit values are left as they were; only their containers are hidden.
        noRemainingTimeView.setVisibility(VISIBLE);
        remainingTimeTxt.setVisibility(GONE);
        remainingTimeValue.setVisibility(GONE);
    }
}
