/*
 * Renders an IM coupon message as a titled two-column grid of coupon cards and reports an exposure
 * event once per visible coupon. createView2 inflates the message layout and stores a
 * CouponMessageHolder in its tag. bindView2 reads that tag, decodes the message into a coupon list
 * and poi id, and hands them to the holder's adapter. Exposure is checked after each bind, once
 * layout has run, and again each time the grid stops scrolling. Each holder remembers the
 * positions it has already reported, and the renderer's shared set of message ids decides when
 * that memory is reset.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.business.im.utils.ImJudasConstants;
import com.sankuai.waimai.store.im.wm.model.IMCouponMessage;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将优惠券消息渲染为卡片式列表
 */
public final class CouponMessageRenderer implements MessageViewRenderer {

    /**
     * Holds the id of each message this renderer has bound, across all of its holders. Entries are
     * only ever added, never removed.
     */
    private Set<String> shownPoiIds;
    private CouponClickListener listener;

    public CouponMessageRenderer(CouponClickListener listener) {
        shownPoiIds = new HashSet<>();
        this.listener = listener;
    }

    @Override
    public View createView2(Context context, MessageEntity<GeneralMessage> entity, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sc_common_im_coupon_holder, viewGroup, false);
        // The holder is kept in the view tag so bindView2 can reuse it when the view is recycled
        // for another message.
        view.setTag(new CouponMessageHolder(view, listener));
        return view;
    }

    @Override
    public void bindView2(View view, MessageEntity<GeneralMessage> mMessageEntity) {
        // Views not created by createView2 carry no CouponMessageHolder tag and are left
        // untouched.
        if (mMessageEntity == null || !(view.getTag() instanceof CouponMessageHolder)) {
            return;
        }
        CouponMessageHolder holder = (CouponMessageHolder) view.getTag();

        IMCouponMessage message = IMCouponMessage.fromMessage(mMessageEntity.message);
        // Exposure history is reset whenever the holder is bound to a different message id. Rebinding
        // the same message keeps the history, so its coupons are not reported twice.
        if (!shownPoiIds.contains(mMessageEntity.getId())
                || !TextUtils.equals(mMessageEntity.getId(), holder.messageId)) {
            holder.clear();
            shownPoiIds.add(mMessageEntity.getId());
        }
        // This is assigned after the check above, so the comparison sees the id from the previous
        // bind.
        holder.messageId = mMessageEntity.getId();
        holder.bind(message.couponList, message.poiId);

        // 布局完成后上报可见优惠券的曝光
        holder.couponList.post(new Runnable() {
            @Override
            public void run() {
                CouponMessageHolder.reportExposure(holder);
            }
        });
    }

    public static final class CouponMessageHolder {
        long poiId;
        /**
         * Id of the message this holder is currently bound to.
         */
        String messageId;
        /**
         * Adapter positions already reported for the current message. clear empties it when the
         * holder moves to another message.
         */
        Set<Integer> exposedIndexes;
        View view;
        TextView titleView;
        RecyclerView couponList;
        CouponAdapter adapter;

        public CouponMessageHolder(View view, CouponClickListener listener) {
            exposedIndexes = new HashSet<>();
            this.view = view;
            titleView = this.view.findViewById(R.id.wm_sc_im_coupon_title);
            titleView.setTextColor(this.view.getContext().getResources().getColor(R.color.wm_sg_color_333333));
            couponList = this.view.findViewById(R.id.wm_sc_im_coupon_list);

            // Two columns, so the coupons fill the grid row by row.
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 2);

            adapter = new CouponAdapter(listener);

            couponList.setLayoutManager(manager);
            couponList.setAdapter(adapter);

            couponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Cards that scroll into view are reported once scrolling settles, not on
                    // every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        CouponMessageHolder.reportExposure(CouponMessageHolder.this);
                    }
                }
            });
        }

        public void clear() {
            exposedIndexes.clear();
        }

        public void bind(List<Poi.PoiCouponItem> coupons, long poiId) {
            this.poiId = poiId;
            // The title is reset on every bind, so a recycled view always shows it.
            this.titleView.setText(view.getContext().getString(R.string.wm_sc_coupons_list_title));
            adapter.setCoupons(coupons);
        }

        //这里是为了判断曝光事件的发送
        public static void reportExposure(CouponMessageHolder holder){
            if(holder.couponList != null){
                int childCount = holder.couponList.getChildCount();
                // The child's adapter position is used both to look up the item and as the dedup key.
                for (int c = 0; c < childCount; c++) {
                    View child = holder.couponList.getChildAt(c);
                    if (child != null
                            && ViewVisibilityUtil.isVisibleInParent(child, holder.couponList)) {
                        int i = holder.couponList.getChildAdapterPosition(child);
                        // A child that is being removed or is not yet bound to a position has no
                        // adapter position, so it is skipped.
                        if (i == RecyclerView.NO_POSITION) {
                            continue;
                        }
                        //优惠券的对象实体信息，通过index绑定
                        Poi.PoiCouponItem item = holder.adapter.getItem(i);
                        //埋点
                        if (!holder.exposedIndexes.contains(i) && item != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("poi_id", holder.poiId);
                            map.put("index", i);
                            map.put("coupon_id", item.mCouponId);
                            map.put("type", item.mCouponType);
                            map.put("status", item.mCouponStatus);
                            // The event carries the poi id, the position, and the coupon's id,
                            // type and status. The position is recorded only after the event is
                            // sent.
                            JudasTracker.moduleView(ImJudasConstants.PAGE_CID, "b_waimai_9zhryyav_mv").withParams(map).send();
                            holder.exposedIndexes.add(i);
                        }
                    }
                }
            }
        }
    }
}
