/*
 * Fetches a special-topic (zhuanti) page from the network, caches it in the local ORMLite database
 * and rebuilds its tag and banner lists for display. requestZhuanti picks an endpoint by
 * BaseApplication.sIsXinhunan and hands the reply to ZhuantiObserver, whose onSuccess converts the
 * API bean with toZhuanti, writes it through saveZhuanti, then calls the caller's callback.
 * toZhuanti stores the tag, data and banner lists as JSON strings so the row can be persisted, and
 * parseTagsAndBanners turns the data and banner strings back into tagList and bannerList objects.
 * loadZhuanti reads a cached row and runs the same parsing, so cached and fresh results share one
 * shape.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.zhuanti.api.ZhuantiApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Data;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Tag;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZhuantiModel extends BaseModel {

    /**
     * The context is kept for saveZhuanti and loadZhuanti, which need it to obtain NewsDBHelper.
     */
    public ZhuantiModel(Context context) {
        this.context = context;
    }

    //专题主页
    public void requestZhuanti(int id,BaseCallbackInterface<Xhn_Zhuanti> callback,String hospitalId) {
		// 如果是新湖南版本
		if (BaseApplication.sIsXinhunan) {
			// hospitalId is only sent on the non-Xinhunan endpoint and is ignored here.
			ZhuantiApi.getXinhunanZhuanti(id, new ZhuantiObserver(this, callback));
		} else {
			ZhuantiApi.getZhuanti(id, new ZhuantiObserver(this, callback),hospitalId);
		}
    }

    /**
     * Adapts network results for the caller: the reply arrives as a BaseBean, is narrowed to
     * Xhn_Zhuanti, persisted, and forwarded to the BaseCallbackInterface given to requestZhuanti.
     */
    private class ZhuantiObserver extends NetworkObserver<BaseBean> {
        private BaseCallbackInterface<Xhn_Zhuanti> callback;
        public ZhuantiObserver(BaseModel model, BaseCallbackInterface<Xhn_Zhuanti> callback) {
            super(model);
            this.callback = callback;
        }

        @Override
        public void onFailure(BaseBean data) {
            // Failures are wrapped in a new Xhn_Zhuanti built from the failed BaseBean, so the
            // callback receives its declared type on both paths.
            callback.onFailure(new Xhn_Zhuanti(data));
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }

		@Override
		public void onSuccess(BaseBean data) {

			Xhn_Zhuanti zhuantiBean = null;

			// Two reply shapes are accepted: the bean itself, or an XhnCloudZhuantiPackage holding
			// it in its zhuanti field; any other type leaves zhuantiBean null, nothing is saved
			// and the callback receives null.
			if (data instanceof Xhn_Zhuanti) {
				zhuantiBean = (Xhn_Zhuanti) data;
			} else if (data instanceof XhnCloudZhuantiPackage){
				zhuantiBean = ((XhnCloudZhuantiPackage) data).zhuanti;
			}
			if(zhuantiBean != null) {
				Zhuanti zhuanti = toZhuanti(zhuantiBean);
				// The converted entity, with tagList and bannerList already filled, is attached to
				// the bean before saving, so the callback gets parsed lists without a second
				// database read.
				zhuantiBean.zhuanti = zhuanti;
				saveZhuanti(zhuanti);
			}
			callback.onSuccess(zhuantiBean);
       }
    }

    //保存专题
    private void saveZhuanti(Zhuanti zhuanti) {
        // Upserts by id: an existing row is rewritten only when equals reports a difference, a
        // missing one is inserted, and a null argument does nothing.
        if (zhuanti != null) {
            RuntimeExceptionDao<Zhuanti, Integer> dao = NewsDBHelper.getInstance(context).getCachedDao(Zhuanti.class);
            Zhuanti cur = dao.queryForId(zhuanti.id);
            if (cur != null) {
                if (!zhuanti.equals(cur)) {
                    dao.update(zhuanti);
                }
            } else {
                dao.create(zhuanti);
            }
        }
    }

    //从api bean转换
    private Zhuanti toZhuanti(Xhn_Zhuanti data) {
        // Scalar fields are copied directly, while each non-null list is serialized to a JSON
        // string because the entity keeps them as text; a null list leaves that field unset by
        // this method.
        Zhuanti zhuanti = new Zhuanti();
        zhuanti.descriptions = data.descriptions;
        zhuanti.id = data.id;
        zhuanti.picurl = data.picurl;
        zhuanti.title = data.title;
        zhuanti.url = data.url;
		zhuanti.share_img = data.shareImg;
        if (data.getTag() != null) {
            Type type = new TypeToken<List<Xhn_Zhuanti_Tag>>() {
            }.getType();
            zhuanti.tag = new Gson().toJson(data.getTag(),type);
        }

        if (data.getData() != null) {
            Type type = new TypeToken<List<Xhn_Zhuanti_Data>>() {
            }.getType();
            zhuanti.data = new Gson().toJson(data.getData(),type);
        }

        if (data.getBanner() != null) {
            Type type = new TypeToken<List<Xhn_Zhuanti_banner>>() {
            }.getType();
            zhuanti.banner = new Gson().toJson(data.getBanner(),type);
        }

        //专题头部视频
		int headType = zhuanti.headType = data.headType;
		if(data.video!=null && headType ==1){
			zhuanti.video = GsonUtils.toJson(data.video);
		}
		// Parsing right after serializing round-trips data and banner through JSON, so the
		// returned entity carries tagList and bannerList just like one loaded from the database;
		// the tag string is not parsed here.
		parseTagsAndBanners(zhuanti);
		return zhuanti;
    }

	//解析专题头部banner,tags
	private void parseTagsAndBanners(Zhuanti zhuanti) {
		if (zhuanti != null) {
			// Each Xhn_Zhuanti_Data entry becomes one Zhuanti_tag holding its tid, title, style
			// and its news items converted to News_list rows.
			if(!TextUtils.isEmpty(zhuanti.data)) {
				Gson gson = new Gson();
				Type xhnTagType = new TypeToken<List<Xhn_Zhuanti_Data>>() {
				}.getType();
				List<Xhn_Zhuanti_Data> tagList = gson.fromJson(zhuanti.data, xhnTagType);
				List<Zhuanti_tag> zhuantiTags = new ArrayList<>();
				for(int i = 0; i < tagList.size(); i++) {
					Xhn_Zhuanti_Data xhnTag = tagList.get(i);
					Zhuanti_tag zhuantiTag = new Zhuanti_tag();
					List<News_list> datas = new ArrayList<>();
					zhuantiTag.tid = xhnTag.getTid();
					zhuantiTag.title = xhnTag.getTitle();
					zhuantiTag.style = xhnTag.getStyle();
					for (int j = 0; j < xhnTag.getList().size(); j++) {
						NewsListBean.NewsItem item = xhnTag.getList().get(j);
            			// Each item is parsed into a new Zhuanti_data row tied to the owning tag's
            			// tid before being collected into that tag's list.
            			News_list zhuantiData = News_list.parseNewsItem(new Zhuanti_data(), item, zhuantiTag.tid, true);
						zhuantiData.zt = 1;
						datas.add(zhuantiData);
						zhuantiTag.newsList = datas;
					}
					zhuantiTags.add(zhuantiTag);
				}
				zhuanti.tagList = zhuantiTags;
			}

			if (!TextUtils.isEmpty(zhuanti.banner)) {
				Gson gson = new Gson();
				Type xhnBannerType = new TypeToken<List<Xhn_Zhuanti_banner>>() {
				}.getType();
				List<Xhn_Zhuanti_banner> bannerList = gson.fromJson(zhuanti.banner, xhnBannerType);
				List<Zhuanti_banner> zhuantiBanners = new ArrayList<>();
				for(int i = 0; i < bannerList.size(); i++) {
					Xhn_Zhuanti_banner xhnBanner = bannerList.get(i);
					Zhuanti_banner zhuantiBanner = new Zhuanti_banner();
					zhuantiBanner.ImgUrl = xhnBanner.imgUrl;
					// adId arrives as a string and is parsed to int, so a non-numeric or null
					// value throws NumberFormatException and ends the whole parse.
					zhuantiBanner.adID = Integer.parseInt(xhnBanner.adId);
					zhuantiBanner.classid = xhnBanner.classId;
					zhuantiBanner.ADName = xhnBanner.adName;
					zhuantiBanner.LinkUrl = xhnBanner.linkUrl;
					zhuantiBanner.ADType = xhnBanner.adType;
					zhuantiBanner.zt = xhnBanner.zt;
					// reply and tag are copied only when present; reply is stored as its string
					// form.
					if (xhnBanner.reply!=null) {
						zhuantiBanner.reply = String.valueOf(xhnBanner.reply);
					}
					if (xhnBanner.tag!=null) {
						zhuantiBanner.tag = xhnBanner.tag;
					}
					zhuantiBanners.add(zhuantiBanner);
				}
				zhuanti.bannerList = zhuantiBanners;
			}
		}

	}

    //加载数据库中的专题
    public Zhuanti loadZhuanti(int id) {
        // queryForId returns null when no row has this id; parseTagsAndBanners skips null, so the
        // method then returns null and callers can tell the topic is not cached.
        Zhuanti zhuanti = NewsDBHelper.getInstance(context).<RuntimeExceptionDao<Zhuanti, Integer>, Zhuanti>getCachedDao(Zhuanti.class).queryForId(id);
        parseTagsAndBanners(zhuanti);
        return zhuanti;
    }
}
