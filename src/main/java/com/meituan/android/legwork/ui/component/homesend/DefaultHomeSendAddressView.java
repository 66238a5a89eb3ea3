/*
 * Fills and lays out the sender and recipient rows of a send-order address card, and manages a
 * floating suggestion for a frequently used sender address. init inflates the layout into the
 * given parent and caches its child views; every other method reads those fields, so init has to
 * run first. updateSender and updateRecipient share one layout rule through setMargin and
 * getDefaultContentWidth, and clearAddress feeds both an empty address. The suggestion pop goes
 * from showRecommendPop through the click listeners and a posted runnable back into this class,
 * with mGuideView, closeGuideView and useRecommendSender as the state they share.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class DefaultHomeSendAddressView implements HomeSendAddressView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by init to what LayoutInflater.inflate returns with attachToRoot true, which is the
     * parent passed in, so the lookups that follow search the whole parent.
     */
    protected View mRoot;
    // 发件人
    protected RelativeLayout senderLl;
    protected TextView senderAddressTv;
    protected TextView senderContactTv;
    protected TextView senderPhoneTv;
    /**
     * Hidden and shown together with recipientBookTv by handleAddressDegrade;
     * setOnSenderContactListener attaches its click handler.
     */
    protected View sendBookTv;          // 通讯录图标

    // 收件人
    protected RelativeLayout recipientLl;
    protected TextView recipientAddressTv;
    protected TextView recipientContactTv;
    protected TextView recipientPhoneTv;
    protected View recipientBookTv;     // 通讯录图标

    /**
     * Asked by handleAddressDegrade and getDefaultContentWidth whether the address book is
     * degraded; while null, handleAddressDegrade does nothing and getDefaultContentWidth uses the
     * non-degraded width.
     */
    protected AddressDegradeListener mListener;

    /**
     * All four margins are dp values that setMargin converts to pixels; the constructor sets them
     * to 20, 20, 15 and 15.
     */
    protected int NORMAL_MARGIN; //没有联系人时候地址处于居中状态时 对应的margin值
    protected int HAS_ADDRESS_MARGIN; //有地址时候，地址的上margin
    protected int BOTTOM_MARGIN; //有地址时候，联系人电话的下margin值
    protected int RECIPIENT_BOTTOM_MARGIN; //收件人有地址时候，联系人电话的下margin值

    /**
     * The suggestion pop while one exists; showRecommendPop will not build a second one while this
     * is non-null, and only clearAddress detaches it and sets it back to null.
     */
    protected View mGuideView;
    /**
     * Set true by a user close, by accepting, or by a non-user close that hides the pop;
     * hasRecommendPopShowed reports it and clearAddress resets it.
     */
    protected boolean closeGuideView;    // 记录用户是否关闭常使用地址气泡
    protected boolean useRecommendSender;       // 记录用户是否采纳推荐发货地址

    public DefaultHomeSendAddressView() {
        // When PatchProxy.isSupport returns true, the call is handed to PatchProxy.accessDispatch
        // and the body is skipped; each guarded method here follows this pattern, so these
        // defaults are set only when no dispatch happens.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1267a23daf1479a69693dbdae13b0acf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1267a23daf1479a69693dbdae13b0acf");
            return;
        }
        NORMAL_MARGIN = 20;
        HAS_ADDRESS_MARGIN = 20;
        BOTTOM_MARGIN = 15;
        RECIPIENT_BOTTOM_MARGIN = 15;
        closeGuideView = false;
        useRecommendSender = false;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "28b13dbb3bbe18607aef87c40fa2cbdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "28b13dbb3bbe18607aef87c40fa2cbdf");
            return;
        }
        // Must run before any other method: the setters and update methods read the views cached
        // here, and clearAddress and the update methods return early while they are still null.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_address, parent, true);
        senderLl = mRoot.findViewById(R.id.legwork_sender_ll);
        senderAddressTv = mRoot.findViewById(R.id.legwork_sender_address);
        senderContactTv = mRoot.findViewById(R.id.legwork_sender_contact);
        senderPhoneTv = mRoot.findViewById(R.id.legwork_sender_phone);
        sendBookTv = mRoot.findViewById(R.id.legwork_send_address_book);

        recipientLl = mRoot.findViewById(R.id.legwork_recipient_ll);
        recipientAddressTv = mRoot.findViewById(R.id.legwork_recipient_address);
        recipientContactTv = mRoot.findViewById(R.id.legwork_recipient_contact);
        recipientPhoneTv = mRoot.findViewById(R.id.legwork_recipient_phone);
        recipientBookTv = mRoot.findViewById(R.id.legwork_recipient_address_book);
    }

    /**
     * 发送方地址显示逻辑
     */
    @Override
    public void updateSender(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "9b4bb263abb05324b3d67920504f240a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "9b4bb263abb05324b3d67920504f240a");
            return;
        }

        if (address == null || senderAddressTv == null) {
            return;
        }

        // Set before the empty check so that an empty address also clears text left over from an
        // earlier address.
        senderAddressTv.setText(address.address);

        // Built once and used both for the width test and for the one-line branch.
        final String nameWithPhone = TextFormatUtils.joinWithSpace(address.name, address.phone);

        // 地址都没有，则重置
        if (TextUtils.isEmpty(address.address)) {
            senderContactTv.setVisibility(View.GONE);
            senderPhoneTv.setVisibility(View.GONE);
            // With no address, equal 20 dp margins above and below centre the address text, and
            // both contact rows are hidden.
            setMargin(senderAddressTv, NORMAL_MARGIN, NORMAL_MARGIN);
            return;
        }

        // fitsInView measures nameWithPhone with the contact view against getDefaultContentWidth;
        // if it fits, name and phone share one row, otherwise name and phone go on two rows and
        // the 15 dp bottom margin moves to the phone row.
        if (TextFormatUtils.fitsInView(senderContactTv, nameWithPhone, getDefaultContentWidth())) {
            // 联系人+手机号可以显示在一行
            senderContactTv.setVisibility(View.VISIBLE);
            senderPhoneTv.setVisibility(View.GONE);
            setMargin(senderAddressTv, HAS_ADDRESS_MARGIN, 0);
            // The bottom margin always sits on the last visible row, so the card keeps the same
            // space under whichever row ends it.
            setMargin(senderContactTv, 3, BOTTOM_MARGIN);
            senderContactTv.setText(nameWithPhone);

        } else {
            senderContactTv.setVisibility(View.VISIBLE);
            senderPhoneTv.setVisibility(View.VISIBLE);
            setMargin(senderAddressTv, HAS_ADDRESS_MARGIN, 0);
            setMargin(senderContactTv, 3, 0);
            setMargin(senderPhoneTv, 3, BOTTOM_MARGIN);
            senderContactTv.setText(address.name);
            senderPhoneTv.setText(address.phone);
        }
    }

    @Override
    public void updateRecipient(OrderAddress address) {
        // Mirrors updateSender on the recipient views; the only difference is that the last row's
        // bottom margin comes from RECIPIENT_BOTTOM_MARGIN.
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "1d900fe753a4483ab9e6b8f113cb5e7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "1d900fe753a4483ab9e6b8f113cb5e7e");
            return;
        }
        if (address == null || recipientAddressTv == null) {
            return;
        }

        recipientAddressTv.setText(address.address);

        final String nameWithPhone = TextFormatUtils.joinWithSpace(address.name, address.phone);

        // 地址都没有，则重置
        if (TextUtils.isEmpty(address.address)) {
            recipientContactTv.setVisibility(View.GONE);
            recipientPhoneTv.setVisibility(View.GONE);
            setMargin(recipientAddressTv, NORMAL_MARGIN, NORMAL_MARGIN);
            return;
        }

        if (TextFormatUtils.fitsInView(recipientContactTv, nameWithPhone, getDefaultContentWidth())) {
            // 联系人+手机号可以显示在一行
            recipientContactTv.setVisibility(View.VISIBLE);
            recipientPhoneTv.setVisibility(View.GONE);
            setMargin(recipientAddressTv, HAS_ADDRESS_MARGIN, 0);
            setMargin(recipientContactTv, 3, RECIPIENT_BOTTOM_MARGIN);
            recipientContactTv.setText(nameWithPhone);

        } else {

            recipientContactTv.setVisibility(View.VISIBLE);
            recipientPhoneTv.setVisibility(View.VISIBLE);
            setMargin(recipientAddressTv, HAS_ADDRESS_MARGIN, 0);
            setMargin(recipientContactTv, 3, 0);
            setMargin(recipientPhoneTv, 3, RECIPIENT_BOTTOM_MARGIN);
            recipientContactTv.setText(address.name);
            recipientPhoneTv.setText(address.phone);
        }
    }

    /**
     * Converts top and bottom from dp with DisplayUtils.dp2px and writes them into the view's
     * existing params; a null view, or one whose params are not RelativeLayout.LayoutParams, is
     * left unchanged. Setting the params again makes the view request a new layout.
     */
    public void setMargin(View view, int top, int bottom) {
        if (PatchProxy.isSupport(new Object[]{view, top, bottom}, this, changeQuickRedirect, false, "05999d62cc706fa56d7f352c309ac4b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, top, bottom}, this, changeQuickRedirect, false, "05999d62cc706fa56d7f352c309ac4b0");
            return;
        }
        if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(top);
            params.bottomMargin = DisplayUtils.dp2px(bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * 重置地址信息
     */
    @Override
    public void clearAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02bf7830266a12e845549e23c214d3c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02bf7830266a12e845549e23c214d3c8");
            return;
        }

        // Returns before init has cached the views.
        if (recipientAddressTv == null) {
            return;
        }

        // If a fresh OrderAddress has an empty address, both update methods take their reset
        // branch, clearing the texts, hiding the contact rows and centring the address.
        OrderAddress emptyAddress = new OrderAddress();
        updateSender(emptyAddress);
        updateRecipient(emptyAddress);
        closeGuideView = false;
        useRecommendSender = false;
        // Detaching and nulling the pop is what lets showRecommendPop create a new one afterwards.
        if (mGuideView != null && mGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        }
        mGuideView = null;
    }

    // ----------------- 常使用地址 ---------------------

    @Override
    public void showRecommendPop(final OrderAddress address,
                                 final ViewGroup containerView,
                                 final RecommendPopCallback callback) {
        if (PatchProxy.isSupport(new Object[]{address, containerView, callback}, this, changeQuickRedirect, false, "7a55d399f50ed70cae09cd6004672b90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, containerView, callback}, this, changeQuickRedirect, false, "7a55d399f50ed70cae09cd6004672b90");
            return;
        }
        // At most one pop per address session: while mGuideView exists, even hidden after a close
        // or an accept, a new call does nothing.
        if (mGuideView != null || address == null) {
            return;
        }

        // 常使用地址蒙层展示
        LayoutInflater inflater = LayoutInflater.from(LegworkApp.getContext());
        // Inflated without attaching, so containerView only supplies the type of layout params;
        // onRecommendPositionUpdated casts them to RelativeLayout.LayoutParams, so containerView
        // is expected to be a RelativeLayout.
        mGuideView = inflater.inflate(R.layout.legwork_popup_send_recommend, containerView, false);
        mGuideView.findViewById(R.id.close).setOnClickListener(RecommendCloseClickListener.create(this, callback));
        mGuideView.setOnClickListener(RecommendPopClickListener.create(this, callback));

        TextView contentTv = mGuideView.findViewById(R.id.content);
        // The pop shows street address and house number on one line and name and phone on another,
        // each pair joined with a space.
        contentTv.setText(TextFormatUtils.joinWithSpace(address.address, address.houseNumber));
        TextView nameTv =  mGuideView.findViewById(R.id.name);
        nameTv.setText(TextFormatUtils.joinWithSpace(address.name, address.phone));

        containerView.addView(mGuideView);

        // 更新位置
        mGuideView.post(RecommendPositionRunnable.create(this, containerView));
        if (callback != null) {
            callback.onShown();
        }
    }

    /**
     * closeRecommendPop(true) skips the empty-sender check, and the callback is told even when the
     * pop was already hidden and nothing changed.
     */
    public void onRecommendCloseClicked(RecommendPopCallback callback, View v) {
        if (PatchProxy.isSupport(new Object[]{callback, v}, this, changeQuickRedirect, false, "36648d93b4f5585e30093853c1bbaefc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, v}, this, changeQuickRedirect, false, "36648d93b4f5585e30093853c1bbaefc");
            return;
        }
        closeRecommendPop(true);
        if (callback != null) {
            callback.onRecommendClosed();
        }
    }

    /**
     * Unlike a close, this sets useRecommendSender and records no analytics event; the view is
     * only hidden, so mGuideView stays set and no new pop can appear before clearAddress.
     */
    public void onRecommendPopClicked(RecommendPopCallback callback, View v) {
        if (PatchProxy.isSupport(new Object[]{callback, v}, this, changeQuickRedirect, false, "54d536e37736caffac17a01736d853ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, v}, this, changeQuickRedirect, false, "54d536e37736caffac17a01736d853ea");
            return;
        }
        // 用户采纳了推荐地址
        closeGuideView = true;
        useRecommendSender = true;
        if (mGuideView != null) {
            mGuideView.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onRecommendAccepted();
        }
    }

    /**
     * Places the pop just below the sender address text by turning screen coordinates into
     * containerView coordinates. For example, a sender view at screen y 400 with height 60 inside
     * a container at screen y 300 gives a top margin of 160 px.
     */
    public void onRecommendPositionUpdated(ViewGroup containerView) {
        if (PatchProxy.isSupport(new Object[]{containerView}, this, changeQuickRedirect, false, "c733a1846429f588a91b818077d494d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{containerView}, this, changeQuickRedirect, false, "c733a1846429f588a91b818077d494d9");
            return;
        }
        int[] containerLoc = new int[2];
        containerView.getLocationOnScreen(containerLoc);

        // 定位到发件人地址下方
        int[] senderLoc = new int[2];
        senderAddressTv.getLocationOnScreen(senderLoc);
        int top = senderLoc[1] + senderAddressTv.getHeight() - containerLoc[1];

        // 防止NPE
        if (mGuideView == null) {
            return;
        }

        RelativeLayout.LayoutParams guideParams = (RelativeLayout.LayoutParams) mGuideView.getLayoutParams();
        // The left inset is fixed at 25 dp whatever the content.
        guideParams.leftMargin = DisplayUtils.dp2px(25);
        guideParams.topMargin = top;
        mGuideView.setLayoutParams(guideParams);

    }

    @Override
    public void closeRecommendPop(boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6aee498b22050c29821234faba8cdbc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6aee498b22050c29821234faba8cdbc8");
            return;
        }
        // A pop that is missing or already hidden is left alone; a close not started by the user
        // is also ignored while the sender address text is empty.
        if (mGuideView == null
                || mGuideView.getVisibility() != View.VISIBLE
                || (!fromUser
                && (senderAddressTv == null || TextUtils.isEmpty(senderAddressTv.getText())))) {
            return;
        }

        mGuideView.setVisibility(View.GONE);
        closeGuideView = true;
        // Only a close that actually hides the pop sets the flag and records the not-used
        // analytics event.
        AnalyticsUtils.trackEvent("legwork_send_recommend_address_not_use");
    }


    @Override
    public boolean hasRecommendPopShowed() {
        // True once the pop has been closed or accepted, not merely when it has been shown.
        return closeGuideView;
    }

    @Override
    public boolean useRecommendSender() {
        return useRecommendSender;
    }

    @Override
    public void notifyAddressOutOfRange(String tips, int keepTime) {

    }

    @Override
    public boolean isAddressOutOfRange(int type) {
        // This implementation never reports an address as out of range.
        return false;
    }

    @Override
    public void handleAddressDegrade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccbd6797095de1acc293629fe9551dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccbd6797095de1acc293629fe9551dd8");
            return;
        }

        // Without a listener the icons keep their current visibility.
        if (mListener == null || sendBookTv == null) {
            return;
        }

        if (mListener.isAddressDegraded()) {
            sendBookTv.setVisibility(View.GONE);
            recipientBookTv.setVisibility(View.GONE);
        } else {
            // Restores both icons only when the sender icon is currently hidden, which is the
            // state a degrade leaves them in.
            if (sendBookTv != null && sendBookTv.getVisibility() == View.GONE) {
                sendBookTv.setVisibility(View.VISIBLE);
                recipientBookTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setOnSenderClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "38fc8a03d266192cca9eeda718d8f3a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "38fc8a03d266192cca9eeda718d8f3a3");
            return;
        }
        // senderLl is set only by init, so this setter and the three after it need init to have
        // run.
        senderLl.setOnClickListener(clickListener);
    }

    @Override
    public void setOnSenderContactListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "479a0b5a840dd63ed982f9eb2a5d9a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "479a0b5a840dd63ed982f9eb2a5d9a62");
            return;
        }
        sendBookTv.setOnClickListener(clickListener);
    }

    @Override
    public void setOnRecipientClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "21c8d0ef6dab5f1cb2382e44da3f7429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "21c8d0ef6dab5f1cb2382e44da3f7429");
            return;
        }
        recipientLl.setOnClickListener(clickListener);
    }

    @Override
    public void setOnRecipientContactListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "1a9076ce92fb57f8f5d19b0cc3c059ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "1a9076ce92fb57f8f5d19b0cc3c059ba");
            return;
        }
        recipientBookTv.setOnClickListener(clickListener);
    }

    /**
     * The pop is positioned by the runnable that showRecommendPop posts, so this override does
     * nothing.
     */
    @Override
    public void updateRecommendPosition(ViewGroup containerView) {

    }

    @Override
    public void setAddressInfo(AddressDegradeListener listener) {
        mListener = listener;
    }


    /**
     * Width left for the contact row: the screen width minus the fixed dp space the row spends
     * beside it, 82 dp when degraded and 144 dp otherwise. On a 1080 px screen where dp2px(144)
     * gives 432, name and phone may use 648 px before they wrap onto two rows.
     */
    private float getDefaultContentWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cafb78c4e8aa4191036594bbfae5f47", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cafb78c4e8aa4191036594bbfae5f47");
        }
        // 两侧padding, 通讯录padding以及图标宽度 + 头像宽度(降级无通讯录)
        if (mListener != null && mListener.isAddressDegraded()) {
            return DisplayUtils.screenWidth - DisplayUtils.dp2px(82);
        } else {
            return DisplayUtils.screenWidth - DisplayUtils.dp2px(144);
        }
    }
}
