package com.meituan.android.legwork.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.singleton.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPayPresenterTest {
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
    public void orderDetailIsLoadedAndShown() throws Exception {
        List<String> calls = new ArrayList<>();
        OrderDetailBean[] shown = new OrderDetailBean[1];
        OrderDetailContract.OrderDetailView view = (OrderDetailContract.OrderDetailView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OrderDetailContract.OrderDetailView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("showOrderDetail")) {
                        shown[0] = (OrderDetailBean) args[0];
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        OrderPayPresenter presenter = new OrderPayPresenter();
        presenter.attachView(view);
        presenter.setOrderId("3001");
        // The order page loads its order when it opens.
        presenter.refresh();
        for (int i = 0; i < 100 && shown[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown[0] != null);
        assertEquals("Delivered", shown[0].orderStatus.text);
        assertTrue(calls.contains("hideOrderLoading"));
        assertTrue(server.requests().toString().contains("/api/order/detail"));
        presenter.onDetach();
    }

    @Test
    public void aBalanceShortfallTurnsToTheCashier() throws Exception {
        Object[] cashier = new Object[3];
        OrderDetailContract.OrderDetailView view = (OrderDetailContract.OrderDetailView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OrderDetailContract.OrderDetailView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showTipMessage")) {
                        System.arraycopy(args, 0, cashier, 0, 3);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        OrderPayPresenter presenter = new OrderPayPresenter();
        presenter.attachView(view);
        presenter.setOrderId("3001");
        // The order is paid from its detail page: balance first; the server finds the balance
        // short, so the order goes to the cashier with the pay parameters the server gives.
        presenter.startPayment();
        for (int i = 0; i < 100 && cashier[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1000, cashier[0]);
        assertEquals("T3001", cashier[1]);
        assertEquals("K3001", cashier[2]);
        String requests = server.requests().toString();
        assertTrue(requests.indexOf("/api/order/balancePay") < requests.indexOf("/api/order/payParams"));
        presenter.onDetach();
    }

    @Test
    public void aTipTurnedToOnlinePayIsSubmittedOnceMore() throws Exception {
        OrderDetailContract.OrderDetailView view = (OrderDetailContract.OrderDetailView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OrderDetailContract.OrderDetailView.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        OrderPayPresenter presenter = new OrderPayPresenter();
        presenter.attachView(view);
        presenter.setOrderId("3001");
        // A tip paid from the balance is refused for a short balance, so it is submitted once
        // more for online pay; the server refuses that too, which ends the tip.
        new PayTypeListener(presenter, "T3001", 5.0).selectPayType(3);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String requests = server.requests().toString();
        assertEquals(2, requests.split("/api/order/submitTip", -1).length - 1);
        presenter.onDetach();
    }
}
