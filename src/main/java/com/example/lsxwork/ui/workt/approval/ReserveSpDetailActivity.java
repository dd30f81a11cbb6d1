/*
 * Shows one reserve-fund application and lets the current user approve or refuse it. init reads
 * the detail id and the caller's status, and sets up the fragment list. loadData posts the id to
 * getDetails. On success, the JSON is parsed into detail, the text views are filled, one
 * SpDetailFragment is added per approver, the approver record to act on is kept, and the code
 * decides whether the agree and refuse buttons show. Either button opens a remarks dialog whose
 * text goes to setApproval, which returns RESULT_OK and closes the activity when systemCode is
 * 200.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//备用金申请详情
@RequiresApi(api = Build.VERSION_CODES.O)
public class ReserveSpDetailActivity extends BaseActivity {
	@BindView(R.id.textview_leave_title)
	TextView textviewLeaveTitle;
	@BindView(R.id.textview_reserve_price)
	TextView textviewReservePrice;
	@BindView(R.id.textview_reserve_bank)
	TextView textviewReserveBank;
	@BindView(R.id.textview_reserve_account)
	TextView textviewReserveAccount;
	@BindView(R.id.textview_leave_starttime)
	TextView textviewLeaveStarttime;
	@BindView(R.id.textview_leave_endtime)
	TextView textviewLeaveEndtime;
	@BindView(R.id.textview_leave_matter)
	TextView textviewLeaveMatter;
	@BindView(R.id.ll_user_s)
	LinearLayout llUserS;
	@BindView(R.id.textview_leave_copy_name)
	TextView textviewLeaveCopyName;
	@BindView(R.id.relativelayout_copy)
	RelativeLayout relativelayoutCopy;
	@BindView(R.id.btn_agree)
	Button btnAgree;
	@BindView(R.id.btn_refuse)
	Button btnRefuse;
	@BindView(R.id.textview_leave_username)
	TextView textviewLeaveUsername;
	DownloadAdapter mAdapter;
	SpDetail detail;
	/**
	 * Id of the approval record sent with agree or refuse. getDetail sets it from the approver
	 * whose status is 1, and it stays null if none matches.
	 */
	String approvalId;
	List<SpDetailFragment> spDetailFragmentList;
	String detailId;
	//审核状态信息状态
	int status;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_reservedetail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		showBack();
		detailId = getIntent().getStringExtra("detailId");
		// Defaults to 0 when the caller passes no status, which keeps the approval buttons hidden
		// because they need 2.
		status = getIntent().getIntExtra("status", 0);
		spDetailFragmentList = new ArrayList<>();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void loadData() {
		getDetail(detailId);
	}

	/**
	 * No presenter is used; both requests go straight through OkHttpApi.
	 */
	@Override
	public BaseActivityPresenter initPresenter() {
		return null;
	}

	/**
	 * Shared by both requests: shows the message and calls ldDismiss, so a failed request also
	 * clears the loading state.
	 */
	void onFailure(ApiException e) {
		showToast(e.getMsg());
		ldDismiss();
	}

	void getDetail(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		OkHttpApi.getInstance().post(ReserveSpDetailActivity.this, "https://api.oa-backend.example/oa/application/getDetails", map, new BeanCallBack<String>(ReserveSpDetailActivity.this, true) {
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
				// The real exception only goes to the log; the user sees a fixed server error with
				// code 505.
				onFailure(new ApiException(505, "服务器异常"));
			}

			@Override
			public void onSuccess(Response<String> response) {
				super.onSuccess(response);
				if (response.body() != null) {
					detail = JSON.parseObject(response.body(), SpDetail.class);
					setTitle(detail.getTitle());
					textviewLeaveTitle.setText(detail.getTitle());
					textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getRevolvingFund().getUseTime(), ""));
					textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getRevolvingFund().getReturnTime(), ""));
					textviewReservePrice.setText(detail.getRevolvingFund().getAmount());
					textviewReserveBank.setText(detail.getRevolvingFund().getBankName());
					textviewReserveAccount.setText(detail.getRevolvingFund().getBankAccount());
					textviewLeaveMatter.setText(detail.getExplain());
					textviewLeaveUsername.setText(detail.getUserName());
					//审批人添加
					if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
						// Each approver gets its own fragment in ll_user_s, in list order. The
						// loop keeps overwriting approvalId, so if two entries have status 1 the
						// later one wins.
						for (int i = 0; i < detail.getApprovalList().size(); i++) {
							initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
							//审核状态
							if (detail.getApprovalList().get(i).getStatus() == 1) {
								approvalId = detail.getApprovalList().get(i).getId();
							}
						}
					}
					String copyString = "";
					//抄送人添加
					if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
						//抄送界面显示
						relativelayoutCopy.setVisibility(View.VISIBLE);
						// Every name gets two leading spaces, so copy names A and B become "  A
						// B".
						for (int i = 0; i < detail.getCopyList().size(); i++) {
							copyString = copyString + "  " + detail.getCopyList().get(i).getUserName();
						}

					} else {
						relativelayoutCopy.setVisibility(View.GONE);

					}
					//更新该审批状态，选中审核按钮显示
					if (status == 2 && detail.getStatus() == 0) {
						btnAgree.setVisibility(View.VISIBLE);
						btnRefuse.setVisibility(View.VISIBLE);

					} else {
						btnAgree.setVisibility(View.GONE);
						btnRefuse.setVisibility(View.GONE);
					}
					//抄送显示状态
					if (getIntent().getIntExtra("copy", 0) == 99) {
						btnAgree.setVisibility(View.GONE);
						btnRefuse.setVisibility(View.GONE);

					}
					textviewLeaveCopyName.setText(copyString);
				}


			}
		});
	}

	/**
	 * Posts the id, the remarks text and the decision code; callers pass "2" for agree and "3" for
	 * refuse.
	 */
	void setApproval(String id, String feedbackf, String status) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("feedbackf", feedbackf);
		map.put("status", status);
		OkHttpApi.getInstance().post(ReserveSpDetailActivity.this, "https://api.oa-backend.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(ReserveSpDetailActivity.this) {
			@Override
			public void onError(Response<Resultlxs> response) {
				super.onError(response);
				Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
				onFailure(new ApiException(505, "服务器异常"));
			}

			@Override
			public void onSuccess(Response<Resultlxs> response) {
				super.onSuccess(response);
				// Only systemCode 200 counts as success; the caller then receives RESULT_OK and
				// this screen closes.
				if (response.body().getSystemCode() == 200) {
					showToast("审核提交完成");
					setResult(RESULT_OK);
					finish();
				} else {
					// A null or empty server message falls back to the generic server error text.
					if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
						onFailure(new ApiException(0, response.body().getMsg()));
					} else {
						onFailure(new ApiException(0, "服务器异常"));
					}
				}
			}
		});
	}

	/**
	 * Adds one fragment to the given container for a single approver. The record is passed as the
	 * serializable "spdetail" argument, and the fragment is also kept in spDetailFragmentList.
	 */
	void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean userinfo, String title) {
		//FragmentManager管理类
		android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		SpDetailFragment itemfragment = new SpDetailFragment(ReserveSpDetailActivity.this, title);
		Bundle arguments = new Bundle();
		arguments.putSerializable("spdetail", userinfo);
		itemfragment.setArguments(arguments);
		fragmentTransaction.add(id, itemfragment);
		// commitAllowingStateLoss lets the add go through even if the response arrives after the
		// activity state was saved.
		fragmentTransaction.commitAllowingStateLoss();
		spDetailFragmentList.add(itemfragment);

	}


	/**
	 * Both buttons open the same remarks dialog and send the entered text with approvalId; only
	 * the decision code differs.
	 */
	@OnClick({R.id.btn_agree, R.id.btn_refuse})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_agree:
				//同意按钮
				HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
					@Override
					public void onReturnString(String s) {
						setApproval(approvalId, s, "2");
					}
				});
				break;
			case R.id.btn_refuse:
				//拒绝按钮
				HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
					@Override
					public void onReturnString(String s) {
						setApproval(approvalId, s, "3");
					}
				});
				break;
		}
	}
}
