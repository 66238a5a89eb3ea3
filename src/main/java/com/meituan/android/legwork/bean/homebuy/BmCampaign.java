/*
 * Gson-mapped hot-sale campaign entry whose widget field holds a nested JSON string. The getters
 * call ensureJson, which parses that string once and caches the JSONObject, then read one key
 * each, returning an empty string when the key is missing. Each method first hands the call to
 * PatchProxy, which may dispatch it elsewhere and skip the body.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.annotation.SuppressLint;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SerializableCheck")
@Keep
public class BmCampaign implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String TAG = "BmCampaign";

    @SerializedName("distance")
    public long distance;

    @SerializedName("saleDesc")
    public String saleDesc;

    @SerializedName("merchantId")
    public long merchantId;

    @SerializedName("widget")
    public String widget;

    public BmCampaign(){
        // When PatchProxy.isSupport is true for this constructor, accessDispatch handles the call
        // and the default below is never set.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "05e4980e9b80be03b3c62933961a0906", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "05e4980e9b80be03b3c62933961a0906");
            return;
        }
        // Gson calls a no-argument constructor when one exists, so a payload without distance
        // leaves -1 here rather than 0.
        distance = -1;
    }
    //The following is in Widget String related methods

    private JSONObject json;
    //Ensure that the json class fields are not empty
    public void ensureJson(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c9daa8e21f169d6211cd6cdceda7580f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c9daa8e21f169d6211cd6cdceda7580f");
            return;
        }
        // Once the cache is built it is kept, so changing widget afterwards does not change what
        // the getters return.
        if(json!=null){
            return;
        }
        try{
            // A null widget gives an empty object, and malformed text is logged and also replaced
            // by an empty object, so json is never null afterwards.
            json = widget == null ? new JSONObject() : new JSONObject(widget);
        }catch (JSONException e){
            LogUtils3.error(TAG, e);
            json = new JSONObject();
        }

    }

    public String getUrl(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "70c534fc49c6a117311a51ceb558a0c5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "70c534fc49c6a117311a51ceb558a0c5");
        }
        ensureJson();
        String res = "";
        try{
            // getString throws when picUrl1_5 is absent; the exception is logged and the preset
            // empty string is returned, as in the other two getters.
            res = json.getString("picUrl1_5");
        }catch (JSONException e){
            LogUtils3.error(TAG, e);
        }
        return res;
    }

    public String getTitle(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5b1f4ebf5363b68865146966f72d92e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5b1f4ebf5363b68865146966f72d92e4");
        }
        ensureJson();
        String res = "";
        try{
            res = json.getString("title");
        }catch (JSONException e){
            LogUtils3.error(TAG, e);
        }
        return res;
    }

    public String getIntroduction(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fb3e9b78eaa927b2a3f18c6fc9e6432c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fb3e9b78eaa927b2a3f18c6fc9e6432c");
        }
        ensureJson();
        String res = "";
        try{
            res = json.getString("introduction");
        }catch (JSONException e){
            LogUtils3.error(TAG, e);
        }
        return res;
    }

}
