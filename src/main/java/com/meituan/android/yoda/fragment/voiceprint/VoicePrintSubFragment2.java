package com.meituan.android.yoda.fragment.voiceprint;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorChecker;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActionBarMenuPopup;
import com.meituan.android.yoda.util.AvailabilityEvent;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.VoiceRippleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The voiceprint step's recording page: it shows the text to read (the /info answer's "text"),
 * records the microphone (16 kHz, mono, 16-bit) while the button is on, converts the recording to
 * WAV (AvailabilityEvent) and sends it, Base64, to /verify as "voice". The answer ends the step;
 * an error with a new request code starts the verification the server names in its place.
 */
public class VoicePrintSubFragment2 extends Fragment {

    private static final int SAMPLE_RATE = 16000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoicePrintVerifyFragment verifyFragment;
    private TextView readTextView;
    private TextView resultView;
    private BaseButton recordButton;
    private VoiceRippleView rippleView;
    private AudioRecord audioRecord;
    private volatile boolean recording;

    public static VoicePrintVerifyFragment getVerifyInfo(VoicePrintSubFragment2 fragment) {
        return fragment.verifyFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_voiceprint_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verifyFragment = (VoicePrintVerifyFragment) getParentFragment();
        readTextView = (TextView) view.findViewById(R.id.yoda_voiceprint_read_text);
        resultView = (TextView) view.findViewById(R.id.yoda_voiceprint_result);
        rippleView = (VoiceRippleView) view.findViewById(R.id.yoda_voiceprint_ripple);
        recordButton = (BaseButton) view.findViewById(R.id.yoda_voiceprint_record);
        recordButton.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
        verifyFragment.bindChooseOtherType(view, R.id.yoda_voiceprint_choose_other_type, null, this::stopRecording);
        NetworkManager.getInstance().requestInfo(verifyFragment.getCid(), verifyFragment.getType(), verifyFragment.getAction(),
                verifyFragment.getRequestCode(), null, null, new NetworkCallback<YodaResult>() {
                    @Override
                    public void onSuccess(String requestCode, @NonNull YodaResult result) {
                        Object text = result.data == null ? null : result.data.get("text");
                        if (text != null && readTextView != null) {
                            readTextView.setText(String.valueOf(text));
                        }
                    }

                    @Override
                    public void onError(String requestCode, @NonNull Error error) {
                        new VoicePrintVerifyListener(VoicePrintSubFragment2.this).onError(requestCode, error);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        stopRecording();
        super.onDestroyView();
    }

    private void startRecording() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            UiUtils.showMessage(getActivity(), getString(R.string.yoda_voice_verify_permission_request_message));
            return;
        }
        ActionBarMenuPopup popup = new ActionBarMenuPopup();
        popup.context = getContext().getApplicationContext();
        popup.rawFile = new File(popup.context.getFilesDir(), "voice_veri.pcm");
        popup.listener = file -> handler.post(() -> sendRecording(file));
        AudioRecord record = audioRecord;
        recording = true;
        recordButton.setText(R.string.yoda_voiceprint_record_stop);
        resultView.setText("");
        record.startRecording();
        new Thread(() -> {
            byte[] buffer = new byte[Math.max(bufferSize, 2048)];
            boolean written = true;
            try (FileOutputStream out = new FileOutputStream(popup.rawFile)) {
                while (recording && audioRecord == record) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        double level = level(buffer, read);
                        handler.post(() -> rippleView.onCallback(level));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            }
            record.stop();
            record.release();
            if (written) {
                AvailabilityEvent.create(popup).run();
            } else {
                handler.post(() -> {
                    if (audioRecord == record) {
                        stopRecording();
                    }
                    if (isAdded()) {
                        UiUtils.showMessage(getActivity(), UiUtils.getDefaultMessage());
                    }
                });
            }
        }).start();
    }

    private void stopRecording() {
        recording = false;
        audioRecord = null;
        if (recordButton != null) {
            recordButton.setText(R.string.yoda_voiceprint_record_start);
        }
    }

    /** The loudness of 16-bit samples, 0 to 1. */
    private static double level(byte[] buffer, int length) {
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += sample * sample;
        }
        return Math.sqrt(sum / Math.max(1, length / 2)) / Short.MAX_VALUE;
    }

    private void sendRecording(File wavFile) {
        if (verifyFragment == null || !isAdded()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("voice", Base64.encodeToString(Files.readAllBytes(wavFile.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            UiUtils.showMessage(getActivity(), UiUtils.getDefaultMessage());
            return;
        }
        recordButton.setEnabled(false);
        NetworkManager.getInstance().verifyForRequestCode(verifyFragment.getCid(), verifyFragment.getType(), verifyFragment.getAction(),
                verifyFragment.getRequestCode(), null, params, new VoicePrintVerifyListener(this));
    }

    /** The recording's answer: passed, the next step, or an error. */
    public static final class VoicePrintVerifyListener implements VerifyListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final VoicePrintSubFragment2 fragment;

        public VoicePrintVerifyListener(VoicePrintSubFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onVerify(String requestCode, String response) {
            VoicePrintVerifyFragment verifyInfo = getVerifyInfo(fragment);
            verifyInfo.setHandled();
            if (verifyInfo.verifyListener != null) {
                verifyInfo.verifyListener.onVerify(requestCode, response);
            }
        }

        @Override
        public void onNextVerify(String requestCode, int methodId, Bundle bundle) {
            VoicePrintVerifyFragment verifyInfo = getVerifyInfo(fragment);
            verifyInfo.setHandled();
            if (verifyInfo.verifyListener != null) {
                verifyInfo.verifyListener.onNextVerify(requestCode, methodId, bundle);
            }
        }

        @Override
        public void onError(String requestCode, Error error) {
            VoicePrintVerifyFragment verifyInfo = getVerifyInfo(fragment);
            if (error.requestCode != null) {
                fragment.handler.post(VoicePrintErrorRunnable.create(this, error));
            } else if (ErrorChecker.needsDismiss(error.code)) {
                verifyInfo.setHandled();
                if (verifyInfo.verifyListener != null) {
                    verifyInfo.verifyListener.onError(requestCode, error);
                }
            } else if (fragment.resultView != null) {
                fragment.resultView.setText(error.message == null ? UiUtils.getDefaultMessage() : error.message);
                fragment.recordButton.setEnabled(true);
            }
        }
    }
}
