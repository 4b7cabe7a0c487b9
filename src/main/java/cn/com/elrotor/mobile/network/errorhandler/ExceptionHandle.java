/*
 * Converts any Throwable raised by a network call into a ResponseThrowable that carries a
 * user-facing Chinese message and one of the ERROR codes. handleException checks the error's type
 * in a fixed order. HTTP status errors, parse failures, connection, SSL, timeout and unknown-host
 * failures each get their own message. An existing ResponseThrowable is returned as is, and
 * anything else falls back to a generic message with ERROR.UNKNOWN.
 */
package cn.com.elrotor.mobile.network.errorhandler;

import android.net.ParseException;

import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

  public static final String WARNING_MESSAGE = "这个消息不应该在新湖南云中调用，请取消相应请求。";
  public static final int CUSTOM_ERROR_CODE = 888;
  /**
   * Status codes that get their own message in handleException; any other status still becomes
   * ERROR.HTTP_ERROR, with a generic text.
   */
  private static final int UNAUTHORIZED = 401;
  private static final int FORBIDDEN = 403;
  private static final int NOT_FOUND = 404;
  private static final int REQUEST_TIMEOUT = 408;
  private static final int INTERNAL_SERVER_ERROR = 500;
  private static final int BAD_GATEWAY = 502;
  private static final int SERVICE_UNAVAILABLE = 503;
  private static final int GATEWAY_TIMEOUT = 504;

  public static ResponseThrowable handleException(Throwable e) {
    ResponseThrowable ex;
    if (e instanceof HttpException) {
      //HTTP错误
      HttpException httpException = (HttpException) e;
      String msg = "";
      // The status picks only the message, never the code: a 503 yields its 503 text with code
      // 1003, and an unlisted 400 yields the default text, also with 1003.
      switch (httpException.code()) {
        case UNAUTHORIZED:
          msg = "401（未授权）";
          break;
        case FORBIDDEN:
          msg = "403（禁止）";
          break;
        case NOT_FOUND:
          msg = "404（未找到）";
          break;
        case REQUEST_TIMEOUT:
          msg = "408（请求超时）";
          break;
        case INTERNAL_SERVER_ERROR:
          msg = "500（服务器内部错误）";
          break;
        case BAD_GATEWAY:
          msg = "502（错误网关）";
          break;
        case SERVICE_UNAVAILABLE:
          msg = "503（服务不可用）";
          break;
        case GATEWAY_TIMEOUT:
          msg = "504（网关超时）";
          break;
        default:
          msg = "网络错误";
          break;
      }
      ex = new ResponseThrowable(msg, e, ERROR.HTTP_ERROR);
    } else if (e instanceof JsonParseException
        || e instanceof JSONException
        || e instanceof ParseException) {
      // Gson, org.json and Android parse failures all share one message and
      // ERROR.NETWORK_UNSTABLE.
      ex = new ResponseThrowable("网络不稳定，请稍后重试", e, ERROR.NETWORK_UNSTABLE);
    } else if (e instanceof ConnectException) {
      ex = new ResponseThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.CONNECT_FAILED);
    } else if (e instanceof SSLHandshakeException) {
      ex = new ResponseThrowable("数据验证失败！", e, ERROR.SSL_ERROR);
    } else if (e instanceof ConnectTimeoutException) {
      ex = new ResponseThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT);
    } else if (e instanceof SocketTimeoutException) {
      ex = new ResponseThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT);
    } else if (e instanceof UnknownHostException) {
      // An unresolved host gets the same text as a refused connection, but it is coded
      // ERROR.TIMEOUT rather than CONNECT_FAILED.
      ex = new ResponseThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.TIMEOUT);
    } else if (e instanceof IllegalStateException) {
      ex = new ResponseThrowable(WARNING_MESSAGE, e, ERROR.UNKNOWN);
    } else if (e instanceof ResponseThrowable) {
      // Errors that are already ResponseThrowable and match none of the earlier checks are
      // returned unchanged, keeping their own message and code.
      ex = (ResponseThrowable)e;
    } else {
      ex = new ResponseThrowable("抱歉，出错了...", e, ERROR.UNKNOWN);
    }
    return ex;
  }

  /**
   * 约定异常
   */
  public class ERROR {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int NETWORK_UNSTABLE = 1001;
    /**
     * 连接失败
     */
    public static final int CONNECT_FAILED = 1002;
    /**
     * 网络错误
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * 协议出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT = 1006;
  }

}
