/*
 * Renders an IM message as a patient summary followed by a list of drugs. createView2 inflates the
 * layout and tags the root view with a PatientDrugListHolder, which owns a mutable medicines list
 * and a RecyclerView adapter that reads straight from it. bindView2 looks up that tag, decodes the
 * message through DoctorMessageUtils, replaces the list contents and tells the adapter to redraw.
 * The holder is therefore the only state carried from creation to each bind, and views without
 * such a tag are skipped.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.waimai.store.im.model.IMMedicineMessageData;
import com.sankuai.waimai.store.im.model.IMPatientInfoAndDrugListData;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public final class PatientDrugListProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public View createView2(Context context, MessageEntity<GeneralMessage> entity, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, entity, parent}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, entity, parent}, this, changeRedirect, false, "");
        }
        // Passing false keeps the inflated layout detached, so the returned root is the card
        // itself and can carry the holder tag.
        View rootView = LayoutInflater.from(context).inflate(R.layout.wm_sg_im_layout_patient_info_and_drug_list_view, parent, false);
        // The holder travels with the view, so a recycled view is rebound without finding its
        // children again.
        rootView.setTag(new PatientDrugListHolder(rootView));
        return rootView;
    }

    @Override
    public void bindView2(View itemView, MessageEntity<GeneralMessage> entity) {
        if (PatchProxy.isSupport(new Object[]{itemView, entity}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, entity}, this, changeRedirect, false, "");
            return;
        }
        // The instanceof check also rejects a null tag, so a view built elsewhere is left alone.
        if (null != entity && itemView.getTag() instanceof PatientDrugListHolder) {
            PatientDrugListHolder holder = (PatientDrugListHolder) itemView.getTag();
            IMPatientInfoAndDrugListData data = DoctorMessageUtils.fromGeneralMessage(entity.message, IMPatientInfoAndDrugListData.class);
            // This guard belongs to the holder, not the provider: a registered replacement for the
            // holder's bind step takes over here and the list is not touched.
            if (PatchProxy.isSupport(new Object[]{data}, holder, PatientDrugListHolder.changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, holder, PatientDrugListHolder.changeRedirect, false, "");
                return;
            }
            // A payload that fails to decode yields null and the previous contents stay on screen.
            if (data != null) {
                holder.patientInfoView.setText(data.patientInfo);
                // The list is cleared in place rather than replaced because the adapter reads this
                // same object; an empty or absent drugInfoList leaves it empty and the list shows
                // no rows.
                holder.medicines.clear();
                if (!CollectionUtils2.isEmpty(data.drugInfoList)) {
                    holder.medicines.addAll(data.drugInfoList);
                }
                // Redraws every row, since the whole list may have changed.
                holder.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of one card and the backing data of its drug list; one instance is built per
     * card inflated in createView2.
     */
    public static final class PatientDrugListHolder {
        public static ChangeQuickRedirect changeRedirect;
        private RecyclerView drugListView;
        private View rootView;
        TextView patientInfoView;
        /**
         * Filled by bindView2 and read by the adapter; it must stay the same instance for the
         * adapter to see updates.
         */
        List<IMMedicineMessageData> medicines;
        RecyclerView.Adapter adapter;

        public PatientDrugListHolder(View rootView) {
            if (PatchProxy.isSupport(new Object[]{rootView}, this, changeRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{rootView}, this, changeRedirect, false, "");
                return;
            }
            this.medicines = new ArrayList<>();
            this.rootView = rootView;
            patientInfoView = (TextView) this.rootView.findViewById(R.id.wm_sg_im_layout_patient_info);
            drugListView = (RecyclerView) this.rootView.findViewById(R.id.wm_sg_im_layout_drug_list);
            // Single view type; the item count and every row come from medicines at the moment of
            // each call.
            adapter = new RecyclerView.Adapter() {
                public static ChangeQuickRedirect changeRedirect;

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeRedirect, false, "");
                    }
                    // Inflated without a parent, so the item root's layout params are not resolved
                    // against the RecyclerView.
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.wm_sg_im_layout_drug_list_item_view, null, false);
                    return new DrugItemHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                    if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeRedirect, false, "");
                        return;
                    }
                    DrugItemHolder holder = (DrugItemHolder) viewHolder;
                    // The item is fetched through CollectionUtils2 and checked for null below; a
                    // null item skips binding and the row keeps its earlier content.
                    IMMedicineMessageData data = CollectionUtils2.get(medicines, position);
                    if (PatchProxy.isSupport(new Object[]{data}, holder, DrugItemHolder.changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{data}, holder, DrugItemHolder.changeRedirect, false, "");
                        return;
                    }
                    if (data != null) {
                        // An empty picture URL skips the image request.
                        if (!TextUtils.isEmpty(data.picture)) {
                            ImageLoader.load(data.picture).into(holder.pictureView);
                        }
                        holder.nameView.setText(data.name);
                        holder.skuView.setText(data.packingSpec);
                        // The integer count is shown as text, e.g. a count of 3 becomes "3";
                        // appending to an empty string avoids setText(int), which would treat the
                        // number as a string resource id.
                        holder.numView.setText(data.count + "");
                    }
                }

                @Override
                public int getItemCount() {
                    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                        return (int) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                    }
                    return medicines.size();
                }
            };
            drugListView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.rootView.getContext());
            // With smooth scrollbar off, the scrollbar thumb is sized from item positions rather
            // than from measured pixel offsets.
            layoutManager.setSmoothScrollbarEnabled(false);
            drugListView.setLayoutManager(layoutManager);
        }

        /**
         * Non-static inner class, so each row holder is tied to the PatientDrugListHolder whose
         * adapter created it; the patch guard passes that outer instance along with the row view.
         */
        public final class DrugItemHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeRedirect;
            public RoundedImageView pictureView;
            public TextView nameView;
            public TextView skuView;
            public TextView numView;

            public DrugItemHolder(View itemView) {
                super(itemView);
                if (PatchProxy.isSupport(new Object[]{PatientDrugListHolder.this, itemView}, this, changeRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{PatientDrugListHolder.this, itemView}, this, changeRedirect, false, "");
                    return;
                }
                // The cast must match the view type declared under this id in the item layout, or
                // construction throws.
                pictureView = (RoundedImageView) itemView.findViewById(R.id.wm_sg_im_layout_drug_list_item_pic);
                nameView = (TextView) itemView.findViewById(R.id.wm_sg_im_layout_drug_list_item_name);
                skuView = (TextView) itemView.findViewById(R.id.wm_sg_im_layout_drug_list_item_sku);
                numView = (TextView) itemView.findViewById(R.id.wm_sg_im_layout_drug_list_item_num);
            }
        }
    }
}
