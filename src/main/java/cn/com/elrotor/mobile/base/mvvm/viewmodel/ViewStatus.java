/*
 * Constants only, with no data attached, so a status carries no error message of its own.
 */
package cn.com.elrotor.mobile.base.mvvm.viewmodel;

/**
 * The state of a page's content, shown by the tips of MvvmActivity and MvvmFragment.
 */
public enum ViewStatus {
    LOADING,
    EMPTY,
    SHOW_CONTENT,
    NO_MORE_DATA,
    REFRESH_ERROR,
    LOAD_MORE_FAILED
}
