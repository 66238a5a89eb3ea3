package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;

/**
 * The poi media's video (type 1) behind the decorated shop header, playing while the page is
 * shown.
 */
public class MediaBackgroundBlock extends PoiBackgroundBlock {
    private MTVideoPlayerView playerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        playerView = new MTVideoPlayerView(inflater.getContext());
        playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return playerView;
    }

    @Override
    public void bind(RestMenuResponse response) {
        if (playerView != null && response != null && response.getPoi() != null && response.getPoi().mPoiMediaInfo != null) {
            playerView.setDataSource(new VideoPlayerParam(response.getPoi().mPoiMediaInfo.url));
            playerView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.release();
        }
    }
}
