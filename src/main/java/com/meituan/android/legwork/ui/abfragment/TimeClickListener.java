package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.android.time.ServerClock;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The buy preview's delivery time row: offers now, or a ten-minute slot today or tomorrow, in the
 * fragment's day / hour / minute lists, and applies the choice through updateReserveTime.
 */
public final class TimeClickListener implements View.OnClickListener {
    private final BuyPreviewFragment fragment;

    private TimeClickListener(BuyPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment) {
        return new TimeClickListener(fragment);
    }

    /**
     * The send home's pickup time row opens its own picker once logged in.
     */
    public static View.OnClickListener create(SendMapFragment fragment) {
        return v -> {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null || !fragment.checkLogin()) {
                return;
            }
            fragment.timeComponent.showTimePicker(activity, new SendMapFragment$8(fragment));
        };
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.dayList.clear();
        fragment.hourList.clear();
        fragment.minuteList.clear();
        fragment.dayList.add(fragment.getString(R.string.legwork_time_today));
        fragment.dayList.add(fragment.getString(R.string.legwork_time_tomorrow));
        fragment.initCalendar();
        fragment.baseTimeMillis = ServerClock.currentTimeMillis();
        fragment.calendar.setTimeInMillis(fragment.baseTimeMillis);
        // the first slot is the next whole ten minutes of the next hour
        int startHour = fragment.calendar.get(Calendar.HOUR_OF_DAY) + 1;
        int startMinute = (fragment.calendar.get(Calendar.MINUTE) / 10 + 1) * 10;
        if (startMinute >= 60) {
            startHour++;
            startMinute -= 60;
        }
        for (int day = 0; day < 2; day++) {
            ArrayList<String> hours = new ArrayList<>();
            ArrayList<ArrayList<String>> minutes = new ArrayList<>();
            int firstHour = day == 0 ? startHour : Math.max(0, startHour - 24);
            int firstMinute = day == 0 || startHour >= 24 ? startMinute : 0;
            if (day == 0) {
                hours.add(fragment.getString(R.string.legwork_time_now));
                ArrayList<String> now = new ArrayList<>();
                now.add("");
                minutes.add(now);
            }
            for (int hour = firstHour; hour < 24; hour++) {
                hours.add(String.valueOf(hour));
                ArrayList<String> slots = new ArrayList<>();
                for (int minute = hour == firstHour ? firstMinute : 0; minute < 60; minute += 10) {
                    slots.add(String.format("%02d", minute));
                }
                minutes.add(slots);
            }
            fragment.hourList.add(hours);
            fragment.minuteList.add(minutes);
        }
        if (fragment.pickerController == null) {
            PickerController.PickerBuilder builder = new PickerController.PickerBuilder(activity, new PickerController.WheelPickerListener() {
                @Override
                public void onOptionsSelect(int index1, int index2, int index3, View view) {
                    fragment.dayIndex = index1;
                    fragment.hourIndex = index2;
                    fragment.minuteIndex = index3;
                    fragment.updateReserveTime();
                }

                @Override
                public void onCancel() {
                }
            });
            builder.dividerColor = fragment.getResources().getColor(R.color.legwork_divider_line_bg);
            builder.cyclic = false;
            fragment.pickerController = builder.build();
        }
        fragment.pickerController.setSelectOptions(fragment.dayIndex, fragment.hourIndex, fragment.minuteIndex);
        fragment.pickerController.setPicker(fragment.dayList, fragment.hourList, fragment.minuteList);
        fragment.pickerController.show();
    }
}
