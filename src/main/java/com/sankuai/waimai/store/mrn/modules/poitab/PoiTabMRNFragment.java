package com.sankuai.waimai.store.mrn.modules.poitab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家页的 React Native 标签页（会员卡、商家信息）：自带 bundle 与组件名，extraParams 为页面初始参数
 */
public class PoiTabMRNFragment extends MRNBaseFragment {
    public HashMap<String, String> extraParams;
    public GoodsListPageHost pageHost;

    public static PoiTabMRNFragment newInstance(String biz, String entry, String component) {
        PoiTabMRNFragment fragment = new PoiTabMRNFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mrn_biz", biz);
        arguments.putString("mrn_entry", entry);
        arguments.putString("mrn_component", component);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setPageHost(GoodsListPageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                getArguments().putString(entry.getKey(), entry.getValue());
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
