/*
 * One region node for a wheel picker, shown by its name. getList returns its children, or a new
 * empty list when none were set, so callers never get null.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.zyyoona7.wheel.IWheelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区：市州、区县、乡镇三级，下一级在 list 中
 */
@NotProguard
public class CityEntity implements IWheelEntity {
    public String id;
    public String name;
    private List<CityEntity> list;

    public List<CityEntity> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public String getWheelText() {
        return name;
    }
}
