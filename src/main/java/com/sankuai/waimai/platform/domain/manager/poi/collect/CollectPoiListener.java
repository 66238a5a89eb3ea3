package com.sankuai.waimai.platform.domain.manager.poi.collect;

/**
 * Told how collecting (saving to the user's favourites) a shop went.
 */
public interface CollectPoiListener {

    void onCollectSuccess(long poiId);

    void onCancelCollectSuccess(long poiId);

    /** The shop's collect state could not be changed and stays as it was shown before. */
    void onCollectStateReset(long poiId);

    void onCollectChecked(long poiId, boolean collected);
}
