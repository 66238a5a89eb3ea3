package com.sankuai.waimai.reactnative.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * The device's photo albums for the React Native photo picker (WMLocalImageModule): the recent
 * photos, and an album (bucket) with its cover and count.
 */
public final class ImageBucketUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The id of the recent photos' group; the page asks for it with this id. */
    public static final int RECENT_BUCKET_ID = -1;
    private static final int RECENT_LIMIT = 100;

    private ImageBucketUtils() {
    }

    /** The paths of the newest photos (at most 100), newest first; null when they can't be read. */
    public static ArrayList<String> getRecentImages(Activity activity) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, "date_modified DESC");
        if (cursor == null) {
            return null;
        }
        ArrayList<String> images = new ArrayList<>();
        while (cursor.moveToNext() && images.size() < RECENT_LIMIT) {
            String path = cursor.getString(0);
            if (!TextUtils.isEmpty(path)) {
                images.add(path);
            }
        }
        cursor.close();
        return images;
    }

    /** An album: its id, name, cover (the path of its first photo) and number of photos. */
    public static final class ImageBucket {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bucketId;
        public String name;
        public String coverPath;
        public int count;

        public ImageBucket(int bucketId, String name, String coverPath) {
            this.bucketId = bucketId;
            this.name = name;
            this.coverPath = coverPath;
        }

        /** The group of recent photos, first in the album list. */
        public static ImageBucket createRecentBucket(int count, String coverPath) {
            ImageBucket bucket = new ImageBucket(RECENT_BUCKET_ID, "Recent", coverPath);
            bucket.count = count;
            return bucket;
        }
    }
}
