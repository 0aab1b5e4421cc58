/*
 * Lists the user's lucky-wheel wins and lets them claim one, claim all, view claim text or delete
 * an entry, sending each action through LuckyWheelModel. Every reply callback replaces the list
 * held for claim-all and the adapter rows. Each reply also sets the claim-all button from its
 * flag: "false" dims and disables it, and any other non-empty value enables it. The model and all
 * listeners are set up again on every resume, which also reloads the list.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.RewardAdapter;
import com.app.tayplus.data.response.ClearExpireResponse;
import com.app.tayplus.data.response.SpinWinnerListResponse;
import com.app.tayplus.data.response.UserClaimResponse;
import com.app.tayplus.data.response.WinnerVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.LuckyWheelModel;
import com.app.tayplus.delegate.LuckyWheelDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.DialogUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the switch on menu resource ids in onTapPopUpMenu.
 */
@SuppressLint("NonConstantResourceId")
public class RewardActivity extends BaseActivity implements LuckyWheelDelegate.WinnerListListener, TayPlusDelegate.MsisdnStatusListener, RewardAdapter.onTapClaimListener, LuckyWheelDelegate.SuccessfullyClaimListener, TayPlusDelegate.MsisdnParkingStatusListener, LuckyWheelDelegate.ClearExpireListener {

