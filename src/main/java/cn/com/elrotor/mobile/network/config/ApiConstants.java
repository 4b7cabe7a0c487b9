/*
 * SERVICE_URL is fixed once, when the class loads, from NetworkConfig.BASE_URL.
 */
package cn.com.elrotor.mobile.network.config;

/**
 * The services page, a web page of the older version's server.
 */
public class ApiConstants {
    public static final String SERVICE_URL = NetworkConfig.BASE_URL + "service.html";
}
