/*
 * Holds one pending timed event: its id, parameters and start time.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import java.util.Map;

public class UmengEvent {
    protected String eventId;
    protected Map<String, String> params;
    protected long startTime;
}
