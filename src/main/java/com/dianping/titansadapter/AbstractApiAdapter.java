/*
 * Gives empty bodies for five of the JsApiHandler methods, so a subclass only has to write the
 * rest. Being abstract, it still leaves the other interface methods to be implemented.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.QueryResult;

import org.json.JSONObject;

public abstract class AbstractApiAdapter implements JsApiHandler {
	@Override
	public void release() {

	}

	@Override
	public void respondWithCode(final int code, JSONObject result, JsCallback<JsResult> callback) {
    }

	@Override
    public void handleRequest(JSONObject args, JsCallback<JsResult> callback) {
	}

	@Override
	public void queryWithParams(JSONObject args, JsCallback<QueryResult> callback) {

	}
	
	@Override
	public boolean isSupported(int api) {
		// Every api code is reported unsupported unless a subclass overrides this.
		return false;
	}
}
