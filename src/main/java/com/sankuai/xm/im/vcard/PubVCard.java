/*
 * Builds the JSON body for a public-account card request. Other PubVCard requests can be merged
 * into it, and each merge adds their target id to this request's list. toJson ensures the
 * request's own target id is in that list and writes it as a number array under pubIds. Merges and
 * serialization both lock on the same list, so their changes to it never overlap.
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
 * 公共号公共名片请求
 **/

public final class PubVCard extends BaseRequest2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds ids from merged requests plus, after toJson, the own target id. The list is shared
     * live through getUids.
     */
    protected List<Long> uids;
    protected long targetId;

    public PubVCard(String version, long uid) {
        super(version, null);
        Object[] params = {version, new Long(uid)};
        ChangeQuickRedirect redirect = patchRedirect;
        // When PatchProxy supports a redirect, the call goes there and the fields below are never
        // initialized.
        if (PatchProxy.isSupport(params, this, redirect, false, "2b7aaa3a72c541593a27c7a9a93a4af7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2b7aaa3a72c541593a27c7a9a93a4af7");
            return;
        }
        this.uids = new ArrayList<>();
        this.targetId = uid;
        // Replaces the inherited mergeHandler with one bound to this request.
        this.mergeHandler = new PubVCard.MergeHandler();
    }

    public final List<Long> getUids() {
        return this.uids;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "23e09ff5c160c468e227460d883443ad", 6917529027641081856L)) {
            return (JSONObject) PatchProxy.accessDispatch(params, this, redirect, false, "23e09ff5c160c468e227460d883443ad");
        } else {
            JSONObject json = new JSONObject();
            synchronized (this.uids) {
                // targetId autoboxes to Long, so contains compares by value. Example: target 4
                // with merged 6 yields {"pubIds":[6,4]}, and a second call leaves the list
                // unchanged.
                if (!this.uids.contains(this.targetId)) {
                    this.uids.add(this.targetId);
                }

                json.put("pubIds", new JSONArray(this.uids));
            }

            return json;
        }
    }

    public final class MergeHandler implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final String getKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7b2ef01557e54012b35db02e7d5356e", 6917529027641081856L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7b2ef01557e54012b35db02e7d5356e");
            }
            // Returns the owning request's url as the merge key.
            return PubVCard.this.url;
        }

        @Override
        public final void merge(BaseRequest cVar, BaseRequest cVar2) {
            Object[] objArr = {cVar, cVar2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "926015c7b3cac732ca9a4bbc92bebdbc", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "926015c7b3cac732ca9a4bbc92bebdbc");
            } else if (cVar == null) {
            } else {
                // A null first request or a mismatched type is ignored. The first request's target
                // id is added to the second's list even if it is already there.
                if ((cVar instanceof PubVCard) && (cVar2 instanceof PubVCard)) {
                    PubVCard merged = (PubVCard) cVar;
                    PubVCard kept = (PubVCard) cVar2;
                    List<Long> list = kept.uids;
                    synchronized (list) {
                        kept.uids.add(Long.valueOf(merged.targetId));
                    }
                }
            }
        }
    }
}
