/*
 * Backs a list of photo albums: each row shows an album's cover thumbnail, its name, a number
 * taken from the album item, and a check mark on the single selected row. The caller fills the
 * public items list and sets selectedPosition. getView reads both on every bind, and getSelectedId
 * and getSelectedName report the selected album or fall back when the position is out of range.
 * Row views are recycled through an AlbumViewHolder kept in each view's tag. Every method first
 * asks PatchProxy whether to redirect the call; when it does, the result comes from
 * PatchProxy.accessDispatch and the body is skipped.
 */
package com.sankuai.waimai.ugc.image.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.ResourceUtils;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.ugc.utils.GalleryUtils;

import java.util.ArrayList;

public final class AlbumListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Callers mutate or replace this list directly. getCount and getView read it live, so edits
     * show up only on the next rebind of the list.
     */
    @NonNull
    public ArrayList<GalleryUtils.AlbumItem> items;

    /**
     * Index into items of the checked row. The constructor sets it to -1 for none, and the getters
     * treat any value outside 0 to size-1 the same way.
     */
    public int selectedPosition;

    public AlbumListAdapter(Context context) {
        // When PatchProxy reports a redirect, construction is handed to accessDispatch and none of
        // the fields below are initialised.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e2f98bdeed7fc00b609d2866aef0b1be", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e2f98bdeed7fc00b609d2866aef0b1be");
        } else {
            this.items = new ArrayList<>();
            this.selectedPosition = -1;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    public final int getSelectedId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87b27edfb1710e5751289c64a40ad147", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87b27edfb1710e5751289c64a40ad147")).intValue();
        }
        // The range check keeps a stale index harmless after items shrinks: selectedPosition 4
        // with 3 items yields -1 instead of an IndexOutOfBoundsException.
        if (this.selectedPosition < 0 || this.selectedPosition >= this.items.size()) {
            return -1;
        }
        return this.items.get(this.selectedPosition).bucketId;
    }

    public final String getSelectedName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e55de83f353156c944c4f2bf2d503771", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e55de83f353156c944c4f2bf2d503771");
        } else if (this.selectedPosition < 0 || this.selectedPosition >= this.items.size()) {
            // no album selected: show the "all pictures" label
            return ResourceUtils.getString(R.string.wm_platform_ugc_all_pictures);
        } else {
            return this.items.get(this.selectedPosition).bucketName;
        }
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fbd3862ffbdf81b17578aa254131876", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fbd3862ffbdf81b17578aa254131876")).intValue();
        }
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "0dfdd66a5ac47cffbf65ee755fef639a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "0dfdd66a5ac47cffbf65ee755fef639a");
        }
        AlbumViewHolder albumViewHolder;
        // Only fresh rows are inflated and get a new holder; recycled rows reuse the holder stored
        // in their tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = this.inflater.inflate(R.layout.wm_comment_image_adapter_album, viewGroup, false);
            AlbumViewHolder albumViewHolder2 = new AlbumViewHolder(view);
            view.setTag(albumViewHolder2);
            albumViewHolder = albumViewHolder2;
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        // There is no bounds check here because the list view only asks for positions below
        // getCount, which is items.size().
        GalleryUtils.AlbumItem albumItem = this.items.get(i);
        if (PatchProxy.isSupport(new Object[]{albumItem, Integer.valueOf(i)}, albumViewHolder, albumViewHolder.changeQuickRedirect, false, "8296cd4d531739969b1bc11125c66cb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{albumItem, Integer.valueOf(i)}, albumViewHolder, albumViewHolder.changeQuickRedirect, false, "8296cd4d531739969b1bc11125c66cb0");
        } else {
            // The check is made on every bind because a recycled row may last have shown the
            // selected album.
            boolean selected = i == AlbumListAdapter.this.selectedPosition;
            // INVISIBLE rather than GONE keeps the check mark's space reserved, so selected
            // and unselected rows lay out alike.
            albumViewHolder.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            ImageConfig.Builder builder = ImageLoader.builder();
            builder.context = AlbumListAdapter.this.context;
            builder.url = albumItem.coverPath;
            // ImageLoader fetches the cover asynchronously, resizes it through a 150 by 150
            // FixedSizeTransform and places it in the holder's image view.
            builder.transform(new BitmapTransformation[]{new FixedSizeTransform(150, 150)}).into(albumViewHolder.imageView);
            albumViewHolder.nameView.setText(albumItem.bucketName);
            albumViewHolder.countView.setText(String.valueOf(albumItem.type));
        }
        return view;
    }

    public final class AlbumViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        View checkView;
        TextView countView;
        ImageView imageView;
        TextView nameView;

        /**
         * Looks up the four child views once per inflated row; getView then only sets their
         * content.
         */
        public AlbumViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{AlbumListAdapter.this, view}, this, changeQuickRedirect, false, "e7553ea49d118b0eee2e50d460fb069c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{AlbumListAdapter.this, view}, this, changeQuickRedirect, false, "e7553ea49d118b0eee2e50d460fb069c");
                return;
            }
            this.imageView = (ImageView) view.findViewById(R.id.img);
            this.nameView = (TextView) view.findViewById(R.id.txt_image_album_name);
            this.countView = (TextView) view.findViewById(R.id.txt_image_album_count);
            this.checkView = view.findViewById(R.id.img_image_album_check);
        }
    }
}
