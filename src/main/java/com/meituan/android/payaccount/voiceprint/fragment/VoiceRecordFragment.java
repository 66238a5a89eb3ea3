/*
 * Runs a two-pass voice recording page on top of VoiceRecordBaseFragment, which supplies the views
 * (tipText, contentText, recordButton, recordImage) and the recording controls used here.
 * newInstance stores a RecordPageData in the arguments. onCreate reads it back and takes the
 * hosting Activity as the RecordListener, and onViewCreated fills the texts and registers this
 * fragment as the shared VoiceRecorder's recordListener. recordStep counts passes:
 * updateRecordState moves it from 0 to 1 after the first pass, and onVoiceResult reports each
 * recording to the listener tagged by that step. onDestroy clears the recorder's listeners.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.payaccount.voiceprint.bean.RecordPageData;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.voiceprint.fragment.VoiceRecordBaseFragment;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;

public class VoiceRecordFragment extends VoiceRecordBaseFragment {
    /**
     * Implemented by the hosting Activity. onRecordFinished receives the recorded data with which
     * set to 1 for the first pass and 2 for the second; onRecordBack receives back presses.
     */
    public interface RecordListener {
        void onRecordFinished(String data, int which);
        void onRecordBack();
    }
    public static ChangeQuickRedirect changeRedirect;

    private RecordPageData recordPageData;

    private RecordListener listener;

    /**
     * Advanced by each success update with state 11. onVoiceResult reports only when it is 0 or 1,
     * and any other value sends nothing.
     */
    private int recordStep;

    /**
     * The system recreates fragments through this public no-argument constructor, which is why the
     * page data travels through newInstance's arguments rather than a constructor parameter.
     */
    public VoiceRecordFragment() {
        if (PatchProxy.isSupport(
                new Object[]{},
                this,
                changeRedirect,
                false,
                "4b67fff7e4b4ab42ffaedc9894c54625",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(
                    new Object[]{}, this, changeRedirect, false, "4b67fff7e4b4ab42ffaedc9894c54625");
            return;
        }
        recordStep = 0;
    }

    public static VoiceRecordFragment newInstance(RecordPageData recordPageData) {
        if (PatchProxy.isSupport(
                new Object[]{recordPageData},
                null,
                changeRedirect,
                true,
                "c4a36caa6136218ce22049f11594e59c",
                4611686018427387904L)) {
            return (VoiceRecordFragment) PatchProxy.accessDispatch(
                    new Object[]{recordPageData},
                    null,
                    changeRedirect,
                    true,
                    "c4a36caa6136218ce22049f11594e59c");
        }
        VoiceRecordFragment fragment = new VoiceRecordFragment();
        Bundle bundle = new Bundle();
        // RecordPageData has to be Serializable for putSerializable; onCreate reads it back under
        // the same key.
        bundle.putSerializable("record_page_param", recordPageData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{savedInstanceState},
                this,
                changeRedirect,
                false,
                "482e1ba8ba01e8143877c044a8bd1fa4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "482e1ba8ba01e8143877c044a8bd1fa4");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recordPageData =
                    (RecordPageData) BundleUtils
                            .getSerializable(getArguments(), "record_page_param");
        }
        // Throws ClassCastException when the hosting Activity does not implement RecordListener.
        listener = (RecordListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{inflater, container, savedInstanceState},
                this,
                changeRedirect,
                false,
                "2e91afc18d3948e5313e6a2e8cfe76b7",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{inflater, container, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "2e91afc18d3948e5313e6a2e8cfe76b7");
        }
        // The layout comes entirely from VoiceRecordBaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{view, savedInstanceState},
                this,
                changeRedirect,
                false,
                "1584443d226a225467bb56234a03cbc4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{view, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "1584443d226a225467bb56234a03cbc4");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Without page data the texts keep what the base layout set, and this fragment is not
        // registered with VoiceRecorder.
        if (recordPageData == null) {
            return;
        }

        tipText.setText(recordPageData.getPageTip());
        contentText.setText(recordPageData.getReadText());
        recordButton.setButtonText(
                recordPageData.getButtonTip(),
                getResources()
                        .getDimensionPixelSize(R.dimen.paybase__voiceprint_voice_button_text_size),
                getResources()
                        .getColor(R.color.paybase__voiceprint_voice_button_tip_black));

        // VoiceRecorder is a single shared instance, so this assignment replaces any listener held
        // in that field; onDestroy later calls clearListeners.
        VoiceRecorder.getInstance().recordListener = this;
    }

    /**
     * The outcome of a recording pass. On success it stops recording and restores the speaker
     * icon, then branches on state. On failure it stops recording, resets the button, shows the
     * tip that getErrorTip derives from errorMessage and restores the icon, leaving recordStep
     * unchanged.
     */
    public final void updateRecordState(boolean success, int state, String errorMessage) {
        // The boolean is passed to PatchProxy as byte 1 for true and 0 for false.
        if (PatchProxy.isSupport(
                new Object[] {success ? (byte) 1 : (byte) 0, state, errorMessage},
                this,
                changeRedirect,
                false,
                "ddbadb62911daec66598bed17aab5964",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{success ? (byte) 1 : (byte) 0, state, errorMessage},
                    this,
                    changeRedirect,
                    false,
                    "ddbadb62911daec66598bed17aab5964"
            );
            return;
        }
        if (success) {
            stopRecording();
            recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_laba);
            // State 11 moves to the second pass: recordStep goes from 0 to 1, the button is reset
            // and the second read text and again-tip are shown. It dereferences recordPageData, so
            // this path needs page data. State 12 ends recording and shows the finish icon. Any
            // other success state only stops recording and restores the icon.
            if (state == 11) {
                recordStep++;
                resetRecordButton();
                contentText.setText(recordPageData.getReadText2());
                tipText.setText(recordPageData.getAgainTip());
                // The event uses the same id as getPageCid but reports RECORD_TYPE 2, while
                // getAnalyticsParams reports 1.
                Analytics.logEvent(pageKey, "c_55r3q67a",
                        new Analytics.AnalyseErrorBuilder().add("RECORD_TYPE", 2).map);
            } else if (state == 12) {
                onRecordComplete();
                recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_finish);
            }
            return;
        }
        stopRecording();
        resetRecordButton();
        tipText.setText(getErrorTip(errorMessage));
        recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_laba);
    }

    @Override
    public final void onVoiceResult(String wav) {
        if (PatchProxy.isSupport(
                new Object[]{wav},
                this,
                changeRedirect,
                false,
                "b28dc23ac0b7099f0c64ce0362658714",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{wav}, this, changeRedirect, false, "b28dc23ac0b7099f0c64ce0362658714");
            return;
        }
        // Tags results by pass. A recording that arrives while recordStep is 0 goes out with which
        // = 1; after one state-11 update it goes out with which = 2.
        if (recordStep == 0) {
            listener.onRecordFinished(wav, 1);
        } else if (recordStep == 1) {
            listener.onRecordFinished(wav, 2);
        }
    }

    @Override
    public final int getRecordStep() {
        return recordStep;
    }

    @Override
    public final boolean onBackPressed() {

        if (PatchProxy.isSupport(
                new Object[]{}, this, changeRedirect, false, "e72ba1ea04cf48b7fdbb5df8aa4a6c88", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{},
                    this,
                    changeRedirect,
                    false,
                    "e72ba1ea04cf48b7fdbb5df8aa4a6c88"
            );
        }
        // Returns true after handing the press to the Activity; listener must have been set in
        // onCreate.
        listener.onRecordBack();
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "6242bee5582c25acfb0577cef2be22f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "6242bee5582c25acfb0577cef2be22f4");
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first. Then the shared recorder drops its listeners, so it no
        // longer holds this destroyed fragment.
        VoiceRecorder.getInstance().clearListeners();
    }

    @Override
    public final HashMap<String, Object> getAnalyticsParams() {

        if (PatchProxy.isSupport(
                new Object[]{},
                this,
                changeRedirect,
                false,
                "7192bca4d753ec1daf68a29aa33bd5a5",
                4611686018427387904L)) {
            return (HashMap<String, Object>) PatchProxy.accessDispatch(
                    new Object[]{}, this, changeRedirect, false, "7192bca4d753ec1daf68a29aa33bd5a5");
        }
        // A new map is built on each call, so callers may change it without affecting later calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("RECORD_TYPE", 1);
        return params;
    }

    @Override
    public final String getPageCid() {
        return "c_55r3q67a";
    }

    @Override
    public final int getAnalyseType() {
        return 2;
    }
}
