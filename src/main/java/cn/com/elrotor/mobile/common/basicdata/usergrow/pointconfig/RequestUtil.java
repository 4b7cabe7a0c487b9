/*
 * Flattens an OkHttp request into one text line of encoded path, query and form fields.
 * AppPointsInfo searches this text for rule URLs as plain substrings.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import okhttp3.FormBody;
import okhttp3.Request;

public class RequestUtil {
    private static String getQuery(Request request) {
        // OkHttp's HttpUrl.query() gives null when the URL has no query, and string concatenation
        // then writes that as "+query:null".
        return request != null && request.url() != null ? request.url().query() : "";
    }

    public static String describeRequest(Request req) {
        String ret = "";
        //1、计算出path
        if (req != null && req.url() != null) {
            ret += "encodedPath:" + req.url().encodedPath();
        }
        //2、计算出query
        if (req != null && req.method() != null) {
            ret += "+query:" + getQuery(req);

            //3、计算出form参数
            ret += "+request_body:" + getFormParams(req);
        }


        return ret;
    }

    private static String getFormParams(Request req) {
        String formData = "";
        // Only FormBody bodies add text; JSON, multipart or other bodies add nothing.
        if (req != null && req.body() != null && req.body() instanceof FormBody) {
            FormBody formBody = (FormBody) req.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Uses decoded names and values, and each pair ends with "&": fields a=1 and b=2
                // give "a=1&b=2&".
                formData += formBody.name(i) + "=" + formBody.value(i) + "&";
            }
        }
        return formData;
    }
}
