/*
 * Shows local images full screen in a pager, in one of two modes. View mode lists a gallery
 * bucket, or every image, and lets the user tick images up to a count limit. Edit mode shows a
 * list passed in, with a page counter, and lets the user delete entries. readModeFromIntent fixes
 * the mode first. initViews then builds the adapter and picks which controls show, loadIntentData
 * fills the adapter and the selection, and bindListeners wires the controls. The back key, the
 * back view and deleting the last image all end in finishWithSelection, which returns a path list
 * with RESULT_OK.
 */
package com.sankuai.waimai.ugc.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.ugc.image.adapter.ImagePreviewAdapter;
import com.sankuai.waimai.ugc.image.adapter.LocalImagePreviewAdapter;
import com.sankuai.waimai.ugc.utils.GalleryUtils;

import java.util.ArrayList;

public class LocalImagePreviewActivity extends ImagePreviewActivity {
    /**
     * Hook read at the start of most methods below. When PatchProxy.isSupport reports a patch for
     * that method, accessDispatch runs the patch and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Request code a caller may pass to start; start itself forwards whatever requestCode it
     * receives.
     */
    public static final int IMAGE_PREVIEW_REQUEST_CODE = 1;
    /**
     * The two values the mode field and the "mode" Intent extra are compared against.
     */
    private static final int MODE_EDIT = 1;
    private static final int MODE_VIEW = 2;

    /**
     * Static entry used by the back view listener and by the delete dialog once no image is left.
     * It finishes the screen with the current result.
     */
    public static void exitPreview(LocalImagePreviewActivity activity) {
        activity.finishWithSelection();
    }

    /**
     * Static entry used by the page-change listener and by the delete dialog to refresh the check
     * box or the page counter for a page.
     */
    public static void updatePage(LocalImagePreviewActivity activity, int page) {
        activity.selectPage(page);
    }

