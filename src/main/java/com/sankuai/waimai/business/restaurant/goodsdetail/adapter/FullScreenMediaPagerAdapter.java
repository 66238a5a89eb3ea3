/*
 * Builds the full-screen pages of a goods media pager, where each GoodsState becomes either a
 * video player or a zoomable photo inside a frame container. The item's minCount picks the kind,
 * and its unit string is the video source or the image URL. createItemView inflates the page, puts
 * a tagged media view into the frame and hands off to setupMediaView. setupMediaView finds that
 * view by its tag and configures it: a video gets a data source and a controller seeded from
 * OrderManager, and a photo gets a screen-sized image load. Every method first asks PatchProxy
 * whether a patch handles the call, and if so it runs that patch instead of its own body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.mtplayer.video.proxy.ProxyConfig;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.WebImagePreviewActivity;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayPosition;
import com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayerControllerView;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Items come from the GoodsState list given to the base class; an item whose minCount is neither 0
 * nor 1 gets no media view added to its frame.
 */
public class FullScreenMediaPagerAdapter extends BaseMediaPagerAdapter {
    /**
     * Patch hook read at the start of each method; when PatchProxy.isSupport reports a patch,
     * accessDispatch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only when a video page is set up; its getPosition() seeds the PlayPosition handed to
     * that page's controller.
     */
    private OrderManager orderManager;
    /**
     * Built in the constructor from the base class's context; it supplies the context for the
     * player, the controller and the screen size used for images.
     */
    private MediaViewFactory mediaViewFactory;
    /**
     * Passed unchanged to every PlayerControllerView created for a video page.
     */
    private PlayerControllerView.PlayerStateListener playerStateListener;

