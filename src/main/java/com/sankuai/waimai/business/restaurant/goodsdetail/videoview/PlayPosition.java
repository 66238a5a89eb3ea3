/*
 * Pairs a playback position with a poiId as two mutable public longs.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.videoview;

public final class PlayPosition {
    public long position;
    public long poiId;
}
