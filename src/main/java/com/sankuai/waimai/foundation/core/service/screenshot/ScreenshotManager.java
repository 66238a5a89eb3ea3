package com.sankuai.waimai.foundation.core.service.screenshot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.core.service.screenshot.observer.ScreenshotObserver;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered observers when the user takes a screenshot: it watches the pictures added
 * to the media store while an observer is registered, and a new picture whose path names a
 * screenshot counts as one. The observers hear the class name of the activity on screen.
 */
public final class ScreenshotManager {
    private static final ScreenshotManager INSTANCE = new ScreenshotManager();
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screencap"};

    private final List<ScreenshotObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentObserver mediaObserver;
    private String resumedPage;
    private boolean trackingPages;
    private long watchStartSeconds;
    private String lastScreenshot;

    private ScreenshotManager() {
    }

    public static ScreenshotManager getInstance() {
        return INSTANCE;
    }

    public void register(ScreenshotObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        Context context = AppContextHolder.context;
        if (context == null) {
            return;
        }
        trackPages(context);
        if (mediaObserver == null) {
            watchStartSeconds = System.currentTimeMillis() / 1000;
            mediaObserver = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    onMediaAdded(uri);
                }
            };
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        }
    }

    public void unregister(ScreenshotObserver observer) {
        observers.remove(observer);
        if (observers.isEmpty() && mediaObserver != null && AppContextHolder.context != null) {
            AppContextHolder.context.getContentResolver().unregisterContentObserver(mediaObserver);
            mediaObserver = null;
        }
    }

    /** A picture was added at uri: when its path names a screenshot, the observers are told. */
    void onMediaAdded(Uri uri) {
        if (uri == null || AppContextHolder.context == null) {
            return;
        }
        String path = uri.toString();
        long added = watchStartSeconds;
        Cursor cursor = null;
        try {
            cursor = AppContextHolder.context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                added = cursor.getLong(1);
            }
        } catch (RuntimeException e) {
            // the picture is read by its uri alone
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (isScreenshot(path) && added >= watchStartSeconds && !path.equals(lastScreenshot)) {
            lastScreenshot = path;
            notifyScreenshot();
        }
    }

    static boolean isScreenshot(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Tells each observer of a screenshot taken over the page now on screen. */
    public void notifyScreenshot() {
        for (ScreenshotObserver observer : observers) {
            observer.onScreenshot(resumedPage);
        }
    }

    private void trackPages(Context context) {
        if (trackingPages || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        trackingPages = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resumedPage = activity.getClass().getName();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedPage = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
