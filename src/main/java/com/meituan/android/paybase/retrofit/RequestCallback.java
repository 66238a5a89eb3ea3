package com.meituan.android.paybase.retrofit;

/**
 * Receives the replies of the pay requests that a page starts; the request code tells them apart.
 * Start and final come around every request, success or exception in between.
 */
public interface RequestCallback {

	void onRequestSuccess(int requestCode, Object data);

	void onRequestException(int requestCode, Exception exception);

	void onRequestFinal(int requestCode);

	void onRequestStart(int requestCode);
}
