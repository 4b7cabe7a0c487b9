/*
 * Holds the cloud payment item answer: a status code, a message, and the site and order ids that
 * the cashier page needs.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 云支付项目下的订单，交给收银台支付。
 */
@NotProguard
public class CloudPaymentItem {
    public int code;
    public String message;
    public Data data;

    @NotProguard
    public static class Data {
        public String siteId;
        public String orderId;
    }
}
