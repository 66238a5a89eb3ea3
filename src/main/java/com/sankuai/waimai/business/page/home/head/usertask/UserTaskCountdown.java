/*
 * Turns an IntervalTimer countdown into day, hour, minute and second parts for a TickListener. The
 * timer ticks every 500 ms. Each onTick splits the milliseconds left into a TimeLeft and passes it
 * to the listener, and onFinish is forwarded unchanged. TimeLeft returns its parts as strings,
 * padding hours, minutes and seconds to two digits.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserTaskCountdown extends IntervalTimer {
    public static ChangeQuickRedirect patchRedirect18;
    /**
     * Receives every tick and the final onFinish; the constructor requires it.
     */
    private TickListener listener;
    private int secondsPerDay;
    /**
     * Created on the first tick and reused after that. The listener receives the same object each
     * time, so it has to copy any values it wants to keep beyond the callback.
     */
    private TimeLeft timeLeft;

    public UserTaskCountdown(long j, long j2, @NonNull TickListener tickListener) {
        // The interval is fixed at 500 ms, so the seconds value is recomputed about twice per
        // second and a change of second shows without a full second's lag.
        super(j, 500L);
        Object[] objArr = {new Long(j), 500L, tickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ac18a79116b602a6b4b9acd6526e74b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ac18a79116b602a6b4b9acd6526e74b");
            return;
        }
        this.secondsPerDay = 86400;
        this.listener = tickListener;
    }

    @Override
    public final void onTick(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03368aebbfa8cb2daa4726c3e3199b86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03368aebbfa8cb2daa4726c3e3199b86");
            return;
        }
        TickListener tickListener = this.listener;
        Object[] objArr2 = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect18;
        TimeLeft result;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fd73fa6ba728b10b95e0da3cd9f8631f", 4611686018427387904L)) {
            result = (TimeLeft) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fd73fa6ba728b10b95e0da3cd9f8631f");
        } else {
            if (this.timeLeft == null) {
                this.timeLeft = new TimeLeft();
            }
            // split the remaining milliseconds into days, hours, minutes and seconds
            long totalSeconds = j / 1000L;
            // For example, 90,061,500 ms gives 90,061 s. Dividing by 86400 gives 1 day and leaves
            // 3,661 s, dividing that by 3600 gives 1 hour and leaves 61 s, and dividing by 60
            // gives 1 minute and 1 second. The half second is dropped by integer division.
            long j3 = totalSeconds / 86400L;
            long secondsAfterDays = totalSeconds - (86400L * j3);
            long j5 = secondsAfterDays / 3600L;
            long secondsAfterHours = secondsAfterDays - (3600L * j5);
            long j7 = secondsAfterHours / 60L;
            long j8 = secondsAfterHours - (60L * j7);
            // Writes into the shared instance instead of allocating, so no object is created per
            // tick after the first.
            result = this.timeLeft;
            Object[] objArr3 = {new Long(j3), new Long(j5), new Long(j7), new Long(j8)};
            ChangeQuickRedirect changeQuickRedirect3 = TimeLeft.patchRedirect;
            if (PatchProxy.isSupport(objArr3, result, changeQuickRedirect3, false, "b72350f7bff3ac6c89b1e0565689f405", 4611686018427387904L)) {
                result = (TimeLeft) PatchProxy.accessDispatch(objArr3, result, changeQuickRedirect3, false, "b72350f7bff3ac6c89b1e0565689f405");
            } else {
                result.days = j3;
                result.hours = j5;
                result.minutes = j7;
                result.seconds = j8;
            }
        }
        // Called on every tick, even when the parts are the same as last time, because two ticks
        // can fall within one second.
        tickListener.onTick(result);
    }

    @Override
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66fde7f31bde18171491f79c5d751e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66fde7f31bde18171491f79c5d751e4e");
        } else {
            // Forwarded as is; no final all-zero TimeLeft is sent before it.
            this.listener.onFinish();
        }
    }

    /**
     * Callbacks of the countdown; onTick receives the shared, reused TimeLeft.
     */
    public interface TickListener {
        void onFinish();

        void onTick(TimeLeft timeLeft);
    }

    /**
     * Parts of the remaining time. When filled by onTick, hours stay in 0..23 and minutes and
     * seconds in 0..59, while days has no upper bound.
     */
    public static final class TimeLeft {
        public static ChangeQuickRedirect patchRedirect;
        public long days;
        public long hours;
        public long minutes;
        public long seconds;

        public TimeLeft() {
        }

        /**
         * Stores the four parts exactly as given, with no normalisation, so 90 minutes stays 90
         * minutes.
         */
        public TimeLeft(long j, long j2, long j3, long j4) {
            Object[] objArr = {new Long(j), new Long(j2), new Long(j3), new Long(j4)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84ed1978eb68c8c6c6e2f94b76ccdd4e", 6917529027641081856L)) {
                this.days = j;
                this.hours = j2;
                this.minutes = j3;
                this.seconds = j4;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84ed1978eb68c8c6c6e2f94b76ccdd4e");
        }

        public final String getDays() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e34cdfdc79b7b2ebe4c186b8f709903f", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e34cdfdc79b7b2ebe4c186b8f709903f");
            }
            // Days are not padded: 3 gives "3" and 12 gives "12".
            return String.valueOf(this.days);
        }

        public final String getHours() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64de2e49537315d3fe75711220c6dcfc", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64de2e49537315d3fe75711220c6dcfc");
            }
            // Single digits get a leading zero: 5 gives "05" and 23 gives "23".
            if (this.hours < 10) {
                return "0" + this.hours;
            }
            return String.valueOf(this.hours);
        }

        public final String getMinutes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfb6148f2333040a8e957d6cc68857f1", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfb6148f2333040a8e957d6cc68857f1");
            }
            // Same two-digit padding as getHours: 7 gives "07".
            if (this.minutes < 10) {
                return "0" + this.minutes;
            }
            return String.valueOf(this.minutes);
        }

        public final String getSeconds() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "081635cbef2bc18efd6c3aaec21e3852", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "081635cbef2bc18efd6c3aaec21e3852");
            }
            // Same two-digit padding: 0 gives "00" and 45 gives "45".
            if (this.seconds < 10) {
                return "0" + this.seconds;
            }
            return String.valueOf(this.seconds);
        }
    }
}
