package com.meituan.passport.yoda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.meituan.passport.utils.ToastUtils;
import com.sankuai.meituan.flashbuy.R;

/** The button of the customer-service dialog: opens the dialer on the service's number. */
public final class ButtonEvents implements View.OnClickListener {
    private final YodaManager.YodaHandler handler;

    private ButtonEvents(YodaManager.YodaHandler handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(YodaManager.YodaHandler handler) {
        return new ButtonEvents(handler);
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = handler.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.passport_service_phone_uri)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            Toast.makeText(activity, R.string.passport_service_phone_time, Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeSnackbarWithResId(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.passport_device_donot_support_phone_call).show();
        }
    }
}
