/*
 * Reads image file paths from the device's external MediaStore, sorted newest-modified first, and
 * converts each non-empty path into a file URI through MediaFileUtils. getBucketImagePaths limits
 * the query to one bucket id, while getAllImagePaths delegates to queryImagePaths, which applies
 * no selection. AlbumItem holds an album's bucket id, name, cover path and type, and create builds
 * the all-pictures entry. Both query paths return null when the resolver gives no cursor and an
 * empty list when no row has a path.
 */
package com.sankuai.waimai.ugc.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.MediaFileUtils;
import com.sankuai.waimai.foundation.utils.ResourceUtils;

import java.util.ArrayList;

public final class GalleryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class AlbumItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;
        public String bucketName;

        public String coverPath;

        public int bucketId;

        // Album entry that stands for all pictures on the device
        public static AlbumItem create(final int type, final String coverPath) {
            // Bucket id -1 marks this entry as the all-pictures album rather than a real
            // MediaStore bucket, and its display name comes from a string resource.
            return new GalleryUtils.AlbumItem(-1, ResourceUtils.getString(R.string.wm_platform_ugc_all_pictures), type, coverPath);
        }

        public AlbumItem(final int bucketId, final String bucketName, final String coverPath) {
            // Albums built through this public constructor always get type 0.
            this(bucketId, bucketName, 0, coverPath);
        }

        private AlbumItem(final int bucketId, final String bucketName, final int type,
                         final String coverPath) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.type = type;
            this.coverPath = coverPath;
        }
    }

    public static ArrayList<String> getBucketImagePaths(Context context, int bucket_id) {
        // The selection is built by concatenating the int, so bucket 12 gives "bucket_id=12"; no
        // selection arguments are needed because the value is numeric.
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , new String[]{MediaStore.Images.Media.DATA}
                , MediaStore.Images.Media.BUCKET_ID + "=" + bucket_id
                , null
                , MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields null instead of an empty list, so callers must handle both results.
        if (cur == null) {
            return null;
        }
        ArrayList<String> images = new ArrayList<>();
        while (cur.moveToNext()) {
            // Index 0 is DATA, the only projected column.
            String path = cur.getString(0);
            if (!TextUtils.isEmpty(path)) {
                images.add(MediaFileUtils.toFileUri(path));
            }
        }
        cur.close();
        return images;
    }

    public static ArrayList<String> getAllImagePaths(Context context) {
        // Passes -1, the same id that create gives the all-pictures album.
        return queryImagePaths(context, -1);
    }

    // Queries all images regardless of bucket; bucket_id is not used in the selection
    private static ArrayList<String> queryImagePaths(Context context, int bucket_id) {
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , new String[]{MediaStore.Images.Media.DATA}
                , null
                , null
                , MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return null;
        }
        ArrayList<String> images = new ArrayList<>();
        while (cur.moveToNext()) {
            String path = cur.getString(0);
            if (!TextUtils.isEmpty(path)) {
                images.add(MediaFileUtils.toFileUri(path));
            }
        }
        cur.close();
        return images;
    }
}
