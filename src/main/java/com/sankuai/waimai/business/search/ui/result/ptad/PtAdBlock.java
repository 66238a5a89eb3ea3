/*
 * Renders an advertisement row in the search result list by passing JSON ad material to a Mach
 * template container. The constructor creates the container with the fragment's page info key.
 * onItemViewCreated then binds the container to the row's container view. Each onBindItem call
 * parses the ad's material JSON, reads its template id, builds a parameter map from the entity and
 * material, and asks the container to render. The render callback and the JSON failure path both
 * set the adShown flag, and the failure path also hides the container. Every method first hands
 * the call to PatchProxy.accessDispatch and skips its own body whenever PatchProxy.isSupport
 * returns true.
 */
package com.sankuai.waimai.business.search.ui.result.ptad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.ui.result.PoiResultItemView;
import com.sankuai.waimai.business.search.ui.result.ResultFragment;
import com.sankuai.waimai.mach.container.RenderCallback;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.mach.MachBlockContainer;
import com.sankuai.waimai.platform.mach.monitor.MonitorConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PtAdBlock extends PoiResultItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Generated once from the fragment and shared by the Mach container and the statistics tracker
     * this block creates.
     */
    private String pageInfoKey;
    /**
     * Set to true by the render callback and to false when the material JSON fails to parse.
     */
    public boolean adShown;
    public MachBlockContainer machContainer;
    /**
     * Null until onItemViewCreated runs, which is why bindPoiEntity checks it before changing
     * visibility.
     */
    private ViewGroup containerView;
    /**
     * Created lazily on the first bind that reaches a non-empty template id, then reused for later
     * binds of this block.
     */
    private PtAdStatisticsTracker statisticsTracker;

    public PtAdBlock(ResultFragment fragment, Context context) {
        super(context);
        Object[] objArr = {fragment, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call goes to accessDispatch and the rest of the
        // constructor is skipped, leaving both fields unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a47bcfd75e26916f3bb4780953194e76", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a47bcfd75e26916f3bb4780953194e76");
            return;
        }
        this.pageInfoKey = AppUtil.generatePageInfoKey(fragment);
        this.machContainer = new MachBlockContainer(fragment.getActivity(), this.pageInfoKey);
    }

    @Override // com.sankuai.waimai.business.search.ui.result.PoiResultItemView
    public final void onItemViewCreated(View itemView) {
        Object[] objArr = {itemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c494bda5f0b52280bf796cab3cd2d82c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c494bda5f0b52280bf796cab3cd2d82c");
            return;
        }
        // The cast assumes the pt_ad_container view in the layout from getLayoutId is a ViewGroup.
        ViewGroup containerView = (ViewGroup) itemView.findViewById(R.id.pt_ad_container);
        this.containerView = containerView;
        this.machContainer.bindContainer(containerView, "search");
    }

    @Override // com.sankuai.waimai.business.search.ui.result.PoiResultItemView
    public final void onBindItem(int position, @NonNull PoiEntity data) {
        // Delegates to the public bindPoiEntity, which can also be called directly.
        bindPoiEntity(position, data);
    }

    public final void bindPoiEntity(int position, @NonNull PoiEntity poiEntity) {
        Object[] objArr2 = {Integer.valueOf(position), poiEntity};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b53cd08469d7d7eeb2e535e6835aae33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b53cd08469d7d7eeb2e535e6835aae33");
        } else if (poiEntity != null && poiEntity.adPoiInfo != null) {
            String ptCpmMaterials = poiEntity.adPoiInfo.ptCpmMaterials;
            try {
                // Malformed material throws JSONException, and the catch block below then hides
                // the container and clears adShown.
                JSONObject ptCpmMaterialsJson = new JSONObject(ptCpmMaterials);
                if (this.containerView != null) {
                    // Made visible again here because an earlier failed bind may have set it to
                    // GONE.
                    this.containerView.setVisibility(View.VISIBLE);
                }
                final String templateId = ptCpmMaterialsJson.optString("templateId");
                // optString returns an empty string for an absent key, so material without a
                // templateId renders nothing, though the container stays visible.
                if (!TextUtils.isEmpty(templateId)) {
                    // The callback is replaced on each bind, so only the latest render sets
                    // adShown.
                    this.machContainer.setRenderCallback(new RenderCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onRendered() {
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "7d1ed778947ebc26a80a4d79fbc4e720", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "7d1ed778947ebc26a80a4d79fbc4e720");
                                return;
                            }
                            PtAdBlock.this.adShown = true;
                            PtAdBlock.this.machContainer.notifyRendered();
                        }
                    });
                    // The statistics index is passed only when the tracker is created; later binds
                    // pass just the entity to update.
                    if (this.statisticsTracker == null) {
                        this.statisticsTracker = new PtAdStatisticsTracker(poiEntity, this.pageInfoKey, poiEntity.getStatisticsIndex());
                        this.machContainer.setStatisticsTracker(this.statisticsTracker);
                    } else {
                        this.statisticsTracker.update(poiEntity);
                    }
                    Map<String, Object> monitorParams = buildMonitorParams(ptCpmMaterialsJson, poiEntity);
                    // A null map means the params JSON could not be built or parsed. In that case,
                    // or when the map is empty, no template is rendered.
                    if (monitorParams != null && !monitorParams.isEmpty()) {
                        MonitorConfig.Builder monitorBuilder = new MonitorConfig.Builder();
                        // prepareMonitor runs before renderTemplate and receives the same
                        // parameter map that renders the template.
                        monitorBuilder.moduleId = "ad_type_8";
                        monitorBuilder.templateId = templateId;
                        monitorBuilder.pageName = "搜索结果页_0";
                        MonitorConfig echoData = monitorBuilder.build();
                        this.machContainer.prepareMonitor(echoData, monitorParams);
                        this.machContainer.renderTemplate(templateId, monitorParams);
                    }
                }
            } catch (JSONException e) {
                // Cleared and hidden so that a row whose material cannot be parsed shows nothing.
                this.adShown = false;
                if (this.containerView != null) {
                    this.containerView.setVisibility(View.GONE);
                }
            }
        }
    }

    private Map<String, Object> buildMonitorParams(JSONObject ptCpmMaterialsJson, PoiEntity poiEntity) {
        Object[] objArr = {ptCpmMaterialsJson, poiEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df6a72e206728929f6cba0ae25ef5cde", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df6a72e206728929f6cba0ae25ef5cde");
        }
        try {
            // Serialises the params to a JSON string and parses it back into a map; a
            // JSONException from either step yields null.
            return JsonUtils.parseMap(buildMonitorParamsJsonString(ptCpmMaterialsJson, poiEntity));
        } catch (JSONException e) {
            return null;
        }
    }

    // Combines the POI's ad info with the ad material into the template data.
    private String buildMonitorParamsJsonString(JSONObject ptCpmMaterialsJson, PoiEntity poiEntity) throws JSONException {
        Object[] objArr = {ptCpmMaterialsJson, poiEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cadc8c4bfd3b3f2f829454bbf9fa39cd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cadc8c4bfd3b3f2f829454bbf9fa39cd");
        }
        // adPoiInfo is dereferenced here without a check, because bindPoiEntity calls this only
        // after confirming it is non-null.
        JSONObject params = new JSONObject();
        params.put("adType", poiEntity.adType);
        params.put("brandId", poiEntity.adPoiInfo.brandId);
        params.put("brandPic", poiEntity.adPoiInfo.brandPic);
        params.put("chargeInfo", poiEntity.chargeInfo);
        params.put("poiId", poiEntity.id);
        // Nested as a JSON object rather than a quoted string, so the template data exposes fields
        // such as ptCpmMaterial.templateId.
        params.put("ptCpmMaterial", ptCpmMaterialsJson);
        return params.toString();
    }

    @Override // com.sankuai.waimai.business.search.ui.result.PoiResultItemView
    public final int getLayoutId() {
        // This layout must contain the pt_ad_container view that onItemViewCreated looks up.
        return R.layout.wm_nox_search_layout_pt_ad_block;
    }
}
