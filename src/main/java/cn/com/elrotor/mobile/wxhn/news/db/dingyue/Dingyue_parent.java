/*
 * Groups a name with a mutable list of Dingyue_list channels that callers fill through
 * getChildList.
 */
package cn.com.elrotor.mobile.wxhn.news.db.dingyue;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of channels of the channel list, with its channels.
 */
public class Dingyue_parent implements Serializable {
    private final String name;
    /**
     * Starts empty and is never replaced, so callers add channels directly to the returned list.
     */
    private final List<Dingyue_list> childList = new ArrayList<>();

    public Dingyue_parent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Dingyue_list> getChildList() {
        return childList;
    }
}
