/*
 * Renders a two-row sender and recipient address card. init inflates the layout into the given
 * RelativeLayout, binds the inherited row views and puts both rows in their empty state.
 * updateSender and updateRecipient switch each row between an empty style and a filled style with
 * a bold address and a contact line. notifyAddressOutOfRange shows a warning under one row, and
 * isAddressOutOfRange reads that warning back. Every layout change posts an indicator update, and
 * updateDotRect and draw turn the two icon positions into a vertical dotted connector, while a
 * recommendation popup is inflated once into a caller's container.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

@Keep
public class ComponentSendAddressB extends DefaultHomeSendAddressView {

    /**
     * Shared by all instances of this class. When PatchProxy.isSupport reports a patch for a
     * method, the guard at the top of that method passes the call to accessDispatch and the
     * original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Anchors for the dotted connector: its x position and start come from senderIcon, and its end
     * comes from recipientIcon.
     */
    private ImageView senderIcon;
    private ImageView recipientIcon;

    /**
     * Out-of-range warnings shown under each row; their visibility is the only state that
     * isAddressOutOfRange consults.
     */
    private TextView senderTips;
    private TextView recipientTips;

    /**
     * Created lazily together with mDotPaint in updateDotRect. After that it holds the connector
     * in mRoot coordinates, with left equal to right and top and bottom giving the vertical span.
     */
    private Rect dotRect;
    private Paint mDotPaint;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout self) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, self}, this, changeQuickRedirect, false, "b5a4c2d2b41e3d4c541e7284efa8b285", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, self}, this, changeQuickRedirect, false, "b5a4c2d2b41e3d4c541e7284efa8b285");
            return;
        }
        // With attachToRoot true, inflate returns the root it was given, so mRoot is self with the
        // layout added as its children.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_address_b, self, true);
        // ViewGroups skip their own drawing by default; clearing the flag lets mRoot.invalidate()
        // in updateDotRect lead to a draw pass for the connector.
        mRoot.setWillNotDraw(false);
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

        senderIcon = mRoot.findViewById(R.id.legwork_send_address_ic);
        recipientIcon = mRoot.findViewById(R.id.legwork_recipient_address_ic);

        // These margins must be set before the two update calls below, which pass them to
        // setMargin.
        NORMAL_MARGIN = 26;
        HAS_ADDRESS_MARGIN = 19;
        BOTTOM_MARGIN = 13;
        RECIPIENT_BOTTOM_MARGIN = 19;
        // Empty OrderAddress objects drive both rows into the no-address branch: contact and phone
        // are hidden, the typeface is normal, and NORMAL_MARGIN is used above and below.
        updateSender(new OrderAddress());
        updateRecipient(new OrderAddress());

        // The tip views are read only by notifyAddressOutOfRange, isAddressOutOfRange and
        // clearAddress, so binding them after the updates is enough.
        senderTips = mRoot.findViewById(R.id.legwork_sender_tips);
        recipientTips = mRoot.findViewById(R.id.legwork_recipient_tips);
        updateIndicatorPosition();
    }

    @Override
    public void updateSender(OrderAddress sender) {
        if (PatchProxy.isSupport(new Object[]{sender}, this, changeQuickRedirect, false, "5ee38093f7e85a5b5871a668a91c99ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sender}, this, changeQuickRedirect, false, "5ee38093f7e85a5b5871a668a91c99ff");
            return;
        }
        // Until init has bound the views, senderAddressTv is null and the call is ignored.
        if (sender == null || senderAddressTv == null) {
            return;
        }
        senderAddressTv.setText(sender.address);
        String contactInfo = TextFormatUtils.joinWithSpace(sender.name, sender.phone);

        // The map's locating placeholder text is treated like an empty address, so a row still
        // waiting for a location keeps the compact, unbolded look.
        if (TextUtils.isEmpty(sender.address) || TextUtils.equals(sender.address, LegworkApp.get().getString(R.string.legwork_send_map_locating))) {
            senderContactTv.setVisibility(View.GONE);
            senderPhoneTv.setVisibility(View.GONE);
            setMargin(senderAddressTv, NORMAL_MARGIN, NORMAL_MARGIN);
            senderAddressTv.setTypeface(null, Typeface.NORMAL);
        } else {
            if (!TextUtils.isEmpty(sender.name) && !TextUtils.isEmpty(sender.phone)) {

                // Name and phone share one line only if they fit within the screen width minus
                // 130dp.
                int viewWidth = DisplayUtils.screenWidth - DisplayUtils.toPx(130);
                // fitsInView measures contactInfo against this width using senderContactTv. If the
                // text fits, the joined text goes into the contact view and the separate phone
                // view is hidden.
                if (TextFormatUtils.fitsInView(senderContactTv, contactInfo, viewWidth)) {
                    senderContactTv.setText(contactInfo);
                    senderPhoneTv.setVisibility(View.GONE);
                } else {
                    senderContactTv.setText(sender.name);
                    // Otherwise the name stays in the contact view and the phone moves to its own
                    // view, cut to 11 characters plus "...". For example, "123456789012345" shows
                    // as "12345678901...", while an 11-digit number is shown unchanged.
                    String tempPhone = sender.phone.length() > 11 ? sender.phone.substring(0, 11) + "..." : sender.phone;
                    senderPhoneTv.setVisibility(View.VISIBLE);
                    senderPhoneTv.setText(tempPhone);
                }

            } else {
                // With only one of name and phone present, the joined text goes into the contact
                // view and the separate phone view is not used.
                senderPhoneTv.setVisibility(View.GONE);
                senderContactTv.setText(contactInfo);
            }
            senderContactTv.setVisibility(View.VISIBLE);
            // The filled style moves spacing from around the address to below the contact line:
            // HAS_ADDRESS_MARGIN above the address, 3 between address and contact, and
            // BOTTOM_MARGIN under the contact.
            setMargin(senderAddressTv, HAS_ADDRESS_MARGIN, 0);
            setMargin(senderContactTv, 3, BOTTOM_MARGIN);
            senderAddressTv.setTypeface(null, Typeface.BOLD);
        }
        // A sender contact with text resets the hint color to the normal tone, undoing the tips
        // color that updateRecipient may have applied.
        if (!TextUtils.isEmpty(senderContactTv.getText())) {
            senderContactTv.setHintTextColor(LegworkApp.get().getResources().getColor(R.color.legwork_send_address_tips_normal));
        }
        // Text, visibility and margins have just changed, so the connector endpoints must be
        // recomputed once they are laid out.
        updateIndicatorPosition();
    }

    @Override
    public void updateRecipient(OrderAddress recipient) {
        if (PatchProxy.isSupport(new Object[]{recipient}, this, changeQuickRedirect, false, "744d677faff26d2718c88bbcd82ffb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recipient}, this, changeQuickRedirect, false, "744d677faff26d2718c88bbcd82ffb03");
            return;
        }
        if (recipient == null || recipientAddressTv == null) {
            return;
        }
        recipientAddressTv.setText(recipient.address);
        String contactInfo = TextFormatUtils.joinWithSpace(recipient.name, recipient.phone);

        // Unlike the sender row, only an empty address counts as empty here; there is no check for
        // the locating placeholder.
        if (TextUtils.isEmpty(recipient.address)) {
            recipientContactTv.setVisibility(View.GONE);
            recipientPhoneTv.setVisibility(View.GONE);
            setMargin(recipientAddressTv, NORMAL_MARGIN, NORMAL_MARGIN);
            recipientAddressTv.setTypeface(null, Typeface.NORMAL);
        } else {
            if (!TextUtils.isEmpty(recipient.name) && !TextUtils.isEmpty(recipient.phone)) {
                int viewWidth = DisplayUtils.screenWidth - DisplayUtils.toPx(130);
                if (TextFormatUtils.fitsInView(recipientContactTv, contactInfo, viewWidth)) {
                    recipientContactTv.setText(contactInfo);
                    recipientPhoneTv.setVisibility(View.GONE);
                } else {
                    // Same fallback as the sender row: the name alone goes in the contact view,
                    // and the phone, cut to 11 characters plus "...", goes in its own view.
                    String tempPhone = recipient.phone.length() > 11 ? recipient.phone.substring(0, 11) + "..." : recipient.phone;
                    recipientPhoneTv.setVisibility(View.VISIBLE);
                    recipientPhoneTv.setText(tempPhone);
                    recipientContactTv.setText(recipient.name);
                }

            } else {
                recipientPhoneTv.setVisibility(View.GONE);
                recipientContactTv.setText(contactInfo);
            }
            recipientContactTv.setVisibility(View.VISIBLE);
            setMargin(recipientAddressTv, HAS_ADDRESS_MARGIN, 0);
            // RECIPIENT_BOTTOM_MARGIN is used instead of BOTTOM_MARGIN, and
            // notifyAddressOutOfRange restores this same value when warnings clear.
            setMargin(recipientContactTv, 3, RECIPIENT_BOTTOM_MARGIN);
            recipientAddressTv.setTypeface(null, Typeface.BOLD);

            // When a recipient address exists but the sender contact view is still empty, the
            // sender hint switches to the tips color instead of the normal color.
            if (TextUtils.isEmpty(senderContactTv.getText())) {
                senderContactTv.setHintTextColor(LegworkApp.get().getResources().getColor(R.color.legwork_send_address_tips));
            }

        }
        updateIndicatorPosition();
    }

    @Override
    public void notifyAddressOutOfRange(String message, int type) {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(type)}, this, changeQuickRedirect, false, "c961ae6437ac7e91e324b35de5b3308e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(type)}, this, changeQuickRedirect, false, "c961ae6437ac7e91e324b35de5b3308e");
            return;
        }

        // An empty or null message clears both warnings at once and restores the filled-style
        // bottom margins of both contact views.
        if (TextUtils.isEmpty(message)) {
            senderTips.setVisibility(TextView.GONE);
            recipientTips.setVisibility(TextView.GONE);
            setMargin(senderContactTv, 3, BOTTOM_MARGIN);
            setMargin(recipientContactTv, 3, RECIPIENT_BOTTOM_MARGIN);
            updateIndicatorPosition();
            return;
        }

        // Type 1 targets the sender row and any other value targets the recipient row. The contact
        // view's bottom margin drops to 0 because the tip sits directly under it, and the other
        // row's tip is left unchanged.
        if (type == 1) {
            senderTips.setText(message);
            setMargin(senderContactTv, 3, 0);
            senderTips.setVisibility(TextView.VISIBLE);
        } else {
            recipientTips.setText(message);
            setMargin(recipientContactTv, 3, 0);
            recipientTips.setVisibility(TextView.VISIBLE);
        }
        updateIndicatorPosition();
    }

    @Override
    public boolean isAddressOutOfRange(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "3b43805df3a08d2d45563584130b7954", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "3b43805df3a08d2d45563584130b7954")).booleanValue();
        }
        // Uses the same mapping as notifyAddressOutOfRange: 1 means the sender, anything else the
        // recipient.
        if (type == 1) {
            return senderTips.getVisibility() == View.VISIBLE;
        } else {
            return recipientTips.getVisibility() == View.VISIBLE;
        }
    }


    @Override
    public void showRecommendPop(OrderAddress sender, ViewGroup container, final HomeSendAddressView.RecommendPopCallback listener) {
        if (PatchProxy.isSupport(new Object[]{sender, container, listener}, this, changeQuickRedirect, false, "e08ccc97caa4774ca59392133ca09a72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sender, container, listener}, this, changeQuickRedirect, false, "e08ccc97caa4774ca59392133ca09a72");
            return;
        }
        // With a null sender nothing is shown and onShown is not called.
        if (sender == null) {
            return;
        }
        // The popup view is built, wired and added to container only on the first call; later
        // calls reuse it and just refresh its text and visibility.
        if (mGuideView == null) {
            // Inflating with container as parent without attaching gives layout params of the
            // container's type; positionGuideView later casts them to RelativeLayout.LayoutParams.
            mGuideView = LayoutInflater.from(LegworkApp.get()).inflate(R.layout.legwork_popup_send_recommend_b, container, false);
            mGuideView.findViewById(R.id.close).setOnClickListener(v -> onCloseClicked(listener, v));
            mGuideView.setOnClickListener(RecommendPopClickListener2.create(this, listener));
            container.addView(mGuideView);
            // Work that depends on the popup's layout is posted rather than run inline, because
            // the view has only just been added to container.
            mGuideView.post(ShowRecommendPopTask.create(this, container));
        }
        ((TextView) mGuideView.findViewById(R.id.content)).setText(TextFormatUtils.joinWithSpace(sender.address, sender.houseNumber));
        ((TextView) mGuideView.findViewById(R.id.name)).setText(TextFormatUtils.joinWithSpace(sender.name, sender.phone));
        mGuideView.setVisibility(View.VISIBLE);

        // onShown fires on every call, including refreshes of a popup that is already visible.
        if (listener != null) {
            listener.onShown();
        }
    }

    public void onCloseClicked(HomeSendAddressView.RecommendPopCallback listener, View v) {
        if (PatchProxy.isSupport(new Object[]{listener, v}, this, changeQuickRedirect, false, "e523fb7a0c0364c3d3276a0511a4da30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, v}, this, changeQuickRedirect, false, "e523fb7a0c0364c3d3276a0511a4da30");
            return;
        }
        // The flag is set before the forced close, so the popup is hidden without the contact check
        // in closeRecommendPop.
        this.closeGuideView = true;
        closeRecommendPop(true);

        if (listener != null) {
            listener.onRecommendClosed();
        }
    }

    /**
     * Accepting sets useRecommendSender and hides the popup directly instead of going through
     * closeRecommendPop, so the not-used analytics event is not reported.
     */
    public void onRecommendClicked(HomeSendAddressView.RecommendPopCallback listener, View v) {
        if (PatchProxy.isSupport(new Object[]{listener, v}, this, changeQuickRedirect, false, "b94cbb7ea5ab5cf50222cab99597a831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, v}, this, changeQuickRedirect, false, "b94cbb7ea5ab5cf50222cab99597a831");
            return;
        }
        useRecommendSender = true;
        mGuideView.setVisibility(View.GONE);

        if (listener != null) {
            listener.onRecommendAccepted();
        }
    }

    public void positionGuideView(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "e748308cc5f62c6227a79a355e377331", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "e748308cc5f62c6227a79a355e377331");
            return;
        }
        // Places the popup's top edge at the bottom of the sender address, measured from the
        // container's top, with a fixed left margin of 123dp. For example, a container top at
        // 200px and an address top at 350px with height 60px give topMargin 210px.
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);

        int[] senderLocation = new int[2];
        senderAddressTv.getLocationOnScreen(senderLocation);

        int top = containerLocation[1];

        int offset = senderLocation[1] + senderAddressTv.getHeight() - top;
        if (mGuideView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGuideView.getLayoutParams();
        lp.leftMargin = DisplayUtils.toPx(123);
        lp.topMargin = offset;
        mGuideView.setLayoutParams(lp);
    }

    @Override
    public void updateRecommendPosition(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "3ae5b341e1e0b11ef8c5c0801c0f1a32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "3ae5b341e1e0b11ef8c5c0801c0f1a32");
            return;
        }
        // Only a popup that exists and is visible is moved, and the recalculation is posted so
        // that it reads positions after pending layout.
        if (container == null || mGuideView == null || mGuideView.getVisibility() != View.VISIBLE) {
            return;
        }
        mGuideView.post(UpdateRecommendPositionTask.create(this, container));
    }

    /**
     * Performs the same computation as positionGuideView; both read current screen positions, so
     * the result changes whenever the sender row moves or changes height.
     */
    public void repositionGuideView(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "ca325b1b1b8b384268be5b62d68ee7a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "ca325b1b1b8b384268be5b62d68ee7a7");
            return;
        }
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);

        int[] senderLocation = new int[2];
        senderAddressTv.getLocationOnScreen(senderLocation);

        int top = containerLocation[1];

        int offset = senderLocation[1] + senderAddressTv.getHeight() - top;
        if (mGuideView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGuideView.getLayoutParams();
        lp.leftMargin = DisplayUtils.toPx(123);
        lp.topMargin = offset;
        mGuideView.setLayoutParams(lp);
    }

    @Override
    public void closeRecommendPop(boolean force) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c326909b14eea493a92fc5731c30653f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c326909b14eea493a92fc5731c30653f");
            return;
        }
        // There is nothing to close if the popup was never shown or is already hidden, which also
        // keeps the not-used event from being reported twice.
        if (mGuideView == null || mGuideView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Without force, the popup closes only when the sender contact view holds text. Each close
        // reports the "not used" event.
        if (force || (senderAddressTv != null && !TextUtils.isEmpty(senderContactTv.getText()))) {
            mGuideView.setVisibility(View.GONE);
            AnalyticsUtils.report("legwork_send_recommend_address_not_use");
        }
    }

    @Override
    public void clearAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d72608e9c33d8f10bc306c2ee6b6725", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d72608e9c33d8f10bc306c2ee6b6725");
            return;
        }
        // After the base class clears the addresses, both warnings are hidden and the sender hint
        // color is reset to the normal tone.
        super.clearAddress();
        senderTips.setVisibility(View.GONE);
        recipientTips.setVisibility(View.GONE);
        senderContactTv.setHintTextColor(LegworkApp.get().getResources().getColor(R.color.legwork_send_address_tips_normal));
        updateIndicatorPosition();
    }

    private void updateIndicatorPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "368a160635a5cc4e69bfa3139b48a1c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "368a160635a5cc4e69bfa3139b48a1c7");
            return;
        }
        // Schedules UpdateIndicatorPositionTask on senderContactTv's message queue instead of
        // working now, since changes made by callers to text, visibility and margins are not yet
        // laid out.
        senderContactTv.post(UpdateIndicatorPositionTask.create(this));
    }

    public void updateDotRect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9c0b430f5a3dff3e9a0febecf8a1bf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9c0b430f5a3dff3e9a0febecf8a1bf4");
            return;
        }
        // The paint and rect are created once and then reused. dotRect also serves as scratch
        // space for three getGlobalVisibleRect calls, so the order of the reads below matters.
        if (dotRect == null) {
            dotRect = new Rect();
            mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDotPaint.setColor(Color.parseColor("#DADADA"));
            mDotPaint.setStrokeWidth(DisplayUtils.toPx(2));
        }

        //获取整个父容器的位置和高度等
        mRoot.getGlobalVisibleRect(dotRect);
        // The root's global origin is saved so the later global coordinates can be converted to
        // mRoot-relative ones.
        int rootTop = dotRect.top;
        int rootLeft = dotRect.left;

        //dotRect第一个元素
        senderIcon.getGlobalVisibleRect(dotRect);
        // The line starts 11dp below the sender icon and is centred on it horizontally. For
        // example, with root top 100px, icon bottom 180px and 11dp = 33px, yStart is 113.
        int yStart = dotRect.bottom + DisplayUtils.toPx(11) - rootTop;
        int xStart = dotRect.left - rootLeft + dotRect.width() / 2;

        //dotRect.last元素
        recipientIcon.getGlobalVisibleRect(dotRect);
        // The line ends 11dp above the recipient icon and reuses xStart, so the segment is
        // vertical; in the same example, an icon top of 400px gives yEnd 267.
        int yEnd = dotRect.top - DisplayUtils.toPx(11) - rootTop;
        int xEnd = xStart;

        // The rect now holds the line itself: zero width, x in left and right, and the vertical
        // span in top and bottom.
        dotRect.top = yStart;
        dotRect.left = xStart;
        dotRect.right = xEnd;
        dotRect.bottom = yEnd;
        // Redraws only for a usable segment; if the icons overlap the 22dp gap or are not laid
        // out, the check fails and no invalidate is requested.
        if (checkDotRectValid()) {
            mRoot.invalidate();
        }
    }

    private boolean checkDotRectValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbcde2eba05a4fd489ec567d5c7e4268", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbcde2eba05a4fd489ec567d5c7e4268")).booleanValue();
        }
        // A segment counts as drawable only with a non-null rect, positive top and bottom, and
        // bottom greater than top.
        return dotRect != null && dotRect.height() > 0 && dotRect.top > 0 && dotRect.bottom > 0 && (dotRect.bottom - dotRect.top > 0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f78723e9e56660f19324c83dee431f6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f78723e9e56660f19324c83dee431f6c");
            return;
        }
        // Painting the dots after super.draw places them over everything the base drawing
        // produced.
        super.draw(canvas);
        if (!checkDotRectValid()) {
            return;
        }
        float startY = dotRect.top;
        // Draws dots every 7dp from top while below bottom, each sized by the 2dp stroke. In the
        // earlier example the span is 113 to 267 (154px) with 21px steps, giving dots at offsets
        // 0, 21, and so on up to 147: eight in total.
        while (startY < dotRect.bottom) {
            canvas.drawPoint(dotRect.left, startY, mDotPaint);
            startY += DisplayUtils.toPx(7);
        }
    }
}
