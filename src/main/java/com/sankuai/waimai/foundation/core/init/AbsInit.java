package com.sankuai.waimai.foundation.core.init;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

/**
 * One start-up task. InitManager runs init on the main thread and asyncInit on its executor, in
 * the processes that process() names (1 main, 2 others, 3 all), and holds back a task that
 * needs the location permission until it is granted.
 */
public abstract class AbsInit {

    public abstract String tag();

    public void init(Application application) {
    }

    public void asyncInit(Application application) {
    }

    public boolean needPermission() {
        return false;
    }

    public int process() {
        return 1;
    }

    public final void performInit(Application application) {
        long start = SystemClock.uptimeMillis();
        init(application);
        Log.d("AbsInit", tag() + " init " + (SystemClock.uptimeMillis() - start) + "ms");
    }

    public final void performAsyncInit(Application application) {
        long start = SystemClock.uptimeMillis();
        asyncInit(application);
        Log.d("AbsInit", tag() + " asyncInit " + (SystemClock.uptimeMillis() - start) + "ms");
    }
}
