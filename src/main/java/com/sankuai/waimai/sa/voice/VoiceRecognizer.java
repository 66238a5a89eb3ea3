/*
 * Wraps an iFlytek SpeechRecognizer as the assistant's voice recognizer and turns its callbacks
 * into VoiceListener calls. The constructor creates the engine. start() clears earlier text, loads
 * settings from SpUtils into the engine and begins listening with recognizerListener, and stop()
 * ends the recording. Dictation pieces arrive in onResult, are stored by their sn field in
 * resultSegments and joined in arrival order, and the joined text is passed on only with the last
 * piece; when translation is on, pieces are only logged. setListener must be called before
 * start(), because start and most recognizer callbacks use the listener without a null check.
 */
package com.sankuai.waimai.sa.voice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.sa.ui.assistant.voice.VoiceJsonParser;
import com.sankuai.waimai.sa.ui.assistant.voice.VoiceListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别器
 */
public class VoiceRecognizer implements com.sankuai.waimai.sa.ui.assistant.voice.VoiceRecognizer {
    /**
     * Checked through PatchProxy.isSupport at the top of each patchable method; when that check
     * succeeds, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 语音听写对象
    private SpeechRecognizer speechRecognizer;
    // 按 sn 保存的听写结果片段
    private HashMap<String, String> resultSegments;
    // 是否开启文本翻译功能
    private boolean translateEnabled;
    // startListening() 返回值
    private int startResult;
    private String tag;

    private Context context;
    /**
     * Receives recording, stop, error, result and audio events; it stays null until setListener is
     * called.
     */
    private VoiceListener callback;

