package com.meituan.android.paybase.utils;

import android.content.Context;

public final class DisplayUtils {

	private DisplayUtils() {
	}

	/** dp to pixels, rounded. */
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