    /**
     * Runs from the check box click listener, after the click has already flipped the box, so
     * checked is the new state. Ticking is refused when the limit is reached: the box is unchecked
     * again and the selection is left as it was. Unticking is never refused. Example: with a limit
     * of 9 and 9 paths selected, ticking a tenth shows the hint and the selection stays at 9.
     */
    public static void toggleSelection(LocalImagePreviewActivity activity) {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectToggleSelection = patchRedirect;
        if (PatchProxy.isSupport(objArr0, activity, changeQuickRedirectToggleSelection, false, "d40549446be8f91e4333189c2e95b250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, activity, changeQuickRedirectToggleSelection, false, "d40549446be8f91e4333189c2e95b250");
            return;
        }
        boolean checked = activity.selectCheckBox.isChecked();
        if (checked && activity.checkActionDenied()) {
            activity.selectCheckBox.setChecked(false);
            return;
        }
        int page = activity.viewPager.getCurrentItem();
        // The path shown on the current page is what gets added to or removed from the selection
        // manager.
        String path = (String) activity.adapter.getItem(page);
        activity.selectionManager.setSelected(path, checked);
    }

    public static void confirmDelete(LocalImagePreviewActivity activity) {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectConfirmDelete = patchRedirect;
        if (PatchProxy.isSupport(objArr0, activity, changeQuickRedirectConfirmDelete, false, "21b4cdcd6cdce3ad5807dd4698f2819c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, activity, changeQuickRedirectConfirmDelete, false, "21b4cdcd6cdce3ad5807dd4698f2819c");
            return;
        }
        // Deletion happens only after confirmation. The cancel button passes no listener, so it
        // removes nothing.
        new CustomDialog.Builder(activity.context).setMessage(R.string.confirm_delete).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1cb28ff3f07993c7d8251b60dc58014", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1cb28ff3f07993c7d8251b60dc58014");
                    return;
                }
                // The page to delete is the one showing when the delete button in the dialog is
                // pressed.
                int page = activity.viewPager.getCurrentItem();

                // Remove the current image from the pager
                ImagePreviewAdapter removeAdapter = LocalImagePreviewActivity.getAdapter(activity);
                Object[] removeArgs = {Integer.valueOf(page)};
                ChangeQuickRedirect removeRedirect = ImagePreviewAdapter.patchRedirect;
                // Removal goes through the adapter's own patch hook. Unpatched, the bounds check
                // makes an out-of-range page remove nothing, and notifyDataSetChanged lets the
                // pager drop the removed page.
                if (PatchProxy.isSupport(removeArgs, removeAdapter, removeRedirect, false, "f1e621fd999131ce14b0762a921f81cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(removeArgs, removeAdapter, removeRedirect, false, "f1e621fd999131ce14b0762a921f81cb");
                } else if (page >= 0 && page < removeAdapter.images.size()) {
                    removeAdapter.images.remove(page);
                    removeAdapter.notifyDataSetChanged();
                }

                ImagePreviewAdapter countAdapter = LocalImagePreviewActivity.getAdapter(activity);
                Object[] emptyArgs = {};
                ChangeQuickRedirect emptyRedirect = ImagePreviewAdapter.patchRedirect;
                boolean empty = false;
                // After the last image is deleted, the screen finishes at once. The delete button
                // is bound only in edit mode, and there finishWithSelection returns
                // adapter.images, so the caller gets an empty list.
                if (PatchProxy.isSupport(emptyArgs, countAdapter, emptyRedirect, false, "10b864d365642dab23c9a975a4a0e8a3", 4611686018427387904L)) {
                    empty = (Boolean) PatchProxy.accessDispatch(emptyArgs, countAdapter, emptyRedirect, false, "10b864d365642dab23c9a975a4a0e8a3");
                } else if (countAdapter.getCount() == 0) {
                    empty = true;
                }
                if (empty) {
                    LocalImagePreviewActivity.exitPreview(activity);
                    return;
                }

                // Not empty after deleting, update the page status display
                LocalImagePreviewActivity.updatePage(activity, activity.viewPager.getCurrentItem());
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Gives the dialog listener access to the private adapter field.
     */
    public static LocalImagePreviewAdapter getAdapter(LocalImagePreviewActivity activity) {
        return activity.adapter;
    }

    /**
     * Always puts mode 2, so this entry opens view mode only. Edit mode needs an Intent whose
     * "mode" extra is 1 and which carries an "images" list. A bucketId of -1 shows every image.
     * currentPosition travels as an int under the current_img_path key, and readCurrentIndex reads
     * it back as the pager index.
     */
    public static void start(Activity activity, int requestCode, int bucketId,
                              ArrayList<String> selectedImagePaths,
                              int currentPosition, int imageCountLimit) {
        Object[] objArr0 = {activity, Integer.valueOf(requestCode), Integer.valueOf(bucketId), selectedImagePaths, Integer.valueOf(currentPosition), Integer.valueOf(imageCountLimit)};
        ChangeQuickRedirect changeQuickRedirectStart = patchRedirect;
        if (PatchProxy.isSupport(objArr0, null, changeQuickRedirectStart, true, "25bb94c8e2c27fb927bba7b8146b8c2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, null, changeQuickRedirectStart, true, "25bb94c8e2c27fb927bba7b8146b8c2e");
            return;
        }
        Intent intent = new Intent(activity, LocalImagePreviewActivity.class);
        intent.putExtra("mode", LocalImagePreviewActivity.MODE_VIEW);
        intent.putExtra("bucket_id", bucketId);
        intent.putExtra("selected_images", selectedImagePaths);
        intent.putExtra("current_img_path", currentPosition);
        intent.putExtra("image_count_limit", imageCountLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * MODE_EDIT previews the images passed in, shows the page index and lets the user delete them.
     * MODE_VIEW shows the images of a gallery bucket and lets the user pick them with a check box.
     */
    private int mode;
    /**
     * Created in initViews. It holds the paths the pager shows. In edit mode it is also the list
     * that deletions shrink and that finishWithSelection returns.
     */
    private LocalImagePreviewAdapter adapter;

    /**
     * Starts in view mode, so an Intent without a "mode" extra keeps view mode, because
     * readModeFromIntent passes the current value as the default.
     */
    public LocalImagePreviewActivity() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectInit = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectInit, false, "ccfa66cd37a6585af468c7cd308a949d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectInit, false, "ccfa66cd37a6585af468c7cd308a949d");
            return;
        }
        mode = MODE_VIEW;
    }

    /**
     * Replaces the default back handling, so a result is set before the screen closes.
     */
    @Override
    public void onBackPressed() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectOnBackPressed = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectOnBackPressed, false, "afc0c255c2ca4d25387fcc5c2646a896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectOnBackPressed, false, "afc0c255c2ca4d25387fcc5c2646a896");
        } else {
            finishWithSelection();
        }
    }

    /**
     * Builds the result for every exit path, under the same "selected_images" key in both modes.
     * The caller therefore gets RESULT_OK with a list rather than a cancel.
     */
    private void finishWithSelection() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectFinishWithSelection = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectFinishWithSelection, false, "fd571139bc3444b3ffc8eff3f6bf4e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectFinishWithSelection, false, "fd571139bc3444b3ffc8eff3f6bf4e0e");
        } else {
            Intent intent = new Intent();
            // View mode returns the ticked paths. Edit mode returns the images still in the
            // adapter after any deletions.
            if (mode == MODE_VIEW) {
                ArrayList<String> selectedImages = selectionManager.selectedImages;
                intent.putExtra("selected_images", selectedImages);
            } else {
                ArrayList<String> modifiedImages = adapter.images;
                intent.putExtra("selected_images", modifiedImages);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Stores the mode from the Intent and returns true only for view mode.
     */
    @Override
    public final boolean readModeFromIntent(@NonNull Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectReadModeFromIntent = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectReadModeFromIntent, false, "a7182ca256bb5e612a26480efc14a763", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectReadModeFromIntent, false, "a7182ca256bb5e612a26480efc14a763");
        }
        // Any value other than 1 or 2 is stored as given. The branches that test for view mode
        // then go down their else path, while initViews shows neither the counter nor the delete
        // button.
        mode = BundleUtils.getIntExtra(intent, "mode", mode);
        return mode == MODE_VIEW;
    }

