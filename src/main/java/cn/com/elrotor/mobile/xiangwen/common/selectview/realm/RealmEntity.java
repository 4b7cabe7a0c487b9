/*
 * One field of complaint, an id and a name; the wheel picker shows the name as its text.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.zyyoona7.wheel.IWheelEntity;

/**
 * 投诉领域（行业）
 */
@NotProguard
public class RealmEntity implements IWheelEntity {
    public String id;
    public String name;

    @Override
    public String getWheelText() {
        return name;
    }
}
