/*
 * Runs a merchant-order verification screen. onViewCreated wires up the views, then requests the
 * order prompt from the server. A successful prompt fills in the pay type, pay date, order number
 * and remaining refresh count. The user then types the number into a box input set up as two
 * groups of four. submitPayOrder sends the full input through requestVerify with a new
 * MerchantTradeNumber$2, whose error path can call reloadData to fetch a new prompt. The public
 * static helpers take the fragment as an argument and reach its private view fields, which are
 * only assigned once setupView has run.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.model.behavior.BehaviorCollector;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.drawable.ShapeDrawableBuilder;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家订单验证
 */
public class MerchantTradeNumber extends BaseFragment {
    /**
     * Patch hook shared by the instance methods, the static helpers and the anonymous network
     * callback: whenever PatchProxy.isSupport is true, the matching accessDispatch call replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int getTitleResource() {
        return 0;
    }

    @Override
    public final int getType() {
        return 97;
    }

    @Override
    public final String getCid() {
        return "c_ju1938mx";
    }

    private TextView dateText;
    private TextView numberText;

    private BaseTextView findHowView;
    /**
     * Holds the date, number and input. It becomes VISIBLE for a parsed prompt, is set GONE by
     * hideContent, and ends up INVISIBLE after a network error.
     */
    private View contentGroup;

