/*
 * Builds the shop information section of the goods detail page. onCreateView inflates the section
 * layout. onViewCreated looks up the photo, name, comment, distance, goods-count and enter-shop
 * views, then registers the root view with ExposeManager under the page key. The static
 * trackPoiInformationClick is the click reporter that both PoiInformationClickListener and
 * PoiInformationLinkClickListener call with their own position value. It reads the page key, stid
 * and context from the block it is given.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiinformation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

/**
 * SG商详-商家信息区
 */
@Cube
public class SGDetailPoiInformationBlock extends BaseBlock {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view fields stay null until onViewCreated fills them, so code reading them must run
     * after the view is created.
     */
    public ImageView poiPhotoView;
    public TextView poiNameView;
    public TextView poiCommentView;
    public TextView poiDistanceView;
    public TextView goodsNumView;
    public TextView enterPoiView;

    /**
     * Created in onViewCreated from the root view passed in, so exposure is tracked for the whole
     * section under this page's key.
     */
    public ExposeEntity exposeEntity;

    /**
     * Read by trackPoiInformationClick each time a click is sent; nothing in this class assigns
     * it, so it must be set from outside to appear in the event.
     */
    public String stid;

    /**
     * Static, and takes the block explicitly, so the listeners can report through it. index is the
     * position value: 1 for the whole-area tap and 2 for the link tap.
     */
    public static void trackPoiInformationClick(SGDetailPoiInformationBlock component, long eventIdFirst,
            long eventIdSecond, String eventName, int index) {
        Object[] objects = {new Long(eventIdFirst), new Long(eventIdSecond), eventName, index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch check uses component as its target, so a patch replaces the whole report.
        if (PatchProxy.isSupport(objects, component, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, component, redirect, false, "");
            return;
        }
        // Builds one click event from both ids, the event name, the position and stid, attaches
        // the block's context and sends it.
        JudasTracker.click(component.getPageKey(), "").put("", Long.valueOf(eventIdFirst))
                .put("", Long.valueOf(eventIdSecond))
                .put("", eventName).put("position", Integer.valueOf(index)).put("stid", component.stid)
                .withContext(component.getContext()).send();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Object[] objects = {inflater, container};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objects, this, redirect, false, "");
        }
        // With attachToRoot false, the inflated view is returned without being added to container;
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.wm_sc_block_goods_detail_poi_information, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objects = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        super.onViewCreated(view);
        poiPhotoView = (ImageView) findView(R.id.wm_sc_block_goods_detail_poi_information_img_poi_photo);
        poiNameView = (TextView) findView(R.id.wm_sc_block_goods_detail_poi_information_tv_poi_name);
        poiCommentView = (TextView) findView(R.id.wm_sc_block_goods_detail_poi_information_tv_poi_comment);
        poiDistanceView = (TextView) findView(R.id.wm_sc_block_goods_detail_poi_information_tv_poi_distance);
        goodsNumView = (TextView) findView(R.id.wm_sc_block_goods_detail_poi_information_tv_goods_num);
        enterPoiView = (TextView) findView(R.id.wm_sc_block_goods_detail_poi_information_tv_enter_poi);
        // The exposure entity wraps the same root view that the lookups above searched, and it is
        // registered right after being created.
        exposeEntity = new ExposeEntity("", view, "");
        ExposeManager.getInstance().register(getPageKey(), exposeEntity);
    }

}
