package com.sankuai.waimai.store.poi.list.newp.sg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.Collapsible;
import com.sankuai.waimai.store.repository.model.ConfigInfo;

/**
 * One part of the channel page's header, shown in the header's container: its view is made from
 * getLayoutId (or set with setContentView), its data comes from a provider.
 */
public abstract class Section<T> implements Collapsible {
    public static ChangeQuickRedirect redirect;

    /**
     * The part's spacing as the page configures it; -1 keeps the layout's own.
     */
    public static class SectionConfig extends BaseHolder.MarginProvider implements BaseSection.ActionBarMenuListener {

        public static SectionConfig from(ConfigInfo info) {
            SectionConfig config = new SectionConfig();
            if (info != null) {
                config.topMargin = info.marginTop;
                config.bottomMargin = info.marginBottom;
            }
            return config;
        }

        @Override
        public int getTopMargin(Context context) {
            return topMargin < 0 ? -1 : DensityUtil.dp2px(context, topMargin);
        }

        @Override
        public int getBottomMargin(Context context) {
            return bottomMargin < 0 ? -1 : DensityUtil.dp2px(context, bottomMargin);
        }

        @Override
        public int getTopPadding(Context context) {
            return getTopMargin(context);
        }

        @Override
        public int getBottomPadding(Context context) {
            return getBottomMargin(context);
        }
    }

    public final ViewGroup container;
    public final Context context;
    public final PoiListParam pageParam;
    public View rootView;
    public int index;
    public int viewType;
    public int position;
    private boolean expanded = true;
    private SectionConfig config = new SectionConfig();

    public Section(@NonNull ViewGroup container, @NonNull PoiListParam pageParam) {
        this.container = container;
        this.context = container.getContext();
        this.pageParam = pageParam;
    }

    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    public Context getPageContext() {
        return context;
    }

    public void setContentView(View view) {
        rootView = view;
    }

    /**
     * Makes the view once, then lays it out by the config.
     */
    public void initView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
            initViews();
        }
        applyLayout(config);
    }

    public void initViews() {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return rootView == null ? null : (V) rootView.findViewById(id);
    }

    public void applyConfig(SectionConfig config) {
        this.config = config == null ? new SectionConfig() : config;
    }

    protected abstract void applyLayout(@NonNull SectionConfig config);

    public void bindProvider(T provider) {
        initView();
        bindItem(provider);
    }

    protected abstract void bindItem(T provider);

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (rootView != null) {
            rootView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
