/*
 * Shows the pickup and delivery time texts of a send form and runs a three-wheel picker (day,
 * hour, minute) for the pickup time. init inflates the layout into the given parent and must run
 * before the setters, which write into the TextViews it finds. Each showTimePicker call rebuilds
 * the wheel data from the server clock, builds the picker the first time only, and reuses it
 * afterwards. A confirmed choice stores the three indexes, and updatePickTimeView turns them into
 * label text and epoch seconds that are handed to the callback. The day, hour and minute lists are
 * parallel nested lists indexed by those positions.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SendTimePreviewView implements SendTimeView {
    /**
     * Each method first asks PatchProxy whether to dispatch; when isSupport is true,
     * accessDispatch handles the call and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With attachToRoot true, inflate returns parentView itself, so this holds the parent layout
     * and the lookups in init search inside it.
     */
    protected View mRoot;
    protected TextView pickerTimeTv;
    protected TextView deliveryTimeTv;

    private PickerController timerPickerView;
    /**
     * Day labels for the first wheel: index 0 is today and index 1 is tomorrow.
     */
    private ArrayList<String> time1Items;
    /**
     * Hour labels per day, indexed by the first wheel position; today's list starts with the
     * immediate-pickup entry at index 0.
     */
    private ArrayList<ArrayList<String>> time2Items;
    /**
     * Minute labels per day and hour, so time3Items.get(d).get(h) lists the minutes for hour h of
     * day d; each inner list lines up with the matching entry of time2Items.
     */
    private ArrayList<ArrayList<ArrayList<String>>> time3Items;
    /**
     * Indexes of the last confirmed choice into the three lists; the picker reopens on them.
     */
    protected int selectedPosition1;
    protected int selectedPosition2;
    protected int selectedPosition3;
    /**
     * Calendar fixed to GMT+8, so hours and minutes are read and set in that zone whatever the
     * device zone is.
     */
    private Calendar calendar;
    /**
     * Server time taken when the lists were last built; updatePickTimeView builds its result from
     * this same instant, so the date matches the labels shown.
     */
    private long mCurrentTimeMillis;

    public SendTimePreviewView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0a40153d7ba54bd3458f038111738073", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0a40153d7ba54bd3458f038111738073");
            return;
        }
        // Empty lists and zero positions let showTimePicker fill and select without null checks,
        // and the first show opens on the first entry of each wheel.
        time1Items = new ArrayList<>();
        time2Items = new ArrayList<>();
        time3Items = new ArrayList<>();
        selectedPosition1 = 0;
        selectedPosition2 = 0;
        selectedPosition3 = 0;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parentView) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parentView}, this, changeQuickRedirect, false, "f32a4c66df651f2a04b1c26e3890a64e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parentView}, this, changeQuickRedirect, false, "f32a4c66df651f2a04b1c26e3890a64e");
            return;
        }
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_time, parentView, true);
        pickerTimeTv = (TextView)mRoot.findViewById(R.id.legwork_send_pick_time);
        deliveryTimeTv = (TextView)mRoot.findViewById(R.id.legwork_send_delivery_time);
    }

    @Override
    public void setTimeDescription(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false, "8933072958d65936912f1deab1a6dee5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, changeQuickRedirect, false, "8933072958d65936912f1deab1a6dee5");
            return;
        }
        // Requires init to have run, since pickerTimeTv is only set there; updatePickTimeView also
        // writes the chosen time through here.
        pickerTimeTv.setText(description);
    }

    @Override
    public void setDeliveryTime(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false, "33b55c9361a059424bfa561f15550fe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, changeQuickRedirect, false, "33b55c9361a059424bfa561f15550fe8");
            return;
        }
        deliveryTimeTv.setText(description);
        if (mRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams)deliveryTimeTv.getLayoutParams()).leftMargin = !TextUtils.isEmpty(description) ? DisplayUtils.dp2px(5) : 0;
        }
    }

    @Override
    public int[] getTimeLocationOnScreen() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "78edcd3cdf909fe657f2a124057667f5", 4611686018427387904L)) {
            return (int[])PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "78edcd3cdf909fe657f2a124057667f5");
        }
        // getLocationOnScreen fills index 0 with x and index 1 with y, in pixels.
        int[] location = new int[2];
        pickerTimeTv.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void showTimePicker(Activity activity, final TimePickerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, this, changeQuickRedirect, false, "4dcdb512e0ea60fa515c0313916f246b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, changeQuickRedirect, false, "4dcdb512e0ea60fa515c0313916f246b");
            return;
        }
        // The lists are rebuilt before each show so that the earliest slots follow the current
        // server time.
        initPickTimeViewData();
        // The picker is built once and reused; its listener keeps the callback from the call that
        // built it, and callbacks passed to later calls are not used. If no picker exists yet and
        // activity is null, nothing is shown.
        if (timerPickerView == null) {
            if (activity == null) {
                return;
            }
            PickerController.PickerBuilder pickerBuilder = new PickerController.PickerBuilder(activity, new PickerController.WheelPickerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onOptionsSelect(int position1, int position2, int position3, View v) {
                    if (PatchProxy.isSupport(new Object[]{position1, position2, position3, v}, this, changeQuickRedirect, false, "e495a892358b0dca8a21b7a5cbc82c5c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{position1, position2, position3, v}, this, changeQuickRedirect, false, "e495a892358b0dca8a21b7a5cbc82c5c");
                        return;
                    }
                    // Stores the confirmed indexes, then derives the text and the seconds from
                    // them; a result of 0 means immediate pickup.
                    selectedPosition1 = position1;
                    selectedPosition2 = position2;
                    selectedPosition3 = position3;
                    int sendTime = updatePickTimeView();
                    if (callback != null) {
                        callback.onTimeSelected(sendTime);
                    }
                }

                @Override
                public final void onCancel() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28bca355d9c59d805c9909c433709d3d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28bca355d9c59d805c9909c433709d3d");
                        return;
                    }
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });//选项的点击监听
            pickerBuilder.titleText = "取件时间";
            pickerBuilder.dividerColor = activity.getResources().getColor(R.color.legwork_divider_line_bg);
            // This only sets the builder's starting selection; the real selection is applied to
            // the built picker on each show.
            PickerController.PickerBuilder builder = pickerBuilder.setSelectOptions(0, 0, 0);
            builder.titleBackgroundColor = activity.getResources().getColor(R.color.legwork_white);
            builder.backgroundColor = activity.getResources().getColor(R.color.legwork_white);
            builder.titleTextColor = activity.getResources().getColor(R.color.legwork_common_text_color_FF333333);
            builder.submitTextColor = activity.getResources().getColor(R.color.legwork_common_text_color_FF333333);
            builder.cancelTextColor = activity.getResources().getColor(R.color.legwork_common_text_color_FF333333);
            builder.centerTextColor = activity.getResources().getColor(R.color.legwork_common_text_color_FF333333);
            builder.outerTextColor = activity.getResources().getColor(R.color.legwork_common_text_color_FF999999);
            builder.cyclic = false;
            builder.dividerType = 0;
            timerPickerView = builder.build();
        }
        // Restores the last confirmed indexes, then loads the freshly built lists into the wheels.
        timerPickerView.setSelectOptions(selectedPosition1, selectedPosition2, selectedPosition3);
        timerPickerView.setPicker(time1Items, time2Items, time3Items);
        timerPickerView.show();
    }


    /**
     * 准备选取取件时间弹窗使用的数据
     */
    private void initPickTimeViewData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a2047101c4cce28cdd8562b227ab0916", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a2047101c4cce28cdd8562b227ab0916");
            return;
        }
        // Cleared before refilling because the same list objects are handed to the picker on every
        // show.
        time1Items.clear();
        time2Items.clear();
        time3Items.clear();
        time1Items.add("今天");
        time1Items.add("明天");
        initCalendar();
        mCurrentTimeMillis = com.meituan.android.time.ServerClock.currentTimeMillis();
        calendar.setTimeInMillis(mCurrentTimeMillis);
        // The earliest slot is one hour ahead, with minutes rounded up to the next multiple of 10;
        // at 14:37 this gives hour 15 and minute 40.
        int currHourOfDay = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        int currMinOfHour = (calendar.get(Calendar.MINUTE) / 10 + 1) * 10;
        // Rounding can reach 60: at 14:55 the minute becomes 60, so the slot moves to 16:00. Late
        // in the evening currHourOfDay can reach 24 or 25.
        if (currMinOfHour >= 60) {
            currHourOfDay++;
            currMinOfHour -= 60;
        }

        ArrayList<String> todayHourOfDays = new ArrayList<>();
        // Index 0 of today's hours is the immediate option, paired below with a single empty
        // minute entry; real hours follow from currHourOfDay, and there are none if it is 24 or
        // more.
        todayHourOfDays.add("立即取件");
        for (int i = currHourOfDay; i < 24; i++) {
            todayHourOfDays.add(String.valueOf(i));
        }

        ArrayList<String> nextHourOfDays = new ArrayList<>();
        // Negative while the earliest slot is still today, so tomorrow starts at hour 0; at 23:55
        // the earliest slot is 25:00, which gives 1, so tomorrow starts at 01:00.
        int nextHHours = currHourOfDay - 24;
        int nextHHour = 0;
        if (nextHHours >= 0) {
            nextHHour = nextHHours;
        }
        for (int i = nextHHour; i < 24; i++) {
            nextHourOfDays.add(String.valueOf(i));
        }

        time2Items.add(todayHourOfDays);
        time2Items.add(nextHourOfDays);

        ArrayList<String> firMinOfHours = new ArrayList<>();
        firMinOfHours.add("");

        ArrayList<String> todayMinOfHours = new ArrayList<>();//今天剩余的时间，都是10的倍数
        int minIndex = currMinOfHour / 10;
        for (int i = minIndex; i < 6; i++) {
            todayMinOfHours.add(String.format("%02d", i * 10));
        }
        // Tomorrow's first hour keeps the rounded minute only when the earliest slot spills into
        // tomorrow: at 23:20 it starts at 00:30, and otherwise at 00.
        currMinOfHour = nextHHours < 0 ? 0 : currMinOfHour;
        int minIndex2 = currMinOfHour / 10;
        ArrayList<String> firstTomorrLevMinOfHour = new ArrayList<>();//明天第一个小时的剩余分钟
        for (int i = minIndex2; i < 6; i++) {
            firstTomorrLevMinOfHour.add(String.format("%02d", i * 10));
        }


        ArrayList<String> nextMinOfHours = new ArrayList<>();//每个小时都包括的 分钟
        for (int i = 0; i < 6; i++) {
            nextMinOfHours.add(String.format("%02d", i * 10));
        }

        ArrayList<ArrayList<String>> todayHmins = new ArrayList<>();//今天的时间
        todayHmins.add(firMinOfHours);
        // Today's minute lists must match today's hours one for one: the immediate entry, then the
        // partial first hour, then the full hours. At 14:37 there are 10 hour entries and 10
        // minute lists; at 23:xx only the immediate entry remains, the loop bound goes negative
        // and nothing is added.
        if (todayHourOfDays.size() >= 2) {
            todayHmins.add(todayMinOfHours);
        }
        for (int i = 0; i < todayHourOfDays.size() - 2; i++) {
            todayHmins.add(nextMinOfHours);
        }

        ArrayList<ArrayList<String>> nextMins = new ArrayList<>();//其它天的时间
        nextMins.add(firstTomorrLevMinOfHour);
        // Adds one full list for every hour after tomorrow's first, so nextMins has as many lists
        // as nextHourOfDays has entries.
        nextHHour = nextHHours < 0 ? 0 : nextHHours;//其它天的第一个小时可能是24之内的
        for (int i = nextHHour + 1; i < 24; i++) {
            nextMins.add(nextMinOfHours);
        }

        time3Items.add(todayHmins);
        time3Items.add(nextMins);
    }

    private void initCalendar() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b61511cf9c2394f84726dc48c59df7e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b61511cf9c2394f84726dc48c59df7e8");
            return;
        }
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));    //获得GMT+8时区的Calendar对象
    }

    private int updatePickTimeView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "59b10655048d44085ed35b3ffab06f0b", 4611686018427387904L)) {
            return (int)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "59b10655048d44085ed35b3ffab06f0b");
        }
        // Today's index 0 is immediate pickup, so this shows its label and returns 0 instead of a
        // timestamp.
        if (selectedPosition1 == 0 && selectedPosition2 == 0) {
            setTimeDescription("立即取件");
            return 0;
        }
        // Builds the label from the day, hour and minute labels, for example today followed by
        // 15:40.
        setTimeDescription(time1Items.get(selectedPosition1) + " " + time2Items.get(selectedPosition1).get(selectedPosition2) + ":" + time3Items.get(selectedPosition1).get(selectedPosition2).get(selectedPosition3));
        // calendar is set by initPickTimeViewData, which showTimePicker always runs first; this
        // check covers any other path.
        if (calendar == null) {
            initCalendar();
        }
        calendar.setTimeInMillis(mCurrentTimeMillis);
        // For tomorrow, one is added to DATE; the lenient Calendar rolls this over into the next
        // month or year when needed.
        if (selectedPosition1 == 1) {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }
        int hour = 0;
        int minute = 0;
        // A label that does not parse leaves that field at 0.
        try {
            hour = Integer.parseInt(time2Items.get(selectedPosition1).get(selectedPosition2));
        } catch (Exception e) {
        }
        try {
            minute = Integer.parseInt(time3Items.get(selectedPosition1).get(selectedPosition2).get(selectedPosition3));
        } catch (Exception e) {
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Returns seconds since the epoch narrowed to int, with the seconds zeroed; a choice of
        // 15:40 today yields that instant in GMT+8.
        return (int)(calendar.getTimeInMillis() / 1000);
    }
}
