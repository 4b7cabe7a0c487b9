/*
 * data may be missing; AudioPresenter reads it through orEmpty, so a null list counts as an empty
 * page.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * A page of the audio list.
 */
public class TodayNewsPackage extends BaseBean {
    public List<TodayNews> data;

    public TodayNewsPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
