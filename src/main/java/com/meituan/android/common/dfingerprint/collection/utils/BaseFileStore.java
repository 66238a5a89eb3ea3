/*
 * Wraps one named channel store with null-guarded string and long reads, writes and key removal.
 * The constructor opens the store only when a context is given; without one, every writer and
 * clear does nothing, readString returns null and readLong returns -1. clear and the write methods
 * are synchronized on the instance, while the reads are not.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFileStore {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Null when the constructor received a null context.
     */
    protected Context mContext;
    /**
     * Checked by every method before use; null when no context was given or the constructor body
     * was replaced by the redirect.
     */
    private ChannelStore settings;
    private String mPath;

    /**
     * All fields are reset to null first, so a null context leaves the object inert even when a
     * path is passed. The path is kept only when it is non-null and non-empty, and the store is
     * opened under a fixed name whatever the path is.
     */
    public BaseFileStore(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported redirect replaces the whole constructor body and leaves every field at its
        // default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9b198430889b55298908c98b8187b0e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9b198430889b55298908c98b8187b0e");
            return;
        }
        this.mContext = null;
        this.mPath = null;
        this.settings = null;
        if (context != null) {
            if (!(path == null || "".equals(path))) {
                this.mPath = path;
            }
            this.mContext = context;
            this.settings = ChannelStore.getInstance(context, "sec_dfp_settings", 2);
        }
    }

    public synchronized void clear(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47020031db2f47176f7d8569d637a744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47020031db2f47176f7d8569d637a744");
        } else if (!(this.settings == null || str == null)) {
            this.settings.remove(str);
        }
    }

    public synchronized void writeString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf628cf08117e605db6f2e621364ab0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf628cf08117e605db6f2e621364ab0b");
        } else if (!(this.settings == null || str == null || str2 == null)) {
            this.settings.setString(str, str2);
        }
    }

    public synchronized void writeLong(String str, Long l) {
        Object[] objArr = {str, l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b0c4036aa3362c1114b0f172c056cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b0c4036aa3362c1114b0f172c056cc3");
        } else if (!(this.settings == null || str == null)) {
            this.settings.setLong(str, l.longValue());
        }
    }

    public String readString(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04d301346d11aa492594e30f0345adc4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04d301346d11aa492594e30f0345adc4");
        } else if (this.settings == null || str == null) {
            return null;
        } else {
            return this.settings.getString(str, null);
        }
    }

    public long readLong(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0904367f1bc021c0ef489ab6b1671aee", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0904367f1bc021c0ef489ab6b1671aee")).longValue();
        } else if (this.settings == null || str == null) {
            return -1L;
        } else {
            return this.settings.getLong(str, -1L);
        }
    }
}