    /**
     * Inflates a fresh page on each call and fills its frame with one media view; a null item
     * returns the bare inflated layout with nothing set up.
     */
    @Override
    public final View createItemView(ViewGroup viewGroup, Object obj, int i) {
        GoodsState goodsState = (GoodsState) obj;
        Object[] objArr = {viewGroup, goodsState, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "072ef0dfd6de07329d1328d798f30cd2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "072ef0dfd6de07329d1328d798f30cd2");
        }
        // attachToRoot is false, so the pager, not the inflater, adds the page to viewGroup.
        View view = LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_goods_detail_media_container_full_screen, viewGroup, false);
        if (goodsState != null) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_media_container_full_screen);
            // minCount 1 marks a video item, 0 a picture
            if (goodsState.minCount == 1) {
                MediaViewFactory factory = this.mediaViewFactory;
                Object[] objArr2 = {"view_tag_video"};
                ChangeQuickRedirect changeQuickRedirect3 = MediaViewFactory.patchRedirect;
                MTVideoPlayerView videoPlayerView;
                if (PatchProxy.isSupport(objArr2, factory, changeQuickRedirect3, false, "ef936aa6104a18df75b38e351874d6a9", 4611686018427387904L)) {
                    videoPlayerView = (MTVideoPlayerView) PatchProxy.accessDispatch(objArr2, factory, changeQuickRedirect3, false, "ef936aa6104a18df75b38e351874d6a9");
                } else {
                    videoPlayerView = new MTVideoPlayerView(factory.context);
                    videoPlayerView.setBackgroundColor(ContextCompat.getColor(factory.context, R.color.black));
                    // This tag is the only way setupMediaView finds the player again inside the
                    // frame.
                    videoPlayerView.setTag("view_tag_video");
                }
                // Clears whatever the layout placed in the frame, so the tag lookup finds exactly
                // this one media view.
                frameLayout.removeAllViews();
                frameLayout.addView(videoPlayerView);
            } else if (goodsState.minCount == 0) {
                MediaViewFactory factory = this.mediaViewFactory;
                Object[] objArr2 = {"view_tag_pic_full_screen"};
                ChangeQuickRedirect changeQuickRedirect3 = MediaViewFactory.patchRedirect;
                PhotoView photoView;
                if (PatchProxy.isSupport(objArr2, factory, changeQuickRedirect3, false, "5e62e21a15ca6ad32fe5b620b90122c9", 4611686018427387904L)) {
                    photoView = (PhotoView) PatchProxy.accessDispatch(objArr2, factory, changeQuickRedirect3, false, "5e62e21a15ca6ad32fe5b620b90122c9");
                } else {
                    photoView = new PhotoView(factory.context);
                    photoView.setTag("view_tag_pic_full_screen");
                    photoView.setBackgroundColor(ContextCompat.getColor(factory.context, R.color.black));
                    // FIT_CENTER keeps the whole picture visible on the black background; taps go
                    // to the factory's PhotoTapListener.
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.setOnPhotoTapListener(new MediaViewFactory.PhotoTapListener(factory));
                }
                frameLayout.removeAllViews();
                frameLayout.addView(photoView);
            }
            // Must come after the view is added, because setupMediaView locates it by tag inside
            // the frame.
            setupMediaView(view, goodsState, i);
        }
        return view;
    }

    /**
     * Configures the media view already placed in the page; a null view or item, or a frame
     * without the tagged view, leaves the page untouched.
     */
    private void setupMediaView(View view, GoodsState goodsState, int i) {
        Object[] objArr = {view, goodsState, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ba09a658bc0849d1f0567587b1d2b79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ba09a658bc0849d1f0567587b1d2b79");
        } else if (view != null && goodsState != null) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_media_container_full_screen);
            boolean isVideo = goodsState.minCount == 1;
            if (isVideo) {
                // Sets the base class flag that the pager holds at least one video; nothing here
                // resets it to false.
                this.hasVideo = true;
                MTVideoPlayerView mTVideoPlayerView = (MTVideoPlayerView) frameLayout.findViewWithTag("view_tag_video");
                if (mTVideoPlayerView != null) {
                    MediaViewFactory mediaViewFactory = this.mediaViewFactory;
                    OrderManager orderManager = this.orderManager;
                    String str = goodsState.unit;
                    PlayerControllerView.PlayerStateListener playerStateListener = this.playerStateListener;
                    // A new listener per video page, each holding this adapter so it can reach its
                    // context on click.
                    PlayerControllerView.CloseListener closeListener = new CloseClickListener(this);
                    Object[] objArr2 = {mTVideoPlayerView, goodsState, orderManager, 0, (byte) 0, str, playerStateListener, closeListener};
                    ChangeQuickRedirect factoryRedirect = MediaViewFactory.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, mediaViewFactory, factoryRedirect, false, "471d7b4a9e18fc6e90f40612b504b28d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, mediaViewFactory, factoryRedirect, false, "471d7b4a9e18fc6e90f40612b504b28d");
                    } else {
                        // goodsState.unit is the video source; the proxy config is registered
                        // under the "default" key and built from the application context rather
                        // than the page's context.
                        VideoPlayerParam videoPlayerParam = new VideoPlayerParam(goodsState.unit);
                        videoPlayerParam.putProxyConfig("default", new ProxyConfig.Builder(AppContextHolder.appContext).setMode(1).build());
                        mTVideoPlayerView.setDisplayView(MTVideoPlayerView.DisplayViewType.TYPE_TEXTURE);
                        mTVideoPlayerView.setDataSource(videoPlayerParam);
                        mTVideoPlayerView.setDisplayMode(0);
                        PlayPosition playPosition = new PlayPosition();
                        // Precondition: orderManager must be non-null whenever the list holds a
                        // video item, since getPosition() is called on it here.
                        playPosition.position = orderManager.getPosition();
                        PlayerControllerView playerControllerView = new PlayerControllerView(mediaViewFactory.context, goodsState, true, playPosition, playerStateListener);
                        playerControllerView.setOnClickCloseBtnListener(closeListener);
                        // The controller becomes the player's cover view, so its controls lie over
                        // the video and its close button triggers closeListener.
                        mTVideoPlayerView.setCoverView(playerControllerView);
                    }
                }
            } else if (goodsState.minCount == 0) {
                PhotoView photoView = (PhotoView) frameLayout.findViewWithTag("view_tag_pic_full_screen");
                if (photoView != null) {
                    MediaViewFactory mediaViewFactory2 = this.mediaViewFactory;
                    Object[] objArr3 = {goodsState, photoView};
                    ChangeQuickRedirect changeQuickRedirect3 = MediaViewFactory.patchRedirect;
                    if (PatchProxy.isSupport(objArr3, mediaViewFactory2, changeQuickRedirect3, false, "d5213ec09a2e8401196a6e788c59fe56", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, mediaViewFactory2, changeQuickRedirect3, false, "d5213ec09a2e8401196a6e788c59fe56");
                    } else {
                        // The image is requested at full screen size, e.g. on a 1080 by 1920
                        // screen the loader is asked for 1080 by 1920.
                        int screenWidth = DisplayUtils.getScreenWidth(mediaViewFactory2.context);
                        int screenHeight = DisplayUtils.getScreenHeight(mediaViewFactory2.context);
                        ImageConfig.ImageLoadRequest newRequest = ImageLoader.newRequest();
                        newRequest.url = goodsState.unit;
                        // One drawable shows while the image loads and another replaces it if
                        // loading fails.
                        newRequest.placeholder = R.drawable.wm_common_poi_good_icon;
                        newRequest.errorPlaceholder = R.drawable.wm_common_food_default;
                        ImageConfig.ImageLoadRequest size = newRequest.size(screenWidth, screenHeight);
                        size.enabled = goodsState.enabled;
                        size.into(photoView);
                    }
                }
            }
        }
    }

    /**
     * Left empty: each page's media is attached and loaded once, in createItemView through
     * setupMediaView.
     */
    @Override
    public final void bindItemView(View view, Object obj, int i) {
    }

    /**
     * super must run first, since it stores the context and list that the factory and the pages
     * use.
     */
    public FullScreenMediaPagerAdapter(@NonNull Context context, List<GoodsState> list, OrderManager orderManager, PlayerControllerView.PlayerStateListener playerStateListener) {
        super(context, list);
        Object[] objArr = {context, list, orderManager, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9033f8e2f1f0475d7929b9102b88b572", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9033f8e2f1f0475d7929b9102b88b572");
            return;
        }
        this.orderManager = orderManager;
        this.playerStateListener = playerStateListener;
        // Must run after super(), which supplies context.
        this.mediaViewFactory = new MediaViewFactory(this.context);
    }

    /**
     * Closes the hosting preview activity when the player's close button is clicked.
     */
    private static final class CloseClickListener implements PlayerControllerView.CloseListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used only to read the adapter's context when the close button is clicked.
         */
        private final FullScreenMediaPagerAdapter adapter;

        CloseClickListener(FullScreenMediaPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onCloseClick() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "e9b824dd203e3280842bea923d202582", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "e9b824dd203e3280842bea923d202582");
            } else if (adapter.context != null && (adapter.context instanceof WebImagePreviewActivity)) {
                WebImagePreviewActivity webImagePreviewActivity = (WebImagePreviewActivity) adapter.context;
                Object[] objArr2 = {0};
                ChangeQuickRedirect changeQuickRedirect2 = WebImagePreviewActivity.patchRedirect;
                if (PatchProxy.isSupport(objArr2, webImagePreviewActivity, changeQuickRedirect2, false, "bb806a598f40dbcdd09fb1515047f00d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, webImagePreviewActivity, changeQuickRedirect2, false, "bb806a598f40dbcdd09fb1515047f00d");
                    return;
                }
                // -1 is Activity.RESULT_OK; it is returned with an empty Intent just before the
                // activity finishes.
                webImagePreviewActivity.setResult(-1, new Intent());
                webImagePreviewActivity.finish();
            }
        }
    }
}
