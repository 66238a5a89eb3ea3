/*
 * Builds the JSON body for a user card request. UserListVCard requests can be combined through the
 * inner MergeHandler, which copies one request's target id into another's list. When serialized,
 * the surviving request adds its own target id if missing and sends all ids as a number array
 * under ul. The list is shared mutable state, and both merge and toJson hold its monitor while
 * changing or reading it.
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
 * 用户名片请求
 **/

public final class UserListVCard extends BaseRequest2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ids from merged requests. It doubles as the lock for toJson and merge, and getUids exposes
     * the same instance.
     */
    protected List<Long> uids;
    protected long targetId;

    public UserListVCard(String version, long uid) {
        super(version, null);
        Object[] objArr = {version, new Long(uid)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy supports a redirect, the call is dispatched there and the list and
        // handler are not created.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "374b2f472b8a120d23da3cbeed99d1ad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "374b2f472b8a120d23da3cbeed99d1ad");
            return;
        }
        this.uids = new ArrayList<>();
        this.targetId = uid;
        // The inherited mergeHandler gets a handler bound to this request.
        mergeHandler = new MergeHandler();
    }

    public final List<Long> getUids() {
        return uids;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc73c12a4dbc1856cf1b1e89c9957f73", 6917529027641081856L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc73c12a4dbc1856cf1b1e89c9957f73");
        }
        JSONObject jSONObject = new JSONObject();
        List<Long> list = this.uids;
        synchronized (list) {
            // Because the add changes uids itself, later toJson calls skip it. Example: target 10
            // with merged 11 gives {"ul":[11,10]}.
            if (!list.contains(Long.valueOf(this.targetId))) {
                list.add(Long.valueOf(this.targetId));
            }
            jSONObject.put("ul", new JSONArray(list));
        }
        return jSONObject;
    }

    public final class MergeHandler implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final String getKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9b6acd4876c1ad73d57146f0c41bc69", 6917529027641081856L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9b6acd4876c1ad73d57146f0c41bc69");
            }
            // The merge key is this handler's own request url.
            return UserListVCard.this.url;
        }

        @Override
        public final void merge(BaseRequest cVar, BaseRequest cVar2) {
            Object[] objArr = {cVar, cVar2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "479ab1a75a34822972e61afb14ffe39d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "479ab1a75a34822972e61afb14ffe39d");
            } else if (cVar == null) {
            } else {
                // Does nothing for a null first request or non-UserListVCard arguments. The second
                // request's list may gain duplicate ids, since there is no check.
                if ((cVar instanceof UserListVCard) && (cVar2 instanceof UserListVCard)) {
                    UserListVCard merged = (UserListVCard) cVar;
                    UserListVCard kept = (UserListVCard) cVar2;
                    List<Long> list = kept.uids;
                    synchronized (list) {
                        kept.uids.add(Long.valueOf(merged.targetId));
                    }
                }
            }
        }
    }
}
