/*
 * Summarises the device's external audio library as the total number of entries plus MD5 hashes of
 * at most the five oldest-modified ones. Each hash mixes display name, size and modification time,
 * so it changes when any of those change. Without read-storage permission the result is an empty
 * list with count 0. Any exception is swallowed and whatever was gathered so far is returned, with
 * the total count if it was already read.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.android.common.dfingerprint.collection.models.HashInfo;
import com.meituan.android.common.dfingerprint.collection.models.HashInfoWithNumber;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class AudioHashUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    
    public static HashInfoWithNumber getAudioHashList(Context mContext) {
        Object[] objArr = {mContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When an installed redirect supports this method, its result is returned instead of
        // querying the media store.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "14e7fa576e97cd571639769cd6945b57", 4611686018427387904L)) {
            return (HashInfoWithNumber) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "14e7fa576e97cd571639769cd6945b57");
        } else {
            ArrayList<HashInfo> hashInfos = new ArrayList<>();
            Cursor cursor = null;
            int theAllAudioNumber = 0;
            try {
                // The permission is checked before any query; without it an empty list and count 0
                // come back, and the finally block finds no cursor to close.
                if (!Permissions.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE", mContext)) {
                    return new HashInfoWithNumber(hashInfos, 0);
                }
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // Sorting by DATE_MODIFIED ascending puts the oldest-modified files first, and
                // those are the rows that get hashed.
                cursor = mContext.getContentResolver().query(uri, new String[]{"_id", MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.SIZE}, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " asc");
                if (cursor != null && cursor.getCount() > 0) {
                    // The count covers every matching row, not just the hashed ones: 12 audio
                    // files give a count of 12 but only 5 hashes.
                    theAllAudioNumber = cursor.getCount();
                    cursor.moveToFirst();
                    // hash at most the first five entries
                    while (true) {
                        // Cursor positions start at 0, so rows 0 to 4 are hashed and the loop
                        // stops on reaching position 5.
                        if (cursor.getPosition() >= 5) {
                            break;
                        }
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                        // The stored and hashed time is the column value divided by 1000 with
                        // integer division, so 123456789 becomes 123456.
                        long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) / 1000;
                        // The three parts are joined with no separator: name "a.mp3", size 2048
                        // and time 123456 hash the string "a.mp32048123456".
                        hashInfos.add(new HashInfo(StringUtils.md5(fileName + fileSize + dateModified), dateModified));
                        // moveToNext returns false after the last row, which ends the loop early
                        // when fewer than five rows exist.
                        if (!cursor.moveToNext()){
                            break;
                        }
                    }
                }
                // The isClosed check lets the finally block run the same close again without
                // closing twice.
                if (cursor != null && !cursor.isClosed()){
                    cursor.close();
                }
            } catch (Throwable ignored) {
            } finally {

                if (cursor != null && !cursor.isClosed()){
                    cursor.close();
                }
            }
            return new HashInfoWithNumber(hashInfos, theAllAudioNumber);
        }
    }
}
