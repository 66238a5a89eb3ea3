package com.meituan.android.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.PayConfig;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The pay server stand-in, with the pay host setting pointed at it and a logged-in user. */
public abstract class PayTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(dataFolder());
        final String url = server.url().substring(0, server.url().length() - 1);
        ConfigManager.initialize(RuntimeEnvironment.getApplication());
        ConfigManager.setConfig(new PayConfig() {
            @Override
            public String getBaseUrl() {
                return url;
            }

            @Override
            public String getUserId() {
                return "10086";
            }

            @Override
            public String getUserToken() {
                return "token";
            }
        });
    }

    /** The folder the pay server stand-in answers from. */
    protected File dataFolder() throws Exception {
        return new File(getClass().getResource("/api/g").toURI());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The requests so far whose path starts with the prefix. */
    protected java.util.List<String> requests(String pathPrefix) {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String request : server.requests()) {
            if (request.startsWith("POST " + pathPrefix) || request.startsWith("GET " + pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (or five seconds pass). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
