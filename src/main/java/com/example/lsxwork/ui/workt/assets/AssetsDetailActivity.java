/*
 * Shows one company asset fetched by id and offers the actions its state allows: borrow, return,
 * restore from scrap, delete or scrap. init reads the asset id and the list status from the
 * Intent, and loadData passes that id to getDetail. The success callback of getDetail fills the
 * text views, keeps the parsed AssetsDetail and sets `type`, which onViewClicked later reads to
 * choose what the agree button does. Borrow and return open other screens with request code 9800,
 * while restore, delete and scrap post directly and finish with RESULT_OK when the server answers
 * with system code 200. The button handlers read assetsDetail and type, so they rely on getDetail
 * having succeeded first.
 */
package com.example.lsxwork.ui.workt.assets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AssetsDetail;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Declares that the whole screen needs API level O (26) or higher, so lint reports uses of it from
 * lower levels.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class AssetsDetailActivity extends BaseActivity {

    /**
     * The view fields below are filled by AssetsDetailActivity_ViewBinding from
     * activity_assetsdetail; this one shows the asset's name from getUname.
     */
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;

    @BindView(R.id.textview_assets_code)
    TextView textviewAssetsCode;

    @BindView(R.id.textview_assets_price)
    TextView textviewAssetsPrice;

    @BindView(R.id.textview_assets_time)
    TextView textviewAssetsTime;

    @BindView(R.id.textview_assets_year)
    TextView textviewAssetsYear;

    @BindView(R.id.textview_assets_rate)
    TextView textviewAssetsRate;

    @BindView(R.id.textview_assets_status)
    TextView textviewAssetsStatus;

    /**
     * The label and action of this button change with `type`; btnRefuse asks to delete the asset
     * and btnBaofei starts scrapping it.
     */
    @BindView(R.id.btn_agree)
    Button btnAgree;

    @BindView(R.id.btn_refuse)
    Button btnRefuse;

    @BindView(R.id.btn_baofei)
    Button btnBaofei;

    /**
     * A single non-cancelable Dialog shared by the restore and delete confirmations, so each
     * cancel listener can dismiss this same field.
     */
    Dialog dialog;

    /**
     * Asset id from the "detailId" extra; it is used for the fetch and the delete, and is
     * forwarded to the borrow screen.
     */
    String detailId;

    /**
     * The list filter this screen was opened from; when the extra is absent it is 99, which
     * matches no branch in getDetail, so no button is changed.
     */
    int status;

    /**
     * Null until getDetail parses a response; the click handlers read the asset, flow and scrap
     * ids from it.
     */
    AssetsDetail assetsDetail;

    AssetsDetail.CorpPropertyFlowBean corpPropertyFlowBean;

    /**
     * Holds "jieyong", "guihuan" or "huanyuan" once getDetail has run; onViewClicked compares it
     * to choose the agree action.
     */
    String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assetsdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产详情");
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 99);//状态 0全部 1闲置 2使用 3 报废
    }

    @Override
    protected void loadData() {
        // Relies on detailId having been read from the Intent in init.
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used; every request is posted directly through OkHttpApi.
        return null;
    }

    /**
     * Common error path for all four requests: it shows the message as a toast and then calls
     * ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The body is requested as a raw String and parsed with fastjson, rather than typed as
        // Resultlxs like the action requests.
        OkHttpApi.getInstance().post(this, "https://api.oa-demo.example/oa/corpProperty/getCorpProperty", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/corpProperty/getCorpProperty", response.getException().toString());
                // A transport failure is reported as code 505 with a generic server-error text;
                // the exception detail goes only to the log.
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    assetsDetail = JSON.parseObject(response.body(), AssetsDetail.class);
                    if (assetsDetail != null) {
                        textviewLeaveTitle.setText(assetsDetail.getUname());
                        textviewAssetsCode.setText(assetsDetail.getPropertyCode());
                        // Appends the yuan sign to the amount, so an amount of 1200 shows as
                        // "1200元".
                        textviewAssetsPrice.setText(assetsDetail.getPurchaseAmount() + "元");
                        textviewAssetsTime.setText(HhUtil.longToDate(assetsDetail.getPurchaseTime(), ""));
                        // Concatenating with "" turns the value into a String before it is passed
                        // to setText.
                        textviewAssetsYear.setText(assetsDetail.getUsefulLife() + "");
                        textviewAssetsRate.setText(assetsDetail.getRateOfDepreciation());

                        // Label mapping: 1 idle, 2 in use, 3 scrapped; any other value leaves the
                        // label text from the layout.
                        if (assetsDetail.getStatus() == 1) {
                            textviewAssetsStatus.setText("闲置中");
                        } else if (assetsDetail.getStatus() == 2) {
                            textviewAssetsStatus.setText("使用中");
                        } else if (assetsDetail.getStatus() == 3) {
                            textviewAssetsStatus.setText("已报废");
                        }

                        // status 0: buttons follow the asset's own status
                        if (status == 0) {

                            // Example: opened from the "all" list (status 0) for an asset whose
                            // status is 2, agree becomes the return button, refuse and scrap are
                            // hidden, and type is "guihuan".
                            if (assetsDetail.getStatus() == 1) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnRefuse.setVisibility(View.VISIBLE);
                                btnAgree.setText("借用");
                                type = "jieyong";
                                btnBaofei.setVisibility(View.VISIBLE);
                                textviewAssetsStatus.setText("闲置中");
                            } else if (assetsDetail.getStatus() == 2) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnAgree.setText("归还");
                                btnRefuse.setVisibility(View.GONE);
                                type = "guihuan";
                                btnBaofei.setVisibility(View.GONE);
                                textviewAssetsStatus.setText("使用中");
                            } else if (assetsDetail.getStatus() == 3) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnAgree.setText("还原");
                                btnRefuse.setVisibility(View.GONE);
                                // Only the restore action swaps the button background, so it looks
                                // different from borrow and return.
                                btnAgree.setBackgroundResource(R.drawable.shape_huan_circle);
                                type = "huanyuan";
                                btnBaofei.setVisibility(View.GONE);
                                textviewAssetsStatus.setText("已报废");
                            }

                        } else {

                            // Here the list filter, not the asset's own status, decides the
                            // buttons; the status label above still shows the server value. For
                            // status 1, borrow, delete and scrap are all visible.
                            if (status == 1) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnRefuse.setVisibility(View.VISIBLE);
                                btnAgree.setText("借用");
                                type = "jieyong";
                                btnBaofei.setVisibility(View.VISIBLE);
                            } else if (status == 2) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnAgree.setText("归还");
                                btnRefuse.setVisibility(View.GONE);
                                type = "guihuan";
                                btnBaofei.setVisibility(View.GONE);
                            } else if (status == 3) {
                                btnAgree.setVisibility(View.VISIBLE);
                                btnAgree.setText("还原");
                                btnRefuse.setVisibility(View.GONE);
                                btnAgree.setBackgroundResource(R.drawable.shape_huan_circle);
                                type = "huanyuan";
                                btnBaofei.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Deletes the asset by its id; on system code 200 it sets RESULT_OK and finishes, so the
     * caller can refresh its list.
     */
    void deleteDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.oa-demo.example/oa/corpProperty/delete", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/corpProperty/delete", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    showToast("删除成功");
                    AssetsDetailActivity.this.setResult(RESULT_OK);
                    AssetsDetailActivity.this.finish();
                } else if (response.body() != null && response.body().getMsg() != null) {
                    onFailure(new ApiException(0, response.body().getMsg()));
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }

    /**
     * Restores a scrapped asset; the id sent is the scrap record's id, not the asset id. Unlike
     * delete, any non-200 code shows only the generic text.
     */
    void HUANYUAN(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.oa-demo.example/oa/corpProperty/propertyScrapReturn", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/corpProperty/propertyScrapReturn", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    showToast("还原成功");
                    AssetsDetailActivity.this.setResult(RESULT_OK);
                    AssetsDetailActivity.this.finish();
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }

    /**
     * Asks for a remark through HhUtil's dialog, and only once a string comes back posts the scrap
     * request with the asset id, its admin employee id, the remark and today's date.
     */
    void BF() {
        HhUtil.getAlertDialogRemarksBF(this, new HhUtil.StringListener() {
            @Override
            public void onReturnString(String str) {
                Map<String, String> map = new HashMap<>();
                map.put("propertyId", assetsDetail.getId());
                map.put("operationEmpId", assetsDetail.getAdminEmpId());
                map.put("remark", str);
                // Joda's LocalDate with no arguments is the current date in the default time zone;
                // toString gives it in ISO yyyy-MM-dd form.
                map.put("creationTime", new LocalDate().toString());
                OkHttpApi.getInstance().post(AssetsDetailActivity.this, "https://api.oa-demo.example/oa/corpProperty/propertyScrap", map, new BeanCallBack<Resultlxs>(AssetsDetailActivity.this, true) {
                    @Override
                    public void onError(Response<Resultlxs> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e("oa/corpProperty/propertyScrap", response.getException().toString());
                        onFailure(new ApiException(505, "服务器异常"));
                    }

                    @Override
                    public void onSuccess(Response<Resultlxs> response) {
                        super.onSuccess(response);
                        if (response.body().getSystemCode() == 200) {
                            showToast("报废成功");
                            AssetsDetailActivity.this.setResult(RESULT_OK);
                            AssetsDetailActivity.this.finish();
                        } else {
                            onFailure(new ApiException(0, "服务器异常"));
                        }
                    }
                });
            }
        });
    }


    @OnClick({R.id.btn_agree, R.id.btn_refuse, R.id.btn_baofei})
    public void onViewClicked(View view) {
        // Each case runs only for one of the three buttons bound in
        // AssetsDetailActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_agree:
                // Borrow sends the asset id, while return sends the id of the current flow record;
                // both use request code 9800 so that onActivityResult can close this screen after
                // the child succeeds.
                if (type.equals("jieyong")) {
                    Intent intent = new Intent(this, AssetsBorrowAddActivity.class);
                    intent.putExtra("detailId", detailId);
                    intent.putExtra("title", assetsDetail.getUname());
                    // REORDER_TO_FRONT brings an existing instance of the target activity in this
                    // task to the front instead of starting a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 9800);
                } else if (type.equals("guihuan")) {
                    Intent intent = new Intent(this, AssetsReturnAddActivity.class);
                    intent.putExtra("detailId", assetsDetail.getCorpPropertyFlow().getId());
                    intent.putExtra("title", assetsDetail.getUname());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 9800);
                } else if (type.equals("huanyuan")) {
                    // Restore first asks for confirmation; the positive button sends the request,
                    // and the negative one dismisses the shared dialog.
                    HhUtil.showDialog(dialog, this, "提示", "确定要还原资产吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            HUANYUAN(assetsDetail.getCorpPropertyScrap().getId());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.btn_refuse:
                // Delete also asks for confirmation and, once confirmed, sends detailId, the id
                // from the Intent.
                HhUtil.showDialog(dialog, this, "提示", "确定要删除资产吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDetail(detailId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_baofei:
                // Scrap shows no yes/no dialog here; the remark dialog in BF acts as its
                // confirmation.
                BF();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 9800 is passed up to the caller; a cancelled child screen
        // leaves this one open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9800) {
                this.setResult(RESULT_OK);
                this.finish();
            }
        }
    }
}
