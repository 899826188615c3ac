package com.torrera.nightmare.FastPublicOpinion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.Config;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests: one stand-in server per Robolectric sandbox, reseeded before each test,
 * with the app pointed at it through Config's setting; and a wait that runs the main looper while
 * the app's requests come back.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /**
     * Starts the server the first time (before any request reads the base address) and reseeds it.
     * Also hands ToastUtils a toast of this test's app: Robolectric's Toast.makeText fails on the
     * null text ToastUtils first creates its toast with (Android accepts it). ButterKnife's click
     * switch is turned back on, since the looper turn that re-enables it is dropped between tests,
     * and FastClickChecker forgets the last test's click. The network is up.
     */
    public static synchronized StubServer server() {
        System.clearProperty("http.proxyHost");
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(FastClickChecker.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast",
                Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(Config.SERVER_PROPERTY, server.url());
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Takes the network down, as a lost connection would, or brings it back up (server() does too):
     * while down every request goes through a proxy address where nothing listens and fails to
     * connect (the JDK's proxy selector, which OkHttp asks, reads these settings on each request).
     */
    public static void network(boolean up) throws IOException {
        if (up) {
            System.clearProperty("http.proxyHost");
            return;
        }
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the server directly, as a second client would; body null means GET. */
    public static String call(String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    /** Logs the seed user of this phone in on the server and stores the login as the app does. */
    public static LoginBean.DataBean logIn(String phone) throws Exception {
        call("web/filter/getPhoneActivationMsg", null, "{\"phone\":\"" + phone + "\",\"appPlatform\":0}");
        String reply = call("web/filter/login", null, "{\"phone\":\"" + phone + "\",\"msg\":\""
                + server.lastSmsCode(phone) + "\",\"appPlatform\":0}");
        LoginBean.DataBean data = new Gson().fromJson(reply, LoginBean.class).getData();
        Utils.saveLoginData(data);
        return data;
    }
}
