/*
 * Adds no fields, so it carries exactly what News_list carries, under its own type.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.io.Serializable;

/**
 * 专题中的一条新闻，字段同 News_list。
 */
public class Zhuanti_data extends News_list implements Serializable {
    private static final long serialVersionUID = 4310913862254513527L;
}
