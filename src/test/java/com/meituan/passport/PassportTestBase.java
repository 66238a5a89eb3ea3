package com.meituan.passport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.platform.net.NetConstants;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The passport server stand-in, with the app's host setting pointed at it. */
public abstract class PassportTestBase {
    protected ApiServer server;
    private NetConstants.HostProvider savedHost;

    @Before
    public void startServer() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
        savedHost = NetConstants.hostProvider;
        serve("/api/h");
    }

    /** Answers from another data folder from now on. */
    protected void serve(String dataDir) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(new File(getClass().getResource(dataDir).toURI()));
        final String url = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return url;
            }
        };
    }

    @After
    public void stopServer() {
        // Later tests start logged out.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
        NetConstants.hostProvider = savedHost;
        server.stop();
    }

    /** The last request sent to the path, or "": requests the app's start sends to the same host may come among them. */
    protected String sent(String path) {
        String found = "";
        for (String request : server.requests()) {
            if (request.startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds (or five seconds pass). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
