package com.sankuai.waimai.store.order.prescription.upload;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * One picked prescription image: its local path, its place in the list, its upload state and
 * progress, and the address the server gave it once uploaded.
 */
public class UploadItem implements Serializable, UploadJob.Item {

    public enum Status {
        INIT, UPLOADING, OK, FAILED
    }

    public final String path;
    public final String imageUrl;
    public String url;
    public int index;
    public int progress;
    public Status status = Status.INIT;

    public UploadItem(String path) {
        this.path = path;
        this.imageUrl = path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    /**
     * Only a failed upload is tried again.
     */
    public boolean canRetry() {
        return status == Status.FAILED;
    }
}
