package com.sankuai.waimai.store.member.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apistub.ApiServer;

/** The member home asks for the user's member cards and lists them with the same-city brands. */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsTheCardsAndBrandsTheServerSends() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e").toURI()));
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

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SGMemberHomeFragment()).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_description_list);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/supermarket/member/home"));
        assertEquals("Members", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // the cards' title, one card, the brands' title, one row of brands, the footer
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(102, list.getAdapter().getItemViewType(1));
        assertEquals(104, list.getAdapter().getItemViewType(3));
    }
}
