package com.meituan.android.legwork.ui.abfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * 跑腿主页：分页展示跑腿首页，底部是收起的发布入口，点一下展开成发布按钮。
 * 分页用页面自己的 FragmentManager，首页由此找到主页来显示或隐藏发布按钮。
 */
public class LegworkMainFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View publishBtn;
    public ViewPager viewPager;
    View entryView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        viewPager = root.findViewById(R.id.legwork_main_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new LegworkHomePageFragment() : new Fragment();
            }

            @Override
            public int getCount() {
                return getTabCount();
            }
        });
        publishBtn = root.findViewById(R.id.legwork_main_publish);
        entryView = root.findViewById(R.id.legwork_main_entry);
        entryView.setOnClickListener(LegworkMainFragmentClickListener.create(this));
        return root;
    }

    int getLayoutId() {
        return R.layout.legwork_fragment_main;
    }

    int getTabCount() {
        return 1;
    }

    /**
     * 展开发布入口
     */
    public void showEntry() {
        entryView.setVisibility(View.GONE);
        publishBtn.setVisibility(View.VISIBLE);
    }
}
