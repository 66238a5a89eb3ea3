package com.meituan.android.paybase.voiceprint.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.android.paybase.voiceprint.widgets.VoiceRecordingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * The base of the voiceprint pages on which the user reads a text aloud: the tip, the text to read,
 * the record button (held down to record; let go, the recording reaches onVoiceResult) and the
 * image beside it, and a button for the page's other action (hidden unless the page shows it). The
 * microphone needs its permission: without it a dialog offers the app's settings.
 */
public abstract class VoiceRecordBaseFragment extends PayBaseFragment implements VoiceRecorder.RecordListener {
    /** The hosting activity, when it wants to hear of the recording and the page's actions. */
    public interface RecordListener {
        void onStopRecord(int error);

        void onVolumeChanged(int volume);

        void onPageAction(int action);

        HashMap<String, Object> getReportParams();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_SETTINGS = 71;

    protected TextView tipText;
    protected TextView contentText;
    protected VoiceRecordingView recordButton;
    protected ImageView recordImage;
    protected Button extraButton;
    Dialog permissionDialog;
    /** The page's key in the statistics: its cid. */
    protected String pageKey;

    private boolean recording;
    private boolean complete;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paybase__voiceprint_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageKey = getPageCid();
        tipText = (TextView) view.findViewById(R.id.voiceprint_tip);
        contentText = (TextView) view.findViewById(R.id.voiceprint_content);
        recordImage = (ImageView) view.findViewById(R.id.voiceprint_image);
        recordButton = (VoiceRecordingView) view.findViewById(R.id.voiceprint_button);
        extraButton = (Button) view.findViewById(R.id.voiceprint_extra_button);
        recordButton.setOnTouchListener(VoiceTouchListener.create(this));
        VoiceRecorder.getInstance().recordDir = getActivity().getCacheDir().getPath();
    }

    /** Down starts a recording, up (or a cancelled touch) ends it. */
    public boolean onRecordTouch(View view, MotionEvent event) {
        if (complete) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return true;
                }
                if (!VoiceRecorder.getInstance().tryStartRecording()) {
                    if (getActivity() instanceof RecordListener) {
                        ((RecordListener) getActivity()).onStopRecord(1);
                    }
                    return true;
                }
                Analytics.logEvent(pageKey, "record", getActivity() instanceof RecordListener
                        ? ((RecordListener) getActivity()).getReportParams() : getAnalyticsParams());
                recording = true;
                recordButton.setStatus(2);
                VoiceRecorder.getInstance().startRecord();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recording = false;
                    recordButton.setStatus(4);
                    VoiceRecorder.getInstance().stopRecord();
                }
                return true;
            default:
                return true;
        }
    }

    private void showPermissionDialog() {
        permissionDialog = new PayDialog.Builder(getActivity())
                .setMessage(getString(R.string.paybase__voiceprint_permission_tip))
                .setLeftButton(getString(R.string.paybase__voiceprint_permission_cancel), new ReturnDialogListener(this))
                .setRightButton(getString(R.string.paybase__voiceprint_permission_settings),
                        OpenSettingsDialogListener.create(this, REQUEST_SETTINGS))
                .build();
        permissionDialog.show();
    }

    /** The dialog's way back to the page: it closes and the page waits for a new recording. */
    public void onDialogConfirm() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        resetRecordButton();
    }

    public void stopRecording() {
        recording = false;
        VoiceRecorder.getInstance().stopRecord();
    }

    public void resetRecordButton() {
        recordButton.setStatus(1);
    }

    /** All readings are done: the button shows the finished circle and records no more. */
    public void onRecordComplete() {
        complete = true;
        recordButton.setStatus(3);
    }

    /** The server's message (or the default one) in the error colour. */
    public CharSequence getErrorTip(String message) {
        String text = TextUtils.isEmpty(message) ? getString(R.string.paybase__voiceprint_record_failed) : message;
        SpannableString tip = new SpannableString(text);
        tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.paybase__voiceprint_voice_color_error)),
                0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return tip;
    }

    @Override
    public void onResult(String result) {
        if (isAdded()) {
            onVoiceResult(result);
        }
    }

    @Override
    public void onVolumeChanged(int db) {
        if (getActivity() instanceof RecordListener) {
            ((RecordListener) getActivity()).onVolumeChanged(db);
        }
    }

    @Override
    public void onComplete() {
    }

    /** A recording is done: its sound, Base64 of the PCM. */
    public abstract void onVoiceResult(String voice);

    /** Which page this is (6: the pay check). */
    public int getPage() {
        return 0;
    }

    /** Which reading the page is at. */
    public int getRecordStep() {
        return 0;
    }

    public HashMap<String, Object> getAnalyticsParams() {
        return null;
    }

    public int getAnalyseType() {
        return 0;
    }
}
