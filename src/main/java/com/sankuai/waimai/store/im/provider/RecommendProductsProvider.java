/*
 * Renders an IM message as a list of recommended products with a "see all" link, and supplies a
 * text helper that other providers also use. createView2 inflates the layout, wires a vertical
 * RecyclerView to a ProductAdapter, and stores the views and adapter in a ProductsViewTag on the
 * root view. bindView2 decodes the product list from the message payload and hands it to that
 * tagged adapter, whose ProductViewHolder rows show image, name and dosage. It also sets the "see
 * all" click to open a list page filtered by the products' UPC codes and brand.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.judas.util.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.model.ImRecommendProduct;
import com.sankuai.waimai.store.im.model.RecommendProducts;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.HashMap;

import org.json.JSONObject;

public final class RecommendProductsProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect changeRedirect;
    @Override
    public View createView2(final Context context, final MessageEntity<GeneralMessage> entity, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, entity, parent}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{context, entity, parent}, this, changeRedirect, false, "");
        }
        final View recommendView = LayoutInflater.from(context).inflate(R.layout.wm_st_common_im_recommend_products_recycler, parent);
        // Keeps the views and adapter with the root view so bindView2 reaches them through getTag
        // without searching the layout again.
        final ProductsViewTag viewTag = new ProductsViewTag();
        viewTag.recyclerView = (RecyclerView)recommendView.findViewById(R.id.wm_sc_recommend_products_list);
        viewTag.seeAllView = (TextView)recommendView.findViewById(R.id.tv_see_all);
        viewTag.seeAllView.setBackground(DrawableUtil.createRoundRectDrawable(context, new int[]{R.color.wm_st_common_theme_light}, R.dimen.wm_sc_common_dimen_0));
        // An empty callback satisfies the non-null constructor parameter; no list events are
        // handled here.
        viewTag.adapter = new ProductAdapter(new ListCallback() {});
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewTag.recyclerView.setLayoutManager(layoutManager);
        viewTag.recyclerView.setAdapter(viewTag.adapter);
        recommendView.setTag(viewTag);
        return recommendView;
    }
    
    @Override
    public void bindView2(final View itemView, final MessageEntity<GeneralMessage> entity) {
        if (PatchProxy.isSupport(new Object[]{itemView, entity}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, entity}, this, changeRedirect, false, "");
            return;
        }
        if (null == entity || null == entity.message) {
            return;
        }
        final GeneralMessage generalMessage = entity.message;
        // Decoding, binding and wiring the click share one try, so a malformed payload, a payload
        // that decodes to null, or a missing or foreign tag is reported and leaves the card as it
        // was.
        try {
            final byte[] data = generalMessage.getData();
            if (null != data) {
                final String dataStr = new String(data, "utf-8");
                final JSONObject jsonObj = new JSONObject(dataStr);
                // The product data is itself a JSON string held in the "data" field of the outer
                // object.
                final String content = jsonObj.optString("data");
                final RecommendProducts recommendProducts = JsonUtil.fromJson(content, RecommendProducts.class);
                final ProductsViewTag viewTag = (ProductsViewTag)itemView.getTag();
                // Replaces the adapter's rows with this message's products.
                viewTag.adapter.setData(recommendProducts.productsList);
                // Set again on each bind so the click always refers to the products of the message
                // bound last.
                viewTag.seeAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (PatchProxy.isSupport(new Object[] { v }, this, changeRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[] { v }, this, changeRedirect, false, "");
                            return;
                        }
                        // The tracking event is sent before navigating.
                        JudasTracker.event("", "").send();
                        // Sized for the two parameters put below.
                        final HashMap<String, String> params = new HashMap<>(2);
                        // Joins each product's UPC code with commas, e.g. codes "A1" and "B2" give
                        // "A1,B2"; a null entry contributes an empty string.
                        final String upcCodes = StringUtils2.join(recommendProducts.productsList, new StringUtils2.Formatter() {
                            @Override
                            public String format(final Object source) {
                                final ImRecommendProduct product = (ImRecommendProduct)source;
                                if (null == product) {
                                    return "";
                                }
                                return product.upcCode;
                            }
                        }, ",");
                        params.put("upc_codes", upcCodes);
                        params.put("brand_id", recommendProducts.brandId);
                        // Opens the drug recommendation list page with the joined codes and the
                        // brand id as route parameters.
                        GoodsRouter.open(v.getContext(), "flashbuy-drug-recommend-list", GoodsRouter.buildParams(params));
                    }
                });
            }
        }
        catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    /**
     * One row of the product list: initView finds the row's views and bindData fills them from one
     * ImRecommendProduct.
     */
    public static final class ProductViewHolder extends BaseListHolder {
        public static ChangeQuickRedirect changeRedirect;
        public ImageView imageView;
        public TextView nameView;
        public TextView dosageView;
        
        /**
         * Private, so rows are built only through ProductAdapter.createHolder.
         */
        private ProductViewHolder() {
        }
        
        @Override
        public int getLayoutId() {
            return R.layout.wm_sc_im_recommend_product;
        }
        
        @Override
        public void bindData(final Object data, final int position) {
            // The cast comes before the patch check so a replacement receives the typed product.
            final ImRecommendProduct product = (ImRecommendProduct)data;
            if (PatchProxy.isSupport(new Object[] { product, position }, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { product, position }, this, changeRedirect, false, "");
                return;
            }
            if (product == null) {
                return;
            }
            final Resources res = this.itemView.getContext().getResources();
            // One dimension serves as both width and height, so the image is requested as a
            // square.
            final int imgHeight = res.getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_40);
            ImageLoader.load(product.imgUrl, imgHeight, imgHeight, ImageQualityUtil.getQuality()).into(this.imageView);
            setTextOrHide(this.nameView, product.name);
            // An empty dosage hides the line; otherwise the dosage is inserted into the
            // wm_sc_im_drug_dosage string template before display.
            if (!StringUtils2.isEmpty(product.dosage)) {
                this.dosageView.setVisibility(View.VISIBLE);
                setTextOrHide(this.dosageView, this.itemView.getContext().getString(R.string.wm_sc_im_drug_dosage, product.dosage));
            }
            else {
                this.dosageView.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void initView(@NonNull final View itemView) {
            if (PatchProxy.isSupport(new Object[] { itemView }, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] { itemView }, this, changeRedirect, false, "");
                return;
            }
            this.imageView = (ImageView)itemView.findViewById(R.id.img_im_pic);
            this.nameView = (TextView)itemView.findViewById(R.id.tv_drug_name);
            this.dosageView = (TextView)itemView.findViewById(R.id.tv_dosage);
        }
    }
    
    /**
     * Adapter over ImRecommendProduct items in which every position uses the same
     * ProductViewHolder type.
     */
    public static final class ProductAdapter extends BaseListAdapter2<ImRecommendProduct, ListCallback> {
        public static ChangeQuickRedirect changeRedirect;
        
        public ProductAdapter(@NonNull final ListCallback callback) {
            super(callback);
            if (PatchProxy.isSupport(new Object[] { callback }, this, changeRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[] { callback }, this, changeRedirect, false, "");
                return;
            }
        }
        
        @Override
        @NonNull
        public BaseListHolder createHolder(final int position) {
            if (PatchProxy.isSupport(new Object[] { position }, this, changeRedirect, false, "", 4611686018427387904L)) {
                return (BaseListHolder)PatchProxy.accessDispatch(new Object[] { position }, this, changeRedirect, false, "");
            }
            // Position is ignored; each row gets a fresh holder of the single type.
            return new ProductViewHolder();
        }
    }
    
    /**
     * Set as the root view's tag by createView2 and read back by bindView2; its fields are filled
     * once at creation.
     */
    public static final class ProductsViewTag {
        public TextView seeAllView;
        public RecyclerView recyclerView;
        public ProductAdapter adapter;
    }
    
    // Hides the view when the text is empty, otherwise shows it with the text.
    public static void setTextOrHide(final TextView textView, final String text) {
        if (PatchProxy.isSupport(new Object[] { textView, text }, null, RecommendProductsProvider.changeRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { textView, text }, null, RecommendProductsProvider.changeRedirect, true, "");
            return;
        }
        // Hiding changes only the visibility and leaves the old text in place. DoctorCardProvider
        // also uses this helper for its level label.
        if (StringUtils2.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
