/*
 * Contract for a share action: share takes an activity, an int channel, the share data and a
 * listener, and the result comes back through onShareResult as an int status and an int channel.
 * The two annotations are source-only markers for those ints.
 */
package com.meituan.android.legwork.common.share;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PtBaseShare {

    interface OnShareListener {

        @Retention(RetentionPolicy.SOURCE)
        @interface ShareStatus {
        }

        void onShareResult(@ShareStatus int status, @ShareChannel int channel);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareChannel {
    }

    void share(@NonNull Activity activity, @ShareChannel int channel, @NonNull PtShareBean shareBean, @NonNull OnShareListener listener);
}
