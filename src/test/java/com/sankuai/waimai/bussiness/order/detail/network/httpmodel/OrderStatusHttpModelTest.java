package com.sankuai.waimai.bussiness.order.detail.network.httpmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.bussiness.order.detail.network.request.OrderStatusRequest;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber;
import com.sankuai.waimai.platform.modular.network.rxsupport.RxLifecycleAware;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The order detail's status request goes through the page's http model (AbsHttpModel): its
 * observers hear loading, then the answer; a failed request ends in onFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusHttpModelTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start(new File(getClass().getResource("/api/d").toURI()));
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        NetServiceConfig.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static OrderStatusRequest request(String orderId) {
        OrderStatusRequest request = new OrderStatusRequest();
        request.requestType = "status";
        request.orderId = orderId;
        request.poiId = "1024";
        return request;
    }

    private static List<String> observe(OrderStatusHttpModel model) {
        final List<String> heard = new ArrayList<>();
        model.getResponseObservable().subscribe(new ResourceSubscriber<OrderDetailResponse>() {
            @Override
            public void onLoading(boolean state) {
                heard.add("loading");
            }

            @Override
            public void onSuccess(OrderDetailResponse data) {
                heard.add("success " + data.orderStatusDesc.title);
            }

            @Override
            public void onFailure(ApiException e) {
                heard.add("failure");
            }
        });
        return heard;
    }

    private static void waitFor(List<String> heard, int count) throws InterruptedException {
        for (int i = 0; i < 200 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void statusIsLoadedThenHandedToTheObservers() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderStatusHttpModel model = new OrderStatusHttpModel(activity, activity);
        List<String> heard = observe(model);

        model.sendRequest(request("42"));
        waitFor(heard, 2);

        assertEquals("[loading, success Rider on the way]", heard.toString());
        assertEquals("42", ((OrderStatusRequest) model.getRequest()).orderId);
        // one status request (the app's start may ask its own of the same host)
        int asked = 0;
        for (String sent : server.requests()) {
            asked += sent.startsWith("POST /api/v6/order/status") ? 1 : 0;
        }
        assertEquals(server.requests().toString(), 1, asked);
    }

    @Test
    public void aFailedRequestEndsInFailure() throws Exception {
        server.stop();
        server = ApiServer.start(new File(getClass().getResource("/api/d/api/v8").toURI()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderStatusHttpModel model = new OrderStatusHttpModel(activity, activity);
        List<String> heard = observe(model);

        model.sendRequest(request("42"));
        waitFor(heard, 2);

        assertEquals("[loading, failure]", heard.toString());
    }

    @Test
    public void aValueHeldWhileThePageIsStoppedIsHandedOnWhenItStartsAgain() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        PublishSubject<String> answers = PublishSubject.create();
        final List<String> heard = new ArrayList<>();
        answers.compose(RxLifecycleAware.<String>create(page.get())).subscribe(new Action1<String>() {
            @Override
            public void call(String answer) {
                heard.add(answer);
            }
        });
        page.pause().stop();
        answers.onNext("Rider on the way");
        assertEquals("[]", heard.toString());

        page.start();
        assertEquals("[Rider on the way]", heard.toString());
    }
}
