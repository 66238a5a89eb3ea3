/*
 * Pager adapter that turns each ImageMessage in images into a preview fragment. getCount mirrors
 * the list size. getItem picks a GIF fragment with FilePresenter for GIF messages, and a static
 * image fragment with ScreenFitPresenter otherwise, then hands the message to the presenter. As a
 * FragmentStatePagerAdapter it creates fragments only when the pager needs a page and keeps saved
 * state for pages it drops.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.MessageTypeUtils;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.BasePreviewFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.PreviewGifFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.PreviewImgFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.presenter.FilePresenter;
import com.sankuai.xm.integration.mediapreviewer.preview.presenter.ScreenFitPresenter;

import java.util.List;

public class PreviewImgAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned directly by PreviewActivity after construction, and null until then.
     */
    public List<ImageMessage> images;

    public PreviewImgAdapter(FragmentManager fragmentManager) {
        // Java requires the super call first, so it runs even when a patch replaces the rest of
        // the constructor.
        super(fragmentManager);
        Object[] objArr = {fragmentManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc3b1dc857e93b7d9ee0fd508c0cbd2f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc3b1dc857e93b7d9ee0fd508c0cbd2f");
            return;
        }
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The count follows the list, so callers must call notifyDataSetChanged after replacing
        // images.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbb47f1fca656ed0c3aa4fc496e0cd13", 6917529027641081856L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbb47f1fca656ed0c3aa4fc496e0cd13")).intValue() : CollectionUtils2.size(this.images);
    }

    @Override
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99c60f5d6217018657d3c3db77d497d9", 6917529027641081856L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99c60f5d6217018657d3c3db77d497d9");
        }
        // i stays within [0, getCount()), so the list must not shrink between the count and item
        // requests.
        ImageMessage imageMessage = this.images.get(i);
        BasePreviewFragment<PreviewContract.PreviewPresenter> basePreviewFragment;
        PreviewContract.PreviewPresenter previewPresenter;
        // A null message falls to the static image branch instead of failing here, and it is still
        // passed to the presenter.
        if (imageMessage == null || !MessageTypeUtils.isGif(imageMessage.getType())) {
            basePreviewFragment = new PreviewImgFragment();
            // The cast holds only while PreviewImgFragment implements PreviewImageView; otherwise
            // it throws ClassCastException.
            previewPresenter = new ScreenFitPresenter((ImagePreviewContract.PreviewImageView) basePreviewFragment);
        } else {
            basePreviewFragment = new PreviewGifFragment();
            previewPresenter = new FilePresenter(basePreviewFragment);
        }
        // The adapter keeps no reference to the presenter; only the fragment is returned.
        previewPresenter.setImageMessage(imageMessage);
        return basePreviewFragment;
    }
}
