/*
 * Builds the horizontal media strip on a restaurant page: story and extension tiles, album
 * thumbnails and an optional "more" tile, each sized to a share of the screen width. createView
 * inflates the section and registers an exposure callback for the whole container. bindAlbum must
 * follow it, since it clears and refills that container on every call and hides the section when
 * nothing is left to show. addStoryItem builds one tile per entry and returns whether it added
 * one, which bindAlbum ORs into hasStory. Subclasses open albums and URLs through the two abstract
 * methods, and trackAlbumClick sends the shared click event.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiExtendInfo;

import java.util.List;

public abstract class PoiAlbumBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    OrderManager orderManager;
    Context context;
    private ExposureReporter exposureReporter;

    private ViewGroup albumLayout;
    private ViewGroup albumContainer;

    /**
     * Subclass hooks: openAlbum is called by the thumbnail and more tiles, and openUrl is called
     * by story tiles with the entry's link.
     */
    public abstract void openAlbum(Poi poi);
    public abstract void openUrl(Context context, String url);

    public PoiAlbumBlock(@NonNull Context context, ExposureReporter exposureReporter, OrderManager orderManager) {
        super(context);
        // A registered hot patch replaces this body, as in every guarded method in this class.
        if (PatchProxy.isSupport(new Object[]{context, exposureReporter, orderManager}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, exposureReporter, orderManager}, this, changeQuickRedirect, false, "");
            return;
        }
        // Kept for inflation, tile sizing and the resource flag lookup in bindAlbum and
        // addStoryItem.
        this.context = context;
        this.exposureReporter = exposureReporter;
        this.orderManager = orderManager;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        View view = inflater.inflate(R.layout.wm_restaurant_detail_layout_album, viewGroup, false);
        albumLayout = (ViewGroup) view.findViewById(R.id.layout_poi_album);
        albumContainer = (ViewGroup) view.findViewById(R.id.layout_poi_album_container);

        final String name = this.orderManager.isPrimaryMode() ? "" : "";
        // The runnable given to the reporter logs a view event for the whole strip with the poi id
        // and log extra.
        exposureReporter.register(name, albumContainer, new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                JudasLogger.view(name).put("", orderManager.getPoiId()).put("", orderManager.getLogExtra()).put("", "").send();
            }
        });
        return view;
    }

    /**
     * Returns true exactly when poiExtendInfo is non-null, and in that case one tile has been
     * appended to albumContainer at photoWidth by photoHeight; a null entry adds nothing and
     * returns false.
     */
    private boolean addStoryItem(final PoiExtendInfo poiExtendInfo, final String clickLabel, LayoutInflater inflater, LinearLayout.LayoutParams lp, int photoWidth, int photoHeight) {
        if (PatchProxy.isSupport(new Object[]{poiExtendInfo, clickLabel, inflater, lp, photoWidth, photoHeight}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{poiExtendInfo, clickLabel, inflater, lp, photoWidth, photoHeight}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        boolean hasStory = false;
        if (poiExtendInfo != null) {
            hasStory = true;
            View storyLayout = inflater.inflate(R.layout.wm_restaurant_detail_story_item, null);
            final TextView storyText = (TextView) storyLayout.findViewById(R.id.tv_poi_detail_story);
            storyText.setText(poiExtendInfo.title);
            final ImageView storyImge = (ImageView) storyLayout.findViewById(R.id.iv_poi_detail_story);
            ImageConfig.ImageLoadRequest loadRequest = ImageLoaderFactory.newRequest();
            loadRequest.url = poiExtendInfo.topPic;
            loadRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            loadRequest.errorResId = R.drawable.wm_common_poi_error;
            loadRequest.into(storyImge);
            final ImageView videoPlay = (ImageView) storyLayout.findViewById(R.id.iv_poi_detail_story_video);
            // Without a video icon, the tile shows a line drawable above the title with 3 dp of
            // spacing and hides the play badge; with one, the badge is loaded and that drawable
            // and padding are set to zero.
            if (TextUtils.isEmpty(poiExtendInfo.videoIcon)) {
                storyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wm_restaurant_detail_shape_story_line, 0, 0);
                int padding = DisplayUtils.dp2px(context, 3f);
                storyText.setCompoundDrawablePadding(padding);
                storyText.setPadding(0,0,0,padding);
                videoPlay.setVisibility(View.GONE);
            } else {
                ImageConfig.ImageLoadRequest videoIcon = ImageLoaderFactory.newRequest();
                videoIcon.url = poiExtendInfo.videoIcon;
                videoIcon.into(videoPlay);
                videoPlay.setVisibility(View.VISIBLE);
                storyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                storyText.setCompoundDrawablePadding(0);
                storyText.setPadding(0,0,0,0);
            }
            storyLayout.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    openUrl(context, poiExtendInfo.entranceUrl);
                    // Click tracking and the exposure registration below both happen only for a
                    // non-empty label, so entries added with a null label open their link without
                    // being logged.
                    if (!TextUtils.isEmpty(clickLabel)) {
                        trackAlbumClick(PoiAlbumBlock.this, clickLabel);
                    }
                }
            });
            albumContainer.addView(storyLayout, photoWidth, photoHeight);
            final String name = this.orderManager.isPrimaryMode() ? "" : "";
            if (!TextUtils.isEmpty(clickLabel)) {
                // The registration key appends the label, so each labelled tile is registered
                // under its own key.
                exposureReporter.register(name + "" + clickLabel, storyLayout, new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        JudasLogger.view(name).put("", orderManager.getPoiId()).put("", orderManager.getLogExtra()).put("", clickLabel).send();
                    }
                });
            }
        }
        return hasStory;
    }

    public final void bindAlbum(final Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null poi leaves the strip as it was, including any tiles from an earlier bind.
        if (poi == null) {
            return;
        }
        boolean noPhoto = true;
        // Visibility is reset and old tiles are removed first, so repeated binds neither stack
        // tiles nor stay hidden after an earlier empty bind.
        albumLayout.setVisibility(View.VISIBLE);
        albumContainer.setVisibility(View.VISIBLE);
        albumContainer.removeAllViews();

        boolean hasStory = false;
        // Tiles take two sevenths of the screen width minus 45 dp, at a 4:3 ratio; on a 1080 px
        // screen at density 3, 45 dp is 135 px, the width is 945 * 2 / 7 = 270 and the height is
        // 270 * 3 / 4 = 202 after integer division.
        int photoWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f)) * 2 / 7;
        int photoHeight = photoWidth * 3 / 4;

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 10f), photoHeight);

        List<PoiExtendInfo> poiExtendInfos = poi.poiExtendInfoEntrances;
        // Extension entries are added only when the wm_restaurant_is_mt resource flag is false,
        // and at most ten of them; with twelve entries only the first ten become tiles, each
        // passed a null label.
        if (!context.getResources().getBoolean(R.bool.wm_restaurant_is_mt) && poiExtendInfos != null && poiExtendInfos.size() > 0) {
            hasStory = false;
            int count = poiExtendInfos.size() <= 10 ? poiExtendInfos.size() : 10;
            for (int i = 0; i < count; i++) {
                boolean isStory = addStoryItem(poiExtendInfos.get(i), null, inflater, lp, photoWidth, photoHeight);
                hasStory = hasStory || isStory;
            }
        }

        // 商家故事
        if (poi.needShowPoiStory()) {
            // The store story tile comes after the extension tiles and counts toward hasStory in
            // the same way.
            boolean isStory = addStoryItem(poi.poiDetailStoryInfo, "", inflater, lp, photoWidth, photoHeight);
            hasStory = hasStory || isStory;
        }

        if (poi.isAlbumShow() && CollectionUtils2.isNotEmpty(poi.getAlbumThumbnails())) {
            for (String thumbPic : poi.getAlbumThumbnails()) {
                // Empty thumbnail URLs are skipped and add no tile.
                if (TextUtils.isEmpty(thumbPic)) {
                    continue;
                }
                ImageView image = (ImageView) inflater.inflate(R.layout.wm_restaurant_detail_view_album_thumb, albumContainer, false);
                ImageConfig.ImageLoadRequest loadRequest = ImageLoaderFactory.newRequest();
                loadRequest.url = thumbPic;
                loadRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                loadRequest.errorResId = R.drawable.wm_common_poi_error;
                loadRequest.into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Opens the album for the order manager's poi, not the poi passed to
                        // bindAlbum.
                        openAlbum(orderManager.poi);
                        trackAlbumClick(PoiAlbumBlock.this, "");
                    }
                });
                albumContainer.addView(image, photoWidth, photoHeight);
            }

            // The more tile goes after every thumbnail and is logged only in primary mode.
            if (poi.isAlbumHasMore()) {
                View more = inflater.inflate(R.layout.wm_restaurant_detail_view_album_more, albumContainer, false);
                more.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        openAlbum(orderManager.poi);
                        if (orderManager.isPrimaryMode()) {
                            JudasLogger.click("").put("", orderManager.getLogExtra()).put("", poi.getId()).send();
                        }
                    }
                });
                albumContainer.addView(more, photoWidth, photoHeight);
            }
            // Set once this branch runs, even if every thumbnail URL was empty and no image was
            // added.
            noPhoto = false;
        }
        // 如果既没有照片，也没有商家故事和动态，则完全不显示这个栏目
        if (noPhoto && !hasStory) {
            // Both the container and the outer layout are hidden, so no empty frame remains.
            albumContainer.setVisibility(View.GONE);
            albumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static so listeners can log through a block reference, and the patch guard dispatches with
     * that block as the target. The event carries the log extra, the poi id and the label, with a
     * fixed fallback value when the label is empty.
     */
    public static void trackAlbumClick(PoiAlbumBlock block, String label) {
        if (PatchProxy.isSupport(new Object[]{label}, block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{label}, block, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.click((block.orderManager.isPrimaryMode()) ? "" : "").put("", block.orderManager.getLogExtra()).put("", block.orderManager.getPoiId()).put("", TextUtils.isEmpty(label) ? "" : label).send();
    }
}
