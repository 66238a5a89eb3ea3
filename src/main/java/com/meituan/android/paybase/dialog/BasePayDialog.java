package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay dialog: a title, a message, a sub-message or error code, and one or two buttons.
 * A button's listener gets the dialog; the dialog is dismissed after the click unless the
 * builder turned auto-dismiss off.
 */
public class BasePayDialog extends Dialog {

	public interface OnClickListener {
		void onClick(Dialog dialog);
	}

	public interface OnDialogClickListener extends OnClickListener {
	}

	public interface OnButtonClickListener extends OnClickListener {
	}

	public interface ClickListener extends OnClickListener {
	}

	public interface OnDialogButtonClickListener extends OnClickListener {
	}

	public enum ButtonStyle {
		SAME, DIFF
	}

	protected final Builder builder;

	protected BasePayDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
		setCancelable(builder.cancelable);
		setContentView(createView());
	}

	private View createView() {
		Context context = getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(40, 40, 40, 20);
		addText(root, builder.title, 18);
		addText(root, builder.message, 15);
		addText(root, builder.subMessage, 12);
		addText(root, builder.errorCode, 12);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER);
		addButton(buttons, builder.leftText, builder.leftListener, false);
		addButton(buttons, builder.rightText, builder.rightListener, builder.rightHighlight
				|| builder.buttonStyle == ButtonStyle.DIFF);
		root.addView(buttons);
		return root;
	}

	private void addText(LinearLayout root, CharSequence text, int size) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		root.addView(view);
	}

	private void addButton(LinearLayout buttons, CharSequence text, final OnClickListener listener, boolean highlight) {
		if (text == null) {
			return;
		}
		Button button = new Button(getContext());
		button.setText(text);
		if (highlight) {
			button.setTextColor(builder.themeColor);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(BasePayDialog.this);
				}
				if (builder.autoDismiss) {
					dismiss();
				}
			}
		});
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public CharSequence getMessage() {
		return builder.message;
	}

	public abstract static class Builder {
		protected final Context context;
		protected CharSequence title;
		protected CharSequence message;
		protected CharSequence subMessage;
		protected CharSequence errorCode;
		protected CharSequence leftText;
		protected CharSequence rightText;
		protected OnClickListener leftListener;
		protected OnClickListener rightListener;
		protected boolean cancelable = true;
		protected boolean autoDismiss = true;
		protected boolean rightHighlight;
		protected int themeColor = Color.parseColor("#FF9B0F");
		protected ButtonStyle buttonStyle = ButtonStyle.SAME;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setSubMessage(CharSequence subMessage) {
			this.subMessage = subMessage;
			return this;
		}

		public Builder setErrorCode(CharSequence errorCode) {
			this.errorCode = errorCode;
			return this;
		}

		public Builder setLeftButton(CharSequence text, OnClickListener listener) {
			this.leftText = text;
			this.leftListener = listener;
			return this;
		}

		public Builder setRightButton(CharSequence text, OnClickListener listener) {
			this.rightText = text;
			this.rightListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			return setLeftButton(text, listener);
		}

		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			return setRightButton(text, listener);
		}

		/** A single button. */
		public Builder setButton(CharSequence text, OnClickListener listener) {
			return setRightButton(text, listener);
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public Builder setRightButtonHighlight(boolean highlight) {
			this.rightHighlight = highlight;
			return this;
		}

		public Builder setThemeColor(int themeColor) {
			this.themeColor = themeColor;
			return this;
		}

		public Builder setButtonStyle(ButtonStyle buttonStyle) {
			this.buttonStyle = buttonStyle;
			return this;
		}

		public abstract BasePayDialog build();

		public BasePayDialog create() {
			return build();
		}

		public BasePayDialog show() {
			BasePayDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
