package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.platform.capacity.imageloader.image.BlurTransformation;

/**
 * A picture behind the decorated shop header: the poi media's picture (type 0), or the shop's
 * logo when the poi has no media.
 */
public class PictureBackgroundBlock extends PoiBackgroundBlock {
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bind(RestMenuResponse response) {
        if (response != null && response.getPoi() != null) {
            loadPicture(response.getPoi().getPicture(), response.getPoi().mPoiMediaInfo != null ? response.getPoi().mPoiMediaInfo.url : null, false);
        }
    }

    /**
     * Loads url (fallbackUrl when url is empty), blurred when blur is set.
     */
    public final void loadPicture(String fallbackUrl, String url, boolean blur) {
        if (imageView == null) {
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoader.builder();
        request.context = getContext();
        request.url = TextUtils.isEmpty(url) ? fallbackUrl : url;
        request.autoFit = true;
        if (blur) {
            request.transform(new BitmapTransformation[]{BlurTransformation.create(getContext(), 0.1f, 0.3f, 0.33f)});
        }
        request.into(imageView);
    }
}
