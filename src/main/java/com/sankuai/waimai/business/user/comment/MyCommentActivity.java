/*
 * Screen that lists comments and lets the user add a follow-up comment, delete a comment or share
 * one. onCreate runs a login check whose first callback loads data and whose second closes the
 * screen. It also hooks exposure logging, screenshot logging and touch-to-close for the input
 * panel onto the list. createPresenter makes this activity the adapter's add, share and delete
 * listener. Those callbacks open the input panel, route to a share page, or confirm and start a
 * delete request. Replies return through MyCommentActivity$8 and MyCommentActivity$10, which act
 * on this activity's loading state, list and count.
 */
package com.sankuai.waimai.business.user.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.user.comment.net.CommentApi;
import com.sankuai.waimai.foundation.core.service.screenshot.ScreenshotManager;
import com.sankuai.waimai.foundation.core.service.screenshot.observer.ScreenshotObserver;
import com.sankuai.waimai.foundation.core.service.screenshot.observer.SimpleScreenshotObserver;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.KeyboardUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.ItemReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.comment.Comment;
import com.sankuai.waimai.platform.domain.core.comment.ShareInfo;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * The three adapter listener interfaces are how list rows reach this screen. createPresenter
 * registers this instance for all of them.
 */
public class MyCommentActivity extends BaseUserCommentListActivity implements CommentListAdapter.AddCommentListener, CommentListAdapter.DeleteListener, CommentListAdapter.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered in onCreate and unregistered in onDestroy. It logs only screenshots whose
     * reported name equals this class's name.
     */
    private ScreenshotObserver screenshotObserver;
    /**
     * Set on the list in onCreate. For each reported position it logs the poiId of the comment at
     * that position.
     */
    private ItemReporter.OnLogReportListener logReportListener;

    public MyCommentActivity() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy supplies this constructor, the two listener fields below are not
        // assigned here.
        if (PatchProxy.isSupport(params, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        this.screenshotObserver = new SimpleScreenshotObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScreenshot(String str) {
                Object[] params = {str};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false, "");
                } else if (TextUtils.equals(str, MyCommentActivity.class.getName())) {
                    JudasLogger.event("").withTag("").send();
                }
            }
        };
        this.logReportListener = new ItemReporter.OnLogReportListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemReportEnd(int i) {
            }

            @Override
            public final void onItemReport(int i) {
                Object[] params = {Integer.valueOf(i)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false, "");
                } else if (i >= 0 && MyCommentActivity.this.adapter != null && i < MyCommentActivity.this.adapter.getCount()) {
                    Comment comment = MyCommentActivity.this.adapter.getComment(i);
                    if (comment != null) {
                        JudasLogger.exposeEvent("").withValue("", comment.poiId).send();
                    }
                }
            }
        };
    }

    /**
     * Static bridge that lets MyCommentActivity$6 and the list's touch listener call the private
     * panel-closing method.
     */
    public static void hideCommentPanel(MyCommentActivity activity) {
        activity.hideCommentPanel();
    }

    public static void deleteComment(MyCommentActivity activity, Comment comment) {
        Object[] params = {comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, activity, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, activity, redirect, false, "");
            return;
        }
        // MyCommentActivity$8 hides this loading indicator on every reply path, including null
        // replies and errors, as long as the activity is not finishing.
        activity.showLoading();
        // Both the id and poiId are sent. The callback keeps the same Comment object so that a
        // success removes exactly that entry from the adapter.
        RetrofitHelper.execute(RetrofitHelper.create(CommentApi.class).deleteComment(comment.id, comment.poiId), new MyCommentActivity$8(activity, comment), activity.getRequestTag());
    }

    public static boolean submitComment(MyCommentActivity activity, String content, long commentId) {
        Object[] params = {content, new Long(commentId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, activity, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, activity, redirect, false, "")).booleanValue();
        } else if (TextUtils.isEmpty(content) || commentId <= 0) {
            return false;
        } else {
            activity.showLoading();
            // On a failed reply, MyCommentActivity$10 hides the loading indicator. On success it
            // calls refreshList instead.
            RetrofitHelper.execute(RetrofitHelper.create(CommentApi.class).submitComment(commentId, content), new MyCommentActivity$10(activity), activity.getRequestTag());
            // True only means the request was started, not that the server accepted the comment.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.onCreate(bundle);
        // Data loads only through the first callback. Both callbacks check isFinishing first, so a
        // check that finishes late does not reload or re-finish a closing screen.
        UserManager.checkLogin(this.context, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false, "");
                } else if (!MyCommentActivity.this.isFinishing()) {
                    MyCommentActivity.this.loadData();
                }
            }
        }, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false, "");
                } else if (!MyCommentActivity.this.isFinishing()) {
                    MyCommentActivity.this.finish();
                }
            }
        });
        // Exposure reports from the list go to logReportListener, which maps each position to a
        // comment.
        listView.setOnLogReportListener(this.logReportListener);
        // Paired with the unregister in onDestroy, so the observer is removed when the screen is
        // destroyed.
        ScreenshotManager.getInstance().register(this.screenshotObserver);
        listView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] params = {view, motionEvent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "")).booleanValue();
                }
                // Touching the list hides the additional comment panel
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MyCommentActivity.hideCommentPanel(MyCommentActivity.this);
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // panel closes.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        // The page view is logged before super.onResume. After it, triggerReport asks the list to
        // report exposures again on each resume.
        JudasLogger.pageView("", this);
        super.onResume();
        listView.triggerReport();
    }

    @Override
    public void onStop() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.onStop();
        // Closing the panel here clears its text and hides the keyboard, so a half-typed comment
        // is dropped when the screen stops.
        hideCommentPanel();
    }

    @Override
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.onDestroy();
        ScreenshotManager.getInstance().unregister(this.screenshotObserver);
    }

    @Override
    public final CommentListAdapter createPresenter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            return (CommentListAdapter) PatchProxy.accessDispatch(params, this, redirect, false, "");
        }
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, 2, this, "");
        // These assignments route taps from list rows into onAddComment, onShareComment and
        // onDeleteComment. Without them those callbacks are never invoked by this adapter.
        commentListAdapter.addListener = this;
        commentListAdapter.shareListener = this;
        commentListAdapter.deleteListener = this;
        return commentListAdapter;
    }

    @Override
    public final String getPageTitle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "");
        }
        return getResources().getString(R.string.wm_comment_my_comment);
    }

    @Override
    public final void onAddComment(@NonNull Comment comment) {
        Object[] params = {comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
        } else if (comment.canAddComment()) {
            long commentId = comment.id;
            Object[] commentIdParams = {new Long(commentId)};
            ChangeQuickRedirect commentIdRedirect = changeQuickRedirect;
            // A second patch check, keyed on the comment id, can take over the whole panel-opening
            // step. In that case no submit listener is set here.
            if (PatchProxy.isSupport(commentIdParams, this, commentIdRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(commentIdParams, this, commentIdRedirect, false, "");
                return;
            }
            // Show the input panel and open the keyboard once it is laid out
            Object[] panelParams = new Object[0];
            ChangeQuickRedirect panelRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(panelParams, this, panelRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(panelParams, this, panelRedirect, false, "");
            } else if (commentPanel.getVisibility() != View.VISIBLE) {
                commentPanel.setVisibility(View.VISIBLE);
                this.commentInput.requestFocus();
                // The keyboard request is posted to the input view, not called directly, so it
                // runs after the visibility and focus changes; see MyCommentActivity$9.
                this.commentInput.post(new MyCommentActivity$9(this));
            }
            // Each call installs a fresh listener bound to this comment's id. hideCommentPanel
            // removes it again.
            submitButton.setOnClickListener(new MyCommentActivity$6(this, commentId));
        } else {
            // Fall back to a default message when the server gives no reason
            String disableAdditionalMsg = comment.disableAdditionalMsg;
            Object[] messageParams = {disableAdditionalMsg, R.string.wm_loading_net_error_info, this};
            ChangeQuickRedirect messageRedirect = StringUtils2.changeQuickRedirect;
            // The fallback step can be supplied by the static patch slot of StringUtils2, so no
            // instance is passed to the check.
            if (PatchProxy.isSupport(messageParams, null, messageRedirect, true, "", 4611686018427387904L)) {
                disableAdditionalMsg = (String) PatchProxy.accessDispatch(messageParams, null, messageRedirect, true, "");
            } else if (TextUtils.isEmpty(disableAdditionalMsg)) {
                disableAdditionalMsg = getString(R.string.wm_loading_net_error_info);
            }
            showMessage(disableAdditionalMsg);
        }
    }

    @Override
    public final void onShareComment(ShareInfo shareInfo) {
        Object[] params = {shareInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
        } else if (shareInfo == null || !shareInfo.checkShareParams()) {
            showMessage(R.string.wm_comment_failed_to_share);
        } else {
            Bundle bundle = new Bundle();
            // The share info goes into the bundle twice, as a Serializable object and as Gson
            // JSON. The target page comes from a string resource opened through Router.
            bundle.putSerializable("", shareInfo);
            bundle.putString("", GsonHolder.getGson().toJson(shareInfo));
            bundle.putInt("", 2);
            Router.open(this, getString(R.string.wm_mine_comment_share_jump_url), bundle);
        }
    }

    @Override
    public final void onDeleteComment(@NonNull final Comment comment) {
        Object[] params = {comment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
        } else {
            // Deletion starts only from the dialog's positive button. The cancel button is given
            // no listener.
            new CustomDialog.Builder(this.context).setMessage(R.string.wm_comment_confirm_delete_review).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Object[] params = {dialogInterface, Integer.valueOf(i)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, redirect, false, "");
                    } else {
                        MyCommentActivity.deleteComment(MyCommentActivity.this, comment);
                    }
                }
            }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    private void hideCommentPanel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        // Returning early when the panel is hidden keeps the frequent callers harmless. For
        // example, every ACTION_DOWN on the list lands here.
        if (commentPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        // Removing the submit listener keeps a later click from resending the old comment id.
        submitButton.setOnClickListener(null);
        this.commentInput.setText(null);
        this.commentInput.clearFocus();
        commentPanel.setVisibility(View.GONE);
        // The keyboard is hidden last, after the input has lost focus and the panel is gone.
        KeyboardUtils.hideSoftInput(context);
    }
}
