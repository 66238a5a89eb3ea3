/*
 * Forwards throwables into an RxJava pipeline that is built on first use and uploads at most one
 * per period. report pushes into a PublishSubject, and throttleFirst on the computation scheduler
 * keeps only the first throwable of each three-second window. The subscriber runs on the io
 * scheduler and reads the stored preference keys to decide whether to only count the error or to
 * upload it.
 */
package com.meituan.qcs.carrier.monitor;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ErrorReporter {

    String tag;
    String reportTimeKey;
    String errorCountKey;

    public ErrorReporter(@NonNull String tag, @NonNull String reportTimeKey, @NonNull String errorCountKey){
        this.tag = tag;
        this.reportTimeKey = reportTimeKey;
        this.errorCountKey = errorCountKey;
    }

    /**
     * Volatile so that the unlocked null check in ensureSubject sees a subject fully built by
     * another thread.
     */
    private volatile rx.subjects.PublishSubject<Throwable> subject = null;

    public final void report(Throwable throwable) {
        if(ensureSubject()) {
            subject.onNext(throwable);
        }
    }

    private boolean ensureSubject() {
        if (subject != null) {
            return true;
        }
        synchronized (this) {
            if (subject == null) {
                rx.subjects.PublishSubject<Throwable> created = rx.subjects.PublishSubject.create();
                // A throwable arriving within three seconds after one that passed is dropped here
                // and never reaches the stored count.
                created.throttleFirst(3L, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(Schedulers.io()).subscribe(new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        try {
                            // At most one report every six hours; errors in between are only counted.
                            long reportTime = com.meituan.qcs.carrier.PreferenceHelper.getLong(reportTimeKey, 0l);
                            long now = com.meituan.android.time.ServerClock.currentTimeMillis();
                            int count = com.meituan.qcs.carrier.PreferenceHelper.getInt(errorCountKey, 0);
                            if (now - reportTime < 6 * 60 * 60 * 1000l){
                                com.meituan.qcs.carrier.PreferenceHelper.putInt(errorCountKey, count + 1);
                                return;
                            }


                            com.meituan.qcs.carrier.PreferenceHelper.putLong(reportTimeKey, now);
                            com.meituan.qcs.carrier.PreferenceHelper.putInt(errorCountKey, 0);
                            com.meituan.qcs.carrier.CarrierUploader.logThrowable(tag, throwable);
                            com.meituan.qcs.carrier.CarrierUploader.logCount(errorCountKey, errorCountKey, count + 1);
                        } catch (Throwable t){
                            t.printStackTrace();
                        }


                    }
                });
                subject = created;
            }
        }
        return subject != null;
    }
}
