package com.sankuai.waimai.sa.ui.assistant.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.sa.ui.assistant.AssistantCallbacks;

/**
 * The assistant's input bar: hold the voice button to speak (the recognizer's text is the
 * question), or type a question and send it.
 */
public final class VoiceInputView implements VoiceListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** How long one recording may last. */
    private static final long MAX_RECORD_MILLIS = 60000L;
    public static final int STATE_RECORDING = 0;
    public static final int STATE_IDLE = 3;

    public VoiceInputListener listener;
    public TextView sendButton;
    public EditText inputEdit;
    public int state = STATE_IDLE;
    public VoiceIndicator indicator;
    public CountDownTimer timer;
    private final Activity activity;
    private final VoiceRecognizer recognizer;
    private TextView voiceButton;
    private View inputBar;
    private final StringBuilder heard = new StringBuilder();
    private boolean dropResult;

    public VoiceInputView(Activity activity, VoiceRecognizer recognizer, AssistantCallbacks callbacks) {
        this.activity = activity;
        this.recognizer = recognizer;
    }

    @SuppressLint("ClickableViewAccessibility")
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wm_smart_assistant_voice_input, parent, false);
        voiceButton = (TextView) view.findViewById(R.id.sa_voice_button);
        inputBar = view.findViewById(R.id.sa_input_bar);
        inputEdit = (EditText) view.findViewById(R.id.sa_input_edit);
        sendButton = (TextView) view.findViewById(R.id.sa_send_button);
        indicator = new VoiceIndicator(view.findViewById(R.id.sa_voice_indicator));
        if (recognizer != null) {
            recognizer.setListener(this);
        }
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording();
                }
                return true;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(question) && listener != null && listener.checkNetwork()) {
                    inputEdit.setText("");
                    listener.onResult(question);
                }
            }
        });
        return view;
    }

    private void startRecording() {
        if (recognizer == null || state == STATE_RECORDING || listener == null || !listener.checkNetwork()) {
            return;
        }
        heard.setLength(0);
        dropResult = false;
        state = STATE_RECORDING;
        indicator.show();
        recognizer.start();
        timer = new CountDownTimer(MAX_RECORD_MILLIS, MAX_RECORD_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        };
        timer.start();
    }

    private void stopRecording() {
        if (state != STATE_RECORDING) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        recognizer.stop();
    }

    /** Ends a recording without a question. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
        }
        if (recognizer != null && state == STATE_RECORDING) {
            dropResult = true;
            recognizer.stop();
        }
        heard.setLength(0);
        showStatus(STATE_IDLE, false);
    }

    public void showStatus(int status, boolean error) {
        state = status;
        if (status != STATE_RECORDING && indicator != null) {
            indicator.indicatorView.setVisibility(View.GONE);
        }
        if (voiceButton != null) {
            voiceButton.setText(status == STATE_RECORDING ? R.string.wm_smart_assistant_voice_release : R.string.wm_smart_assistant_voice_hold);
            voiceButton.setSelected(error);
        }
    }

    /** Shows the text field and send button instead of the voice button. */
    public void setInputVisible(boolean visible) {
        inputBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        voiceButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceButton.setEnabled(enabled);
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onStop() {
        if (state == STATE_RECORDING) {
            showStatus(STATE_IDLE, false);
        }
    }

    @Override
    public void onAudioData(int volumePercent, byte[] data) {
        indicator.setVolume(volumePercent);
    }

    @Override
    public void onResult(String content, boolean isLast) {
        if (dropResult) {
            return;
        }
        if (content != null) {
            heard.append(content);
        }
        if (!isLast || listener == null) {
            return;
        }
        showStatus(STATE_IDLE, false);
        if (heard.length() > 0) {
            listener.onResult(heard.toString());
        } else {
            listener.onError();
        }
    }

    @Override
    public void onError() {
        showStatus(STATE_IDLE, true);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onRecording(boolean enable) {
    }

    /**
     * Hears what the input bar makes of the user's input.
     */
    public interface VoiceInputListener {
        /** The recognizer has started to listen. */
        void onReady();

        /** A whole question, spoken or typed. */
        void onResult(String question);

        /** The part of a question heard so far. */
        void onPartial(String question);

        /** A recording to be made out by the server. */
        void onCorrect(String correctFilePath);

        /** The input bar is closed. */
        void onDismiss();

        /** Whether there is a network; false tells the user and stops. */
        boolean checkNetwork();

        void onError();
    }
}
