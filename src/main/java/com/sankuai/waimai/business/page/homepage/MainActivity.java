package com.sankuai.waimai.business.page.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.homepage.bubble.BubbleManager;
import com.sankuai.waimai.business.page.homepage.controller.BottomStatusMainController;
import com.sankuai.waimai.business.page.homepage.privacyPolicy.WMPrivacyPolicyDialog;
import com.sankuai.waimai.business.page.homepage.sharkpush.SharkPushManager;
import com.sankuai.waimai.business.page.homepage.view.TitleIndicator;
import com.sankuai.waimai.bussiness.order.list.OrderListFragment;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

/**
 * The app's main page: the bottom tab bar with its badges and bubble, the home page in tab 0, the
 * privacy policy dialog until the user has answered it, and the bottom bar with the last order's
 * status. The link's "fragment_id" picks the tab to open.
 */
public class MainActivity extends BaseActivity implements HomePageMarker {
    public static final String EXTRA_FRAGMENT_ID = "fragment_id";
    private static final String KEY_PRIVACY_ACCEPTED = "wm_privacy_policy_accepted";
    private static final String FRAGMENT_TAG = "main_tab_";

    public TitleIndicator tabBar;
    /** Tab ids by position: the home, orders, messages and mine tabs. */
    public int[] tabConfig = {0, 1, 2, 3};
    public View bubbleAnchor;
    private PopupWindow popup;
    private boolean privacyAccepted;
    private int currentTab = -1;
    private BottomStatusMainController bottomStatusController;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what == 2: whether the bottom status bar is shown; the bubble moves out of its way.
            if (msg.what == 2 && msg.arg1 == 1 && BubbleManager.getInstance().bubbleView != null) {
                BubbleManager.getInstance().hideBubble();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_page_main_activity);
        tabBar = (TitleIndicator) findViewById(R.id.main_tab_bar);
        bubbleAnchor = findViewById(R.id.main_bubble_anchor);
        tabBar.setTabs(getResources().getStringArray(R.array.wm_page_main_tab_titles));
        tabBar.setTabSelectListener(new MainActivity$4(this));
        BubbleManager.getInstance().setTabConfig(tabConfig);

        bottomStatusController = new BottomStatusMainController(this, "main", handler, (ViewStub) findViewById(R.id.main_bottom_status_stub));
        SharkPushManager.getInstance().register(bottomStatusController);

        privacyAccepted = SpUtils.getBoolean(this, KEY_PRIVACY_ACCEPTED, false);
        int tab = readTab(getIntent());
        tabBar.setCurrentTab(tab);
        switchTab(tab);
        if (!privacyAccepted) {
            WMPrivacyPolicyDialog dialog = new WMPrivacyPolicyDialog(this, new MainActivity$7(this));
            dialog.show();
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = readTab(intent);
        tabBar.setCurrentTab(tab);
        switchTab(tab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomStatusController.requestOrderStatus();
        if (UserManager.getInstance().isLoggedIn()) {
            RetrofitHelper.request(RetrofitHelper.getService(WaimaiHomePageService.class).fetchMineInfo(), new MainActivity$6(this), RetrofitHelper.DEFAULT_TAG);
        }
        if (BubbleManager.getInstance().bubbleData != null) {
            bubbleAnchor.post(new MainActivity$5(this));
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        SharkPushManager.getInstance().unregister(bottomStatusController);
        BubbleManager.getInstance().hideBubble();
        super.onDestroy();
    }

    /** The tab that a link asks for: its query's or extras' "fragment_id" as an int or its decimal text; 0 otherwise. */
    static int readTab(android.content.Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object value = intent == null || intent.getData() == null || !intent.getData().isHierarchical() ? null
                : intent.getData().getQueryParameter(EXTRA_FRAGMENT_ID);
        if (value == null && extras != null) {
            value = extras.get(EXTRA_FRAGMENT_ID);
        }
        int tab = 0;
        if (value instanceof Integer) {
            tab = (Integer) value;
        } else if (value instanceof String && TextUtils.isDigitsOnly((String) value) && !TextUtils.isEmpty((String) value)) {
            try {
                tab = Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                tab = 0;
            }
        }
        return tab >= 0 && tab < 4 ? tab : 0;
    }

    /** Shows the page of tab i; a tab whose page is not hosted here keeps the current one. */
    public void switchTab(int i) {
        if (i == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment target = manager.findFragmentByTag(FRAGMENT_TAG + i);
        if (target == null) {
            target = createTabFragment(i);
            if (target == null) {
                if (currentTab < 0) {
                    tabBar.setCurrentTab(0);
                    switchTab(0);
                    return;
                }
                tabBar.setCurrentTab(currentTab);
                return;
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (int t = 0; t < tabConfig.length; t++) {
            Fragment current = t == i ? null : manager.findFragmentByTag(FRAGMENT_TAG + t);
            if (current != null) {
                transaction.hide(current);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_fragment_container, target, FRAGMENT_TAG + i);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = i;
        bottomStatusController.onPageSelected(i);
    }

    private Fragment createTabFragment(int i) {
        if (i == 0) {
            WMHomePageFragment fragment = new WMHomePageFragment();
            fragment.updatePrivacyState(privacyAccepted);
            return fragment;
        }
        if (i == 1) {
            return new OrderListFragment();
        }
        return null;
    }

    public static void setPrivacyAccepted(MainActivity activity, boolean accepted) {
        activity.privacyAccepted = accepted;
        SpUtils.putBoolean(activity, KEY_PRIVACY_ACCEPTED, accepted);
    }

    public static boolean getPrivacyState(MainActivity activity) {
        return activity.privacyAccepted;
    }

    public static PopupWindow getPopup(MainActivity activity) {
        return activity.popup;
    }

    public static Fragment findFragment(MainActivity activity, int index, Class<?> cls) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + index);
        return cls.isInstance(fragment) ? fragment : null;
    }

    /** The policy was refused: no bubble is shown over the page until it is accepted. */
    public static void handlePrivacyRefused(MainActivity activity) {
        BubbleManager.getInstance().hideBubble();
    }
}
