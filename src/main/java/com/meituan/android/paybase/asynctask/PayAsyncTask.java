package com.meituan.android.paybase.asynctask;

import android.os.AsyncTask;

/** A pay module's background work: the work on a worker thread, its result on the main thread. */
public abstract class PayAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
