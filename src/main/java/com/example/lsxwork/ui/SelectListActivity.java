/*
 * Shows a paged, server-loaded pick list and returns the chosen row to the calling activity as a
 * result. The intent gives the title, a relative endpoint path, the integer mode "isgh" and an
 * optional preselected list. The mode picks the adapter, how the JSON response is parsed, and
 * whether a tap returns a row. The base refresh-list class drives paging through loadDataByPage,
 * which calls getDetail. getDetail posts the request and hands the parsed rows to setListData, or
 * sends errors to onFailure.
 */
package com.example.lsxwork.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseRefreshListActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.CustomerList;
import com.example.lsxwork.bean.Gh;
import com.example.lsxwork.bean.SelectList;
import com.example.lsxwork.ui.adapter.SelectGhListAdapter;
import com.example.lsxwork.ui.adapter.SelectListAdapter;
import com.example.lsxwork.ui.adapter.SelectListCyAdapter;
import com.example.lsxwork.ui.adapter.SelectListKhAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class SelectListActivity extends BaseRefreshListActivity {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    String url;
    /**
     * Mode from the "isgh" extra, default 0: 1 is Gh rows, 3 is CustomerList rows, and 0, 2 and
     * any other value are SelectList rows; only 2 is multi-select with a "完成" button.
     */
    int isgh;
    List<Gh.RowsBean> ghBeanList;
    /**
     * The caller's "list" extra, replaced by an empty list when it is absent, so mode 2 never
     * hands null to SelectListCyAdapter.
     */
    List<SelectList.RowsBean> returnList;
    /**
     * Rows of the most recent SelectList response; each successful page overwrites it rather than
     * appending.
     */
    List<SelectList.RowsBean> rowsBeanList;
    List<CustomerList.RowsBean> customerSearchLists;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selectlist;
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    public void loadDataByPage(BaseQuickAdapter baseQuickAdapter, int page, int pageSize) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
        getAdapter().setEnableLoadMore(true);
        getDetail(url, page + "", pageSize + "");
    }

    // The adapter type depends on the "isgh" mode passed in the intent
    @Override
    public BaseQuickAdapter getAdapter() {
        // Every call builds a new adapter over an empty list; unknown modes such as 5 fall back to
        // SelectListAdapter.
        return isgh == 1 ? new SelectGhListAdapter(new ArrayList<>()) : isgh == 0 ? new SelectListAdapter(new ArrayList<>()) :
                (isgh == 2 ? new SelectListCyAdapter(new ArrayList<>(), true, returnList) : (isgh == 3 ?
                        new SelectListKhAdapter(new ArrayList<>()) : new SelectListAdapter(new ArrayList<>())));
    }

    @Override
    public void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        showBack();
        setTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        isgh = getIntent().getIntExtra("isgh", 0);
        rowsBeanList = new ArrayList<>();
        ghBeanList  = new ArrayList<>();
        // Unchecked cast of the serializable extra; only its presence is checked here.
        returnList =  (List<SelectList.RowsBean> )getIntent().getSerializableExtra("list");
        if (returnList == null){
            returnList = new ArrayList<>();
        }
        // Only multi-select mode reuses the punch-card view as a "完成" confirm button in the theme
        // blue.
        if (isgh == 2){
            tvPunchcard.setVisibility(View.VISIBLE);
            tvPunchcard.setText("完成");
            tvPunchcard.setTextColor(Color.parseColor("#3165EC"));
            tvPunchcard.setBackgroundResource(R.color.white);
            tvPunchcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // getAdapter() here constructs a fresh SelectListCyAdapter from returnList,
                    // and its getList() is what goes back under "name".
                    i.putExtra("name", (Serializable) ((SelectListCyAdapter)getAdapter()).getList());
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
        // Default paging for every mode; mode 3 uses 1000 per page from its first request.
        setPageSize(isgh == 3 ? 1000 : 10);
    }

    @Override
    public void initData() {
        // Only modes 1, 0 and 3 return the tapped row and finish; in mode 2 or an unknown mode a
        // tap does nothing here. The cast in each branch must match the bean type parsed for that
        // mode in onSuccess.
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isgh == 1){
                    Intent i = new Intent();
                    i.putExtra("name",(Gh.RowsBean)adapter.getData().get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
                else if (isgh == 0){
                    Intent i = new Intent();
                    i.putExtra("name",(SelectList.RowsBean)adapter.getData().get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
                else if (isgh == 3){
                    Intent i = new Intent();
                    i.putExtra("name",(CustomerList.RowsBean)adapter.getData().get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }
    /**
     * Shared error path: it stops the refresh, shows the exception's message and closes the
     * loading dialog.
     */
    void onFailure(ApiException e){
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
        getAdapter().setEnableLoadMore(true);
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String url, String page, String pageSize){
        // The server reads paging from form fields "pageOn" and "pageSize"; for example, page 2 of
        // 10 sends "2" and "10".
        Map<String, String> map = new HashMap<>();
        map.put("pageOn", page);
        map.put("pageSize", pageSize);
        OkHttpApi.getInstance().post(this, "https://api.sample-host.example/" + url , map, new BeanCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The underlying exception is logged under the endpoint path, and the user sees a
                // fixed code 505 message.
                Mylog.INSTANCE.e(url, response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body does nothing here, so the refresh indicator stays open in that case.
                if (response.body() != null) {
                    if (getRefreshLayout() != null) {
                        getRefreshLayout().finishRefresh();
                    }
                    getAdapter().setEnableLoadMore(true);
                    // The parse class follows the mode: Gh for 1, CustomerList for 3, and
                    // SelectList for everything else, including 2.
                    if (isgh == 1){
                        Gh s = JSON.parseObject(response.body(), Gh.class);
                        if(s != null){
                            // setListData receives the page rows and the total page count the base
                            // class uses to decide whether more pages exist.
                            setListData(s.getRows(), s.getPages());
                            ghBeanList = s.getRows();
                        }
                        else{
                            showToast("返回数据为空");
                        }
                    }
                    else if (isgh == 3){
                        CustomerList s = JSON.parseObject(response.body(), CustomerList.class);
                        if(s != null){
                            // The page size is set again before setListData, so paging for
                            // customers is computed with 1000 per page.
                            setPageSize(1000);
                            setListData(s.getRows(), s.getPages());
                            customerSearchLists = s.getRows();
                        }
                        else{
                            showToast("返回数据为空");
                        }
                    }
                    else {
                        SelectList s = JSON.parseObject(response.body(), SelectList.class);
                        if(s != null){
                            setListData(s.getRows(), s.getPages());
                            rowsBeanList = s.getRows();
                        }
                        else{
                            showToast("返回数据为空");
                        }
                    }
                }
            }
        });
    }
}
