/*
 * Holds the verify listener, token and scene for a verification started from a FragmentActivity,
 * and builds point payloads for it. The constructor passes the activity to BaseCallback and stores
 * the rest in public fields. NetworkCallbackWrapper and ResultNetworkCallback read those fields to
 * reach the listener. PointsBuilder turns a queue of recorded point lists into an array of maps,
 * each holding a float[n][4] array under "point" with "orientation" set to "v". Its params and
 * extras maps start empty.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * listener comes from BaseCallback and may be null, so the callbacks that read it check it before
 * each call.
 */
public final class ActivityYodaCallback extends BaseCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "g";

    public String token;
    public String scene;

    public ActivityYodaCallback(FragmentActivity activity, VerifyListener listener, String token, String scene) {
        super(activity);
        // If a Robust patch is installed for this constructor, PatchProxy runs it instead, and
        // listener, token and scene stay unset here.
        if (PatchProxy.isSupport(new Object[]{activity, listener, token, scene}, this, changeQuickRedirect, false, "2439f1612b24fe965d963d2eddb0c1f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, listener, token, scene}, this, changeQuickRedirect, false, "2439f1612b24fe965d963d2eddb0c1f9");
            return;
        }
        this.listener = listener;
        this.token = token;
        this.scene = scene;
    }


    /**
     * Each addPoints call with a non-empty queue replaces pointMaps rather than appending to it,
     * so only the last such queue's points are kept.
     */
    public static final class PointsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Next free slot in pointMaps; after addPoints it equals the number of non-empty lists.
         */
        private int index;
        public Map<String, Object> params;
        public HashMap<String, Object>[] pointMaps;
        public Map<String, Object> extras;

        public PointsBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7");
                return;
            }
            this.params = new HashMap<>();
            this.extras = new HashMap<>();
            this.index = 0;
        }

        public final PointsBuilder addPoints(Queue<List<float[]>> queue) {
            if (PatchProxy.isSupport(new Object[]{queue}, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591", 4611686018427387904L)) {
                return (PointsBuilder) PatchProxy.accessDispatch(new Object[]{queue}, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591");
            }
            // A null or empty queue leaves pointMaps and index as they were, so pointMaps stays
            // null if no earlier call filled it.
            if (queue == null || queue.size() == 0) {
                return this;
            }
            // Sized by queue length, so the slots for empty lists stay null at the end. index
            // counts only filled slots and starts again at zero on each call.
            this.index = 0;
            this.pointMaps = new HashMap[queue.size()];
            for (List<float[]> lists : queue) {
                // Lists with no points produce no map. Each float[] needs at least four elements,
                // or lists.get(j)[k] throws.
                int length = lists.size();
                if (length > 0) {
                    float[][] points = new float[length][4];
                    for (int j = 0; j < length; j++) {
                        // Casting to int rounds toward zero, so 1.23456 becomes 1234/1000f = 1.234
                        // and -1.23456 becomes -1.234. Scaled values beyond int range saturate.
                        for (int k = 0; k < 4; k++) {
                            // truncate to three decimal places
                            points[j][k] = ((int) (lists.get(j)[k] * 1000)) / 1000f;
                        }
                    }
                    // Example: a queue of [two points], [], [one point] gives pointMaps of length
                    // 3, with maps at 0 and 1, null at 2, and index ending at 2.
                    pointMaps[index] = new HashMap<>();
                    Map<String, Object> map = pointMaps[index++];
                    map.put("point", points);
                    map.put("orientation", "v");
                }
            }
            return this;
        }

    }

}
