/*
 * Drives the membership card section of the order confirmation page. A Mach template renders the
 * card inside MachBlockView, and its custom events update MembershipState, which the page reads
 * back through buildProductSelect. Checking the box marks a pending popup and notifies
 * MembershipCallback. Unchecking either notifies at once or, in A/B group "a", asks through a
 * dialog whose buttons are VipAgreeListener and VipGiveUpListener. FloatGuide shows a floating
 * tip, limited by a date saved through SpUtils, while the card's anchor view is out of the visible
 * area, and scrolls to it on tap. Nearly every method first asks PatchProxy whether a redirect is
 * registered on patchRedirect and, if so, hands the call to accessDispatch and skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ProductSelect;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.MachRenderListener;
import com.sankuai.waimai.mach.container.ContainerCallback;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.mach.BaseMachBlock;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * FloatGuide, MachBlockView and MembershipState are inner classes, so FloatGuide and MachBlockView
 * read and write this block's fields directly.
 */
public final class VipMembershipBlock extends BlockView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Placeholder view that showMachContainer sizes to the block and shows. It is hidden again
     * once Mach rendering succeeds, fails or finishes.
     */
    View machContainerStub;
    ViewGroup vipMachContainer;
    Activity activity;
    ConfirmDelegate confirmContext;
    /**
     * Card data that supplies the guide text, the toast text and the report labels, all read
     * through orderData.cardModel.vipGuide.
     */
    WmCardState orderData;
    MachBlockView machView;
    /**
     * Receives selection changes and the view-ready signal. Every call site checks it for null, so
     * a block without a callback still updates its state.
     */
    MembershipCallback callback;
    boolean initialized;
    /**
     * Filled from the same initialize event as membershipState. It keeps the values the card
     * started with, while membershipState follows later clicks.
     */
    MembershipState initialMembershipState;
    /**
     * The current selection. Its fields are what buildProductSelect copies out.
     */
    MembershipState membershipState;
    /**
     * Together with pendingPopup, this gates the onViewReady signal in the Mach render listener.
     * Both must be true when a Mach view attaches.
     */
    boolean pageReady;
    /**
     * Set when the user checks the membership box and cleared after the next qualifying view
     * attach, so onViewReady and the toast fire once per check.
     */
    boolean pendingPopup;
    /**
     * Copied into ProductSelect.userDropActivity. It starts false.
     */
    boolean userDropActivity;

    /**
     * Handles the membership checkbox tap from the Mach template. The map carries the new state
     * and is parsed into membershipState first, so the branch below tests the value the template
     * sent.
     */
    public static void onMembershipCheckClick(VipMembershipBlock block, Map parms) {
        Object[] parmsClasses = {parms};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(parmsClasses, block, redirect, false, "f572ca5e403736222b34bfb3c78c6225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parmsClasses, block, redirect, false, "f572ca5e403736222b34bfb3c78c6225");
            return;
        }
        block.parseMembershipState(block.membershipState, parms);
        // Checking: the popup flag is set for the next view attach and the change is reported
        // straight away.
        if (block.membershipState.selected) {
            block.pendingPopup = true;
            block.membershipState.selected = true;
            block.notifyMembershipChanged();
            return;
        }
        // The A/B experiment decides whether unchecking asks for confirmation first
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The default group 2 means no dialog. Only an experiment named "a" turns it into 1; a
        // missing strategy, "b" or any other name leaves 2.
        int abGroup = 2;
        boolean abPopup;
        if (!PatchProxy.isSupport(objArr, block, changeQuickRedirect, false, "4d53b214dde5377602b0bcbf7bce55b8", 4611686018427387904L)) {
            // The flavor flag chooses which of the two experiment keys is looked up.
            boolean isMtFlavor = block.context.getResources().getBoolean(R.bool.wm_is_mt_flavor);
            ABStrategy abStrategy = ABTestManager.getInstance(block.context).getStrategy(isMtFlavor ? "mt_vip_order_popup_ab_group1" : "vip_order_popup_ab_group1", null);
            if (abStrategy != null) {
                if ("a".equals(abStrategy.expName)) {
                    abGroup = 1;
                }
                if ("b".equals(abStrategy.expName)) {
                    abGroup = 2;
                }
            }
            abPopup = abGroup == 1;
        } else {
            abPopup = (Boolean) PatchProxy.accessDispatch(objArr, block, changeQuickRedirect, false, "4d53b214dde5377602b0bcbf7bce55b8");
        }
        // In the dialog path the method returns without notifying. membershipState keeps the
        // unchecked value parsed above until one of the two buttons sets it.
        if (abPopup) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (!PatchProxy.isSupport(objArr2, block, changeQuickRedirect2, false, "8a1a17622451c81d7ff7ba4d6b59c801", 4611686018427387904L)) {
                // The positive button keeps the membership through VipAgreeListener, and the
                // negative button drops it through VipGiveUpListener.
                new CustomDialog.Builder(block.context).setTitle(R.string.wm_order_confirm_wmcard_popup_title).setMessage(R.string.wm_order_confirm_wmcard_popup_msg).setPositiveButton(R.string.wm_order_confirm_wmcard_popup_button_cancel, new VipAgreeListener(block)).setNegativeButton(R.string.wm_order_confirm_wmcard_popup_button_giveup, new VipGiveUpListener(block)).show();
                return;
            }
            PatchProxy.accessDispatch(objArr2, block, changeQuickRedirect2, false, "8a1a17622451c81d7ff7ba4d6b59c801");
            return;
        }
        // Without the experiment, unchecking takes effect and is reported immediately.
        block.membershipState.selected = false;
        block.notifyMembershipChanged();
    }

    /**
     * Builds the block for the given activity. The Mach view, callback and order data are not set
     * here.
     */
    public VipMembershipBlock(Activity activity2, @NonNull ConfirmDelegate confirmContext2) {
        super(activity2);
        Object[] objArr = {activity2, confirmContext2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The redirect check comes after super because a Java constructor must call super first.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02118583a17ec8e5f72d3853783d8ae9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02118583a17ec8e5f72d3853783d8ae9");
            return;
        }
        // Two separate MembershipState objects are created, so the initial and current selections
        // do not share fields.
        this.initialized = false;
        this.initialMembershipState = new MembershipState();
        this.membershipState = new MembershipState();
        this.pageReady = false;
        this.pendingPopup = false;
        this.userDropActivity = false;
        this.activity = activity2;
        this.confirmContext = confirmContext2;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9954d1fcb85b0687f882b010348e21c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9954d1fcb85b0687f882b010348e21c1");
            return;
        }
        super.onViewCreated();
        // Both views come from the block's rootView. machContainerStub must be found here before
        // showMachContainer or any Mach callback changes its visibility.
        this.vipMachContainer = (ViewGroup) this.rootView.findViewById(R.id.vip_mach_container);
        this.machContainerStub = this.rootView.findViewById(R.id.mach_container_stub);
    }

    /**
     * Shows the placeholder at the block's current height, so the area keeps its size while the
     * Mach card renders. If rootView has not been laid out yet, getHeight gives 0 and the
     * placeholder gets zero height.
     */
    void showMachContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78d0aa8fd00472064a4482d65cad7521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78d0aa8fd00472064a4482d65cad7521");
            return;
        }
        this.machContainerStub.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = this.machContainerStub.getLayoutParams();
        params.height = this.rootView.getHeight();
        this.machContainerStub.setLayoutParams(params);
    }

    /**
     * Copies the four fields that a Mach event map carries into the given state.
     */
    void parseMembershipState(MembershipState state, Map<String, Object> map) {
        Object[] objArr = {state, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da83bca8b5cafdb7ed75cee418d5e1b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da83bca8b5cafdb7ed75cee418d5e1b6");
        } else if (map != null) {
            state.productId = map.get("product_id") == null ? "" : (String) map.get("product_id");
            // Each present value is cast to a fixed type (String, Boolean or Long). A value of
            // another type, such as an Integer under type, throws ClassCastException.
            state.selected = map.get("selected") != null && ((Boolean) map.get("selected")).booleanValue();
            state.couponViewId = map.get("vp_coupon_view_id") == null ? "" : (String) map.get("vp_coupon_view_id");
            // type arrives as a Long and is narrowed to int, so 3L becomes 3, while a value
            // outside the int range would wrap.
            state.type = map.get("type") == null ? 0 : (int) ((Long) map.get("type")).longValue();
        }
    }

    /**
     * Forwards to callback.onMembershipChanged and does nothing when no callback is set.
     */
    void notifyMembershipChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9026a479d843a149c4b629c25a30d58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9026a479d843a149c4b629c25a30d58");
        } else if (this.callback != null) {
            this.callback.onMembershipChanged();
        }
    }

    @NonNull
    public final ProductSelect buildProductSelect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dadca51eace6d35aaaeeea2f3dce553f", 4611686018427387904L)) {
            return (ProductSelect) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dadca51eace6d35aaaeeea2f3dce553f");
        }
        ProductSelect productSelect = new ProductSelect();
        productSelect.productId = this.membershipState.productId;
        productSelect.type = this.membershipState.type;
        productSelect.selected = this.membershipState.selected;
        productSelect.userDropActivity = this.userDropActivity;
        productSelect.vpCouponViewId = this.membershipState.couponViewId;
        return productSelect;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_wm_vip;
    }

    /**
     * Implemented by the page that hosts this block.
     */
    public interface MembershipCallback {
        /**
         * Called after the selection is set by a click, by the uncheck dialog's give-up button or
         * by the disagree-agreement event.
         */
        void onMembershipChanged();

        /**
         * Posted to the Mach container's queue once a view attaches while pendingPopup and
         * pageReady are both true.
         */
        void onViewReady();
    }

    /**
     * Floating tip that points back to the membership card when its anchor view has left the
     * visible rect; collapse shows the tip and setExpanded hides it. Once the stored date equals
     * today and this instance has not shown the tip, it stays hidden, while the instance that
     * showed it may keep showing it.
     */
    public final class FloatGuide implements ExpandToggle {
        public static ChangeQuickRedirect patchRedirect;
        private Activity activity;
        /**
         * Set by setExpanded(false). Once it is true, collapse never shows the tip again for this
         * instance.
         */
        private boolean guideDismissed;
        LinearLayout guideLayout;
        /**
         * True after this instance has shown, tapped or dismissed the tip. It lets the tip keep
         * showing today even though the stored date already matches.
         */
        private boolean guideShownToday;
        /**
         * Target screen y for the scroll after a tap, which is half of the screen height.
         */
        int halfScreenHeight;
        View anchorView;
        ObservableScrollView scrollView;
        private TextView guideTips;
        /**
         * Keeps the view report to one send per instance.
         */
        private boolean tipShown;

        public FloatGuide(Activity activity2, ObservableScrollView scrollView2, View anchorView2) {
            Object[] objArr = {VipMembershipBlock.this, activity2, scrollView2, anchorView2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e46245e695cc1e8f958a45a7196f7aa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e46245e695cc1e8f958a45a7196f7aa");
                return;
            }
            this.guideDismissed = false;
            this.guideShownToday = false;
            this.tipShown = false;
            this.activity = activity2;
            // Both tip views are looked up in the activity, not in this block's rootView.
            this.guideLayout = (LinearLayout) activity2.findViewById(R.id.layout_vip_float_guide);
            this.guideTips = (TextView) activity2.findViewById(R.id.text_guide_tips);
            this.scrollView = scrollView2;
            this.anchorView = anchorView2;
            this.halfScreenHeight = PlatformInfo.getInstance().getScreenHeight() / 2;
            this.guideLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr = {v};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec9df83fcb86f3708520dafefb3f5339", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec9df83fcb86f3708520dafefb3f5339");
                        return;
                    }
                    // Tapping counts as a showing: the date is saved, the tip is hidden and the
                    // scroll runs 200 ms later.
                    FloatGuide.this.saveGuideShown();
                    FloatGuide.this.guideLayout.setVisibility(View.GONE);
                    FloatGuide.this.scrollView.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed0a77ecfea29dfb5a69ac8ac0b5fd66", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed0a77ecfea29dfb5a69ac8ac0b5fd66");
                                return;
                            }
                            // Scroll so the anchor view ends up around the middle of the screen
                            int[] loc = new int[2];
                            FloatGuide.this.anchorView.getLocationOnScreen(loc);
                            // Example: with a 1920-pixel screen, halfScreenHeight is 960, so an
                            // anchor at screen y 1500 scrolls by 540. An anchor at 400 gives -140,
                            // clamped to 0, so the page does not scroll up.
                            int dy = loc[1] - FloatGuide.this.halfScreenHeight;
                            if (dy < 0) {
                                dy = 0;
                            }
                            FloatGuide.this.scrollView.smoothScrollBy(0, dy);
                        }
                    }, 200);
                    // The click is reported only when order data exists and its guide asks for
                    // reporting, with the user's buy status as a label.
                    if (VipMembershipBlock.this.orderData != null && VipMembershipBlock.this.orderData.cardModel.vipGuide.needReport) {
                        JudasLogger.click("b_waimai_8pa7jgyx_mc").addLab("user_buy_status", VipMembershipBlock.this.orderData.cardModel.vipGuide.userBuyStatus).send();
                    }
                }
            });
            this.tipShown = false;
        }

        @Override
        public final boolean isExpanded() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce5c29499ac2355d0c1959d7dca34a2a", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce5c29499ac2355d0c1959d7dca34a2a")).booleanValue();
            }
            boolean hasContent = hasGuideContent(VipMembershipBlock.this.orderData);
            boolean visible = isEnabled();
            boolean shownToday = isGuideShownToday();
            // Example: with the anchor hidden, text present, the stored date equal to today and
            // guideShownToday false, the result is false, because the date was saved elsewhere and
            // this instance has not shown the tip.
            return hasContent && !visible && (!shownToday || this.guideShownToday);
        }

        @Override
        public final boolean isEnabled() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "064ded4be3c5cb6cf2b251f8af3acd9a", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "064ded4be3c5cb6cf2b251f8af3acd9a")).booleanValue();
            } else if (!(VipMembershipBlock.this.confirmContext instanceof OrderConfirmPage)) {
                return false;
            } else {
                Rect visibleRect = ((OrderConfirmPage) VipMembershipBlock.this.confirmContext).visibleRect.getValue();
                return TextViewUtils.isViewInRect(this.anchorView, visibleRect);
            }
        }

        @Override
        public final void collapse() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9752cc56d094fc5043205ac0d3ebf865", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9752cc56d094fc5043205ac0d3ebf865");
                return;
            }
            boolean hasContent = hasGuideContent(VipMembershipBlock.this.orderData);
            boolean shownToday = isGuideShownToday();
            if (this.guideDismissed || !hasContent || (shownToday && !this.guideShownToday)) {
                setExpanded(true);
                return;
            }
            this.guideLayout.setVisibility(View.VISIBLE);
            // The tags <highlight> and </highlight> become a font tag with color #FB4E44 before
            // Html.fromHtml, so "save <highlight>5</highlight>" shows the 5 in that color.
            this.guideTips.setText(Html.fromHtml(VipMembershipBlock.this.orderData.cardModel.vipGuide.guideText.replace("<highlight>", "<font color=\"#FB4E44\">").replace("</highlight>", "</font>")));
            // Showing saves today's date, so other instances stay hidden for the rest of the day
            // while this one may show the tip again.
            saveGuideShown();
            if (!this.tipShown && VipMembershipBlock.this.orderData.cardModel.vipGuide.needReport) {
                JudasLogger.view("b_waimai_kpdab643_mv").addLab("user_buy_status", VipMembershipBlock.this.orderData.cardModel.vipGuide.userBuyStatus).send();
                this.tipShown = true;
            }
        }

        @Override
        public final void setExpanded(boolean expand) {
            Object[] objArr = {expand ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d8007246718accfb52e4d09c0c214e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d8007246718accfb52e4d09c0c214e");
                return;
            }
            this.guideLayout.setVisibility(View.GONE);
            if (!expand) {
                saveGuideShown();
                this.guideDismissed = true;
            }
        }

        /**
         * Records that this instance showed the tip and stores today's date under the same SpUtils
         * key that isGuideShownToday reads.
         */
        void saveGuideShown() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb6374c0d90ad8651380d3953efbd618", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb6374c0d90ad8651380d3953efbd618");
                return;
            }
            this.guideShownToday = true;
            SpUtils.putString(this.activity, "order_confirm_vip_float_guide", todayDateString());
        }

        private String todayDateString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be4b0d31dc9a405267b9b5e6035b3096", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be4b0d31dc9a405267b9b5e6035b3096");
            }
            // SimpleDateFormat uses the default time zone, so the daily limit follows the device's
            // local calendar day.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }

        private boolean isGuideShownToday() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfb3139c86465a4e2c08bd44954b5f93", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfb3139c86465a4e2c08bd44954b5f93")).booleanValue();
            }
            // Compares the stored string with today's formatted date. A missing entry returns the
            // default passed here and does not match.
            return todayDateString().equals(SpUtils.getString(this.activity, "order_confirm_vip_float_guide", ""));
        }

        private boolean hasGuideContent(WmCardState state) {
            Object[] objArr = {state};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5ca3575a9738d01e65f80ece8894756", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5ca3575a9738d01e65f80ece8894756")).booleanValue();
            }
            // Null-safe check along the whole chain, down to a non-empty guideText.
            return state != null && state.cardModel != null && state.cardModel.vipGuide != null && !TextUtils.isEmpty(state.cardModel.vipGuide.guideText);
        }
    }

    /**
     * Mach container for the card template. It turns template reporting events into JudasLogger
     * calls, routes membership custom events back to the block, and hides the placeholder when
     * rendering ends.
     */
    public final class MachBlockView extends BaseMachBlock {
        public static ChangeQuickRedirect patchRedirect;
        private MachRenderListener machListener;
        private String judasTag;

        /**
         * Forwards to the private constructor; the marker argument is not used.
         */
        public MachBlockView(Activity activity, String bundle, String judasTag2, VipGiveUpListener marker) {
            this(activity, bundle, judasTag2);
        }

        /**
         * Static accessors that expose the containerView and hostActivity of a given instance.
         */
        public static ViewGroup getContainer(MachBlockView machBlockView) {
            return machBlockView.containerView;
        }

        /**
         * Sends one report for bid str, with the view's judasTag and the labels in map. An empty
         * bid sends nothing.
         */
        public static void trackEvent(MachBlockView machBlockView, int i, String str, Map map) {
            Object[] objArr = {Integer.valueOf(i), str, map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, machBlockView, changeQuickRedirect, false, "563e819687f0e09da10fe4aabaa79da2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, machBlockView, changeQuickRedirect, false, "563e819687f0e09da10fe4aabaa79da2");
            } else if (!TextUtils.isEmpty(str)) {
                // 1 reports a click, 2 reports a view
                JudasLogger.EventBuilder judas = null;
                // Any other i leaves judas null, so nothing is sent.
                switch (i) {
                    case 1:
                        judas = JudasLogger.click(str);
                        break;
                    case 2:
                        judas = JudasLogger.view(str);
                        break;
                }
                if (judas != null) {
                    if (!TextUtils.isEmpty(machBlockView.judasTag)) {
                        judas.setTag(machBlockView.judasTag);
                    }
                    if (map != null) {
                        judas.addLabs(map);
                    }
                    judas.send();
                }
            }
        }

        /**
         * Forwards an event to the template through sendEvent, with both trailing int arguments
         * set to 0.
         */
        public static void sendMachEvent(MachBlockView machBlockView, String str, String str2, Map map) {
            Object[] objArr = {str, str2, map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, machBlockView, changeQuickRedirect, false, "b83f1a8274cb5ef8842d6e78d939600b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, machBlockView, changeQuickRedirect, false, "b83f1a8274cb5ef8842d6e78d939600b");
            } else {
                machBlockView.sendEvent(str, str2, map, 0, 0);
            }
        }

        public static Activity getActivity(MachBlockView machBlockView) {
            return machBlockView.hostActivity;
        }

        /**
         * Builds the render listener and the container callback, which together hide
         * machContainerStub however rendering ends.
         */
        private MachBlockView(Activity activity, String bundle, String judasTag2) {
            super(activity, bundle);
            Object[] objArr = {VipMembershipBlock.this, activity, bundle, judasTag2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "268fb11e84f86e5597f0b8791d851877", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "268fb11e84f86e5597f0b8791d851877");
                return;
            }
            this.machListener = new MachRenderListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onViewAttached() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83b20109d520df0df4ed2090415358f7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83b20109d520df0df4ed2090415358f7");
                        return;
                    }
                    // Both flags must hold: pendingPopup is set by a check click, and pageReady is
                    // a block field.
                    if (VipMembershipBlock.this.pendingPopup && VipMembershipBlock.this.pageReady) {
                        // post delays onViewReady until the attach callback has returned and the
                        // UI thread runs the queued task.
                        MachBlockView.this.containerView.post(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void run() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "439c193a43405948f1e0feaa2fdb6a3b", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "439c193a43405948f1e0feaa2fdb6a3b");
                                    return;
                                }
                                if (VipMembershipBlock.this.callback != null) {
                                    VipMembershipBlock.this.callback.onViewReady();
                                }
                            }
                        });
                        // The toast appears only when the guide carries toast text.
                        if (!TextUtils.isEmpty(VipMembershipBlock.this.orderData.cardModel.vipGuide.toastText)) {
                            ToastUtils.show(MachBlockView.this.hostActivity, VipMembershipBlock.this.orderData.cardModel.vipGuide.toastText);
                        }
                        // Cleared here, so a later attach without a new check click neither
                        // signals nor toasts again.
                        VipMembershipBlock.this.pendingPopup = false;
                    }
                }

                @Override
                public final void success() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5ac7cbaa73cab9e608b2ca67ec7b43d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5ac7cbaa73cab9e608b2ca67ec7b43d");
                        return;
                    }
                    // Rendering succeeded, so the placeholder shown by showMachContainer is
                    // hidden.
                    VipMembershipBlock.this.machContainerStub.setVisibility(View.GONE);
                }

                @Override
                public final void failed(int errType, Throwable throwable) {
                    Object[] objArr = {Integer.valueOf(errType), throwable};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08c66596165982b04d900c7cc51dfd91", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08c66596165982b04d900c7cc51dfd91");
                        return;
                    }
                    // A failed render also hides the placeholder; the error itself is not
                    // reported.
                    VipMembershipBlock.this.machContainerStub.setVisibility(View.GONE);
                }
            };
            this.judasTag = judasTag2;
            // A further hide path, through the container callback when rendering finishes.
            setContainerCallback(new ContainerCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onRenderFinished() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32b6cc32d66a2ec59bf983db6f906017", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32b6cc32d66a2ec59bf983db6f906017");
                        return;
                    }
                    VipMembershipBlock.this.machContainerStub.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public final EventListener createEventListener() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "139700777066a941df7ded9c0ae8196e", 4611686018427387904L)) {
                return (EventListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "139700777066a941df7ded9c0ae8196e");
            }
            return new EventListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onEvent(String action, String source, int type, Map<String, Object> params, Node node) {
                    Object[] objArr = {action, source, Integer.valueOf(type), params, node};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0db9eed1fd71def1e668c0beb4158ec", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0db9eed1fd71def1e668c0beb4158ec");
                        return;
                    }
                    if (params != null) {
                        // A non-string bid stays empty, and trackEvent drops it.
                        String bid = "";
                        Object bidValue = params.get("bid");
                        if (bidValue instanceof String) {
                            bid = (String) bidValue;
                        }
                        // A lab that is not a map still sends the event, only without labels. For
                        // example, a map keyed by the number 1 is replaced by null.
                        Object labValue = params.get("lab");
                        Map labs;
                        if (labValue instanceof Map) {
                            labs = (Map) labValue;
                            // Only maps whose keys are all strings are reported
                            boolean allStringKeys = true;
                            for (Object key : labs.keySet()) {
                                if (!(key instanceof String)) {
                                    allStringKeys = false;
                                    break;
                                }
                            }
                            if (!allStringKeys) {
                                labs = null;
                            }
                        } else {
                            labs = null;
                        }
                        MachBlockView.trackEvent(MachBlockView.this, type, bid, labs);
                    }
                }
            };
        }

        @Override
        public final void onCustomEvent(@NonNull String type, @Nullable Map<String, Object> map) {
            Object[] objArr = {type, map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b55e97b526ff6b4703e8e61bc700026", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b55e97b526ff6b4703e8e61bc700026");
            } else if ("submit_order_on_click_disagree_agreement".equals(type)) {
                VipMembershipBlock vipMembershipBlock = VipMembershipBlock.this;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = VipMembershipBlock.patchRedirect;
                if (!PatchProxy.isSupport(objArr2, vipMembershipBlock, changeQuickRedirect2, false, "82b9e27fae8426e8a19c50aa5d62fcf9", 4611686018427387904L)) {
                    vipMembershipBlock.membershipState.selected = false;
                    if (vipMembershipBlock.callback != null) {
                        vipMembershipBlock.callback.onMembershipChanged();
                    }
                } else {
                    PatchProxy.accessDispatch(objArr2, vipMembershipBlock, changeQuickRedirect2, false, "82b9e27fae8426e8a19c50aa5d62fcf9");
                }
            } else if ("submit_order_initialize_membership_check_state".equals(type)) {
                // The initialize event fills both states from the same map, so the initial and
                // current selections start equal.
                VipMembershipBlock.this.parseMembershipState(VipMembershipBlock.this.initialMembershipState, map);
                VipMembershipBlock.this.parseMembershipState(VipMembershipBlock.this.membershipState, map);
            } else if ("submit_order_on_click_membership_check_button".equals(type)) {
                // A checkbox tap runs the A/B-driven logic in onMembershipCheckClick.
                VipMembershipBlock.onMembershipCheckClick(VipMembershipBlock.this, map);
            } else {
                super.onCustomEvent(type, map);
            }
        }

        @Override
        public final void configureBuilder(Mach.Builder builder) {
            Object[] objArr = {builder};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dddda64404573f4f2b71d0f35c41a50a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dddda64404573f4f2b71d0f35c41a50a");
                return;
            }
            super.configureBuilder(builder);
            builder.renderListener = this.machListener;
        }
    }

    /**
     * Mutable selection record. As an inner class, each instance is bound to its enclosing block.
     */
    public final class MembershipState {
        public static ChangeQuickRedirect patchRedirect;
        String couponViewId;
        String productId;
        boolean selected;
        int type;

        /**
         * Fields start at Java defaults (null strings, false and 0) until parseMembershipState
         * fills them.
         */
        private MembershipState() {
            Object[] objArr = {VipMembershipBlock.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6788a047e56008a57b14da684ab9ba54", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6788a047e56008a57b14da684ab9ba54");
            }
        }

        /**
         * Forwards to the private constructor; the marker argument is not used.
         */
        public MembershipState(VipGiveUpListener marker) {
            this();
        }
    }
}
