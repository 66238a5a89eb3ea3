/*
 * Shows the pickup-time wheel on the send-preview screen. After reporting the tap and checking
 * login, it rebuilds three aligned label sets in the fragment from server time, rounded up to the
 * next ten-minute slot: day labels, hour lists per day and minute lists per hour. It then builds
 * the picker once, caches it in the fragment, and on every show restores the fragment's saved day,
 * hour and minute indexes. The selection is delivered through a wheel callback bound to the
 * fragment.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;


    private TimePickerClickListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendPreviewFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new TimePickerClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            // Reported before the login check, with params taken from the fragment's send-time
            // component.
            fragment.reportClick("", null, fragment.sendTime.withAbTest(null));

            //没有登陆先去登陆
            if (!fragment.checkLogin()) {
                return;
            }

            // build the day / hour / minute options, starting at the next ten-minute slot
            if (PatchProxy.isSupport(new Object[0], fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], fragment, SendPreviewFragment.patchRedirect, false, "");
            } else {
                // All three label lists are cleared and refilled on each tap, so the options
                // always match the current server time.
                fragment.dayLabels.clear();
                fragment.hourLabels.clear();
                fragment.minuteLabels.clear();
                fragment.dayLabels.add("");
                fragment.dayLabels.add("");
                fragment.initPickupCalendar();
                // Server time is used rather than the device clock, and the base millis is kept on
                // the fragment for use when a selection is made.
                fragment.pickupBaseMillis = com.meituan.android.time.ServerClock.currentTimeMillis();
                fragment.pickupCalendar.setTimeInMillis(fragment.pickupBaseMillis);
                int startHour = fragment.pickupCalendar.get(Calendar.HOUR_OF_DAY) + 1;
                // The minute rounds up to the next ten-minute slot within the next hour: at 14:37,
                // startHour is 15 and startMinute is 40.
                int startMinute = (fragment.pickupCalendar.get(Calendar.MINUTE) / 10 + 1) * 10;
                // At 14:55 the minute becomes 60, so it rolls over to startHour 16 and startMinute
                // 0.
                if (startMinute >= 60) {
                    startHour++;
                    startMinute -= 60;
                }
                ArrayList<String> todayHours = new ArrayList<>();
                // The first today entry is a fixed extra option ahead of the real hours; the today
                // hours then run from startHour to 23.
                todayHours.add("");
                for (int hour = startHour; hour < 24; hour++) {
                    todayHours.add(String.valueOf(hour));
                }
                ArrayList<String> tomorrowHours = new ArrayList<>();
                // hours that spill over into the next day
                int overflowHour = startHour - 24;
                int tomorrowHour;
                // When startHour reaches 24 or more, today has no real hours and tomorrow starts
                // late: at 23:55, startHour is 25, so overflowHour is 1 and tomorrow starts at
                // hour 1.
                if (overflowHour >= 0) {
                    tomorrowHour = overflowHour;
                } else {
                    tomorrowHour = 0;
                }
                for (; tomorrowHour < 24; tomorrowHour++) {
                    tomorrowHours.add(String.valueOf(tomorrowHour));
                }
                fragment.hourLabels.add(todayHours);
                fragment.hourLabels.add(tomorrowHours);
                ArrayList<String> nowMinutes = new ArrayList<>();
                nowMinutes.add("");
                ArrayList<String> firstHourMinutes = new ArrayList<>();
                // Minutes offered for the first real hour today start at startMinute: 40 gives the
                // slots 4 and 5.
                for (int slot = startMinute / 10; slot < 6; slot++) {
                    firstHourMinutes.add(String.format("", slot * 10));
                }
                // Tomorrow's first hour is trimmed only when the start time spilled into tomorrow:
                // at 23:20, startHour is 24 and startMinute is 30, so tomorrow's hour 0 starts at
                // slot 3.
                int tomorrowStartMinute = overflowHour < 0 ? 0 : startMinute;
                ArrayList<String> tomorrowFirstHourMinutes = new ArrayList<>();
                for (int slot = tomorrowStartMinute / 10; slot < 6; slot++) {
                    tomorrowFirstHourMinutes.add(String.format("", slot * 10));
                }
                ArrayList<String> allMinutes = new ArrayList<>();
                for (int slot = 0; slot < 6; slot++) {
                    allMinutes.add(String.format("", slot * 10));
                }
                ArrayList<ArrayList<String>> todayMinutes = new ArrayList<>();
                todayMinutes.add(nowMinutes);
                // Each today hour gets one minute list, so the lists stay index-aligned: the extra
                // entry, then the trimmed first hour, then full lists for the remaining hours.
                // With only the extra entry, the list holds just that entry.
                if (todayHours.size() >= 2) {
                    todayMinutes.add(firstHourMinutes);
                }
                for (int index = 0; index < todayHours.size() - 2; index++) {
                    todayMinutes.add(allMinutes);
                }
                ArrayList<ArrayList<String>> tomorrowMinutes = new ArrayList<>();
                tomorrowMinutes.add(tomorrowFirstHourMinutes);
                // Tomorrow gets its trimmed first hour plus one full list per later hour, so 24
                // minus the starting hour lists match the hours list.
                for (int hour = (overflowHour < 0 ? 0 : overflowHour) + 1; hour < 24; hour++) {
                    tomorrowMinutes.add(allMinutes);
                }
                fragment.minuteLabels.add(todayMinutes);
                fragment.minuteLabels.add(tomorrowMinutes);
            }

            // The picker is built lazily once and kept on the fragment. Later taps only refresh
            // its data and selection.
            if (fragment.timePicker == null) {
                FragmentActivity activity = fragment.getActivity();
                // No picker can be built without an attached activity, so the tap is dropped.
                if (activity == null) {
                    return;
                }
                PickerController.PickerBuilder pickerBuilder = new PickerController.PickerBuilder(activity, new WheelPickerCallback(fragment));

                pickerBuilder.titleText = "";
                pickerBuilder.dividerColor = fragment.getResources().getColor(R.color.legwork_divider_line_bg);
                pickerBuilder = pickerBuilder.setSelectOptions(0, 0, 0);
                pickerBuilder.titleBackgroundColor = fragment.getResources().getColor(R.color.legwork_white);
                pickerBuilder.backgroundColor = fragment.getResources().getColor(R.color.legwork_white);
                pickerBuilder.titleTextColor = fragment.getResources().getColor(R.color.legwork_common_text_color_FF333333);
                pickerBuilder.submitTextColor = fragment.getResources().getColor(R.color.legwork_common_text_color_FF333333);
                pickerBuilder.cancelTextColor = fragment.getResources().getColor(R.color.legwork_common_text_color_FF333333);
                pickerBuilder.centerTextColor = fragment.getResources().getColor(R.color.legwork_common_text_color_FF333333);
                pickerBuilder.outerTextColor = fragment.getResources().getColor(R.color.legwork_common_text_color_FF999999);

                pickerBuilder.cyclic = false;
                pickerBuilder.dividerType = 0;

                // The builder's initial selection of 0, 0, 0 is overridden below by the fragment's
                // saved indexes on every show.
                fragment.timePicker = pickerBuilder.build();
            }

            //更新数据
            fragment.timePicker.setSelectOptions(fragment.dayIndex, fragment.hourIndex, fragment.minuteIndex);
            // The saved indexes are applied before the newly rebuilt label lists.
            fragment.timePicker.setPicker(fragment.dayLabels, fragment.hourLabels, fragment.minuteLabels);
            fragment.timePicker.show();
        }
    }
}
