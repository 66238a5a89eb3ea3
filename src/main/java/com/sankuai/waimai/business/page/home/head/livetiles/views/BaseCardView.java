package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.model.ShareLiveTile;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * One tile of a home card: sized from the card's width and its column count, it shows its tile's
 * texts, label and picture, and a tap opens the tile's link.
 */
public abstract class BaseCardView extends FrameLayout {
    /** How many tiles share the card's row. */
    public enum CardListener { TWO, THREE, FOUR }

    public CardListener columnType;
    public int containerWidth;
    public int sidePadding;
    public int itemGap;
    public int cardWidth;
    public int cardHeight;
    public int visiblePosition;
    public LiveTile tile;

    public BaseCardView(Context context, LiveTile tile, CardListener columnType) {
        super(context);
        this.tile = tile;
        this.columnType = columnType;
        containerWidth = getResources().getDisplayMetrics().widthPixels;
        sidePadding = DisplayUtils.dp2px(context, 12.0f);
        itemGap = DisplayUtils.dp2px(context, 6.0f);
        cardWidth = getItemWidth();
        cardHeight = getItemHeight();
        addView(createView(LayoutInflater.from(context)), new LayoutParams(cardWidth, cardHeight));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseCardView.this.tile != null && !TextUtils.isEmpty(BaseCardView.this.tile.clickUrl)) {
                    Router.open(v.getContext(), BaseCardView.this.tile.clickUrl);
                }
            }
        });
        if (tile != null) {
            setCardData(tile);
        }
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void setCardData(LiveTile tile);

    public abstract int getItemWidth();

    public abstract int getItemHeight();

    public void setVisiblePosition(int position) {
        visiblePosition = position;
    }

    /** Called once when the tile first shows on screen. */
    public void onExposed() {
    }

    public void bindText(TextView view, String text, String color) {
        view.setText(text);
        view.setTextColor(ColorUtils.parseColor(color, view.getCurrentTextColor()));
    }

    public void bindLabel(ShareLiveTile data, ImageView labelView, LinearLayout layout) {
        if (TextUtils.isEmpty(data.labelPic)) {
            labelView.setVisibility(GONE);
            return;
        }
        labelView.setVisibility(VISIBLE);
        IconConfig.Builder builder = new IconConfig.Builder();
        builder.targetView = labelView;
        builder.imageUrl = data.labelPic;
        builder.tag = "label";
        loadImage(builder.build());
    }

    public void loadImage(IconConfig config) {
        showIcon(config);
    }

    public void showIcon(IconConfig config) {
        LiveTileImageLoader.loadIcon(config, (Activity) getContext());
    }
}
