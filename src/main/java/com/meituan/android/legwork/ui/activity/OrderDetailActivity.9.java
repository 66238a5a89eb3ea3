package com.meituan.android.legwork.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.OrderFlowDialogFragment;
import com.meituan.android.legwork.ui.dialog.MyCommentFragment;
import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order detail screen. Most methods start with a PatchProxy guard: when PatchProxy.isSupport
 * reports a handler for that method's key, the call goes to accessDispatch and the body below is
 * skipped, so any change to a body must also hold for the dispatched path.
 */
public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {
    public static ChangeQuickRedirect patchRedirect;
    public static final String logTag;
    private ImageView actionIcon;
    private TipView tipView;
    private TextView titleText;
    private RelativeLayout cancelLayout;
    private LinearLayout buyCertificateContainer;
    private ImageView courierIconA;
    private ImageView courierIconB;
    private ImageView courierIconC;
    private CommonDialog commonDialog;
    /**
     * Set to true once the edit-comment dialog has been shown from showCommentQuestion. Nothing in
     * this file resets it.
     */
    private boolean commentDialogShown;
    /**
     * Holds the last satisfaction value picked in the comment dialog. -1 means none has been
     * picked yet.
     */
    public int pendingRequestCode;
    private OrderFlowDialogFragment orderFlowDialog;
    /**
     * The last non-empty comment text submitted. It is carried into the next edit dialog so the
     * user's draft comes back.
     */
    public String commentContent;

    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showCommentQuestion(CommentQuestion commentQuestion) {
        Object[] objArr = {commentQuestion};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5afc855f18159de01409399cf3fa6d5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5afc855f18159de01409399cf3fa6d5c");
            return;
        }
        if (commentQuestion == null) {
            return;
        }
        // The saved draft and satisfaction overwrite the question's defaults only when they are
        // set. An empty string or -1 leaves what the server sent.
        if (!TextUtils.isEmpty(this.commentContent)) {
            commentQuestion.commentEditData.lastCommentContent = this.commentContent;
        }
        if (this.pendingRequestCode != -1) {
            commentQuestion.commentEditData.lastSatisfaction = this.pendingRequestCode;
        }
        // The listener writes back into commentContent and pendingRequestCode, so reopening the
        // dialog after a refresh restores the last input.
        EditCommentDialogFragment.showDialog(getSupportFragmentManager(), commentQuestion, (HashMap) ((OrderPayPresenter) this.presenter).getBaseStatParams(), new EditCommentDialogFragment.EditCommentListener() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment.EditCommentListener
            public final void onShowMyComment() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "28c548aa35ec9f42be60d63682259d35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "28c548aa35ec9f42be60d63682259d35");
                    return;
                }
                MyCommentFragment.newInstance(new OrderComment(), (MyCommentFragment.CommentListener) (PatchProxy.isSupport(new Object[]{this}, null, OrderDetailEditCommentCallback.redirect, true, "a46819e239e01d5e95df51e557e87e29", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this}, null, OrderDetailEditCommentCallback.redirect, true, "a46819e239e01d5e95df51e557e87e29") : new OrderDetailEditCommentCallback(this))).show(OrderDetailActivity.this.getSupportFragmentManager(), "MyCommentFragment");
            }

            @Override // com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment.EditCommentListener
            public final void onCommentSubmitted(String str, int i) {
                Object[] objArr2 = {str, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "54c2edd37e0761e1178efe6f2ae4df35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "54c2edd37e0761e1178efe6f2ae4df35");
                    return;
                }
                // An empty submission keeps the previous draft, and -1 keeps the previous
                // satisfaction. The refresh below runs in either case.
                if (!TextUtils.isEmpty(str)) {
                    OrderDetailActivity.this.commentContent = str;
                }
                if (i != -1) {
                    OrderDetailActivity.this.pendingRequestCode = i;
                }
                ((OrderPayPresenter) OrderDetailActivity.presenterOf(OrderDetailActivity.this)).refresh();
            }
        });
        // The flag is set only after showDialog has been called. An early return on a null
        // question leaves it unchanged.
        this.commentDialogShown = true;
    }

    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showOrderComment(OrderComment orderComment) {
        Object[] objArr = {orderComment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6ac4baca31a1e81597fbbf5cd7905bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6ac4baca31a1e81597fbbf5cd7905bc");
            return;
        }
        MyCommentFragment.newInstance(orderComment, (MyCommentFragment.CommentListener) (PatchProxy.isSupport(new Object[]{this}, null, OrderDetailCommentCallback.redirect, true, "f73502abf14fad5846c6a6b5e1c1a80f", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this}, null, OrderDetailCommentCallback.redirect, true, "f73502abf14fad5846c6a6b5e1c1a80f") : new OrderDetailCommentCallback(this))).show(getSupportFragmentManager(), "MyCommentFragment");
    }

    public final void refreshOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6851679e1227faa02ff640b4e90e74da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6851679e1227faa02ff640b4e90e74da");
        } else {
            ((OrderPayPresenter) this.presenter).refresh();
        }
    }

    public final void onPhoneClick(String str, View view) {
        Object[] objArr = {str, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf876714cac31a804da11b8235d5e1c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf876714cac31a804da11b8235d5e1c7");
            return;
        }
        // The action icon is hidden before navigating, so it stays hidden when the user comes
        // back.
        this.actionIcon.setVisibility(8);
        UrlNavigator.open(this, str);
        StatisticsReporter.report(this, "b_iyyuy9kw", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    private void updatePickupImages(@NonNull OrderDetailBean orderDetailBean) {
        Object[] objArr = {orderDetailBean};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "245ee3441643314369c75ef524122dac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "245ee3441643314369c75ef524122dac");
            return;
        }
        // All pickup views are reset to gone first, so a refresh for an order that no longer
        // qualifies does not keep the previous order's images.
        buyCertificateContainer.setVisibility(8);
        courierIconA.setVisibility(8);
        courierIconB.setVisibility(8);
        courierIconC.setVisibility(8);
        // Images are shown only when businessType is 2 and orderStatus is present with value 5.
        if (orderDetailBean.businessType == 2 && orderDetailBean.orderStatus != null && orderDetailBean.orderStatus.value == 5) {
            ArrayList<String> arrayList = null;
            ArrayList<String> arrayList2 = null;
            try {
                // zoomPickupImages supplies the thumbnails, and pickupImages is the list handed to
                // the click listeners. A parse error leaves one or both lists null. A null
                // thumbnail list shows nothing, and the click handlers below ignore a null full
                // list.
                Gson gson = new Gson();
                arrayList = (ArrayList) gson.fromJson(orderDetailBean.zoomPickupImages, new TypeToken<List<String>>() {
                }.getType());
                arrayList2 = (ArrayList) gson.fromJson(orderDetailBean.pickupImages, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                LogUtils3.logException(logTag, e);
            }
            // Up to three thumbnails are filled, one per view. For example, 2 entries show A and
            // B, and 5 entries show only A, B and C.
            if (arrayList != null && !arrayList.isEmpty()) {
                int size = arrayList.size();
                this.buyCertificateContainer.setVisibility(0);
                this.courierIconA.setVisibility(0);
                Picasso.d(this).d(arrayList.get(0)).b().a(this.courierIconA);
                this.courierIconA.setOnClickListener(OrderDetailListActionClickListener.create(this, arrayList2));
                if (size >= 2) {
                    this.courierIconB.setVisibility(0);
                    Picasso.d(this).d(arrayList.get(1)).b().a(this.courierIconB);
                    this.courierIconB.setOnClickListener(OrderDetailListRetryClickListener.create(this, arrayList2));
                }
                if (size >= 3) {
                    this.courierIconC.setVisibility(0);
                    Picasso.d(this).d(arrayList.get(2)).b().a(this.courierIconC);
                    this.courierIconC.setOnClickListener(OrderDetailListSubmitClickListener.create(this, arrayList2));
                }
            }
        }
    }

    public final void onFirstImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7638c151b97224fe8c61a721c967533e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7638c151b97224fe8c61a721c967533e");
        } else if (arrayList == null || arrayList.isEmpty()) {
        } else {
            showImagePreview("0", arrayList);
        }
    }

    public final void onSecondImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36b6bb94ee08350cf48decc722abff2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36b6bb94ee08350cf48decc722abff2b");
        } else if (arrayList == null || arrayList.size() < 2) {
        } else {
            showImagePreview("1", arrayList);
        }
    }

    public final void onThirdImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f69c9605bce3ed6185518dea866ea93c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f69c9605bce3ed6185518dea866ea93c");
        } else if (arrayList == null || arrayList.size() < 3) {
        } else {
            showImagePreview("2", arrayList);
        }
    }

    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final boolean canComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // True only while the order-flow dialog exists and is visible.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa2c8fc96e3945db9bb186208ec9cf2e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa2c8fc96e3945db9bb186208ec9cf2e")).booleanValue() : this.orderFlowDialog != null && this.orderFlowDialog.isVisible();
    }

    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final boolean isDialogBlocked() {
        // Always false, so this view never reports a blocking dialog.
        return false;
    }

    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showOrderStatus(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "601ad190b25b956218b3604900f82a4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "601ad190b25b956218b3604900f82a4e");
            return;
        }
        // Pick the hint text for the current order status
        String string = i != 21 ? (i == 31 || i == 64) ? getResources().getString(R.string.legwork_goods_pay_remind_arrive_store) : (i == 3) ? getResources().getString(R.string.legwork_goods_pay_go_to_store) : i != 62 ? getResources().getString(R.string.legwork_goods_pay_search_rider) : getResources().getString(R.string.legwork_goods_pay_go_to_store) : getResources().getString(R.string.legwork_goods_pay_search_rider);
        // The dialog is built lazily once and reused for every later status change. Only the first
        // call configures its layout and button color.
        if (this.commonDialog == null) {
            this.commonDialog = new CommonDialog(this);
            CommonDialog dialog = this.commonDialog;
            Object[] dialogArgs = new Object[0];
            ChangeQuickRedirect dialogRedirect = CommonDialog.patchRedirect;
            if (PatchProxy.isSupport(dialogArgs, dialog, dialogRedirect, false, "9226b72dd91d130740a16f7b0e1e8eea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dialogArgs, dialog, dialogRedirect, false, "9226b72dd91d130740a16f7b0e1e8eea");
            } else {
                // Show only the message line of the dialog
                dialog.initViews();
                // Title and content are hidden and only the message line is shown. Later calls
                // change just the message text.
                dialog.titleView.setVisibility(8);
                dialog.contentView.setVisibility(8);
                dialog.messageView.setVisibility(0);
            }
            this.commonDialog.setButtonTextColor(getResources().getColor(R.color.legwork_common_text_color_FF333333));
        }
        // The message is updated on every call, including while the dialog is already on screen.
        CommonDialog dialog = this.commonDialog;
        Object[] dialogArgs = {string};
        ChangeQuickRedirect dialogRedirect = CommonDialog.patchRedirect;
        if (PatchProxy.isSupport(dialogArgs, dialog, dialogRedirect, false, "4d4c7151cb4b93070de07273aa38ea1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dialogArgs, dialog, dialogRedirect, false, "4d4c7151cb4b93070de07273aa38ea1a");
        } else {
            dialog.messageView.setText(string);
        }
        this.commonDialog.setButtonText("我知道了");
        // show() is skipped if the dialog is already visible. A new status then replaces the text
        // in place instead of opening a second dialog.
        if (!this.commonDialog.isShowing()) {
            this.commonDialog.show();
        }
    }

    /**
     * Static entry point that forwards to reportVisibleItems on the given activity.
     */
    public static void reloadStatus(OrderDetailActivity orderDetailActivity) {
        orderDetailActivity.reportVisibleItems();
    }
}
