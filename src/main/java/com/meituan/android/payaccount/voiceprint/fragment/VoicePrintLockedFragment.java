/*
 * Shows a page with a message drawn fully in an error colour, a number below it and an OK button.
 * newInstance stores the two strings in the arguments Bundle under "msg" and "number". onCreate
 * reads them back and takes the hosting Activity as its LockedListener, and onViewCreated binds
 * the texts and the button handler. Back presses go to the listener's onLockedBack and are
 * reported as handled. Each method first lets PatchProxy dispatch to a patch and returns early
 * when one applies.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class VoicePrintLockedFragment extends PayBaseFragment {
    /**
     * Callbacks the hosting Activity must implement, since onCreate casts the Activity to this
     * type. onLockedBack is called from onBackPressed below; onLockedConfirm is not called in this
     * class.
     */
    public interface LockedListener {
        void onLockedConfirm();
        void onLockedBack();
    }
    public static ChangeQuickRedirect changeRedirect;
    private String message;
    private String number;

    /**
     * Package-visible; it is null until onCreate assigns the hosting Activity.
     */
    LockedListener listener;

    private TextView lockDescView;
    private TextView lockNumView;

    /**
     * Arguments go into a Bundle rather than into fields so they survive the system recreating the
     * fragment, which uses the no-argument constructor and restores the arguments.
     */
    public static VoicePrintLockedFragment newInstance(
            String msg,
            String number) {
        if (PatchProxy.isSupport(
                new Object[]{msg, number},
                null,
                changeRedirect,
                true,
                "3347c3d65346c49d8cda5880adb73e62",
                4611686018427387904L)) {
            return (VoicePrintLockedFragment) PatchProxy.accessDispatch(
                    new Object[]{msg, number},
                    null,
                    changeRedirect,
                    true,
                    "3347c3d65346c49d8cda5880adb73e62");
        }
        VoicePrintLockedFragment fragment = new VoicePrintLockedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("number", number);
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
                "36040cc3ead5dbc1c75bb8471b4f18e6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "36040cc3ead5dbc1c75bb8471b4f18e6");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, message and number stay null, and both TextViews later show empty
        // text.
        if (getArguments() != null) {
            message = getArguments().getString("msg");
            number = getArguments().getString("number");
        }

        // Throws ClassCastException when the hosting Activity does not implement LockedListener.
        listener = (LockedListener) getActivity();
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
                "d9751fb4313d1009c3548414b01d71cc",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{inflater, container, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "d9751fb4313d1009c3548414b01d71cc");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mRoot = inflater.inflate(R.layout.payaccount_voiceprint_page_locked, container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{view, savedInstanceState},
                this,
                changeRedirect,
                false,
                "4567d3319a519640c5133cecf07f2eca",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{view, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "4567d3319a519640c5133cecf07f2eca");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The view fields are reassigned each time the view is created, so they refer to the
        // current layout and not to one from an earlier view.
        lockDescView = (TextView) view.findViewById(R.id.txt_lock_desc);
        lockNumView = (TextView) view.findViewById(R.id.txt_lock_num);

        // getFormatMessage wraps message in a SpannableString, so it is only called for a non-null message.
        lockDescView.setText(message != null ? getFormatMessage(message) : null);
        lockNumView.setText(number);

        view.findViewById(R.id.btn_ok).setOnClickListener(LockedOkClickListener.create(this));
    }

    private SpannableString getFormatMessage(String msg) {
        if (PatchProxy.isSupport(
                new Object[]{msg},
                this,
                changeRedirect,
                false,
                "907f2f040a4bf2e9cd326cb5ebc96cb1",
                4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(
                    new Object[]{msg}, this, changeRedirect, false, "907f2f040a4bf2e9cd326cb5ebc96cb1");
        }
        // Colours the whole string. For a 5-character msg the span covers 0 to 5. With
        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start would take the colour, while text
        // appended at the end would not.
        SpannableString text = new SpannableString(msg);
        // getResources needs the fragment to be attached, which holds while onViewCreated runs.
        int color = getResources().getColor(R.color.paybase__voiceprint_voice_color_error);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        text.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return text;
    }

    @Override
    public final boolean onBackPressed() {

        if (PatchProxy.isSupport(
                new Object[]{},
                this,
                changeRedirect,
                false,
                "3aaf381bc626be27228d9c5463dce83a",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{}, this, changeRedirect, false, "3aaf381bc626be27228d9c5463dce83a");
        }
        // Needs listener to be set, so onCreate must have run. Returns true to report the press as
        // handled.
        listener.onLockedBack();
        return true;
    }
}
