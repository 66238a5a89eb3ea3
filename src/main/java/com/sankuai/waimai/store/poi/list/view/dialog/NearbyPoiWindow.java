/*
 * A drop-down popup that lists nearby stores, lets the user pick one and hands the chosen id back
 * through OnPoiSelectListener. showAt sizes the window to the space below the anchor, shows it,
 * loads the list only when the adapter is still empty, and registers the window with LocateHelper;
 * dismiss unregisters it. The shared state is adapter.selectedId: list clicks change it, each
 * network request sends it, and submit reports it. A location result reloads the list and closes
 * the window, while the reload button in the loading view retries the request.
 */
package com.sankuai.waimai.store.poi.list.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.platform.utils.PopupUtils;
import com.sankuai.waimai.store.api.locate.LocateListener;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.newwidgets.tips.TipsView;
import com.sankuai.waimai.store.poi.list.viewholder.newpoi.NearbyPoiViewHolder;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.store.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 附近店铺弹框
 */

public final class NearbyPoiWindow extends PopupWindow implements View.OnClickListener, LocateListener {

    /**
     * Hot-patch hook used by every PatchProxy guard in this class: when a patch handles a method,
     * the guard dispatches the call there and, where it returns, skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView locationText;
    private TextView poiCountText;
    private RecyclerView poiListView;
    private NetInfoLoadView netInfoLoadView;
    /**
     * Tag passed to WmStoreApi.getInstance for each nearby-store request; it is set once in the
     * constructor.
     */
    private String requestTag;
    private PoiVerticalityAdapter adapter;
    /**
     * Set by the caller before the user submits; when it is null, submitting only closes the
     * window.
     */
    public OnPoiSelectListener poiSelectListener;

