/*
 * Keeps one process-wide, disk-persisted list of BiometricPageData with an entry per user, keyed
 * by the user id ConfigManager reports at call time. getInstance restores the object from cacheDir
 * only when the version marker in the jinrong_biometric store matches the one updateCacheVersion
 * writes; otherwise it starts empty and saves that at once. updateBiometricPageInfo stamps the
 * marker, finds the user's index with lastCachePosition and replaces or appends, then saves the
 * whole object. getBiometricPageInfo reads through the same lookup, and getBiometricPageItem
 * creates the list lazily.
 */
package com.meituan.android.payaccount.paymanager.bean;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.FileUtils2;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.StorageAdapter;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class BiometricInfoStorage implements Serializable {

    /**
     * Fixed so that copies written by saveObject stay compatible with this class; changing it
     * makes Java serialization reject copies saved earlier.
     */
    private static final long serialVersionUID = 1664613977347802847L;
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all callers once set, and nothing here resets it, so later getInstance calls
     * ignore their arguments.
     */
    private static BiometricInfoStorage instance;
    /**
     * Target of every save made by the update methods. getInstance never sets it, so it comes from
     * setCacheDir or from a restored object's serialized value, and it is null on a fresh instance
     * until setCacheDir is called.
     */
    private String cacheDir;
    private ArrayList<BiometricPageData> biometricDataList;

    private static final String CIPS_ADAPTER_BIOMETRIC_NAME = "jinrong_biometric";
    private static final String OLD_SP_BIOMETRIC_NAME = "biometric";
    private static final String VERSION_KEY = "sdkversion";

    @MTPaySuppressFBWarnings
    public static BiometricInfoStorage getInstance(Context context, String cacheDir) {
        Object[] args = {context, cacheDir};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (BiometricInfoStorage) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (instance == null) {
            // A restore is tried only when the marker matches. If it yields null, a fresh empty
            // instance takes its place and is written at once to the cacheDir argument.
            instance = checkCacheVersion(context) ? (BiometricInfoStorage) FileUtils2.restoreObject(cacheDir) : null;
            if (instance == null) {
                instance = new BiometricInfoStorage();
                FileUtils2.saveObject(cacheDir, instance);
            }
        }
        return instance;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void updateBiometricPageInfo(Context context, BiometricPageData biometricPageData) {
        Object[] args = {context, biometricPageData};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Stamping the marker before saving lets the saved object pass checkCacheVersion on a
        // later getInstance.
        updateCacheVersion(context);
        String userId = ConfigManager.getInstance().getUserId();
        // Example: with entries for users a and b and current user b, pos is 1 and entry 1 is
        // replaced. With user c, pos is -1 and the data is appended as entry 2.
        int pos = lastCachePosition(userId);
        if(pos >= 0){
            setBiometricPageInfoListAtPosition(pos, biometricPageData);
        }else{
            appendBiometricPageInfo(biometricPageData);
        }
    }

    public BiometricPageData getBiometricPageInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BiometricPageData) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        String userId = ConfigManager.getInstance().getUserId();
        int pos = lastCachePosition(userId);
        if(pos >= 0){
            return getBiometricPageItem().get(pos);
        }else {
            return null;
        }
    }

    private void appendBiometricPageInfo(BiometricPageData data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        biometricDataList = getBiometricPageItem();
        biometricDataList.add(data);
        FileUtils2.saveObject(cacheDir, instance);
    }

    private void setBiometricPageInfoListAtPosition(int position, BiometricPageData biometricPageData) {
        Object[] args = {position, biometricPageData};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // On the path from updateBiometricPageInfo, the index was just found in this same list, so
        // this guard passes there.
        if(CollectionUtils.isEmpty(biometricDataList) || biometricDataList.size() <= position){
            return;
        }
        biometricDataList.set(position, biometricPageData);
        setBiometricPageInfoList(biometricDataList);
    }

    private void setBiometricPageInfoList(ArrayList<BiometricPageData> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null list becomes an empty one, so later reads need no null check. The whole object is
        // saved, not only the list.
        biometricDataList = (list == null ? new ArrayList<BiometricPageData>() : list);
        FileUtils2.saveObject(cacheDir, instance);
    }


    private static boolean checkCacheVersion(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        String cacheVersion = StorageAdapter.get(context, CIPS_ADAPTER_BIOMETRIC_NAME)
                .getString(VERSION_KEY, "", OLD_SP_BIOMETRIC_NAME);
        // Any other stored value, including the empty default when nothing was ever written, makes
        // getInstance skip the restore and start empty.
        return "5.9.2".equals(cacheVersion);
    }

    private void updateCacheVersion(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        StorageAdapter
                .get(context, CIPS_ADAPTER_BIOMETRIC_NAME)
                .setString(VERSION_KEY, "5.9.2", OLD_SP_BIOMETRIC_NAME);
    }

    private int lastCachePosition(String user) {
        Object[] args = {user};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        ArrayList<BiometricPageData> dataArrayList = getBiometricPageItem();
        int s = dataArrayList.size();
        // The linear scan returns the first match, so if one user has several entries, only the
        // earliest is read or replaced. TextUtils.equals also matches two null ids.
        for(int i=0;i<s;i++){
            BiometricPageData data = dataArrayList.get(i);
            if(TextUtils.equals(user, data.getUserId())){
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<BiometricPageData> getBiometricPageItem(){
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ArrayList<BiometricPageData>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Lazy creation covers both a fresh instance and a restored object whose list was null.
        if(biometricDataList == null){
            biometricDataList = new ArrayList<>();
        }
        return biometricDataList;
    }

}