    private TextInputView inputView;
    private ImageTextView titleView;
    /**
     * Clickable row that asks for a new trade number; updateRemainCount sets both its visibility
     * and its enabled state from the server's remaining count.
     */
    private View refreshGroup;
    private TextView refreshText;
    /**
     * Tip text under the help link; updatePayType rewrites it for the current pay type.
     */
    private TextView findHowTipText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                "8b2fcacca34b97dd28e4a934eac03b54", 4611686018427387904L)) {
            return (View) PatchProxy
                    .accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                            changeQuickRedirect, false, "8b2fcacca34b97dd28e4a934eac03b54");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_merchanttradenumber, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, "9e336bed80b06d4551938f42c6a20660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false,
                    "9e336bed80b06d4551938f42c6a20660");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // setupView must run before requestTradeNumber, because the response callback writes into
        // the view fields that setupView assigns.
        setupView(view);

        requestTradeNumber();
        // The choose-other-type entry gets a MerchantTradeNumberCallback bound to this fragment,
        // unless the patch hook supplies the listener instead.
        setupChooseOtherType(view, R.id.yoda_merchantTradeNumber_choose_other_type, "",
                PatchProxy.isSupport(new Object[]{this}, null, MerchantTradeNumberCallback.changeQuickRedirect, true,
                        "e29016aa52e038daf79106cce88a750c", 4611686018427387904L)
                        ? (OtherTypeListener) PatchProxy.accessDispatch(new Object[]{this}, null,
                        MerchantTradeNumberCallback.changeQuickRedirect, true, "e29016aa52e038daf79106cce88a750c")
                        : new MerchantTradeNumberCallback(this));

    }

    /**
     * 初始化视图
     */
    private void setupView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "f46abd0c1d3b2f8b42d22c3c14153a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "f46abd0c1d3b2f8b42d22c3c14153a45");
            return;
        }

        titleView = (ImageTextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);

        refreshGroup = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
        refreshGroup.setOnClickListener(MerchantTradeNumberFirstClickListener.create(this));

        refreshText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
        // setPadding takes raw pixels while setTextSize(float) takes scaled sp, so the 10 px
        // padding does not grow with screen density but the 12 sp text does.
        refreshText.setPadding(10, 10, 10, 10);
        refreshText.setTextSize(12);

        // Only a non-default style overrides the refresh text colour. The help link below takes
        // the configured colour in both styles.
        if (!UiConfig.getInstance().isDefaultStyle()) {
            refreshText.setTextColor(UiConfig.getInstance().getTextColor());
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_img);
        // The refresh icon's background is a shape drawable tinted with the configured icon
        // colour.
        imageView.setBackground(new ShapeDrawableBuilder().build(UiConfig.getInstance()
                .getIconColor()));

        contentGroup = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
        dateText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);
        numberText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);

        findHowView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);
        // The help link is tagged with its own bid through setBid.
        setBid(findHowView, "b_x17z9t6v");
        findHowView.setTextColor(UiConfig.getInstance().getTextColor());

        inputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
        // input is a local alias. Each block below either applies a setting directly or, when the
        // patch hook supports that setter, takes the TextInputView the patched call returns, and
        // later settings go to whatever input then refers to.
        TextInputView input = inputView;
        // Box sizes are given in dp and converted to pixels, 45 wide by 38 high, so the boxes keep
        // the same physical size across densities.
        input.boxWidth = UiUtils.dpToPx(45.0F);
        input.boxHeight = UiUtils.dpToPx(38.0F);
        float strokeWidth = UiUtils.dpToPx(0.5F);
        if (PatchProxy.isSupport(new Object[]{strokeWidth}, input, TextInputView.changeQuickRedirect, false,
                "f133202e59d7fb6f5e04bbdfe1160ed9", 4611686018427387904L)) {
            input = (TextInputView) PatchProxy.accessDispatch(new Object[]{strokeWidth}, input,
                    TextInputView.changeQuickRedirect, false, "f133202e59d7fb6f5e04bbdfe1160ed9");
        } else {
            // The pixel stroke and a doubled copy are stored first, and initBorderPaint runs
            // before borderPaint receives the stroke width.
            input.strokeWidth = strokeWidth;
            input.doubleStrokeWidth = input.strokeWidth * 2.0F;
            input.initBorderPaint();
            input.borderPaint.setStrokeWidth(strokeWidth);
        }
        input.cornerRadius = UiUtils.dpToPx(1.0F);
        int borderColor = Color.parseColor("#DCDCDC");
        if (PatchProxy.isSupport(new Object[]{borderColor}, input, TextInputView.changeQuickRedirect, false,
                "5e51d76a0fbe22dac6c9d3b39632cf02", 4611686018427387904L)) {
            input = (TextInputView) PatchProxy.accessDispatch(new Object[]{borderColor}, input,
                    TextInputView.changeQuickRedirect, false, "5e51d76a0fbe22dac6c9d3b39632cf02");
        } else {
            // initBorderPaint is called again before the border colour is set, as in the stroke
            // block, so this block does not depend on the one above.
            input.initBorderPaint();
            input.borderPaint.setColor(borderColor);
        }
        if (PatchProxy.isSupport(new Object[]{Color.WHITE}, input, TextInputView.changeQuickRedirect, false,
                "9e5b0780641203e2b54bd48dfe6fc70d", 4611686018427387904L)) {
            input = (TextInputView) PatchProxy.accessDispatch(new Object[]{Color.WHITE}, input,
                    TextInputView.changeQuickRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d");
        } else {
            // backgroundPaint is created here when absent, so the white fill is applied whether or
            // not the view already made one.
            if (input.backgroundPaint == null) {
                input.backgroundPaint = new Paint();
            }
            input.backgroundPaint.setColor(Color.WHITE);
        }
        // Digit text size is 25 sp, converted to pixels because Paint sizes are in pixels.
        float textSize = UiUtils.spToPx(25.0F);
        if (PatchProxy.isSupport(new Object[]{textSize}, input, TextInputView.changeQuickRedirect, false,
                "2a1f42041db96fd85430157598996513", 4611686018427387904L)) {
            input = (TextInputView) PatchProxy.accessDispatch(new Object[]{textSize}, input,
                    TextInputView.changeQuickRedirect, false, "2a1f42041db96fd85430157598996513");
        } else {
            input.initTextPaint();
            input.textPaint.setTextSize(textSize);
        }
        input.boxSpacing = UiUtils.dpToPx(15.0F);
        // setGroupCount and setGroupLength each return the view, and the settings are chained
        // through those results: two groups, a cursor, then four boxes per group.
        TextInputView grouped = input.setGroupCount(2);
        grouped.cursorEnabled = true;
        TextInputView configured = grouped.setGroupLength(4);
        // Completion and text-change events from the input go to callback objects bound to this
        // fragment, unless the patch hook supplies the listener instead.
        configured.completeListener = PatchProxy.isSupport(new Object[]{this}, null,
                MerchantTradeNumberBooleanCallback.changeQuickRedirect, true,
                "e5088d0b9f802c64a50ed9958fc20118", 4611686018427387904L)
                ? (InputListener) PatchProxy.accessDispatch(new Object[]{this}, null,
                MerchantTradeNumberBooleanCallback.changeQuickRedirect, true, "e5088d0b9f802c64a50ed9958fc20118")
                : new MerchantTradeNumberBooleanCallback(this);
        configured.textChangeListener = PatchProxy.isSupport(new Object[]{this}, null,
                MerchantTradeNumberStringCallback.changeQuickRedirect, true,
                "e205710dfc9313c3c07bb4c079f598ef", 4611686018427387904L)
                ? (InputListener) PatchProxy.accessDispatch(new Object[]{this}, null,
                MerchantTradeNumberStringCallback.changeQuickRedirect, true, "e205710dfc9313c3c07bb4c079f598ef")
                : new MerchantTradeNumberStringCallback(this);

        findHowTipText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
    }

    /**
     * 查询商家订单信息
     */
    private void requestTradeNumber() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "e011f3345c4c6f3125fe599d20e88db2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "e011f3345c4c6f3125fe599d20e88db2");
            return;
        }
        // Progress is shown before the request, and both callback paths hide it as their first
        // step, so any response clears it.
        showProgress();

        // handleFirstClick and reloadData call this method again, so each refresh repeats this
        // request and redraws the prompt.
        requestInfo(null, new NetworkCallback() {

            @Override
            public final void onSuccess(String tag, @NonNull Object response) {
                YodaResult data = (YodaResult) response;
                if (PatchProxy
                        .isSupport(new Object[]{tag, data}, this, changeQuickRedirect, false, "61f5c8cd7ae574c2a715e3a1e7846b2b",
                                4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tag, data}, this, changeQuickRedirect, false,
                            "61f5c8cd7ae574c2a715e3a1e7846b2b");
                    return;
                }
                hideProgress();

                // There are three outcomes. A parsed prompt shows the content and fills every
                // field. A response with status 0 and an error hides the content and hands the
                // error to handleError with false, where MerchantTradeNumber$2 passes true.
                // Anything else only shows the network-error toast, and only while the activity is
                // not finishing.
                Prompt prompt = parsePrompt(data, Map.class);
                if (prompt != null) {
                    getContentView(MerchantTradeNumber.this).setVisibility(View.VISIBLE);
                    updatePayType(MerchantTradeNumber.this, prompt.paytype);
                    updatePayDate(MerchantTradeNumber.this, prompt.paydate);
                    updatePayNo(MerchantTradeNumber.this, prompt.payno);
                    updateRemainCount(MerchantTradeNumber.this, prompt.remaincount);

                    // Focus goes to the input only after all fields are filled.
                    getInputView(MerchantTradeNumber.this).requestFocus();

                } else if (0 == data.status && null != data.error) {
                    hideContent(MerchantTradeNumber.this);
                    handleError(tag, data.error, false);
                } else {
                    if (!isFinishing()) {
                        UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                    }
                }
            }

            @Override
            public final void onError(String tag, @NonNull Error error) {
                if (PatchProxy
                        .isSupport(new Object[]{tag, error}, this, changeQuickRedirect, false, "d0b07503410ec0a71339876a023236ef",
                                4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tag, error}, this, changeQuickRedirect, false,
                            "d0b07503410ec0a71339876a023236ef");
                    return;
                }
                hideProgress();
                // hideContent sets the content GONE and closes the keyboard, then the next line
                // sets it INVISIBLE. The later call wins, so after a transport error the content
                // keeps its layout space instead of collapsing.
                hideContent(MerchantTradeNumber.this);
                getContentView(MerchantTradeNumber.this).setVisibility(View.INVISIBLE);
                handleError(tag, error, false);
            }
        });
    }

    /**
     * 获取内容视图
     */
    public static View getContentView(MerchantTradeNumber fragment) {
        return fragment.contentGroup;
    }

    /**
     * 隐藏内容
     */
    public static void hideContent(MerchantTradeNumber fragment) {
        if (PatchProxy
                .isSupport(new Object[]{}, fragment, changeQuickRedirect, false, "df29ca49c08287684cac62de6ede8f8d",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, fragment, changeQuickRedirect, false,
                    "df29ca49c08287684cac62de6ede8f8d");
            return;
        }

        // The keyboard is closed along with the content, so it does not stay open over an input
        // that is no longer shown.
        fragment.contentGroup.setVisibility(View.GONE);
        ActivityUtil.hideSoftInput(fragment.inputView);
    }

    /**
     * 更新支付类型视图
     */
    public static void updatePayType(MerchantTradeNumber fragment, String payType) {
        if (PatchProxy
                .isSupport(new Object[]{payType}, fragment, changeQuickRedirect, false,
                        "2ebb57e44a20d29db69815ead320ae56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType}, fragment, changeQuickRedirect, false,
                    "2ebb57e44a20d29db69815ead320ae56");
            return;
        }

        // The pay type is compared, ignoring case, with the
        // yoda_complete_merchant_trade_number_use_zhifubao string. A match picks the Alipay icon,
        // tips1 and the second click listener. Any other value, null included, since
        // equalsIgnoreCase(null) is false, picks the WeChat icon, tips2 and the third listener.
        if (UiUtils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(payType)) {
            fragment.titleView
                    .setTextAndImage(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_via_order_info), ImageUtils.loadImage(fragment.getResources(), R.drawable.yoda_icon_alipay), 3, 5);

            fragment.findHowTipText.setText(String.format(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_tips1)));
            // The help link's click listener is replaced on every update, so after a refresh it
            // matches the latest pay type.
            fragment.findHowView.setOnClickListener(MerchantTradeNumberSecondClickListener.create(fragment));

        } else {
            fragment.titleView
                    .setTextAndImage(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_use_wechat), ImageUtils.loadImage(fragment.getResources(), R.drawable.yoda_icon_wechat), 3, 5);

            fragment.findHowTipText.setText(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_tips2));
            fragment.findHowView.setOnClickListener(MerchantTradeNumberThirdClickListener.create(fragment));
        }
    }

    /**
     * 更新支付日期
     */
    public static void updatePayDate(MerchantTradeNumber fragment, String date) {
        if (PatchProxy
                .isSupport(new Object[]{date}, fragment, changeQuickRedirect, false,
                        "af778d7351299369bbae188322091086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{date}, fragment, changeQuickRedirect, false,
                    "af778d7351299369bbae188322091086");
            return;
        }

        String dateFormat = fragment.getResources().getString(R.string.yoda_complete_merchant_trade_number_pay_time);
        // A null date is formatted as an empty string, so the format never receives null.
        fragment.dateText.setText(String.format(dateFormat, date == null ? "" : date));
    }

    /**
     * 更新商家订单号
     */
    public static void updatePayNo(MerchantTradeNumber fragment, String payNo) {
        if (PatchProxy
                .isSupport(new Object[]{payNo}, fragment, changeQuickRedirect, false,
                        "fff9032e730a9a52bab803a798bc6481", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payNo}, fragment, changeQuickRedirect, false,
                    "fff9032e730a9a52bab803a798bc6481");
            return;
        }

        String payNoFormat = fragment.getResources().getString(R.string.yoda_complete_merchant_trade_number_merchant_number);
        fragment.numberText.setText(String.format(payNoFormat, payNo == null ? "" : payNo));

        // Scaling must follow setText, because it measures the text that numberText now holds.
        autoScalePayNoText(fragment);
    }

    /**
     * 自动调整支付号码大小
     */
    private static void autoScalePayNoText(MerchantTradeNumber fragment) {
        if (PatchProxy
                .isSupport(new Object[]{}, fragment, changeQuickRedirect, false, "4477ffdc4a2ce681f51a2ff008f892fd",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, fragment, changeQuickRedirect, false,
                    "4477ffdc4a2ce681f51a2ff008f892fd");
            return;
        }

        WindowManager wm = fragment.getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        // Available width is the screen width in pixels minus a 34 dp offset converted to pixels.
        float contentWith = screenWidth - UiUtils.dpToPxOffset(34);

        // Each pass measures the current text and, if it is too wide, lowers the paint size by 1
        // px and measures again. For example, text measuring 1100 px against 1000 px available is
        // shrunk one pixel at a time until measureText returns at most 1000. Text that already
        // fits leaves the size unchanged.
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            float textWide = fragment.numberText.getPaint().measureText(fragment.numberText.getText().toString());
            if (textWide > contentWith) {
                fragment.numberText.getPaint().setTextSize(fragment.numberText.getPaint().getTextSize() - 1);
            } else {
                break;
            }
        }

        // The date line is given the final number size so both lines render at the same size.
        fragment.dateText.getPaint().setTextSize(fragment.numberText.getPaint().getTextSize());
    }

    /**
     * 更新剩余次数
     */
    public static void updateRemainCount(MerchantTradeNumber fragment, int remainCount) {
        if (PatchProxy
                .isSupport(new Object[]{remainCount}, fragment, changeQuickRedirect, false,
                        "f3fc2790a727d3b6fd7153ec312d8b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remainCount}, fragment, changeQuickRedirect, false,
                    "f3fc2790a727d3b6fd7153ec312d8b39");
            return;
        }

        // A count of 3 or more shows the generic another-group text. A count of 1 or 2 shows the
        // left-group text with the count formatted in, so 2 yields the text with 2. Zero or a
        // negative count hides the row while keeping its space and disables clicks on it.
        if (remainCount >= 3) {
            fragment.refreshText
                    .setText(fragment.getResources().getString(R.string.yoda_complete_merchant_trade_number_another_group));
            fragment.refreshGroup.setVisibility(View.VISIBLE);
            fragment.refreshGroup.setEnabled(true);

        } else if (remainCount > 0) {
            fragment.refreshText
                    .setText(String.format(fragment.getResources().getString(R.string.yoda_complete_merchant_trade_number_left_group), remainCount));

            fragment.refreshGroup.setVisibility(View.VISIBLE);
            fragment.refreshGroup.setEnabled(true);

        } else {
            fragment.refreshGroup.setVisibility(View.INVISIBLE);
            fragment.refreshGroup.setEnabled(false);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void handleOtherType(MerchantTradeNumber fragment) {
        if (PatchProxy
                .isSupport(new Object[]{}, fragment, changeQuickRedirect, false, "ade7545cd80a48282ad38dd418b76b22",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, fragment, changeQuickRedirect, false,
                    "ade7545cd80a48282ad38dd418b76b22");
            return;
        }

        // Only the keyboard attached to the input is closed; the content and the input are left as
        // they are.
        ActivityUtil.hideSoftInput(fragment.inputView);
    }

    /**
     * 刷新事件
     */
    public static void handleFirstClick(MerchantTradeNumber fragment, View view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "d2609714b08cd7ca6bce839101146af2",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false,
                    "d2609714b08cd7ca6bce839101146af2");
            return;
        }
        // Refreshing runs the full prompt request again, including showing progress and redrawing
        // every field.
        fragment.requestTradeNumber();
    }

    /**
     * 提交标志改变
     */
    public static void handleBooleanResult(MerchantTradeNumber fragment, Boolean flag) {
        if (PatchProxy
                .isSupport(new Object[]{flag}, fragment, changeQuickRedirect, false, "64bf828c7018ebe79d36b30335e974ed",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{flag}, fragment, changeQuickRedirect, false,
                "64bf828c7018ebe79d36b30335e974ed");
            return;
        }

        // The flag is unboxed here. Only true schedules MerchantNumberRunnable, 66 ms later; false
        // does nothing.
        if (flag) {
            fragment.postDelayed(MerchantNumberRunnable.create(fragment), 66);
        }
    }

    /**
     * 记录输入
     */
    public static void handleStringResult(MerchantTradeNumber fragment, String input) {
        if (PatchProxy
                .isSupport(new Object[]{input}, fragment, changeQuickRedirect, false, "daf7c45ff82ad5fb43421544975c2080",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{input}, fragment, changeQuickRedirect, false,
                    "daf7c45ff82ad5fb43421544975c2080");
            return;
        }

        // Each reported input string is passed together with the input view to
        // BehaviorCollector.collect.
        BehaviorCollector.collect(fragment.inputView, input);
    }

    /**
     * 支付宝帮助点击
     */
    public static void handleSecondClick(MerchantTradeNumber fragment, View view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "5a973752b7ef590052dc79315e946332",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false,
                    "5a973752b7ef590052dc79315e946332");
            return;
        }

        // Without a verifyListener the click does nothing. Otherwise a help-page URL is built from
        // the plugin base URL with payordertype=alipay and stored under the key wenview_url. The
        // bundle then goes to onNextVerify with this fragment's requestCode and the fixed code
        // 2147483644.
        if (null != fragment.verifyListener) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url",
                    PluginManager.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=alipay&appType=4");
            fragment.verifyListener.onNextVerify(fragment.requestCode, 2147483644, bundle);
        }
    }

    /**
     * 微信帮助点击
     */
    public static void handleThirdClick(MerchantTradeNumber fragment, View view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "f7830b0575e1b140e62019aa3b5a3618",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false,
                    "f7830b0575e1b140e62019aa3b5a3618");
            return;
        }

        // Same path as handleSecondClick, differing only in payordertype=wechat in the URL.
        if (null != fragment.verifyListener) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url",
                    PluginManager.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=wechat&appType=4");
            fragment.verifyListener.onNextVerify(fragment.requestCode, 2147483644, bundle);
        }
    }

    /**
     * 提交支付订单号
     */
    public static void submitPayOrder(MerchantTradeNumber fragment) {
        if (PatchProxy
                .isSupport(new Object[]{}, fragment, changeQuickRedirect, false, "86e46f04f4c74c73df3ec999f4ed09aa",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, fragment, changeQuickRedirect, false,
                    "86e46f04f4c74c73df3ec999f4ed09aa");
            return;
        }
        // Progress is shown here and hidden by whichever MerchantTradeNumber$2 callback answers
        // the request.
        fragment.showProgress();

        // The map holds one entry, payOrderId, set to the full text from getFullStr, and is sized
        // for that single entry.
        HashMap<String, String> params = new HashMap(1);
        params.put("payOrderId", fragment.inputView.getFullStr());
        // A new MerchantTradeNumber$2 for each submission routes the verification result back to
        // this fragment.
        fragment.requestVerify(params, new MerchantTradeNumber$2(fragment));
    }

    /**
     * 重载数据
     */
    public static void reloadData(MerchantTradeNumber fragment) {
        // This method has no patch check of its own; the check inside requestTradeNumber still
        // applies.
        fragment.requestTradeNumber();
    }

    /**
     * 获取输入视图
     */
    public static TextInputView getInputView(MerchantTradeNumber fragment) {
        return fragment.inputView;
    }

    /**
     * Retry does nothing on this screen; a new prompt comes only from the refresh row or the
     * reload path.
     */
    public final void onRetry() {
    }

    /**
     * Visibility changes are ignored by this fragment.
     */
    public final void onVisibilityChanged(boolean visible) {
    }
}
