/*
 * Builds the store's ranking row and fills it from a Poi. createView caches the row, icon and text
 * views, and bindPoi relies on them, so it must follow createView. When the Poi says to show the
 * ranking, bindPoi loads the icon, sets the text, installs a click handler that opens the ranking
 * link, and reports a view event; otherwise it hides the row. Links under the app's ranklist path
 * are rewritten before opening.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * 上榜单
 */
public class RankingBlock extends BaseController {
    /**
     * 上榜单Layout
     */
    private ViewGroup rankingLayout;
    /**
     * 上榜单
     */
    private ImageView rankingIcon;
    /**
     * 上榜单优惠内容
     */
    private TextView rankingText;

    public RankingBlock(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.wm_restaurant_detail_layout_ranking, container, false);

        rankingLayout = (ViewGroup) view.findViewById(R.id.layout_poi_ranking);
        rankingIcon = (ImageView) view.findViewById(R.id.iv_poi_ranking);
        rankingText = (TextView) view.findViewById(R.id.txt_poi_ranking);
        return view;
    }

    public final void bindPoi(final Poi poi) {
        if (poi.isShowPoiRanking()) {
            rankingLayout.setVisibility(View.VISIBLE);
            // Placeholder and error both use the bundled ranking drawable; with an empty URL no
            // request is made.
            if (!TextUtils.isEmpty(poi.poiRankingIconUrl())) {
                ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                request.context = context;
                request.placeholderResId = R.drawable.wm_restaurant_detail_ic_poi_ranking;
                request.errorResId = R.drawable.wm_restaurant_detail_ic_poi_ranking;
                request.loadMode = 1;
                request.url = poi.poiRankingIconUrl();
                request.into(rankingIcon);
            }
            // Empty content leaves the TextView's current text in place.
            if (!TextUtils.isEmpty(poi.poiRankingContent())) {
                rankingText.setText(poi.poiRankingContent());
            }
            rankingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(poi.poiRankingScheme())) {
                        String url = poi.poiRankingScheme();
                        String prefix = WaimaiUriConstants.scheme + "://" + WaimaiUriConstants.host + "/ranklist";
                        if (url.startsWith(prefix)) { // mrn
                            StringBuilder sb = new StringBuilder();
                            sb.append(WaimaiUriConstants.scheme).append("://").append(WaimaiUriConstants.host)
                                    .append("").append("waimai")
                                    .append("&mrn_entry=").append("search-label-rank")
                                    .append("&mrn_component=").append("WMSearchLabelRankPage");
                            int indexOfQuery = url.indexOf('?');
                            if (indexOfQuery >= 0 && indexOfQuery != url.length() - 1) {
                                String paramQuery = url.substring(indexOfQuery + 1);
                                sb.append("&").append(paramQuery);
                            }
                            Router.open(context, sb.toString());
                        } else {
                            Router.open(context, url);
                        }
                    }
                    // The click is reported even when the ranking link is empty and nothing opens.
                    JudasLogger.clickEvent("")
                            .put("", poi.getId())
                            .put("rank_id", poi.poiRankingId())
                            .tag("").report();
                }
            });
            // Reported on every bind that shows the row, so rebinding the same Poi reports again.
            JudasLogger.viewEvent("")
                    .put("", poi.getId())
                    .put("rank_id", poi.poiRankingId())
                    .tag("").report();

        } else {
            rankingLayout.setVisibility(View.GONE);
        }
    }
}
