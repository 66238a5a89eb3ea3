/*
 * Builds the JSON body for a batched card request. Each instance holds one target id and a list of
 * ids that its MergeHandler fills when another BatchVCard is folded into it. toJson adds the
 * instance's own target id to that list if it is absent, then writes every id as an object with a
 * bid field under vcards. Both merge and toJson lock on the shared list, so a merge and a
 * serialization never interleave.
 */
package com.sankuai.xm.im.vcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseRequest2;
import com.sankuai.xm.network.BaseRequest;
import com.sankuai.xm.network.httpurlconnection.merge.RequestMerger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片批量请求
 **/

public final class BatchVCard extends BaseRequest2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts empty and holds the ids of requests merged into this one. getUids hands out this same
     * live list, and toJson and merge lock on it.
     */
    protected List<Long> uids;
    protected long targetId;

    public BatchVCard(String version, long uid) {
        super(version, null);
        Object[] objArr = {version, new Long(uid)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy supports a redirect, the call goes there and uids and mergeHandler are
        // left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdfe050e0c33b7623a00d52c3221fc88", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdfe050e0c33b7623a00d52c3221fc88");
            return;
        }
        this.uids = new ArrayList<>();
        this.targetId = uid;
        // mergeHandler is inherited, and each instance gets a handler bound to itself.
        mergeHandler = new MergeHandler();
    }

    public final List<Long> getUids() {
        return uids;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "375823f23ff0ad37b844304f944db19c", 6917529027641081856L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "375823f23ff0ad37b844304f944db19c");
        }
        JSONObject jSONObject = new JSONObject();
        List<Long> list = this.uids;
        synchronized (list) {
            // Adding the target id changes uids, so a second toJson call finds it and does not add
            // it again. Example: target 5 with merged 7 gives uids [7, 5] and
            // {"vcards":[{"bid":7},{"bid":5}]}.
            if (!list.contains(Long.valueOf(this.targetId))) {
                list.add(Long.valueOf(this.targetId));
            }
            JSONArray jSONArray = new JSONArray();
            for (Long uid : list) {
                jSONArray.put(new JSONObject().put("bid", uid));
            }
            jSONObject.put("vcards", jSONArray);
        }
        return jSONObject;
    }

    public final class MergeHandler implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final String getKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69022a2c373f2c8df0880f84777e8f38", 6917529027641081856L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69022a2c373f2c8df0880f84777e8f38");
            }
            // The merge key is the url of the request that owns this handler.
            return BatchVCard.this.url;
        }

        @Override
        public final void merge(BaseRequest cVar, BaseRequest cVar2) {
            Object[] objArr = {cVar, cVar2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "576230c26ec0644322ac98123592c8f1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "576230c26ec0644322ac98123592c8f1");
            } else if (cVar == null) {
            } else {
                // A null first argument, or any argument that is not a BatchVCard, leaves both
                // requests unchanged. Only the first request's target id is appended to the
                // second's list, with no duplicate check, so an id merged twice is listed twice.
                if ((cVar instanceof BatchVCard) && (cVar2 instanceof BatchVCard)) {
                    BatchVCard merged = (BatchVCard) cVar;
                    BatchVCard kept = (BatchVCard) cVar2;
                    List<Long> list = kept.uids;
                    synchronized (list) {
                        kept.uids.add(Long.valueOf(merged.targetId));
                    }
                }
            }
        }
    }
}
