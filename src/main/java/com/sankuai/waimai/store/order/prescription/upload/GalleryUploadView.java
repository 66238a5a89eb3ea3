/*
 * Grid view that lets the user pick prescription photos and reports the URLs of those that have
 * been uploaded. All image state lives in the PrescriptionImageUploader held in uploadController.
 * openImagePicker checks that controller's running flag and image limit, then opens MediaPicker
 * with the paths already chosen and a PickResultListener bound to the controller.
 * getAllUploadedUrls, tryOpenImagePicker and the save/restore pair all go through isReady, so
 * initialized must be true before they run, or isReady throws. Across recreation, SavedState
 * carries the controller's image list, and restore marks unfinished items as failed.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.titans.widget.MediaPicker;
import com.sankuai.titans.widget.MediaPickerConfig;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;

/**
 * 相册图片上传控件
 */
public class GalleryUploadView extends GridView {
    /**
     * When PatchProxy.isSupport reports a patch for a method of this view, accessDispatch runs it
     * and the method returns without its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 最大上传张数
    public int maxSelectNum;
    /**
     * Assigned from outside this class. openImagePicker takes its limit from the controller's
     * maxCount, not from maxSelectNum.
     */
    public PrescriptionImageUploader uploadController;
    /**
     * Never set inside this class. While it is false, isReady throws IllegalArgumentException, so
     * the owner has to set it to true before any method that calls isReady runs.
     */
    public boolean initialized;
    /**
     * Taken from the constructor's context, which must be an Activity.
     */
    public Activity activity;
    /**
     * Set from the isInScrollView attribute or from setIsInScrollView, and read only by onMeasure.
     */
    private boolean isInScrollView;

