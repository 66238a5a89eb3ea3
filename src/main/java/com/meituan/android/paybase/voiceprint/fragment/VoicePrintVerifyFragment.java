/*
 * Shows the voice-print verification page. It reads the pay data passed in through its arguments,
 * fills the tip, read text and record button from it, and registers itself as the shared
 * VoiceRecorder's record listener. Status calls from outside, showVoiceTip and showVoiceMessage,
 * both go through updateRecordState, which switches the record image and either finishes or resets
 * recording. A finished recording arrives in onVoiceResult and goes, with the text to read, to the
 * host activity as a VerifyListener. Arguments must be set through newInstance before onCreate,
 * and onDestroy clears the recorder's listeners.
 */
package com.meituan.android.paybase.voiceprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.paybase.voiceprint.bean.VoicePrintPayData;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class VoicePrintVerifyFragment extends VoiceRecordBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Text sent with each voice result; set from the pay data when the view is made and replaced
     * when showVoiceTip delivers new text.
     */
    private String readText;
    /**
     * Page number from the pay data, left at 0 when there were no arguments; 6 adds the extra
     * button.
     */
    private int page;
    /**
     * Host activity, cast in onCreate; receives each finished recording.
     */
    private VerifyListener listener;
    private VoicePrintPayData payData;

    public interface VerifyListener {
        void onVerify(String voiceData, String readText);
    }

    /**
     * Stores the data under the key onCreate reads back, so a fragment built any other way leaves
     * payData null and shows no content.
     */
    public static VoicePrintVerifyFragment newInstance(VoicePrintPayData data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c9feed3b528faf810d92c15f4ad372d9", 4611686018427387904L)) {
            return (VoicePrintVerifyFragment) PatchProxy.accessDispatch(args, null, redirect, true,
                    "c9feed3b528faf810d92c15f4ad372d9");
        }
        VoicePrintVerifyFragment fragment = new VoicePrintVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("try_verufy_page_param", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "930ce71462fe83936bd0db136b4122a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "930ce71462fe83936bd0db136b4122a1");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payData = (VoicePrintPayData) BundleUtils.getSerializable(getArguments(),
                    "try_verufy_page_param");
            page = payData.getPage();
        }
        // The host activity must implement VerifyListener, or this cast throws ClassCastException
        // while the fragment is created.
        listener = (VerifyListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5ad198b0d220914fff455d70cd7476d0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "5ad198b0d220914fff455d70cd7476d0");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aef0c5b4dc3954bb0787879c97b30cc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aef0c5b4dc3954bb0787879c97b30cc0");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without pay data the page keeps the base layout's defaults: no texts, no recorder
        // registration and no extra button.
        if (payData == null) return;
        readText = payData.getReadText();
        tipText.setText(payData.getPageTip());
        contentText.setText(payData.getReadText());
        recordButton.setButtonText(payData.getPayBtton(),
                getResources().getDimensionPixelSize(R.dimen.paybase__voiceprint_voice_button_text_size),
                getResources().getColor(R.color.paybase__voiceprint_voice_button_tip_black));
        // Assigning replaces whatever listener the shared recorder held before, so the fragment
        // whose view was created last receives its callbacks.
        VoiceRecorder.getInstance().recordListener = this;
        // Only page 6 shows the extra button. It hands the page's action to the activity, which
        // offers the pay password instead.
        if (page == 6) {
            extraButton.setVisibility(View.VISIBLE);
            extraButton.setOnClickListener(VerifyClickListener.create(this));
        }
    }

    public final void showVoiceTip(final boolean isReading, final String success, final String readText) {
        // The boolean is packed as byte 1 or 0 for the patch dispatch arguments; the two methods
        // below pack it the same way.
        Object[] args = {isReading ? (byte) 1 : (byte) 0, success, readText};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "05fce3b026695ee898ff6b36a33fe1cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "05fce3b026695ee898ff6b36a33fe1cd");
            return;
        }
        updateRecordState(isReading, success, readText);
    }

    public final void showVoiceMessage(final boolean isSuccess, final String message) {
        Object[] args = {isSuccess ? (byte) 1 : (byte) 0, message};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d839685bb27dfae23fd0852e91b7753d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d839685bb27dfae23fd0852e91b7753d");
            return;
        }
        // Reuses updateRecordState with no success text. isSuccess true takes the finished branch
        // and ignores the message, while false shows the message as an error tip. For example,
        // showVoiceMessage(false, m) stops recording, resets the button and sets the tip to
        // getErrorTip(m).
        updateRecordState(isSuccess, null, message);
    }

    /**
     * The parameter readText shadows the field of the same name; only the success branch writes
     * the field, through this.readText.
     */
    private void updateRecordState(final boolean isReading, final String success, final String readText) {
        Object[] args = {isReading ? (byte) 1 : (byte) 0, success, readText};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dea7c28b892523747cdef4b17a284ef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dea7c28b892523747cdef4b17a284ef0");
            return;
        }
        if (isReading) {
            // A null success means the recording finished normally, so the record image switches
            // to the finish image.
            if (success == null) {
                onRecordComplete();
                recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_finish);
            } else {
                // A non-null success carries new text to read, so recording is stopped and reset,
                // and the new text is shown and kept for the next onVoiceResult. For example,
                // showVoiceTip(true, t, x) sets both contentText and the readText field to t and
                // ignores x.
                stopRecording();
                resetRecordButton();
                contentText.setText(success);
                this.readText = success;
                recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_laba);
            }
        } else {
            // On failure the error tip is built from the readText parameter, not the field, so the
            // text the user must read stays unchanged.
            stopRecording();
            resetRecordButton();
            tipText.setText(getErrorTip(readText));
            recordImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_laba);
        }
    }

    @Override
    public final void onVoiceResult(final String data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3a15f71d94786e6a194f5531e72b7b99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3a15f71d94786e6a194f5531e72b7b99");
            return;
        }
        // Sends the recorder's data together with the current read text, which showVoiceTip may
        // have replaced since the view was made.
        listener.onVerify(data, readText);
    }

    @Override
    public final int getPage() {
        // Read by the extra button's click listener to tell the activity which page's action to
        // run.
        return page;
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a03829a552ff566ed9bbf43bca77a2f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a03829a552ff566ed9bbf43bca77a2f2");
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VoicePrintVerifyFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4e11553582a3dc19af5b4e9201ad04d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4e11553582a3dc19af5b4e9201ad04d8");
            return;
        }
        super.onDestroy();
        // Runs after the base teardown, so the shared recorder's listeners, including the one set
        // in onViewCreated, are cleared once this fragment is gone.
        VoiceRecorder.getInstance().clearListeners();
    }


}
