package com.sankuai.waimai.store.order.prescription.upload;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the job's pending images in their order, until the job is cancelled.
 */
final class InquiryTask extends AsyncTask<Void, Void, Void> {
    private final UploadJob job;

    InquiryTask(UploadJob job) {
        this.job = job;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<UploadJob.Item> items = new ArrayList<>(job.pending);
        for (UploadJob.Item item : items) {
            if (job.cancelled) {
                break;
            }
            job.upload(item, ((UploadItem) item).index, items.size());
        }
        job.finish();
        return null;
    }
}
