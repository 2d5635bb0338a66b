/*
 * Shows a paged, pull-to-refresh list of news notices for one category taken from the fragment
 * arguments. loadData wires the refresh gesture, the empty-state button and a scroll listener,
 * then starts the first request. Every request goes through loadNews, whose callback merges the
 * result into notices and calls updateView to switch between the list and the empty layout. The
 * callback and the listeners share page, loadedPage, canRefresh and hasMore. page is raised before
 * a next-page request and set back to loadedPage in onComplete, and canRefresh blocks
 * pull-to-refresh while a next-page load runs.
 */
package com.zaldaria.androideasywin.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetNewsList;
import com.zaldaria.androideasywin.data.entity.Categories;
import com.zaldaria.androideasywin.data.entity.NewsListNotices;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.NewsListAdapter;

import java.util.List;

public class NewsListFragment extends BaseFragment {
    //下拉刷新控件
    @BindView(R.id.srl_news)
    SwipeRefreshLayout srlNews;
    //新闻列表视图
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    //空数据布局
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    //空数据显示图标
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    //提示
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    //刷新
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    //布局管理器
    private LinearLayoutManager layoutManager;
    //新闻列表适配器
    private NewsListAdapter adapter;
    //新闻分类
    private Categories categories;
    //当前页码
    private int page = 1;
    //Last page that loaded successfully; page is set back to it after every request
    private int loadedPage = 1;
    //是否有下一页新闻
    private boolean hasMore = true;
    //是否可以刷新
    private boolean canRefresh = true;
    //新闻列表
    private List<NewsListNotices> notices;
    //总页数
    private int totalPages;
    
    /**
     * Taken from getActivity() in createView and used for every later request, adapter and layout
     * manager.
     */
    private Context context;
    
    /**
     * 新建一个fragment
     * @param bundle，参数包
     * @return Fragment
     */
    public static NewsListFragment newInstance(Bundle bundle) {

        NewsListFragment fragment = new NewsListFragment();
        // The bundle is expected to hold a Serializable Categories under "categories"; without it,
        // or with id 0, loadData shows the empty state instead of requesting.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载新闻数据
     * @param dialog 是否显示加载对话框
     */
    private void loadNews(boolean dialog) {
        // The callback captures t so onSuccess can read the parsed notices and page count from it.
        // categories must be non-null here, and loadData checks that before setting up any caller.
        final GetNewsList t = new GetNewsList(categories.id, page);

        RequestCallback request = new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Record the page that just succeeded so onComplete can put page back to it.
                loadedPage = page;
                // Page 1 replaces the whole list and totalPages, as after a pull-to-refresh, and a
                // null result there makes notices null so updateView shows the retry state. Later
                // pages are appended, and a null page result leaves the list unchanged.
                if (1 == page) {
                    notices = t.getNotices();
                    totalPages = t.getTotal_pages();
                    updateView();
                } else {
                    List<NewsListNotices> newNotices = t.getNotices();
                    if (null != newNotices) {
                        notices.addAll(newNotices);
                    }

                    updateView();
                }
            }

            @Override
            public void onConnectError(String s) {
                // Step back from the failed next page so the same page is asked for again; page
                // never drops below 1.
                if (1 < page) page--;
                updateView();
            }

            @Override
            public void onParseError(String s) {
                if (1 < page) page--;
                updateView();
            }

            @Override
            public void onEmptyError() {
                updateView();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (1 < page) page--;
                updateView();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                updateView();
            }

            @Override
            public void onComplete() {
                // Re-enables refresh and scroll loading and stops the spinner. srlNews is
                // null-checked because the binding sets it to null on unbind.
                canRefresh = true;
                page = loadedPage;
                if (null != srlNews && srlNews.isRefreshing()) {
                    srlNews.setRefreshing(false);
                }
            }
        };

        // dialog is true only from the retry button; the first load, refreshes and next pages pass
        // false.
        new DialogRequestCallback(context, getChildFragmentManager(), t, request, dialog, false);
    }

    /**
     * 加载下页的新闻数据
     */
    private void loadNextPage() {
        // Does nothing before a first page has loaded. canRefresh is cleared first so a
        // pull-to-refresh can't reset page while this request runs.
        if (null != notices) {
            canRefresh = false;
            page++;
            loadNews(false);
        }
    }

    /**
     * 更新新闻列表界面的数据
     */
    private void updateView() {
        // With notices, the list is shown; the adapter is created once and afterwards just handed
        // the current list.
        if (null != notices && notices.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlNews.setVisibility(View.VISIBLE);

            if (null == adapter) {
                adapter = new NewsListAdapter(context, notices);
                rvNews.setAdapter(adapter);
            } else {
                adapter.setNotices(notices);
            }

            // Fewer than 10 notices stops further paging and sets list type "2", otherwise "1".
            // E.g. a first page of 7 notices sets hasMore false.
            if (notices.size() < 10) {
                hasMore = false;
                adapter.setListType("2");
            } else {
                adapter.setListType("1");
            }
        } else {
            // null notices (nothing loaded yet, or page 1 returned null) gets an enabled icon, one
            // message and the retry button; an empty non-null list gets the other message and no
            // button.
            if (null == notices) {
                ivEmpty.setEnabled(true);
                tvEmpty.setText(getResources().getString(2131689940));
                btnEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setEnabled(false);
                tvEmpty.setText(getResources().getString(2131689938));
                btnEmpty.setVisibility(View.GONE);
            }

            srlNews.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        context = getActivity();
        
        Bundle bundle = getArguments();
        if (null != bundle) {
            // categories stays null when there are no arguments, which loadData treats as the
            // empty state.
            categories = (Categories) bundle.getSerializable("categories");
        }

        View root = inflater.inflate(2131427498, container, false);

        return root;
    }
    
    @Override
    protected void loadData() {
        // A missing category or id 0 sets no listeners; updateView then shows the retry layout,
        // and its button has no click listener.
        if (null != categories && 0 != categories.id) {
            srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh is allowed only once the adapter exists and no next-page load is
                    // running; it restarts from page 1 and re-enables paging. Otherwise the
                    // spinner is stopped at once.
                    if (canRefresh && null != adapter) {
                        hasMore = true;
                        page = 1;
                        loadNews(false);
                    } else {
                        srlNews.setRefreshing(false);
                    }
                }
            });

            btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadNews(true);
                }
            });

            layoutManager = new LinearLayoutManager(context);
            rvNews.setLayoutManager(layoutManager);

            rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Taken from the layout manager on every scroll and compared with the item count
                // when scrolling stops.
                private int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (null != adapter && null != srlNews && !srlNews.isRefreshing()) {
                        // Scrolling stopped with the last item visible. E.g. with totalPages 3, at
                        // page 3 the list type becomes "2"; at page 2 with hasMore and no load
                        // running, page 3 is requested.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                (lastVisiblePosition + 1) == adapter.getItemCount()) {
                            if (notices != null && page >= totalPages) {
                                hasMore = false;
                                adapter.setListType("2");
                            } else if (notices != null && hasMore && page <= totalPages && canRefresh) {
                                loadNextPage();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
            });

            // The first load shows no dialog.
            loadNews(false);
        } else {
            updateView();
        }
    }

}
