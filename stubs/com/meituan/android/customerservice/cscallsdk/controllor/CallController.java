// Stand-in for the maker's customer service call SDK (not served): the members of the call in progress, as the
// protocol's notices and probe answers tell.
package com.meituan.android.customerservice.cscallsdk.controllor;

import android.text.TextUtils;

import com.meituan.android.customerservice.callbase.bean.proto.inner.MeetingStatusItems;
import com.meituan.android.customerservice.callbase.bean.proto.inner.Member;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CallController {
    private final List<Member> members = new ArrayList<>();

    public synchronized List<Member> getMembers() {
        return new ArrayList<>(members);
    }

    /**
     * A failed probe ends the call, so its members go.
     */
    public synchronized void onProbeRsp(String sid, String key, int code, MeetingStatusItems[] items, int type) {
        if (code != 0) {
            members.clear();
        }
    }

    public synchronized void onCallNotify(String gid, String sid, String legid, String vCid, Member[] all, Member[] joined, Member[] inviting, Member[] leaved) {
        if (all != null) {
            members.clear();
            members.addAll(Arrays.asList(all));
            return;
        }
        if (joined != null) {
            members.addAll(Arrays.asList(joined));
        }
        if (leaved != null) {
            for (Member left : leaved) {
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(members.get(i).getMber(), left.getMber())) {
                        members.remove(i);
                    }
                }
            }
        }
    }
}
