/*
 * Converts a DownloadInfo2 to and from a compact JSON string keyed by one- or two-letter names,
 * the format DownloadCache keeps on disk. serialize writes all twelve fields, and parse fills an
 * object taken from DownloadTaskPool, keeping it only when every required key is present.
 */
package com.dianping.starman.breakpoint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadInfoSerializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Required keys are I, L, D, S, F, A, p and ST; E, LM, CT and EX are optional, and a missing E
   * leaves fileName as the empty string optString returns.
   */
  public static DownloadInfo2 parse(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c44fe299bf44c6407acaf0ff8aa0c362", 4611686018427387904L)) {
      return (DownloadInfo2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c44fe299bf44c6407acaf0ff8aa0c362");
    }
    try {
      JSONObject jSONObject = new JSONObject(str);
      // z stays true only while every required key has been found; a miss clears it, but parsing
      // still runs to the end.
      boolean z = true;
      DownloadInfo2 acquire = DownloadTaskPool.getInstance().acquire();
      if (jSONObject.has("I")) {
        acquire.taskId = jSONObject.optString("I");
      } else {
        z = false;
      }
      if (jSONObject.has("L")) {
        acquire.setTotalLength(jSONObject.optLong("L"));
      } else {
        z = false;
      }
      acquire.fileName = jSONObject.optString("E");
      if (jSONObject.has("D")) {
        acquire.detail = jSONObject.optString("D");
      } else {
        z = false;
      }
      if (jSONObject.has("S")) {
        acquire.serverSupport = jSONObject.optBoolean("S");
      } else {
        z = false;
      }
      if (jSONObject.has("F")) {
        acquire.fallbackUrl = jSONObject.optString("F");
      } else {
        z = false;
      }
      if (jSONObject.has("A")) {
        // Unlike the opt calls, getString, getLong and getInt throw JSONException on a value that
        // cannot be converted, which ends in a null result.
        acquire.savePath = jSONObject.getString("A");
      } else {
        z = false;
      }
      if (jSONObject.has("p")) {
        long j = jSONObject.getLong("p");
        Object[] objArr2 = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect3 = DownloadInfo2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, acquire, changeQuickRedirect3, false, "22aa6317c063c95c0e866c14eaecc81e", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr2, acquire, changeQuickRedirect3, false, "22aa6317c063c95c0e866c14eaecc81e");
        } else {
          acquire.progress = j;
        }
      } else {
        z = false;
      }
      if (jSONObject.has("ST")) {
        acquire.status = jSONObject.getInt("ST");
      } else {
        z = false;
      }
      if (jSONObject.has("LM")) {
        acquire.setLastModified(jSONObject.getLong("LM"));
      }
      if (jSONObject.has("CT")) {
        long j2 = jSONObject.getLong("CT");
        Object[] objArr3 = {new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect4 = DownloadInfo2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, acquire, changeQuickRedirect4, false, "59111a300b19aa3615d03683e6f6860c", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr3, acquire, changeQuickRedirect4, false, "59111a300b19aa3615d03683e6f6860c");
        } else {
          acquire.createTime = j2;
        }
      }
      if (jSONObject.has("EX")) {
        acquire.setExpireTime(jSONObject.getLong("EX"));
      }
      // Example: JSON holding every key except "A" leaves z false, so the half-filled object is
      // cleared, returned to the pool, and null comes back.
      if (z) {
        return acquire;
      }
      DownloadTaskPool.getInstance().release(acquire);
      return null;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String serialize(DownloadInfo2 downloadInfo2) {
    Object[] objArr = {downloadInfo2};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a28ffdf91137b51c06bb0a5517cd5ef5", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a28ffdf91137b51c06bb0a5517cd5ef5");
    }
    JSONObject jSONObject = new JSONObject();
    try {
      // org.json's put with a null value removes the key, so a null taskId, detail, fallbackUrl or
      // savePath produces JSON that parse rejects, and a null fileName comes back as "".
      jSONObject.put("I", downloadInfo2.taskId);
      jSONObject.put("L", downloadInfo2.totalLength);
      jSONObject.put("E", downloadInfo2.fileName);
      jSONObject.put("D", downloadInfo2.detail);
      jSONObject.put("S", downloadInfo2.serverSupport);
      jSONObject.put("F", downloadInfo2.fallbackUrl);
      jSONObject.put("A", downloadInfo2.savePath);
      jSONObject.put("p", downloadInfo2.progress);
      jSONObject.put("ST", downloadInfo2.status);
      jSONObject.put("LM", downloadInfo2.lastModified);
      jSONObject.put("CT", downloadInfo2.createTime);
      jSONObject.put("EX", downloadInfo2.expireTime);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jSONObject.toString();
  }
}
