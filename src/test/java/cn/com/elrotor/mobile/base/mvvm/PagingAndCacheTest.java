/*
 * Tests the MVVM base classes along two paths. A paging model feeds a view model that builds
 * dataList page by page and reports a ViewStatus. A non-paging model keeps its last response under
 * a preference key, so a fresh instance can serve it from cache. PageModel serves fixed in-memory
 * pages, and failNext makes exactly one load fail. The main looper is idled after every view-model
 * call before results are read.
 */
package cn.com.elrotor.mobile.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagingAndCacheTest {

    /** A paging list model over fixed pages; page numbers start at 1. */
    static class PageModel extends MvvmBaseModel<List<String>, List<String>> {
        /**
         * Page n is held at index n - 1.
         */
        final List<List<String>> pages = new ArrayList<>();
        /**
         * One-shot: load resets it, so only the next load fails.
         */
        boolean failNext;

        PageModel() {
            // The first argument turns paging on, and no preference key is given, so nothing is
            // cached. The last argument makes numbering start at 1, which the pageNumber - 1
            // indexing in load relies on.
            super(true, null, null, 1);
        }

        @Override
        public void load() {
            if (failNext) {
                // Cleared before reporting, so the load after a failure succeeds again.
                failNext = false;
                onFailure(new ResponseThrowable("网络不稳定，请稍后重试", null, 1001));
                return;
            }
            // A page past the end comes back empty. For example, with two pages, pageNumber 3
            // yields an empty list, which ends paging.
            List<String> page = pageNumber <= pages.size() ? pages.get(pageNumber - 1) : Collections.emptyList();
            // Hands on a copy, so the fixture pages are never the list passed to the listeners.
            onSuccess(new ArrayList<>(page), false);
        }

        @Override
        public void onSuccess(List<String> page, boolean isFromCache) {
            notifyResultToListeners(page, page, isFromCache);
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            loadFail(e.getMessage());
        }
    }

    static class PageViewModel extends MvvmBaseViewModel<PageModel, String> {
        /**
         * Built in the field so the test can reach the same model that createModel returns.
         */
        final PageModel pageModel = new PageModel();

        @Override
        public PageModel createModel() {
            return pageModel;
        }
    }

    /** A non-paging model whose response is kept under a preference key. */
    static class ConfigModel extends MvvmBaseModel<List<String>, List<String>> {
        List<String> network;

        ConfigModel() {
            // The response is kept under test_config_pref_key.
            super(false, "test_config_pref_key", "");
        }

        @Override
        public void load() {
            onSuccess(network, false);
        }

        @Override
        public void onSuccess(List<String> data, boolean isFromCache) {
            notifyResultToListeners(data, data, isFromCache);
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            loadFail(e.getMessage());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAppendUntilAnEmptyPageThenRefreshStartsOver() {
        PageViewModel viewModel = new PageViewModel();
        viewModel.pageModel.pages.add(Arrays.asList("a", "b"));
        viewModel.pageModel.pages.add(Arrays.asList("c"));

        // A refresh loads page 1, so dataList becomes [a, b] and the content is shown.
        viewModel.refresh();
        idle();
        assertEquals(Arrays.asList("a", "b"), viewModel.dataList.getValue());
        assertEquals(ViewStatus.SHOW_CONTENT, viewModel.viewStatusLiveData.getValue());

        // The next page is appended, giving [a, b, c].
        viewModel.loadNextPage();
        idle();
        assertEquals(Arrays.asList("a", "b", "c"), viewModel.dataList.getValue());

        // Page 3 is empty, so the status becomes NO_MORE_DATA and dataList keeps its three items.
        viewModel.loadNextPage();
        idle();
        assertEquals("an empty later page ends the list", ViewStatus.NO_MORE_DATA,
                viewModel.viewStatusLiveData.getValue());
        assertEquals(Arrays.asList("a", "b", "c"), viewModel.dataList.getValue());

        // A failure on a later page becomes LOAD_MORE_FAILED, and the model's message is copied
        // into errorMessage.
        viewModel.pageModel.failNext = true;
        viewModel.loadNextPage();
        idle();
        assertEquals(ViewStatus.LOAD_MORE_FAILED, viewModel.viewStatusLiveData.getValue());
        assertEquals("网络不稳定，请稍后重试", viewModel.errorMessage);

        // A refresh starts over from page 1 and replaces the list rather than appending to it.
        viewModel.refresh();
        idle();
        assertEquals(Arrays.asList("a", "b"), viewModel.dataList.getValue());
    }

    @Test
    public void aFailedFirstLoadIsARefreshErrorAndAnEmptyOneIsEmpty() {
        PageViewModel failing = new PageViewModel();
        // The same failure on the first load is REFRESH_ERROR, not LOAD_MORE_FAILED.
        failing.pageModel.failNext = true;
        failing.refresh();
        idle();
        assertEquals(ViewStatus.REFRESH_ERROR, failing.viewStatusLiveData.getValue());

        PageViewModel empty = new PageViewModel();
        // With no pages, page 1 is empty, which on a first load is EMPTY, not NO_MORE_DATA.
        empty.refresh();
        idle();
        assertEquals(ViewStatus.EMPTY, empty.viewStatusLiveData.getValue());
    }

    @Test
    public void theLastResponseIsServedFromTheCacheNextTime() {
        ConfigModel first = new ConfigModel();
        first.network = Arrays.asList("tab1", "tab2");
        // No idle is needed: the next model reads the stored response straight away.
        first.refresh();

        ConfigModel second = new ConfigModel();
        List<String> received = new ArrayList<>();
        second.register(new IBaseModelListener<List<String>>() {
            @Override
            public void onLoadFinish(MvvmBaseModel model, List<String> data, PagingResult... pagingResult) {
                received.addAll(data);
            }

            @Override
            public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
            }
        });
        // Delivers the cached list to the listener synchronously, as the assertion follows with no
        // idling.
        second.getCachedDataOnly();
        assertEquals(Arrays.asList("tab1", "tab2"), received);
        // Serving from the cache leaves the model in its refresh state.
        assertTrue(second.isRefresh());
    }
}
