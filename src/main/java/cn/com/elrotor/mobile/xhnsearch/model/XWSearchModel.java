/*
 * Runs a Xiangwen keyword search for one page and turns each raw result value into an XW_list item
 * for the callback. No cursor is kept, so the page number alone selects the page. Items reach
 * onSuccess only when statecode is 1. Failures reach onSuccess as a BaseBean.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class XWSearchModel extends BaseModel {

    public void searchXiangwen(int page, String keyword, BaseCallbackInterface callback){
        SearchApi.searchXw(page, keyword, new NetworkObserver<XWSearchResultBean>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                if(callback!=null) {
                    callback.onSuccess(baseBean);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(XWSearchResultBean searchResultBean) {
                // A statecode other than 1, or a null bean, gives the callback no onSuccess call
                // for this response.
                if (searchResultBean != null && searchResultBean.statecode == 1) {
                    // Items keep the server's order. An empty values list still sends an empty
                    // list to the callback.
                    List<XW_list> xw_list = new ArrayList<>();
                    for(int i = 0; i < searchResultBean.values.size(); i++){
                        XWSearchResultBean.Value value = searchResultBean.values.get(i);
                        XW_list xw = new XW_list();
                        xw.setDocumentId(value.documentId);
                        xw.setIsNews(value.isNews);
                        xw.setTitle(value.title);
                        xw.setFormatTime(value.formatTime);
                        xw.setViews(value.views);
                        xw.setCatName(value.catName);
                        // The push title is filled with the same title as the item itself.
                        xw.setPushTitle(value.title);
                        // Image URLs are joined with commas and no trailing comma. URLs a and b
                        // give "a,b", a single URL a gives "a", and a null or empty image list
                        // leaves the empty string.
                        String imgjson = "";
                        if (value.images != null && value.images.size() > 0) {
                            for (int j = 0; j < value.images.size(); j++) {
                                imgjson += value.images.get(j).url;
                                if (j < value.images.size() - 1) {
                                    imgjson += ",";
                                }
                            }
                        }
                        xw.setImgsJson(imgjson);
                        xw.setLocation(value.location);
                        xw.setCid(value.cid);
                        xw.setArea(value.area);
                        xw.setZan(value.zan);
                        xw_list.add(xw);
                    }
                    if(callback!=null) {
                        callback.onSuccess(xw_list);
                    }
                }
            }
        });
    }

}
