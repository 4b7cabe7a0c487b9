/*
 * A plain mutable holder of three flags; MvvmBaseModel sets hasNextPage to the opposite of isEmpty
 * and marks every failure as empty with no next page.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * What a paging model reports with each page.
 */
public class PagingResult {
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
