/*
 * ORMLite row recording a boolean isZan per id.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangying;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_zan implements Serializable {
    private static final long serialVersionUID = -4095377117103072830L;

    /**
     * id = true makes this the primary key chosen by the caller rather than generated, so objects
     * saved with the same id map to one row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private boolean isZan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }
}
