/*
 * Part of the stand-in for the app's servers: one request as the endpoints read it.
 */
package server;

import com.sun.net.httpserver.Headers;

import java.util.Map;

final class Request {
    final String method;
    final String path;
    /** The query's parameters and a url-encoded form's fields. */
    final Map<String, String> params;
    final Headers headers;
    /** The body as it came (JSON, multipart ...). */
    final byte[] body;

    Request(String method, String path, Map<String, String> params, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }
}
