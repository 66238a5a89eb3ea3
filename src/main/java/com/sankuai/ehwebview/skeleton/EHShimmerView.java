package com.sankuai.ehwebview.skeleton;

import android.content.Context;

import com.sankuai.ehcore.skeleton.view.SkeletonShimmerView;

/**
 * The skeleton of type "1": the blocks of the parsed SkeletonConfig2 in its secondary colour.
 * It is supported when the configuration holds blocks to draw.
 */
public class EHShimmerView extends SkeletonShimmerView {

    public final boolean supported;

    public EHShimmerView(Context context) {
        super(context, SkeletonConfig2.getInstance().secondaryColor);
        positions = SkeletonConfig2.getInstance().layoutInfo;
        supported = positions != null && !positions.isEmpty();
    }
}
