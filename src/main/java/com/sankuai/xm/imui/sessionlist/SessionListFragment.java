/*
 * Shows the session list in a RecyclerView, with a thin loading cursor and a header that follow
 * the IM connection state. The fragment is registered with IMClient as a connect listener from
 * onCreate until onDestroy. In onCreateView it builds the cursor animators, wires up the list
 * adapter and asks the presenter to load sessions. The presenter answers through showSessions,
 * which hands its list to the adapter. Connection and login callbacks are posted to the UI thread:
 * CONNECTING starts the cursor, every other status flags it for hiding, and each status updates
 * the header.
 */
package com.sankuai.xm.imui.sessionlist;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.imui.base.BaseFragment;
import com.sankuai.xm.imui.common.util.DisplayUtils;
import com.sankuai.xm.imui.common.view.LoadingCursorView;
import com.sankuai.xm.imui.common.view.LoadingCursorView$1;
import com.sankuai.xm.imui.common.view.LoadingCursorView$2;
import com.sankuai.xm.imui.common.view.LoadingCursorView$3;
import com.sankuai.xm.imui.common.view.LoadingCursorView$4;
import com.sankuai.xm.imui.session.entity.SessionDetail;
import com.sankuai.xm.imui.sessionlist.adapter.SessionListAdapter;
import com.sankuai.xm.imui.sessionlist.view.ConnectStatusHeaderView;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.List;

/**
 * 会话列表界面的实现
 */
public class SessionListFragment extends BaseFragment implements IMClient.ConnectListener, SessionListContract.View2 {

    /**
     * Redirect slot checked by each PatchProxy.isSupport call in this class; when a redirect
     * applies, accessDispatch runs in its place and the method body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Looked up in the inflated layout by initLoadingProgressBar, so it stays null until
     * onCreateView has run; the posted runnables check for that.
     */
    private LoadingCursorView loadingCursorView;
    /**
     * Either injected through setPresenter or created in onCreateView if still null; destroyed in
     * onDestroy.
     */
    private SessionListContract.Presenter presenter;
    private RecyclerView recyclerView;
    /**
     * Kept across onCreateView calls: when the view is rebuilt, the same adapter, its rows and its
     * header view are reused.
     */
    private SessionListAdapter adapter;
    private ConnectStatusHeaderView headerView; // 展示头部信息

    /**
     * Static accessors that the anonymous runnables below use to read the fields when they run, so
     * they may return null before the view exists.
     */
    public static LoadingCursorView getLoadingCursorView(SessionListFragment sessionListFragment) {
        return sessionListFragment.loadingCursorView;
    }

    public static ConnectStatusHeaderView getConnectStatusHeaderView(SessionListFragment sessionListFragment) {
        return sessionListFragment.headerView;
    }

    /**
     * BaseView implements
     */

    @Override
    public final void setPresenter(Object presenter) {
        // Any object that is not a SessionListContract.Presenter makes this cast throw
        // ClassCastException.
        this.presenter = (SessionListContract.Presenter) presenter;
    }

