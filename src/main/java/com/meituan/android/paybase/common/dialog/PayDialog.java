package com.meituan.android.paybase.common.dialog;

import android.content.Context;

import com.meituan.android.paybase.dialog.BasePayDialog;

/** The pay dialog that the pay pages build. */
public class PayDialog extends BasePayDialog {

	protected PayDialog(BasePayDialog.Builder builder) {
		super(builder);
	}

	public static class Builder extends BasePayDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public BasePayDialog build() {
			return new PayDialog(this);
		}
	}

	public static class PayDialogBuilder extends Builder {

		public PayDialogBuilder(Context context) {
			super(context);
		}
	}
}
