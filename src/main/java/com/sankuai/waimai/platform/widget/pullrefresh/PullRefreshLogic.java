package com.sankuai.waimai.platform.widget.pullrefresh;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The states of a pull: idle, pulled less than the range, pulled past it, refreshing.
 */
public final class PullRefreshLogic {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;

    private PullRefreshLogic() {
    }

    /** The state after a pull of offset out of range. */
    @State
    public static int stateOf(int offset, int range, boolean refreshing) {
        if (refreshing) {
            return STATE_REFRESHING;
        }
        if (offset <= 0) {
            return STATE_IDLE;
        }
        return offset >= range ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
    }

    @IntDef({STATE_IDLE, STATE_PULLING, STATE_RELEASE_TO_REFRESH, STATE_REFRESHING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
