package com.sankuai.waimai.business.im.prepare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.waimai.store.im.wm.SGIMChatPresenter;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

/**
 * The chat page with a shop: its presenter gives the page's adapters, its banner and the buttons
 * above the input, and follows the page's life.
 */
public class ChatSessionFragment extends SessionFragment {
    private BaseChatPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SGIMChatPresenter(this, this.sessionParams);
        this.presenter.init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ISendPanelAdapter sendPanelAdapter = this.presenter.getSendPanelAdapter();
        if (sendPanelAdapter != null) {
            // Above the input row, the page's last child.
            ViewGroup root = (ViewGroup) view;
            root.addView(sendPanelAdapter.onCreateView(inflater, root), root.getChildCount() - 1);
        }
        return view;
    }

    @Override
    public IBannerAdapter getBannerAdapter() {
        return new IBannerAdapter() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
                return presenter.getBannerView();
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public boolean isOverlay() {
                return false;
            }
        };
    }

    /** The shop's name, from the chat information the chat was opened with. */
    @Override
    public CharSequence getTitle() {
        PoiImInfo info = this.presenter.poiImInfo;
        return info != null && !TextUtils.isEmpty(info.getPoiName()) ? info.getPoiName() : super.getTitle();
    }

    @Override
    public ICommonAdapter getCommonAdapter() {
        return this.presenter.getCommonAdapter();
    }

    @Override
    public IExtraAdapter getExtraAdapter(int viewType) {
        return this.presenter.getExtraAdapter(viewType, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onDestroy() {
        this.presenter.onDestroy();
        super.onDestroy();
    }
}
