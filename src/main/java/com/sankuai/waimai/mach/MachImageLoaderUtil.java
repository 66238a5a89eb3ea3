/*
 * Drives an ImageLoader through a three-stage image load and guards against results that arrive
 * after the view has been given another url. loadImage chains loadImageInternal calls through
 * LoadCallback instances: the thumbnail first, then the primary once the thumbnail ends either
 * way, then the fallback only if the primary fails. loadImageInternal stores the requested url as
 * a view tag under the loader's tag key. Each loader callback compares that tag through
 * isTagMatched before forwarding success or failure, and turns a mismatch into onCancel. Each
 * static method first offers the call to PatchProxy and skips its own body when
 * PatchProxy.isSupport returns true.
 */
package com.sankuai.waimai.mach;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.widget.MachImageView;

public final class MachImageLoaderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Neither imageLoader nor imageView is null-checked, so both must be non-null;
     * loadImageInternal calls this only from callbacks registered after it checked both. Examples:
     * tag "a" with url "b" gives false, tag "a" with url "a" gives true, and a missing, non-String
     * or empty tag gives true.
     */
    public static boolean isTagMatched(ImageLoader imageLoader, String url, ImageView imageView) {
        Object[] args = {imageLoader, url, imageView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "65adf2c7ec5f0ed48f28c688efa52420", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "65adf2c7ec5f0ed48f28c688efa52420")).booleanValue();
        }
        boolean matched = true;
        Object tag = imageView.getTag(imageLoader.getTagKey());
        // 仅当tag与url都非空时才比较
        if (tag instanceof String) {
            String tagUrl = (String) tag;
            if (!TextUtils.isEmpty(tagUrl) && !TextUtils.isEmpty(url)) {
                matched = tagUrl.equals(url);
            }
        }
        return matched;
    }

    /**
     * A null imageInfo does nothing. Trace with an empty thumbnail url: loadImageInternal clears
     * the drawable, sets the tag to "" and calls onFailure synchronously, and that still moves on
     * to the primary, so the primary is tried whatever the thumbnail outcome.
     */
    public static void loadImage(final ImageLoader imageLoader, final ImageBinder.ImageInfo imageInfo, final ImageView imageView) {
        Object[] args = {imageLoader, imageInfo, imageView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3c8902147bd9a12f5e11bc4e32b2281d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "3c8902147bd9a12f5e11bc4e32b2281d");
        } else if (imageInfo != null) {
            // 先加载缩略图，结束后加载主图，主图失败再加载降级图
            loadImageInternal(imageLoader, imageInfo.thumbnail, imageView, true, false, true, new LoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The thumbnail was requested with clearContent true, clearOnFailure false and
                // skipMemoryCache true; success and failure both continue to the primary.
                @Override
                public final void onSuccess() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "5e4f7b6a4b74e0aaa47f0dfe4f5f623a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "5e4f7b6a4b74e0aaa47f0dfe4f5f623a");
                    } else {
                        loadFallback();
                    }
                }

                @Override
                public final void onFailure(int errorCode, Exception exc) {
                    Object[] args = {Integer.valueOf(errorCode), exc};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "833c0daf8f4d55122e09408647e1e985", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "833c0daf8f4d55122e09408647e1e985");
                    } else {
                        loadFallback();
                    }
                }

                // Loads imageInfo.primary with all three flags false, so the current drawable is
                // not dropped before the primary load starts.
                private void loadFallback() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "81c217192371fc96ac96e7b39461c5ff", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "81c217192371fc96ac96e7b39461c5ff");
                    } else {
                        // None of the callbacks in this chain override onCancel, so a result that
                        // arrives after the view was retagged to another url stops the chain at
                        // that stage.
                        loadImageInternal(imageLoader, imageInfo.primary, imageView, false, false, false, new LoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // A successful primary ends the chain without loading the fallback.
                            @Override
                            public final void onSuccess() {
                            }

                            @Override
                            public final void onFailure(int errorCode, Exception exc) {
                                Object[] args = {Integer.valueOf(errorCode), exc};
                                ChangeQuickRedirect redirect = changeQuickRedirect;
                                if (PatchProxy.isSupport(args, this, redirect, false, "e4871c05cae281e71248cdf4572a8894", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(args, this, redirect, false, "e4871c05cae281e71248cdf4572a8894");
                                } else {
                                    // The fallback is requested with clearOnFailure true and no
                                    // callback, so if it also fails, a MachImageView is emptied
                                    // and nothing further is notified.
                                    MachImageLoaderUtil.loadImageInternal(imageLoader, imageInfo.fallback, imageView, false, true, false, null);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Each of imageLoader, imageSource and imageView may be null. loadCallback hears back through
     * onSuccess, onFailure or onCancel when the loader reports, or gets a synchronous onFailure
     * with code 0 when no load can start.
     */
    public static void loadImageInternal(final ImageLoader imageLoader, ImageBinder.ImageInfo.ImageSource imageSource, final ImageView imageView, boolean clearContent, final boolean clearOnFailure, boolean skipMemoryCache, final LoadCallback loadCallback) {
        Object[] args = {imageLoader, imageSource, imageView, Byte.valueOf((byte) (clearContent ? 1 : 0)), Byte.valueOf((byte) (clearOnFailure ? 1 : 0)), Byte.valueOf((byte) (skipMemoryCache ? 1 : 0)), loadCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "37917831c96efc67fa9e1ca9dd45c3ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "37917831c96efc67fa9e1ca9dd45c3ec");
            return;
        }
        // The clear flag on a MachImageView is set to clearContent whether true or false, and the
        // current drawable is dropped only when clearContent is true.
        if (imageView != null && (imageView instanceof MachImageView)) {
            ((MachImageView) imageView).setIsClearCurContent(clearContent);
            if (clearContent) {
                imageView.setImageDrawable(null);
            }
        }
        boolean loadStarted = false;
        // A load starts only with a loader, a source that passes isValid, and a view; otherwise
        // control goes to the failure branch below.
        if (imageLoader != null && ImageBinder.ImageInfo.ImageSource.isValid(imageSource) && imageView != null) {
            final String url = imageSource.url;
            // Tagging before the load lets the callbacks detect a newer request: if another call
            // retags the view with a different non-empty url before this load reports,
            // isTagMatched fails and the result becomes a cancel.
            imageView.setTag(imageLoader.getTagKey(), url);
            // The callbacks compare against the captured local url, not imageSource.url, which is
            // a public field that could change later.
            imageLoader.load(imageSource, imageView, clearContent, skipMemoryCache, new ImageLoader.LoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "76a33af91a632673517a5ab5b23f1c05", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "76a33af91a632673517a5ab5b23f1c05");
                    } else if (MachImageLoaderUtil.isTagMatched(imageLoader, url, imageView)) {
                        LoadCallback callback = loadCallback;
                        Object[] callbackArgs = {callback};
                        ChangeQuickRedirect callbackRedirect = LoadCallback.changeQuickRedirect;
                        if (PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true, "9d97bd5ce3e0e2000bed7881eab60003", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true, "9d97bd5ce3e0e2000bed7881eab60003");
                        } else if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        LoadCallback.notifyCancel(loadCallback);
                    }
                }

                @Override
                public final void onFailure(int errorCode, @Nullable Exception exc) {
                    Object[] args = {Integer.valueOf(errorCode), exc};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "da5a75d0453b59c8b7f70bbdc3ea4a2c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "da5a75d0453b59c8b7f70bbdc3ea4a2c");
                        return;
                    }
                    // This clearing happens only while the view's tag still matches this url.
                    if (clearOnFailure && (imageView instanceof MachImageView) && MachImageLoaderUtil.isTagMatched(imageLoader, url, imageView)) {
                        ((MachImageView) imageView).setIsClearCurContent(true);
                        imageView.setImageDrawable(null);
                    }
                    // Checked again after the optional clearing, so a failure reaches loadCallback
                    // only for the current request; a stale failure becomes onCancel.
                    if (MachImageLoaderUtil.isTagMatched(imageLoader, url, imageView)) {
                        LoadCallback callback = loadCallback;
                        Object[] callbackArgs = {callback, Integer.valueOf(errorCode), exc};
                        ChangeQuickRedirect callbackRedirect = LoadCallback.changeQuickRedirect;
                        if (PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true, "f134e2092611e4f5ea90b4b8be7b34dc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true, "f134e2092611e4f5ea90b4b8be7b34dc");
                        } else if (callback != null) {
                            callback.onFailure(errorCode, exc);
                        }
                    } else {
                        LoadCallback.notifyCancel(loadCallback);
                    }
                }
            });
            loadStarted = true;
        }
        if (!loadStarted) {
            if (imageView != null && clearOnFailure && (imageView instanceof MachImageView)) {
                ((MachImageView) imageView).setIsClearCurContent(true);
                imageView.setImageDrawable(null);
            }
            // Resetting the tag to "" drops the earlier url from the view. Because isTagMatched
            // treats an empty tag as a match, a result still pending from an earlier call on this
            // view is then forwarded instead of cancelled.
            if (imageLoader != null && imageView != null) {
                imageView.setTag(imageLoader.getTagKey(), "");
            }
            // Code 0 with a generic exception marks a load that never started; inside loadImage
            // this still advances the chain to the next source.
            if (loadCallback != null) {
                loadCallback.onFailure(0, new Exception("MachImageLoaderUtil load image failed with illegal params"));
            }
        }
    }

    /**
     * Callback used inside the chain. Unlike ImageLoader.LoadCallback, it adds onCancel, with an
     * empty default, for results that arrive after the view was retagged.
     */
    public static abstract class LoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onFailure(int errorCode, Exception exc);

        public abstract void onSuccess();

        static void notifyCancel(LoadCallback loadCallback) {
            Object[] args = {loadCallback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "ad99dd1590dae371441d4bd515b31371", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, null, redirect, true, "ad99dd1590dae371441d4bd515b31371");
            } else if (loadCallback != null) {
                loadCallback.onCancel();
            }
        }

        public void onCancel() {
        }
    }
}
