// The store's newer header offers block (no first-commit file is in this package): the
// store's PreferentialBlock with its coupon row: each coupon shows its value, condition and
// whether it is taken; a tap goes to the block (take it, or open a taken one).
package com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.news;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.PreferentialBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.PreferentialView;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.text.DecimalFormat;

public class NewPreferentialBlock extends PreferentialBlock {

    public NewPreferentialBlock(@NonNull SCBaseActivity activity, PoiManager poiManager, String pageId) {
        super(activity, poiManager, pageId);
    }

    @Override
    public BaseListHolder createCouponHolder() {
        return new CouponItemHolder();
    }

    @Override
    public boolean isLabelBold() {
        return false;
    }

    static final class CouponItemHolder extends BaseListHolder<Poi.PoiCouponItem, PreferentialView> {
        private TextView valueView;
        private TextView conditionView;
        private TextView statusView;

        @Override
        public int getLayoutId() {
            return R.layout.wm_sc_preferential_coupon_item;
        }

        @Override
        public void initView(View itemView) {
            valueView = (TextView) itemView.findViewById(R.id.coupon_value);
            conditionView = (TextView) itemView.findViewById(R.id.coupon_condition);
            statusView = (TextView) itemView.findViewById(R.id.coupon_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(v, position);
                }
            });
        }

        @Override
        public void bindData(Poi.PoiCouponItem coupon, int position) {
            if (coupon == null) {
                return;
            }
            valueView.setText(context.getString(R.string.wm_sc_coupon_value, new DecimalFormat("0.##").format(coupon.mCouponValue)));
            conditionView.setText(coupon.mCouponConditionText);
            statusView.setText(coupon.mCouponStatus == Poi.PoiCouponItem.STATUS_HAS_EXCHANGED
                    ? R.string.wm_sc_coupon_taken : R.string.wm_sc_coupon_take);
        }
    }
}
