/*
 * Response bean: a status int and a nested data object holding one url.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * The check of a scanned url: status 1 opens it directly, otherwise data.url is the page that
 * shows it.
 */
@NotProguard
public class AppScanCheckResultData {
    public int status;
    public Data data;

    @NotProguard
    public static class Data {
        public String url;
    }
}
