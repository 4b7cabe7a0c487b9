/*
 * Enum of read-points progress, with the states declared in the order they are reached.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.utils;

/**
 * 阅读积分的进度：数据返回后才可提交积分，提交后不再重复。
 */
public enum ReadStatus {
    DEFAULT,
    DATA_RETURNED,
    POINTS_SUBMITTED
}
