/*
 * Lets the user record a customer follow-up made of a typed description, a follow-up type chosen
 * in SelectListActivity, and optional attachments chosen with the system file picker. Each picked
 * file passes a duplicate and size check, then gets an upload token from the server, and then gets
 * an UploadFragment added under ll_annex that uploads it. followBean and enclosureBeanList are the
 * state shared by the click handlers, the result handler and the fragment callbacks. The save
 * button builds an AddFollow from that state and posts it; on success the activity returns
 * RESULT_OK and closes.
 */
package com.example.lsxwork.ui.crm.customer;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddFollow;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SelectList;
import com.example.lsxwork.ui.SelectListActivity;
import com.example.lsxwork.ui.fragment.UploadFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新建跟进记录
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FollowAddActivity extends BaseActivity {
    /**
     * Request code that routes the file picker's result to the attachment branch of
     * onActivityResult.
     */
    private static final int FILERESULT = 1*1345;
    /**
     * Request code that routes the SelectListActivity result to the follow-type branch of
     * onActivityResult.
     */
    final int FOLLOW = 1500;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.textview_customer_weight)
    EditText textviewCustomerWeight;
    @BindView(R.id.textview_notice_status)
    TextView textviewNoticeStatus;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.relativelayout_annex)
    RelativeLayout relativelayoutAnnex;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;

    /**
     * Starts as an empty bean and is replaced by the one returned from SelectListActivity; its id
     * is sent as the invite type.
     */
    SelectList.RowsBean followBean; //跟进类型

    /**
     * Holds one entry for each attachment whose upload fragment was added. fileName holds the full
     * local path until updateMessage runs, and filePath stays null until then, which marks an
     * entry as still uploading.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;//文件列表
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addfollow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("添加跟进记录");
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("保存");
        tvPunchcard.setTextColor(0xFF3165EC);
        tvPunchcard.setBackgroundResource(R.color.white);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is checked before type. The type label gets text only when a type is
                // picked, so passing this check means followBean came from SelectListActivity.
                if (textviewCustomerWeight.getText().toString().trim().equals(""))
                    showToast("请输入跟进内容");
                else if (textviewNoticeStatus.getText().toString().trim().equals(""))
                    showToast("请选择跟进类型");
                else {
                    AddFollow addFollow = new AddFollow();
                    // The customer id comes from the "customer" extra of the intent that started
                    // this screen.
                    addFollow.setCustomer(getIntent().getStringExtra("customer"));
                    addFollow.setDescribe(textviewCustomerWeight.getText().toString().trim());
                    addFollow.setInviteType(followBean.getId());
                    // Every entry is copied. Saving waits until all uploads have finished, which
                    // is when an entry gets its filePath.
                    List<AddFollow.CloudRelevanceListBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        // Returning here drops the partly built list; the next tap on save
                        // rebuilds it from the start.
                        if (enclosureBeanList.get(i).getFilePath() == null) {
                            showToast("附件正在上传,请稍候");
                            return;
                        }
                        AddFollow.CloudRelevanceListBean bean = new AddFollow.CloudRelevanceListBean();
                        bean.setFileName(enclosureBeanList.get(i).getFileName());
                        bean.setUrlAddress(enclosureBeanList.get(i).getUrlAddress());
                        listBeans.add(bean);
                    }
                    addFollow.setCloudRelevanceList(listBeans);
                    setApproval(addFollow);
                }
            }
        });
        // The save listener reads these fields only when it is tapped, so setting them after it is
        // attached still works.
        followBean = new SelectList.RowsBean();
        enclosureBeanList = new ArrayList<>();
    }


    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }


     /**
      * Posts the follow-up. A systemCode of 200 counts as success; any other code shows the
      * server's msg, or a generic error text when msg is null or empty.
      */
     void setApproval(AddFollow customer) {
        OkHttpApi.getInstance().post(this, "https://api.crm-app.example/crm/customerInvite/save", customer,new BeanCallBack<Resultlxs>(this,true) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("crm/customerInvite/save",response.getException().toString());
                // Routes every transport error through onFailure so the user sees one fixed
                // message, while the real exception goes only to the log.
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode()==200) {
                    showToast("跟进记录添加成功");
                    FollowAddActivity.this.setResult(RESULT_OK);
                    finish();
                }else if (response.body().getMsg() != null && !response.body().getMsg().equals("")){
                    onFailure(new ApiException(0,response.body().getMsg()));
                }else
                    onFailure(new ApiException(0,"服务器异常"));

            }
        });
    }

    /**
     * Shared failure path for both requests: shows the message, then calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK&&data!=null){ //返回值是-1 并且data不能为空
            if (requestCode == FOLLOW) {  //选择跟进类型
                followBean = (SelectList.RowsBean) data.getSerializableExtra("name");
                textviewNoticeStatus.setText(followBean.getName());
            } else if (requestCode == FILERESULT) {
                // HhUtil turns the picked content URI into a file path. It can return null, which
                // is handled at the check below.
                Uri uri = data.getData();
                //获得文件绝对路径
                String Path = HhUtil.getPath2uri(this, uri);
                // Only entries whose upload has finished have a filePath. A file picked again
                // while its first upload is still running passes this check and is uploaded twice.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (enclosureBeanList.get(i).getFilePath()!=null &&enclosureBeanList.get(i).getFilePath().equals(Path)) {
                        showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }
                if (Path != null) {


                    File file = new File(Path);

                    long fileSize = file.length();
                    // The limit is 5,000,000 bytes in decimal units. A 5 MiB file (5,242,880
                    // bytes) is rejected, while a 4,900,000-byte file goes on to the token
                    // request.
                    if (fileSize < 5*1000*1000) {
                        // Sends "3" as the token request's sourceType; the early return skips any
                        // further handling of this result.
                        gettoken("3", Path);
                        return;
                    }else {
                        showToast("文件大小不超过5MB");
                    }
                } else
                    showToast("文件转换失败");

            }

        }
    }

    /**
     * Requests an upload token for the given source type. On code 200 the token is read from the
     * response's msg field. A new entry is then created with the full local path as its fileName
     * and handed to initUploadFragment.
     */
    void gettoken(String type, String path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", type);
        OkHttpApi.getInstance().post(this, "https://api.crm-app.example/sysCloudResource/getUploadToken", map,new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode()==200){
                    AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                    enclosureBean.setFileName(path);
                    initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                }else {
                    onFailure(new ApiException(0,"上传失败,图片token错误"));
                }
            }
        });
    }

    /**
     * Adds an upload fragment for one attachment and tracks the attachment in enclosureBeanList.
     * It returns early when the activity is already destroyed, because the token reply can arrive
     * after the screen has closed.
     */
    void initUploadFragment(int id, final AddSP.EnclosureBean userinfo, String token) {
        if (isDestroyed()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle arguments = new Bundle();  //Fragment传值
        arguments.putSerializable("enclosureBean", userinfo);
        arguments.putSerializable("token", token);
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {
                // Called when an attachment is removed. Dropping the entry means save neither
                // waits for it nor sends it.
                if (enclosureBeanList != null && enclosureBeanList.size() > 0)
                    enclosureBeanList.remove(userInfo);
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0)
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        //上传完成后记录地址和路径，文件名只保留最后一段
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            // The path must be copied before fileName is shortened on the next
                            // line; in the other order filePath would get only the short name.
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // commit() runs the transaction later on the main thread, so the entry is already in the
        // list before the fragment starts its upload or calls back.
        enclosureBeanList.add(userinfo);
    }
    /**
     * Handles taps on the follow-type label and the attachment row; both are wired to this method
     * by the view binding.
     */
    @OnClick({R.id.textview_notice_status, R.id.relativelayout_annex})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_annex: //添加附件
                // Asks for any openable file of any MIME type through a chooser. When no app can
                // handle the request, a toast asks the user to install a file manager.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*"); //设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent,"选择文件"),FILERESULT );
                } catch (ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }
                break;
            case R.id.textview_notice_status://选择跟进类型
                // The list screen is given a URL path, an isgh flag of 0 and a title. It returns
                // the chosen bean as the serializable "name" extra, which onActivityResult reads.
                Intent iSource = new Intent(FollowAddActivity.this, SelectListActivity.class);
                iSource.putExtra("url", "crm/followType/getList");
                iSource.putExtra("isgh",0);
                iSource.putExtra("title","添加跟进记录");
                startActivityForResult(iSource, FOLLOW);
                break;

        }
    }

}
