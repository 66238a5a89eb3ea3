package com.meituan.android.legwork.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.bean.PopupInfoBean;
import com.meituan.android.legwork.mvp.contract.CouponPopupContract;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.singleton.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SourcePositionPresenterTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LegworkApp.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    @Test
    public void fallingCouponsGoBeforeThePromotionPopup() throws Exception {
        FallCouponBean[] coupon = new FallCouponBean[1];
        PopupInfoBean[] popup = new PopupInfoBean[1];
        SourcePositionPresenter presenter = new SourcePositionPresenter();
        presenter.attachView(new CouponPopupContract.CouponPopupView() {
            @Override
            public void showCouponPopup(FallCouponBean data) {
                coupon[0] = data;
            }

            @Override
            public void showInfoPopup(PopupInfoBean data) {
                popup[0] = data;
            }
        });
        // The errand home asks for its pop-ups when it is shown to a logged-in user.
        presenter.loadSourcePosition();
        for (int i = 0; i < 100 && coupon[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(coupon[0] != null);
        assertEquals("Use now", coupon[0].homeButtonText);
        assertEquals(1, coupon[0].heavenCouponApiViews.size());
        assertNull(popup[0]);
        assertTrue(server.requests().toString().contains("/api/home/sourcePosition"));
    }
}
