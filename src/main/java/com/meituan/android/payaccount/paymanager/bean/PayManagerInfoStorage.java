/*
 * Persists, per user, the last PayPassResponse in a single process-wide object serialized to disk.
 * getInstance restores that object from cacheDir only when the jinrong_paymanager store holds the
 * marker that updateCacheVersion writes; otherwise it creates an empty one and saves it.
 * updatePayManagerInfo writes the marker, locates the current ConfigManager user with
 * lastCachePosition, then overwrites that user's entry or appends a new one and saves.
 * getPayManagerInfo uses the same lookup and returns null for a user without an entry.
 */
package com.meituan.android.payaccount.paymanager.bean;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.FileUtils2;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.StorageAdapter;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class PayManagerInfoStorage implements Serializable {

    /**
     * Pinned so that objects written by saveObject stay compatible with this class; changing it
     * makes Java serialization reject copies saved before.
     */
    private static final long serialVersionUID = 868105644311375887L;
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at most once by getInstance and never cleared here, so the application and cacheDir
     * given to later calls have no effect.
     */
    private static PayManagerInfoStorage instance;
    /**
     * Where every update saves. getInstance does not assign it, so it holds the value from
     * setCacheDir or the one serialized with a restored object, and it is null on a new instance
     * until setCacheDir runs.
     */
    private String cacheDir;
    private ArrayList<PayPassResponse> payPassResponseList;
    /**
     * Store name and legacy preferences name handed together to StorageAdapter when reading or
     * writing VERSION_KEY.
     */
    private static final String CIPS_ADAPTER_PAY_MANAGER_NAME = "jinrong_paymanager";
    private static final String OLD_SP_PAY_MANAGER_NAME = "paymanager";
    private static final String VERSION_KEY = "sdkversion";

    @MTPaySuppressFBWarnings
    public static PayManagerInfoStorage getInstance(Application application, String cacheDir) {
        Object[] args = {application, cacheDir};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (PayManagerInfoStorage) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (instance == null) {
            // The marker must match before any restore. A null restore result is replaced by an
            // empty instance, which is saved immediately to the cacheDir argument.
            instance = checkCacheVersion(application) ? (PayManagerInfoStorage) FileUtils2.restoreObject(cacheDir) : null;
            if (instance == null) {
                instance = new PayManagerInfoStorage();
                FileUtils2.saveObject(cacheDir, instance);
            }
        }
        return instance;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void updatePayManagerInfo(Context context, PayPassResponse mPayPassResponse) {
        Object[] args = {context, mPayPassResponse};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The marker is written before the data, so the object saved below is accepted by
        // checkCacheVersion on a later first getInstance.
        updateCacheVersion(context);
        String userId = ConfigManager.getInstance().getUserId();
        // Example: with responses for users x and y and current user x, pos is 0 and entry 0 is
        // overwritten. With user z, pos is -1 and the response becomes entry 2.
        int pos = lastCachePosition(userId);
        if(pos >= 0){
            setPayManagerInfoListAtPosition(pos, mPayPassResponse);
        }else{
            appendPayPassResponseInfo(mPayPassResponse);
        }
    }

    public PayPassResponse getPayManagerInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PayPassResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        String userId = ConfigManager.getInstance().getUserId();
        int pos = lastCachePosition(userId);
        if(pos >= 0){
            // The index came from lastCachePosition over this same list, so get stays in range.
            return getPayPassResponses().get(pos);
        }else {
            return null;
        }
    }

    private void appendPayPassResponseInfo(PayPassResponse response) {
        Object[] args = {response};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        payPassResponseList = getPayPassResponses();
        payPassResponseList.add(response);
        FileUtils2.saveObject(cacheDir, instance);
    }

    private void setPayManagerInfoListAtPosition(int position, PayPassResponse response) {
        Object[] args = {position, response};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Reached from updatePayManagerInfo only with an index just found in this list, so the
        // guard does not stop that path.
        if(CollectionUtils.isEmpty(payPassResponseList) || payPassResponseList.size() <= position){
            return;
        }
        payPassResponseList.set(position, response);
        setPayPassResponseInfoList(payPassResponseList);
    }

    private void setPayPassResponseInfoList(ArrayList<PayPassResponse> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null list is turned into an empty one before the save, and the whole storage object is
        // written, not only the list.
        payPassResponseList = (list == null ? new ArrayList<PayPassResponse>() : list);
        FileUtils2.saveObject(cacheDir, instance);
    }


    private static boolean checkCacheVersion(Application application) {
        Object[] args = {application};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        String cacheVersion = StorageAdapter
                .get(application.getApplicationContext(), CIPS_ADAPTER_PAY_MANAGER_NAME)
                .getString(VERSION_KEY, "", OLD_SP_PAY_MANAGER_NAME);
        // Only an exact match allows a restore. The empty default returned when the key was never
        // written fails it.
        return "5.9.2".equals(cacheVersion);
    }

    private void updateCacheVersion(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
       // Unlike checkCacheVersion, this lookup passes only the store name and no context.
       StorageAdapter
                .get(CIPS_ADAPTER_PAY_MANAGER_NAME)
                .setString(VERSION_KEY, "5.9.2", OLD_SP_PAY_MANAGER_NAME);
    }

    private int lastCachePosition(String user) {
        Object[] args = {user};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        ArrayList<PayPassResponse> dataArrayList = getPayPassResponses();
        int s = dataArrayList.size();
        // Returns the first match, so if one user has duplicate entries, the later ones are never
        // read or updated. TextUtils.equals treats two null ids as equal.
        for(int i=0;i<s;i++){
            PayPassResponse data = dataArrayList.get(i);
            if(TextUtils.equals(user, data.getUserId())){
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<PayPassResponse> getPayPassResponses(){
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ArrayList<PayPassResponse>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Lazily creating the list keeps lookups and appends from ever seeing null, on fresh and
        // restored objects alike.
        if(payPassResponseList == null){
            payPassResponseList = new ArrayList<>();
        }
        return payPassResponseList;
    }

}
