/*
 * Home-screen tab bar with two image tabs (send and buy), a back button and two slot indicators.
 * At construction, initViews inflates the layout and uses the first tab-order entry to decide
 * whether send sits in the first or second slot. It then wires the click listeners and loads each
 * tab icon from the top bar config's picture URL. When the URL is empty or loading fails, a
 * bundled drawable is used instead. The static accessors let the separate animator listener
 * classes reach the indicators and clear the animator fields. setCurrentItem shows one slot
 * indicator at a time, chosen by index.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.TopBarBean;
import com.meituan.android.legwork.common.util.ConfigManager;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页Tab切换的view
 */

public class HomeTabView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * onTabClick fires when the back image is clicked, and only while tabListener is non-null.
     */
    public interface OnTabListener {
        void onTabClick();

        void onTabSelected(int index);
    }

    /**
     * Aliases of ivFirst or ivSecond, chosen in initViews from the first tab type. They stay null
     * when the tab order is null or empty.
     */
    private ImageView sendTab;
    private ImageView buyTab;
    ImageView ivFirst;
    ImageView ivSecond;
    /**
     * Aliases of ivFirstIndicator or ivSecondIndicator, each paired with the tab in the same slot.
     * The animator listeners change these views' widths.
     */
    ImageView sendIndicator;
    ImageView buyIndicator;
    /**
     * The end listeners reset these fields to null through the static clear methods once an
     * animation ends or is cancelled.
     */
    ValueAnimator sendIndicatorAnimator;
    ValueAnimator buyIndicatorAnimator;
    public OnTabListener tabListener;
    /**
     * All scale fields start at 1.0 (no scaling) in the three-argument constructor.
     */
    float sendTabScale;
    float buyTabScale;
    float sendIndicatorScale;
    float buyIndicatorScale;
    float sendIconScale;
    float buyIconScale;
    float sendTextScale;
    float buyTextScale;
    float tabScale;
    /**
     * The other tab's alpha of the bar, swapped in when the tab changes.
     */
    float savedAlpha;
    Drawable selectedDrawable;
    Drawable unselectedDrawable;
    /**
     * Background for the whole bar. The send one is applied when the send tab is in the first
     * slot, and the buy one otherwise.
     */
    int sendTabBgRes;
    int buyTabBgRes;

    private View contentView;
    private ImageView ivBack;
    private ImageView ivFirstIndicator;
    private ImageView ivSecondIndicator;

    /**
     * Static, so one value is shared by every HomeTabView instance.
     */
    public static int defaultTab = 1;

    /**
     * Tab type strings in display order. initViews reads only element 0, and "1" there puts the
     * send tab first.
     */
    private List<String> tabOrder;

    /**
     * Ignores its animator argument, sets the view's send animator field to null, and always
     * returns null.
     */
    public static ValueAnimator clearSendIndicatorAnimator(HomeTabView view, ValueAnimator animator) {
        view.sendIndicatorAnimator = null;
        return null;
    }

    public static ImageView getSendTab(HomeTabView view) {
        return view.sendTab;
    }

    /**
     * Same as clearSendIndicatorAnimator but for the buy animator field; the argument is ignored
     * and the result is always null.
     */
    public static ValueAnimator clearBuyIndicatorAnimator(HomeTabView view, ValueAnimator animator) {
        view.buyIndicatorAnimator = null;
        return null;
    }

    public static ImageView getBuyTab(HomeTabView view) {
        return view.buyTab;
    }

    /**
     * Static accessors used by the listener classes. They return null if initViews stopped early
     * because the tab order was empty.
     */
    public static ImageView getBuyIndicator(HomeTabView view) {
        return view.buyIndicator;
    }

    public static ImageView getSendIndicator(HomeTabView view) {
        return view.sendIndicator;
    }

    /**
     * Chains to the three-argument constructor with null attrs and style 0, so all field setup
     * happens there before this patch check.
     */
    public HomeTabView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1579e593fe9408f8b63eca2143b300af", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1579e593fe9408f8b63eca2143b300af");
        }
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6e4f6423245656cad80cde25b20c99f0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6e4f6423245656cad80cde25b20c99f0");
        }
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "96ef9234d66ecd710fe1e70710c5e07e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "96ef9234d66ecd710fe1e70710c5e07e");
            return;
        }
        // Scales and savedAlpha start at 1.0. The tab order and both background resources must be
        // assigned before initViews, because it reads them.
        this.sendTabScale = 1.0f;
        this.buyTabScale = 1.0f;
        this.sendIndicatorScale = 1.0f;
        this.buyIndicatorScale = 1.0f;
        this.sendIconScale = 1.0f;
        this.buyIconScale = 1.0f;
        this.sendTextScale = 1.0f;
        this.buyTextScale = 1.0f;
        this.tabScale = 1.0f;
        this.savedAlpha = 1.0f;
        this.tabOrder = ComponentIds.getInstance().getTabOrder();
        this.sendTabBgRes = R.drawable.legwork_home_send_tab_bg;
        this.buyTabBgRes = R.color.legwork_buy_tab_selected_bg;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "744cf64e14e5a9b3ba80f1cdd98a2f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "744cf64e14e5a9b3ba80f1cdd98a2f8f");
            return;
        }
        // Clears earlier children so that a repeated call does not stack a second copy of the
        // layout.
        removeAllViews();
        // With attachToRoot true, inflate adds the layout to this view and returns this view
        // itself, so contentView is the HomeTabView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.legwork_home_tab_view_layout, this, true);
        ivBack = contentView.findViewById(R.id.iv_back);
        ivFirstIndicator = contentView.findViewById(R.id.iv_first_indicator);
        ivSecondIndicator = contentView.findViewById(R.id.iv_second_indicator);
        // Clicks on the back image go to onTabClick; while no listener is set, the click does
        // nothing.
        ivBack.setOnClickListener(v -> {
            if (tabListener != null) {
                tabListener.onTabClick();
            }
        });

        ivFirst = contentView.findViewById(R.id.iv_first);
        ivSecond = contentView.findViewById(R.id.iv_second);

        // With no tab order, setup stops once the back button and slot images are found. Tabs,
        // indicators, tab click listeners and icons remain unset.
        if (tabOrder == null || tabOrder.size() == 0) {
            return;
        }

        String firstTabType = tabOrder.get(0);

        // Scans the top bar config for picture URLs: type 1 feeds the send tab and type 2 the buy
        // tab. Null entries and other types are skipped. If a type appears twice, the later
        // entry's URL wins.
        List<TopBarBean> topBarBean = ConfigManager.getInstance().getTopBarList();
        String sendPicUrl = null;
        String buyPicUrl = null;
        if (topBarBean != null && topBarBean.size() != 0) {
            for (TopBarBean topBar : topBarBean) {
                if (topBar == null) {
                    continue;
                }

                if (topBar.type == 2) {
                    buyPicUrl = topBar.picUrl;
                }

                if (topBar.type == 1) {
                    sendPicUrl = topBar.picUrl;
                }
            }
        }

        // TextUtils.equals handles null, so a null first entry, or any value other than "1", puts
        // the buy tab first with the buy background. For example, the order ["2","1"] makes
        // ivFirst the buy tab and ivSecond the send tab.
        if (TextUtils.equals("1", firstTabType)) {
            this.setBackgroundResource(sendTabBgRes);
            sendTab = ivFirst;
            sendIndicator = ivFirstIndicator;
            buyTab = ivSecond;
            buyIndicator = ivSecondIndicator;
        } else {
            this.setBackgroundResource(buyTabBgRes);
            sendTab = ivSecond;
            sendIndicator = ivSecondIndicator;
            buyTab = ivFirst;
            buyIndicator = ivFirstIndicator;
        }
        // Each tab gets its click listener from a factory that is passed this view.
        sendTab.setOnClickListener(HomeTabExpandListener.create(this));
        buyTab.setOnClickListener(HomeTabToggleListener.create(this));

        // A null or empty URL uses the bundled send icon directly. Otherwise Picasso loads the URL
        // without a fade-in, and onError puts the bundled icon back.
        if (TextUtils.isEmpty(sendPicUrl)) {
            sendTab.setImageResource(R.drawable.legwork_home_tab_send_icon);
        } else {
            Picasso.with(LegworkApp.getContext()).load(sendPicUrl).noFade().into(sendTab, new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess() {
                }

                @Override
                public final void onError() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f18dcf18db1a54e5fa86ad57e56522f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f18dcf18db1a54e5fa86ad57e56522f");
                    } else {
                        // Reaches the enclosing view's send tab through the static accessor.
                        getSendTab(HomeTabView.this).setImageResource(R.drawable.legwork_home_tab_send_icon);
                    }
                }
            });
        }

        // Same scheme for the buy tab, with its own bundled icon as the fallback.
        if (TextUtils.isEmpty(buyPicUrl)) {
            buyTab.setImageResource(R.drawable.legwork_home_tab_buy_icon);
        } else {
            Picasso.with(LegworkApp.getContext()).load(buyPicUrl).noFade().into(buyTab, new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess() {
                }

                @Override
                public final void onError() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274e1084c956b2b89e97c2de7f5b24b9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274e1084c956b2b89e97c2de7f5b24b9");
                    } else {
                        getBuyTab(HomeTabView.this).setImageResource(R.drawable.legwork_home_tab_buy_icon);
                    }
                }
            });
        }
    }

    public ImageView getIvFirst() {
        return ivFirst;
    }

    public ImageView getIvSecond() {
        return ivSecond;
    }

    /**
     * Returns null until initViews has assigned the slots.
     */
    public ImageView getIvBuyIndicator() {
        return buyIndicator;
    }

    /**
     * Switches indicators by slot, not by tab type. Index 1 shows the second slot's indicator; any
     * other index, such as 0, 2 or a negative value, shows the first. The hidden one is GONE, so
     * it takes no space.
     */
    public void setCurrentItem(int index) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "5f6364f9ebe2a6c73dd739b4112b00bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "5f6364f9ebe2a6c73dd739b4112b00bf");
            return;
        }
        if (index != 1) {
            ivFirstIndicator.setVisibility(View.VISIBLE);
            ivSecondIndicator.setVisibility(View.GONE);
        } else {
            ivFirstIndicator.setVisibility(View.GONE);
            ivSecondIndicator.setVisibility(View.VISIBLE);
        }
    }
}
