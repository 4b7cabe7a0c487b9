/*
 * Runs a load cycle for a subclass: refresh() or loadNextPage() sets the paging flags and calls
 * the subclass's load(). Results come back through notifyResultToListeners or loadFail. The
 * isLoading guard makes any second request a no-op until a network result, a failure or cancel()
 * clears it. On a network result the listeners are told first; then the first page's response is
 * written under cachedPreferenceKey, and a non-empty page advances the page number.
 * getCachedDataOnly parses that stored JSON, or the predefined text, back into T, which it finds
 * by reflection, and feeds it to onSuccess with isFromCache true.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the MVVM models: loads T from the network (load()), hands the mapped D to its
 * listeners, keeps the page number of a paging model, and, given a preference key, stores the
 * first page's response and serves it again from the cache.
 *
 * @param <T> the network response
 * @param <D> what the listeners receive
 */
public abstract class MvvmBaseModel<T, D> implements MvvmNetworkObserver<T> {
    /**
     * CopyOnWriteArrayList lets a listener register or unregister while a notification loop runs,
     * without a ConcurrentModificationException; the loop keeps iterating the list as it was when
     * it started.
     */
    private final List<IBaseModelListener<D>> listeners = new CopyOnWriteArrayList<>();
    private CompositeDisposable compositeDisposable;
    private final boolean isPaging;
    /**
     * The page that refresh() restarts from; a page counts as the first one when pageNumber equals
     * this value.
     */
    private final int initPageNumber;
    private final String cachedPreferenceKey;
    private final String apkPredefinedData;
    /**
     * Number of the page to request next; it advances only after a non-empty network page, so a
     * failed or empty load asks for the same page again.
     */
    protected int pageNumber;
    /**
     * Set before load() and cleared by a network result, loadFail or cancel; while it is true,
     * refresh and loadNextPage do nothing.
     */
    private boolean isLoading;
    private boolean isRefresh = true;

    /**
     * @param cachedPreferenceKey where the first page's response is stored, or null/empty for none
     * @param apkPredefinedData   the response to show while nothing is cached, or null/empty
     * @param initPageNumber      the first page's number (0 when not given)
     */
    public MvvmBaseModel(boolean isPaging, String cachedPreferenceKey, String apkPredefinedData, int... initPageNumber) {
        this.isPaging = isPaging;
        this.cachedPreferenceKey = cachedPreferenceKey;
        this.apkPredefinedData = apkPredefinedData;
        // The varargs make the start page optional: new Model(true, key, null) starts at 0, and
        // new Model(true, key, null, 1) starts at 1.
        this.initPageNumber = initPageNumber != null && initPageNumber.length > 0 ? initPageNumber[0] : 0;
        this.pageNumber = this.initPageNumber;
    }

    public abstract void load();

    public boolean isPaging() {
        return isPaging;
    }

    /**
     * True while the current load is a refresh (first page), false for the next page.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void register(IBaseModelListener<D> listener) {
        // Ignores null and duplicates, so each listener is called at most once per result.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegister(IBaseModelListener<D> listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        // A refresh that arrives during a load is dropped, not queued.
        if (!isLoading) {
            isRefresh = true;
            // Resets to the first page before load() reads pageNumber.
            pageNumber = initPageNumber;
            isLoading = true;
            load();
        }
    }

    public void loadNextPage() {
        if (!isLoading) {
            // pageNumber keeps its value, which the last non-empty page already advanced.
            isRefresh = false;
            isLoading = true;
            load();
        }
    }

    /**
     * Shows the stored response (or the predefined one) first, then loads from the network.
     */
    public void getCachedDataAndLoad() {
        // The cached result is handed over before refresh() starts, so listeners see the stored
        // data first and the network result after it.
        getCachedDataOnly();
        refresh();
    }

    public void getCachedDataOnly() {
        String json = null;
        // Sources are tried in order: first the stored response under the key, then
        // apkPredefinedData. An empty string at either step counts as missing.
        if (!TextUtils.isEmpty(cachedPreferenceKey)) {
            json = SharedPreferencesTools.getCommonDataString(cachedPreferenceKey, null);
        }
        if (TextUtils.isEmpty(json)) {
            json = apkPredefinedData;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parses into the subclass's T as found by responseType(). If Gson fails it throws
                // a RuntimeException, which is printed and otherwise ignored, so no listener hears
                // of it.
                T data = new Gson().fromJson(json, responseType());
                if (data != null) {
                    // Goes through the subclass's onSuccess with isFromCache true, the same entry
                    // point a network result uses.
                    onSuccess(data, true);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyResultToListeners(T networkResponse, D resultData, boolean isFromCache) {
        // Null or an empty Collection counts as empty; any other D, including a non-collection
        // object, counts as data.
        boolean isEmpty = resultData == null
                || (resultData instanceof Collection && ((Collection<?>) resultData).isEmpty());
        // Read before the pageNumber++ below, so it describes the page just loaded.
        boolean isFirstPage = pageNumber == initPageNumber;
        for (IBaseModelListener<D> listener : listeners) {
            if (isPaging) {
                // hasNextPage is just !isEmpty: a non-empty page always reports a next page, and
                // only a following empty page ends the list. Example: a first page of 10 items
                // gives (false, true, true), and an empty second page gives (true, false, false).
                listener.onLoadFinish(this, resultData, new PagingResult(isEmpty, isFirstPage, !isEmpty));
            } else {
                listener.onLoadFinish(this, resultData);
            }
        }
        // Cached data stops here: it never rewrites the store, moves the page number or clears
        // isLoading.
        if (isFromCache) {
            return;
        }
        // Only the first page is stored. The whole T response is serialized with Gson, which is
        // what getCachedDataOnly parses back.
        if (!TextUtils.isEmpty(cachedPreferenceKey) && isFirstPage && networkResponse != null) {
            SharedPreferencesTools.setCommonDataString(cachedPreferenceKey, new Gson().toJson(networkResponse));
        }
        if (isPaging && !isEmpty) {
            // Example with initPageNumber 1: after page 1 with items, pageNumber becomes 2; an
            // empty page 2 leaves it at 2.
            pageNumber++;
        }
        // Cleared only after the listeners ran, so a refresh or loadNextPage called from inside
        // onLoadFinish is ignored.
        isLoading = false;
    }

    protected void loadFail(String prompt) {
        // Cleared before notifying, so a listener may call refresh or loadNextPage from
        // onLoadFail.
        isLoading = false;
        for (IBaseModelListener<D> listener : listeners) {
            if (isPaging) {
                // A failure is reported as empty with no next page. pageNumber is unchanged, so
                // retrying loadNextPage requests the same page.
                listener.onLoadFail(this, prompt, new PagingResult(true, pageNumber == initPageNumber, false));
            } else {
                listener.onLoadFail(this, prompt);
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Stops the requests in flight; their results are no longer delivered.
     */
    public void cancel() {
        // Disposing the container disposes every request added to it. The field is then set to
        // null, so the next addDisposable creates a fresh container.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        // Clears the guard so that refresh and loadNextPage work again after a cancel.
        isLoading = false;
    }

    /**
     * Climbs from the runtime class to the direct subclass of MvvmBaseModel and reads its first
     * type argument, T. Example: for A extends MvvmBaseModel<Resp, List<Item>> and B extends A, it
     * stops at A and returns Resp. The direct subclass must name T as a concrete type for the
     * ParameterizedType cast and Gson to work.
     */
    private Type responseType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != MvvmBaseModel.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
