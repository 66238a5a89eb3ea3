/*
 * Handles taps raised from a rendered product card in search results and turns them into
 * navigation to a store page. The URI passed as str carries a type query parameter: "poi" opens
 * the store alone, while "product" opens it on the product, with a ListState recording the keyword
 * and the row position given to the constructor. Long presses are not consumed unless a patch
 * redirect answers. Every local path of onTapEvent returns true, so the tap counts as handled even
 * when nothing opens.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.ListState;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.node.Node;

public final class PoiProductClickHandler implements EventHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Row position of the card, copied into ListState.startIndex when a product is opened.
     */
    public int position;

    public PoiProductClickHandler(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0db76a965a44ce710c184b5689df8c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0db76a965a44ce710c184b5689df8c5");
        } else {
            this.position = i;
        }
    }

    @Override // com.sankuai.waimai.mach.EventHandler
    public final boolean onTapEvent(String str, View view, Node node) {
        Object[] objArr = {str, view, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79b3ebc74efa84e52c9f6765a67cb65a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79b3ebc74efa84e52c9f6765a67cb65a")).booleanValue();
        }
        // Missing input ends the tap quietly, and true is still returned so the event is reported
        // as handled.
        if (TextUtils.isEmpty(str) || view == null || node == null) {
            return true;
        }
        Uri parse = Uri.parse(str);
        if (parse == null || node.host == null) {
            return true;
        }
        Activity activity = node.host.getActivity();
        if (activity == null) {
            return true;
        }
        // The card's business data is read from the node's extras under this key and is cast to
        // the ProductPoi that was rendered.
        ProductPoi productPoi = (ProductPoi) node.getExtras().get("mach_extra_key_biz_data");
        String queryParameter = parse.getQueryParameter("type");
        // Matching is case-insensitive, so "POI" and "Poi" also open the store; with no
        // poiInfoItem nothing opens, but the tap is still consumed.
        if ("poi".equalsIgnoreCase(queryParameter)) {
            ProductPoi.PoiInfoItem poiInfoItem = productPoi.poiInfoItem;
            if (poiInfoItem != null) {
                // Zero fills both product id slots here, unlike the product branch below, which
                // passes real ids and a ListState.
                SchemeJumper.jumpToPoi(activity, poiInfoItem.id, poiInfoItem.name, 0, 0L, poiInfoItem.extra);
            }
            return true;
        }
        if (!"product".equalsIgnoreCase(queryParameter)) {
            return true;
        }
        ProductPoi.PoiInfoItem poiInfo = productPoi.poiInfoItem;
        ProductPoi.ProductInfo productInfo = productPoi.productInfoItem;
        ListState listState = new ListState();
        listState.keyword = productInfo.name;
        listState.pageSize = ImageQualityUtil.getQuality();
        listState.startIndex = this.position;
        // For example, a card built with position 4 yields startIndex 4 and endIndex -1.
        listState.endIndex = -1;
        // A missing store falls back to id 0 and an empty name, while the product fields are used
        // as they are.
        SchemeJumper.jumpToPoi(activity, poiInfo == null ? 0L : poiInfo.id, poiInfo == null ? "" : poiInfo.name, productInfo.id, productInfo.spuId, listState);
        return true;
    }

    @Override // com.sankuai.waimai.mach.EventHandler
    public final boolean onLongPressEvent(String str, View view, Node node) {
        Object[] objArr = {str, view, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13b409f68b39582713ae085822f8622c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13b409f68b39582713ae085822f8622c")).booleanValue() : false;
    }
}
