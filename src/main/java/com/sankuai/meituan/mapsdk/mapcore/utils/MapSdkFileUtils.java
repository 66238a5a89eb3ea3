/*
 * Returns a File for the given name by asking ChannelStore.getDirectory for it in the
 * "map_android_sdk_file" channel within the CACHE storage area. The call is skipped when
 * PatchProxy dispatches it.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.android.cipstorage.StorageArea;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class MapSdkFileUtils {


    public static ChangeQuickRedirect patchRedirect;

    public static File getSdkFile(Context context, String file) {
        if (PatchProxy.isSupport(new Object[]{context, file},
                null, patchRedirect, true, "77a0a8bdd2e60640460d5f19206c227d",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, file},
                    null, patchRedirect, true, "77a0a8bdd2e60640460d5f19206c227d");
        }

        // The channel name is fixed, so every caller resolves its file within the same SDK
        // channel.
        String fileName = "map_android_sdk_file";
        return ChannelStore.getDirectory(context, fileName, file, StorageArea.CACHE);
    }
}
