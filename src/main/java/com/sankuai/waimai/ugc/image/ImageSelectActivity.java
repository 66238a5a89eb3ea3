/*
 * Runs a local image picker: a grid of device images, an album drop-down, a camera entry and a
 * preview screen. The chosen paths are returned to the caller as the selected_images extra.
 * startPicker opens it only when storage and camera permissions are granted; onCreate then builds
 * the views before loading images and albums from MediaStore. Album taps go through
 * ImageSelectActivity$3, and checkbox, preview and camera results all update the one selection
 * held by imageAdapter. pickerState makes show and hide requests do nothing while a panel
 * animation runs, and imageCountLimit, where -100 means unlimited, caps the selection inside
 * ImageGridAdapter.
 */
package com.sankuai.waimai.ugc.image;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.foundation.utils.MediaFileUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.utils.ImageCompressor;
import com.sankuai.waimai.platform.widget.anim.AnimationEndListener;
import com.sankuai.waimai.ugc.image.adapter.AlbumListAdapter;
import com.sankuai.waimai.ugc.image.adapter.ImageSelectAdapter;
import com.sankuai.waimai.ugc.utils.GalleryUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择器
 */
public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same request code that ImageSelectActivity$7 passes to CameraLauncher.takePhoto;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private GridView imageGrid;
    private ListView albumList;
    private ImageSelectAdapter imageAdapter;
    private AlbumListAdapter albumAdapter;
    private TextView selectedCountText;
    private TextView albumNameText;
    private TextView finishButton;
    private View albumArrow;
    private View maskView;

    // 拍照生成的照片存放路径
    private String cameraPhotoPath;
    // 相册面板状态：1 动画中，2 已展开，3 已收起
    private int pickerState;
    /**
     * On show, pickerState moves IDLE to ANIMATING to PANEL; on hide, PANEL to ANIMATING to IDLE.
     * Only the panel animation-end listeners move it out of ANIMATING.
     */
    private static final int PICKER_STATE_PANEL = 2;
    private static final int PICKER_STATE_ALBUM_ANIMATING = 1;
    private static final int PICKER_STATE_IDLE = 3;
    // 最多选择图片数量
    private int imageCountLimit;

    /**
     * The picker starts collapsed and unlimited. -100 is the no-limit marker tested in
     * isLimitReached, and initData later replaces it with the value from the launch intent.
     */
    public ImageSelectActivity() {
        // Throughout this class, when PatchProxy.isSupport accepts a call, its arguments are
        // handed to accessDispatch and the method body is skipped. Methods with a return value
        // return the dispatched result instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6beaff648daccdf791fc766520ca9dad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6beaff648daccdf791fc766520ca9dad");
            return;
        }
        this.pickerState = PICKER_STATE_IDLE;
        this.imageCountLimit = -100;
    }

    // 供监听器类访问的静态方法
    public static String getCameraPhotoPath(ImageSelectActivity activity) {
        return activity.cameraPhotoPath;
    }

    /**
     * ImageSelectActivity$7 writes cameraPhotoPath here before the camera starts, and
     * onActivityResult reads the same field to find the shot.
     */
    public static String setCameraPhotoPath(ImageSelectActivity activity, String path) {
        activity.cameraPhotoPath = path;
        return path;
    }

    public static void refreshImageAdapter(ImageSelectActivity activity, ArrayList<String> paths) {
        activity.refreshImageAdapter(paths);
    }

    public static void hideAlbumPanel(ImageSelectActivity activity) {
        activity.hideAlbumPanel();
    }

    /**
     * Returns the live adapter field, so ImageSelectActivity$3 changes the activity's own album
     * selection.
     */
    public static AlbumListAdapter getAlbumAdapter(ImageSelectActivity activity) {
        return activity.albumAdapter;
    }

    public static void updateAlbumName(ImageSelectActivity activity) {
        activity.updateAlbumName();
    }

    public static void updateSelectedCount(ImageSelectActivity activity) {
        activity.updateSelectedCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1b9835103fcec55f1606519a604e731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1b9835103fcec55f1606519a604e731");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_comment_image_activity_select);
        // 记录页面打开时间
        ErrorCodeMapper.getInstance().report(14002, "mrn/ab/wmchooseimagepage", SystemClock.elapsedRealtime());
        System.gc();
        // initViews must come first: initData and the update methods it calls use imageAdapter,
        // albumAdapter, albumArrow and the header views created there.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd89e1d42bb70d09b0f849793d82502a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd89e1d42bb70d09b0f849793d82502a");
            return;
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * All three permissions are checked against the application context. Only when read storage,
     * write storage and camera are all granted is the picker opened for result with requestCode.
     * Otherwise the three permissions are requested with request code 1, and this call does not
     * open the picker.
     */
    public static void startPicker(Activity activity, int requestCode, int imageCountLimit) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), new Integer(imageCountLimit)}, null, changeQuickRedirect, true, "d5e30488476d96fdb49874de92906ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), new Integer(imageCountLimit)}, null, changeQuickRedirect, true, "d5e30488476d96fdb49874de92906ee7");
            return;
        }
        final boolean storageGranted = PermissionChecker.checkSelfPermission(AppContextHolder.appContext, permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        boolean writeStorageGranted = PermissionChecker.checkSelfPermission(AppContextHolder.appContext, permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        final boolean cameraGranted = PermissionChecker.checkSelfPermission(AppContextHolder.appContext, permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED;
        if (storageGranted && writeStorageGranted && cameraGranted) {
            Intent intent = new Intent(activity, ImageSelectActivity.class);
            // The limit travels under image_count_limit and is read back by getMaxCountLimit,
            // which turns 0 or less into the unlimited marker.
            intent.putExtra("image_count_limit", imageCountLimit);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.wm_common_slide_in_from_bottom, R.anim.wm_common_stay_still);
        } else {
            String permissions[] = {permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.CAMERA};
            // If requestPermissions throws, the user only sees a no-permission toast.
            try {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } catch (Exception e) {
                ToastUtils.showToast(activity, R.string.wm_platform_mtplayer_no_permission);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1690a8adc11fd7843e10f64b68d86e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1690a8adc11fd7843e10f64b68d86e0");
            return;
        }
        // 相册
        this.albumAdapter = new AlbumListAdapter(this.context);
        // ImageGridAdapter is the inner subclass that sends camera, preview and checkbox events
        // back to this activity. The grid also uses it as its scroll listener.
        this.imageAdapter = new ImageGridAdapter(this.context);
        // 图片列表
        this.imageGrid = (GridView) findViewById(R.id.grid_image_select);
        this.imageGrid.setAdapter(this.imageAdapter);
        this.imageGrid.setOnScrollListener(this.imageAdapter);
        // 相册下拉
        findViewById(R.id.layout_select_album).setOnClickListener(this);
        // 取消
        findViewById(R.id.cancel).setOnClickListener(this);

        this.finishButton = (TextView) findViewById(R.id.finish);
        this.finishButton.setOnClickListener(this);
        // 统计栏
        this.selectedCountText = (TextView) findViewById(R.id.text_selected_image_count);
        this.albumNameText = (TextView) findViewById(R.id.select_album);
        this.albumArrow = findViewById(R.id.img_album_select);

        // 相册面板
        this.maskView = findViewById(R.id.mask_image_album_select);
        // Tapping the dimmed mask closes the album panel; hideAlbumPanel ignores the tap unless
        // the panel is fully open.
        this.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlbumPanel();
            }
        });
        this.albumList = (ListView) findViewById(R.id.list_image_album);
        this.albumList.setAdapter(this.albumAdapter);
        // Album taps are handled by ImageSelectActivity$3, which reloads the grid for the chosen
        // album.
        this.albumList.setOnItemClickListener(new ImageSelectActivity$3(this));
    }

    /**
     * Loads the limit, the full image list and the album list, then syncs the header. The album
     * list always gets an all-images entry at index 0, built from the full image list.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acf752415549a7b0da208e80e66ab6a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acf752415549a7b0da208e80e66ab6a9");
            return;
        }
        // 设置选择图片上限
        this.imageCountLimit = getMaxCountLimit();
        // 加载全部图片
        final ArrayList<String> allImagePaths = GalleryUtils.getAllImagePaths(this.context);
        // refreshImageAdapter also clears the selection, so the grid starts with nothing checked.
        refreshImageAdapter(allImagePaths);
        // 加载相册
        Object[] albumArgs = {this.context};
        ArrayList<GalleryUtils.AlbumItem> albums;
        if (PatchProxy.isSupport(albumArgs, null, GalleryUtils.changeQuickRedirect, true, "f49c27d00cc61f588227b95807e777fe", 4611686018427387904L)) {
            albums = (ArrayList<GalleryUtils.AlbumItem>) PatchProxy.accessDispatch(albumArgs, null, GalleryUtils.changeQuickRedirect, true, "f49c27d00cc61f588227b95807e777fe");
        } else {
            // Queries every external image, sorted by bucket_id descending, and reads only the
            // bucket id, bucket name and file path.
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"bucket_id", "bucket_display_name", "_data"}, null, null, "bucket_id DESC");
            if (cursor == null) {
                albums = null;
            } else {
                albums = new ArrayList<>();
                // albumMap keys albums by bucket id, so each bucket becomes one AlbumItem no
                // matter how many rows it has, while albums keeps first-seen order. Example: rows
                // with bucket ids 9, 9, 4 give two albums, 9 then 4, and album 9 takes its cover
                // from its first row.
                SparseArray<GalleryUtils.AlbumItem> albumMap = new SparseArray<>();
                int idIndex = cursor.getColumnIndex("bucket_id");
                int nameIndex = cursor.getColumnIndex("bucket_display_name");
                int dataIndex = cursor.getColumnIndex("_data");
                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(idIndex);
                    GalleryUtils.AlbumItem album = albumMap.get(bucketId);
                    if (album == null) {
                        // 以第一张图片作为相册封面
                        album = new GalleryUtils.AlbumItem(bucketId, cursor.getString(nameIndex),
                                MediaFileUtils.toFileUri(cursor.getString(dataIndex)));
                        albumMap.put(bucketId, album);
                        albums.add(album);
                    }
                    if (PatchProxy.isSupport(new Object[0], album, GalleryUtils.AlbumItem.changeQuickRedirect, false, "0a848fda27322fc428c56e479cee9628", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], album, GalleryUtils.AlbumItem.changeQuickRedirect, false, "0a848fda27322fc428c56e479cee9628");
                        continue;
                    }
                    // type is incremented once for every row of the bucket, including the row that
                    // created the album.
                    album.type++;
                }
                cursor.close();
            }
        }
        // A null cursor left albums null; an empty list takes its place so the all-images entry
        // can still be added.
        if (albums == null) {
            albums = new ArrayList<>();
        }
        // 首项为全部图片
        if (allImagePaths != null && !allImagePaths.isEmpty()) {
            // The all-images entry takes the total image count and the first path as its cover.
            // With no images it is created with 0 and null.
            albums.add(0, GalleryUtils.AlbumItem.create(allImagePaths.size(), allImagePaths.get(0)));
        } else {
            albums.add(0, GalleryUtils.AlbumItem.create(0, null));
        }
        AlbumListAdapter adapter = this.albumAdapter;
        Object[] itemArgs = {albums};
        if (PatchProxy.isSupport(itemArgs, adapter, AlbumListAdapter.changeQuickRedirect, false, "3453c9f9f3d78aff934189b4bc0c5a23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(itemArgs, adapter, AlbumListAdapter.changeQuickRedirect, false, "3453c9f9f3d78aff934189b4bc0c5a23");
        } else {
            // albums is non-null at this point, so the adapter takes this very list. Since the
            // list is never empty after the insert above, position 0, the all-images entry, is
            // selected.
            if (albums == null) {
                adapter.items.clear();
            } else {
                adapter.items = albums;
            }
            adapter.selectedPosition = adapter.items.isEmpty() ? -1 : 0;
            adapter.notifyDataSetChanged();
        }
        // A count of 1 means only the all-images entry exists, so the arrow is hidden;
        // showAlbumPanel uses the same test to refuse opening.
        if (this.albumAdapter.getCount() <= 1) {
            this.albumArrow.setVisibility(View.GONE);
        }
        updateSelectedCount();
        updateAlbumName();
    }

    private void refreshImageAdapter(ArrayList<String> paths) {
        if (PatchProxy.isSupport(new Object[]{paths}, this, changeQuickRedirect, false, "77ddc1c9b368d5f97d5e50bc69591ffb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paths}, this, changeQuickRedirect, false, "77ddc1c9b368d5f97d5e50bc69591ffb");
            return;
        }
        // Replacing the paths also drops the selection, so callers follow up with
        // updateSelectedCount to keep the header in step.
        this.imageAdapter.setPaths(paths, false);
        this.imageAdapter.clearSelection();
    }

    private void updateSelectedCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd0ac99e6d0ff53c6e759108270a2efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd0ac99e6d0ff53c6e759108270a2efa");
            return;
        }
        // Finish is enabled only when at least one image is selected. At zero the counter is
        // hidden rather than showing 0.
        int count = this.imageAdapter.getSelectedCount();
        if (count > 0) {
            this.finishButton.setEnabled(true);
            this.selectedCountText.setText(String.valueOf(count));
            this.selectedCountText.setVisibility(View.VISIBLE);
        } else {
            this.finishButton.setEnabled(false);
            this.selectedCountText.setVisibility(View.GONE);
        }
    }

    private void updateAlbumName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17efc6e8212b7bda93674aea0e20bc6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17efc6e8212b7bda93674aea0e20bc6d");
            return;
        }
        // Reads the name for the adapter's current selectedPosition, so it must run after any
        // change of selection.
        String name = this.albumAdapter.getSelectedName();
        this.albumNameText.setText(name);
    }

    /**
     * 隐藏相册列表
     */
    private void hideAlbumPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a7376fad87dd030db73aaf750a3eb1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a7376fad87dd030db73aaf750a3eb1b");
            return;
        }
        // Only a fully open panel can be hidden. Calls during an animation or while closed do
        // nothing.
        if (this.pickerState != PICKER_STATE_PANEL) {
            return;
        }
        this.pickerState = PICKER_STATE_ALBUM_ANIMATING;
        Animation maskAnimation = AnimationUtils.loadAnimation(this.context, R.anim.wm_common_dialog_alpha_out);
        // The mask listener only hides the mask. The panel listener also returns pickerState to
        // IDLE, so a new open is possible only once the list has slid out.
        maskAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "f14a465188710e9b1e35d3eeb69e85e5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "f14a465188710e9b1e35d3eeb69e85e5");
                    return;
                }
                ImageSelectActivity.this.maskView.setVisibility(View.GONE);
            }
        });
        Animation panelAnimation = AnimationUtils.loadAnimation(this.context, R.anim.wm_common_dialog_top_out);
        panelAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "07cc208bf830c6e0dd310ed8f08b7117", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "07cc208bf830c6e0dd310ed8f08b7117");
                    return;
                }
                ImageSelectActivity.this.albumList.setVisibility(View.GONE);
                ImageSelectActivity.this.pickerState = PICKER_STATE_IDLE;
            }
        });
        this.maskView.startAnimation(maskAnimation);
        this.albumList.startAnimation(panelAnimation);
        // The arrow resets to 0 at once, undoing the 180-degree turn set in showAlbumPanel.
        this.albumArrow.setRotation(0);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3400e07518fc3b82867755d7c16e720b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3400e07518fc3b82867755d7c16e720b");
            return;
        }
        // Dispatches on view id. The album header toggles the panel, finish returns the current
        // selection, and cancel closes without calling setResult.
        int id = v.getId();
        if (id == R.id.layout_select_album) {
            toggleAlbumPanel();
        } else if (id == R.id.finish) {
            returnSelectedImages(this.imageAdapter.getSelectedPaths());
        } else if (id == R.id.cancel) {
            finish();
        }
    }

    private void toggleAlbumPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d5076e620fb44fdc53e56c706141a89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d5076e620fb44fdc53e56c706141a89");
            return;
        }
        // Taps during ANIMATING fall to default and are ignored, so repeated taps cannot stack
        // animations.
        switch (this.pickerState) {
            case PICKER_STATE_IDLE:
                showAlbumPanel();
                break;
            case PICKER_STATE_PANEL:
                hideAlbumPanel();
                break;
            default:
                break;
        }
    }

    private void showAlbumPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f6a4d2f59617200f65ddb9cc6629bf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f6a4d2f59617200f65ddb9cc6629bf9");
            return;
        }
        if (this.pickerState != PICKER_STATE_IDLE) {
            return;
        }
        // With only the all-images entry there is nothing to choose, so the panel stays closed.
        if (this.albumAdapter.getCount() <= 1) {
            return;
        }
        this.pickerState = PICKER_STATE_ALBUM_ANIMATING;
        Animation maskAnimation = AnimationUtils.loadAnimation(this.context, R.anim.wm_common_dialog_alpha_in); // 淡入
        Animation panelAnimation = AnimationUtils.loadAnimation(this.context, R.anim.wm_common_dialog_top_in); // 自顶部滑入
        panelAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end of the panel animation moves the state to PANEL; the mask animation
                // has no listener here.
                ImageSelectActivity.this.pickerState = PICKER_STATE_PANEL;
            }
        });

        // Both views are made visible before their animations start, because hideAlbumPanel leaves
        // them GONE.
        this.maskView.setVisibility(View.VISIBLE);
        this.albumList.setVisibility(View.VISIBLE);
        this.maskView.startAnimation(maskAnimation);
        this.albumList.startAnimation(panelAnimation);
        this.albumArrow.setRotation(180);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "2f712961d9419fb53cf16cf97731df10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "2f712961d9419fb53cf16cf97731df10");
            return;
        }
        // Request code 1 belongs to the preview started from onImageClick; REQUEST_CODE_TAKE_PHOTO
        // belongs to the camera started by ImageSelectActivity$7.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // 与预览的结果对齐
                        ImageSelectAdapter adapter = this.imageAdapter;
                        // The preview's selected_images list replaces the grid's selection
                        // entirely, and a null list simply clears it. An extra of another type
                        // throws ClassCastException at this cast, which is logged before anything
                        // is cleared.
                        ArrayList<String> selectedPaths = (ArrayList<String>) BundleUtils.getSerializable(data, "selected_images");
                        Object[] pathArgs = {selectedPaths};
                        if (PatchProxy.isSupport(pathArgs, adapter, ImageSelectAdapter.changeQuickRedirect, false, "6c7f97a575a2649b453a97e3579b29db", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(pathArgs, adapter, ImageSelectAdapter.changeQuickRedirect, false, "6c7f97a575a2649b453a97e3579b29db");
                        } else {
                            adapter.selection.clear();
                            if (selectedPaths != null) {
                                adapter.selection.addAll(selectedPaths);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        updateSelectedCount();
                    } catch (ClassCastException e) {
                        LogUtils2.logError(e);
                    }
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                // Continues only when the camera reported success and a file exists at
                // cameraPhotoPath; otherwise the picker stays open unchanged.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(this.cameraPhotoPath) && new File(this.cameraPhotoPath).exists()) {
                    // 拍照成功
                    showLoading();
                    BlockUtils.runTask(new BlockUtils.TaskCallback() {
                        @Override
                        public final void execute() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c66c9141b057f50cc1a79aa7a7139add", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c66c9141b057f50cc1a79aa7a7139add");
                                return;
                            }
                            // Passes the JPEG format and 640, 640 to the compressor for the new
                            // photo, inside the BlockUtils task tagged with getPageTag().
                            ImageCompressor.compressImage(Uri.parse(cameraPhotoPath), Bitmap.CompressFormat.JPEG, 640, 640);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "994d38756b172822c0a6398c7efe8580", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "994d38756b172822c0a6398c7efe8580");
                                        return;
                                    }
                                    hideLoading();
                                    // The photo's file URI is appended to the checked images.
                                    // Example: with 2 images checked, the caller receives 3 paths
                                    // with the photo last. The limit is not checked here;
                                    // onTakePhotoClick checked it before the camera opened.
                                    final ArrayList<String> paths = imageAdapter.getSelectedPaths();
                                    paths.add(MediaFileUtils.toFileUri(cameraPhotoPath));
                                    returnSelectedImages(paths);
                                }
                            });
                        }
                    }, getPageTag());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f145713fe4a6703d36fbbe0edb9474b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f145713fe4a6703d36fbbe0edb9474b0");
            return;
        }
        super.finish();
        // Cancel, returnSelectedImages and ImageSelectActivity$7.onCancel all close through this
        // override, so the picker slides out to the bottom, mirroring the slide-in from
        // startPicker.
        overridePendingTransition(R.anim.wm_common_stay_still, R.anim.wm_common_slide_out_to_bottom);
    }

    private void returnSelectedImages(ArrayList<String> paths) {
        if (PatchProxy.isSupport(new Object[]{paths}, this, changeQuickRedirect, false, "33cea4860c1711cd128cf98197392886", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paths}, this, changeQuickRedirect, false, "33cea4860c1711cd128cf98197392886");
            return;
        }
        // selected_images is also the key the preview result is read from in onActivityResult.
        Intent data = new Intent().putExtra("selected_images", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * As a non-static inner class it reads imageCountLimit, albumAdapter and the activity's
     * helpers directly through ImageSelectActivity.this.
     */
    public final class ImageGridAdapter extends ImageSelectAdapter {
        public ChangeQuickRedirect changeQuickRedirect;

        public ImageGridAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{ImageSelectActivity.this, context}, this, changeQuickRedirect, false, "b84470154a7ac7e19695b9de9167c386", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ImageSelectActivity.this, context}, this, changeQuickRedirect, false, "b84470154a7ac7e19695b9de9167c386");
                return;
            }
        }

        @Override
        public void onTakePhotoClick() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bd7f393904672610bc3c5aebb50aef7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bd7f393904672610bc3c5aebb50aef7");
                return;
            }
            // The camera is blocked once the limit is reached, because the photo is later added to
            // the selection without a further check.
            if (isLimitReached()) return;

            // 权限检查
            requestCameraPermission(ImageSelectActivity.this);
        }

        @Override
        public void onImageClick(final int position, final String path) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), path}, this, changeQuickRedirect, false, "50d3ff5f3f824b7da105284dd806eddf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), path}, this, changeQuickRedirect, false, "50d3ff5f3f824b7da105284dd806eddf");
                return;
            }
            // Opens the preview with request code 1, the current album id, the current selection,
            // the tapped position and the limit. onActivityResult case 1 takes back the preview's
            // selection.
            LocalImagePreviewActivity.start(ImageSelectActivity.this, 1, ImageSelectActivity.this.albumAdapter.getSelectedId(),
                    ImageSelectActivity.this.imageAdapter.getSelectedPaths(), position, ImageSelectActivity.this.imageCountLimit);
        }

        @Override
        public void onCheckChanged(CheckBox checkBox, boolean isChecked, int position, String path) {
            if (PatchProxy.isSupport(new Object[]{checkBox, new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position), path}, this, changeQuickRedirect, false, "cf9a6371053df35c8943e3b8656b1f14", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{checkBox, new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position), path}, this, changeQuickRedirect, false, "cf9a6371053df35c8943e3b8656b1f14");
                return;
            }
            // 若有此项选择，并且已经达到上限 就不允许多选了
            if (isChecked && isLimitReached()) {
                // 撤销此次选择
                checkBox.setChecked(false);
                return;
            }
            // Only an unchecked box, or a check made below the limit, gets here.
            // updateSelectedCount below refreshes the counter and finish button whether or not the
            // adapter reported a change.
            Object[] stateArgs = {path, new Byte(isChecked ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(stateArgs, this, ImageSelectAdapter.changeQuickRedirect, false, "594170968686c889658acea6b640e734", 4611686018427387904L)) {
                PatchProxy.accessDispatch(stateArgs, this, ImageSelectAdapter.changeQuickRedirect, false, "594170968686c889658acea6b640e734");
            } else if (this.selection.remove(path, isChecked)) {
                notifyDataSetChanged();
            }
            updateSelectedCount();
        }

        /**
         * 是否达到了数量限制
         *
         * @return 已达到上限时返回 true
         */
        private boolean isLimitReached() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84f40ce06b3e589f58796be5675c1b9b", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84f40ce06b3e589f58796be5675c1b9b");
            }
            // -100 turns the check off. Example: with a limit of 9 and 9 selected, 9 >= 9 shows
            // the limit toast and returns true; with 8 selected it returns false, so one more pick
            // is allowed.
            if (ImageSelectActivity.this.imageCountLimit != -100 && this.getSelectedCount() >= ImageSelectActivity.this.imageCountLimit) {
                ImageSelectActivity.this.showToast(ImageSelectActivity.this.context.getString(R.string.wm_comment_image_limit, ImageSelectActivity.this.imageCountLimit));
                return true;
            }
            return false;
        }
    }

    public static void requestCameraPermission(final ImageSelectActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, changeQuickRedirect, false, "ad9345e989a731e7985cfc2b25a63d38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, changeQuickRedirect, false, "ad9345e989a731e7985cfc2b25a63d38");
            return;
        }
        // Request code 10002 is shared with the rationale dialog in ImageSelectActivity$7, whose
        // callbacks take over from here.
        activity.checkPermissions(10002, new String[]{permission.CAMERA}, new ImageSelectActivity$7(activity));
    }

    /**
     * 获取选择图片上限
     */
    private int getMaxCountLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fe1b54bf2f19b3c850f2f82ab96fa1b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fe1b54bf2f19b3c850f2f82ab96fa1b");
        }
        Intent intent = getIntent();
        // A missing intent or extra falls back to -100, and any value of 0 or less is turned into
        // -100 as well. Example: 0 or -5 becomes -100, meaning no limit, while 9 stays 9.
        int limit = intent != null ? BundleUtils.getInt(intent, "image_count_limit", -100) : -100;
        if (limit <= 0) {
            limit = -100;
        }
        return limit;
    }
}
