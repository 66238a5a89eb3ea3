package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.sankuai.meituan.flashbuy.R;

/**
 * The voiceprint step: its pages (the intro, VoicePrintSubFragment1, then the recording,
 * VoicePrintSubFragment2) take turns in its container through fragmentNavigator; the recording
 * goes to /verify, and the step ends as its answer says.
 */
public final class VoicePrintVerifyFragment extends BaseFragment {

    public final FragmentNavigator fragmentNavigator = new FragmentNavigator();
    private View closeView;
    private boolean handled;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_voiceprint, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeView = view.findViewById(R.id.yoda_voiceprint_close);
        closeView.setOnClickListener(VoicePrintVerifyClickListener.create(this));
        if (savedInstanceState == null) {
            fragmentNavigator.replaceFragment(VoicePrintSubFragment1.newInstance(null, null), "voice_fragment1");
        }
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_voiceprint";
    }

    @Override
    public void clearViews() {
        if (closeView != null) {
            closeView.setOnClickListener(null);
        }
    }

    /** The "choose another way" entry of a page of this step. */
    public void bindChooseOtherType(View view, int id, String bid, OtherTypeListener callback) {
        setupChooseOtherType(view, id, bid, callback);
    }

    /** Whether the step has already ended (passed, failed or given up). */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled() {
        handled = true;
    }

    public String getAction() {
        return requestParams;
    }

    public String getRequestCode() {
        return requestCode;
    }

    /** Close: the check is given up. */
    static void handleVerifyClick(VoicePrintVerifyFragment fragment, View view) {
        fragment.handled = true;
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onCancel(fragment.requestCode);
        }
    }

    /** Shows a page of the step in its container. */
    public final class FragmentNavigator {
        public void replaceFragment(Fragment fragment, String tag) {
            if (isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.yoda_voiceprint_container, fragment, tag)
                        .commitAllowingStateLoss();
            }
        }
    }
}
