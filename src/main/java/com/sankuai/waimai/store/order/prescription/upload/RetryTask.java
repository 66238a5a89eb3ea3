package com.sankuai.waimai.store.order.prescription.upload;

import android.os.AsyncTask;

/**
 * Uploads one image again.
 */
final class RetryTask extends AsyncTask<Void, Void, Void> {
    private final UploadJob job;
    private final UploadItem item;

    RetryTask(UploadJob job, UploadItem item) {
        this.job = job;
        this.item = item;
    }

    @Override
    protected Void doInBackground(Void... params) {
        job.upload(item, item.index, 1);
        job.finish();
        return null;
    }
}
