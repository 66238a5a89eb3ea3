/*
 * Binds one chat turn into a recycled vertical row of the chat list: the question text, the
 * introduction bubbles, one card picked by message type, and an inline fast-reply bar. A second
 * fast-reply view for a related message is placed on the root frame. The current message is held
 * in chatMessage, which both bindMessages and the scroll listener built in the constructor read.
 * On each scroll of the whole list, the listener finds the multi-person statistics row for that
 * message and logs one-time exposure events for visible carts, setting flags on the message so
 * each event is sent only once. onFastReplySelected takes a chosen reply bar off screen and can
 * reset the message to type 0, so that a later bind shows no card.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.chat.multiperson.MultiPersonChatView;
import com.sankuai.waimai.sa.ui.assistant.view.FastReplyView;
import com.sankuai.waimai.sa.ui.assistant.view.multiperson.MultiPersonStatisticsItemView;

import java.util.List;
import java.util.Locale;

/**
 * The ViewHolder for Chat Item, including one or more card-like view, such as PoiAndSkuHolder, PrologueNoticeView
 * etc.
 */
public final class ChatItemController extends ChatItemBase implements FastReplyListener {
    /**
     * Handle passed to PatchProxy by each check on this controller, including those inside the
     * scroll listener. When PatchProxy reports support for a call, the call is dispatched through
     * it and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView questionView;
    private TextView answerTitleView;
    private ImageView logoView;
    /**
     * The row itself. Bindings add and remove children here: the introduction container, the
     * renderer's card and the inline fast-reply bar.
     */
    private LinearLayout container;
    /**
     * Inflated once per controller and reused on every bind. updateFastReply detaches it and then
     * appends it again, so it sits at most once in the container.
     */
    private FastReplyView fastReplyView;
    private ChatTurn turn;
    Activity activity;
    private ActivityStateListener stateListener;
    private RecyclerView recyclerView;
    /**
     * Card renderer of the last bind. It is kept across binds and reused when its class matches
     * the new card type, so its old view must be detached at the start of each bind.
     */
    private ChatItemRenderer renderer;
    private CartActionListener cartListener;
    /**
     * Package-visible so the anonymous scroll listener can read it. It is replaced on every bind
     * and may be null.
     */
    com.sankuai.waimai.sa.model.ChatMessage chatMessage;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Root frame shared with the host; it holds relatedReplyView only while a qualifying related
     * message is bound.
     */
    private FrameLayout rootFrame;
    private FastReplyView relatedReplyView;
    private ChatActionListener actionListener;
    /**
     * Handed to MultiPersonChatView when that renderer is created.
     */
    private String sessionId;

