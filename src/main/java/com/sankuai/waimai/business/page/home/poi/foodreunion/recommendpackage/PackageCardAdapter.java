/*
 * Supplies RecyclerView rows that each show one ProductGroup as a package card. onCreateViewHolder
 * inflates a container layout and builds a PackageCardViewHolder, whose constructor creates a
 * PackageCard and binds it into that container through CubeContext using the cubeCore shared by
 * the whole adapter. onBindViewHolder then hands the group at the row's position to that card. A
 * null list counts as zero rows, and each method first offers the call to PatchProxy, skipping its
 * own body when a patch handles it.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductGroup;

import java.util.List;

public final class PackageCardAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given rather than copied, so caller changes show up on the next count or bind;
     * null is allowed and reads as an empty list.
     */
    private List<ProductGroup> packages;
    /**
     * The same context is passed to every view holder this adapter creates, so all cards bind
     * against one CubeContext.
     */
    private CubeContext cubeCore;

    public PackageCardAdapter(List<ProductGroup> packages, CubeContext cubeCore) {
        // When PatchProxy reports a patch for this constructor, the call is dispatched there and
        // the fields below stay unset.
        if (PatchProxy.isSupport(new Object[]{packages, cubeCore}, this, changeQuickRedirect, false, "0947c8a88d5586e026e050ed7018ba32", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{packages, cubeCore}, this, changeQuickRedirect, false, "0947c8a88d5586e026e050ed7018ba32");
            return;
        }
        this.packages = packages;
        this.cubeCore = cubeCore;
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42928e7922614e0b9e7de0640ed02cc1", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42928e7922614e0b9e7de0640ed02cc1");
        }
        // For example, a null list gives 0 and a list of three groups gives 3.
        return this.packages == null ? 0 : this.packages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "826f04fdc38d2045553e90f4e46a73d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "826f04fdc38d2045553e90f4e46a73d4");
            return;
        }
        // Guards against a list that shrank without a notify: with size 3 and position 3 the row
        // returns unbound and keeps whatever it showed before.
        if (this.packages == null || this.packages.size() <= position) {
            return;
        }
        ((PackageCardViewHolder) holder).bindData(packages.get(position), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "8531adfa199776d5874fb2b462cfdb3f", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "8531adfa199776d5874fb2b462cfdb3f");
        }
        // viewType is ignored, so every row uses the same holder and layout.
        return PackageCardViewHolder.create(parent.getContext(), parent, this.cubeCore);
    }

    public static final class PackageCardViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created in the constructor; it stays null only if a patch took over the constructor,
         * which bindData checks for.
         */
        PackageCard card;

        public PackageCardViewHolder(CubeContext cubeCore, ViewGroup container) {
            super(container);
            if (PatchProxy.isSupport(new Object[]{cubeCore, container}, this, changeQuickRedirect, false, "46f4d36e17d6d75b7a91c81085833076", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{cubeCore, container}, this, changeQuickRedirect, false, "46f4d36e17d6d75b7a91c81085833076");
                return;
            }
            this.card = new PackageCard();
            // The card is attached to the inflated container once, here, so later binds only push
            // new data into it.
            CubeContext.bindComponent((ViewGroup) this.itemView, cubeCore, this.card);
        }

        public static PackageCardViewHolder create(Context context, ViewGroup parent, CubeContext cubeCore) {
            if (PatchProxy.isSupport(new Object[]{context, parent, cubeCore}, null, changeQuickRedirect, true, "76617172502da83689ee0d5efa7f8874", 4611686018427387904L)) {
                return (PackageCardViewHolder) PatchProxy.accessDispatch(new Object[]{context, parent, cubeCore}, null, changeQuickRedirect, true, "76617172502da83689ee0d5efa7f8874");
            }
            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // parent is still passed so the layout params resolve.
            ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.wm_page_home_food_reunion_package_card_container, parent, false);
            return new PackageCardViewHolder(cubeCore, container);
        }

        void bindData(ProductGroup productGroup, int position) {
            if (PatchProxy.isSupport(new Object[]{productGroup, new Integer(position)}, this, changeQuickRedirect, false, "bb5afe74949ebbf0a2f2cfb34136f9d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{productGroup, new Integer(position)}, this, changeQuickRedirect, false, "bb5afe74949ebbf0a2f2cfb34136f9d4");
                return;
            }
            // A null group or missing card leaves the row as it was instead of throwing.
            if (productGroup == null || this.card == null) {
                return;
            }

            this.card.bindData(productGroup, position);

        }

    }
}
