package com.meituan.android.legwork.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.ImInitCallback;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.mvp.presenter.PrivacyPhoneCallback;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonClickListener;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder$1;
import com.meituan.android.legwork.ui.dialog.ShopCloseDialogFragment;
import com.meituan.android.legwork.ui.util.ColoredReplacementSpan;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.PreferenceUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String logTag = OrderDetailActivity.class.getSimpleName();

    private LinearLayout actionContainer;
    private TextView titleView;
    private LinearLayout expandLayout;
    TextView addressTextView;
    TextView descTextView;
    FrameLayout mapContainer;
    @Nullable
    View optionalView;
    public ButtonHolder.ButtonCallback buttonClickListener;
    private Map<String, View> itemViews;

    public final void onCopyClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            copyText("");
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }
    public final void onUrlClick(String paramString, View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramString, paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramString, paramView}, this, changeQuickRedirect, false, "");
        else {
            UrlNavigator.open(this, paramString);
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }

    public static Long subtract(int value, Long amount) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{value, amount}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{value, amount}, null, changeQuickRedirect, true, "");
        }
        return value - amount;
    }

    private void renderButtons(final List<ButtonHolder> actionButtons) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{actionButtons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionButtons}, this, changeQuickRedirect, false, "");
            return;
        }
        actionContainer.removeAllViews();
        if (actionButtons.isEmpty()) {
            actionContainer.setVisibility(View.GONE);
            return;
        }
        for (int size = actionButtons.size(), i = 0; i < size; ++i) {
            final ButtonHolder holder = actionButtons.get(i);
            final ViewGroup group = actionContainer;
            final ButtonHolder.ButtonCallback callback = this.buttonClickListener;
            final Object[] createArgs = {group, size, i, callback};
            final ChangeQuickRedirect holderRedirect = ButtonHolder.changeQuickRedirect;
            final TextView create;
            if (PatchProxy.isSupport(createArgs, holder, holderRedirect, false, "", 4611686018427387904L)) {
                create = (TextView) PatchProxy.accessDispatch(createArgs, holder, holderRedirect, false, "");
            } else {
                // builds the button view for this holder
                final Context context = group.getContext();
                CharSequence label = "";
                boolean highlighted = false;
                switch (holder.type) {
                    case 1:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_cancel);
                        highlighted = false;
                        break;
                    case 2:
                        label = holder.text;
                        highlighted = true;
                        break;
                    case 3:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_again);
                        highlighted = true;
                        break;
                    case 4:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_comment);
                        highlighted = true;
                        break;
                    case 5:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_contact);
                        highlighted = false;
                        break;
                    case 6: {
                        final String tipText = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_tip);
                        final String tipHint = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_tip_hint);
                        final Spannable spannable = new SpannableString(tipText + tipHint);
                        spannable.setSpan(new ColoredReplacementSpan(12,
                                        context.getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_detail_text_FF9B3503)),
                                tipText.length(), spannable.length(), 33);
                        label = spannable;
                        highlighted = true;
                        break;
                    }
                    case 7:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_confirm_pay);
                        break;
                    default:
                        highlighted = false;
                        break;
                }
                if (size > 2 && (i & 1) != 1) {
                    create = (TextView) LayoutInflater.from(context)
                            .inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_button_small, group, false);
                } else {
                    create = (TextView) LayoutInflater.from(context)
                            .inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_button_large, group, false);
                }
                create.setBackgroundResource(highlighted
                        ? com.sankuai.meituan.flashbuy.R.drawable.legwork_detail_button_bg_orange
                        : com.sankuai.meituan.flashbuy.R.drawable.legwork_detail_button_bg_gray);
                if (highlighted) {
                    PmUtil.execute(new ButtonHolder$1(holder, create));
                }
                create.setText(label);
                create.setTag(Integer.valueOf(holder.type));
                if (callback != null) {
                    create.setOnClickListener(ButtonClickListener.create(callback));
                }
                holder.textView = create;
            }
            actionContainer.addView(create);
            final String text;
            switch (actionButtons.get(i).type) {
                default:
                    text = "";
                    break;
                case 1:
                    text = "";
                    break;
                case 2:
                    text = "";
                    break;
                case 3:
                    text = "";
                    break;
                case 4:
                    text = "";
                    break;
                case 5:
                    text = "";
                    break;
                case 6:
                    text = "";
                    break;
            }
            if (!TextUtils.isEmpty(text)) {
                this.itemViews.put(text, create);
            }
        }
        actionContainer.setVisibility(View.VISIBLE);
    }

    private void showGuideTip(final List<ButtonHolder> actionButtons) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{actionButtons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionButtons}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.optionalView != null) {
            this.optionalView.setVisibility(View.GONE);
            return;
        }
        if (actionButtons.isEmpty()) {
            return;
        }
        ButtonHolder tipHolder = null;
        for (final ButtonHolder buttonHolder : actionButtons) {
            if (buttonHolder.type == 6) {
                tipHolder = buttonHolder;
                break;
            }
        }
        if (tipHolder == null || tipHolder.textView == null) {
            return;
        }
        if (!PreferenceUtils.getBoolean(LegworkApp.getAppContext(), "", true)) {
            return;
        }
        PreferenceUtils.putBoolean(LegworkApp.getAppContext(), "", false);
        final TextView tipView = tipHolder.textView;
        this.optionalView = LayoutInflater.from((Context)this).inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_guide_tip, (ViewGroup)this.mapContainer, false);
        this.optionalView.findViewById(com.sankuai.meituan.flashbuy.R.id.close).setOnClickListener(HideViewClickListener.create(this));
        this.mapContainer.addView(this.optionalView);
        this.optionalView.post(AnchorPositionRunnable.create(this, tipView));
    }

    public final void onImagePreviewClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && !imageList.isEmpty()) {
            final Map<String, Object> statParams = ((OrderPayPresenter)this.presenter).getBaseStatParams();
            final HashMap mapStat = statParams instanceof HashMap ? (HashMap) statParams : new HashMap<>();
            final Intent intent = MrnRouter.getInstance().buildIntent((Context) this, "", (Class) null);
            if (intent == null || intent.getData() == null) {
                return;
            }
            final Uri.Builder buildUpon = intent.getData().buildUpon();
            buildUpon.appendQueryParameter("", new Gson().toJson(imageList));
            buildUpon.appendQueryParameter("", "");
            buildUpon.appendQueryParameter("", new Gson().toJson(mapStat));
            intent.setData(buildUpon.build());
            this.startActivity(intent);
        }
    }

    public final void onShopCloseClick(final OrderDetailBean orderDetailBean, final View view) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{orderDetailBean, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailBean, view}, this, changeQuickRedirect, false, "");
            return;
        }
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final Object[] callbackArgs = {this};
        final ChangeQuickRedirect callbackRedirect = OrderDetailShopCloseCallback.changeQuickRedirect;
        ShopCloseDialogFragment.show(supportFragmentManager, orderDetailBean,
                PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true, "", 4611686018427387904L)
                        ? (ShopCloseDialogFragment.ShopCloseCallback) PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true, "")
                        : new OrderDetailShopCloseCallback(this));
        StatisticsReporter.reportPageEvent(this, "", ((OrderPayPresenter)this.presenter).getBaseStatParams(), "");
    }

    public final void onPullRefresh() {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter)this.presenter).refresh();
    }

    public final void onRetry() {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter)this.presenter).refresh();
    }

    public final void onTripleImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && !imageList.isEmpty()) {
            this.openImageViewer("", imageList);
        }
        StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
    }

    public final void onMultiImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && imageList.size() >= 2) {
            this.openImageViewer("", imageList);
        }
    }

    public final void onAllImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && imageList.size() >= 3) {
            this.openImageViewer("", imageList);
        }
    }

    private void openImageViewer(String index, ArrayList<String> imgUrls) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{index, imgUrls}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index, imgUrls}, this, changeQuickRedirect, false, "");
            return;
        }
        final Map<String, Object> statParams = ((OrderPayPresenter)this.presenter).getBaseStatParams();
        final HashMap mapStat = statParams instanceof HashMap ? (HashMap) statParams : new HashMap<>();
        final Intent intent = MrnRouter.getInstance().buildIntent((Context) this, "", (Class) null);
        if (intent != null && intent.getData() != null) {
            final Uri.Builder buildUpon = intent.getData().buildUpon();
            buildUpon.appendQueryParameter("", new Gson().toJson(imgUrls));
            buildUpon.appendQueryParameter("", index);
            buildUpon.appendQueryParameter("", new Gson().toJson(mapStat));
            intent.setData(buildUpon.build());
            this.startActivity(intent);
        }
    }

    public final void onDetailClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            OrderPayPresenter orderPresenter = (OrderPayPresenter)this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
            } else {
                OrderDetailContract.OrderDetailView detailView = orderPresenter.getView();
                if (detailView != null) {
                    detailView.showPullRefresh(true);
                }
                rx.d observable = orderPresenter.payModel.requestPhoneNo(orderPresenter.orderId)
                        .b(rx.schedulers.a.c()).a(rx.android.schedulers.a.a());
                orderPresenter.subscribe(rx.d.a(new PrivacyPhoneCallback(orderPresenter), observable));
            }
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }
    public final void onCheckImClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            OrderPayPresenter orderPresenter = (OrderPayPresenter)this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
            } else if (orderPresenter.getView() != null) {
                orderPresenter.getView().showPullRefresh(true);
                rx.d observable = orderPresenter.payModel.requestImInfo(orderPresenter.orderId)
                        .b(rx.schedulers.a.c()).a(rx.android.schedulers.a.a());
                orderPresenter.subscribe(rx.d.a(new ImInitCallback(orderPresenter), observable));
            }
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
            AnalyticsUtils.track("");
        }
    }

    private void addPriceRow(String text, double price, boolean add) {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text, price, add ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, price, add ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        if (price == 0.0D)
            return;
        View rootView = getLayoutInflater().inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_item_price, expandLayout, false);
        expandLayout.addView(rootView);
        ((TextView)rootView.findViewById(com.sankuai.meituan.flashbuy.R.id.price_text)).setText(text);
        TextView valueTv = (TextView) rootView.findViewById(com.sankuai.meituan.flashbuy.R.id.price_amount);
        if (add) {
            valueTv.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price, new Object[] { TextFormatUtils.formatDecimal(price) }));
            valueTv.setTextColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF333333));
            return;
        }
        valueTv.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_negative, new Object[] { TextFormatUtils.formatDecimal(price) }));
        valueTv.setTextColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FFFB4E44));
    }

    public final void onCopyTextClick(String text, View view) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, view}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            UrlNavigator.open(this, text);
        } else {
            LogUtils3.log(logTag, "");
        }
        StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
    }


}