    /**
     * Fragment Implements
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false,
                "6e7e11fb8b6f7b7c3ae4678eca7fb85d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false,
                    "6e7e11fb8b6f7b7c3ae4678eca7fb85d");
            return;
        }
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so connection events arrive for the whole
        // fragment lifetime, including while no view exists.
        IMClient.getInstance().addConnectListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false,
                "a10d9406cfd42bb16a64c7e76de723e1", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    patchRedirect, false, "a10d9406cfd42bb16a64c7e76de723e1");
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.xm_sdk_fragment_session_list, container, false);
        // A redirect here replaces only the view setup; the inflated view is still returned.
        // Otherwise the cursor is built first and then the CONNECTED state is applied, so the
        // posted runnable has a cursor to flag. The header is assigned only further down, so the
        // runnable updates it only if it runs after that point.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false,
                "c0d5a62084727b46b901b41a87b9cb2f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false,
                    "c0d5a62084727b46b901b41a87b9cb2f");
        } else {
            // 初始化LoadingProgressBar
            initLoadingProgressBar(view);

            // 设置初始连接状态
            onConnectStatusChanged(ConnectStatus.CONNECTED);

            // On the first view, create the adapter and its connection header. On later views,
            // recover the header from the kept adapter, but only when it is a
            // ConnectStatusHeaderView; otherwise headerView keeps its old value.
            if (adapter == null) {
                adapter = new SessionListAdapter(getContext());
                headerView = new ConnectStatusHeaderView(getContext());
                adapter.setHeaderView(headerView);
            } else if (adapter.headerView instanceof ConnectStatusHeaderView) {
                headerView = (ConnectStatusHeaderView) adapter.headerView;
            }
            recyclerView = (RecyclerView) view.findViewById(R.id.session_list);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Auto-measure lets the LinearLayoutManager size the list itself, which matters when
            // its height is wrap_content.
            recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Turns off the overscroll edge effect.
            recyclerView.setOverScrollMode(recyclerView.OVER_SCROLL_NEVER);

            // The SessionListPresenter constructor registers a session listener, so creating it
            // here starts change delivery; loadSessions then runs on every view creation and
            // reports back through showSessions.
            if (presenter == null) {
                presenter = new SessionListPresenter(this);
            }
            presenter.loadSessions();
        }
        return view;
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "b837e8cd5de3bb31c913d613ec18f1b1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "b837e8cd5de3bb31c913d613ec18f1b1");
            return;
        }
        super.onStop();
        // 停止加载动画
        LoadingCursorView cursorView = this.loadingCursorView;
        // A redirect on the cursor view replaces only the cancel step; reset on the cursor still
        // runs after either branch.
        if (PatchProxy.isSupport(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect, false,
                "8503b2a512307a1ce566103a6d782eaa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect, false,
                    "8503b2a512307a1ce566103a6d782eaa");
        } else {
            // Each animator is cancelled only if it was built and is running, so an animator that
            // never started is left alone.
            if (cursorView.fadeAnimator != null && cursorView.fadeAnimator.isRunning()) {
                cursorView.fadeAnimator.cancel();
            }
            if (cursorView.progressAnimator != null && cursorView.progressAnimator.isRunning()) {
                cursorView.progressAnimator.cancel();
            }
        }
        this.loadingCursorView.reset();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "6dfa92449b621d1542d39b1d39a7fd30", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "6dfa92449b621d1542d39b1d39a7fd30");
            return;
        }
        super.onDestroy();
        // Undoes the registration made in onCreate and destroys the presenter, which removes the
        // session listener its constructor added.
        IMClient.getInstance().removeConnectListener(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Init UI
     */

    private void initLoadingProgressBar(View view) {
        // The field is set before the redirect check, so it is assigned even when a redirect skips
        // the animator setup below.
        this.loadingCursorView = (LoadingCursorView) view.findViewById(R.id.loading_progress_bar);
        LoadingCursorView cursorView = this.loadingCursorView;
        if (PatchProxy.isSupport(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect, false,
                "b8051d87a19fdde38b806d5950caa578", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect, false,
                    "b8051d87a19fdde38b806d5950caa578");
            return;
        }
        // The cast requires the cursor's parent to be a LinearLayout; the same params object is
        // later handed to the fade update listener.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        cursorView.screenWidth = DisplayUtils.getScreenWidth(cursorView.getContext());
        // Progress runs from 0 to the screen width in pixels once per second and repeats forever
        // (-1 is ValueAnimator.INFINITE); on a 1080-px-wide screen each frame's value lies between
        // 0 and 1080.
        cursorView.progressAnimator = ValueAnimator.ofInt(0, cursorView.screenWidth);
        cursorView.progressAnimator.setDuration(1000L);
        cursorView.progressAnimator.setRepeatCount(-1);
        cursorView.progressAnimator.addUpdateListener(new LoadingCursorView$1(cursorView));
        cursorView.progressAnimator.addListener(new LoadingCursorView$2(cursorView));
        // Fade goes from 1.0 to 0.0 over 500 ms and repeats once, so a full fade takes two passes,
        // 1000 ms in all.
        cursorView.fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        cursorView.fadeAnimator.setDuration(500L);
        cursorView.fadeAnimator.setRepeatCount(1);
        cursorView.fadeAnimator.addUpdateListener(new LoadingCursorView$3(cursorView, layoutParams));
        cursorView.fadeAnimator.addListener(new LoadingCursorView$4(cursorView));
    }

    /**
     * SessionListContract.View2 interface implements
     */

    @Override
    public final void showSessions(List<SessionDetail> sessions) {
        if (PatchProxy.isSupport(new Object[]{sessions}, this, patchRedirect, false,
                "b589f01f6300172e38f081eaf27848c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{sessions}, this, patchRedirect, false,
                    "b589f01f6300172e38f081eaf27848c5");
            return;
        }
        // Drops results that arrive after the host activity is gone.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // The adapter receives the presenter's list object itself, and the presenter keeps editing
        // that same list, so each change must be followed by another showSessions to refresh the
        // rows.
        adapter.sessionItems = sessions;
        adapter.notifyDataSetChanged();
    }

