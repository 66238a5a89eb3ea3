package com.meituan.android.common.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTPullToHeaderLayoutTest {

    @Test
    public void theHeaderShowsItsLoadingViewOverTheBackgroundAndTakesACustomOne() {
        Application app = RuntimeEnvironment.getApplication();
        MTPullToHeaderLayout header = new MTPullToHeaderLayout(app, app.obtainStyledAttributes(new int[0]));
        assertNotNull(header.getPullBackgroundImageView());
        MTPullToBaseLoadingView loading = header.getHeaderLoadingView();
        assertTrue(loading instanceof MTPullToLoadingView);
        FrameLayout holder = (FrameLayout) loading.getParent();

        ColorDrawable pull = new ColorDrawable(0xff00ff00);
        ColorDrawable busy = new ColorDrawable(0xffff0000);
        loading.setPullImageDrawable(pull);
        loading.setRefreshingDrawable(busy);
        ImageView image = (ImageView) loading.getChildAt(0);
        loading.refreshing();
        assertSame(busy, image.getDrawable());
        loading.reset();
        assertSame(pull, image.getDrawable());

        MTPullToLoadingView custom = new MTPullToLoadingView(app, MTPullToRefreshBaseView.Mode.PULL_DOWN_TO_REFRESH, null);
        header.addHeaderLoadingView(custom);
        assertEquals(1, holder.getChildCount());
        assertSame(custom, holder.getChildAt(0));
        assertSame(custom, header.getHeaderLoadingView());
    }
}
