/*
 * Fills a product's detail from an org.json object by hand, storing each part in a public field.
 * Each of the three nested objects is read a different way: ProductDesc fields are copied inline,
 * SpuDNA uses its own parseJson, and PackageProductInfo goes through Gson. A nested object that is
 * missing leaves its field unchanged.
 */
package com.sankuai.waimai.business.restaurant.comment.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNA;
import com.sankuai.waimai.platform.domain.core.goods.PackageProductInfo;

import org.json.JSONObject;

@Keep
public class ProductDetail {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PackageProductInfo mPackageProductInfo;
    public String mPackingChargesTips;
    public String mPriceDescUrl;
    public ProductDesc mProductDesc;
    public SpuDNA mSpuDNA;

    public final class ProductDesc {
        public ChangeQuickRedirect patchRedirect;
        public String descText;
        public int showSequence;
    }

    /**
     * Changes this instance in place, and a null argument changes nothing. The two string fields
     * are always overwritten, because optString gives an empty string when a key is missing.
     */
    public void parseJson(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, it dispatches the whole parse and none of
        // the code below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0896b6cd6860c15ec86db78746add8ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0896b6cd6860c15ec86db78746add8ad");
        } else if (jSONObject != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject("product_desc");
            if (optJSONObject != null) {
                // ProductDesc is a non-static inner class, so it is created through this
                // ProductDetail instance.
                this.mProductDesc = new ProductDesc();
                ProductDesc productDesc = this.mProductDesc;
                Object[] objArr2 = {optJSONObject};
                ChangeQuickRedirect changeQuickRedirect3 = productDesc.patchRedirect;
                // This is the same dispatch check, using the description's own patchRedirect
                // field; if it is taken, descText and showSequence stay at their defaults.
                if (PatchProxy.isSupport(objArr2, productDesc, changeQuickRedirect3, false, "e408a3c26067b070aa2b29568b182ef4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, productDesc, changeQuickRedirect3, false, "e408a3c26067b070aa2b29568b182ef4");
                } else {
                    productDesc.descText = optJSONObject.optString("desc_text");
                    // optInt gives 0 when show_sequence is missing or is not a number.
                    productDesc.showSequence = optJSONObject.optInt("show_sequence");
                }
            }
            JSONObject optJSONObject2 = jSONObject.optJSONObject("spu_dna");
            if (optJSONObject2 != null) {
                this.mSpuDNA = new SpuDNA();
                this.mSpuDNA.parseJson(optJSONObject2);
            }
            JSONObject optJSONObject3 = jSONObject.optJSONObject("package_product_info");
            if (optJSONObject3 != null) {
                // The nested object is turned back into text so that Gson can map it onto
                // PackageProductInfo.
                this.mPackageProductInfo = GsonHolder.getGson().fromJson(optJSONObject3.toString(), PackageProductInfo.class);
            }
            this.mPriceDescUrl = jSONObject.optString("price_desc_url");
            this.mPackingChargesTips = jSONObject.optString("packing_charges_tips");
        }
    }
}
