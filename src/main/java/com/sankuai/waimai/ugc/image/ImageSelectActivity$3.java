/*
 * Handles a tap in the album drop-down list. It closes the panel, marks the tapped album as
 * selected in the activity's AlbumListAdapter, and reloads the image grid from that album.
 * Reloading also clears the current picks, so afterwards the header name and counter are
 * refreshed. It reaches the activity's private state only through ImageSelectActivity's static
 * accessors.
 */
package com.sankuai.waimai.ugc.image;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.image.adapter.AlbumListAdapter;
import com.sankuai.waimai.ugc.utils.GalleryUtils;

public final class ImageSelectActivity$3 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final ImageSelectActivity activity;

    public ImageSelectActivity$3(ImageSelectActivity imageSelectActivity) {
        this.activity = imageSelectActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] args = {parent, view, Integer.valueOf(position), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport accepts the call, the arguments go to accessDispatch and the
        // method body is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "91fa3202e866ef66083990a62b1d0c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "91fa3202e866ef66083990a62b1d0c77");
            return;
        }
        ImageSelectActivity.hideAlbumPanel(this.activity);
        AlbumListAdapter albumAdapter = ImageSelectActivity.getAlbumAdapter(this.activity);
        Object[] positionArgs = {Integer.valueOf(position)};
        ChangeQuickRedirect adapterRedirect = AlbumListAdapter.changeQuickRedirect;
        // The adapter's selectedPosition changes only when position lies inside items. An
        // out-of-range position keeps the old selection, and the reload below still runs from it.
        if (PatchProxy.isSupport(positionArgs, albumAdapter, adapterRedirect, false, "545d6231c1a7bc68fecf4944b4fa4cf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(positionArgs, albumAdapter, adapterRedirect, false, "545d6231c1a7bc68fecf4944b4fa4cf3");
        } else if (position >= 0 && position < albumAdapter.items.size()) {
            albumAdapter.selectedPosition = position;
            albumAdapter.notifyDataSetChanged();
        }
        // The id is read back from the adapter after the selection step. A value of -1 loads every
        // image on the device; any other value is used as a bucket id. Either way
        // refreshImageAdapter drops the current picks, so switching albums starts from zero
        // selected.
        int selectedId = ImageSelectActivity.getAlbumAdapter(this.activity).getSelectedId();
        if (selectedId == -1) {
            ImageSelectActivity.refreshImageAdapter(this.activity, GalleryUtils.getAllImagePaths(this.activity.context));
        } else {
            ImageSelectActivity.refreshImageAdapter(this.activity, GalleryUtils.getBucketImagePaths(this.activity.context, selectedId));
        }
        // Both updates run after the refresh, so the title shows the new album and the counter
        // shows the cleared selection.
        ImageSelectActivity.updateAlbumName(this.activity);
        ImageSelectActivity.updateSelectedCount(this.activity);
    }
}
