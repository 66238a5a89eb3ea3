package com.sankuai.meituan.takeoutnew.util.tool;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步取一次的数据：fetch 在后台取数据，取到后在主线程通知观察者；已取到时 observe 立即回调
 */
public class ObservableData<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;

    public volatile int state = STATE_IDLE;
    public volatile boolean fetching;
    private T data;
    private final String name;
    private final Loader<T> loader;
    private final List<Observer<T>> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ObservableData(String name, Loader<T> loader) {
        this.name = name;
        this.loader = loader;
    }

    public void fetch() {
        if (state == STATE_IDLE && !fetching) {
            fetching = true;
            log("start fetching data");
            request(new ObservableData$1(this));
        }
    }

    public void request(Callback<T> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            T result;
            try {
                result = loader.load();
            } catch (RuntimeException e) {
                log("fetch failed: " + e);
                fetching = false;
                return;
            }
            callback.onResult(result);
        });
    }

    public void observe(Observer<T> observer) {
        synchronized (observers) {
            if (state != STATE_READY) {
                observers.add(observer);
                fetch();
                return;
            }
        }
        observer.onChanged(data);
    }

    void set(T result) {
        mainHandler.post(() -> {
            List<Observer<T>> waiting;
            synchronized (observers) {
                data = result;
                state = STATE_READY;
                fetching = false;
                waiting = new ArrayList<>(observers);
                observers.clear();
            }
            log("data ready");
            for (Observer<T> observer : waiting) {
                observer.onChanged(result);
            }
        });
    }

    public void log(String message) {
        Log.d("ObservableData", name + ": " + message);
    }

    public interface Loader<T> {
        T load();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public interface Observer<T> {
        void onChanged(T data);
    }
}