    /**
     * Chains down to the three-argument constructor, so attribute reading and the Activity check
     * happen there. The patch dispatch below runs afterwards and skips nothing, because it has no
     * return.
     */
    public GalleryUploadView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d422bd9a547d8a992feaf1aab06ff25", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d422bd9a547d8a992feaf1aab06ff25");
        }
    }

    /**
     * Constructor used for XML inflation; like the one-argument form it passes defStyleAttr 0 to
     * the full constructor.
     */
    public GalleryUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "40a853f96a75fbda8b87f807ad75df0f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "40a853f96a75fbda8b87f807ad75df0f");
        }
    }

    public GalleryUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1aecf0d8ef65750172be0be876545f4f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1aecf0d8ef65750172be0be876545f4f");
            return;
        }
        // Indexes into the TypedArray follow this array's order: 0 is singleLineCount, 1 is
        // maxSelectNum and 2 is isInScrollView. Reordering the array means changing the indexes in
        // the reads below.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.singleLineCount, R.attr.maxSelectNum, R.attr.isInScrollView});
        // When an attribute is absent the defaults apply: 9 images, 4 columns, and not inside a
        // scroll view.
        maxSelectNum = a.getInteger(1, 9);
        setNumColumns(a.getInteger(0, 4));
        isInScrollView = a.getBoolean(2, false);
        // Recycling has to come after every read, since the TypedArray cannot be used once
        // recycled.
        a.recycle();
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8de62bd3e55d9df58b4efc6559cbb491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8de62bd3e55d9df58b4efc6559cbb491");
            return;
        }
        // Any context that is not an Activity, such as an application context, makes construction
        // fail with RuntimeException.
        if (context == null || !(context instanceof Activity)) {
            throw new RuntimeException("context must be a valid Activity");
        } else {
            activity = (Activity) context;
        }
    }

    /**
     * Opens the photo picker unless an upload is running or the controller's list is full. It does
     * not call isReady, so it runs even while initialized is false, but it dereferences
     * uploadController without a null check.
     */
    public final void openImagePicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8fbd64730b29b400c91792b65746ff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8fbd64730b29b400c91792b65746ff3");
            return;
        }
        PrescriptionImageUploader controller = uploadController;
        // Patch check on the controller: if a patch exists there, it replaces everything below.
        if (PatchProxy.isSupport(new Object[0], controller, PrescriptionImageUploader.patchRedirect, false, "33d7aa56a2f1f18a30540db9e0ea26e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], controller, PrescriptionImageUploader.patchRedirect, false, "33d7aa56a2f1f18a30540db9e0ea26e5");
            return;
        }
        // 图片正在上传时不允许再次选择
        if (controller.uploader.running) {
            ToastUtils.showRes(controller.activity, R.string.wm_sc_order_image_is_uploading);
            return;
        }
        // A negative maxCount disables the limit. Example: with maxCount 3 and 3 images the limit
        // toast is shown; with 2 images the picker opens and receives MAX_COUNT 3.
        if (controller.maxCount >= 0 && controller.images.size() >= controller.maxCount) {
            // With no label, the toast shows the formatted limit string for maxCount. With a
            // label, the label text is shown instead and the method then ends.
            if (TextUtils.isEmpty(controller.label)) {
                ToastUtils.showText(controller.activity, controller.activity.getString(R.string.wm_sc_order_image_limit, Integer.valueOf(controller.maxCount)));
                return;
            }
            ToastUtils.showText(controller.activity, controller.label);
        } else {
            Activity pickerActivity = controller.activity;
            int maxCount = controller.maxCount;
            if (PatchProxy.isSupport(new Object[]{pickerActivity, maxCount}, controller, PrescriptionImageUploader.patchRedirect, false, "1f2e7fa376f99e82e4f81000f0a27be9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pickerActivity, maxCount}, controller, PrescriptionImageUploader.patchRedirect, false, "1f2e7fa376f99e82e4f81000f0a27be9");
                return;
            }
            // Collects the paths of the images already in the controller, which go to the picker
            // as ORIGINAL_PHOTOS.
            ArrayList<String> selectedPaths = new ArrayList<>();
            for (int i = 0; i < controller.images.size(); i++) {
                selectedPaths.add(controller.images.get(i).path);
            }
            MediaPickerConfig config = new MediaPickerConfig();
            MediaPickerConfig typedConfig;
            if (PatchProxy.isSupport(new Object[]{"image"}, config, MediaPickerConfig.changeQuickRedirect, false, "aaa8b05abe51b32b2dad56d79ccb8aed", 4611686018427387904L)) {
                typedConfig = (MediaPickerConfig) PatchProxy.accessDispatch(new Object[]{"image"}, config, MediaPickerConfig.changeQuickRedirect, false, "aaa8b05abe51b32b2dad56d79ccb8aed");
            } else {
                // Comparing the literals "video" and "image" always gives false, so the picker is
                // not restricted to video.
                config.showVideoOnly = TextUtils.equals("video", "image");
                config.bundle.putBoolean("SHOW_VIDEO_ONLY", config.showVideoOnly);
                typedConfig = config;
            }
            // Offers both the album and the camera as sources.
            typedConfig.setSources("album", "camera");
            // Each PatchProxy check on MediaPickerConfig either dispatches to a patch or writes
            // the value straight into config.bundle under the key shown.
            if (PatchProxy.isSupport(new Object[]{selectedPaths}, config, MediaPickerConfig.changeQuickRedirect, false, "7bd7bb2bebe6b11c02fab1e3756cf8c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{selectedPaths}, config, MediaPickerConfig.changeQuickRedirect, false, "7bd7bb2bebe6b11c02fab1e3756cf8c7");
            } else {
                config.bundle.putStringArrayList("ORIGINAL_PHOTOS", selectedPaths);
            }
            if (PatchProxy.isSupport(new Object[]{maxCount}, config, MediaPickerConfig.changeQuickRedirect, false, "695608461f38c609901fa58927d6107e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{maxCount}, config, MediaPickerConfig.changeQuickRedirect, false, "695608461f38c609901fa58927d6107e");
            } else {
                config.bundle.putInt("MAX_COUNT", maxCount);
            }
            // The controller's label serves as maxCountHint; it is the same text the limit toast
            // above uses.
            String maxCountHint = controller.label;
            if (PatchProxy.isSupport(new Object[]{maxCountHint}, config, MediaPickerConfig.changeQuickRedirect, false, "c48ca8ab20ba50648b7b68f09e40b8cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{maxCountHint}, config, MediaPickerConfig.changeQuickRedirect, false, "c48ca8ab20ba50648b7b68f09e40b8cf");
            } else {
                config.bundle.putString("maxCountHint", maxCountHint);
            }
            // Picker results go to a PickResultListener built around the controller, not to this
            // view.
            config.resultCallback = new PickResultListener(controller);
            MediaPicker.getInstance().open(controller.activity, config);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "1aac16486b9be7be701c6da64bfa678f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "1aac16486b9be7be701c6da64bfa678f");
            return;
        }
        if (isInScrollView) {
            // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2
            // (536870911) is the largest size that fits. Measuring with AT_MOST and this size lets
            // the grid take the full height of all its rows instead of scrolling inside the
            // parent.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect on the next measure pass; this setter does not request a layout.
     */
    public void setIsInScrollView(boolean isInScrollView) {
        this.isInScrollView = isInScrollView;
    }

    /**
     * Returns null when the view is hidden, the controller is null, or the controller has no
     * images. Otherwise it returns the non-empty URLs in list order, which can be an empty list if
     * no item has a url yet. Example: three images where only the first two carry a url give a
     * two-element list.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<String> getAllUploadedUrls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c981677e88e02015a4760f9e2d8c5564", 4611686018427387904L)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c981677e88e02015a4760f9e2d8c5564");
        }
        if (isReady()) {
            PrescriptionImageUploader controller = uploadController;
            if (PatchProxy.isSupport(new Object[0], controller, PrescriptionImageUploader.patchRedirect, false, "11499e35284cdf642f67a76eb238d193", 4611686018427387904L)) {
                return (ArrayList<String>) PatchProxy.accessDispatch(new Object[0], controller, PrescriptionImageUploader.patchRedirect, false, "11499e35284cdf642f67a76eb238d193");
            }
            if (controller.images.size() == 0) {
                return null;
            }
            ArrayList<String> urls = new ArrayList<>();
            for (UploadItem item : controller.images) {
                String url = item.url;
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
            return urls;
        } else {
            return null;
        }
    }

    /**
     * Disabling uses GONE, which makes isVisible and so isReady false. While hidden,
     * getAllUploadedUrls returns null and onSaveInstanceState saves no images.
     */
    public void setEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a3cd1d18c3ac9d740e8a0c37c7abef5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a3cd1d18c3ac9d740e8a0c37c7abef5f");
            return;
        }
        setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks only this view's own visibility flag, not whether its parents are shown.
     */
    private boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9678f824a844ce44928de4f2c1507131", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9678f824a844ce44928de4f2c1507131");
        }
        return getVisibility() == View.VISIBLE;
    }

    /**
     * When isReady holds, this only calls notifyDataChanged on the controller; the picker itself
     * is opened by openImagePicker.
     */
    public final void tryOpenImagePicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "747dccf944c7f556a3c73fb3e08ade34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "747dccf944c7f556a3c73fb3e08ade34");
            return;
        }
        if (isReady()) {
            uploadController.notifyDataChanged();
        }
    }

    /**
     * 控件处于显示状态，且已经执行过init初始化
     *
     * @return 控件是否可用
     */
    public boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940bf92fa8cf22de92b530df1c72573b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "940bf92fa8cf22de92b530df1c72573b");
        }
        // The initialized check comes before the controller and visibility checks, so calling
        // isReady too early throws even when the view is hidden.
        if (!initialized) {
            throw new IllegalArgumentException("图片库未执行init初始化!");
        }
        return uploadController != null && isVisible();
    }

    /**
     * Adds the image list only when the view is ready. The SavedState holds the controller's own
     * list object, which writeToParcel serializes later.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7270676d3642a0652bf4542701c2b644", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7270676d3642a0652bf4542701c2b644");
        }
        Parcelable superData = super.onSaveInstanceState();
        if (isReady()) {
            SavedState savedState = new SavedState(superData);
            savedState.savedImages = uploadController.images;
            new StringBuilder("onSaveInstanceState: save mData ").append(uploadController.images.size());
            return savedState;
        } else {
            return superData;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "ee7c3008142f6c9cb7a2715ae28d91dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "ee7c3008142f6c9cb7a2715ae28d91dc");
            return;
        }
        // Any state that is not a SavedState, or any state at all while the view is not ready,
        // goes unchanged to the superclass.
        if (isReady() && state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            // The inner super state is unwrapped first so GridView restores from the parcel it
            // wrote itself.
            super.onRestoreInstanceState(savedState.getSuperState());
            PrescriptionImageUploader controller = uploadController;
            ArrayList<UploadItem> savedImages = savedState.savedImages;
            if (PatchProxy.isSupport(new Object[]{savedImages}, controller, PrescriptionImageUploader.patchRedirect, false, "7af663f06469e5afddc15c854152445a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{savedImages}, controller, PrescriptionImageUploader.patchRedirect, false, "7af663f06469e5afddc15c854152445a");
            } else {
                // 未完成的上传在恢复后视为失败
                for (UploadItem item : savedImages) {
                    // Only INIT and UPLOADING items change; items in any other status keep it.
                    if (item.status != UploadItem.Status.UPLOADING && item.status != UploadItem.Status.INIT) {
                        continue;
                    }
                    item.status = UploadItem.Status.FAILED;
                }
                // The restored list replaces the controller's images rather than merging with
                // them, and the controller is then told through notifyDataChanged.
                controller.images = savedImages;
                controller.notifyDataChanged();
            }
            new StringBuilder("onRestoreInstanceState: get mData ").append(uploadController.images.size());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Carries the image list across view recreation, on top of the grid's own saved state.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Parcelable requires this creator; createFromParcel goes through the private Parcel
         * constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "cb3159a1dd14dadda6058712b7c12800", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "cb3159a1dd14dadda6058712b7c12800");
                }
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Written and read with Java serialization, so the UploadItem elements have to be
         * Serializable for writeToParcel to succeed.
         */
        public ArrayList<UploadItem> savedImages;

        public SavedState(Parcelable superState) {
            super(superState);
            if (PatchProxy.isSupport(new Object[]{superState}, this, changeQuickRedirect, false, "a2470a4b866c62376f3f66c3f50fad52", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{superState}, this, changeQuickRedirect, false, "a2470a4b866c62376f3f66c3f50fad52");
            }
        }

        @SuppressWarnings("unchecked")
        private SavedState(Parcel in) {
            super(in);
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "cf13846b7811e577ea402114675e740c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "cf13846b7811e577ea402114675e740c");
                return;
            }
            // Reads in the order writeToParcel writes: first the super state through super(in),
            // then this list.
            this.savedImages = (ArrayList<UploadItem>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.isSupport(new Object[]{out, flags}, this, changeQuickRedirect, false, "7f0125f6fab48b470adc62d81f9b2794", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{out, flags}, this, changeQuickRedirect, false, "7f0125f6fab48b470adc62d81f9b2794");
                return;
            }
            // The super state has to be written first to match the read order in the Parcel
            // constructor.
            super.writeToParcel(out, flags);
            out.writeSerializable(savedImages);
        }
    }
}
