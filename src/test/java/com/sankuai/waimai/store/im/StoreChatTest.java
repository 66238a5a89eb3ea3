package com.sankuai.waimai.store.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.ImManager;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.goods.list.SCSuperMarketActivity;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.xm.imui.ChatTestSupport;
import com.sankuai.xm.imui.session.SessionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apistub.ApiServer;

/** An order's page and the store cart's chat button open the shop chat with its status, order card, coupons and orders; reminders. */
@RunWith(RobolectricTestRunner.class)
public class StoreChatTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Opens the chat from the store's cart bar, or from an order's page with the order, against the
     * answers in the data folder.
     */
    private ActivityController<SessionActivity> openChat(String data, long poiId, long orderViewId, boolean fromCartBar) throws Exception {
        server = ApiServer.start(new File(getClass().getResource(data).toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        NetServiceSetup.init();
        RetrofitHelper.clearServices();
        ChatTestSupport.init("http://127.0.0.1:9");
        ChatTestSupport.login(3001L);
        FragmentActivity storePage;
        ActivityController<SCSuperMarketActivity> store = null;
        if (fromCartBar) {
            // The cart bar of a store page that can be chatted with (a drug store's), its chat button.
            store = Robolectric.buildActivity(SCSuperMarketActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse(WaimaiUriConstants.baseUri + "/sc_goods_list?poi_id=" + poiId))).setup();
            storePage = store.get();
            View bar = storePage.findViewById(R.id.include_goods_detail_shop_cart);
            ChatTestSupport.waitUntil(() -> bar.isShown());
            bar.findViewById(R.id.rl_shop_im).performClick();
        } else {
            storePage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // As the order pages open the chat with the order's shop (ImChatLauncher.openPoiChat).
            assertEquals(0, ImManager.getInstance().startChat(storePage, null, 3, orderViewId, poiId, 3001L, 10, "", false));
        }
        final Intent[] opened = new Intent[1];
        ChatTestSupport.waitUntil(() -> (opened[0] = shadowOf(storePage).getNextStartedActivity()) != null);
        if (store != null) {
            store.pause().stop().destroy();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("wm_poi_id=" + poiId));
        return Robolectric.buildActivity(SessionActivity.class, opened[0]).setup();
    }

    @Test
    public void theShopChatShowsItsStatusOrderCardAndCoupons() throws Exception {
        ActivityController<SessionActivity> controller = openChat("/api/e/chat", 501L, 9001L, false);
        SessionActivity chat = controller.get();
        // The chat's title is the shop's name.
        assertEquals("Green Grocer", ((TextView) chat.findViewById(R.id.xm_sdk_title_text)).getText().toString());
        TextView status = chat.findViewById(R.id.txt_chat_page_banner_poi_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Busy", status.getText().toString());

        // The order card offered to send, and the busy shop's tip.
        final RecyclerView list = chat.findViewById(R.id.xm_sdk_session_message_list);
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(hasText(list, "Many orders now, replies may be slow"));

        // The coupons button above the input lists the shop's coupons in the chat.
        clickText(chat.getWindow().getDecorView(), "Coupons");
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/im/couponlist"));

        // The send button lists the user's orders at the shop; the one chosen is sent as a card.
        clickText(chat.getWindow().getDecorView(), "Send an order");
        ChatTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/order/simplelist"));
        RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.rv_goods_list);
        layout(orders);
        clickOrder(orders);
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedReminderShowsTheServersReasonAndAddsNoCard() throws Exception {
        ActivityController<SessionActivity> controller = openChat("/api/e/chat-remind", 502L, 0L, true);
        SessionActivity chat = controller.get();
        // No status to show, no order to offer.
        assertEquals(View.GONE, chat.findViewById(R.id.txt_chat_page_banner_poi_status).getVisibility());
        RecyclerView list = chat.findViewById(R.id.xm_sdk_session_message_list);
        assertEquals(0, list.getAdapter().getItemCount());

        clickText(chat.getWindow().getDecorView(), "Remind an order");
        ChatTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.rv_goods_list);
        layout(orders);
        clickOrder(orders);
        ChatTestSupport.waitUntil(() -> "Reminded too soon, please wait".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().toString(), server.requests().toString().contains("order_view_id=9001"));
        assertEquals(0, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickOrder(View view) {
        if (view.getTag() instanceof ImOrderInfo) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickOrder(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