    /**
     * Bridges row events to the adapter so that the adapter alone owns the selected id. The view
     * holders read the selection through getSelectedId and report taps through
     * onVerticalitySelected.
     */
    private PoiVerticalityCallback verticalityCallback = new PoiVerticalityCallback() {
        @Override
        public void onVerticalitySelected(PoiVerticality verticality) {
            if (PatchProxy.isSupport(new Object[]{verticality}, this, changeQuickRedirect, false, "852d3646c7c58682c1d26ca8c185da6c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{verticality}, this, changeQuickRedirect, false, "852d3646c7c58682c1d26ca8c185da6c");
                return;
            }
            // setSelectedId already refreshes the list, and the next line refreshes it again.
            adapter.setSelectedId(verticality.id);
            adapter.notifyDataSetChanged();
        }

        @Override
        public long getSelectedId() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03b3c25d4efb99f44bc036c828a20a54", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03b3c25d4efb99f44bc036c828a20a54")).longValue();
            }
            // Reads the adapter field directly, so the value is whatever was last set by showAt or
            // by a row tap.
            return adapter.selectedId;
        }
    };

    /**
     * 推荐列表选择结果回调，返回选择结果
     *
     */
    public interface OnPoiSelectListener {
        void onPoiSelected(long id);
    }

    /**
     * Adapter for the store rows; every row uses NearbyPoiViewHolder, whatever the view type.
     */
    public static final class PoiVerticalityAdapter
            extends BaseListAdapter2<PoiVerticality, PoiVerticalityCallback> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Package-private so the outer window can read it directly. It is 0 until showAt or a row
         * tap sets it, and the network request sends it as text.
         */
        long selectedId;

        /**
         * Stores the id and redraws all rows so the old and new selected rows both update; it does
         * not check that the id is in the list.
         */
        public final void setSelectedId(long id) {
            if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "a88eba9fa1df9b5070251cb09f2f012c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "a88eba9fa1df9b5070251cb09f2f012c");
                return;
            }
            this.selectedId = id;
            notifyDataSetChanged();
        }

        /**
         * Linear scan for the first row whose id equals selectedId; null rows are skipped. It
         * returns -1 when nothing matches, for example when the list is still empty on the first
         * show.
         */
        public final int findSelectedPosition() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e80b018c136bdfa16d355092cdece04d", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e80b018c136bdfa16d355092cdece04d")).intValue();
            }
            for (int i = 0; i < getItemCount(); i++) {
                PoiVerticality verticality = getItem(i);
                if (verticality != null && selectedId == verticality.id) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Private, so only NearbyPoiWindow creates it. Unlike the other guards, this one has no
         * return, because super(callback) has already run.
         */
        private PoiVerticalityAdapter(@NonNull PoiVerticalityCallback callback) {
            super(callback);
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "b427d4b15b64bcd898803e9b6881255a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "b427d4b15b64bcd898803e9b6881255a");
            }
        }

        @NonNull
        @Override
        public final BaseListHolder createViewHolder(int type) {
            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "92b648d4caa83876db653dd4c4d980f0", 4611686018427387904L)) {
                return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "92b648d4caa83876db653dd4c4d980f0");
            }
            return new NearbyPoiViewHolder();
        }

    }

    /**
     * Contract between the rows and the window: rows report a tap and ask which id is currently
     * selected.
     */
    public interface PoiVerticalityCallback extends ListCallback {

        /**
         * 回调推荐的筛选
         *
         * @param recommendRequirement
         */
        void onVerticalitySelected(PoiVerticality recommendRequirement);

        long getSelectedId();
    }

    /**
     * Inflates the layout, binds the views and configures the window in that order. initUI must
     * run before setupWindow uses nothing from it, but initAdapter inside initUI needs poiListView
     * bound first. If the patch guard returns early, every view field stays null.
     */
    public NearbyPoiWindow(@Nonnull Context context, @NonNull String requestTag) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, requestTag}, this, changeQuickRedirect, false, "37f572e34d056de77aab10f8b7663cfe", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, requestTag}, this, changeQuickRedirect, false, "37f572e34d056de77aab10f8b7663cfe");
            return;
        }
        this.requestTag = requestTag;
        View view = View.inflate(context, R.layout.wm_sc_pop_window_nearyby_poi, null);
        setContentView(view);
        initUI(view);
        setupWindow(context);
    }

    /**
     * Finds each view once and wires the click handlers. The reload button retries loadNearbyPois,
     * and a tap on the cover container closes the window.
     */
    private void initUI(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "283b3cc3659bcabcc2e8d9385313082f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "283b3cc3659bcabcc2e8d9385313082f");
            return;
        }
        TipsView tipsView = view.findViewById(R.id.tips_view);
        // Places the tip arrow at a fixed pixel offset taken from a dimension resource, pointing
        // up.
        tipsView.setAnchor(tipsView.getPixelOffset(R.dimen.wm_sc_common_dimen_24), Gravity.TOP);
        netInfoLoadView = view.findViewById(R.id.net_layout_info_main);
        netInfoLoadView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8d954bfd86e0d1f5eeee8372aacb6974", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8d954bfd86e0d1f5eeee8372aacb6974");
                    return;
                }
                loadNearbyPois();

            }
        });
        locationText = view.findViewById(R.id.tv_location_content);
        poiCountText = view.findViewById(R.id.tv_poi_count);
        poiListView = view.findViewById(R.id.rv_poi_list);
        // Must come after poiListView is assigned, because initAdapter attaches the adapter to it.
        initAdapter();
        // Both buttons route to this class's onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_update_location).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.fl_cover_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bfbeb31a03ba85f691fe1b071b2e43f4", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bfbeb31a03ba85f691fe1b071b2e43f4");
                    return;
                }
                PopupUtils.dismiss(NearbyPoiWindow.this);
            }
        });
    }

    private void initAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02d16e6b435aaf617158353637b2f8a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02d16e6b435aaf617158353637b2f8a0");
            return;
        }
        // The adapter is created once and kept for the window's lifetime, so loaded rows survive
        // dismiss and a later showAt.
        adapter = new PoiVerticalityAdapter(verticalityCallback);
        poiListView.setAdapter(adapter);
    }

    /**
     * Only the width is fixed here; the height depends on the anchor and is set on each showAt.
     * Focusable together with outside-touchable and a background lets a touch outside the popup
     * close it. The background is a translucent color resource.
     */
    private void setupWindow(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "431d3c732e4c9e328fb610dfd2823215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "431d3c732e4c9e328fb610dfd2823215");
            return;
        }
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.wm_sg_color_B4000000)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Shows the window below the anchor, with id as the row to preselect. xOff is subtracted from
     * the available height and also passed to PopupUtils.showAsDropDown as the last offset.
     * Example: content height 1920, anchor top at 200 and anchor height 100 give 1620, and xOff 20
     * gives a window height of 1600. The offset parameter is not read.
     */
    public final void showAt(View anchor, int offset, int xOff, long id) {
        if (PatchProxy.isSupport(new Object[]{anchor, 0, Integer.valueOf(xOff), new Long(id)}, this, changeQuickRedirect, false, "ea612d204ffddec0ec384c7aeea1c1cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anchor, 0, Integer.valueOf(xOff), new Long(id)}, this, changeQuickRedirect, false, "ea612d204ffddec0ec384c7aeea1c1cb");
            return;
        }
        setHeight(computeAvailableHeight(anchor) - xOff);
        PopupUtils.showAsDropDown(this, anchor, 0, xOff);
        // Loads only when there are no rows yet, so reopening the window keeps the earlier list
        // without a new request.
        if (!hasData()) {
            loadNearbyPois();
        }
        // Paired with removeListener in dismiss, so location updates reach the window only while
        // it is shown.
        LocateHelper.addListener(this);
        adapter.setSelectedId(id);
        // Scrolls to the preselected row; findSelectedPosition gives -1 when no row matches.
        poiListView.scrollToPosition(adapter.findSelectedPosition());

    }

    /**
     * Space from the anchor's bottom edge to the bottom of the content area, in pixels. Example:
     * content height 1920, on-screen anchor top 300 and anchor height 120 give 1920 - 300 - 120 =
     * 1500. The result can be zero or negative when the anchor sits at the bottom.
     */
    private static int computeAvailableHeight(View anchor) {
        if (PatchProxy.isSupport(new Object[]{anchor}, null, changeQuickRedirect, true, "f77ff383517344dde0dfdfea6348997c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{anchor}, null, changeQuickRedirect, true, "f77ff383517344dde0dfdfea6348997c")).intValue();
        }
        int screenHeight = getScreenHeight(anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        return screenHeight - location[1] - anchor.getHeight();
    }

    /**
     * Prefers the height of the window's content view. Any exception, including a null content
     * view, falls back to DensityUtil.getScreenHeight for the anchor's context.
     */
    private static int getScreenHeight(View anchor) {
        if (PatchProxy.isSupport(new Object[]{anchor}, null, changeQuickRedirect, true, "7df73e21eba339277c76a0fb4dd98319", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{anchor}, null, changeQuickRedirect, true, "7df73e21eba339277c76a0fb4dd98319")).intValue();
        }
        try {
            return anchor.getRootView().findViewById(android.R.id.content).getHeight();
        } catch (Exception e) {
            return DensityUtil.getScreenHeight(anchor.getContext());
        }
    }

    /**
     * Overridden so that every way of closing the window, including outside touches, also
     * unregisters it from LocateHelper.
     */
    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "166413940990cda8feb321efd6eeb671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "166413940990cda8feb321efd6eeb671");
            return;
        }
        super.dismiss();
        LocateHelper.removeListener(this);
    }

    /**
     * Emptiness is judged by the adapter's rows, so a load that returned an empty list counts as
     * no data and the next showAt requests again.
     */
    private boolean hasData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8af385c5d777066cd5d1ab7bf09f3cad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8af385c5d777066cd5d1ab7bf09f3cad")).booleanValue();
        }
        return !adapter.isEmpty();
    }

    /**
     * Refreshes the address label first, then requests recommended stores for the current
     * adapter.selectedId through the tagged API instance. The callbacks drive netInfoLoadView:
     * loading on start, the error message on failure, and the rendered list on success. onFinish
     * does nothing.
     */
    private void loadNearbyPois() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a91e3d8a151b198d97cfad25b55ae9b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a91e3d8a151b198d97cfad25b55ae9b3");
            return;
        }
        updateLocationText();
        WmStoreApi.getInstance(requestTag).getRecommendPoi(String.valueOf(adapter.selectedId), 1,
                new ApiCallback<RestRecommendPoi>() {
                    @Override
                    public void onStart() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "370a8fd9fcf49362a91c453cf4712c4c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "370a8fd9fcf49362a91c453cf4712c4c");
                            return;
                        }
                        netInfoLoadView.showLoading();
                    }

                    @Override
                    public void onError(SCApiException error) {
                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "6b622c6069a8d4cef957bbff50ea42ad", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "6b622c6069a8d4cef957bbff50ea42ad");
                            return;
                        }
                        // The loading view stays visible with the error text, and its reload
                        // button calls this method again.
                        netInfoLoadView.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(RestRecommendPoi data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "1c4b343760276ef3d079464975f547ad", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "1c4b343760276ef3d079464975f547ad");
                            return;
                        }
                        renderPoiList(data);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void updateLocationText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8938ef1b7ec8569c372d052ab1014501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8938ef1b7ec8569c372d052ab1014501");
            return;
        }
        // The address comes from LocateHelper at request time, so the label follows each new
        // location.
        locationText.setText(LocateHelper.getAddress2());
    }

    /**
     * Context of the inflated content view, used for string resources and routing after
     * construction.
     */
    private Context getViewContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "897507559970d9e3c5df0a1df9e29e38", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "897507559970d9e3c5df0a1df9e29e38");
        }
        return getContentView().getContext();
    }

    /**
     * A null response leaves the adapter and the loading view unchanged. A null poiList becomes an
     * empty list, so the count shows 0 and the empty state appears.
     */
    private void renderPoiList(RestRecommendPoi poiData) {
        if (PatchProxy.isSupport(new Object[]{poiData}, this, changeQuickRedirect, false, "7cbdea1adf8da6922b1ff3a1c88ff097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiData}, this, changeQuickRedirect, false, "7cbdea1adf8da6922b1ff3a1c88ff097");
            return;
        }
        if (poiData != null) {
            List<PoiVerticality> poiList = poiData.poiList;
            if (poiList == null) {
                poiList = new ArrayList<>();
            }
            // Replaces the rows before the count and empty check, which both read the same list.
            adapter.setData(poiList);
            //更新店铺数
            updatePoiCount(poiList);
            //检查是否没有数据
            checkIfEmpty(poiList);
        }
    }

    private void updatePoiCount(List<PoiVerticality> poiList) {
        if (PatchProxy.isSupport(new Object[]{poiList}, this, changeQuickRedirect, false, "2f5bea74018aff9ae3f94b6cf3bfe863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiList}, this, changeQuickRedirect, false, "2f5bea74018aff9ae3f94b6cf3bfe863");
            return;
        }
        int poiCount = poiList.size();
        // Formats the count into a string resource; an empty list shows 0.
        poiCountText.setText(getViewContext().getString(R.string.wm_sc_nearby_poi_count, poiCount));
    }

    private void checkIfEmpty(List<PoiVerticality> poiList) {
        if (PatchProxy.isSupport(new Object[]{poiList}, this, changeQuickRedirect, false, "abb432e92c09b0b8d02973920acda51b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiList}, this, changeQuickRedirect, false, "abb432e92c09b0b8d02973920acda51b");
            return;
        }
        // The empty state reuses the loading view. When rows exist, it is hidden completely so the
        // list shows through.
        if (CollectionUtils2.isEmpty(poiList)) {
            netInfoLoadView.showEmpty();
        } else {
            netInfoLoadView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by LocateHelper while the window is registered. It starts a reload for the new
     * location and then closes the window, so the new rows are waiting for the next showAt. The
     * location, address and exactly arguments are not read.
     */
    @Override
    public final void onLocateResult(Location location, String address, boolean exactly) {
        if (PatchProxy.isSupport(new Object[]{location, address, Byte.valueOf(exactly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "106dff4b4a02d4dd7207856e144b4262", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, address, Byte.valueOf(exactly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "106dff4b4a02d4dd7207856e144b4262");
            return;
        }
        loadNearbyPois();
        PopupUtils.dismiss(this);
    }

    @Override
    public final void onClick(@Nonnull View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a61166129c7e0bd95693bb44a1224119", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a61166129c7e0bd95693bb44a1224119");
            return;
        }
        // Only the submit and update-location buttons are handled; clicks on any other view do
        // nothing.
        if (v.getId() == R.id.tv_submit) {
            handleSubmit();
        } else if (v.getId() == R.id.tv_update_location) {
            handleUpdateAddress();
        }
    }

    private void handleUpdateAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a85a1d0e82c4ffb9301bb03e41c4122d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a85a1d0e82c4ffb9301bb03e41c4122d");
            return;
        }
        // Opens the order route in a new screen and leaves the window open.
        Router.open(getViewContext(), GoodsRouterPaths.orderUrl);
    }

    /**
     * Reports the currently selected id, which is 0 if nothing was ever selected, and then always
     * closes the window, even when no listener is set.
     */
    private void handleSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61e37efdb29e1242e444b7f8d8a6c0c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61e37efdb29e1242e444b7f8d8a6c0c4");
            return;
        }

        if (poiSelectListener != null) {
            poiSelectListener.onPoiSelected(adapter.selectedId);
        }
        PopupUtils.dismiss(this);
    }
}
