/*
 * Builds the pages of a goods-detail media pager from GoodsState entries, where minCount 1 marks a
 * video page and minCount 0 marks a picture page. createItemView gets a container from the
 * subclass through createItemGroup. It adds either an MTVideoPlayerView covered by a
 * PlayerControllerView or a picture view, then passes the page to bindItem. bindItem loads the
 * picture and makes a tap open a full-screen image preview. setPrimaryItem starts playback on the
 * page being shown when the subclass allows autoplay, the network is WiFi and the user has not
 * paused. Subclasses supply the container, the controller layout and the autoplay switch.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.WebImagePreviewActivity;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayPosition;
import com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayerControllerView;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are GoodsState entries; hasVideo, cachedItems, items and context are fields of
 * BaseMediaPagerAdapter.
 */
public abstract class MediaPagerAdapter extends BaseMediaPagerAdapter<GoodsState> {
    /**
     * Each PatchProxy.isSupport check in this class reads this field; when a check succeeds,
     * accessDispatch runs in place of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creates the video and picture views and loads pictures; it is built once in the constructor
     * and shared by every page.
     */
    private MediaViewFactory mediaViewFactory;
    /**
     * Source of the shop id: it is written into each video's PlayPosition and checked before a
     * picture tap opens the preview.
     */
    private OrderManager orderManager;
    /**
     * Handed to every PlayerControllerView made in createItemView, and read at that moment, so
     * only pages built after it is set receive it.
     */
    public ControllerListener playerListener;
    /**
     * Host passed to WebImagePreviewActivity.start when a picture is tapped.
     */
    private Fragment fragment;

    /**
     * Adds no members; it only names the player-state callback type that playerListener holds.
     */
    public interface ControllerListener extends PlayerControllerView.PlayerStateListener {
    }

    /**
     * Checked first in setPrimaryItem, so when it returns false the network type is never queried.
     */
    public abstract boolean isAutoPlayEnabled();

    /**
     * Must return the page container; the last argument is the page kind, 1 for video and 0 for
     * picture, and createItemView adds the media view to whatever is returned.
     */
    public abstract ViewGroup createItemGroup(Context context, ViewGroup viewGroup, int i);

