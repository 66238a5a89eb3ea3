/*
 * Turns VoIP status broadcasts into a launch of DownloadVoIPActivity. One shared instance is
 * created eagerly by the nested holder class and returned by getInstance. The constructor builds
 * the BroadcastReceiver, which accepts only intents with action "csc:csc_voip_status". It parses
 * the JSON string extra "data" into a CSVoIPInfoBean, maps its fields to call parameters with
 * defaults, and starts the activity when the bean's show flag is true. Each method first offers
 * the call to PatchProxy, which can replace the body when a redirect is set.
 */
package com.meituan.android.customerservice.channel.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.customerservice.channel.voip.bean.CSVoIPInfoBean;
import com.meituan.android.customerservice.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;

/**
 * VoIP呼叫控制类（单例）
 */
public final class VoIPCallManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    /**
     * Created in the constructor; onReceive uses only the context and intent it is given, not the
     * context field.
     */
    public BroadcastReceiver callStatusReceiver;

    public static final class InstanceHolder {

        /**
         * Initialised when InstanceHolder is first loaded, which the JVM does once and
         * thread-safely, so getInstance hands out this same object.
         */
        private static VoIPCallManager instance=new VoIPCallManager();

        public static VoIPCallManager getInstance() {
            return instance;
        }
    }

    public static VoIPCallManager getInstance(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this call, its dispatched result is returned instead
        // of the holder's instance.
        if (PatchProxy.isSupport(args, null, redirect, true, "0c562d041ba35bfbf948a6480b9efe8c", 4611686018427387904L)) {
            return (VoIPCallManager) PatchProxy.accessDispatch(args, null, redirect, true, "0c562d041ba35bfbf948a6480b9efe8c");
        }
        return VoIPCallManager.InstanceHolder.getInstance();
    }

    public VoIPCallManager(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a0e91442d906b378f6edb3c953d7780", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a0e91442d906b378f6edb3c953d7780");
            return;
        }
        callStatusReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "a0f7d00658748998d90b92a2883b0e90", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "a0f7d00658748998d90b92a2883b0e90");
                    return;
                }
                // Null intents and any other action are ignored; TextUtils.equals also tolerates a
                // null action.
                if (intent != null && TextUtils.equals("csc:csc_voip_status",intent.getAction())) {
                    String callData = BundleUtils.getString(intent,"data");
                    LogUtils.log("VoIP KNB","BroadcastReceiver:"+callData);
                    // A missing or empty payload stops here, before any JSON parsing.
                    if(TextUtils.isEmpty(callData)){
                        return;
                    }
                    // Parsing and launching share one try block, so malformed JSON or a failing
                    // startActivity is logged rather than thrown out of onReceive.
                    try {
                        CSVoIPInfoBean info = new Gson().fromJson(callData, CSVoIPInfoBean.class);
                        if(info.getIsShow()){
                            HashMap<String,String> params = new HashMap<>();
                            params.put("call_avatar_url",info.getAvatarURL());
                            params.put("call_name",info.getName());
                            params.put("call_number",info.getPhoneNumber());
                            // An empty or "0" channel falls back to "3020"; for example, channel
                            // "" gives call_channel "3020", while "12" is passed through.
                            if(TextUtils.isEmpty(info.getChannel())||TextUtils.equals(info.getChannel(),"0")){
                                params.put("call_channel","3020");
                            }else{
                                params.put("call_channel",info.getChannel());
                            }
                            // Call style maps empty or "0" to "3" and "1" to "2", and leaves any
                            // other value unchanged; for example, "5" stays "5".
                            if(TextUtils.isEmpty(info.getCallStyle())||TextUtils.equals(info.getCallStyle(),"0")){
                                params.put("call_type","3");
                            }else {
                                if(TextUtils.equals(info.getCallStyle(),"1")){
                                    params.put("call_type","2");
                                }else {
                                    params.put("call_type",info.getCallStyle());
                                }
                            }
                            Intent i = new Intent(context, DownloadVoIPActivity.class);
                            // NEW_TASK is needed because the receiver's context may not be an
                            // Activity, and starting an activity from a non-Activity context
                            // requires this flag.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("call_init_data",params);
                            i.putExtra("call_associated_data",info.getAssociatedData());
                            i.putExtra("isNative",false);
                            context.startActivity(i);
                        }
                    }catch (Exception e){
                        LogUtils.logError(this.getClass(),"VoIP KNB exception:"+e.toString());
                    }
                }
            }
        };
    }
}
