package com.sankuai.waimai.business.restaurant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.FullScreenMediaPagerAdapter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebImagePreviewActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    private static Picture picture(String url) {
        Picture picture = new Picture();
        picture.url = url;
        return picture;
    }

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void commentPicturesOpenFromTheTappedOne() {
        // The app's Application does this at start (AppApplication.onCreate).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The app's root router, as the start sets it up.
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Picture> pictures = new ArrayList<>();
        pictures.add(picture("http://127.0.0.1/1.jpg"));
        pictures.add(picture("http://127.0.0.1/2.jpg"));
        pictures.add(picture("http://127.0.0.1/3.jpg"));
        // As the user's comment list opens it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("pictures", pictures);
        bundle.putInt("index", 1);
        Router.open(host, PageUris.webImagePreview, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ResolveInfo target = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WebImagePreviewActivity.class.getName(), target.activityInfo.name);

        intent.setClassName(host, target.activityInfo.name);
        WebImagePreviewActivity preview = Robolectric.buildActivity(WebImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.pager_image_preview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView page = preview.findViewById(R.id.txt_page_image_preview);
        assertEquals("2/3", page.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", page.getText().toString());
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.view_back_image_preview).performClick();
        assertTrue(preview.isFinishing());

        // Without pictures there is nothing to show: the page closes at once.
        WebImagePreviewActivity empty = Robolectric.buildActivity(WebImagePreviewActivity.class,
                new Intent(host, WebImagePreviewActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    /** A goods' media full screen: its video gets the player, whose close button answers and closes the page. */
    @Test
    public void goodsMediaShowsItsVideoFullScreen() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ArrayList<GoodsState> media = new ArrayList<>();
        GoodsState video = new GoodsState();
        video.minCount = 1;
        video.unit = "http://127.0.0.1/goods.mp4";
        media.add(video);
        GoodsState picture = new GoodsState();
        picture.minCount = 0;
        picture.unit = "http://127.0.0.1/goods.jpg";
        media.add(picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebImagePreviewActivity.class);
        intent.putExtra("media", media);
        intent.putExtra("index", 0);
        intent.putExtra("poi_id", 88L);
        WebImagePreviewActivity preview = Robolectric.buildActivity(WebImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.pager_image_preview);
        assertTrue(pager.getAdapter() instanceof FullScreenMediaPagerAdapter);
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.txt_page_image_preview)).getText().toString());
        MTVideoPlayerView player = (MTVideoPlayerView) pager.findViewWithTag("view_tag_video");
        assertEquals("http://127.0.0.1/goods.mp4", player.getDataSource().url);
        View close = player.findViewById(R.id.img_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }
}