    /**
     * Stores the context and creates the engine right away, so the outcome of initialization
     * reaches initListener; the engine type is fixed to cloud dictation here.
     */
    public VoiceRecognizer(Context param) {
        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0447d5115ef32a50b38ef6c992c373b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0447d5115ef32a50b38ef6c992c373b");
            return;
        }
        tag = VoiceRecognizer.class.getSimpleName();
        // Insertion order lets parseRecognizerResult join pieces in the order they first arrived.
        resultSegments = new LinkedHashMap<>();
        translateEnabled = false;
        engineType = "cloud";//在线听写
        startResult = 0;
        this.context = param;
        // Field initializers for initListener and recognizerListener run before this constructor
        // body, so both listeners already exist when the engine is created.
        createSpeechRecognizer();
    }

    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6f4669663780821458e647ec2164087", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6f4669663780821458e647ec2164087");
            return;
        }
        // A null engine means createRecognizer failed; start then returns without notifying the
        // listener, so no onRecording is reported.
        if (speechRecognizer == null) {
            LogUtils2.error(tag, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        // Clearing here keeps text from the previous session out of the next joined result.
        resultSegments.clear();
        // Settings are reloaded on every start, so preference changes take effect on the next
        // session.
        setParameter();
        startResult = speechRecognizer.startListening(recognizerListener);
        // onRecording(true) is reported only when the start code is 0; code 20006 also triggers
        // onStop, so the listener receives both onRecording(false) and onStop.
        callback.onRecording(startResult == 0);
        if (startResult == 20006) {
            callback.onStop();
        }
    }

    @Override
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15bab4976a5ef860fcce34cb6acd9f01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15bab4976a5ef860fcce34cb6acd9f01");
            return;
        }
        if (speechRecognizer == null) {
            LogUtils2.error(tag, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        //停止录音
        speechRecognizer.stopListening();
    }

    @Override
    public final void setListener(VoiceListener listener) {
        callback = listener;
    }

    /**
     * Destroys the engine returned by SpeechRecognizer.getRecognizer() rather than going through
     * the speechRecognizer field, which keeps its reference.
     */
    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "252b8f811006845c6e86d71a7b1143b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "252b8f811006845c6e86d71a7b1143b0");
            return;
        }
        if (SpeechRecognizer.getRecognizer() != null) {
            SpeechRecognizer.getRecognizer().destroy();
        }
    }

    /**
     * SpeechRecognizer 初始化回调
     */
    private InitListener initListener = new InitListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInit(int code) {
            Object[] objArr = {Integer.valueOf(code)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b43ff3d1f0478076ed1ccf3fcc9815c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b43ff3d1f0478076ed1ccf3fcc9815c8");
                return;
            }
            LogUtils2.debug(tag, "SpeechRecognizer init() code = " + code);
            // A nonzero code logs the error and shows a toast; the toast casts the context to
            // Activity, so this path expects the recognizer to have been built with an Activity.
            if (code != 0) {
                LogUtils2.debug(tag, "初始化失败，错误码：" + code);
                ToastUtils.show((Activity) getContext(), getContext().getString(R.string.wm_sa_sr_init_error_message, code));
            }
            getCallback();
        }
    };

    /**
     * 语音听写回调
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBeginOfSpeech() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eb826fe1f1184b48266f0fea546f753", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eb826fe1f1184b48266f0fea546f753");
                return;
            }
            LogUtils2.debug(tag, "开始说话");
            getCallback();
        }

        @Override
        public void onError(SpeechError error) {
            Object[] objArr = {error};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7159591066a0a568a3d348945505d2b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7159591066a0a568a3d348945505d2b");
                return;
            }
            // Code 14002 gets the extra hint about the translation service only when the last
            // setParameter call enabled translation.
            if (isTranslateEnabled() && error.getErrorCode() == 14002) {
                LogUtils2.debug(tag, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                LogUtils2.debug(tag, error.getPlainDescription(true));
            }
            // Codes 20006 and 20007 end the session through onStop, and codes 20001, 20002 and
            // 20003 are reported through onError; any other code is only logged.
            if (20006 == error.getErrorCode() || 20007 == error.getErrorCode()) {
                getCallback().onStop();
            }
            if (20001 == error.getErrorCode()
                    || 20002 == error.getErrorCode()
                    || 20003 == error.getErrorCode()) {
                getCallback().onError();
            }
        }

        @Override
        public void onEndOfSpeech() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93b9cfef23c62cd6c59ac759852c278e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93b9cfef23c62cd6c59ac759852c278e");
                return;
            }
            LogUtils2.debug(tag, "结束说话");
            // The end of speech is forwarded to the listener as onStart.
            getCallback().onStart();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Object[] objArr = {results, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "281fd23d04d34016861aae9bfeb0e3a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "281fd23d04d34016861aae9bfeb0e3a5");
                return;
            }
            LogUtils2.debug(tag, results.getResultString());
            String result = "";
            // With translation on, the piece is only logged and result stays empty, so the final
            // onResult carries an empty string; otherwise result holds the text joined from all
            // pieces so far.
            if (translateEnabled) {
                logTranslationResult(results);
            } else {
                result = parseRecognizerResult(results);
            }
            // Intermediate pieces only update resultSegments; the listener is called once, with
            // the full text, when isLast is true.
            if (isLast) {
                getCallback().onResult(result, true);
            }
        }

        // Engine events are ignored.
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Object[] objArr = {Integer.valueOf(volume), data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "977af76a918fdf0c7faff53f6994de31", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "977af76a918fdf0c7faff53f6994de31");
                return;
            }
            // data is read for its length, so the engine must deliver a non-null buffer here.
            LogUtils2.debug(tag, "当前正在说话，音量大小：" + volume + " 返回音频数据：" + data.length);
            getCallback().onAudioData(volume, data);
        }
    };

    // 创建 SpeechRecognizer 对象
    private void createSpeechRecognizer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97fc92b43aa8ee42727dc853d221be1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97fc92b43aa8ee42727dc853d221be1d");
            return;
        }
        // createRecognizer may return null, which start() and stop() test before use; the outcome
        // of initialization arrives later through initListener.
        speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    // 参数设置
    private void setParameter() {
        // Builds the engine configuration for one session from SpUtils preferences and fixed
        // values. It must run before startListening, because it first clears every parameter set
        // earlier.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0c6dbb69bf5a5bd2ca310282494fc70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0c6dbb69bf5a5bd2ca310282494fc70");
            return;
        }
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");
        // 判断是否需要进行翻译
        translateEnabled = SpUtils.getBoolean(context, "translate", false);
        // Translation adds the translate capability and the its engine; the source and target
        // languages are set below, together with the dictation language.
        if (translateEnabled) {
            LogUtils2.info(tag, "translate enable");
            speechRecognizer.setParameter("asr_sch", "1");
            speechRecognizer.setParameter("addcap", "translate");
            // 设置翻译引擎
            speechRecognizer.setParameter("trssrc", "its");
        }

        // 设置语言
        String topLanguage = SpUtils.getString(context, "iat_language_preference", "mandarin");
        // Only the stored value en_us selects English; any other value, such as the default
        // mandarin, selects zh_cn and is passed through as the accent. With translation on, the
        // direction follows: en_us translates en to cn, and anything else translates cn to en.
        if (topLanguage.equals("en_us")) {
            speechRecognizer.setParameter("language", "en_us");
            speechRecognizer.setParameter("accent", null);
            // 翻译
            if (translateEnabled){
                speechRecognizer.setParameter("orilang", "en");
                speechRecognizer.setParameter("translang", "cn");
            }
        }else{
            speechRecognizer.setParameter("language", "zh_cn");
            speechRecognizer.setParameter("accent", topLanguage);
            if (translateEnabled) {
                speechRecognizer.setParameter("orilang", "cn");
                speechRecognizer.setParameter("translang", "en");
            }
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", SpUtils.getString(context, "iat_vadbos_preference", "2000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", SpUtils.getString(context, "iat_vadeos_preference", "2000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", SpUtils.getString(context, "iat_punc_preference", "0"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        speechRecognizer.setParameter("audio_format", "wav");
        // The recording path is built under the external storage directory, so saving the audio
        // depends on access to that storage.
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    // 是否启用翻译功能（语音识别与文本翻译同步进行）
    private boolean isTranslateEnabled() {
        // Reflects the value read from SpUtils in the most recent setParameter call; it is false
        // before the first start().
        return translateEnabled;
    }

    // 语音识别结果解析
    private String parseRecognizerResult(RecognizerResult results) {
        // Stores one dictation piece under its sn and returns the text of all stored pieces,
        // joined in insertion order.
        Object[] objArr = {results};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e7d7c41af216f646465ba393e3dc7ca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e7d7c41af216f646465ba393e3dc7ca");
        }
        String text = VoiceJsonParser.parseRecognizedText(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString yields an empty string when sn is absent; if the JSON fails to parse, sn
            // stays null and the piece is stored under the null key, which LinkedHashMap permits.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            LogUtils2.exception(e);
        }

        // A repeated sn replaces its earlier text but keeps its original position. For example, sn
        // 1 "你好" then sn 2 "世界" give "你好世界", and a later sn 2 "世界。" gives "你好世界。".
        resultSegments.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultSegments.keySet()) {
            resultBuffer.append(resultSegments.get(key));
        }

        return resultBuffer.toString();
    }

    // 语音翻译结果解析
    private void logTranslationResult(RecognizerResult results) {
        Object[] objArr = {results};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d252aecbdb8330377182b10f2395009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d252aecbdb8330377182b10f2395009");
            return;
        }
        // Both the translated dst text and the source src text must be non-empty for the pair to
        // be logged; otherwise a hint about the translation service is logged. Nothing is returned
        // or sent to the listener.
        String text = VoiceJsonParser.parseTransResult(results.getResultString(), "dst");
        String srcText = VoiceJsonParser.parseTransResult(results.getResultString(), "src");
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(srcText)) {
            LogUtils2.debug(tag, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            LogUtils2.debug(tag, "原始语言:\n" + srcText + "\n目标语言:\n" + text);
        }
    }

    /**
     * Set to cloud in the constructor and passed as engine_type on every setParameter call.
     */
    private String engineType;

    private Context getContext() {
        return context;
    }

    /**
     * Returns the listener without a null check, and callers invoke it directly.
     */
    private VoiceListener getCallback() {
        return callback;
    }

}
