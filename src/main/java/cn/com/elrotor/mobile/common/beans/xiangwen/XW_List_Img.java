/*
 * Serializable bean of one image URL, which is empty rather than null by default.
 */
package cn.com.elrotor.mobile.common.beans.xiangwen;

import java.io.Serializable;

/**
 * 湘问帖子的一张图片
 */
public class XW_List_Img implements Serializable {
    public String url = "";
}
