package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's member entrance in the shop header: the user's member level (or the join text) for a
 * store that has members, hidden otherwise; a tap reports the click and opens the member link.
 */
public class MemberLevelLogoView extends TextView {
    private PoiMemberInfo memberInfo;
    private String reportBid = "";
    private final Map<String, Object> reportParams = new HashMap<>();

    public MemberLevelLogoView(Context context) {
        this(context, null);
    }

    public MemberLevelLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JudasTracker.click(getContext(), reportBid).putAll(reportParams).send();
                if (memberInfo != null && !TextUtils.isEmpty(memberInfo.scheme)) {
                    Router.navigate(getContext(), memberInfo.scheme);
                }
            }
        });
    }

    public void setMemberLevel(PoiMemberInfo info) {
        memberInfo = info;
        if (info == null || !info.isSupportMember) {
            setVisibility(GONE);
            return;
        }
        setText(info.isPoiMember ? info.level : info.joinText);
        setVisibility(VISIBLE);
    }

    public void bindExposeEntity(ExposeEntity entity) {
        if (getContext() instanceof SCBaseActivity) {
            ExposeManager.getInstance().register((SCBaseActivity) getContext(), entity);
        }
    }

    public void setReportParams(String bid, Map<String, Object> params) {
        reportBid = bid;
        reportParams.clear();
        if (params != null) {
            reportParams.putAll(params);
        }
    }
}
