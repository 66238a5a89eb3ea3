/*
 * Holds the picker's selection settings and checks candidate items against them: how many may be
 * chosen, which types are accepted and how large an image or GIF may be. Each is... check returns
 * true when the item must be refused and, only in that case, shows a toast itself, so callers need
 * not report the failure. A size limit of 0 turns that check off. getTitle and isImageOnly read
 * mimeType to choose the screen title and to decide whether only images are listed.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.base.util.MimeTypeUtils;
import com.sankuai.xm.base.util.ToastUtils;

public final class MediaFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for string lookups and for toasts; the size and type toasts go through its application
     * context.
     */
    private Context context;
    public String mimeType;
    /**
     * Restriction passed to MimeTypeUtils.isSupportedType; when empty, isMimeUnsupported lets
     * every item through.
     */
    public String mediaType;
    /**
     * Compared directly with MediaItem.size; 0 disables the check.
     */
    public long maxImageSize;
    public long maxGifSize;
    public long maxVideoSize;
    public int maxSelectCount;

    public MediaFilter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "df7f2677a47f66ff7f68f2315139e16b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "df7f2677a47f66ff7f68f2315139e16b");
            return;
        }
        // Defaults: images only, no type restriction, no size limits and at most 9 items.
        mimeType = "image/*";
        mediaType = "";
        maxImageSize = 0;
        maxGifSize = 0;
        maxVideoSize = 0;
        maxSelectCount = 9;
        this.context = context;
    }

    public final String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2f3490b2d65dfa719d0c01e6bbd5d76", 6917529027641081856L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2f3490b2d65dfa719d0c01e6bbd5d76");
        // Null gives an empty title; an unrecognised type falls into the last branch and gets the
        // all-media title, the same as the combined image and video filter.
        if (mimeType == null) {
            return "";
        } else if (mimeType.equalsIgnoreCase("image/*;video/*")) {
            return context.getString(R.string.xm_sdk_title_all_media);
        } else if (mimeType.equalsIgnoreCase("image/*")) {
            return context.getString(R.string.xm_sdk_image);
        } else {
            return context.getString(R.string.xm_sdk_title_all_media);
        }
    }

    public final boolean isImageOnly() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94035f491433a188deeb9d369dff2a33", 6917529027641081856L))
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94035f491433a188deeb9d369dff2a33");
        if (mimeType == null) {
            return false;
        } else if (mimeType.equalsIgnoreCase("image/*;video/*")) {
            return false;
        } else {
            return mimeType.equalsIgnoreCase("image/*");
        }
    }

    public final boolean isCountExceeded(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "3eeff42806c3bf785a1e2712863a5110", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "3eeff42806c3bf785a1e2712863a5110");
        }
        // Reaching the limit exactly is allowed: with maxSelectCount 9, a count of 9 returns
        // false, while 10 returns true and shows a toast naming 9.
        if (maxSelectCount >= i) {
            return false;
        } else {
            ToastUtils.showToast(context, String.format(context.getString(R.string.xm_sdk_media_image_pick_count_prompt), new Object[]{Integer.valueOf(maxSelectCount)}));
            return true;
        }
    }

    public final boolean isMimeUnsupported(MediaItem mediaItem) {
        if (PatchProxy.isSupport(new Object[]{mediaItem}, this, changeQuickRedirect, false, "7ec631d5686d70f032f162a2429f11ef", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mediaItem}, this, changeQuickRedirect, false, "7ec631d5686d70f032f162a2429f11ef");
        } else if (TextUtils.isEmpty(mediaType) || MimeTypeUtils.isSupportedType(mediaType, mediaItem.uri)) {
            // An empty mediaType accepts any item without consulting its uri.
            return false;
        } else {
            ToastUtils.showToast(context.getApplicationContext(), R.string.xm_sdk_media_emotion_format_unsupported);
            return true;
        }
    }

    public final boolean isSizeExceeded(MediaItem mediaItem) {
        if (PatchProxy.isSupport(new Object[]{mediaItem}, this, changeQuickRedirect, false, "4efaa0fbc909aa31f43270fa71ba72b4", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mediaItem}, this, changeQuickRedirect, false, "4efaa0fbc909aa31f43270fa71ba72b4");
        } else if (MimeTypeUtils.isGif(mediaItem.uri)) {
            // GIFs are measured only against maxGifSize, and a size equal to the limit already
            // counts as too large: a limit of 1000 with a size of 1000 returns true.
            if (maxGifSize != 0 && maxGifSize <= mediaItem.size) {
                ToastUtils.showToast(context.getApplicationContext(), R.string.xm_sdk_media_emotion_too_large);
                return true;
            }
        } else if (!MimeTypeUtils.isSupportedType(mediaType, mediaItem.uri)) {
            // Non-GIF items that mediaType does not accept return false here without any size
            // check.
            return false;
        } else {
            // Every other item is checked against maxImageSize, with the same inclusive comparison
            // and toast.
            if (maxImageSize != 0 && maxImageSize <= mediaItem.size) {
                ToastUtils.showToast(context.getApplicationContext(), R.string.xm_sdk_media_emotion_too_large);
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c58540aa771f84b4d009647a7b5ea55e", 6917529027641081856L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c58540aa771f84b4d009647a7b5ea55e");
        return "MediaFilter{filterMimeType='" + mimeType +
                "', filterMediaType='" + mediaType +
                "', maxImageSize=" + maxImageSize +
                ", maxGifSize=" + maxGifSize +
                ", maxVideSize=" + maxVideoSize +
                ", maxSelectSize=" + maxSelectCount +
                '}';
    }
}
