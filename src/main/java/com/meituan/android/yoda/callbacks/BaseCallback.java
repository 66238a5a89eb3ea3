package com.meituan.android.yoda.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtil;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.lang.ref.WeakReference;

/**
 * the base class of all callbacks.
 */
public abstract class BaseCallback {

    /**
     * listener from client.
     */
    public VerifyListener listener;
    //application context of the activity
    private Context context;
    //weakRefer to activity, so activity could be GC
    private WeakReference<FragmentActivity> activityRef = null;

    /**
     * activity may be null; then context and activityRef stay null and getActivity always returns
     * null.
     */
    public BaseCallback(FragmentActivity activity) {
        //maybe null
        if (activity != null) {
            // Only the application context is held strongly, so keeping this callback does not
            // keep the activity alive.
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * The default does nothing; subclasses that run a verification override it.
     */
    public void onVerify(String requestCode, String response) {

    }

    /*
    * returns the activity if it is still alive, otherwise null.
    * */

    public final FragmentActivity getActivity() {
        // Null when the constructor got no activity.
        if (activityRef == null) {
            return null;
        }

        FragmentActivity activity;
        // The referent is returned only while ActivityUtil reports it not finished, so callers
        // must check for null before using it for UI.
        if (!ActivityUtil.isFinished(activityRef.get())) {
            activity = activityRef.get();
        } else {
            activity = null;
        }

        return activity;
    }

    /**
     * wrap the yodaCallbackWrapper to VerifyListener.
     *
     * @param yodaCallbackWrapper the abstract peak which contains functions of verifying, cancelling and etc.
     * @return VerifyListener the callback with verify function.
     */
    public final VerifyListener wrapListener(final YodaCallbackWrapper yodaCallbackWrapper) {

        // A null wrapper is returned as null, and one that already is a VerifyListener is returned
        // as is, so no adapter is created.
        if (yodaCallbackWrapper == null || yodaCallbackWrapper instanceof VerifyListener) {
            return (VerifyListener) yodaCallbackWrapper;
        }
        // This adapter forwards only onVerify, onCancel and onError; onStart and onNextVerify are
        // dropped.
        return new VerifyListener() {
            @Override
            public final void onStart(String qrCode, int type, Bundle bundle) {
                //nothing to do
            }

            @Override
            public final void onVerify(String qrCode, String response) {
                yodaCallbackWrapper.onVerify(qrCode, response);
            }

            @Override
            public final void onNextVerify(String qrCode, int methodId, Bundle bundle) {
                //nothing to do
            }

            @Override
            public final void onCancel(String qrCode) {
                yodaCallbackWrapper.onCancel(qrCode);
            }

            @Override
            public final void onError(String qrCode, Error error) {
                yodaCallbackWrapper.onError(qrCode, error);
            }
        };
    }

    /**
     * Resolves the plugin name before delegating; the network callback receives a ResponseBody.
     */
    public final void sendRequest(String requestCode, NetworkCallback<ResponseBody> networkCallback) {
        String pluginName = PluginManager.getInstance().defaultPluginName;
        // fall back to the plugin at index 0 when no default plugin is set
        if (TextUtils.isEmpty(pluginName)) {
            pluginName = PluginManager.getInstance().getPluginName(0);
        }
        NetworkManager.getInstance().request(requestCode, pluginName, networkCallback);
    }
}
