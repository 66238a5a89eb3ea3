/*
 * Base for SDK preference holders: its constructor opens a ChannelStore under the given name in
 * private mode, using the application context, and gives subclasses that store as storage.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SdkPreferenceStore {

    private static final String STORAGE_NAME = "%s";

    /**
     * Set only by the constructor, so it stays null when PatchProxy dispatches the constructor
     * instead.
     */
    protected ChannelStore storage;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 1.st参数为Context，内部使用其Application Context  2.nd name为要操作的文件名称
     */
    public SdkPreferenceStore(@NonNull Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name},
                this, patchRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe",
                6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[]{context, name},
                    this, patchRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe");
            return;
        }

        // Formatting with "%s" returns the name unchanged, so "map_androidsdk" is used as the file
        // name as is, and a null name becomes "null".
        String filename = String.format(STORAGE_NAME, name);
        storage = ChannelStore.getInstance(context.getApplicationContext(), filename, Context.MODE_PRIVATE);
    }
}
