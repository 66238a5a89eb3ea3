/*
 * Runs the quick-payment block of the order confirmation page. It shows the chosen pay option with
 * its tip and, when the model asks for it, a guide row with a checkbox and an instruction link. A
 * bottom-sheet dialog lets the user pick among two or more options. onViewCreated must run before
 * anything else, since it looks up every view that bindData, bindOption, hideBlock and the two
 * getters touch. bindData then picks the selected option from a PayConfirmModel and wires the
 * listeners. mOptions, mSelectedOption and mPayType are the shared state: the checkbox listener,
 * the dialog rows and the getters read or rewrite them, and the host page hears of changes through
 * its actions and setCurrentStep(2).
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.quickpayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.model.PayConfirmModel;
import com.sankuai.waimai.bussiness.order.confirm.model.PayConfirmModel.PayGuide;
import com.sankuai.waimai.bussiness.order.confirm.model.PayConfirmModel.PayOption;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Extends BlockView, which supplies the context, rootView and onViewCreated callback used here,
 * since none of them is declared in this class.
 */
public final class QuickPayBlock extends BlockView {
    /**
     * Passed to each PatchProxy.isSupport and accessDispatch call made for this class's own
     * methods. When isSupport is true the call goes to accessDispatch and the body is skipped.
     * Each anonymous listener, the adapter and PayTypeHolder declare their own redirect instead.
     */
    public static ChangeQuickRedirect redirect;
    protected View arrowView;
    protected TextView guideInfoText;
    protected TextView tvPayType;
    protected View guideLayout;
    protected CheckBox mCbQuickPay;
    protected LinearLayout mQuickLayout;
    protected ImageView mivInstruction;
    protected TextView tvTip;
    /**
     * Holds the same list object as payConfirmModel.payOptions and is set only by bindData, so
     * selected flags written through it change the model's options. The checkbox listener,
     * findOptionByType, trackExposure and the dialog iterate it.
     */
    List<PayOption> mOptions;
    /**
     * The pay type in effect. onViewCreated reads it from shared preferences (0 when absent) and
     * bindData overwrites it with the selected option's type. The checkbox then sets it to 3 or 2,
     * and a dialog row tap sets it to that row's type.
     */
    int mPayType;
    /**
     * Recreated on each showPayTypeDialog call. Its cancel text, or a tap on an available row,
     * dismisses whatever dialog this field holds at that moment.
     */
    Dialog mDialog;
    /**
     * Host page that receives the quick-pay checked and unchecked actions and setCurrentStep(2),
     * and supplies getPoiId for click and view logging.
     */
    OrderConfirmPage mHost;
    /**
     * Becomes true only inside the checkbox listener. That listener is detached while bindData
     * sets the box programmatically, so the flag reflects a real toggle. Nothing resets it to
     * false afterwards.
     */
    protected boolean hasUserChanged;

    /**
     * Option shown in the block. The dialog marks the row whose type equals this option's type as
     * checked. The checkbox listener moves the selected flag to the new option, but a dialog row
     * tap does not change this field.
     */
    PayOption mSelectedOption;

    /**
     * Labels indexed by pay type. Entries 1 to 4 belong to types 1 to 4, and bindData and
     * bindOption show entry 0 for any type outside that range.
     */
    String[] mPayTypeLabel;

    public QuickPayBlock(Context context, OrderConfirmPage orderConfirmPage) {
        super(context);
        Object[] objArr = {context, orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Starting false makes getDefaultPayType return 1 until the user toggles the checkbox.
        hasUserChanged = false;
        // Five entries so that index 4, the largest type treated as in range, can be read.
        mPayTypeLabel = new String[]{"", "", "",
                "", ""};
        mHost = orderConfirmPage;
    }

    @Override // com.meituan.android.cube.pga.view.BlockView
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_quick_pay_block;
    }

