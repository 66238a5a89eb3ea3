package com.meituan.android.customerservice.callbase.bean.proto.inner;

/**
 * The members of a call notice.
 */
public class InnerNotifyMer {
    private Member[] mbers;
    private Member[] joined;
    private Member[] inviting;
    private Member[] leaved;

    public Member[] getMbers() {
        return mbers;
    }

    public Member[] getJoined() {
        return joined;
    }

    public Member[] getInviting() {
        return inviting;
    }

    public Member[] getLeaved() {
        return leaved;
    }
}
