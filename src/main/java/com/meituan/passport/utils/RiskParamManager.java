/*
 * Fetches three risk integers through a passport service task and keeps them in a private
 * SharedPreferences file so later requests can carry them. requestRiskParams records the activity,
 * builds a JoinKeyRequest and runs a TYPE_RISK_PARAM task. On success, its handler stores
 * risk_app, risk_partner and risk_platform. On error, its other handler reports failure. Both
 * handlers notify the optional RiskCallback. The static helpers read the stored keys back:
 * appendRiskParams copies them into a RiskCheckRequest, hasRiskParams tests whether any is
 * nonzero, and showRiskError shows a snackbar. The preferences object is cached in a static field
 * shared by all instances.
 */
package com.meituan.passport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.pojo.RiskResult;
import com.meituan.passport.pojo.request.JoinKeyRequest;
import com.meituan.passport.pojo.request.RiskCheckRequest;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class RiskParamManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by getPreferences on first use, then reused for every later context.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Set by requestRiskParams and read by the success handler when storing results, so it must be
     * assigned before the task reports back.
     */
    FragmentActivity activity;
    /**
     * Optional; both handlers skip it when null.
     */
    public RiskCallback callback;

    public RiskParamManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7aba1af12d4ae0dc165e69cc62795019", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7aba1af12d4ae0dc165e69cc62795019");
            return;
        }
        // Both handlers are built in the constructor so they exist before requestRiskParams hands
        // them to the task.
        riskResultCallback = new ValueConsumer<RiskResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(RiskResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "71e8f23bf8dd2bb7a50d99a500869130", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "71e8f23bf8dd2bb7a50d99a500869130");
                    return;
                }
                // Each value gets its own editor and apply call, and apply writes to disk
                // asynchronously; onSuccess below runs only after all three are queued.
                getPreferences(activity).edit().putInt("risk_app", result.riskApp).apply();
                getPreferences(activity).edit().putInt("risk_partner", result.riskPartner).apply();
                getPreferences(activity).edit().putInt("risk_platform", result.riskPlatform).apply();

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };

        errorCallback = new ResponseConverter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleError(PassportException exception, boolean corrected) {
                if (PatchProxy.isSupport(new Object[]{exception, Byte.valueOf((byte) (corrected ? 1 : 0))}, this, changeQuickRedirect, false, "5fb75af037b9f62e4f21a44e6749c1ac", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{exception, Byte.valueOf((byte) (corrected ? 1 : 0))}, this, changeQuickRedirect, false, "5fb75af037b9f62e4f21a44e6749c1ac");
                }
                if (callback != null) {
                    callback.onFailure();
                }
                // Returns false for every exception and corrected flag, after notifying the
                // callback.
                return false;
            }
        };
    }

    private ValueConsumer<RiskResult> riskResultCallback;

    private ResponseConverter errorCallback;

    /**
     * Receives the outcome of a requestRiskParams call: onSuccess after the three values are
     * stored, onFailure when the task's error handler runs.
     */
    public interface RiskCallback {
        void onSuccess();

        void onFailure();
    }

    public void requestRiskParams(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "2ba58c83b34b70705ed35637b918f2f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "2ba58c83b34b70705ed35637b918f2f3");
            return;
        }
        this.activity = activity;

        ServiceTaskContract taskContract = PassportServices.getInstance().createService(ServiceType.TYPE_RISK_PARAM);
        JoinKeyRequest joinKeyRequest = new JoinKeyRequest();

        // Both request fields pass through ClickActionHelper.wrap, the same wrapper
        // appendRiskParams applies to the stored values.
        joinKeyRequest.joinKey = ClickActionHelper.wrap(PassportConfig.getJoinKey());
        joinKeyRequest.packageName = ClickActionHelper.wrap(activity.getPackageName());

        // Request, both handlers and activity are all set on the task before execute starts it.
        taskContract.setRequest(joinKeyRequest);
        taskContract.setResultConverter(riskResultCallback);
        taskContract.setConverterCallback(errorCallback);
        taskContract.setActivity(activity);
        taskContract.execute();
    }

    public static SharedPreferences getPreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e521daec5fe55e1a334f72e7f79d9dba", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e521daec5fe55e1a334f72e7f79d9dba");
        }
        // Example: a first call with activity A stores A's preferences. A later call with context
        // B returns that same object, so only the first context is ever used.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pref_key_risk_param", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void appendRiskParams(Context context, RiskCheckRequest request) {
        if (PatchProxy.isSupport(new Object[]{context, request}, null, changeQuickRedirect, true, "443f5d476a03f9447de9e8e92df1f155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, request}, null, changeQuickRedirect, true, "443f5d476a03f9447de9e8e92df1f155");
            return;
        }
        // Keys never stored read as 0, so before any successful fetch the request gets "0" for all
        // three values.
        int app = getPreferences(context).getInt("risk_app", 0);
        int partner = getPreferences(context).getInt("risk_partner", 0);
        int platform = getPreferences(context).getInt("risk_platform", 0);

        request.addParam("risk_app", ClickActionHelper.wrap(Integer.toString(app)));
        request.addParam("risk_partner", ClickActionHelper.wrap(Integer.toString(partner)));
        request.addParam("risk_platform", ClickActionHelper.wrap(Integer.toString(platform)));
    }

    public static boolean hasRiskParams(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "18989ff4cda6bcbbbcda084f5a056907", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "18989ff4cda6bcbbbcda084f5a056907");
        }
        int app = getPreferences(activity).getInt("risk_app", 0);
        int partner = getPreferences(activity).getInt("risk_partner", 0);
        int platform = getPreferences(activity).getInt("risk_platform", 0);
        // Example: stored values 0, 0, 5 give true. All three at 0 give false, whether never
        // fetched or fetched as zero.
        return app != 0 || partner != 0 || platform != 0;
    }

    public static void showRiskError(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "63cceb851a90ad2e972b2551bb5b2efd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "63cceb851a90ad2e972b2551bb5b2efd");
            return;
        }
        ToastUtils.makeActivitySnackbar(activity, R.string.passport_risk_params_failed).show();
    }
}