    @Override // com.meituan.android.cube.pga.view.BlockView
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        if (PatchProxy.isSupport(new Object[0], this, redirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        // Seeds mPayType from a stored preference with default 0; bindData replaces it once a
        // model with options arrives.
        mPayType = SpUtils.getInt(context, "wm_order_quick_pay_type", 0);
        // Every view field is looked up here, so bindData, bindOption, hideBlock and the getters
        // need this method to have run first.
        mQuickLayout = rootView.findViewById(R.id.quick_layout);
        ((TextView) rootView.findViewById(R.id.pay_text)).getPaint().setFakeBoldText(true);
        tvPayType = rootView.findViewById(R.id.quick_txt_pay_type);
        tvTip = rootView.findViewById(R.id.quick_txt_pay_tip);
        arrowView = rootView.findViewById(R.id.quick_img_arrow_pay);
        guideLayout = rootView.findViewById(R.id.quick_pay_guide_layout);
        guideInfoText = rootView.findViewById(R.id.quick_txt_guide_info);
        mivInstruction = rootView.findViewById(R.id.quick_instruction_icon);
        mCbQuickPay = rootView.findViewById(R.id.ckb_quick_pay);
        // The whole pay info row opens the picker. showPayTypeDialog returns early with fewer than
        // two options, so this listener does nothing for a one-option block.
        mQuickLayout.findViewById(R.id.pay_info_layout).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect redirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                        "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                } else {
                    QuickPayBlock.this.showPayTypeDialog();
                }
            }
        });
    }

    public final void bindData(PayConfirmModel payConfirmModel) {
        Object[] objArr = {payConfirmModel};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The block is shown only for a non-null model with at least one option. Otherwise the
        // quick layout is hidden and no field of this class changes.
        if (PatchProxy.isSupport(new Object[]{payConfirmModel}, this, redirect, false,
                "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(
                new Object[]{payConfirmModel}, this, redirect, false, ""))
                .booleanValue() : payConfirmModel != null &&
                payConfirmModel.payOptions != null && payConfirmModel.payOptions.size() > 0) {
            mOptions = payConfirmModel.payOptions;
            // Takes the first option whose selected flag is 1 and leaves the loop at that match.
            Iterator<PayOption> it = mOptions.iterator();
            while (true) {
                if (it.hasNext()) {
                    PayOption next = it.next();
                    if (next.selected == 1) {
                        mSelectedOption = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            // With no flagged option the first one is used. For example, options [type 2, type 3]
            // that both have selected 0 give the type 2 option.
            if (mSelectedOption == null) {
                mSelectedOption = mOptions.get(0);
            }
            mPayType = mSelectedOption.payType;
            // The block's own tip is highlighted with colouring on; an empty or null tip hides the
            // tip view rather than leaving old text.
            if (!TextUtils.isEmpty(mSelectedOption.tip)) {
                SpannableString highlightText = highlightText(mSelectedOption.tip, true);
                tvTip.setText(highlightText);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }
            // Types 1 to 4 pick their own label, while 0, negatives and 5 or above fall back to
            // entry 0; type 7, for example, shows mPayTypeLabel[0].
            if (mSelectedOption.payType <= 0 || mSelectedOption.payType >= 5) {
                tvPayType.setText(mPayTypeLabel[0]);
            } else {
                tvPayType.setText(mPayTypeLabel[mSelectedOption.payType]);
            }
            // The guide row appears only when the model has a guide whose showGuide is 1. Any
            // other case hides guideLayout and leaves the checkbox and icon listeners as they
            // were.
            final PayGuide payGuide = payConfirmModel.payGuide;
            if (payGuide != null && payGuide.showGuide == 1) {
                // An empty guideInfo hides both the text and the instruction icon, though the icon
                // still gets its click listener below.
                if (!TextUtils.isEmpty(payGuide.guideInfo)) {
                    SpannableString highlightText2 = highlightText(payGuide.guideInfo, false);
                    guideInfoText.setText(highlightText2);
                    guideInfoText.setVisibility(View.VISIBLE);
                    mivInstruction.setVisibility(View.VISIBLE);
                } else {
                    guideInfoText.setVisibility(View.GONE);
                    mivInstruction.setVisibility(View.GONE);
                }
                // Captures this binding's payGuide, so the page opened is the instructionUrl of
                // the last bound model. The cast needs the block's context to be an Activity.
                mivInstruction.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect redirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = redirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                                "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false,
                                    "");
                        } else {
                            Router.open(
                                    (Activity) QuickPayBlock.this.context,
                                    payGuide.instructionUrl);
                        }
                    }
                });
                // Detaching first keeps the setChecked below from running the listener. Running it
                // would set hasUserChanged, switch the option and fire the host actions as though
                // the user had tapped.
                mCbQuickPay.setOnCheckedChangeListener(null);
                if (payGuide.checked == 1) {
                    mCbQuickPay.setChecked(true);
                } else {
                    mCbQuickPay.setChecked(false);
                }
                // Runs on each user toggle after binding and keeps mPayType, the displayed option,
                // the host and the options' selected flags in step.
                mCbQuickPay.setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {

                            public static ChangeQuickRedirect redirect;

                            @Override // android.widget.CompoundButton
                            // .OnCheckedChangeListener
                            public final void onCheckedChanged(CompoundButton compoundButton,
                                                               boolean z) {
                                Object[] objArr2 = {compoundButton, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                                        "", 4611686018427387904L)) {
                                    PatchProxy
                                            .accessDispatch(objArr2, this, changeQuickRedirect2,
                                                    false, "");
                                    return;
                                }
                                // Records a user toggle for getDefaultPayType.
                                QuickPayBlock.this.hasUserChanged = true;
                                // Checked maps to pay type 3 and unchecked to type 2. bindOption
                                // reads the found option's fields directly, so mOptions needs an
                                // option of that type.
                                if (z) {
                                    QuickPayBlock.this.mPayType = 3;
                                    QuickPayBlock.this.bindOption(
                                            QuickPayBlock.this.findOptionByType(3));
                                } else {
                                    QuickPayBlock.this.mPayType = 2;
                                    QuickPayBlock.this.bindOption(
                                            QuickPayBlock.this.findOptionByType(2));
                                }
                                // The host is told of the new state; the checked action carries
                                // the text of the quick_payment_string resource.
                                if (z) {
                                    QuickPayBlock.this.mHost.quickPayCheckedAction.trigger(
                                            QuickPayBlock.this.context
                                                    .getString(R.string.quick_payment_string));
                                } else {
                                    QuickPayBlock.this.mHost.quickPayUncheckedAction.trigger();
                                }
                                // Clears the old option's flag before the loop flags the option
                                // whose type equals mPayType. If none matches, mSelectedOption
                                // still points at the old option, now with selected 0.
                                if (QuickPayBlock.this.mSelectedOption != null) {
                                    QuickPayBlock.this.mSelectedOption.selected = 0;
                                }
                                Iterator<PayOption> optionIterator = QuickPayBlock.this.mOptions.iterator();
                                while (optionIterator.hasNext()) {
                                    PayOption option = optionIterator.next();
                                    if (option.payType == QuickPayBlock.this.mPayType) {
                                        QuickPayBlock.this.mSelectedOption = option;
                                        QuickPayBlock.this.mSelectedOption.selected = 1;
                                        return;
                                    }
                                }
                            }
                        });
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
            // With a single option there is nothing to pick, so the layout is made non-clickable
            // and the arrow hidden; two or more options restore both.
            if (mOptions.size() == 1) {
                mQuickLayout.setClickable(false);
                arrowView.setVisibility(View.GONE);
            } else {
                mQuickLayout.setClickable(true);
                arrowView.setVisibility(View.VISIBLE);
            }
            // Shown only on this path, so a later bindData with an empty model hides the layout
            // again.
            mQuickLayout.setVisibility(View.VISIBLE);
        } else {
            mQuickLayout.setVisibility(View.GONE);
        }
    }

    // Bolds the part wrapped in <highlight> markers and, if z is set, also colors it.
    SpannableString highlightText(String str, boolean z) {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (SpannableString) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // String.split drops trailing empty strings, which shapes the cases below. For example,
        // "a<highlight>b<highlight>c" gives ["a","b","c"], while "a<highlight>b<highlight>" gives
        // only ["a","b"].
        String[] split = str.split("<highlight>");
        // Spans are set on the text with every marker removed, so offsets into it are sums of the
        // split pieces' lengths.
        SpannableString spannableString = new SpannableString(str.replaceAll("<highlight>", ""));
        // Three pieces means the middle piece is bolded; StyleSpan(1) is bold and flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE. For example, "Save <highlight>5<highlight> now" spans 5 to 6,
        // which is the "5".
        if (split.length == 3) {
            spannableString.setSpan(new StyleSpan(1),
                    split[0].length(), split[0].length() + split[1].length(), 33);
            if (z) {
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("")),
                        split[0].length(), split[0].length() + split[1].length(), 33);
            }
        } else if (split.length == 2) {
            // A leading marker with no second one, as in "<highlight>abc" giving ["","abc"], bolds
            // 0 to the end with flag 17 (SPAN_INCLUSIVE_EXCLUSIVE). The colour span then covers 0
            // to 3, the same text.
            if (split[0].length() == 0) {
                spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 17);
                if (z) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("")),
                            split[0].length(), split[0].length() + split[1].length(), 33);
                }
            } else if (str.indexOf("<highlight>") == 0) {
                spannableString.setSpan(new StyleSpan(1), 0, split[0].length(), 33);
                if (z) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("")),
                            split[0].length(), split[0].length() + split[1].length(), 33);
                }
            } else {
                // Text before a single marker, as in "abc<highlight>def" or
                // "abc<highlight>def<highlight>", splits to ["abc","def"], so 3 to 6 (the part
                // after the marker) is bolded and, when z is set, coloured.
                spannableString.setSpan(new StyleSpan(1),
                        split[0].length(), split[0].length() + split[1].length(), 33);
                if (z) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("")),
                            split[0].length(), split[0].length() + split[1].length(), 33);
                }
            }
        }
        // Any other piece count, such as a string with no marker or with four or more pieces,
        // comes back with the markers removed and no spans.
        return spannableString;
    }

    PayOption findOptionByType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (PayOption) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Linear scan returning the first option with the given type, or null when none has it;
        // mOptions must be non-null, which only bindData ensures.
        for (PayOption payOption : mOptions) {
            if (payOption.payType == i) {
                return payOption;
            }
        }
        return null;
    }

    /**
     * Refreshes only the tip and the pay-type label for the given option, by the same rules
     * bindData uses. It leaves mSelectedOption, mPayType and the guide row alone, and payOption
     * must be non-null.
     */
    void bindOption(PayOption payOption) {
        Object[] objArr = {payOption};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(payOption.tip)) {
            SpannableString highlightText = highlightText(payOption.tip, true);
            tvTip.setText(highlightText);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        if (payOption.payType <= 0 || payOption.payType >= 5) {
            tvPayType.setText(mPayTypeLabel[0]);
        } else {
            tvPayType.setText(mPayTypeLabel[payOption.payType]);
        }
    }

    public final void showPayTypeDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (mOptions != null && mOptions.size() >= 2) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                return;
            }
            // A new Dialog on every call overwrites mDialog, and each listener below dismisses
            // whatever dialog the field holds when it fires.
            mDialog = new Dialog(context, R.style.wm_order_confirm_address_dialog_style);
            final View dialogView = LayoutInflater.from(context).inflate(
                    R.layout.wm_order_confirm_pay_dialog_bottom_sheet, null);
            // getWindow may return null, in which case the layout changes are skipped. Otherwise
            // the sheet sits at the bottom, fills the width, wraps its content height and has no
            // decor padding.
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
            dialogView
                    .findViewById(R.id.cancel_txt).setOnClickListener(
                    new View.OnClickListener() {

                        public static ChangeQuickRedirect redirect;

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            Object[] objArr3 = {view};
                            ChangeQuickRedirect changeQuickRedirect3 = redirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false,
                                    "", 4611686018427387906L)) {
                                PatchProxy
                                        .accessDispatch(objArr3, this, changeQuickRedirect3,
                                                false, "");
                            } else {
                                QuickPayBlock.this.mDialog.dismiss();
                            }
                        }
                    });
            // The adapter reads this local reference, so the rows show the list that mOptions held
            // when the dialog was built.
            final List<PayOption> options = mOptions;
            ((ListView) dialogView.findViewById(R.id.list_view)).setAdapter(
                    new BaseAdapter() {

                        public static ChangeQuickRedirect redirect;

                        @Override // android.widget.Adapter
                        public final int getCount() {
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect3 = redirect;
                            if (PatchProxy
                                    .isSupport(objArr3, this, changeQuickRedirect3, false,
                                            "", 4611686018427387904L)) {
                                return ((Integer) PatchProxy
                                        .accessDispatch(objArr3, this, changeQuickRedirect3,
                                                false, "")).intValue();
                            }
                            return options.size();
                        }

                        @Override // android.widget.Adapter
                        public final Object getItem(int i) {
                            Object[] objArr3 = {Integer.valueOf(i)};
                            ChangeQuickRedirect changeQuickRedirect3 = redirect;
                            if (PatchProxy
                                    .isSupport(objArr3, this, changeQuickRedirect3, false,
                                            "", 4611686018427387904L)) {
                                return PatchProxy
                                        .accessDispatch(objArr3, this, changeQuickRedirect3,
                                                false, "");
                            }
                            return options.get(i);
                        }

                        @Override // android.widget.Adapter
                        public final long getItemId(int i) {
                            return (long) i;
                        }

                        @Override // android.widget.Adapter
                        public final View getView(int i, View view, ViewGroup viewGroup) {
                            PayTypeHolder payTypeHolder;
                            View itemView;
                            PayTypeHolder payTypeHolder2;
                            Object[] objArr3 = {Integer.valueOf(i), view, viewGroup};
                            ChangeQuickRedirect changeQuickRedirect3 = redirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false,
                                    "", 4611686018427387904L)) {
                                return (View) PatchProxy.accessDispatch(objArr3, this,
                                        changeQuickRedirect3, false, "");
                            }
                            // Holder reuse: a row is inflated and tagged with a new PayTypeHolder
                            // only when no recycled view is passed in; otherwise the tag supplies
                            // the holder.
                            if (view == null) {
                                itemView = LayoutInflater.from(QuickPayBlock.this.context)
                                        .inflate(
                                                R.layout.wm_order_confirm_adapter_quick_pay_type,
                                                viewGroup, false);
                                payTypeHolder2 = new PayTypeHolder(itemView);
                                itemView.setTag(payTypeHolder2);
                            } else {
                                payTypeHolder2 = (PayTypeHolder) view.getTag();
                                itemView = view;
                            }
                            final PayOption payOption = options.get(i);
                            // The holder's redirect is checked twice. A dispatch at this first
                            // check skips the whole row bind, including the click listener, while
                            // one at the second check skips only the label step.
                            if (PatchProxy.isSupport(new Object[]{payOption}, payTypeHolder2,
                                    PayTypeHolder.redirect, false, "",
                                    4611686018427387904L)) {
                                payTypeHolder = payTypeHolder2;
                                PatchProxy.accessDispatch(
                                        new Object[]{payOption}, payTypeHolder,
                                        PayTypeHolder.redirect, false, "");
                            } else {
                                int i2 = payOption.payType;
                                TextView textView = payTypeHolder2.labelView;
                                if (PatchProxy
                                        .isSupport(
                                                new Object[]{Integer.valueOf(i2), textView},
                                                payTypeHolder2, PayTypeHolder.redirect,
                                                false, "", 4611686018427387904L)) {
                                    payTypeHolder = payTypeHolder2;
                                    PatchProxy.accessDispatch(
                                            new Object[]{Integer.valueOf(i2), textView},
                                            payTypeHolder, PayTypeHolder.redirect,
                                            false, "");
                                } else {
                                    // Types outside 1 to 4 get an empty label here, unlike
                                    // bindOption, which shows entry 0 for them.
                                    if (i2 <= 0 || i2 >= 5) {
                                        textView.setText(null);
                                    } else {
                                        textView.setText(
                                                QuickPayBlock.this.mPayTypeLabel[i2]);
                                    }
                                    payTypeHolder = payTypeHolder2;
                                }
                                // The checked row is the one whose type equals mSelectedOption's
                                // type. mSelectedOption is never null here, because the dialog
                                // opens only with two or more options, and bindData has then set
                                // it.
                                payTypeHolder2.checkBox
                                        .setChecked(payOption.payType == QuickPayBlock.this.mSelectedOption.payType);
                                // The chosen row is drawn bold and its tip is highlighted without
                                // colour, while the other rows below get a coloured highlight and
                                // plain weight.
                                if (payOption.payType == QuickPayBlock.this.mSelectedOption.payType) {
                                    payTypeHolder.labelView.getPaint()
                                            .setFakeBoldText(true);
                                    payTypeHolder.labelView
                                            .setTextColor(
                                                    Color.parseColor(""));
                                    payTypeHolder.tipView.setTextColor(
                                            Color.parseColor(""));
                                    if (!TextUtils.isEmpty(payOption.tip)) {
                                        SpannableString highlightText =
                                                QuickPayBlock.this.highlightText(payOption.tip, false);
                                        payTypeHolder.tipView.setText(highlightText);
                                        payTypeHolder.tipView.setVisibility(View.VISIBLE);
                                    } else {
                                        payTypeHolder.tipView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(payOption.tip)) {
                                        SpannableString highlightText2 =
                                                QuickPayBlock.this.highlightText(payOption.tip, true);
                                        payTypeHolder.tipView.setText(highlightText2);
                                        payTypeHolder.tipView.setVisibility(View.VISIBLE);
                                    } else {
                                        payTypeHolder.tipView.setVisibility(View.GONE);
                                    }
                                    payTypeHolder.labelView.getPaint()
                                            .setFakeBoldText(false);
                                    // Unselected rows take one colour pair when available is 1 and
                                    // another for any other value.
                                    if (payOption.available == 1) {
                                        payTypeHolder.labelView
                                                .setTextColor(
                                                        Color.parseColor(""));
                                        payTypeHolder.tipView.setTextColor(
                                                Color.parseColor(""));
                                    } else {
                                        payTypeHolder.labelView
                                                .setTextColor(
                                                        Color.parseColor(""));
                                        payTypeHolder.tipView.setTextColor(
                                                Color.parseColor(""));
                                    }
                                }
                                // The listener is replaced on every bind, so a recycled row acts
                                // for the option now at its position.
                                payTypeHolder.itemView.setOnClickListener(
                                        new View.OnClickListener() {

                                            public static ChangeQuickRedirect redirect;

                                            @Override
                                            // android.view.View.OnClickListener
                                            public final void onClick(View view3) {
                                                Object[] objArr4 = {view3};
                                                ChangeQuickRedirect changeQuickRedirect4 =
                                                        redirect;
                                                if (PatchProxy
                                                        .isSupport(objArr4, this,
                                                                changeQuickRedirect4,
                                                                false, "",
                                                                4611686018427387906L)) {
                                                    PatchProxy
                                                            .accessDispatch(objArr4, this,
                                                                    changeQuickRedirect4,
                                                                    false, "");
                                                    return;
                                                }
                                                // Taps on a type 4 row are logged with the host's
                                                // poi id whether or not that option is available.
                                                if (payOption.payType == 4) {
                                                    if (PatchProxy
                                                            .isSupport(new Object[0],
                                                                    payTypeHolder,
                                                                    PayTypeHolder.redirect,
                                                                    false, "",
                                                                    4611686018427387904L)) {
                                                        PatchProxy
                                                                .accessDispatch(
                                                                        new Object[0],
                                                                        payTypeHolder,
                                                                        PayTypeHolder.redirect,
                                                                        false, "");
                                                    } else {
                                                        JudasLogger.reportClick("")
                                                                .setCategory("")
                                                                .put("",
                                                                        QuickPayBlock.this.mHost.getPoiId())
                                                                .send();
                                                    }
                                                }
                                                // Only available rows respond. A different type
                                                // updates mPayType and moves the host to step 2,
                                                // while the current type just closes the sheet. Taps
                                                // on unavailable rows leave the dialog open.
                                                if (payOption.available == 1) {
                                                    if (payOption.payType != QuickPayBlock.this.mPayType) {
                                                        QuickPayBlock.this.mPayType = payOption.payType;
                                                        if (PatchProxy
                                                                .isSupport(new Object[0],
                                                                        QuickPayBlock.this,
                                                                        QuickPayBlock.redirect,
                                                                        false, "",
                                                                        4611686018427387904L)) {
                                                            PatchProxy
                                                                    .accessDispatch(
                                                                            new Object[0],
                                                                            QuickPayBlock.this,
                                                                            QuickPayBlock.redirect,
                                                                            false, "");
                                                        } else {
                                                            QuickPayBlock.this.mHost.setCurrentStep(2);
                                                        }
                                                    }
                                                    QuickPayBlock.this.mDialog.dismiss();
                                                }
                                            }
                                        });
                            }
                            return itemView;
                        }
                    });
            // Exposure is reported after show, so each opening of the picker sends at most one
            // view report.
            mDialog.setContentView(dialogView);
            mDialog.show();
            trackExposure();
        }
    }

    private void trackExposure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!ListUtils.isEmpty(mOptions)) {
            for (PayOption payOption : mOptions) {
                if (payOption.payType == 4) {
                    JudasLogger.reportView("").setCategory("").put("", mHost.getPoiId()).send();
                    return;
                }
            }
        }
    }

    public final void hideBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (mQuickLayout != null) {
            mQuickLayout.setVisibility(View.GONE);
        }
    }

    // 1 when the quick-pay box is visible and checked, else 0.
    public final int getPaymentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The test is on the checkbox's own visibility, so a hidden box gives 0 even if it is
        // still checked.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ? ((Integer) PatchProxy
                .accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() :
                mCbQuickPay.getVisibility() != View.VISIBLE || !mCbQuickPay.isChecked() ? 0 : 1;
    }

    // 0 when the quick-pay box is visible and the user has toggled it, else 1.
    public final int getDefaultPayType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // hasUserChanged is never reset, so toggling the box back to its bound state still gives
        // 0.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ? ((Integer) PatchProxy
                .accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() :
                (mCbQuickPay.getVisibility() != View.VISIBLE || !hasUserChanged) ? 1 : 0;
    }

    /**
     * Caches one dialog row's views so getView can rebind a recycled row without new lookups.
     * itemView is the row itself, and getView replaces its click listener on every bind.
     */
    public final class PayTypeHolder {
        public static ChangeQuickRedirect redirect;
        CheckBox checkBox;
        View itemView;
        TextView labelView;
        TextView tipView;

        public PayTypeHolder(View view) {
            Object[] objArr4 = {QuickPayBlock.this, view};
            ChangeQuickRedirect changeQuickRedirect4 = redirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false,
                    "", 6917529027641081856L)) {
                PatchProxy
                        .accessDispatch(objArr4, this, changeQuickRedirect4,
                                false, "");
                return;
            }
            // Kept so getView can attach the row's click listener through the holder rather than
            // through the view it was passed.
            this.itemView = view;
            this.labelView =
                    (TextView) view.findViewById(R.id.txt_pay_type_label);
            this.tipView =
                    (TextView) view.findViewById(R.id.txt_pay_type_tip);
            this.checkBox = (CheckBox) view.findViewById(R.id.cb_pay_type);
        }
    }
}
