/*
 * Decodes the payload of a data message into instruction fields. parseInsFields acts only on a
 * non-null message of type 113 whose payload is non-null. It Base64-decodes the payload, parses it
 * as a JSON object, copies insId and insType onto the message and stores the whole object on it. A
 * decode or parse failure is logged rather than thrown, and it happens before any setter runs.
 */
package com.sankuai.xm.im.message.handler;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.log.XMLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataMessageHandler extends MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataMessageHandler(MessageContext messageContext) {
        super(messageContext);
        Object[] objArr = {messageContext};
        ChangeQuickRedirect changeQuickRedirect = DataMessageHandler.changeQuickRedirect;
        // If PatchProxy reports a patch for this constructor, it dispatches to it and ignores the
        // result, and construction then ends normally.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6806068203c12fef73a36b68ea9bc14", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6806068203c12fef73a36b68ea9bc14");
        }
    }


    public final void parseInsFields(DataMessage dataMessage) {
        Object[] objArr = {dataMessage};
        ChangeQuickRedirect changeQuickRedirect = DataMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d89b62215f7c669869c9d5b74c3bfc51", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d89b62215f7c669869c9d5b74c3bfc51");
            return;
        }
        try {
            if (dataMessage != null && dataMessage.getMessage() != null && dataMessage.getType() == 113) {
                // Flag 2 is Base64.NO_WRAP, and the bytes become a String in the platform default
                // charset. Bad Base64 raises IllegalArgumentException and bad JSON raises
                // JSONException, and the catch below handles both.
                JSONObject jSONObject = new JSONObject(new String(Base64.decode(dataMessage.getMessage(), 2)));
                // optInt gives 0 when the key is absent or not numeric, so a payload without insId
                // sets 0.
                dataMessage.setInsId(jSONObject.optInt("insId"));
                dataMessage.setInsType(jSONObject.optInt("insType"));
                dataMessage.setMsg(jSONObject);
            }
        } catch (JSONException | IllegalArgumentException e) {
            XMLogger.error("DataHandler", e.getMessage());
        }
    }
}
