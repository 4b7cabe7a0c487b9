package cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker.model;

import java.io.Serializable;

/**
 * A province, city or district of the address picker.
 */
public class AddressItem implements Serializable {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
