/*
 * Declares the native operations that a page's script bridge can reach. Each method takes its
 * request parameters, where there are any, and a JsCallback typed to the result it reports back.
 * Handlers in the js package fetch the implementation from JsApiHandlerHolder.getHandler() and
 * pass themselves as the callback, so an implementation answers by calling back on the handler
 * that asked. The interface fixes no order of calls, and release is the only method with neither
 * arguments nor a callback.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.CommonResult;
import com.dianping.titansmodel.ConfigResult;
import com.dianping.titansmodel.FetchDataResult;
import com.dianping.titansmodel.QueryResult;
import com.dianping.titansmodel.SaveImageResult;
import com.dianping.titansmodel.UploadFileResult;
import com.dianping.titansmodel.apimodel.ButtonEvents;
import com.dianping.titansmodel.apimodel.CouponStatsReporter;
import com.dianping.titansmodel.apimodel.HighlightUtils;
import com.dianping.titansmodel.apimodel.MapAdapter;
import com.dianping.titansmodel.apimodel.ActionBarMenuPopup;
import com.dianping.titansmodel.apimodel.AvailabilityEvent;
import com.dianping.titansmodel.apimodel.ButtonAdapter;
import com.dianping.titansmodel.apimodel.SaveImageParams;
import com.dianping.titansmodel.apimodel.ShareContentParams;

import org.json.JSONObject;

/**
 * JS API 处理接口，AbstractApiAdapter 为其中部分方法提供空实现。
 */
public interface JsApiHandler {

	public void release();

    public void respondWithCode(int code, JSONObject args, JsCallback<JsResult> callback);

    /**
     * The parameter is an integer api code, and AbstractApiAdapter answers false for every code.
     * The js handlers shown here do not consult it when deciding support.
     */
    public boolean isSupported(int apliType);

    public void handleRequest(JSONObject args, JsCallback<JsResult> callback);

    public void fetchData(JsCallback<FetchDataResult> callback);

	public void loadConfig(JsCallback<ConfigResult> callback);

	public void queryWithParams(JSONObject args, JsCallback<QueryResult> callback);

	/**
	 * Reached from BindJsHandler.exec, which passes the page's parsed arguments and the handler
	 * itself as the callback.
	 */
	public void bind(ActionBarMenuPopup params, JsCallback<Object> callback);

	/**
	 * Reached from ChooseImageJsHandler.exec, with that handler as the callback that receives the
	 * ChooseImageResult.
	 */
	public void chooseImage(ButtonAdapter params, JsCallback<ChooseImageResult> callback);

	/**
	 * Reached from DownloadImageJsHandler.exec, and its callback carries a plain Object result.
	 */
	public void downloadImage(AvailabilityEvent params, JsCallback<Object> callback);

	public void uploadFile(CouponStatsReporter params, JsCallback<UploadFileResult> callback);

	public void getLocation(ButtonEvents params, JsCallback<Object> callback);

	public void getNetworkStatus(MapAdapter params, JsCallback<QueryResult> callback);

	public void saveImage(SaveImageParams params, JsCallback<SaveImageResult> callback);

	public void pickContact(HighlightUtils params, JsCallback<CommonResult> callback);

	public void shareContent(ShareContentParams params, JsCallback<CommonResult> callback);

	public void getUserInfo(JsCallback<CommonResult> callback);

	public void requestDeviceInfo(JsCallback<CommonResult> callback);

}
