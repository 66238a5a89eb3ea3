package com.meituan.android.ocr;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera page of the card scan: the camera's preview under the card frame
 * ({@link CameraScanFrame}), which a tap focuses. Without a camera the page stays empty.
 */
public class PayBaseCameraFragment extends Fragment {
    public static ChangeQuickRedirect redirectPatch;
    protected Camera camera;
    protected CameraScanFrame scanFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "PayBaseCameraFragment_open").add("message", e.getMessage()).params);
        }
        if (camera != null) {
            scanFrame = new CameraScanFrame(getActivity(), camera, 0.0f);
            scanFrame.setOnClickListener(FragmentClickListener.create(this));
            root.addView(scanFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroyView();
    }

    /** A tap on the preview focuses the camera. */
    public void onViewClick(View view) {
        if (camera != null) {
            camera.autoFocus(AutoFocusCallbackImpl.getInstance());
        }
    }

    /** A focus that failed is given up, so that the next tap starts afresh. */
    public static void handleAutoFocus(boolean success, Camera camera) {
        if (!success && camera != null) {
            camera.cancelAutoFocus();
        }
    }
}