    /**
     * Must run before loadIntentData and bindListeners, since both use the adapter created here.
     */
    @Override
    public final void initViews() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectInitViews = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectInitViews, false, "e30a06d3354dc391db06f35bc79cec78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectInitViews, false, "e30a06d3354dc391db06f35bc79cec78");
        } else {
        adapter = new ImagePreviewAdapterImpl(this);
        viewPager.setAdapter(adapter);
        // Title bar alpha: 0.5 gives (int) 127.5 = 127 in view mode, and 0.9 gives (int) 229.5 =
        // 229 otherwise.
        float coverAlpha = mode == MODE_VIEW ? 0.5f : 0.9f;
        titleBar.setBackgroundColor(Color.argb((int) (255 * coverAlpha), 0, 0, 0));
        // The bottom bar is hidden in both modes. The title bar starts visible, and photo taps
        // toggle it later.
        bottomBar.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        // The counter and the delete button show only in edit mode. The check box shows only in
        // view mode.
        pageIndicator.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        selectCheckBox.setVisibility(mode == MODE_VIEW ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns false as soon as any step fails, leaving the screen without usable content. View
     * mode loads the bucket images first and the selection second, so the selection check later
     * runs against a filled adapter.
     */
    @Override
    public final boolean loadIntentData(@NonNull Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectLoadIntentData = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectLoadIntentData, false, "1f011878108c3a0c423441929fca2588", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectLoadIntentData, false, "1f011878108c3a0c423441929fca2588");
        }
        if (mode == MODE_VIEW) {
            if (!loadVisibleImages(intent)) return false;
            if (!readSelectedImages(intent)) return false;
        } else {
            if (!loadImagesFromExtras(intent)) return false;
        }
        // The index is read only after the adapter holds images. selectPage is called directly so
        // the check box or counter matches the opening page even when no page-change callback
        // fires, as with index 0 on a fresh pager.
        int cur = readCurrentIndex(intent);
        selectPage(cur);
        return true;
    }

    /**
     * Binds only one action control: the check box in view mode, or the delete button otherwise.
     * This matches the visibility set in initViews.
     */
    @Override
    public final void bindListeners() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectBindListeners = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectBindListeners, false, "a4121454d260ab867d9a635a381a8aba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectBindListeners, false, "a4121454d260ab867d9a635a381a8aba");
        } else {
        findViewById(R.id.view_back_image_preview).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80144fd74081bd0c0e6ced1fe07afe7a", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80144fd74081bd0c0e6ced1fe07afe7a");
                    return;
                }
                // The back view leaves with a result, in the same way as the back key.
                exitPreview(LocalImagePreviewActivity.this);
            }
        });
        if (mode == MODE_VIEW) {
            selectCheckBox.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6e6eaf2c05d94106d26e91ac476245b", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6e6eaf2c05d94106d26e91ac476245b");
                        return;
                    }
                    toggleSelection(LocalImagePreviewActivity.this);
                }
            });
        } else {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b50db2981e5cd69700891e727c1d2575", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b50db2981e5cd69700891e727c1d2575");
                        return;
                    }
                    confirmDelete(LocalImagePreviewActivity.this);
                }
            });
        }
        // Only onPageSelected acts. It keeps the check box or counter in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "849a7a7de972b76161084cbafd896f29", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "849a7a7de972b76161084cbafd896f29");
                    return;
                }
                updatePage(LocalImagePreviewActivity.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        }
    }

    /**
     * View mode sets the check box from whether the page's path is selected. Other modes write a
     * 1-based counter: page 2 of 5 images reads "3/5".
     */
    private void selectPage(int page) {
        Object[] objArr0 = {page};
        ChangeQuickRedirect changeQuickRedirectSelectPage = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectSelectPage, false, "bead205d4665d05952e31f820abbfa1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectSelectPage, false, "bead205d4665d05952e31f820abbfa1c");
        } else if (mode == MODE_VIEW) {
            // Expects page to be a valid index into the adapter, since the path is looked up by
            // it.
            boolean selected = selectionManager.isSelected(adapter.getItem(page));
            selectCheckBox.setChecked(selected);
        } else {
            // The count is read live, so after a deletion the total shrinks, for example from
            // "2/3" to "2/2".
            pageIndicator.setText(String.valueOf(page + 1) + "/" + adapter.getCount());
        }
    }

    /**
     * Edit-mode loader for the "images" extra. An extra of the wrong class is logged and treated
     * like a missing one. A null or empty list makes loading fail, so the adapter stays unset.
     */
    private boolean loadImagesFromExtras(Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectLoadImagesFromExtras = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectLoadImagesFromExtras, false, "02196e8688fac1551756703f7a94b1d6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectLoadImagesFromExtras, false, "02196e8688fac1551756703f7a94b1d6");
        }
        ArrayList<String> images = null;
        try {
            images = (ArrayList<String>) BundleUtils.getSerializableExtra(intent, "images");
        } catch (ClassCastException e) {
            LogUtils2.logException(e);
        }
        if (images == null || images.isEmpty()) {
            return false;
        } else {
            adapter.setImages(images);
            return true;
        }
    }

    /**
     * Inner class so tap handling can reach the activity's title bar.
     */
    public class ImagePreviewAdapterImpl extends LocalImagePreviewAdapter {
        public ChangeQuickRedirect patchRedirect;

        public ImagePreviewAdapterImpl(Context context) {
            super(context);
            Object[] objArr0 = {LocalImagePreviewActivity.this, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // The patch hook runs after super(context), because the superclass constructor must
            // come first.
            if (PatchProxy.isSupport(objArr0, this, changeQuickRedirect, false, "34996fe94be9d832d08b9012d61cad6c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr0, this, changeQuickRedirect, false, "34996fe94be9d832d08b9012d61cad6c");
            }
        }

        @Override
        public final void onPhotoTap(View view, float x, float y) {
            Object[] objArr0 = {view, Float.valueOf(x), Float.valueOf(y)};
            ChangeQuickRedirect changeQuickRedirectOnPhotoTap = patchRedirect;
            if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectOnPhotoTap, false, "e49217640b1ef7c9226bcd2134d832a4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectOnPhotoTap, false, "e49217640b1ef7c9226bcd2134d832a4");
                return;
            }
            // Each tap on a photo shows or hides the title bar, giving an unobstructed view of the
            // image.
            titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    // Shows a hint and returns true when the selection limit is already reached
    private boolean checkActionDenied() {
        Object[] objArr0 = {};
        ChangeQuickRedirect changeQuickRedirectCheckActionDenied = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectCheckActionDenied, false, "2c25dc82a8f01d98daf0a263564e40e7", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectCheckActionDenied, false, "2c25dc82a8f01d98daf0a263564e40e7");
        }
        // -100 stands for no limit, so this check is skipped then. Otherwise, reaching the limit
        // already blocks another tick: with a limit of 3 and 3 selected, the hint shows and true
        // is returned.
        if (imageCountLimit != -100 && selectionManager.getSelectedCount() >= imageCountLimit) {
            showToast(context.getString(R.string.wm_comment_image_limit, Integer.valueOf(imageCountLimit)));
            return true;
        }
        return false;
    }

    // Loads the images of the gallery bucket named in the Intent into the pager
    private boolean loadVisibleImages(@NonNull Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectLoadVisibleImages = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectLoadVisibleImages, false, "782750ce3fa0daa3efd40b89572a39d4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectLoadVisibleImages, false, "782750ce3fa0daa3efd40b89572a39d4");
        }
        // A missing "bucket_id" extra yields -100 and fails the load. -1 asks for every image on
        // the device. Any other value names a single bucket.
        int bucketId = BundleUtils.getIntExtra(intent, "bucket_id", -100);
        if (bucketId == -100) return false;
        ArrayList<String> visibleImages;
        if (bucketId == -1) {
            visibleImages = GalleryUtils.getAllImagePaths(this);
        } else {
            visibleImages = GalleryUtils.getBucketImagePaths(this, bucketId);
        }
        // An empty or null bucket fails the load, so the pager is never shown empty in view mode.
        if (visibleImages == null || visibleImages.isEmpty()) return false;
        // The adapter holds every image of the bucket. The ticked subset lives separately in
        // selectionManager.
        adapter.setImages(visibleImages); // Does not mean currently selected photo
        return true;
    }

    // Read the selected pictures from Intent
    private boolean readSelectedImages(Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectReadSelectedImages = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectReadSelectedImages, false, "31d2d5f2077fc28e171c095d2fc47d29", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectReadSelectedImages, false, "31d2d5f2077fc28e171c095d2fc47d29");
        }
        // Zero or a negative limit becomes -100, meaning no limit: 0 gives -100, while 9 stays 9.
        int cnt = BundleUtils.getIntExtra(intent, "image_count_limit", -100);
        imageCountLimit = cnt > 0 ? cnt : -100;

        try {
            // The cast raises ClassCastException only when the extra is not an ArrayList. Element
            // types are not checked by the cast.
            ArrayList<String> images = (ArrayList<String>) BundleUtils.getSerializableExtra(intent, "selected_images");
            // A missing selection list is not an error. The selection manager keeps whatever it
            // already held.
            if (images != null) {
                // An incoming selection larger than the limit rejects the whole load. With a limit
                // of 9, 10 preselected paths make this return false.
                if (imageCountLimit != -100 && images.size() > imageCountLimit) {
                    return false;
                }
                selectionManager.setSelectedImages(images);
            }
            return true;
        } catch (ClassCastException e) {
            LogUtils2.logException(e);
            return false;
        }
    }

    // Moves the pager to the index passed in the Intent and returns it
    private int readCurrentIndex(Intent intent) {
        Object[] objArr0 = {intent};
        ChangeQuickRedirect changeQuickRedirectReadCurrentIndex = patchRedirect;
        if (PatchProxy.isSupport(objArr0, this, changeQuickRedirectReadCurrentIndex, false, "b07c73ecd4e546f36bdb69d891baef4b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr0, this, changeQuickRedirectReadCurrentIndex, false, "b07c73ecd4e546f36bdb69d891baef4b");
        }
        // The index comes from the int extra under the current_img_path key and defaults to the
        // first page. The same value is returned so loadIntentData can refresh the controls for
        // it.
        int index = BundleUtils.getIntExtra(intent, "current_img_path", 0);
        viewPager.setCurrentItem(index);
        return index;
    }
}
