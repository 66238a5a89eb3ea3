// Stand-in for the maker's video player library (mtplayer): a frame that holds the video's source,
// display mode and cover view (the page's own controls). No decoder is had here, so nothing plays:
// the position stays at 0 and start only marks the view as playing.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MTVideoPlayerView extends FrameLayout {
    private VideoPlayerParam dataSource;
    private int displayMode;
    private View coverView;
    private boolean playing;
    private DisplayViewType displayView = DisplayViewType.TYPE_SURFACE;

    /** The kind of view the video is drawn on. */
    public enum DisplayViewType {
        TYPE_SURFACE,
        TYPE_TEXTURE
    }

    public MTVideoPlayerView(Context context) {
        super(context);
    }

    public void setDataSource(VideoPlayerParam param) {
        this.dataSource = param;
    }

    public VideoPlayerParam getDataSource() {
        return dataSource;
    }

    public void setDisplayView(DisplayViewType type) {
        this.displayView = type;
    }

    public DisplayViewType getDisplayView() {
        return displayView;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /** Shows the view over the video (the page's controls), in place of the one shown before. */
    public void setCoverView(View view) {
        if (coverView != null) {
            removeView(coverView);
        }
        coverView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return 0;
    }
}
