package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.android.yoda.action.ActionDispatcher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.FormCallback;
import com.meituan.android.yoda.callbacks.FormRequestListener;
import com.meituan.android.yoda.config.ErrorChecker;
import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.sankuai.meituan.flashbuy.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The slider, a dialog over the verification page: the user drags the thumb to the track's end;
 * the drag (each position with its time) goes to /verify as the "behavior" header, encrypted with
 * the request code. A response code closes the dialog and passes the check; an error with a new
 * request code opens the picture captcha for it; an error that ends the check closes the dialog
 * with it; any other error is shown and the thumb goes back to the start.
 */
public final class SliderDialogFragment extends BaseDialogFragment implements VerifyListener {

    private final Handler handler = new Handler();
    private SeekBar sliderView;
    private TextView tipView;
    private View closeView;
    private long startTime;
    private JSONArray trajectory = new JSONArray();
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.YodaAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipView = (TextView) view.findViewById(R.id.yoda_slider_tip);
        closeView = view.findViewById(R.id.yoda_slider_close);
        closeView.setOnClickListener(SliderClickListener.create(this));
        sliderView = (SeekBar) view.findViewById(R.id.yoda_slider_seekbar);
        sliderView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    trajectory.put(new JSONArray().put(progress).put(System.currentTimeMillis() - startTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trajectory = new JSONArray();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    submitTrajectory();
                } else {
                    SliderTask.execute(new SliderTask(SliderDialogFragment.this));
                }
            }
        });
        startTime = System.currentTimeMillis();
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_slider";
    }

    @Override
    public void clearViews() {
        if (sliderView != null) {
            sliderView.setOnSeekBarChangeListener(null);
        }
        if (closeView != null) {
            closeView.setOnClickListener(null);
        }
    }

    private void submitTrajectory() {
        if (submitting) {
            return;
        }
        submitting = true;
        sliderView.setEnabled(false);
        HashMap<String, Object> content = new HashMap<>();
        content.put("trajectory", trajectory);
        content.put("width", sliderView.getWidth());
        content.put("startTime", startTime);
        String behavior = XxteaCipher.encrypt(new JSONObject(content).toString(), requestCode);
        FormCallback formCallback = new FormCallback(getActivity(), this, behavior, requestParams);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("behavior", formCallback.key);
        headers.put("id", String.valueOf(getType()));
        headers.put("request_code", requestCode);
        NetworkManager.getInstance().verify("SliderVerifyCallback", getType(), formCallback.extra, requestCode, "0", headers, new FormRequestListener(formCallback));
    }

    /** Passed: the dialog shows it, closes after a second, and then passes the check. */
    @Override
    public void onVerify(String requestCode, String token) {
        if (isFinishing()) {
            return;
        }
        UiUtils.showMessage(tipView, R.string.yoda_ninediagram_verify_success);
        if (getDialog() != null) {
            getDialog().setOnDismissListener(new SliderDismissListener(this, requestCode, token));
        }
        new Handler(SliderMessageCallback.create(this)).sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void onError(String requestCode, Error error) {
        if (isFinishing()) {
            return;
        }
        if (error.requestCode != null) {
            new Handler(SliderErrorMessageCallback.create(this, error)).sendEmptyMessageDelayed(0, 300L);
        } else if (ErrorChecker.needsDismiss(error.code)) {
            handler.postDelayed(SliderErrorRunnable.create(this, error), 200L);
        } else {
            UiUtils.showMessage(tipView, ErrorChecker.isNetworkError(error) ? UiUtils.getDefaultMessage() : error.message);
            handler.postDelayed(SliderTaskRunnable.create(new SliderTask(this)), 1000L);
        }
    }

    static void onSliderClick(SliderDialogFragment fragment, View view) {
        fragment.cancelCaptcha();
    }

    static boolean handleSliderMessage(SliderDialogFragment fragment, Message message) {
        fragment.handler.post(SliderDismissRunnable.create(fragment));
        return false;
    }

    static void dismissSlider(SliderDialogFragment fragment) {
        fragment.dismissCaptcha();
    }

    static void onSliderDismiss(SliderDialogFragment fragment, String requestId, String token, DialogInterface dialog) {
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onVerify(requestId, token);
        }
        if (fragment.getDialog() != null) {
            fragment.getDialog().setOnDismissListener(null);
        }
    }

    /** The server asks for the picture captcha under a new request code: it opens in place of the slider. */
    static boolean handleSliderErrorMessage(SliderDialogFragment fragment, Error error, Message message) {
        if (!fragment.isFinishing()) {
            DataStore.remove(fragment.requestCode);
            YodaResult result = new YodaResult();
            result.status = 1;
            result.data = new HashMap<>();
            result.data.put("action", fragment.requestParams);
            DataEntry entry = new DataEntry();
            entry.result = result;
            DataStore.put(error.requestCode, entry);
            ActionDispatcher.getHandler(1).dispatch(0, error.requestCode, fragment.getActivity(), -1, fragment.verifyListener, null);
        }
        fragment.dismissCaptcha();
        return false;
    }

    /** An error that ends the check: shown, then the dialog closes and the check fails with it. */
    static void showSliderError(SliderDialogFragment fragment, Error error) {
        UiUtils.showMessage(fragment.getActivity(), error.message);
        if (fragment.getDialog() != null) {
            fragment.getDialog().setOnDismissListener(new SliderErrorDismissListener(fragment, fragment.requestCode, error));
        }
        fragment.dismissCaptcha();
    }

    static void onSliderErrorDismiss(SliderDialogFragment fragment, String requestId, Error error, DialogInterface dialog) {
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onError(requestId, error);
        }
    }

    /** Puts the thumb back at the start, ready for another drag. */
    public static final class SliderTask {
        private final SliderDialogFragment fragment;

        SliderTask(SliderDialogFragment fragment) {
            this.fragment = fragment;
        }

        static void execute(SliderTask task) {
            SliderDialogFragment fragment = task.fragment;
            fragment.submitting = false;
            if (fragment.sliderView != null) {
                fragment.sliderView.setProgress(0);
                fragment.sliderView.setEnabled(true);
            }
        }
    }
}
