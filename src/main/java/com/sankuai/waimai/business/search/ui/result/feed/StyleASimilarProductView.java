/*
 * Frame that inflates the similar-product layout and keeps references to its name and price text
 * views. The references have package access, so other feed code can fill them. Both constructors
 * run the same initView step.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class StyleASimilarProductView extends FrameLayout {
	public static ChangeQuickRedirect redirectState;
	TextView productNameView;
	TextView productPriceView;
	private View contentView;

	public StyleASimilarProductView(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, redirectState, false, "714000560f018b681e2ba60c8dc1fed9", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, redirectState, false, "714000560f018b681e2ba60c8dc1fed9");
		} else {
			initView(context);
		}
	}

	public StyleASimilarProductView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, redirectState, false, "692b52abe501e59db47b8f5c88bd6063", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, redirectState, false, "692b52abe501e59db47b8f5c88bd6063");
		} else {
			initView(context);
		}
	}

	/**
	 * A redirected call skips inflation, leaving both text views and contentView null.
	 */
	private void initView(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, redirectState, false, "32d6f7fe8c4fea63cb6a46e8aabea368", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, redirectState, false, "32d6f7fe8c4fea63cb6a46e8aabea368");
			return;
		}
		// Inflated with attachToRoot false so the frame's layout params apply, then added
		// explicitly. Inflating with true would already add the view, and the later addView would
		// then fail.
		contentView = LayoutInflater.from(context).inflate(R.layout.wm_nox_search_feed_similar_product_view, this, false);
		productNameView = (TextView) contentView.findViewById(R.id.txt_product_name);
		productPriceView = (TextView) contentView.findViewById(R.id.txt_product_price);
		addView(contentView);
	}
}