    @BindView(R.id.rl_empty_layout)
    RelativeLayout rlEmptyLayout;
    @BindView(R.id.rv_reward)
    RecyclerView rvReward;
    @BindView(R.id.btn_get_all_reward)
    Button btnGetAllReward;
    @BindView(R.id.ll_reward_and_tc)
    LinearLayout llRewardAndTc;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    private LuckyWheelModel luckyWheelModel;
    private RewardAdapter rewardAdapter;
    /**
     * This stays null until the first list reply arrives. onTapAllReward reads it to collect
     * claimable ids.
     */
    private List<WinnerVO> winnerList;
    /**
     * Set by statusAction and passed on by dialogToAction to the landing page.
     */
    private String status;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), RewardActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvTitle.setText("Reward");
        }

        // The adapter reports claim taps and popup-menu taps back through this activity's
        // onTapClaim and onTapPopUpMenu.
        rewardAdapter = new RewardAdapter(TayPlusApp.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(RewardActivity.this);
        rvReward.setLayoutManager(layoutManager);
        rvReward.setHasFixedSize(true);
        rvReward.setAdapter(rewardAdapter);
        rewardAdapter.setOnTapClaimListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home==id){
            super.onBackPressed();
        }
        // Returns true for every item, so no menu item reaches the default handling.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen reloads the winner list.
        luckyWheelModel = ViewModelProviders.of(this).get(LuckyWheelModel.class);
        luckyWheelModel.initTayPlusApi("https://service.example/");
        luckyWheelModel.setWinnerListListener(this);
        luckyWheelModel.loadWinnerList();

        luckyWheelModel.setMsisdnStatusListener(this);
        luckyWheelModel.setSuccessfullyClaimListener(this);
        luckyWheelModel.setMsisdnParkingStatusListener(this);
        luckyWheelModel.setClearExpireListener(this);
    }

    @Override
    public void onTapAlertDialog(String message) {
        DialogUtils.showAlertMessage(this, message);
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        // The database is initialized before getUser is read for the phone number passed to the
        // landing page.
        authModel.initialDatabase(this);
        startActivity(TayPlusLandingPageActivity.newIntent(authModel.getUser().getPhoneNo(), status, "NO"));
        finish();
    }

    @Override
    public void statusAction(String status) {
        // The status is stored first, because the base check may open a dialog whose action later
        // calls dialogToAction.
        this.status = status;
        checkStatusAction(null, status);
    }

    @OnClick(R.id.btn_get_all_reward)
    public void onTapAllReward() {
        showProgressDialog(getString(R.string.lbl_please_wait));
        // Only winners whose buttonStatus is the string "true" are collected. For ids 5, 6 and 7
        // with statuses "true", "false" and "true", the request gets [5, 7].
        List<Integer> winningIdLists = new ArrayList<>();
        // An empty list sends no request and logs no click.
        if (!winnerList.isEmpty()) {
            for (WinnerVO winnerVO : winnerList) {
                if (!TextUtils.isEmpty(winnerVO.getButtonStatus())) {
                    if (winnerVO.getButtonStatus().equals("true")) {
                        winningIdLists.add(winnerVO.getWinningId());
                        Log.e("winning id list ", "=== " + winningIdLists);
                    }
                }
            }
            GAUtils.getInstance().sendAppAction("Click", btnGetAllReward.getText().toString());
            FBEventUtils.getInstance().sendClickEvent("Click", btnGetAllReward.getText().toString());
            luckyWheelModel.allClaimUser(winningIdLists);
        }
    }

    @Override
    public void getClearExpire(ClearExpireResponse response) {
        dismissProgressDialog();
        // Unlike the claim reply, this replaces the list and the adapter even when the returned
        // data is empty.
        winnerList = response.getData();
        rewardAdapter.setData(response.getData());

        if (!TextUtils.isEmpty(response.getAllClaimBtn())) {
            if (response.getAllClaimBtn().equals("false")) {
                btnGetAllReward.setAlpha(0.3f);
                btnGetAllReward.setClickable(false);
            } else {
                btnGetAllReward.setAlpha(0.9f);
                btnGetAllReward.setClickable(true);
            }
        }
    }

    @Override
    public void getMsisdnParking(String msisdnParkingStatus, String msisdn, String msisdnCreateDate) {
        // The parking status argument is not read; any call opens the parking screen and finishes
        // this one.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, msisdnCreateDate));
        finish();
    }

    @Override
    public void getSuccessfullyClaim(UserClaimResponse response) {
        dismissProgressDialog();
        // An empty data list leaves the adapter and the claim-all list at their previous rows.
        if (!response.getData().isEmpty()) {
            winnerList = response.getData();
            rewardAdapter.setData(response.getData());
        }

        if (!TextUtils.isEmpty(response.getAllClaimBtn())) {
            if (response.getAllClaimBtn().equals("false")) {
                btnGetAllReward.setAlpha(0.3f);
                btnGetAllReward.setClickable(false);
            } else {
                btnGetAllReward.setAlpha(0.9f);
                btnGetAllReward.setClickable(true);
            }
        }
        // The success dialog is shown after every claim reply, whether or not it returned rows.
        AlertDialog dialog = new AlertDialog.Builder(RewardActivity.this).create();
        View view = View.inflate(TayPlusApp.getContext(), R.layout.dialog_alert_message, null);

        TextView tvMsg = view.findViewById(R.id.tv_message);
        Button btnClose = view.findViewById(R.id.btn_close);

        tvMsg.setText(getString(R.string.msg_successfully_claim));
        // The close button is the only way this handler dismisses the dialog.
        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setView(view);
        dialog.show();

    }

    @Override
    public void onTapClaim(WinnerVO winnerVO) {
        // The progress dialog stays open until a claim reply or hideProgressbar closes it.
        showProgressDialog(getString(R.string.lbl_please_wait));

        GAUtils.getInstance().sendAppAction("Click", "Winning Id -" + winnerVO.getWinningId() + "." + winnerVO.getWinnerMsisdn() + "." + winnerVO.getWinningDesc());
        FBEventUtils.getInstance().sendClickEvent("Click", "Winning Id -" + winnerVO.getWinningId() + "." + winnerVO.getWinnerMsisdn() + "." + winnerVO.getWinningDesc());
        luckyWheelModel.userClaim(winnerVO.getWinningId());
    }

    @Override
    public void getWinnerList(SpinWinnerListResponse spinWinnerListResponse) {
        // Kept for claim-all, and replaced by each claim or delete reply. An empty list shows the
        // empty layout and leaves the claim-all button state unchanged.
        winnerList = spinWinnerListResponse.getDataList();
        // On an empty list the adapter is not given new data; its earlier rows are simply hidden
        // with their container.
        if (spinWinnerListResponse.getDataList().isEmpty()) {
            rlEmptyLayout.setVisibility(View.VISIBLE);
            llRewardAndTc.setVisibility(View.GONE);
        } else {
            rewardAdapter.setData(spinWinnerListResponse.getDataList());
            rlEmptyLayout.setVisibility(View.GONE);
            llRewardAndTc.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(spinWinnerListResponse.getAllClaimBtn())) {
                if (spinWinnerListResponse.getAllClaimBtn().equals("false")) {
                    btnGetAllReward.setAlpha(0.3f);
                    btnGetAllReward.setClickable(false);
                } else {
                    btnGetAllReward.setAlpha(0.9f);
                    btnGetAllReward.setClickable(true);
                }
            }

        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideProgressbar() {
        dismissProgressDialog();
    }

    @OnClick(R.id.btn_luck_draw)
    public void onTapLuckDraw() {
        startActivity(LuckyDrawActivity.newInstance());
    }

    @OnClick(R.id.tv_ldtc)
    public void onTapLDTC() {
        // The string key tells the terms screen which text to load.
        startActivity(TermsAndConditionsActivity.newIntent("LD_TERMS_AND_CONDITIONS"));
    }

    @Override
    public void onTapPopUpMenu(WinnerVO winnerVO, View v) {
        // The popup uses the application context wrapped in the PopupMenu style, so its look comes
        // from that style rather than the activity theme.
        Context context = new ContextThemeWrapper(TayPlusApp.getContext(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(context, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.expire_reward_popup_menu, popupMenu.getMenu());

        popupMenu.show();
        // The listener is attached after show, but it still receives taps because the user can
        // only select an item after the menu appears.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.view:
                    DialogUtils.showAlertMessage(RewardActivity.this, winnerVO.getClaimText());
                    break;
                case R.id.delete:
                    // Delete sends the winning id to be cleared. The reply arrives in
                    // getClearExpire, which closes the progress dialog and replaces the list.
                    showProgressDialog(getString(R.string.lbl_please_wait));
                    luckyWheelModel.clearExpireData(winnerVO.getWinningId());
                    break;
                default:
                    break;
            }
            // Every item, including ids not handled here, counts as consumed.
            return true;
        });
    }

}
