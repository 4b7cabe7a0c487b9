/*
 * The model passes itself as the first argument, so one listener registered with several models
 * can tell them apart.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * Receives what an MvvmBaseModel loaded; paging models pass one PagingResult.
 */
public interface IBaseModelListener<T> {
    void onLoadFinish(MvvmBaseModel model, T data, PagingResult... pagingResult);

    void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult);
}
