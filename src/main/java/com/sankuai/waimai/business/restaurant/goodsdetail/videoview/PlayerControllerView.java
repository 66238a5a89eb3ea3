package com.sankuai.waimai.business.restaurant.goodsdetail.videoview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;

/**
 * The controls over a goods video (the player's cover view): a tap on its play button plays the
 * video, a tap while it plays pauses it. The listener hears when the page turns to the playing
 * video (picture mode off) and back. The layout (a subclass may name its own) holds the play button
 * R.id.img_play and, full screen, the close button R.id.img_close.
 */
public class PlayerControllerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GoodsState goodsState;
    public final boolean fullScreen;
    public final PlayPosition playPosition;
    private final PlayerStateListener listener;
    public boolean manualPaused;
    public boolean pausedByPage;
    private boolean autoPlay;
    private View playButton;
    private CloseListener closeListener;

    public interface PlayerStateListener {
        void onPictureModeChanged(boolean pictureModeShow);
    }

    /** Hears the full-screen controls' close button. */
    public interface CloseListener {
        void onCloseClick();
    }

    public PlayerControllerView(Context context, GoodsState goodsState, boolean fullScreen,
            PlayPosition playPosition, PlayerStateListener listener) {
        super(context);
        this.goodsState = goodsState;
        this.fullScreen = fullScreen;
        this.playPosition = playPosition;
        this.listener = listener;
        setTag("PlayerControllerView");
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.wm_restaurant_goods_detail_video_controller;
    }

    public void setOnClickCloseBtnListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playButton == null) {
            LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
            playButton = findViewById(R.id.img_play);
            View closeButton = findViewById(R.id.img_close);
            if (closeButton != null) {
                closeButton.setVisibility(fullScreen && closeListener != null ? VISIBLE : GONE);
                closeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener.onCloseClick();
                    }
                });
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlaying()) {
                        pause();
                        manualPaused = true;
                    } else {
                        play();
                    }
                }
            });
            if (autoPlay) {
                play();
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private MTVideoPlayerView getPlayer() {
        return getParent() instanceof MTVideoPlayerView ? (MTVideoPlayerView) getParent() : null;
    }

    public boolean isPlaying() {
        return getPlayer() != null && getPlayer().isPlaying();
    }

    public void play() {
        MTVideoPlayerView player = getPlayer();
        if (player == null) {
            return;
        }
        player.start();
        manualPaused = false;
        pausedByPage = false;
        if (playButton != null) {
            playButton.setVisibility(GONE);
        }
        if (listener != null) {
            listener.onPictureModeChanged(true);
        }
    }

    public void pause() {
        MTVideoPlayerView player = getPlayer();
        if (player != null) {
            player.pause();
            if (playPosition != null) {
                playPosition.position = player.getCurrentPosition();
            }
        }
        if (playButton != null) {
            playButton.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onPictureModeChanged(false);
        }
    }

    /** Stops the video and shows the play button again. */
    public void reset() {
        if (isPlaying()) {
            pause();
        }
        pausedByPage = false;
        if (playPosition != null) {
            playPosition.position = 0;
        }
    }
}
