/*
 * A BaseBean with no fields of its own; its constructor defers entirely to BaseBean's.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 民生服务的商家列表（minsheng/storeList）
 */
public class LocalPoiBean extends BaseBean {

    public LocalPoiBean(BaseBean baseBean) {
        super(baseBean);
    }
}
