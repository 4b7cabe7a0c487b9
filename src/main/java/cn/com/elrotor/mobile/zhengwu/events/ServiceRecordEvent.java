/*
 * Wraps the opened ServiceItem in a plain event object whose public field is read directly by
 * receivers.
 */
package cn.com.elrotor.mobile.zhengwu.events;

import model.services.ServiceItem;

/**
 * A service was opened; the service page adds it to its past records.
 */
public class ServiceRecordEvent {
    public ServiceItem serviceItem;

    public ServiceRecordEvent(ServiceItem serviceItem) {
        this.serviceItem = serviceItem;
    }
}
