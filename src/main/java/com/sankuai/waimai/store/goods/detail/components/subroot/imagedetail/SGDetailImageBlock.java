package com.sankuai.waimai.store.goods.detail.components.subroot.imagedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.detail.widget.SGDetailInfoImageView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

/**
 * SG商详-图文详情: one of the goods' detail pictures, at the page's width; a tap is reported.
 */
public class SGDetailImageBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SGDetailInfoImageView imageView;
    public JudasTracker.Builder clickEntity;
    public ExposeEntity exposeEntity;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        SGDetailInfoImageView view = new SGDetailInfoImageView(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.imageView = (SGDetailInfoImageView) view;
        this.clickEntity = JudasTracker.click(getPageKey(), "");
        this.exposeEntity = new ExposeEntity("", view, "");
        ExposeManager.getInstance().register(getContext(), this.exposeEntity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEntity.send();
            }
        });
    }
}
