/*
 * Runs the network layer end to end against a local HTTP server. A Retrofit service from
 * BaseNetworkApi is pointed at the server through a system property and subscribed with a
 * NetworkObserver, whose success or failure callback is recorded. The server echoes the reply
 * query value as the body, or answers 500 with "oops" when that value is "500", so each call picks
 * its own response. Other tests call ExceptionHandle directly to map exceptions to messages and
 * codes, and feed NetworkObserver.onNext by hand.
 */
package cn.com.elrotor.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    interface EchoService {
        @GET("echo")
        Observable<BaseBean> echo(@Query("reply") String reply);
    }

    /** An API of the app's kind, served under the "test" folder of the configured server. */
    static class TestApi extends BaseNetworkApi {
        /**
         * Built on each call, after startServer has set SERVER_PROPERTY. The requests, including
         * the refused one once the server stops, go to the local port.
         */
        static EchoService service() {
            return createService(baseUrl("test", "https://unused.invalid/"), EchoService.class);
        }
    }

    /** Records what a caller of the network layer receives. */
    static class Recorder extends NetworkObserver<BaseBean> {
        /**
         * One entry per callback, formatted as "success:message" or "failure:statecode:message".
         */
        final List<String> events = new ArrayList<>();
        boolean finished;

        Recorder() {
            super(null);
        }

        @Override
        public void onSuccess(BaseBean bean) {
            events.add("success:" + bean.message);
        }

        @Override
        public void onFailure(BaseBean bean) {
            events.add("failure:" + bean.statecode + ":" + bean.message);
        }

        @Override
        public void onFinish() {
            // request polls this flag, so the events are complete once it is set.
            finished = true;
        }
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Everything after the first '=' is the reply. For example, reply=500 gives "500" and
            // makes the server answer with status 500.
            String reply = query.substring(query.indexOf('=') + 1);
            int status = reply.equals("500") ? 500 : 200;
            byte[] body = (status == 500 ? "oops" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The actual port is only known once the server is bound, so the property is set after
        // start.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The property, the static interceptor callback and the server are all reset, so no test
        // sees another's state.
        System.clearProperty(BaseNetworkApi.SERVER_PROPERTY);
        ResponseInterceptor.setRequestCallback(null);
        server.stop(0);
    }

    private Recorder request(String reply) {
        Recorder recorder = new Recorder();
        // The call runs asynchronously, so the method blocks until onFinish, which follows either
        // success or failure.
        TestApi.service().echo(reply).subscribe(recorder);
        Wait.until(() -> recorder.finished);
        return recorder;
    }

    @Test
    public void responsesReachTheCallerBySuccessOrFailure() {
        List<Request> intercepted = new ArrayList<>();
        // The interceptor hands each succeeded request to this callback while isInterceptEnabled
        // returns true.
        ResponseInterceptor.setRequestCallback(new ResponseInterceptor.RequestCallback() {
            @Override
            public boolean isInterceptEnabled() {
                return true;
            }

            @Override
            public void onRequestSucceeded(Request request) {
                intercepted.add(request);
            }
        });

        // statecode 1 is a success, and its message is passed to onSuccess.
        assertEquals(List.of("success:ok"), request("{\"statecode\":1,\"message\":\"ok\"}").events);
        assertEquals(1, intercepted.size());

        // a refusal from the server is a failure with the server's own message
        assertEquals(List.of("failure:0:no such user"),
                request("{\"statecode\":0,\"ErrorID\":7,\"message\":\"no such user\"}").events);
        // an HTTP error and a body of the wrong shape reach the caller with the user's message
        assertEquals(List.of("failure:1003:500（服务器内部错误）"), request("500").events);
        // "[1]" is not an object of BaseBean's shape, so parsing fails and the caller gets code
        // 1001.
        assertEquals(List.of("failure:1001:网络不稳定，请稍后重试"), request("[1]").events);
        // The count stays at 1 after the refusal, the 500 and the bad body.
        assertEquals("the interceptor reports successes only", 1, intercepted.size());
    }

    @Test
    public void anUnreachableServerIsAConnectFailure() throws Exception {
        // With the server stopped, the connection is refused, which the caller receives as code
        // 1002.
        server.stop(0);
        Recorder recorder = request("{}");
        assertEquals(List.of("failure:1002:网络连接不可用，请检查手机网络信号"), recorder.events);
    }

    @Test
    public void exceptionsMapToMessagesAndCodes() {
        HttpException notFound = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        ResponseThrowable e = ExceptionHandle.handleException(notFound);
        // The message is the HTTP status followed by its description.
        assertEquals("404（未找到）", e.getMessage());
        assertEquals(ExceptionHandle.ERROR.HTTP_ERROR, e.code);

        assertEquals(ExceptionHandle.ERROR.NETWORK_UNSTABLE,
                ExceptionHandle.handleException(new JsonParseException("x")).code);
        assertEquals(ExceptionHandle.ERROR.TIMEOUT,
                ExceptionHandle.handleException(new SocketTimeoutException()).code);
        ResponseThrowable unknownHost = ExceptionHandle.handleException(new UnknownHostException());
        // An unknown host shares the TIMEOUT code but carries the connection-unavailable message.
        assertEquals(ExceptionHandle.ERROR.TIMEOUT, unknownHost.code);
        assertEquals("网络连接不可用，请检查手机网络信号", unknownHost.getMessage());
        assertEquals(ExceptionHandle.WARNING_MESSAGE,
                ExceptionHandle.handleException(new IllegalStateException()).getMessage());
        // A ResponseThrowable is passed through as the same instance, not wrapped.
        assertSame(e, ExceptionHandle.handleException(e));
        // An unrecognised RuntimeException falls back to a generic message; the
        // IllegalStateException above gets WARNING_MESSAGE instead.
        assertEquals("抱歉，出错了...", ExceptionHandle.handleException(new RuntimeException()).getMessage());
    }

    @Test
    public void emptyValuesFailWithoutCallingSuccess() {
        List<String> results = new ArrayList<>();
        NetworkObserver<String> observer = new NetworkObserver<String>(null) {
            @Override
            public void onSuccess(String s) {
                results.add("success:" + s);
            }

            @Override
            public void onFailure(BaseBean bean) {
                results.add("failure:" + bean.message);
            }
        };
        // An empty string goes to onFailure with the generic message and never reaches onSuccess,
        // while "x" is delivered normally.
        observer.onNext("");
        observer.onNext("x");
        assertEquals(List.of("failure:抱歉，出错了...", "success:x"), results);
    }
}
