/*
 * Shows the intro screen of a voice check: a tips text, a start button and a control for choosing
 * another verification type. The fragment must be a child of VoicePrintVerifyFragment, which
 * onAttach stores in verifyFragment; both onViewCreated and the navigation paths use that parent.
 * A tap on start checks the RECORD_AUDIO permission. If it is granted, the parent's
 * fragmentNavigator replaces this screen with VoicePrintSubFragment2; if not, the permission is
 * requested. The result handler either does the same replacement or shows a permission dialog.
 * Each method first passes its arguments to a PatchProxy gate that can run a dispatched body in
 * its place.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.util.DialogUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@SuppressLint("NewApi")
public class VoicePrintSubFragment1 extends Fragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.isSupport call in this class; when isSupport reports true, the
     * method hands its arguments to accessDispatch and skips its own body, returning the
     * dispatched result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseButton startButton;
    private BaseTextView verifyResultView;
    private String subtitle;
    private BaseTextView tipsView;
    private String tipsText;
    /**
     * Null until onAttach runs; it supplies fragmentNavigator for moving to the next screen and
     * bindChooseOtherType for the alternative-type control.
     */
    private VoicePrintVerifyFragment verifyFragment;

    /**
     * Stores tipsText under "param1" and subtitle under "param2"; onCreate reads the same keys, so
     * both sides must change together. Fragment arguments are restored when the system recreates
     * the fragment, unlike the fields set from them.
     */
    public static VoicePrintSubFragment1 newInstance(String tipsText, String subtitle) {
        if (PatchProxy.isSupport(new Object[]{tipsText, subtitle}, null, changeQuickRedirect, true,
                "113907780aaf3b929496d799fc028e30", 4611686018427387904L)) {
            return (VoicePrintSubFragment1) PatchProxy.accessDispatch(new Object[]{tipsText, subtitle}, null, changeQuickRedirect, true,
                    "113907780aaf3b929496d799fc028e30");
        }
        VoicePrintSubFragment1 fragment = new VoicePrintSubFragment1();
        Bundle args = new Bundle();
        args.putString("param1", tipsText);
        args.putString("param2", subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, "885ab15ec8abfd5834469b3bab0646f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    false, "885ab15ec8abfd5834469b3bab0646f9");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are missing when the fragment is built with the plain constructor; tipsText
        // and subtitle then stay null, and onViewCreated falls back to the default tips string.
        if (getArguments() != null) {
            tipsText = getArguments().getString("param1");
            subtitle = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState},
                this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState},
                    this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291");
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_voice_print_sub_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState},
                this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState},
                    this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        verifyResultView = view.findViewById(R.id.tv_verify_result);
        startButton = view.findViewById(R.id.btn_start_verify);
        // The Resources.getDrawable overload that takes a Theme exists only from API 21, so older
        // devices keep the background defined in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startButton.setBackground(getResources().getDrawable(R.drawable.yoda_voiceprint_verify_btn,
                    getActivity().getTheme()));
        }
        tipsView = view.findViewById(R.id.tips);
        // A null or empty tipsText, for example when newInstance was given "" or no arguments
        // exist, shows the yoda_voice_verify_tips1 resource instead; with no context the view
        // keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        } else {
            if (getContext() != null) {
                String tips1 = getContext().getResources().getString(R.string.yoda_voice_verify_tips1);
                tipsView.setText(tips1);
            }
        }
        startButton.setOnClickListener(this);
        // Depends on onAttach having already set verifyFragment, which the fragment lifecycle
        // guarantees before views are created; a fragment with no parent leaves verifyFragment
        // null at this call.
        verifyFragment.bindChooseOtherType(view, R.id.yoda_voiceprint_choose_other_type, null,
                VoicePrintSubFragment1Launcher.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "8d5599b898de0c3c193aa87dfe285e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "8d5599b898de0c3c193aa87dfe285e0e");
            return;
        }
        super.onAttach(context);
        // getParentFragment returns null when this fragment sits directly in an activity, and the
        // cast then yields null; a parent of any other type makes the cast throw
        // ClassCastException.
        verifyFragment = (VoicePrintVerifyFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "dff01d024f24e26c08e10b617f7d961a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "dff01d024f24e26c08e10b617f7d961a");
            return;
        }
        // With RECORD_AUDIO granted, the parent's navigator swaps in a new VoicePrintSubFragment2
        // tagged "voice_fragment2". Otherwise the fragment's own requestPermissions is used, so
        // the answer comes back to onRequestPermissionsResult below with request code 100.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {
            // 有权限
            verifyFragment.fragmentNavigator.replaceFragment(new VoicePrintSubFragment2(), "voice_fragment2");
        } else {
            // 没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults},
                this, changeQuickRedirect, false, "ce0055a16efc3676d118476cd9983d3a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults},
                    this, changeQuickRedirect, false, "ce0055a16efc3676d118476cd9983d3a");
            return;
        }
        // Only request code 100 with a non-empty result array is handled; an empty array, which a
        // cancelled request can give, leaves the user on this screen with nothing shown. Only the
        // first entry is checked because exactly one permission is requested.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                this.verifyFragment.fragmentNavigator.replaceFragment(new VoicePrintSubFragment2(), "voice_fragment2");
            } else {
                // Both branches, whether or not Android suggests showing a rationale, build the
                // same dialog from the same four string resources. The rationale check returns
                // false after the user picks "don't ask again".
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.RECORD_AUDIO)) {
                    // Permission Denied
                    try {
                        final String title = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_title);
                        final String message = getActivity().getResources().getString(R.string.yoda_voice_verify_permission_request_message);
                        final String ok = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_positive_text);
                        final String cancel = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_negative_text);
                        DialogUtils.showPermissionDialog(getActivity(), title, message, ok, cancel);
                    } catch (Exception e) {
                        UiUtils.showMessage(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                    }
                } else {
                    try {
                        final String title = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_title);
                        final String message = getActivity().getResources().getString(R.string.yoda_voice_verify_permission_request_message);
                        final String ok = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_positive_text);
                        final String cancel = getActivity().getResources().getString(R.string.yoda_face_verify_permission_request_negative_text);
                        DialogUtils.showPermissionDialog(getActivity(), title, message, ok, cancel);
                    } catch (Exception e) {
                        // Same fallback as the rationale branch: a failure while building or
                        // showing the dialog ends in the plain permission message.
                        UiUtils.showMessage(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                    }
                }
            }
        }
    }

    /**
     * Its only body is the PatchProxy gate, and nothing follows the dispatch, so the method has an
     * effect only when isSupport reports true.
     */
    public static void warmUp() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "42c709aea9b350eef63b5969dd3a5cc3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true,
                    "42c709aea9b350eef63b5969dd3a5cc3");
        }
    }
}
