package com.zaldaria.androideasywin.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetLogin;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Starts the stand-in server on this machine for each test and sends requests the way the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static final String DEMO_PHONE = "0977000001";
    static final String DEMO_PASSWORD = "123456";

    StubServer server;
    Context context;

    @Before
    public void startServer() {
        server = new StubServer();
        server.start(0);
        ApiUrls.apiUrl = server.apiUrl();
        MyApplication.sessionId = null;
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiUrls.apiUrl = ApiUrls.siteUrl + "/api";  // as the next test's server expects it (ui.AppTest moves siteUrl)
    }

    /** Sends the request through DialogRequestCallback and runs the main thread until it completes */
    Recorder send(ApiRequest request) throws InterruptedException {
        Recorder recorder = new Recorder();
        new DialogRequestCallback(context, null, request, recorder, false, false);
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.events.contains("complete") && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", recorder.events.contains("complete"));
        return recorder;
    }

    Recorder login(String phone, String password) throws InterruptedException {
        return send(new GetLogin(context, phone, password, "260", "device"));
    }

    /** Notes each callback the request reaches, in order */
    static class Recorder extends RequestCallback {
        final List<String> events = new ArrayList<>();
        ErrorMsg error;
        String text;

        @Override
        public void onSuccess(String message) {
            events.add("success");
            text = message;
        }

        @Override
        public void onRequestError(ErrorMsg errorMsg) {
            events.add("requestError");
            error = errorMsg;
        }

        @Override
        public void onLoginExpired(ErrorMsg errorMsg) {
            events.add("loginExpired");
        }

        @Override
        public void onConnectError(String error) {
            events.add("connectError");
            text = error;
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }
}
