package com.sankuai.waimai.bussiness.order.confirm.request;

import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;

import org.json.JSONObject;

import java.util.List;

/**
 * The answer to an order preview: its code (0 passes; the others ask for a dialog, a login, a
 * verification ...), the server's message, and on success the preview data that the checkout
 * page shows.
 */
public final class OrderRequest {
    public int code;
    public String message;
    public String poiName;
    public String spuTagId;
    /** The foods the server rejected, to be taken out of the cart. */
    public List<OrderRecord> errorFoods;
    public GetVerifyCodeResponse verifyCodeResponse;
    public PreviewResponse previewResponse;
    /** What the checkout is opened with: the preview data plus the request's extras. */
    public JSONObject extraData;

    /** The preview data of a passed preview. */
    public static final class PreviewResponse {
        public JSONObject extraData;
    }
}
