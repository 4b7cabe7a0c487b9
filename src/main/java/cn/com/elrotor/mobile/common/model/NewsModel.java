/*
 * Turns two stored JSON strings into beans for the news screens, each getter reading its string
 * through SharedPreferencesTools with the context field that the constructor passes to create.
 */
package cn.com.elrotor.mobile.common.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

public class NewsModel extends BaseModel {
    public NewsModel(Context context) {
        this.create(context);
    }

    /**
     * Returns null when the stored string is null or empty, or when parsing throws; the exception
     * is swallowed, so callers only need a null check.
     */
    public Huodong getHuodong(){
        String huodong = SharedPreferencesTools.getHuodong(context);
        Huodong huodongBean = null;
        if (!TextUtils.isEmpty(huodong)){
            try {
                huodongBean = GsonUtils.fromLocalJson(huodong,Huodong.class);
            }catch (Exception e){
                // 解析失败时返回 null
            }
        }

        return huodongBean;
    }

    public NewsTopBg getNewsTopBg(){
        // Used only when nothing is stored; a non-empty string is parsed and returned as is, so
        // this isUsed default of true does not apply to it.
        NewsTopBg newsTopBg = new NewsTopBg();
        newsTopBg.isUsed = true;
        String newsTopBgJson = SharedPreferencesTools.getNewsTopbg(context);
         if (!TextUtils.isEmpty(newsTopBgJson)){
             return GsonUtils.fromLocalJson(newsTopBgJson, NewsTopBg.class);
         }
         return newsTopBg;
    }
}