    /**
     * Looks up the title, question and logo views inside itemView, inflates this row's own
     * fast-reply bar and stores the collaborators. The scroll listener is created before activity
     * and recyclerView are assigned, but it only runs on later scrolls, after both are set.
     */
    public ChatItemController(Activity activity, FrameLayout rootFrame, FastReplyView relatedReplyView, LinearLayout itemView, RecyclerView recyclerView, @NonNull CartActionListener cartActionListener, ChatTurn turn, ActivityStateListener stateListener, ChatActionListener chatActionListener, ActivityLifecycleListener activityLifecycleListener, String sessionId) {
        super(itemView);
        Object[] objArr = {activity, rootFrame, relatedReplyView, itemView, recyclerView, cartActionListener, turn, stateListener, chatActionListener, activityLifecycleListener, sessionId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy handles the constructor, none of the fields below are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b316f15ed8f992022a73c12cde725f2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b316f15ed8f992022a73c12cde725f2");
            return;
        }
        // Registered on the shared list rather than the row, so it fires for every scroll of the
        // whole chat, whichever rows are visible.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Object[] objArr = {recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "b5a0bafbb315c00d77abc5d0035a5ce6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "b5a0bafbb315c00d77abc5d0035a5ce6");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Only type 7 messages with a non-zero layoutType and at least one cart have cart
                // exposures to log; everything else returns at once.
                if (ChatItemController.this.chatMessage == null || ChatItemController.this.chatMessage.type != 7 || ChatItemController.this.chatMessage.layoutType == 0 || ListUtils.isEmpty(ChatItemController.this.chatMessage.carts)) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast assumes the list uses a LinearLayoutManager; any other manager throws
                // ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // Walks every visible adapter position. When no item is visible, both positions
                // are -1, findViewByPosition(-1) yields null, and nothing is logged.
                while (position <= lastPosition) {
                    View rowView = layoutManager.findViewByPosition(position);
                    MultiPersonStatisticsItemView statisticsItemView = rowView != null ? (MultiPersonStatisticsItemView) rowView.findViewById(R.id.multi_person_horizontal_item_view) : null;
                    // Matching on resultId picks the row that shows this controller's message.
                    // Other rows may host statistics views for other messages, and those are
                    // ignored.
                    if (statisticsItemView != null && statisticsItemView.getAnswer().resultId == ChatItemController.this.chatMessage.resultId) {
                        RecyclerView.LayoutManager layoutManager2 = statisticsItemView.getLayoutManager();
                        // The index i3 serves both as the cart index and as the adapter position
                        // in the nested horizontal list, so that list's order must match carts.
                        for (int i3 = 0; i3 < ChatItemController.this.chatMessage.carts.size(); i3++) {
                            com.sankuai.waimai.sa.model.PoiCart poiCart = ChatItemController.this.chatMessage.carts.get(i3);
                            View cartView = layoutManager2.findViewByPosition(i3);
                            if (poiCart != null && cartView != null) {
                                // available still false means this cart's exposure has not been
                                // logged yet. Logging happens only once the cart view overlaps the
                                // list on screen.
                                if (!poiCart.available && ChatItemController.isIntersecting(ChatItemController.this, cartView, ChatItemController.this.activity)) {
                                    ChatItemController chatItemController = ChatItemController.this;
                                    Object[] objArr1 = {Integer.valueOf(i3)};
                                    ChangeQuickRedirect changeQuickRedirect2 = ChatItemController.changeQuickRedirect;
                                    // Separate PatchProxy redirect point for the per-cart exposure
                                    // step.
                                    if (PatchProxy.isSupport(objArr1, chatItemController, changeQuickRedirect2, false, "80d62759276adf616351ddabba46e395", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr1, chatItemController, changeQuickRedirect2, false, "80d62759276adf616351ddabba46e395");
                                    } else {
                                        // Set before sending, so every later scroll skips this
                                        // cart and the event goes out once per message object.
                                        chatItemController.chatMessage.carts.get(i3).available = true;
                                        // A null packageId is sent as an empty string. The price
                                        // is formatted with Locale.US behind a ¥ sign, so if
                                        // formatPrice returns "12.5", package_price is "¥12.5".
                                        JudasLogger.create("b_fqiog4ph").setCid("c_6tg6wz4r").put("result_id", chatItemController.chatMessage.resultId).put("package_key_sku", chatItemController.chatMessage.carts.get(i3).packageId != null ? chatItemController.chatMessage.carts.get(i3).packageId : "").put("poi_id", chatItemController.chatMessage.carts.get(i3).poiId).put("index", i3).put("layout_type", chatItemController.chatMessage.layoutType).put("package_price", String.format(Locale.US, "¥%s", new Object[]{NumberUtils.formatPrice(chatItemController.chatMessage.carts.get(i3).totalPrice)})).send();
                                    }
                                }
                                // A second one-time exposure for the cart's "more" entry. It
                                // applies only when more recommendations exist and hidden is still
                                // false.
                                if (!poiCart.hidden && !ListUtils.isEmpty(poiCart.moreRecommend)) {
                                    // moreView may be null when the layout lacks that id;
                                    // isIntersecting then returns false and nothing is logged.
                                    View moreView = cartView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_more);
                                    if (ChatItemController.isIntersecting(ChatItemController.this, moreView, ChatItemController.this.activity)) {
                                        ChatItemController chatItemController2 = ChatItemController.this;
                                        Object[] objArr2 = {Integer.valueOf(i3)};
                                        ChangeQuickRedirect changeQuickRedirect3 = ChatItemController.changeQuickRedirect;
                                        // Separate PatchProxy redirect point for the "more"
                                        // exposure step.
                                        if (PatchProxy.isSupport(objArr2, chatItemController2, changeQuickRedirect3, false, "48a9bd9153bc112c206e1ab05649bdb2", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr2, chatItemController2, changeQuickRedirect3, false, "48a9bd9153bc112c206e1ab05649bdb2");
                                        } else {
                                            // Marks the "more" exposure as sent, so later scrolls
                                            // skip it.
                                            chatItemController2.chatMessage.carts.get(i3).hidden = true;
                                            JudasLogger.create("b_solew3lv").setCid("c_6tg6wz4r").put("result_id", chatItemController2.chatMessage.resultId).put("package_key_sku", chatItemController2.chatMessage.carts.get(i3).packageId != null ? chatItemController2.chatMessage.carts.get(i3).packageId : "").put("poi_id", chatItemController2.chatMessage.carts.get(i3).poiId).put("index", i3).put("layout_type", chatItemController2.chatMessage.layoutType).send();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    position++;
                }
            }
        };
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.container = itemView;
        this.questionView = (TextView) itemView.findViewById(R.id.sa_chat_item_question);
        this.answerTitleView = (TextView) itemView.findViewById(R.id.sa_chat_item_answer_title);
        this.logoView = (ImageView) itemView.findViewById(R.id.sa_logo);
        this.cartListener = cartActionListener;
        this.turn = turn;
        this.stateListener = stateListener;
        this.actionListener = chatActionListener;
        this.sessionId = sessionId;
        // Inflated without a parent; its layout params come from the container when
        // updateFastReply adds it.
        this.fastReplyView = (FastReplyView) LayoutInflater.from(this.activity).inflate(R.layout.wm_smart_assistant_fast_reply_button, null);
        this.fastReplyView.setItemViewCacheSize(30);
        this.fastReplyView.setSelectedListener(activityLifecycleListener);
        // This controller is passed as the remove-reply listener; onFastReplySelected below is its
        // FastReplyListener callback.
        this.fastReplyView.setRemoveReplyListener(this);
        // Attached on every construction, so each controller keeps its own listener on the shared
        // list.
        recyclerView.addOnScrollListener(this.scrollListener);
        this.rootFrame = rootFrame;
        this.relatedReplyView = relatedReplyView;
    }

    /** Whether the view's on-screen bounds overlap the chat list's on-screen bounds. */
    public static boolean isIntersecting(ChatItemController chatItemController, View view, Context context) {
        // Static with the controller passed in explicitly, so the scroll listener can call it with
        // ChatItemController.this.
        Object[] objArr = {view, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, chatItemController, changeQuickRedirect2, false, "5a2bcb7efdaedba15efed4882cef3a03", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, chatItemController, changeQuickRedirect2, false, "5a2bcb7efdaedba15efed4882cef3a03")).booleanValue();
        } else if (view == null || chatItemController.recyclerView == null || context == null) {
            return false;
        } else {
            // Width and height come from the layout bounds, while position comes from
            // getLocationOnScreen. Together they give both rectangles in screen coordinates, even
            // when the view is nested deep inside other rows.
            int top = chatItemController.recyclerView.getTop();
            int bottom = chatItemController.recyclerView.getBottom();
            int left = chatItemController.recyclerView.getLeft();
            int right = chatItemController.recyclerView.getRight();
            int top2 = view.getTop();
            int bottom2 = view.getBottom();
            int left2 = view.getLeft();
            int right2 = view.getRight();
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int[] listLocation = new int[2];
            chatItemController.recyclerView.getLocationOnScreen(listLocation);
            // Example: a list at screen (0,200) sized 1080×1500 gives listRect (0,200,1080,1700).
            // A view at (50,1750) and 100 px tall gives (50,1750,…,1850), which does not overlap,
            // so the result is false.
            Rect viewRect = new Rect(viewLocation[0], viewLocation[1], right2 - left2 + viewLocation[0], bottom2 - top2 + viewLocation[1]);
            Rect listRect = new Rect(listLocation[0], listLocation[1], right - left + listLocation[0], bottom - top + listLocation[1]);
            // Rect.intersect also shrinks listRect, but that is a local rectangle. Edges that only
            // touch do not count as an overlap.
            return listRect.intersect(viewRect);
        }
    }

    /**
     * pair holds this turn's question and answer; pair2 holds the related message for the
     * root-frame reply view. An i of 1 with a type 6 message triggers one log. When z is false, no
     * inline fast-reply bar is shown. pair must not be null.
     */
    public final void bindMessages(Pair<ChatTurn.ChatQuestion, com.sankuai.waimai.sa.model.ChatMessage> pair, Pair<ChatTurn.ChatQuestion, com.sankuai.waimai.sa.model.ChatMessage> pair2, int i, boolean z) {
        Object[] objArr = {pair, pair2, Integer.valueOf(i), z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3aed802f13f168e95d59114dc7dc8e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3aed802f13f168e95d59114dc7dc8e8");
            return;
        }
        // A null question hides the question line, which in turn changes the top margins computed
        // further down.
        if (pair.first == null) {
            this.questionView.setVisibility(View.GONE);
        } else {
            this.questionView.setVisibility(View.VISIBLE);
            this.questionView.setText(pair.first.text);
        }
        this.chatMessage = pair.second;
        // The row is recycled, so the previous card's view is removed first. Without this, cards
        // would pile up across binds.
        if (!(this.renderer == null || this.renderer.getItemView() == null)) {
            this.container.removeView(this.renderer.getItemView());
        }
        // Removes the previous bind's introduction block before a new one is built.
        this.container.removeView(this.container.findViewById(R.id.sa_introduct_container));
        // With no message, or no introductions, the title and logo are hidden and card binding is
        // skipped. The row then shows at most the question, plus the related-reply handling at the
        // end.
        if (this.chatMessage == null) {
            this.answerTitleView.setVisibility(View.GONE);
            this.logoView.setVisibility(View.GONE);
        } else if (CollectionUtils2.isEmpty(this.chatMessage.introductions)) {
            this.answerTitleView.setVisibility(View.GONE);
            this.logoView.setVisibility(View.GONE);
        } else {
            // Inflated without a parent; it gets layout params once it is added to the container.
            LinearLayout introContainer = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.wm_smart_assistant_introduction_container, null);
            int introIndex = 0;
            while (introIndex < this.chatMessage.introductions.size()) {
                com.sankuai.waimai.sa.model.inner.SaMessage saMessage = this.chatMessage.introductions.get(introIndex);
                // Entries with empty text are skipped, but introIndex still counts them. The
                // last-item margin test therefore uses the full list size.
                if (!TextUtils.isEmpty(saMessage.message)) {
                    LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.wm_smart_assistant_chat_list_item, null);
                    // Borrows the answer bubble from a fresh item layout. It must be detached from
                    // that layout before it can join introContainer, because a view may have only
                    // one parent.
                    LinearLayout answerContainer = (LinearLayout) itemLayout.findViewById(R.id.sa_answer_container);
                    TextView textView = (TextView) itemLayout.findViewById(R.id.sa_chat_item_answer_title);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(saMessage.message);
                    ((ImageView) itemLayout.findViewById(R.id.sa_logo)).setVisibility(View.VISIBLE);
                    itemLayout.removeView(answerContainer);
                    introContainer.addView(answerContainer);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) answerContainer.getLayoutParams();
                    // A 15 dp gap goes under every bubble except the one at the last index. With
                    // three introductions, indices 0 and 1 get 15 dp and index 2 gets 0. If the
                    // last entry is empty, the last shown bubble keeps its 15 dp.
                    int bottomMargin = introIndex != this.chatMessage.introductions.size() - 1 ? DisplayUtils.dp2px(this.activity, 15.0f) : 0;
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
                    answerContainer.setLayoutParams(layoutParams);
                }
                introIndex++;
            }
            // Drops the row's own template answer bubble, so only the built introductions remain.
            this.container.removeView(this.container.findViewById(R.id.sa_answer_container));
            this.container.addView(introContainer);
            Object[] objArr2 = {z ? (byte) 1 : 0};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // PatchProxy redirect point for the whole card-binding step.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fd787c4feaab617062b41c510cbc8726", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fd787c4feaab617062b41c510cbc8726");
            } else {
                // Type 6 with extraInfo type 3 or 4 is remapped to -9 or -10. Those go to
                // ChatFallbackView instead of PrologueNoticeView; for example, type 6 with
                // extraInfo type 4 calls createView(-10, container).
                int cardType = this.chatMessage.type;
                if (cardType == 6 && this.chatMessage.extraInfo != null) {
                    switch (this.chatMessage.extraInfo.type) {
                        case 3:
                            cardType = -9;
                            break;
                        case 4:
                            cardType = -10;
                            break;
                        default:
                            break;
                    }
                }
                // Labelled block, so cases 0 and default can leave before createView is called,
                // since renderer is null there.
                bindCard:
                {
                    switch (cardType) {
                        case -10:
                        case -9:
                        case 1:
                        case 2:
                        case 5:
                            // An existing renderer is reused only when it is already the needed
                            // class; otherwise a new one replaces it.
                            if (!(this.renderer != null && (this.renderer instanceof ChatFallbackView))) {
                                this.renderer = new ChatFallbackView(this.activity, this.cartListener, this.stateListener);
                            }
                            break;
                        // Type 0 has no card, but it still refreshes the fast-reply bar, in mode
                        // 0, so with no top padding.
                        case 0:
                            this.renderer = null;
                            updateFastReply(0, z);
                            break bindCard;
                        case 3:
                            if (!(this.renderer != null && (this.renderer instanceof PoiAndFoodCard))) {
                                this.renderer = new PoiAndFoodCard(this.activity, this.cartListener);
                            }
                            break;
                        case 6:
                            if (!(this.renderer != null && (this.renderer instanceof PrologueNoticeView))) {
                                this.renderer = new PrologueNoticeView(this.activity, this.stateListener);
                            }
                            break;
                        case 7:
                            if (!(this.renderer != null && (this.renderer instanceof MultiPersonChatView))) {
                                this.renderer = new MultiPersonChatView(this.cartListener, this.actionListener, this.sessionId, this.chatMessage.layoutType);
                            }
                            break;
                        case 8:
                            // Package cards also send a package exposure once per message, guarded
                            // by the reported flag.
                            if (!(this.renderer != null && (this.renderer instanceof PoiAndSkuHolder))) {
                                this.renderer = new PoiAndSkuHolder(this.activity, this.cartListener);
                            }
                            if (!this.chatMessage.reported && this.chatMessage.pkgInfo != null && this.chatMessage.pkgInfo.showPackage) {
                                // Without package products, one event is sent with an empty
                                // snapshot id; with products, two events carry the snapshot id.
                                if (this.chatMessage.pkgInfo.packageDetail == null || this.chatMessage.pkgInfo.packageDetail.products == null || this.chatMessage.pkgInfo.packageDetail.products.size() <= 0) {
                                    JudasLogger.create("b_v4ww4jac").put("poi_id", String.valueOf(this.chatMessage.pkgInfo.poiId)).put("result_id", String.valueOf(this.chatMessage.resultId)).put("package_snapshot_id", "").send();
                                } else {
                                    JudasLogger.create("b_v4ww4jac").put("poi_id", String.valueOf(this.chatMessage.pkgInfo.poiId)).put("result_id", String.valueOf(this.chatMessage.resultId)).put("package_snapshot_id", this.chatMessage.pkgInfo.packageDetail.snapshotId).send();
                                    JudasLogger.create("b_742q6mg3").put("poi_id", String.valueOf(this.chatMessage.pkgInfo.poiId)).put("result_id", String.valueOf(this.chatMessage.resultId)).put("package_snapshot_id", this.chatMessage.pkgInfo.packageDetail.snapshotId).send();
                                }
                                // Set after logging, so rebinding this message object sends
                                // nothing again.
                                this.chatMessage.reported = true;
                            }
                            break;
                        case 9:
                            if (!(this.renderer != null && (this.renderer instanceof ChatHintView))) {
                                this.renderer = new ChatHintView(this.activity);
                            }
                            break;
                        // Unknown types leave no renderer and skip card creation and the
                        // fast-reply update.
                        default:
                            this.renderer = null;
                            break bindCard;
                    }
                    // The renderer gets the possibly remapped cardType. A null view means no data
                    // is bound and no fast-reply bar is added.
                    View createView = this.renderer.createView(cardType, this.container);
                    if (createView != null) {
                        this.container.addView(createView);
                        this.renderer.bindData(this.chatMessage);
                        // Mode 1 gives the fast-reply bar a 7 dp top padding.
                        updateFastReply(1, z);
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) createView.getLayoutParams();
                        if (layoutParams2 != null) {
                            // The card gets a 15 dp top margin only when the answer title is
                            // visible and the question is hidden; otherwise the margin is 0.
                            int topMargin = this.answerTitleView.getVisibility() == View.VISIBLE && this.questionView.getVisibility() == View.GONE ? DisplayUtils.dp2px(this.activity, 15.0f) : 0;
                            layoutParams2.setMargins(layoutParams2.leftMargin, topMargin, layoutParams2.rightMargin, layoutParams2.bottomMargin);
                            createView.setLayoutParams(layoutParams2);
                        }
                    }
                }
            }
            // The introduction block gets 15 dp above it when a question is shown. It gets 10 dp
            // below it when any child follows it in the container, such as a card or the
            // fast-reply bar; when it is the last child, it gets 0.
            if (introContainer != null) {
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) introContainer.getLayoutParams();
                int topMargin = this.questionView.getVisibility() == View.VISIBLE ? DisplayUtils.dp2px(this.activity, 15.0f) : 0;
                int bottomMargin = this.container.indexOfChild(introContainer) < this.container.getChildCount() - 1 ? DisplayUtils.dp2px(this.activity, 10.0f) : 0;
                layoutParams3.setMargins(layoutParams3.leftMargin, topMargin, layoutParams3.rightMargin, bottomMargin);
                introContainer.setLayoutParams(layoutParams3);
            }
            // Slide hint for multi-person cards: it needs the MultiPersonChatView renderer, more
            // than one cart and layoutType 0. The stored flag defaults to true.
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "cc652f456c71a84901f0ef10e753814e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "cc652f456c71a84901f0ef10e753814e");
            } else if ((this.renderer != null && (this.renderer instanceof MultiPersonChatView)) && SpUtils.getBoolean(this.activity, "smart_assistant_is_show_slide_prompt", true) && !ListUtils.isEmpty(this.chatMessage.carts) && this.chatMessage.carts.size() > 1 && this.chatMessage.layoutType == 0) {
                // The flag is cleared before animating, so while the preference persists only the
                // first qualifying bind plays the hint.
                SpUtils.putBoolean(this.activity, "smart_assistant_is_show_slide_prompt", false);
                RelativeLayout relativeLayout = ((MultiPersonChatView) this.renderer).slideLayout;
                // The slide layout moves 115 dp left in 200 ms, stays there for 3000 ms, then
                // returns in 200 ms, for 3.4 s in all.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(relativeLayout, "translationX", new float[]{0.0f, (float) (-DisplayUtils.dp2px(this.activity, 115.0f))});
                ofFloat.setDuration(200);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(relativeLayout, "translationX", new float[]{(float) (-DisplayUtils.dp2px(this.activity, 115.0f)), (float) (-DisplayUtils.dp2px(this.activity, 115.0f))});
                ofFloat2.setDuration(3000);
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(relativeLayout, "translationX", new float[]{(float) (-DisplayUtils.dp2px(this.activity, 115.0f)), 0.0f});
                ofFloat3.setDuration(200);
                AnimatorSet animatorSet = new AnimatorSet();
                // The two play/before links chain the three animators in strict sequence.
                animatorSet.play(ofFloat).before(ofFloat2);
                animatorSet.play(ofFloat2).before(ofFloat3);
                animatorSet.start();
            }
            // This checks the original message type, not the remapped cardType, so a type 6
            // message is logged whatever its extraInfo.
            if (i == 1 && this.chatMessage.type == 6) {
                JudasLogger.create("b_lgg53hi1").setCid("c_6tg6wz4r").send();
            }
        }
        // The related-reply step runs on every bind, including when chatMessage is null.
        Object[] objArr4 = {pair2};
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "61e80570e672c1338d80d336e0d0d648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "61e80570e672c1338d80d336e0d0d648");
            return;
        }
        // These defaults stand when pair2 or its message is null, so the related view is then
        // removed and not added back.
        int relatedLayoutType = 0;
        int relatedType = 0;
        List<com.sankuai.waimai.sa.model.PoiCart> relatedCarts = null;
        String relatedResultId = "";
        com.sankuai.waimai.sa.model.FastReply relatedFastReply = null;
        if (!(pair2 == null || pair2.second == null)) {
            relatedFastReply = pair2.second.fastReply;
            relatedLayoutType = pair2.second.layoutType;
            relatedType = pair2.second.type;
            relatedCarts = pair2.second.carts;
            // Concatenating with "" turns resultId into the string that is compared with the
            // view's stored id.
            relatedResultId = "" + pair2.second.resultId;
        }
        // When the related view already holds this result id, it is left in place, so rebinding
        // the same related message keeps it untouched.
        if (!relatedResultId.equals(this.relatedReplyView.getResultId())) {
            this.rootFrame.removeView(this.relatedReplyView);
            // These are exactly the messages that updateFastReply excludes from the inline bar:
            // type 7, layoutType 1, more than one cart, with a fast reply. Their replies appear on
            // the root frame instead.
            if (relatedLayoutType == 1 && relatedType == 7 && relatedCarts != null && relatedCarts.size() > 1 && relatedFastReply != null) {
                this.relatedReplyView.setData(relatedFastReply, "" + pair2.second.resultId);
                this.rootFrame.addView(this.relatedReplyView);
            }
        }
    }

    /**
     * Mode i sets the bar's top padding: 1 and 2 give 7 dp, any other value gives 0. When z is
     * false, or the message has no replies, the bar is only removed.
     */
    private void updateFastReply(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "342df0fbdc3c1348d96f9877ae45769c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "342df0fbdc3c1348d96f9877ae45769c");
            return;
        }
        // Removing first keeps the shared bar from being added twice and keeps it last in the row.
        this.container.removeView(this.fastReplyView);
        if (this.chatMessage != null && this.chatMessage.fastReply != null && this.chatMessage.fastReply.replies != null && z) {
            // Multi-cart type 7 messages with layoutType 1 get their replies through the
            // root-frame view in bindMessages, not inline.
            if (this.chatMessage.type != 7 || this.chatMessage.layoutType != 1 || this.chatMessage.carts == null || this.chatMessage.carts.size() <= 1) {
                if (i == 2) {
                    this.fastReplyView.setPadding(0, DisplayUtils.dp2px(this.activity, 7.0f), 0, 0);
                } else if (i == 1) {
                    this.fastReplyView.setPadding(0, DisplayUtils.dp2px(this.activity, 7.0f), 0, 0);
                } else {
                    this.fastReplyView.setPadding(0, 0, 0, 0);
                }
                // An index of -1 appends the bar after every other child of the row.
                this.container.addView(this.fastReplyView, -1);
                this.fastReplyView.setData(this.chatMessage.fastReply, "" + this.chatMessage.resultId);
            }
        }
    }

    @Override
    public final void onFastReplySelected(FastReplyView fastReplyView2) {
        Object[] objArr = {fastReplyView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ecbe19b1537e29b21a7f5822bcdaa5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ecbe19b1537e29b21a7f5822bcdaa5b");
            return;
        }
        this.container.removeView(fastReplyView2);
        this.rootFrame.removeView(fastReplyView2);
        // For a message whose extraInfo status is 1, clearing extraInfo and setting type 0 means
        // the next bind takes the type 0 path: no card, and no remap from type 6.
        if (this.chatMessage != null && this.chatMessage.extraInfo != null && this.chatMessage.extraInfo.status == 1) {
            this.chatMessage.extraInfo = null;
            this.chatMessage.type = 0;
        }
    }
}
