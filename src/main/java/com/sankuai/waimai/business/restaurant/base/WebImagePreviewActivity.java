package com.sankuai.waimai.business.restaurant.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.FullScreenMediaPagerAdapter;
import com.sankuai.waimai.platform.domain.core.comment.Picture;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.ugc.image.ImagePreviewActivity;
import com.sankuai.waimai.ugc.image.adapter.WebImagePreviewAdapter;

import java.util.ArrayList;

/**
 * Shows the pictures of a comment full screen, one a page, starting at the tapped one (extras
 * "pictures" and "index"; the router opens it at /webimagepreview), or a goods' media (extra
 * "media"). Only for looking: a tap on a picture, a video's close button or back closes it.
 */
public class WebImagePreviewActivity extends ImagePreviewActivity {
    public static ChangeQuickRedirect patchRedirect;
    private WebImagePreviewAdapter adapter;

    public static void start(Context context, ArrayList<Picture> pictures, int index) {
        Intent intent = new Intent(context, WebImagePreviewActivity.class);
        intent.putExtra("pictures", pictures);
        intent.putExtra("index", index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows a goods' media (GoodsState: minCount 0 a picture, 1 a video, the address in unit) from
     * the goods detail full screen, starting at the tapped one; the page answers the fragment under
     * requestCode.
     */
    public static void start(Fragment fragment, ArrayList<GoodsState> media, int index, int mode, int requestCode,
            boolean fromGoodsDetail, boolean editable, long poiId) {
        if (fragment == null || fragment.getActivity() == null || media == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebImagePreviewActivity.class);
        intent.putExtra("media", media);
        intent.putExtra("index", index);
        intent.putExtra("poi_id", poiId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean readModeFromIntent(@NonNull Intent intent) {
        return false;
    }

    @Override
    public void initViews() {
        this.selectCheckBox.setVisibility(View.GONE);
        this.deleteButton.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.adapter = new WebImagePreviewAdapter(this) {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        };
        this.viewPager.setAdapter(this.adapter);
    }

    @Override
    public boolean loadIntentData(@NonNull Intent intent) {
        ArrayList<GoodsState> media = (ArrayList<GoodsState>) intent.getSerializableExtra("media");
        ArrayList pictures = media != null ? media : (ArrayList) intent.getSerializableExtra("pictures");
        if (pictures == null || pictures.isEmpty()) {
            return false;
        }
        if (media != null) {
            // a goods' media: pictures and videos, with the player's controls full screen
            this.viewPager.setAdapter(new FullScreenMediaPagerAdapter(this, media,
                    new OrderManager(intent.getLongExtra("poi_id", 0)), null));
        } else {
            this.adapter.setImages(pictures);
        }
        int index = Math.max(0, Math.min(intent.getIntExtra("index", 0), pictures.size() - 1));
        this.viewPager.setCurrentItem(index, false);
        updatePage(index);
        return true;
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.view_back_image_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }
        });
    }

    private void updatePage(int page) {
        this.pageIndicator.setText((page + 1) + "/" + this.viewPager.getAdapter().getCount());
    }
}
