package com.meituan.android.paybase.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.paybase.activity.BaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorUtils;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The base of the pay pages: a progress dialog while requests run, the page's statistics (cid
 * and properties reported as a page view), and the fields marked {@link MTPayNeedToPersist},
 * which are saved with the instance state and restored when the page is recreated.
 */
public class PayBaseActivity extends BaseActivity {

	public enum ProgressType {
		DEFAULT, CASHIER, PAY
	}

	public enum PayType {
		COMMON_PAY, NO_PASSWORD_PAY
	}

	private static final String PERSIST_PREFIX = "pay_persist_";

	private ProgressDialog progressDialog;
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			restoreFields(savedInstanceState);
		}
		onPageInit();
	}

	/** Called once the page is created; a page that reports its view overrides getPageCid. */
	public void onPageInit() {
		if (!TextUtils.isEmpty(getPageCid())) {
			Analytics.pageEvent(getPageCid(), "VIEW", getPageProperties());
		}
	}

	public String getPageCid() {
		return null;
	}

	public HashMap<String, Object> getPageProperties() {
		return null;
	}

	/** A transparent page draws no background of its own. */
	public boolean isTransparentPage() {
		return false;
	}

	public void showProgress() {
		showProgress(false, ProgressType.DEFAULT, null);
	}

	public void showProgress(boolean cancelable, ProgressType type, String message) {
		if (isFinishing() || destroyed) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setCancelable(cancelable);
		progressDialog.setMessage(message);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** The page's title bar. */
	public ActionBar getTitleBar() {
		return getSupportActionBar();
	}

	/** Puts the network error view in place of the page's content; its button calls the listener. */
	public void showNetworkErrorView(NetworkErrorView.RefreshListener listener) {
		NetworkErrorUtils.show((ViewGroup) findViewById(android.R.id.content), listener, null, null, 0);
	}

	public void hideNetworkErrorView() {
		NetworkErrorUtils.hide((ViewGroup) findViewById(android.R.id.content));
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public boolean isActivityDestroyed() {
		return destroyed || isFinishing();
	}

	/** Whether the activity can still be shown to and finished. */
	public boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing()
				&& !(activity instanceof PayBaseActivity && ((PayBaseActivity) activity).isActivityDestroyed());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		for (Field field : persistedFields()) {
			try {
				Object value = field.get(this);
				if (value == null || value instanceof Serializable) {
					outState.putSerializable(PERSIST_PREFIX + field.getName(), (Serializable) value);
				}
			} catch (IllegalAccessException e) {
				Analytics.logException(e, "PayBaseActivity_onSaveInstanceState", null);
			}
		}
	}

	private void restoreFields(Bundle state) {
		for (Field field : persistedFields()) {
			String key = PERSIST_PREFIX + field.getName();
			if (!state.containsKey(key)) {
				continue;
			}
			try {
				field.set(this, state.getSerializable(key));
			} catch (IllegalAccessException | IllegalArgumentException e) {
				Analytics.logException(e, "PayBaseActivity_restoreFields", null);
			}
		}
	}

	private java.util.List<Field> persistedFields() {
		java.util.List<Field> fields = new java.util.ArrayList<>();
		for (Class<?> c = getClass(); c != PayBaseActivity.class && c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(MTPayNeedToPersist.class) && !Modifier.isStatic(field.getModifiers())
						&& !Modifier.isFinal(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		hideProgress();
		super.onDestroy();
	}
}
