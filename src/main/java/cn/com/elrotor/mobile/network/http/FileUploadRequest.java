/*
 * A Volley request that posts a file's raw bytes and hands the reply, decoded as UTF-8 text, to
 * the listener. The body is read only when Volley asks for it, so the file must still exist when
 * the request is sent.
 */
package cn.com.elrotor.mobile.network.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A Volley request that posts a file's bytes as its body and hands on the reply's text, as the
 * older version uploads a new avatar.
 */
public class FileUploadRequest extends Request<String> {
    private final File file;
    private final Response.Listener<String> listener;

    public FileUploadRequest(String url, File file, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.file = file;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so a read failure goes out as one and
            // reaches the error listener.
            throw new AuthFailureError("cannot read " + file, e);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Any charset in the reply's headers is ignored; the bytes are always decoded as UTF-8,
        // and the cache headers pass on to Volley.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
