package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.payaccount.voiceprint.bean.RecordPageData;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * The page to try voiceprint verification on: a tap on the voice image records the user reading
 * the tip's text (a tap on the recording animation ends it); the hosting activity has the server
 * check it and the page shows the answer; the user may try again. Back asks whether to end.
 */
public class VoiceDetectFragment extends PayBaseFragment implements VoiceRecorder.RecordListener {
    public interface DetectListener {
        void onDetectVoice(String voice);

        void onDetectQuit();
    }

    public static ChangeQuickRedirect changeRedirect;

    RecordPageData pageData;
    DetectListener listener;
    TextView tipText;
    TextView contentText;
    View animationView;
    ImageView voiceImage;

    public static VoiceDetectFragment newInstance(RecordPageData pageData) {
        VoiceDetectFragment fragment = new VoiceDetectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detect_page_param", pageData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageData = (RecordPageData) BundleUtils.getSerializable(getArguments(), "detect_page_param");
        }
        listener = (DetectListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payaccount_voiceprint_page_detect, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipText = (TextView) view.findViewById(R.id.voiceprint_tip);
        contentText = (TextView) view.findViewById(R.id.voiceprint_content);
        animationView = view.findViewById(R.id.voiceprint_animation);
        voiceImage = (ImageView) view.findViewById(R.id.voiceprint_image);
        tipText.setText(pageData.getPageTip());
        contentText.setText(pageData.getReadText());
        VoiceRecorder.getInstance().recordDir = getActivity().getCacheDir().getPath();
        VoiceRecorder.getInstance().recordListener = this;
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        voiceImage.setOnClickListener(ResetClickListener.create(this, animation));
        animationView.setOnClickListener(v -> stopDetect());
    }

    private void stopDetect() {
        VoiceRecorder.getInstance().stopRecord();
        animationView.clearAnimation();
        animationView.setVisibility(View.GONE);
        voiceImage.setImageResource(R.drawable.paybase__voiceprint_img_page_record_laba);
    }

    /** The server's answer to the try. */
    public void showDetectResult(String message) {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(message);
    }

    @Override
    public void onResult(String result) {
        if (isAdded()) {
            listener.onDetectVoice(result);
        }
    }

    @Override
    public void onVolumeChanged(int db) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean onBackPressed() {
        new PayDialog.Builder(getActivity())
                .setMessage(getString(R.string.payaccount_voiceprint_detect_quit))
                .setLeftButton(getString(R.string.payaccount_voiceprint_detect_quit_left), VoiceDetectCancelListener.create(this))
                .setRightButton(getString(R.string.payaccount_voiceprint_detect_quit_right), new VoiceDetectConfirmListener(this))
                .build()
                .show();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceRecorder.getInstance().clearListeners();
    }
}
