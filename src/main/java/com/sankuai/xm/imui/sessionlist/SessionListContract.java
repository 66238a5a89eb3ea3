/*
 * Pairs a session-list view, which is given a presenter and shows a list of SessionDetail, with a
 * presenter that loads those sessions.
 */
package com.sankuai.xm.imui.sessionlist;

import com.sankuai.xm.imui.base.BasePresenter;
import com.sankuai.xm.imui.base.BaseView;
import com.sankuai.xm.imui.session.entity.SessionDetail;

import java.util.List;

public interface SessionListContract {

    interface View2 extends BaseView<Presenter> {

        void showSessions(List<SessionDetail> sessions);

    }

    interface Presenter extends BasePresenter {

        void loadSessions();

    }

}
