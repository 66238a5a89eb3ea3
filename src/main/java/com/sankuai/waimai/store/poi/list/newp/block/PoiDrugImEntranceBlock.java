package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poilist.PoiAnimController;
import com.sankuai.waimai.store.repository.model.DrugImEntranceEntity;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * The floating entrance of a medicine channel to the chat with a pharmacist: shown when the page's
 * answer has one; a tap opens the chat.
 */
public final class PoiDrugImEntranceBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PoiListParam param;
    public boolean entranceVisible;
    public PoiAnimController poiListBlock;
    private ImageView iconView;
    private DrugImEntranceEntity entrance;

    public PoiDrugImEntranceBlock(@NonNull PoiListParam param) {
        this.param = param;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        iconView = new ImageView(view.getContext());
        ((ViewGroup) view).addView(iconView);
        poiListBlock = new PoiAnimController((ViewGroup) view, getHostActivity());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entrance != null) {
                    Router.open(v.getContext(), entrance.scheme);
                }
            }
        });
        hideView();
    }

    public void updateEntrance(@Nullable DrugImEntranceEntity entrance) {
        this.entrance = entrance;
        entranceVisible = entrance != null && !TextUtils.isEmpty(entrance.scheme);
        if (entranceVisible) {
            ImageLoader.load(entrance.iconUrl).into(iconView);
            showView();
        } else {
            hideView();
        }
    }
}
