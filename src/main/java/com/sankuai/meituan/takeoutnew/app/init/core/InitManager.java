/*
 * Runs a list of startup tasks in two passes: a synchronous pass on the calling thread, then an
 * asynchronous pass on the given executor. initOnApplicationCreate records the process, lets the
 * subclass register tasks through add and then reads location permission once. Tasks that need
 * that permission are skipped while it is missing. initOnPermissionGranted repeats both passes
 * over the whole list only if permission was missing at create.
 */
package com.sankuai.meituan.takeoutnew.app.init.core;

import android.app.Application;
import android.support.annotation.NonNull;

import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class InitManager {
    /**
     * Location permission as read at create; it gates tasks in the first passes and decides
     * whether initOnPermissionGranted runs.
     */
    private boolean mHasPermission;
    @NonNull
    private Executor mAsyncExecutor;
    private List<AbsInit> mList;
    /**
     * Stays -1 until initOnApplicationCreate sets it; add checks each task against it.
     */
    private int mCurrentProcess;
    private String mName;

    public InitManager(@NonNull Executor executor) {
        mList = new LinkedList<>();
        mCurrentProcess = -1;
        mName = this.toString();
        mAsyncExecutor = executor;
    }

    public abstract void onAddInit(Application application);

    public void add(AbsInit initTask) {
        if (initTask == null){
            return;
        }
        if (!InitUtils.matchProcess(mCurrentProcess, initTask)){
            return;
        }
        synchronized (mList) {
            mList.add(initTask);
        }
    }

    public void initOnApplicationCreate(final Application application) {
        // Set before onAddInit so that add filters against the real process.
        mCurrentProcess = InitUtils.getCurrentProcess(application);
        onAddInit(application);
        mHasPermission = PermissionHelper.hasLocationPermissions(application);
        for (AbsInit initTask : mList) {
            if (matchPermission(mHasPermission, initTask)) {
                initTask.performInit(application);
            }
        }

        // Queued after the synchronous pass returns; one task's exception is logged and ends the
        // pass for the remaining tasks.
        mAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (AbsInit initTask : mList) {
                        if (matchPermission(mHasPermission, initTask)) {
                            initTask.performAsyncInit(application);
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
            }
        });
    }

    public void initOnPermissionGranted(final Application application) {
        if (mHasPermission) {
            return;
        }
        // Runs every task, including those already run at create.
        for (AbsInit initTask : mList) {
            initTask.performInit(application);
        }

        mAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AbsInit initTask : mList) {
                    initTask.performAsyncInit(application);
                }
            }
        });
    }

    public List<AbsInit> getInitList() {
        return mList;
    }

    private static boolean matchPermission(boolean hasPermission, AbsInit initTask) {
        return hasPermission || !initTask.needPermission();
    }

    @Override
    public String toString() {
        return "InitManager";
    }
}
