// Stand-in for the iFlytek speech engine (com.iflytek.cloud.SpeechRecognizer), a device-bound
// engine that isn't here. One recognizer at a time, as with the real engine: createRecognizer makes
// it and tells the InitListener (code 0) on the main thread; setParameter keeps the session's
// settings. There is no microphone: startListening begins a session (onBeginOfSpeech) in which
// nothing is heard, and stopListening ends it (onEndOfSpeech) with a last, empty result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private int sessions;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** A null key "params" clears all settings; a null value clears one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** 0 when a session began; 20006 (recording refused) while another one is still running. */
    public int startListening(RecognizerListener recognizerListener) {
        if (listener != null) {
            return 20006;
        }
        listener = recognizerListener;
        sessions++;
        listener.onBeginOfSpeech();
        return 0;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        current.onEndOfSpeech();
        String last = TextUtils.equals(parameters.get("result_type"), "json")
                ? "{\"sn\":" + sessions + ",\"ls\":true,\"ws\":[]}" : "";
        current.onResult(new RecognizerResult(last), true);
    }

    public boolean destroy() {
        listener = null;
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }
}
