package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 专题的栏目标签，原样存入专题表
 */
@NotProguard
public class Xhn_Zhuanti_Tag {
}
