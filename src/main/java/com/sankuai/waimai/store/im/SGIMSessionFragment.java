package com.sankuai.waimai.store.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.repository.model.MySessionInfo;
import com.sankuai.xm.imui.session.SessionFragment;

/**
 * The store's chat page: the session in sessionInfo, or the default session when
 * useDefaultSession is set, opened with extraInfo from its caller.
 */
public class SGIMSessionFragment extends SessionFragment {
    public MySessionInfo sessionInfo;
    public String extraInfo;
    public boolean useDefaultSession;

    /** The chat's title from its session information. */
    @Override
    public CharSequence getTitle() {
        return sessionInfo != null && !TextUtils.isEmpty(sessionInfo.title) ? sessionInfo.title : super.getTitle();
    }

    /**
     * ready: the session was created and takes input; otherwise text tells why not (connecting,
     * closed) and the input is off.
     */
    public void updateSessionStatus(boolean ready, String text) {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.xm_sdk_session_input).setEnabled(ready);
            view.findViewById(R.id.xm_sdk_session_send).setEnabled(ready);
        }
        if (!ready && !TextUtils.isEmpty(text) && getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
