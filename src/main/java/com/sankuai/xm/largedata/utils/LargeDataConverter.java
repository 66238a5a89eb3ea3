/*
 * Converts between the large-data request, the inner send-slice session and the user-info form.
 * toInner builds a session from a request's uid, app id and device type. toLargeData copies a
 * session's target uid, app id and device type into a new UserInfo, and toLargeDataList does this
 * for each session in a set. The methods share no state except the static redirect field, so they
 * can be called in any order.
 */
package com.sankuai.xm.largedata.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.data.LargeDataRequest;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.largedata.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Static mappers between LargeDataRequest, SendSliceSession and UserInfo. Each method first asks
 * PatchProxy whether a redirect is registered; if one is, its result is returned and the body
 * below is skipped.
 */
public final class LargeDataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<UserInfo> toLargeDataList(Set<SendSliceSession> sendSliceSessionSet) {
        Object[] args = {sendSliceSessionSet};
        ChangeQuickRedirect changeQuickRedirect = LargeDataConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "71abc7c075d232973e8dd769ca10dac7", 6917529027641081856L)) {
            return (List<UserInfo>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "71abc7c075d232973e8dd769ca10dac7");
        }
        // An empty set gives null, not an empty list, so callers must handle a null result.
        if (CollectionUtils.isEmpty(sendSliceSessionSet)) {
            return null;
        }
        // The list is sized to the set up front. It holds one UserInfo per session, in the set's
        // iteration order.
        List<UserInfo> userInfoList = new ArrayList<>(sendSliceSessionSet.size());
        for (SendSliceSession p : sendSliceSessionSet) {
            userInfoList.add(toLargeData(p));
        }
        return userInfoList;
    }

    public static SendSliceSession toInner(LargeDataRequest request) {
        Object[] args = {request};
        ChangeQuickRedirect changeQuickRedirect = LargeDataConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5314112b63ab52fe345fcd07faa4fe17", 6917529027641081856L)) {
            return (SendSliceSession) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5314112b63ab52fe345fcd07faa4fe17");
        }
        // The session names the request's sender: its uid, app id and device type.
        SendSliceSession p = new SendSliceSession();
        p.setToUid(request.uid);
        p.mToAppId = request.appId;
        p.mDeviceType = request.deviceType;
        return p;
    }

    public static UserInfo toLargeData(SendSliceSession session) {
        Object[] args = {session};
        ChangeQuickRedirect changeQuickRedirect = LargeDataConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "04eee043ac66ad46420d8eaad6160dac", 6917529027641081856L)) {
            return (UserInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "04eee043ac66ad46420d8eaad6160dac");
        }
        // The session must be non-null, so a null element in the set given to toLargeDataList
        // would throw here. Each call creates a new UserInfo, so list entries never share an
        // object.
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(session.mToUid);
        userInfo.appId = session.mToAppId;
        userInfo.deviceType = session.mDeviceType;
        return userInfo;
    }
}
