package com.sankuai.waimai.business.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.im.group.cache.GroupSessionCache;
import com.sankuai.waimai.business.im.group.init.GroupMessageInitializer;
import com.sankuai.waimai.imbase.listener.model.MessageNotification;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.xm.im.message.bean.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apistub.ApiServer;

/** A group message's notice names the sender's role, and the group once its name is fetched. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageInitializerTest {
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static TextMessage message(String extension) {
        TextMessage message = new TextMessage();
        message.setText("Your order is on its way");
        message.setChatId(42);
        message.setExtension(extension);
        return message;
    }

    @Test
    public void noticeTellsTheRoleAndLearnsTheGroupName() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/group"));
        new NetInitializer().init(RuntimeEnvironment.getApplication());
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        GroupMessageInitializer config = new GroupMessageInitializer();
        assertEquals(1025, config.messageType);

        // Not known yet: the default title, and the group's name is asked for.
        MessageNotification reply = config.notificationProvider.createNotification(
                message("{\"im_role\":1,\"poi_id\":\"88\",\"order_id\":\"9\"}"), true);
        assertEquals("群聊", reply.banner.title);
        assertEquals("骑手回复: Your order is on its way", reply.banner.content);
        assertEquals("1", reply.banner.params.get("from"));
        assertEquals("88", reply.banner.params.get("poiId"));
        for (int i = 0; i < 300 && GroupSessionCache.getInstance().get(42) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(GroupSessionCache.getInstance().get(42));

        // A shop's message as a new message, now under the group's name; a broken extension adds no role.
        MessageNotification shop = config.notificationProvider.createNotification(message("{\"im_role\":3}"), false);
        assertEquals("Noodle House group", shop.banner.title);
        assertEquals("Noodle House group(商家): Your order is on its way", shop.systemNotice.text);
        assertEquals("0", shop.banner.params.get("orderId"));
        MessageNotification plain = config.notificationProvider.createNotification(message("not json"), false);
        assertEquals("Your order is on its way", plain.banner.content);
        assertEquals(1, plain.banner.params.size());
    }
}
