/*
 * Keeps the ordered list of picked prescription images, drives their upload and backs a gallery
 * view with them. Paths arrive through addImages and become UploadItem entries in images, and the
 * whole list is handed to the upload job. The job reports back through UploadListener by list
 * position. The start, success, progress and failure callbacks update that item's status, url or
 * progress and, for an in-range position, call tryOpenImagePicker on the gallery view.
 * ImageAdapter reads the same images list for display and turns taps into retries or deletions,
 * refusing both while the job is running. Most methods first ask PatchProxy whether a patch
 * applies and, if so, run it in place of their body.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.order.confirm.image.upload.ImageUploaderFactory;
import com.sankuai.waimai.order.confirm.image.upload.SizedImageUploader;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.waimai.ugc.image.ImageUploader;

import java.util.ArrayList;
import java.util.Iterator;

public final class PrescriptionImageUploader {
    public static ChangeQuickRedirect patchRedirect;
    public String label;
    @NonNull
    Activity activity;
    @NonNull
    GalleryUploadView galleryView;
    /**
     * A single upload job is shared by addImages, the retry path in ImageAdapter and isUploading.
     * Its running flag blocks taps and a second batch while a task is in flight.
     */
    ImageUploadTask uploader;
    public UploadImageAdapter adapter;
    /**
     * This value is passed to UploadImageAdapter's constructor when ImageAdapter is built, so it
     * must hold its final value before the adapter is created.
     */
    public int maxCount;
    @NonNull
    public ArrayList<UploadItem> images;
    @NonNull
    private Context context;
    private int spanCount;

    /**
     * Sets the status of the item at position i and returns true. Any i outside 0 to size-1
     * changes nothing and returns false; for example, with three images, i = 3 returns false. On
     * success it calls tryOpenImagePicker on the gallery view, which is how the start, success and
     * failure callbacks reach the view after a state change.
     */
    public static boolean setItemStatus(PrescriptionImageUploader prescriptionImageUploader, int i, UploadItem.Status status) {
        Object[] objArr = {Integer.valueOf(i), status};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, prescriptionImageUploader, changeQuickRedirect, false, "bfe778e25c655bde45c179e49229cf1f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, prescriptionImageUploader, changeQuickRedirect, false, "bfe778e25c655bde45c179e49229cf1f")).booleanValue();
        } else if (i < 0 || i >= prescriptionImageUploader.images.size()) {
            return false;
        } else {
            prescriptionImageUploader.images.get(i).status = status;
            prescriptionImageUploader.galleryView.tryOpenImagePicker();
            return true;
        }
    }

    /**
     * Wires the pieces in a fixed order. images exists before anything reads it, and the upload
     * task gets its callback before any batch can start. maxCount is assigned before ImageAdapter
     * is constructed because that constructor reads it.
     */
    public PrescriptionImageUploader(@NonNull Activity activity, @NonNull GalleryUploadView galleryUploadView, int spanCount, int reserved, int maxCount) {
        Object[] objArr = {activity, galleryUploadView, Integer.valueOf(spanCount), Integer.valueOf(reserved), Integer.valueOf(maxCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9df6aa2445b21dfca096ba227e256e6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9df6aa2445b21dfca096ba227e256e6b");
            return;
        }
        this.images = new ArrayList<>();
        this.activity = activity;
        // The activity doubles as the Context handed to the upload task.
        this.context = activity;
        this.galleryView = galleryUploadView;
        this.uploader = new ImageUploadTask(this.context);
        // All later upload events reach this object through this listener, which resolves item
        // positions against images.
        this.uploader.callback = new UploadListener();
        this.maxCount = maxCount;
        this.spanCount = spanCount;
        // This depends on maxCount being set above, since ImageAdapter forwards it to its
        // superclass.
        this.adapter = new ImageAdapter(activity);
        galleryUploadView.setAdapter(this.adapter);
    }

    /**
     * Asks the adapter to redraw from images and does nothing when no adapter has been assigned.
     */
    public final void notifyDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "563007d1919bda940cb9ef0d807e937d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "563007d1919bda940cb9ef0d807e937d");
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Translates upload job events, each naming an item by its position in images, into changes on
     * that item.
     */
    public final class UploadListener implements UploadJob.Callback {
        public static ChangeQuickRedirect patchRedirect;

        private UploadListener() {
            Object[] objArr = {PrescriptionImageUploader.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f88d6cdb6b44a7941c8694e643d9cf64", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f88d6cdb6b44a7941c8694e643d9cf64");
            }
        }

        @Override
        public final void onUploadStart(int i, int count) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dffdbe42b1f52304f5f21ccb4f3cbe88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dffdbe42b1f52304f5f21ccb4f3cbe88");
                return;
            }
            // An out-of-range position is ignored by setItemStatus and returns false there.
            PrescriptionImageUploader.setItemStatus(PrescriptionImageUploader.this, i, UploadItem.Status.UPLOADING);
        }

        @Override
        public final boolean isHostFinished() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "365cba19811cc723eb2175b2bdf0f087", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "365cba19811cc723eb2175b2bdf0f087")).booleanValue();
            }
            // Reports true once the owning activity is finishing; the job queries it through this
            // callback.
            return PrescriptionImageUploader.this.activity.isFinishing();
        }

        @Override
        public final void onUploadSuccess(int i, Object result, int count) {
            // result must be a String, since it is stored as the item's url. Any other type throws
            // ClassCastException here.
            String str = (String) result;
            Object[] objArr = {Integer.valueOf(i), str, Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ebf94a34b555c486dbcf68e89b6194d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ebf94a34b555c486dbcf68e89b6194d");
                return;
            }
            // The url is stored only when i is within range, and setItemStatus then repeats the
            // same range check before marking the item OK.
            PrescriptionImageUploader prescriptionImageUploader = PrescriptionImageUploader.this;
            Object[] objArr2 = {Integer.valueOf(i), str, Byte.valueOf((byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = PrescriptionImageUploader.patchRedirect;
            if (PatchProxy.isSupport(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "89920c3144932cc0ce0388fb41d9ed1f", 4611686018427387904L)) {
                ((Boolean) PatchProxy.accessDispatch(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "89920c3144932cc0ce0388fb41d9ed1f")).booleanValue();
            } else if (i >= 0 && i < prescriptionImageUploader.images.size()) {
                prescriptionImageUploader.images.get(i).url = str;
            }
            PrescriptionImageUploader.setItemStatus(PrescriptionImageUploader.this, i, UploadItem.Status.OK);
        }

        @Override
        public final void onUploadProgress(int i, int progress, int total) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(progress), Integer.valueOf(total)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0589e41dc5956253e1cc9bdd14ae2be", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0589e41dc5956253e1cc9bdd14ae2be");
                return;
            }
            // Only the progress value is written to the item. An out-of-range i returns without
            // touching the gallery view.
            PrescriptionImageUploader prescriptionImageUploader = PrescriptionImageUploader.this;
            Object[] objArr2 = {Integer.valueOf(i), Integer.valueOf(progress)};
            ChangeQuickRedirect changeQuickRedirect2 = PrescriptionImageUploader.patchRedirect;
            if (PatchProxy.isSupport(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "bdb5b7f8a3f67133e09d0e5df94b0b66", 4611686018427387904L)) {
                ((Boolean) PatchProxy.accessDispatch(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "bdb5b7f8a3f67133e09d0e5df94b0b66")).booleanValue();
            } else if (i >= 0 && i < prescriptionImageUploader.images.size()) {
                prescriptionImageUploader.images.get(i).progress = progress;
                prescriptionImageUploader.galleryView.tryOpenImagePicker();
            }
        }

        @Override
        public final void onUploadFailed(int i, int count) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56727fccefac1995cc4f7ea74e904f31", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56727fccefac1995cc4f7ea74e904f31");
                return;
            }
            PrescriptionImageUploader.setItemStatus(PrescriptionImageUploader.this, i, UploadItem.Status.FAILED);
            // The failure toast appears only when count is exactly 1; any other value of count
            // shows no toast here, and the item carries the FAILED status either way.
            if (count == 1) {
                ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_single_image_upload_failed);
            }
        }
    }

    /**
     * Reads every item straight from the outer images list rather than from a copy, so additions,
     * removals and status changes show up as soon as the adapter is redrawn.
     */
    public final class ImageAdapter extends UploadImageAdapter {
        public static ChangeQuickRedirect patchRedirect;

        private ImageAdapter(Context context) {
            // The super call must come first in a Java constructor, which is why the outer
            // maxCount has to be set before this adapter is created.
            super(context, PrescriptionImageUploader.this.maxCount);
            Object[] objArr = {PrescriptionImageUploader.this, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8357a533df5531ac109f338b465878f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8357a533df5531ac109f338b465878f");
            }
        }

        @Override
        public final UploadItem getUploadItem(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5043aadf7e231c6349ad41d428f7085b", 4611686018427387904L)) {
                return (UploadItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5043aadf7e231c6349ad41d428f7085b");
            } else if (i < 0 || i >= PrescriptionImageUploader.this.images.size()) {
                return null;
            } else {
                return PrescriptionImageUploader.this.images.get(i);
            }
        }

        @Override
        public final int getDataSize() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5ff726925b21fa18aac91097503cace", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5ff726925b21fa18aac91097503cace")).intValue();
            }
            return PrescriptionImageUploader.this.images.size();
        }

        @Override
        public final void onImageClick(int i, UploadItem uploadItem) {
            Object[] objArr = {Integer.valueOf(i), uploadItem};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8dbd2e6364b987bf5b122568065ae9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8dbd2e6364b987bf5b122568065ae9e");
            } else if (PrescriptionImageUploader.this.uploader.running) {
                ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_is_uploading);
            } else {
                switch (uploadItem.status) {
                    case UPLOADING:
                        ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_is_uploading);
                        return;
                    case FAILED:
                        if (NetworkUtils.isNetworkConnected(PrescriptionImageUploader.this.activity)) {
                            UploadJob job = PrescriptionImageUploader.this.uploader;
                            Object[] objArr2 = {uploadItem};
                            ChangeQuickRedirect changeQuickRedirect2 = UploadJob.patchRedirect;
                            if (PatchProxy.isSupport(objArr2, job, changeQuickRedirect2, false, "c2af8b3241ad1fe7644abab334010dc9", 4611686018427387904L)) {
                                ((Boolean) PatchProxy.accessDispatch(objArr2, job, changeQuickRedirect2, false, "c2af8b3241ad1fe7644abab334010dc9")).booleanValue();
                                return;
                            } else if (job.running || !uploadItem.canRetry()) {
                                return;
                            } else {
                                job.cancelled = false;
                                // running is set before the task is launched, so a second tap
                                // during the retry hits the running check at the top and only
                                // shows the toast.
                                job.running = true;
                                job.task = new RetryTask(job, uploadItem);
                                // executeOnExecutor with THREAD_POOL_EXECUTOR runs the retry in
                                // parallel instead of queuing it behind other AsyncTasks on the
                                // default serial executor.
                                job.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                return;
                            }
                        } else {
                            ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_network_error);
                            return;
                        }
                    default:
                        return;
                }
            }
        }

        @Override
        public final void onDeleteClick(int i, UploadItem uploadItem) {
            Object[] objArr = {Integer.valueOf(i), uploadItem};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24b34e82f45d9b3694ba46aac22fa2da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24b34e82f45d9b3694ba46aac22fa2da");
            } else if (PrescriptionImageUploader.this.uploader.running) {
                ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_is_uploading);
            } else {
                switch (uploadItem.status) {
                    case UPLOADING:
                        ToastUtils.showToast(PrescriptionImageUploader.this.activity, R.string.wm_sc_order_image_is_uploading);
                        return;
                    case FAILED:
                    case OK:
                    case INIT:
                        // The item is removed by object, and renumbering then keeps later indexes
                        // equal to their new positions. For example, deleting the middle one of
                        // three items moves the last item's index from 2 to 1.
                        PrescriptionImageUploader.this.images.remove(uploadItem);
                        PrescriptionImageUploader.this.refreshIndexes();
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbb478f4496be85d42ab2240d1a515f9", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbb478f4496be85d42ab2240d1a515f9")).intValue();
            }
            // The count comes from UploadImageAdapter rather than from getDataSize, so the two are
            // not assumed to be equal here.
            return super.getCount();
        }
    }

    public final boolean isUploading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83f2aecbe21bfafc4c5ab0b8bccb153a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83f2aecbe21bfafc4c5ab0b8bccb153a")).booleanValue();
        }
        // This is the same flag that makes taps show the uploading toast and that keeps addImages
        // from starting a second batch.
        return this.uploader.running;
    }

    /**
     * Appends one UploadItem per path, renumbers them and starts a batch if the job is idle. A
     * null or empty list skips all of that but still calls tryOpenImagePicker. The patch check is
     * inverted compared with the other methods: the body runs when no patch applies, and the
     * dispatch at the end runs otherwise.
     */
    public final void addImages(ArrayList<String> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d304a6627d7846ba4318e0cd3e13514", 4611686018427387904L)) {
            if (!(arrayList == null || arrayList.isEmpty())) {
                Object[] objArr2 = {"v1/upload/inquiry"};
                if (PatchProxy.isSupport(objArr2, this, patchRedirect, false, "c052f17965d2166780f663c0be2d0a75", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, patchRedirect, false, "c052f17965d2166780f663c0be2d0a75");
                } else {
                    // This replaces the static factory in ImageServiceLocator on every non-empty
                    // call, so any uploader taken from it afterwards comes from an
                    // InquiryImageSource for this path.
                    ImageServiceLocator.uploaderFactory = new InquiryImageSource("v1/upload/inquiry");
                }
                Iterator<String> it = arrayList.iterator();
                while (it.hasNext()) {
                    this.images.add(new UploadItem(it.next()));
                }
                // New items get their positions as indexes here; for example, with two existing
                // images, two added paths receive indexes 2 and 3.
                refreshIndexes();
                UploadJob job = this.uploader;
                ArrayList<UploadItem> arrayList2 = this.images;
                Object[] objArr3 = {arrayList2};
                ChangeQuickRedirect changeQuickRedirect2 = UploadJob.patchRedirect;
                if (PatchProxy.isSupport(objArr3, job, changeQuickRedirect2, false, "2cc26963fcfd9623e43872d330cfbb3c", 4611686018427387904L)) {
                    ((Boolean) PatchProxy.accessDispatch(objArr3, job, changeQuickRedirect2, false, "2cc26963fcfd9623e43872d330cfbb3c")).booleanValue();
                } else if (!job.running) {
                    Object[] objArr4 = {arrayList2};
                    ChangeQuickRedirect changeQuickRedirect3 = UploadJob.patchRedirect;
                    if (PatchProxy.isSupport(objArr4, job, changeQuickRedirect3, false, "ccfa71f3fe79173098ad8cb63f9cd759", 4611686018427387904L)) {
                        ((Boolean) PatchProxy.accessDispatch(objArr4, job, changeQuickRedirect3, false, "ccfa71f3fe79173098ad8cb63f9cd759")).booleanValue();
                    } else if (!arrayList2.isEmpty()) {
                        // A fresh batch clears the cancelled flag and both counters, then queues
                        // the whole images list, including items from earlier batches, not only
                        // the paths just added.
                        job.cancelled = false;
                        // running is set before the task starts, so any tap or addImages call made
                        // while the task is in flight sees the job as busy.
                        job.running = true;
                        job.successCount = 0;
                        job.failCount = 0;
                        job.pending.clear();
                        job.pending.addAll(arrayList2);
                        // The task runs on the shared thread pool, the same executor the retry
                        // path uses.
                        job.task = new InquiryTask(job);
                        job.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
            }
            // This runs on both paths, including when the list is null or empty.
            this.galleryView.tryOpenImagePicker();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d304a6627d7846ba4318e0cd3e13514");
    }

    /**
     * Rewrites every item's index to its current list position, then calls tryOpenImagePicker
     * once. For example, after the first of a, b and c is removed, b and c go from indexes 1 and 2
     * to 0 and 1.
     */
    public final void refreshIndexes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf160025023c87932d19bf07f4ac34dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf160025023c87932d19bf07f4ac34dd");
            return;
        }
        for (int i = 0; i < this.images.size(); i++) {
            this.images.get(i).index = i;
        }
        this.galleryView.tryOpenImagePicker();
    }

    /** Supplies 640x640 image uploaders for the given upload path. */
    static final class InquiryImageSource extends UploadTaskBase {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The upload path is fixed at construction and passed unchanged to every uploader that
         * getImage builds.
         */
        final String uploadPath;

        InquiryImageSource(String uploadPath) {
            this.uploadPath = uploadPath;
        }

        @Override
        @NonNull
        public final ImageUploader getImage() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d40c3ee8f449d1c81feeae1520a23bd", 4611686018427387904L)) {
                return (ImageUploader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d40c3ee8f449d1c81feeae1520a23bd");
            }
            String path = this.uploadPath;
            Object[] objArr2 = {Integer.valueOf(640), Integer.valueOf(640), path};
            ChangeQuickRedirect changeQuickRedirect2 = ImageUploaderFactory.patchRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "b800e8fe72baca1a855b7ab15d5dcc1f", 4611686018427387904L)) {
                return (ImageUploader) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "b800e8fe72baca1a855b7ab15d5dcc1f");
            }
            return new SizedImageUploader(640, 640, path);
        }
    }
}
