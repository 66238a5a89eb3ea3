/*
 * Binds a list of image uploads to adapter rows, each showing a thumbnail with a progress mask, a
 * retry icon and a delete button. Subclasses supply the data through getDataSize and getUploadItem
 * and receive taps through onImageClick and onDeleteClick. getCount reads the size, and getView
 * asks for the item at each position and binds it. Each tap is passed back with the position and
 * item captured when the row was bound. The constructor, getCount, getView, updateProgress and
 * both click handlers first ask the Robust PatchProxy whether a patch handles them and, if so, run
 * the patch instead of their own body.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ImageLoader;

public abstract class UploadImageAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upload limit, or the sentinel -100 when the constructor received zero or less; getCount
     * checks for that sentinel.
     */
    public int maxCount;
    private Context context;
    private LayoutInflater inflater;

    public UploadImageAdapter(Context context, int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch handles this constructor it runs instead and returns early, so inflater,
        // context and maxCount are left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6060113954b94f8cb5427139582aecc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6060113954b94f8cb5427139582aecc");
            return;
        }
        // The context is kept so getView can convert dp sizes to pixels.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // a non-positive limit means "no limit"
        this.maxCount = i <= 0 ? -100 : i;
    }

    /**
     * Number of items behind the adapter; getCount returns it.
     */
    public abstract int getDataSize();

    /**
     * Item for a position; a null result makes getView skip binding, so the row keeps whatever
     * image, progress and listeners it already had.
     */
    public abstract UploadItem getUploadItem(int i);

    /**
     * Called by a row's delete button with the position and item captured when that row was bound.
     */
    public abstract void onDeleteClick(int i, UploadItem uploadItem);

    /**
     * Called by a tap on a row's thumbnail with the position and item captured when that row was
     * bound.
     */
    public abstract void onImageClick(int i, UploadItem uploadItem);

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // No item object is exposed here; subclasses serve items through getUploadItem instead.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5356465c4a44478a87ec988e52e06dcb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5356465c4a44478a87ec988e52e06dcb")).intValue();
        } else if (-100 == this.maxCount || getDataSize() < this.maxCount) {
            return getDataSize();
        } else {
            if (getDataSize() > this.maxCount) {
                return getDataSize();
            }
            return this.maxCount;
        }
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da55a0bae4bd970f1e3dcc45a1276e2b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da55a0bae4bd970f1e3dcc45a1276e2b");
        }
        // Rows are recycled: a new row is inflated once and its ViewHolder stored as the tag, so a
        // reused view skips the findViewById lookups.
        if (view == null) {
            view = this.inflater.inflate(R.layout.wm_sc_order_image_adapter_upload, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final UploadItem uploadItem = getUploadItem(i);
        Object[] objArr2 = {viewHolder, Integer.valueOf(i), uploadItem};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f8589350641e8d53d751f0903714509f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f8589350641e8d53d751f0903714509f");
        } else if (uploadItem != null) {
            // The thumbnail is requested at 40dp square, converted to pixels for the device
            // density, for example 120px at density 3.
            ImageLoader.load(uploadItem.imageUrl, DensityUtil.dp2px(this.context, 40.0f), DensityUtil.dp2px(this.context, 40.0f), ImageQualityUtil.getQuality()).into(viewHolder.image);
            // Status maps onto updateProgress as INIT to 0, UPLOADING to the item's own progress,
            // OK to 100 and FAILED to -1; any other status leaves a recycled row's previous
            // progress views unchanged.
            switch (uploadItem.status) {
                case INIT:
                    updateProgress(viewHolder, 0);
                    break;
                case UPLOADING:
                    updateProgress(viewHolder, uploadItem.progress);
                    break;
                case OK:
                    updateProgress(viewHolder, 100);
                    break;
                case FAILED:
                    updateProgress(viewHolder, -1);
                    break;
            }
            // Listeners are set again on every bind so a recycled row reports its current position
            // and item, not those of the row it last showed.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    Object[] objArr3 = {view2};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "80762d588d4530f225fe37c0c25de00b", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "80762d588d4530f225fe37c0c25de00b");
                    } else {
                        UploadImageAdapter.this.onImageClick(i, uploadItem);
                    }
                }
            });
            // Set visible on each bind for any non-null item.
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    Object[] objArr3 = {view2};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "987cae6a4a832bab09c784da759da9c1", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "987cae6a4a832bab09c784da759da9c1");
                    } else {
                        UploadImageAdapter.this.onDeleteClick(i, uploadItem);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Takes a percentage from 0 to 100, or -1 for a failed upload.
     */
    private void updateProgress(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4b92fd28e4f75def31ecfd2eae9ec6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4b92fd28e4f75def31ecfd2eae9ec6f");
            return;
        }
        // the mask covers the not yet uploaded part; a negative value marks a failed upload
        viewHolder.progressBar.setProgress(100 - i);
        // A value of 30 gives mask progress 70. At 100 the mask is GONE. Otherwise it is
        // VISIBLE, including -1, which gives 101.
        viewHolder.progressBar.setVisibility(i == 100 ? View.GONE : View.VISIBLE);
        // Only a negative value, which FAILED produces, shows the retry icon; every other value
        // hides it.
        viewHolder.refreshButton.setVisibility(i < 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the four child views of one inflated row, looked up once by id and reused on every
     * later bind of that row.
     */
    public final class ViewHolder {
        public final View deleteButton;
        public final RoundedImageView image;
        public final ProgressBar progressBar;
        public final ImageView refreshButton;

        public ViewHolder(View view) {
            this.image = (RoundedImageView) view.findViewById(R.id.img);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_mask_image_upload);
            this.deleteButton = view.findViewById(R.id.btn_image_delete);
            this.refreshButton = (ImageView) view.findViewById(R.id.image_upload_refresh);
        }
    }
}
