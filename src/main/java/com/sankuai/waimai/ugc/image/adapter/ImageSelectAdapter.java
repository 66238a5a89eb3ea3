/*
 * Backs a photo-picker grid whose first cell is a take-photo entry and whose other cells show
 * thumbnails of the image files in paths, each with a checkbox and a selection mask. Subclasses
 * supply the reactions to checkbox, image and take-photo taps, while the adapter only reads
 * selection to draw state. getView shows a cached thumbnail or records the still-needed path on
 * the cell's holder. The scroll listener then starts a BitmapLoadTask for every recorded path when
 * scrolling stops and cancels the tasks when it resumes. Decoded bitmaps go into an LruCache
 * shared by all cells.
 */
package com.sankuai.waimai.ugc.image.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DedupList;
import com.sankuai.waimai.platform.utils.ImageCompressor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class ImageSelectAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * Drawable shown in cell 0, scaled with CENTER_INSIDE by setPlaceholderRes.
     */
    private static final int placeholderResId = R.drawable.wm_comment_ic_take_photo;
    /**
     * Shared by every PatchProxy.isSupport check in this class. When a check reports a redirect,
     * the method's result comes from accessDispatch and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Thumbnails keyed by file path. BitmapLoadTask writes them from a background thread and
     * getView reads them on the main thread; android.util.LruCache synchronizes its operations.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private LayoutInflater inflater;
    @NonNull
    private ArrayList<String> paths;
    /**
     * Paths currently chosen. The adapter itself only reads it in getView and empties it in
     * clearSelection, so subclasses must update it from onCheckChanged and refresh the grid for
     * checkboxes and masks to change.
     */
    public DedupList<String> selection;
    /**
     * Every holder adds itself here in its constructor and the shown code never removes one, so
     * the load and cancel sweeps visit every inflated cell, whether on screen or recycled.
     */
    private Set<ImageViewHolder> viewHolders;

    /**
     * Called on a checkbox click with the box's new checked state, the index into paths (adapter
     * position minus one) and that path.
     */
    public abstract void onCheckChanged(CheckBox checkBox, boolean checked, int position, String path);

    public abstract void onImageClick(int position, String path);

    public abstract void onTakePhotoClick();

    /**
     * These static accessors let the inner holder and task classes reach the private viewHolders
     * and bitmapCache fields.
     */
    public static Set getViewHolders(ImageSelectAdapter imageSelectAdapter) {
        return imageSelectAdapter.viewHolders;
    }

    public static LruCache getBitmapCache(ImageSelectAdapter imageSelectAdapter) {
        return imageSelectAdapter.bitmapCache;
    }

    public ImageSelectAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b4e68baf3f2a44f594604b7224240664", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b4e68baf3f2a44f594604b7224240664");
            return;
        }
        this.needsPreload = true;
        this.paths = new ArrayList<>();
        this.selection = new DedupList<>();
        this.viewHolders = new HashSet<>();
        this.inflater = LayoutInflater.from(context);
        // thumbnail cache sized to an eighth of the max heap, measured in bytes
        this.bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int sizeOf(String key, Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{key, bitmap}, this, changeQuickRedirect, false, "adc4cac8d105206a452e47d9284fba49", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{key, bitmap}, this, changeQuickRedirect, false, "adc4cac8d105206a452e47d9284fba49")).intValue();
                }
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Resetting needsPreload makes the next onScroll with visible items load the first page of the
     * new list. A null argument empties the current list in place; otherwise the field is set to
     * the given list object, so later edits by the caller show through. No observers are notified
     * here.
     */
    public final void setPaths(ArrayList<String> newPaths, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{newPaths, (byte) 0}, this, changeQuickRedirect, false, "ac368560e8b9d1e5c355672f67ed75eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newPaths, (byte) 0}, this, changeQuickRedirect, false, "ac368560e8b9d1e5c355672f67ed75eb");
            return;
        }
        this.needsPreload = true;
        if (newPaths == null) {
            this.paths.clear();
        } else {
            this.paths = newPaths;
        }
    }

    public final int getSelectedCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27947b0aecf2ef7549e1f7ef32b8165d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27947b0aecf2ef7549e1f7ef32b8165d")).intValue();
        }
        return this.selection.size();
    }

    public final ArrayList<String> getSelectedPaths() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ebf30faa931919456803e6b075a157b", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ebf30faa931919456803e6b075a157b");
        }
        // Returns the list field of selection itself, so the caller sees later selection changes
        // through it.
        return this.selection.list;
    }

    public final void clearSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3bd6b909abc7a8342740296adbeaf7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3bd6b909abc7a8342740296adbeaf7f");
            return;
        }
        // notifyDataSetChanged makes getView rebind the visible cells, unchecking their boxes and
        // hiding their masks.
        this.selection.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "831ea3faa1a9055b270e210c4fabe733", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "831ea3faa1a9055b270e210c4fabe733")).intValue();
        }
        // one extra cell for the take-photo entry
        return this.paths.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "a5ed6d0e845864ca9c2d387b5171d5f2", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "a5ed6d0e845864ca9c2d387b5171d5f2");
        }
        return getPath(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Maps adapter positions onto paths, shifted by one for the take-photo cell. With 3 paths,
     * position 0 returns the empty string and position 3 returns paths.get(2).
     */
    private String getPath(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "92a1be75c3eddeda9f41301457b47941", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "92a1be75c3eddeda9f41301457b47941");
        } else if (i == 0) {
            return "";
        } else {
            return this.paths.get(i - 1);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        final ImageViewHolder imageViewHolder;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "ecf0ea65ff3c68bcd506ce80fbc73cba", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "ecf0ea65ff3c68bcd506ce80fbc73cba");
        }
        // Only fresh cells are inflated; a recycled cell keeps the holder in its tag, and that
        // holder carries over the views, listeners and pending path of whatever cell it last
        // showed.
        if (view == null) {
            itemView = this.inflater.inflate(R.layout.wm_comment_image_adapter_select, viewGroup, false);
            imageViewHolder = new ImageViewHolder(itemView);
            itemView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) view.getTag();
            itemView = view;
        }
        String path = getPath(i);
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), path}, imageViewHolder, imageViewHolder.changeQuickRedirect, false, "6c2ca62050de02ae7e735ab134d0732d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), path}, imageViewHolder, imageViewHolder.changeQuickRedirect, false, "6c2ca62050de02ae7e735ab134d0732d");
        } else if (i == 0) {
            // The take-photo cell hides the checkbox and mask (GONE) and routes image taps to
            // the holder's own onClick, which calls onTakePhotoClick.
            imageViewHolder.checkBox.setVisibility(View.GONE);
            imageViewHolder.maskView.setVisibility(View.GONE);
            imageViewHolder.imageView.setOnClickListener(imageViewHolder);
            imageViewHolder.setPlaceholderRes(ImageSelectAdapter.placeholderResId);
            // Clearing path stops a later load sweep from decoding a photo into the take-photo
            // cell when this holder last showed an image.
            imageViewHolder.path = null;
        } else {
            // Callbacks receive the index into paths, not the adapter position.
            final int imageIndex = i - 1;
            Bitmap bitmap = path == null ? null : ImageSelectAdapter.this.bitmapCache.get(path);
            if (bitmap != null) {
                imageViewHolder.setBitmap(bitmap);
                // A cached thumbnail needs no load, so path is cleared and the sweep skips this
                // holder.
                imageViewHolder.path = null;
            } else {
                // not cached yet: remember the path so it is loaded once scrolling stops
                imageViewHolder.setPlaceholderRes(android.R.color.transparent);
                imageViewHolder.path = path;
            }
            // The mask and checkbox are set on every bind because a recycled holder keeps the
            // state of the cell it showed before.
            boolean contains = ImageSelectAdapter.this.selection.contains(path);
            imageViewHolder.maskView.setVisibility(contains ? View.VISIBLE : View.GONE);
            imageViewHolder.checkBox.setVisibility(View.VISIBLE);
            imageViewHolder.checkBox.setChecked(contains);
            final String checkBoxPath = path;
            // Listeners are replaced on each bind so the captured index and path match the current
            // cell. By the time this listener runs, the CheckBox has already toggled, so
            // isChecked() gives the new state.
            imageViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e57a7413086c6c5c668a15369cb19291", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e57a7413086c6c5c668a15369cb19291");
                        return;
                    }
                    ImageSelectAdapter.this.onCheckChanged(imageViewHolder.checkBox, imageViewHolder.checkBox.isChecked(), imageIndex, checkBoxPath);
                }
            });
            final String imagePath = path;
            // This also replaces the take-photo listener the holder may carry from having shown
            // cell 0.
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "42d44ec8a382b93351fc068c832e5560", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "42d44ec8a382b93351fc068c832e5560");
                        return;
                    }
                    ImageSelectAdapter.this.onImageClick(imageIndex, imagePath);
                }
            });
        }
        return itemView;
    }

    /**
     * Holds one cell's views plus the load state the scroll sweeps use. path is the file still
     * waiting for a thumbnail (null when nothing is pending), and loadTask is the decode in flight
     * for it.
     */
    public final class ImageViewHolder implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;
        CheckBox checkBox;
        ImageView imageView;
        View maskView;
        String path;

        /**
         * onPostExecute in BitmapLoadTask uses these helpers to apply the decoded bitmap and clear
         * path and loadTask on its outer holder.
         */
        public void applyBitmap(ImageViewHolder imageViewHolder, Bitmap bitmap) {
            imageViewHolder.setBitmap(bitmap);
        }

        public String clearPath(ImageViewHolder imageViewHolder, String path) {
            imageViewHolder.path = null;
            return null;
        }

        BitmapLoadTask loadTask;

        public BitmapLoadTask clearLoadTask(ImageViewHolder imageViewHolder, BitmapLoadTask bitmapLoadTask) {
            imageViewHolder.loadTask = null;
            return null;
        }

        public ImageViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{ImageSelectAdapter.this, view}, this, changeQuickRedirect, false, "d48a69dfc7aa2ef4838d87a42a8e9b85", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ImageSelectAdapter.this, view}, this, changeQuickRedirect, false, "d48a69dfc7aa2ef4838d87a42a8e9b85");
                return;
            }
            this.maskView = view.findViewById(R.id.mask_image_select);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox_image_select);
            this.imageView = (ImageView) view.findViewById(R.id.img_image_select);
            // Starts in CENTER_CROP; setPlaceholderRes and setBitmap switch the scale type on each
            // bind.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageSelectAdapter.getViewHolders(ImageSelectAdapter.this).add(this);
        }

        /**
         * CENTER_INSIDE keeps a resource such as the take-photo icon whole instead of cropping it.
         */
        void setPlaceholderRes(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "71fbb5763bd318df3030c8b77f3b07ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "71fbb5763bd318df3030c8b77f3b07ec");
                return;
            }
            this.imageView.setImageResource(i);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        /**
         * CENTER_CROP fills the square cell with the thumbnail and trims the overflow.
         */
        void setBitmap(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "97a9346fac1c1196325fde995b4b1d11", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "97a9346fac1c1196325fde995b4b1d11");
                return;
            }
            this.imageView.setImageBitmap(bitmap);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        /**
         * The holder is set as the image's click listener only for cell 0, so a tap arriving here
         * is a take-photo request.
         */
        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8ead659be625cd460b88a033dfa4a976", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8ead659be625cd460b88a033dfa4a976");
                return;
            }
            ImageSelectAdapter.this.onTakePhotoClick();
        }

        /**
         * Decodes one file. The path it was started for is kept so the result is applied only if
         * the holder still waits for that same file.
         */
        public final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
            public ChangeQuickRedirect changeQuickRedirect;
            protected String path;

            public BitmapLoadTask() {
                if (PatchProxy.isSupport(new Object[]{ImageViewHolder.this}, this, changeQuickRedirect, false, "15d74413e52e75f096aec55259403f23", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{ImageViewHolder.this}, this, changeQuickRedirect, false, "15d74413e52e75f096aec55259403f23");
                }
            }

            @Override
            public final Bitmap doInBackground(String... params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "ed119a1446819024c7bcf151fe793651", 4611686018427387904L)) {
                    return (Bitmap) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "ed119a1446819024c7bcf151fe793651");
                }
                // The path is recorded before decoding so onPostExecute can compare it with the
                // holder's current path.
                this.path = params[0];
                Bitmap bitmap;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a82e9ef7d8435bbd57796e9e310f450f", 4611686018427387904L)) {
                    bitmap = (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a82e9ef7d8435bbd57796e9e310f450f");
                } else {
                    // decode a downsampled thumbnail of the image file
                    bitmap = ImageCompressor.decodeBitmap(this.path, 180, 180);
                }
                // Only successful decodes are cached, under the same path key getView looks up, so
                // later binds of this file skip decoding.
                if (bitmap != null) {
                    ImageSelectAdapter.getBitmapCache(ImageSelectAdapter.this).put(params[0], bitmap);
                }
                return bitmap;
            }

            @Override
            public final void onPostExecute(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "41baa3b9d1565b60ea40113f88f6af3d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "41baa3b9d1565b60ea40113f88f6af3d");
                    return;
                }
                super.onPostExecute(bitmap);
                // Holders are recycled while a decode runs. If the holder now waits for a
                // different file or for none, this result is dropped here, though it stays in the
                // cache for when its file is bound again.
                if (!TextUtils.equals(ImageViewHolder.this.path, this.path)) {
                    return;
                }
                clearLoadTask(ImageViewHolder.this, (BitmapLoadTask) null);
                applyBitmap(ImageViewHolder.this, bitmap);
                // Clearing path after applying means later idle sweeps leave this holder alone
                // until it is bound to an uncached file.
                clearPath(ImageViewHolder.this, (String) null);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (PatchProxy.isSupport(new Object[]{absListView, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b5a879153ad289b171b154a028aa9603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b5a879153ad289b171b154a028aa9603");
        } else if (i == 0) {
            loadVisibleBitmaps();
        } else {
            cancelLoading();
        }
    }

    /**
     * True until the first onScroll that reports visible cells, and again after each setPaths. It
     * is needed because a grid that is never scrolled gets no idle state change to trigger
     * loading.
     */
    private boolean needsPreload;

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "e062a3e7088143ba8ee86293b26aa01e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "e062a3e7088143ba8ee86293b26aa01e");
            return;
        }
        // load the first visible page once, before any scroll-state change arrives
        if (this.needsPreload && i2 > 0) {
            loadVisibleBitmaps();
            this.needsPreload = false;
        }
    }

    private void loadVisibleBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ffa83dd42de10009e8d3bf525ef6bce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ffa83dd42de10009e8d3bf525ef6bce");
            return;
        }
        // A task is started for each holder with a pending path. Holders showing a cached
        // thumbnail or the take-photo cell have path null and are skipped. execute runs the tasks
        // one at a time on AsyncTask's serial executor, so thumbnails appear in turn.
        for (ImageViewHolder imageViewHolder : this.viewHolders) {
            if (PatchProxy.isSupport(new Object[0], imageViewHolder, imageViewHolder.changeQuickRedirect, false, "4961b3e577c9aab005bab9481f1fdfba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], imageViewHolder, imageViewHolder.changeQuickRedirect, false, "4961b3e577c9aab005bab9481f1fdfba");
            } else if (!TextUtils.isEmpty(imageViewHolder.path)) {
                imageViewHolder.loadTask = imageViewHolder.new BitmapLoadTask();
                imageViewHolder.loadTask.execute(new String[]{imageViewHolder.path});
            }
        }
    }

    private void cancelLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65f5f6fe5a530b5edcd59234f3ecc738", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65f5f6fe5a530b5edcd59234f3ecc738");
            return;
        }
        // cancel(false) lets a running decode finish and still fill the cache, but AsyncTask then
        // skips onPostExecute. path stays set, so the next idle sweep starts the load again.
        for (ImageViewHolder imageViewHolder : this.viewHolders) {
            if (PatchProxy.isSupport(new Object[0], imageViewHolder, imageViewHolder.changeQuickRedirect, false, "0d2bfe6f80bb9c8f54b96b692600f227", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], imageViewHolder, imageViewHolder.changeQuickRedirect, false, "0d2bfe6f80bb9c8f54b96b692600f227");
            } else if (imageViewHolder.loadTask != null) {
                imageViewHolder.loadTask.cancel(false);
                imageViewHolder.loadTask = null;
            }
        }
    }
}
