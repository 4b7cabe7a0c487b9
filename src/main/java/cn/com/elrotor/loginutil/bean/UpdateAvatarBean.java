/*
 * Response for an avatar update. Gson fills the nested "data" object into avatar and a top-level
 * "url" key into url. The constructor sets only the base fields, so both start null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class UpdateAvatarBean extends BaseBean {
	public String url;

	@SerializedName("data")
	public Avatar avatar;

	@NotProguard
	public class Avatar {
		public String url;
	}

	public UpdateAvatarBean(int statecode, int ErrorID, String message) {
		super(statecode, ErrorID, message);
	}
}
