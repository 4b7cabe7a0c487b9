/*
 * An id and a name fixed at construction; AddressPicker fills them with an area's id in string
 * form and its title.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker.model;

import java.io.Serializable;

/**
 * A province, city or district of the address picker.
 */
public class AddressItem implements Serializable {
    private final String id;
    private final String name;

    public AddressItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
