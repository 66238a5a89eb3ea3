/*
 * Builds the view tree of a share poster. The constructor creates three section helpers:
 * PoiLabelsView for the poi image, name and flow layout; OrderProductsView for the food list
 * container; and ShareViewHolder for the QR code and the cost, saving, tips and original price
 * texts. It then inflates one layout and binds each helper's fields to views found in it. Order
 * matters: the helpers must exist before binding writes into them, and binding reads rootView.
 * bgImage and foodList are the fields PosterImageCallback uses once the background image finishes
 * loading.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

public final class SharePosterView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Callback told to share after the background loads; PosterImageCallback skips it when null.
     */
    public ShareCallback foodList;
    public ShareViewHolder infoPanel;
    public Context context;
    public OrderProductsView foodListView;
    public PoiLabelsView poiView;
    public View rootView;
    /**
     * Package-private so PosterImageCallback in the same package can set the loaded bitmap; null
     * until the layout is inflated.
     */
    ImageView bgImage;

    public SharePosterView(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy takes the constructor, no field is set at all.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fce6eef68a32f63b490415afe1e230c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fce6eef68a32f63b490415afe1e230c5");
            return;
        }
        this.context = context;
        // The helpers are created before inflation because each binding step below writes into
        // their fields.
        this.poiView = new PoiLabelsView(context);
        this.foodListView = new OrderProductsView(context);
        this.infoPanel = new ShareViewHolder(context);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // Separate guard for the layout and binding step; if it takes the call, the constructor
        // ends with rootView, bgImage and every bound field still null.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "34d3798c8a5d8fd5cdd021c9576a15b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "34d3798c8a5d8fd5cdd021c9576a15b2");
            return;
        }
        // Inflated with no parent and attachToRoot false, so rootView is a detached tree that
        // callers must attach or draw themselves.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.wm_order_detail_share_view_info, (ViewGroup) null, false);
        this.bgImage = (ImageView) this.rootView.findViewById(R.id.share_image_bg);

        // bind the poi section to the inflated layout
        PoiLabelsView poiLabelsView = this.poiView;
        View poiRoot = this.rootView;
        Object[] objArr3 = {poiRoot};
        ChangeQuickRedirect changeQuickRedirect3 = PoiLabelsView.quickRedirect;
        // Each section's binding has its own guard; taking this one skips only the poi section and
        // construction continues.
        if (PatchProxy.isSupport(objArr3, poiLabelsView, changeQuickRedirect3, false, "c1763ea2ad18fd7bf58877c345a91aa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, poiLabelsView, changeQuickRedirect3, false, "c1763ea2ad18fd7bf58877c345a91aa7");
        } else {
            poiLabelsView.logo = (ImageView) poiRoot.findViewById(R.id.share_poi_image);
            poiLabelsView.titleView = (TextView) poiRoot.findViewById(R.id.share_poi_name);
            poiLabelsView.flowLayout = (HorizontalFlowLayout) poiRoot.findViewById(R.id.share_flow_layout);
        }

        // bind the food list section
        OrderProductsView orderProductsView = this.foodListView;
        View foodRoot = this.rootView;
        Object[] objArr4 = {foodRoot};
        ChangeQuickRedirect changeQuickRedirect4 = OrderProductsView.quickRedirect;
        // Taking this guard skips only the food list binding, leaving container unset.
        if (PatchProxy.isSupport(objArr4, orderProductsView, changeQuickRedirect4, false, "6c933bfda0307fd179255b032234928a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, orderProductsView, changeQuickRedirect4, false, "6c933bfda0307fd179255b032234928a");
        } else {
            orderProductsView.container = (LinearLayout) foodRoot.findViewById(R.id.ll_food_list);
        }

        // bind the price, tips and qr code section
        ShareViewHolder shareViewHolder = this.infoPanel;
        View infoRoot = this.rootView;
        Object[] objArr5 = {infoRoot};
        ChangeQuickRedirect changeQuickRedirect5 = ShareViewHolder.quickRedirect;
        // Unlike the two guards above, taking this one returns from the constructor; since this is
        // the last step, nothing further is skipped.
        if (PatchProxy.isSupport(objArr5, shareViewHolder, changeQuickRedirect5, false, "c145f7e34d3748c8c4e4f7b994ba15eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, shareViewHolder, changeQuickRedirect5, false, "c145f7e34d3748c8c4e4f7b994ba15eb");
            return;
        }
        // The holder's field names differ from the view ids: image is the QR code, title the real
        // cost fee, badge the tips, subtitle the saved fee, price the original total price.
        shareViewHolder.image = (ImageView) infoRoot.findViewById(R.id.img_qr_code);
        shareViewHolder.title = (TextView) infoRoot.findViewById(R.id.txt_real_cost_fee);
        shareViewHolder.badge = (TextView) infoRoot.findViewById(R.id.share_tips);
        shareViewHolder.subtitle = (TextView) infoRoot.findViewById(R.id.txt_save_fee);
        shareViewHolder.price = (TextView) infoRoot.findViewById(R.id.origin_total_price);
    }
}
