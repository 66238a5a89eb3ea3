/*
 * Turns JSON strings returned by speech services into plain text. Both methods build the result in
 * a buffer and return whatever was appended before any parse error, which is logged rather than
 * thrown.
 */
package com.sankuai.waimai.sa.ui.assistant.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音返回的结果解析
 */
public final class VoiceJsonParser {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Joins the first candidate "w" of each entry in "ws"; for example
   * {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives "你好", and an empty "ws" gives "".
   */
  public static String parseRecognizedText(String json) {
    Object[] args = {json};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Hot-patch dispatch
    if (PatchProxy.isSupport(args, null, redirect, true, "d093979ba8564e5e1882b76184ba4869", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(args, null, redirect, true, "d093979ba8564e5e1882b76184ba4869");
    }
    StringBuffer ret = new StringBuffer();
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject joResult = new JSONObject(tokener);
      JSONArray words = joResult.getJSONArray("ws");
      for (int i = 0; i < words.length(); i++) {
        // 转写结果词，默认使用第一个结果
        JSONArray items = words.getJSONObject(i).getJSONArray("cw");
        JSONObject obj = items.getJSONObject(0);
        ret.append(obj.getString("w"));
      }
    } catch (Exception e) {
      LogUtils2.logException(e);
    }
    return ret.toString();
  }

  /**
   * Returns the value under key inside "trans_result" when "ret" is "0"; otherwise returns
   * "errmsg" instead.
   */
  public static String parseTransResult(String json, String key) {
    Object[] args = {json, key};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Hot-patch dispatch
    if (PatchProxy.isSupport(args, null, redirect, true, "570438f7a947e77de8872203be057420", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(args, null, redirect, true, "570438f7a947e77de8872203be057420");
    }
    StringBuffer ret = new StringBuffer();
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject joResult = new JSONObject(tokener);

      // optString gives "" when "ret" is absent, which is not "0", so the error branch is taken.
      String errorCode = joResult.optString("ret");
      if (!errorCode.equals("0")) {
        return joResult.optString("errmsg");
      }

      JSONObject transResult = joResult.optJSONObject("trans_result");
      // If "trans_result" is absent, optJSONObject returns null and the resulting exception is
      // caught, so "" is returned.
      ret.append(transResult.optString(key));
    } catch (Exception e) {
      LogUtils2.logException(e);
    }
    return ret.toString();
  }
}
