package com.meituan.android.legwork.ui.abfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import rx.Subscription;

/**
 * 跑腿主页（B 版）：the errand's main page that hosts the home; the home page shows or hides its
 * publish button. Its tab bar has the home, the publish entry and the orders (a React Native
 * page); a bubble over the bar points at the orders and hides after a while or on a tap. The
 * orders tab shows the count of orders under way that the bus carries.
 */
public class LegworkMainBFragment extends LegworkMainFragment {
    public static ChangeQuickRedirect quickRedirect;
    public View hideView;
    public Runnable hideRunnable;
    public int tabIndex;
    private String[] tabNames;
    private TextView[] tabs;
    private Subscription countSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        tabNames = getResources().getStringArray(R.array.legwork_main_tab_names);
        tabs = new TextView[]{root.findViewById(R.id.legwork_main_tab_home), root.findViewById(R.id.legwork_main_tab_publish),
                root.findViewById(R.id.legwork_main_tab_orders)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(tabNames[i]);
        }
        for (int i = 0; i < 2; i++) {
            final int position = i;
            final View.OnClickListener stat = LegworkMainBStatClickListener.create(this, i);
            tabs[i].setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                stat.onClick(v);
            });
        }
        tabs[2].setOnClickListener(LegworkMainBMrnClickListener.create(this, 2));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
            }
        });
        hideView = root.findViewById(R.id.legwork_main_bubble);
        hideView.setOnClickListener(LegworkMainBMrnClickListener.create(this, 2));
        hideRunnable = () -> hideView.setVisibility(View.GONE);
        hideView.postDelayed(hideRunnable, 5000);
        countSubscription = RxBus.getInstance().toObservable(Integer.class).subscribe(new LegworkMainBIndexAction(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        countSubscription.unsubscribe();
        hideView.removeCallbacks(hideRunnable);
        super.onDestroyView();
    }

    @Override
    int getLayoutId() {
        return R.layout.legwork_fragment_main_b;
    }

    @Override
    int getTabCount() {
        return 3;
    }

    public String getTabName(int position) {
        return position >= 0 && position < tabNames.length ? tabNames[position] : "";
    }

    /**
     * The orders tab shows how many orders are under way; none shows its plain name.
     */
    public void onTabCountChanged(Integer count) {
        tabs[2].setText(count == null || count <= 0 ? tabNames[2] : tabNames[2] + " " + count);
    }
}
