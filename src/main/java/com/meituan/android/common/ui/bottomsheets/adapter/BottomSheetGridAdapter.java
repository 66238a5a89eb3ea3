/*
 * Feeds the entries of a BottomSheetData list into a RecyclerView, using one holder class for both
 * the list row layout (type 1) and the grid cell layout (type 2). The item count and position
 * lookups tolerate missing data by reporting zero items or returning null. Binding fills in the
 * icon and name and installs a click handler. That handler first dismisses the owning dialog, if
 * one was given, and then reports the tapped model and its adapter position. The dialog, listener,
 * type and data arrive through the constructor or the setters and are read at create, bind or
 * click time.
 */
package com.meituan.android.common.ui.bottomsheets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.ui.bottomsheets.BottomSheet;
import com.meituan.android.common.ui.bottomsheets.model.BottomSheetData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BottomSheetGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private BottomSheetData bottomSheetData;
    private int type;

    //回调
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Either this or the dialog may be null; the click handler checks both, so a null dialog
     * leaves the sheet open and a null listener makes a tap only close it.
     */
    private BottomSheet.OnListItemClickListener onListItemClickListener;

    /**
     * Convenience form using an empty BottomSheetData, the list type, no dialog and no listener,
     * so taps do nothing until the setters supply them; the delegated constructor runs before the
     * patch check below.
     */
    public BottomSheetGridAdapter(@NonNull Context context) {
        this(context, new BottomSheetData(), 1, null, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0b8acf03300bccaf99ad5c840ebbe055", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0b8acf03300bccaf99ad5c840ebbe055");
            return;
        }
    }

    public BottomSheetGridAdapter(@NonNull Context context, @NonNull BottomSheetData bottomSheetData, @NonNull int type, BottomSheetDialog bottomSheetDialog, BottomSheet.OnListItemClickListener onListItemClickListener) {
        if (PatchProxy.isSupport(new Object[]{context, bottomSheetData, type, bottomSheetDialog, onListItemClickListener}, this, changeQuickRedirect, false, "1e908892f9909a6426b4f02d05637071", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, bottomSheetData, type, bottomSheetDialog, onListItemClickListener}, this, changeQuickRedirect, false, "1e908892f9909a6426b4f02d05637071");
            return;
        }
        this.context = context;
        this.bottomSheetData = bottomSheetData;
        this.type = type;
        this.bottomSheetDialog = bottomSheetDialog;
        this.onListItemClickListener = onListItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "91f76b7aaec0f654046db3ff28704533", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "91f76b7aaec0f654046db3ff28704533");
        }
        // 1: list, 2: grid
        if (type == 1) {
            // Both layouts are wrapped in GridViewHolder, so each must contain the image and name
            // ids it looks up; passing the parent with attachToRoot false keeps the parent's
            // layout params while leaving attachment to RecyclerView.
            return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.commonui_bottomsheets_listitem, parent, false));
        } else if (type == 2) {
            return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.commonui_bottomsheets_griditem, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "fadc1bb6c683851c22cc3a5ae6d3ebcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "fadc1bb6c683851c22cc3a5ae6d3ebcd");
            return;
        }
        // Positions outside the data range give a null model, in which case the holder is left
        // with whatever it showed before.
        if (holder instanceof GridViewHolder){
            GridViewHolder itemHolder = (GridViewHolder) holder;
            final BottomSheetData.BottomSheetListItemModel model =  getItemData(position);
            if (model != null){
                // Without a drawable the icon is GONE, so the name takes its space; visibility is
                // set in both branches because a recycled holder may carry the other state.
                if (model.drawable == null){
                    itemHolder.img.setVisibility(View.GONE);
                }else {
                    itemHolder.img.setVisibility(View.VISIBLE);
                    itemHolder.img.setImageDrawable(model.drawable);
                }
                itemHolder.name.setText(model.name);

                // Each bind replaces the previous listener, and the new one captures this model,
                // so a tap reports the item bound last.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7dfb153a67d3be07eb444b6643cea2b1", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7dfb153a67d3be07eb444b6643cea2b1");
                            return;
                        }
                        // The sheet is closed before the caller is notified; without a dialog it
                        // stays open.
                        if (bottomSheetDialog != null){
                            bottomSheetDialog.dismiss();
                        }
                        if (onListItemClickListener != null){
                            // The position is read at click time rather than taken from the
                            // bind-time position, so it follows later inserts or removals; it can
                            // be RecyclerView.NO_POSITION (-1) while the position cannot be
                            // determined.
                            onListItemClickListener.onListItemClick(model, itemHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    private BottomSheetData.BottomSheetListItemModel getItemData(int position){
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "58a357eb9e35b29db0ae748bba449b92", 4611686018427387904L)) {
            return (BottomSheetData.BottomSheetListItemModel) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "58a357eb9e35b29db0ae748bba449b92");
        }
        // Bounds come from getItemCount, so null data or a null list mean every position maps to
        // null; with 3 items, positions 0 to 2 return models and 3 or -1 return null.
        if (position < 0 || position >= getItemCount()){
            return null;
        }else {
            return bottomSheetData.list.get(position);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3be334d922e3a24975577b8d79a1007", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3be334d922e3a24975577b8d79a1007");
        }
        if (bottomSheetData == null){
            return 0;
        }
        if (bottomSheetData.list == null){
            return 0;
        }
        return bottomSheetData.list.size();
    }

    /**
     * Inner class tied to an adapter instance; it only caches the two views that onBindViewHolder
     * fills in.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView img;
        private TextView name;

        public GridViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{BottomSheetGridAdapter.this, itemView}, this, changeQuickRedirect, false, "a8dedda42f329fb661bf16302fd84b06", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{BottomSheetGridAdapter.this, itemView}, this, changeQuickRedirect, false, "a8dedda42f329fb661bf16302fd84b06");
                return;
            }
            // onBindViewHolder uses img and name without null checks, so a layout missing either
            // id fails at bind time.
            img = itemView.findViewById(R.id.bottom_sheets_image);
            name = itemView.findViewById(R.id.bottom_sheets_name);
        }
    }

    public void setData(BottomSheetData bottomSheetData) {
        // Swaps the data source; no notify call is made here, so the RecyclerView shows the change
        // only after something triggers a refresh.
        this.bottomSheetData = bottomSheetData;
    }

    public void setType(int type) {
        // Only holders created after the change use the new layout; views already created keep
        // theirs.
        this.type = type;
    }

    public void setBottomSheetDialog(BottomSheetDialog bottomSheetDialog){
        this.bottomSheetDialog = bottomSheetDialog;
    }

    public void setOnListItemClickListener(BottomSheet.OnListItemClickListener onListItemClickListener){
        this.onListItemClickListener = onListItemClickListener;
    }
}
