/*
 * Holds one government department as an ORMLite row and as a Serializable value, so a whole record
 * can travel in an Intent or Bundle extra. All nine descriptive fields are strings that start
 * empty rather than null, and the field-by-field equals relies on that. The generated row id has
 * no accessor and is left out of the comparison, so a freshly parsed record and a stored one can
 * still match.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 部门
 */
public class Wenzheng_department implements Serializable{
    /**
     * ORMLite assigns this key on insert. Until then it is 0, and it plays no part in equals.
     */
    @DatabaseField(generatedId = true)
    private int id;

    // 部门id
    @DatabaseField
    private String gov_id = "";

    // 部门名称
    @DatabaseField
    private String gov_name = "";

    // 部门类型
    @DatabaseField
    private String gov_type = "";

    // 部门等级
    @DatabaseField
    private String gov_level = "";

    // 部门照片
    @DatabaseField
    private String gov_pic = "";

    // 父级部门id
    @DatabaseField
    private String parent_id = "";

    // 省份id
    @DatabaseField
    private String prov_id = "";

    // 城市id
    @DatabaseField
    private String city_id = "";

    // 区县id
    @DatabaseField
    private String area_id = "";

    public String getGov_id() {
        return gov_id;
    }

    public void setGov_id(String gov_id) {
        this.gov_id = gov_id;
    }

    public String getGov_name() {
        return gov_name;
    }

    public void setGov_name(String gov_name) {
        this.gov_name = gov_name;
    }

    public String getGov_type() {
        return gov_type;
    }

    public void setGov_type(String gov_type) {
        this.gov_type = gov_type;
    }

    public String getGov_level() {
        return gov_level;
    }

    public void setGov_level(String gov_level) {
        this.gov_level = gov_level;
    }

    public String getGov_pic() {
        return gov_pic;
    }

    public void setGov_pic(String gov_pic) {
        this.gov_pic = gov_pic;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    /**
     * This overloads Object.equals rather than overriding it, so it runs only when the argument is
     * statically typed as Wenzheng_department; callers going through equals(Object), such as
     * collections, get identity instead. It is true only when all nine strings match exactly. It
     * throws NullPointerException if the argument is null or if a setter stored null in this
     * object's gov_id or in a field reached before the first mismatch.
     */
    public boolean equals(Wenzheng_department department){
        if(gov_id.equals(department.gov_id) && gov_name.equals(department.gov_name)
                && gov_type.equals(department.gov_type) && gov_level.equals(department.gov_level)
                && gov_pic.equals(department.gov_pic)
                && parent_id.equals(department.parent_id)
                && prov_id.equals(department.prov_id)
                && city_id.equals(department.city_id)
                && area_id.equals(department.area_id)){
            return true;
        }else{
            return false;
        }
    }
}
