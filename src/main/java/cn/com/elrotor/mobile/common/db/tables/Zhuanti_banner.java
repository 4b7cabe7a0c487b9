/*
 * Extends `News_ad` with a stored `zt` column and applies it to both the same-ad check and the
 * router built for a tap.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Zhuanti_banner extends News_ad implements Serializable {

	@DatabaseField
	public int zt;
	
	@Override
	public boolean isSameAd(News_ad mData) {
		
		boolean same = super.isSameAd(mData);
		
		// Against a plain `News_ad`, only the parent check decides. `zt` must also match only when
		// both objects are `Zhuanti_banner`.
		same = same && (!(mData instanceof Zhuanti_banner) ||  (zt == ((Zhuanti_banner)mData).zt));
		return same;
	}

	@Override
	public BaseRouter getRouter() {
		BaseRouter nb = super.getRouter();
		// Copies this banner's `zt` onto the router that the parent built, so navigation carries
		// it.
		nb.zt = zt;
		return nb;	
	}
}