    /**
     * IMClient.ConnectListener interface implements
     */

    @Override
    public final void onConnectStatusChanged(final ConnectStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false,
                "af9a67c6c1628f1a96606255b246f48c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false,
                    "af9a67c6c1628f1a96606255b246f48c");
            return;
        }
        // The status is handled on the UI thread whatever thread calls the listener; the activity
        // check inside the runnable covers an activity that dies before the runnable runs.
        ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                        "59d1985cafea26c1f881b8604f127ba9", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                            "59d1985cafea26c1f881b8604f127ba9");
                    return;
                }
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }

                switch (status) {
                    case CONNECTING:
                        // The cursor is shown only while the fragment is visible to the user and
                        // its view exists; otherwise CONNECTING changes only the header.
                        if (SessionListFragment.this.getUserVisibleHint()
                                && getLoadingCursorView(SessionListFragment.this) != null) {
                            // 显示加载动画
                            LoadingCursorView cursorView = getLoadingCursorView(SessionListFragment.this);
                            if (PatchProxy.isSupport(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect,
                                    false, "d3b745e46679b42eddb10a0457152bdd", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(new Object[0], cursorView, LoadingCursorView.changeQuickRedirect,
                                        false, "d3b745e46679b42eddb10a0457152bdd");
                            } else {
                                // Clearing pendingHide cancels any earlier request to hide. The
                                // progress animator is started only if idle, so repeated
                                // CONNECTING events do not restart it. Height and alpha are then
                                // reset to 4 dp and fully opaque.
                                cursorView.pendingHide = false;
                                cursorView.setVisibility(View.VISIBLE);
                                if (!cursorView.progressAnimator.isRunning()) {
                                    cursorView.progressAnimator.start();
                                }
                                LinearLayout.LayoutParams layoutParams =
                                        (LinearLayout.LayoutParams) cursorView.getLayoutParams();
                                layoutParams.height = DisplayUtils.dp2px(cursorView.getContext(), 4.0F);
                                cursorView.setAlpha(1.0F);
                                cursorView.setLayoutParams(layoutParams);
                            }
                        }
                        break;
                    // Every status other than CONNECTING only sets pendingHide; nothing here hides
                    // the cursor directly.
                    default:
                        if (getLoadingCursorView(SessionListFragment.this) != null) {
                            getLoadingCursorView(SessionListFragment.this).pendingHide = true;
                        }
                        break;
                }
                // The header receives every status, CONNECTING included.
                if (getConnectStatusHeaderView(SessionListFragment.this) != null) {
                    getConnectStatusHeaderView(SessionListFragment.this).setConnectStatus(status);
                }
            }
        });

    }

    /**
     * Login progress codes are ignored.
     */
    @Override
    public final void onProgress(int loginResultCode) {

    }

    /**
     * A login is treated as connected: the cursor is flagged for hiding and the header is set to
     * CONNECTED; the login details themselves are not used.
     */
    @Override
    public final void onUserLogin(long uid, String other, String name, String token) {
        if (PatchProxy.isSupport(new Object[]{uid, other, name, token}, this, patchRedirect, false,
                "df191c6db1ac4e289b396ce71af58f57", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{uid, other, name, token}, this, patchRedirect, false,
                    "df191c6db1ac4e289b396ce71af58f57");
            return;
        }
        // Unlike onConnectStatusChanged, the activity is checked before posting, not inside the
        // runnable.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // 登录成功后按已连接处理
        ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                        "cb7fa8247ccc5545e102721fc8e8eaea", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                            "cb7fa8247ccc5545e102721fc8e8eaea");
                    return;
                }
                if (getLoadingCursorView(SessionListFragment.this) != null) {
                    getLoadingCursorView(SessionListFragment.this).pendingHide = true;
                }
                if (getConnectStatusHeaderView(SessionListFragment.this) != null) {
                    getConnectStatusHeaderView(SessionListFragment.this).setConnectStatus(ConnectStatus.CONNECTED);
                }
            }
        });
    }

    /**
     * Update and enable events are ignored.
     */
    @Override
    public final void onUpdate(long totalSize, int state) {

    }

    @Override
    public final void onEnabled(boolean isEnabled) {

    }

}