    /**
     * Returned by the controller's getLayout, so each subclass chooses the controller layout drawn
     * over the video.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Returns null for a null state. A minCount other than 0 or 1 leaves the container null,
     * bindItem then ignores it, and null is returned.
     */
    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.adapter.BaseMediaPagerAdapter
    public final View createItemView(ViewGroup viewGroup, GoodsState goodsState, int i) {
        Object[] objArr = {viewGroup, goodsState, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, its view is returned and nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b20e304e234b2d48b0a769989cea09c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b20e304e234b2d48b0a769989cea09c");
        }
        if (goodsState == null) {
            return null;
        }
        ViewGroup viewGroup2 = null;
        // Video page: hasVideo is raised here and again in bindItem.
        if (goodsState.minCount == 1) {
            this.hasVideo = true;
            viewGroup2 = createItemGroup(this.context, viewGroup, 1);
            MediaViewFactory viewFactory = this.mediaViewFactory;
            Object[] objArr2 = {"view_tag_video"};
            ChangeQuickRedirect changeQuickRedirect3 = MediaViewFactory.patchRedirect;
            final MTVideoPlayerView videoView;
            // The player is built inline with the factory's context unless a patch on that factory
            // method supplies it; the tag "view_tag_video" marks it inside the page.
            if (PatchProxy.isSupport(objArr2, viewFactory, changeQuickRedirect3, false, "3d888f23ef3052cbf6b4a1e744d58518", 4611686018427387904L)) {
                videoView = (MTVideoPlayerView) PatchProxy.accessDispatch(objArr2, viewFactory, changeQuickRedirect3, false, "3d888f23ef3052cbf6b4a1e744d58518");
            } else {
                videoView = new MTVideoPlayerView(viewFactory.context);
                videoView.setBackground(null);
                videoView.setTag("view_tag_video");
            }
            PlayPosition playPosition = new PlayPosition();
            // orderManager must be non-null for video pages, since getPoiId is called on it
            // directly.
            playPosition.poiId = this.orderManager.getPoiId();
            // The controller gets the goods state, false, the play position and playerListener;
            // the anonymous subclass only redirects getLayout.
            PlayerControllerView controllerView = new PlayerControllerView(this.context, goodsState, false, playPosition, this.playerListener) { // from class: com.sankuai.waimai.business.restaurant.goodsdetail.adapter.MediaPagerAdapter.1
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayerControllerView
                public final int getLayout() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    return PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "762effaaafb364d72cf726fd7ba727b7", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "762effaaafb364d72cf726fd7ba727b7")).intValue() : MediaPagerAdapter.this.getLayoutResId();
                }
            };
            MediaViewFactory mediaViewFactory = this.mediaViewFactory;
            Object[] objArr3 = {videoView, goodsState};
            ChangeQuickRedirect changeQuickRedirect4 = MediaViewFactory.patchRedirect;
            // Sets the data source inline unless a patch on the factory's binder takes over.
            if (PatchProxy.isSupport(objArr3, mediaViewFactory, changeQuickRedirect4, false, "99bc0b59f60a0487c673eb5074bc0e8c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, mediaViewFactory, changeQuickRedirect4, false, "99bc0b59f60a0487c673eb5074bc0e8c");
            } else {
                // The source is built from goodsState.unit and given a proxy config with cache
                // type 1; display mode 0 is set after the source.
                VideoPlayerParam videoPlayerParam = new VideoPlayerParam(goodsState.unit);
                videoPlayerParam.setProxyConfig("default", new com.meituan.android.mtplayer.video.proxy.ProxyConfig.Builder(com.meituan.android.singleton.ContextSingleton.context).setCacheType(1).build());
                videoView.setDataSource(videoPlayerParam);
                videoView.setDisplayMode(0);
            }
            // The controller becomes the player's cover view, and the player is added to the
            // container only after it is fully set up.
            videoView.setCoverView(controllerView);
            viewGroup2.addView(videoView);
        } else if (goodsState.minCount == 0) {
            // Picture page: the container is requested with kind 0 and gets only the image view;
            // the picture itself is loaded later in bindItem.
            viewGroup2 = createItemGroup(this.context, viewGroup, 0);
            MediaViewFactory viewFactory = this.mediaViewFactory;
            Object[] objArr2 = {"view_tag_pic"};
            ChangeQuickRedirect changeQuickRedirect3 = MediaViewFactory.patchRedirect;
            ImageView imageView;
            if (PatchProxy.isSupport(objArr2, viewFactory, changeQuickRedirect3, false, "29bce96ae1c9fef3aff6298e83b2c8af", 4611686018427387904L)) {
                imageView = (ImageView) PatchProxy.accessDispatch(objArr2, viewFactory, changeQuickRedirect3, false, "29bce96ae1c9fef3aff6298e83b2c8af");
            } else {
                // From LOLLIPOP on, a plain ImageView is used and no corner radius is set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView = new ImageView(viewFactory.context);
                } else {
                    // Older platforms get the rounded corners from the view itself
                    imageView = new RoundedImageView(viewFactory.context);
                    ((RoundedImageView) imageView).setCornerRadius(DisplayUtils.dp2px(viewFactory.context, 5.0f));
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The picture fills the page and CENTER_CROP trims whatever
                // overflows.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // bindItem looks the picture up by this tag; changing it in one place only leaves
                // the picture unloaded and not tappable.
                imageView.setTag("view_tag_pic");
            }
            viewGroup2.addView(imageView);
        }
        // Runs for both kinds; for a video page it only sets hasVideo again.
        bindItem(viewGroup2, goodsState, i);
        return viewGroup2;
    }

    /**
     * On destroy the page is bound again rather than torn down: a picture page reloads its image
     * and gets a fresh click listener, while a video page only sets hasVideo.
     */
    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.adapter.BaseMediaPagerAdapter
    public final void destroyItem(View view, GoodsState goodsState, int i) {
        bindItem(view, goodsState, i);
    }

    /**
     * super receives a new empty list, so there are no items until setItems is called. The patch
     * check runs after super, so a patched call skips the field setup below and leaves
     * orderManager, fragment and mediaViewFactory null.
     */
    public MediaPagerAdapter(@NonNull Fragment fragment, OrderManager orderManager) {
        super(fragment.getContext(), new ArrayList());
        Object[] objArr = {fragment, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5a972c45cdc991bb322c441896bc4c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5a972c45cdc991bb322c441896bc4c5");
            return;
        }
        this.orderManager = orderManager;
        this.fragment = fragment;
        // The factory is given the adapter's context, which the superclass received from the
        // fragment.
        this.mediaViewFactory = new MediaViewFactory(this.context);
    }

    /**
     * Binds a page by kind: a video page needs only hasVideo, while a picture page has its image
     * loaded and its tap handler attached. A null view or state is ignored, and so is a picture
     * page with no view tagged "view_tag_pic".
     */
    private void bindItem(View view, GoodsState goodsState, final int i) {
        Object[] objArr = {view, goodsState, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82a06afbcff8f2178cbe266636d97606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82a06afbcff8f2178cbe266636d97606");
        } else if (view != null && goodsState != null) {
            if (goodsState.minCount == 1) {
                this.hasVideo = true;
                return;
            }
            if (goodsState.minCount == 0) {
                ImageView picView = (ImageView) view.findViewWithTag("view_tag_pic");
                if (picView == null) {
                    return;
                }
                this.mediaViewFactory.bindImage(goodsState, picView);
                // A new listener replaces any earlier one on each bind, and it captures the
                // position i given at bind time.
                picView.setOnClickListener(new View.OnClickListener() { // from class: com.sankuai.waimai.business.restaurant.goodsdetail.adapter.MediaPagerAdapter.2
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view2) {
                        Object[] objArr2 = {view2};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "51bdcd81441119e2ce03007086c36f1d", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "51bdcd81441119e2ce03007086c36f1d");
                        } else if (MediaPagerAdapter.this.orderManager != null && MediaPagerAdapter.this.orderManager.getPoiId() > 0) {
                            // Logs the click with the shop id and with the spu id from the
                            // GoodsManager singleton before the preview opens.
                            JudasLogger.click("b_rrehL").put("poi_id", MediaPagerAdapter.this.orderManager.getPoiId()).put("spu_id", GoodsManager.getInstance().getSpuId()).send();
                            if (MediaPagerAdapter.this.getShopCartPanel() != null) {
                                // The preview receives the whole item list and starts at i modulo
                                // its size; with 3 items, a page bound at position 4 opens item 1.
                                WebImagePreviewActivity.start(MediaPagerAdapter.this.fragment, (ArrayList) MediaPagerAdapter.this.items, i % MediaPagerAdapter.this.items.size(), 0, 101, true, false, MediaPagerAdapter.this.orderManager.getPoiId());
                            } else {
                                WebImagePreviewActivity.start(MediaPagerAdapter.this.fragment, (ArrayList) MediaPagerAdapter.this.items, i % MediaPagerAdapter.this.items.size(), 0, 101, true, false, MediaPagerAdapter.this.orderManager.getPoiId());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Refreshes the shop cart panel when one exists. When the new list starts with a video entry,
     * it also empties cachedItems before the base adapter takes the list.
     */
    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.adapter.BaseMediaPagerAdapter
    public final void setItems(List<GoodsState> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8b8867d22007725bf1ac717caa445cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8b8867d22007725bf1ac717caa445cd");
            return;
        }
        if (getShopCartPanel() != null) {
            getShopCartPanel().refreshIfPreorder();
        }
        // Only the first entry is checked, so a video elsewhere in the list leaves cachedItems
        // untouched; an empty list also skips the clearing.
        if (!ListUtils.isEmpty(list) && list.get(0).minCount == 1) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ed74a93911ea2db213b2007796951ad7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ed74a93911ea2db213b2007796951ad7");
            } else {
                this.cachedItems.clear();
            }
        }
        super.setItems(list);
    }

    /**
     * After the base handling, looks in page i for a view tagged "PlayerControllerView" and
     * switches autoplay on when the conditions below hold; autoplay is only ever switched on here,
     * never off.
     */
    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.adapter.BaseMediaPagerAdapter
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29f97522a285e469986e2aaed9acfd74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29f97522a285e469986e2aaed9acfd74");
            return;
        }
        super.setPrimaryItem(viewGroup, i, obj);
        // A page with no view carrying this tag is left as it is.
        PlayerControllerView playerControllerView = (PlayerControllerView) getPageView(i).findViewWithTag("PlayerControllerView");
        if (playerControllerView != null) {
            Object[] objArr2 = {playerControllerView};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Autoplay needs isAutoPlayEnabled, a network type string equal to "WiFi" and a
            // controller not paused by the user. The checks stop at the first false value, and a
            // patch may replace the whole decision.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "aa099f6f1e7f46cab4fc602b8d3bfd59", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "aa099f6f1e7f46cab4fc602b8d3bfd59")).booleanValue() : isAutoPlayEnabled() && "WiFi".equals(NetworkUtils.getNetworkType(this.context)) && !playerControllerView.manualPaused) {
                playerControllerView.setAutoPlay(true);
            }
        }
    }
}
