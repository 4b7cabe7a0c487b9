/*
 * Plain row data with public fields; items starts as an empty list rather than null.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;

/**
 * 办事列表的一行：一组服务的名称和其中的服务
 */
public class ZhengWuBanShiListItemViewMode {
    public String title = "";
    public List<ServiceItem> items = new ArrayList<>();
}
