/*
 * Response bean for the app configuration call: BaseBean supplies the common response envelope,
 * and data holds the promotion and points switches with their URLs. The nested fields start at 0
 * and empty strings, so a response that omits them reads as those values rather than null.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;


@NotProguard
public class AppInfoBean extends BaseBean {


    private DataBean data;

    /**
     * Copies the envelope of another bean, as AppinfoModel does to turn a failed response into
     * this type with data left null.
     */
    public AppInfoBean(BaseBean bean) {
        super(bean);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class DataBean {

        /**
         * DataBean has an implicit no-argument constructor, so a parser that builds it that way
         * keeps these defaults for keys missing from the response.
         */
        private int isPromote = 0;
        private String promoteUrl = "";
        private int isPoints = 0;
        private String pointsUrl = "";

        public int getIsPoints() {
            return isPoints;
        }

        public int getIsPromote() {
            return isPromote;
        }

        public String getPointsUrl() {
            return pointsUrl;
        }

        public String getPromoteUrl() {
            return promoteUrl;
        }

        public void setIsPoints(int isPoints) {
            this.isPoints = isPoints;
        }

        public void setIsPromote(int isPromote) {
            this.isPromote = isPromote;
        }

        public void setPointsUrl(String pointsUrl) {
            this.pointsUrl = pointsUrl;
        }

        public void setPromoteUrl(String promoteUrl) {
            this.promoteUrl = promoteUrl;
        }
    }
}
