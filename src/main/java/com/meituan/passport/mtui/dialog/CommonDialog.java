/*
 * A DialogFragment that shows a warning made of an optional title, an optional image, a message,
 * and cancel and continue buttons, all read from its arguments Bundle in onViewCreated. Button
 * clicks go through CancelClickListener and ConfirmClickListener, which call the package-visible
 * cancelListener or agreeListener when set and then dismiss. Arguments must be in place before the
 * view is created, while the listener fields are read only at click time.
 */
package com.meituan.passport.mtui.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonDialog extends DialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These fields are package-visible so the click listener classes can read them; either may be
     * null, in which case a click only dismisses.
     */
    View.OnClickListener agreeListener, cancelListener;

    private boolean small;
	/**
	 * Read from the "Expect" argument; the values 1 and 2 recolor the continue button text, and
	 * any other value leaves the layout's color.
	 */
	private int expect = 0;
    private String title, message;
    private String continueButtonText, cancelButtonText;
    /**
     * Zero, the field default, and -1 both mean no image is shown.
     */
    private int imageRes;



    public CommonDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ed38f03687bb5d0dbecc93fe293d92f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ed38f03687bb5d0dbecc93fe293d92f9");
            return;
        }
        small = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "97ff663cbc94657d44abed2fda84f538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "97ff663cbc94657d44abed2fda84f538");
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate;
        // it applies the PassportDialogFragment theme.
        setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, quickRedirect, false, "696a24f3c5852f5f4df7f678882ae6a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, quickRedirect, false, "696a24f3c5852f5f4df7f678882ae6a7");
            return;
        }
        // super.show commits a normal transaction, which can throw, for example once the manager
        // has saved its state; the fallback adds the same fragment with commitAllowingStateLoss
        // instead.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "1c00e1bb9cce0e733d8bf48b8b5a761d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "1c00e1bb9cce0e733d8bf48b8b5a761d");
        }
        return inflater.inflate(R.layout.passport_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "8654d70470065763fd84df794d3d274b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "8654d70470065763fd84df794d3d274b");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments every field keeps its default, so the message and both button texts
        // stay null, and the image and title are hidden.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("message")) {
                message = args.getString("message");
            }
            if (args.containsKey("continueButtonText")) {
                // The two-argument getString also falls back to the default string when the key
                // maps to null.
                continueButtonText = args.getString("continueButtonText", getString(R.string.passport_continue));
            } else {
                continueButtonText = getString(R.string.passport_continue);
            }

            if (args.containsKey("cancelButtonText")) {
                cancelButtonText = args.getString("cancelButtonText", getString(R.string.passport_cancel));
            } else {
                cancelButtonText = getString(R.string.passport_cancel);
            }

            if (args.containsKey("imageRes")) {
                // getInt returns -1 only when the key holds a non-int value, and that value hides
                // the image.
                imageRes = args.getInt("imageRes", -1);
            }

            if (args.containsKey("title")) {
                title = args.getString("title", null);
            }

            // These two keys are capitalized, unlike the others, so callers must pass exactly
            // "Small" and "Expect".
            small = args.getBoolean("Small", false);
			expect = args.getInt("Expect", 0);
        }

        // The compact mode pads the background view by 50dp on the left and right and by 105dp at
        // the top and bottom, converted to pixels for the device.
        if (small) {
            view.findViewById(R.id.passport_warning_bg)
                    .setPadding(FragmentUtils.dp2px(getContext(), 50), FragmentUtils.dp2px(getContext(), 105), FragmentUtils.dp2px(getContext(), 50), FragmentUtils.dp2px(getContext(), 105));
        }

        TextView messageView = view.findViewById(R.id.passport_warning_message);
        messageView.setText(message);
        // setBreakStrategy exists only from API 23 (M), so older devices keep the default line
        // breaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            messageView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }

        TextView cancelButtonView = view.findViewById(R.id.passport_warning_cancel);
        cancelButtonView.setText(cancelButtonText);

        // Each time the view is created, fresh listeners bound to this instance are installed.
        cancelButtonView.setOnClickListener(CancelClickListener.create(this));
        TextView agreeButtonView = view.findViewById(R.id.passport_warning_agree);
		// Both values set the continue text color to #999999; 0 and any other value leave it
		// unchanged.
		if (expect == 1) {
			agreeButtonView.setTextColor(Color.parseColor("#999999"));
		}else if (expect == 2) {
			agreeButtonView.setTextColor(Color.parseColor("#999999"));
		}
        agreeButtonView.setText(continueButtonText);
        agreeButtonView.setOnClickListener(ConfirmClickListener.create(this));
        ImageView imageView = (ImageView)view.findViewById(R.id.passport_warning_image);
        // For example, imageRes 0 (key absent) hides the ImageView, while a real drawable id makes
        // it visible and loads that image.
        if (imageRes == -1 || imageRes==0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
        }

        TextView titleView = view.findViewById(R.id.passport_warning_title);
        // isEmpty treats null and "" alike, so a missing or blank title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
	/**
	 * A source-retention marker for the expect values; it has no members and is dropped at compile
	 * time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Expect {
	}
}
