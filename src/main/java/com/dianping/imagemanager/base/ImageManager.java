/*
 * Process-wide image manager singleton that tracks whether external storage is mounted and sets up
 * the image libraries. The constructor runs once, through InstanceHolder on the first getInstance
 * call. It reads the GL max texture size and the current storage state, builds a storage broadcast
 * receiver, and schedules a one-shot stats flush 10 seconds later. init must then be called with a
 * context: it initializes the cache helper and, on the first non-null context, sets up Gryphon,
 * the cache manager and the memory cache, then registers the receiver. The constructor and each
 * method first check for a patch redirect and, if one applies, run the patch instead of their own
 * body.
 */
package com.dianping.imagemanager.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.dianping.gryphon.Gryphon;
import com.dianping.imagemanager.image.cache.CacheManager;
import com.dianping.imagemanager.image.cache.memory.MemoryCache;
import com.dianping.imagemanager.utils.GlTextureSize;
import com.dianping.imagemanager.utils.ImageObserver;
import com.dianping.imagemanager.utils.LogUtils2;
import com.dianping.imagemanager.utils.StatReporter;
import com.dianping.imagemanager.utils.StatsTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 图片管理器
 */
public final class ImageManager {
  public static ChangeQuickRedirect redirect;
  /**
   * Static list shared by the whole process; getObservers returns this same list, so callers add
   * and remove observers on it directly.
   */
  private static ArrayList<com.dianping.imagemanager.utils.ImageObserver> observers;

  static {
    observers = new ArrayList();
  }

  public boolean closed;
  public Context context;
  public boolean debugMode;
  public boolean enabled;
  /**
   * Set in the constructor and then changed only by storageReceiver, and only when the mount state
   * actually differs.
   */
  public boolean externalStorageMounted;
  public int memoryLimit;
  public boolean paused;
  public boolean ready;
  public boolean receiverRegistered;
  public int state;
  public boolean trimming;
  private StatsTimer cleaner;
  private BroadcastReceiver storageReceiver;

  public ImageManager() {
    boolean mounted = true;
    Object[] args1 = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // When a patch redirect applies, this whole block is skipped and the patch runs instead, so
    // none of these defaults are set here.
    if (!PatchProxy.isSupport(args1, this, changeQuickRedirect, false,
                              "4437b4506d65da9181b41b82cf6383a9", 6917529027641081856L)) {
      this.receiverRegistered = false;
      this.enabled = true;

      this.state = 0;
      this.paused = false;
      this.ready = false;
      this.externalStorageMounted = false;
      this.trimming = false;
      this.debugMode = false;
      this.closed = false;
      this.storageReceiver = (BroadcastReceiver) new BroadcastReceiver() {
        public static ChangeQuickRedirect redirect;

        public void onReceive(Context context, Intent intent) {
          Object[] args = {context, intent};

          ChangeQuickRedirect changeQuickRedirect = redirect;
          if (!PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                                    "c5f2d0f3d4a2b8f527ee6ef0fb586e9a",
                                    4611686018427387904L)) {
            LogUtils2.debug("receive", intent.getAction());
            boolean mounted = Environment.getExternalStorageState().equals("mounted");
            // Reports only on a change: a mounted-to-unmounted broadcast reports -1 once, and a
            // repeated unmount broadcast reports nothing.
            if (mounted != ImageManager.this.externalStorageMounted) {
              ImageManager.this.externalStorageMounted = mounted;
              StatReporter.report("externalstorageavailable", ImageManager.this.externalStorageMounted ? 200 : -1, 0, 0, 0);
            }
          } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                                      "c5f2d0f3d4a2b8f527ee6ef0fb586e9a");
          }
        }
      };
      // Memory limit taken from the largest GL texture size the device reports.
      this.memoryLimit = GlTextureSize.getMaxTextureSize();
      if (!Environment.getExternalStorageState().equals("mounted")) {
        mounted = false;
      }

      this.externalStorageMounted = mounted;
      this.cleaner = new StatsTimer();
      StatsTimer statsTimer = this.cleaner;
      Object[] args2 = new Object[0];
      ChangeQuickRedirect timerRedirect = StatsTimer.redirect;
      // If the timer setup is patched, the dispatch replaces it and the constructor returns
      // without scheduling the flush.
      if (PatchProxy.isSupport(args2, statsTimer, timerRedirect, false,
                               "185aa08e11863580c0332c3ed11166b4", 4611686018427387904L)) {
        PatchProxy.accessDispatch(args2, statsTimer, timerRedirect, false,
                                  "185aa08e11863580c0332c3ed11166b4");
        return;
      }
      // 10 秒后执行一次的守护定时任务
      statsTimer.task = statsTimer.new FlushTask();
      // Daemon timer, so it does not keep the process alive; schedule with no period runs the
      // flush task once, 10000 ms later.
      statsTimer.timer = new Timer(true);
      statsTimer.timer.schedule(statsTimer.task, 10000L);
      return;
    }
    PatchProxy.accessDispatch(args1, this, changeQuickRedirect, false,
                              "4437b4506d65da9181b41b82cf6383a9");
  }

  // 获取图片管理器的入口方法
  public static ImageManager getInstance() {
    return com.dianping.imagemanager.base.ImageManager.InstanceHolder.INSTANCE;
  }

  public final void init(final Context paramContext) {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramContext;
    ChangeQuickRedirect localChangeQuickRedirect = redirect;
    if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "941cb98b3faa468811c593677d05e103", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "941cb98b3faa468811c593677d05e103");
      return;
    }
    // Runs on every call, including null or repeated contexts, before the once-only setup below.
    ImageCacheHelper.getInstance().init(paramContext);
    // Only the first non-null context is kept; later calls skip library setup and receiver
    // registration.
    if ((this.context == null) && (paramContext != null)) {
      // An Application is already app-wide; any other context is swapped for its application
      // context, so the singleton does not hold an Activity.
      if ((paramContext instanceof Application)) {
        this.context = paramContext;
      } else {
        this.context = paramContext.getApplicationContext();
      }
      if (this.context != null) {
        Gryphon.init(this.context);
        CacheManager.init(this.context);
        MemoryCache.getInstance().init(this.context);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        localIntentFilter.addAction("android.intent.action.MEDIA_EJECT");
        localIntentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        localIntentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        localIntentFilter.addAction("android.intent.action.MEDIA_SHARED");
        localIntentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        localIntentFilter.addAction("android.intent.action.MEDIA_UNMOUNTABLE");
        localIntentFilter.addAction("android.intent.action.MEDIA_CHECKING");
        localIntentFilter.addAction("android.intent.action.MEDIA_NOFS");
        localIntentFilter.addAction("android.intent.action.MEDIA_BUTTON");
        // Media broadcasts carry a file: URI, so without this scheme the filter would match none
        // of them.
        localIntentFilter.addDataScheme("file");
        this.context.registerReceiver(this.storageReceiver, localIntentFilter);
      }
      // Marks that the first-context setup has run.
      this.receiverRegistered = true;
    }
  }

  public static ArrayList<com.dianping.imagemanager.utils.ImageObserver> getObservers() {
    return observers;
  }

  /**
   * INSTANCE is built when getInstance first touches this class, and JVM class initialization
   * guarantees that happens only once, even across threads.
   */
  public static final class InstanceHolder {
    public static final ImageManager INSTANCE = new ImageManager();
  }
}
