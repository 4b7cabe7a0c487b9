/*
 * Holds the envelope's three values as public fields. The copy constructor takes them from another
 * envelope, so a subclass can start from one already parsed.
 */
package cn.com.elrotor.mobile.network.beans;

/**
 * The envelope of every API response: statecode 1 means success; otherwise ErrorID and message
 * tell why.
 */
public class BaseBean {
    public int statecode;
    public int ErrorID;
    public String message;

    public BaseBean(int statecode, int errorID, String message) {
        this.statecode = statecode;
        this.ErrorID = errorID;
        this.message = message;
    }

    public BaseBean(BaseBean baseBean) {
        this(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
