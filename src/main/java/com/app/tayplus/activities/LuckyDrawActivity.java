/*
 * Runs a spin-the-wheel screen that allows one spin per control period. onResume asks the view
 * model for spin data, and getSpinData fills the wheel and calls updateCountdownState. That method
 * compares the start time stored in PreferenceUtils with the current time, then either locks the
 * start button behind a CountDownTimer or grants one spin. Tapping start spins the wheel to the
 * item whose id matches the response's lucky index. The wheel's selection listener then saves the
 * winner and the start time and shows a dialog. When the timer ends, a spin is granted again and
 * the data is reloaded.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.LuckWheelVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.SpinDataResponse;
import com.app.tayplus.data.response.SpinWinnerResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.LuckyWheelModel;
import com.app.tayplus.delegate.LuckyWheelDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.luckywheel.LuckyWheelView;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.DialogUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class LuckyDrawActivity extends BaseActivity implements LuckyWheelDelegate,
        TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lwv)
    LuckyWheelView luckyWheelView;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.btn_try_again)
    Button btnTryAgain;
    @BindView(R.id.rl_luck_draw)
    RelativeLayout llLuckyDraw;
    @BindView(R.id.btn_reward)
    Button btnReward;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Filled only by getSpinData; findLuckyIndex and the wheel listener both read it, so a
     * response must have arrived before a spin.
     */
    private List<LuckWheelVO> wheelItems;
    private LuckyWheelModel luckyWheelModel;
    /**
     * Holds the item id taken from the response, not a list position; findLuckyIndex maps it to a
     * position.
     */
    private int luckyIndex = 0;
    /**
     * Spins still available: set to 1 or 0 by updateCountdownState and the timer, lowered by the
     * wheel listener, and checked by onTapStart.
     */
    private int spinCount;
    /**
     * Set by statusAction and passed on when dialogToAction opens the landing page.
     */
    private String userStatus;

    /**
     * At most one timer runs: startCountdown cancels the previous one and onDestroy cancels the
     * last one.
     */
    private CountDownTimer countDownTimer;

    public static Intent newInstance() {
        Intent i = new Intent(TayPlusApp.getContext(), LuckyDrawActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    private void setEnabledWithAlpha(boolean enabled, View view) {
        view.setEnabled(enabled);
        // A disabled control stays visible but dimmed to 0.3 alpha, and an enabled one shows at
        // 0.9.
        view.setAlpha(enabled ? 0.9f : 0.3f);
    }

    /**
     * Linear search for the first item whose id equals the luckyIndex field; returns that
     * position, or 0 when nothing matches. Example: ids [5, 7, 9] with luckyIndex 7 gives 1.
     */
    private int findLuckyIndex() {
        int luckyIndex = 0;
        for (int index = 0; index < wheelItems.size(); index++) {
            if (wheelItems.get(index).getId() == this.luckyIndex) {
                luckyIndex = index;
                break;
            }
        }
        return luckyIndex;
    }

    private void refreshSpinData() {
        // Offline, no request is made, and only the retry button shows. Online, the progress bar
        // shows until getSpinData or hideProgressbar is called.
        if (ConnectionUtils.isNetworkConnected()) {
            luckyWheelModel.loadSpinData();
            progressBar.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.GONE);
            llLuckyDraw.setVisibility(View.GONE);
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            btnTryAgain.setVisibility(View.VISIBLE);
            llLuckyDraw.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdownState() {
        Date now = new Date();
        Date savedDate = getKyiLaiTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            // Formatting and then parsing drops the milliseconds, so now has the same whole-second
            // precision as the saved start time.
            Date dateNow = sdf.parse(sdf.format(now));
            if (savedDate != null) {
                // Example: saved 10:00:00, now 10:20:30 and control time 3600 give 1230 elapsed
                // and 2370 remaining seconds, so the timer runs for 2,370,000 ms.
                long elapsedSeconds = (dateNow.getTime() - savedDate.getTime()) / 1000;
                long controlTime = PreferenceUtils.getObjInstance().getLuckyDrawControlTime();
                // An elapsed time exactly equal to the control time still counts as locked; only a
                // strictly greater value unlocks.
                if (elapsedSeconds <= controlTime) {
                    long remainingTime = controlTime - elapsedSeconds;
                    setEnabledWithAlpha(false, btnStart);
                    startCountdown(remainingTime * 1000);

                    // While locked, the count is 0, which also makes onTapStart skip the spin.
                    spinCount = 0;
                    tvCount.setText("" + spinCount);
                } else {
                    spinCount = 1;
                    tvCount.setText("" + spinCount);
                    tvTime.setText("00 :  00 : 00");

                    setEnabledWithAlpha(true, btnStart);
                }
            } else {
                spinCount = 1;
                tvCount.setText("" + spinCount);
                tvTime.setText("00 :  00 : 00");

                setEnabledWithAlpha(true, btnStart);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive count is only stored. At zero, the current time is also saved as the start time
     * that the lock is measured from; it must use the same pattern that getKyiLaiTime parses.
     */
    private void savePlayCount(int count) {
        if (count > 0)
            PreferenceUtils.getObjInstance().setLuckyDrawPlayControlCount(count);
        else {
            // Save Kyi Lai Time
            PreferenceUtils.getObjInstance().setLuckyDrawPlayControlCount(count);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            String formattedDate = sdf.format(date);
            PreferenceUtils.getObjInstance().setLuckyDrawStartTime(formattedDate);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits; hours are not
     * wrapped at 24. Example: 3725 gives 62 minutes, shown as 01 : 02 : 05.
     */
    private void showRemainingTime(long secondsUntilFinished) {
        long min = secondsUntilFinished / 60;
        int sec = (int) (secondsUntilFinished % 60);
        int minute = (int) (min % 60);
        int hour = (int) (min / 60);

        String secOr = "" + sec;
        String minOr = "" + minute;
        String hrOr = "" + hour;

        if (hour < 10)
            hrOr = "0" + hour;
        if (minute < 10)
            minOr = "0" + minute;
        if (sec < 10)
            secOr = "0" + sec;

        tvTime.setText(String.format("%s : %s : %s", hrOr, minOr, secOr));
    }

    private void startCountdown(long millisTime) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisTime, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 4,999 ms shows as 4 seconds.
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                showRemainingTime(second);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                tvTime.setText("00 : 00 : 00");
                spinCount = 1;
                tvCount.setText("" + spinCount);

                setEnabledWithAlpha(true, btnStart);
                // Once the lock ends, spin data is fetched again so the next spin uses a fresh
                // lucky index.
                refreshSpinData();
            }
        }.start();
    }

    @Override
    public void statusAction(String status) {
        // Kept for dialogToAction, then handed to the base class with the coordinator layout.
        userStatus = status;
        checkStatusAction(coordinatorLayout, status);
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // Reads the stored user only to pass its phone number to the landing page; this screen
        // then finishes.
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        UserVO userVO = authModel.getUser();
        startActivity(TayPlusLandingPageActivity.newIntent(userVO.getPhoneNo(), userStatus, "NO"));
        finish();
    }

    /**
     * Parses the start time written by savePlayCount and returns null if it cannot be parsed,
     * which updateCountdownState treats as never played.
     */
    public Date getKyiLaiTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        String kyiLaiTime = PreferenceUtils.getObjInstance().getLuckyDrawStartTime();
        Date kyiTime = null;
        try {
            kyiTime = sdf.parse(kyiLaiTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return kyiTime;
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // A parking status goes straight to MsisdnParkingActivity with the number and creation
        // date, and this screen closes.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

    @Override
    public void getSpinData(SpinDataResponse response) {
        // A null response or a null list shows only the retry button.
        if (response != null && response.getDataList() != null) {
            wheelItems = response.getDataList();
            luckyWheelView.setRound(8);
            luckyWheelView.setLuckyWheelCenterImage(getResources().getDrawable(R.drawable.spin_center));
            luckyWheelView.setData(wheelItems);
            // Replaced on every reload, so each spin targets the index from the latest response.
            luckyIndex = response.getLuckyIndex();

            updateCountdownState();

            btnTryAgain.setVisibility(View.GONE);
            llLuckyDraw.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            btnTryAgain.setVisibility(View.VISIBLE);
            llLuckyDraw.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSpinWinner(SpinWinnerResponse response) {
        // The response content is not read; the winner callback just forces the locked state and
        // re-reads the saved start time.
        spinCount = 0;
        setEnabledWithAlpha(false, btnStart);
        updateCountdownState();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideProgressbar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            actionBar.setTitle(R.string.data_pack);
            // The text goes on the custom toolbar view, while the action bar gets the string
            // resource.
            tvToolbarTitle.setText("Kyit Hlae");
        }

        // The view model reports back through the three listeners set here, which arrive at
        // getSpinData, statusAction and getMsisdnParking.
        luckyWheelModel = new ViewModelProvider(this).get(LuckyWheelModel.class);
        luckyWheelModel.initTayPlusApi("https://videoapp.example/");
        luckyWheelModel.setLuckyWheelDelegate(this);
        luckyWheelModel.setMsisdnStatusListener(this);
        luckyWheelModel.setMsisdnParkingStatusListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back; every item is reported as handled by returning true.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound and the selection listener are removed while paused, so no winner is recorded
        // then; onResume restores both.
        luckyWheelView.setSoundStop();

        luckyWheelView.setLuckyRoundItemSelectedListener(null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Spin data reloads on every resume, which also recomputes the countdown state.
        refreshSpinData();
        luckyWheelView.setSoundPlay();

        // Runs when the wheel stops on an item. Offline, nothing is recorded and only a toast
        // shows. Online, the count drops from 1 to 0, the winner is saved, savePlayCount(0) stores
        // the start time that begins the lock, and a dialog offers the reward screen.
        luckyWheelView.setLuckyRoundItemSelectedListener(index -> {
            if (ConnectionUtils.isNetworkConnected()) {
                spinCount -= 1;
                tvCount.setText("" + spinCount);
                luckyWheelModel.saveWinner(wheelItems.get(index).getPrice(), wheelItems.get(index).getStatus());
                savePlayCount(spinCount);
                DialogUtils.showDialog(LuckyDrawActivity.this, wheelItems.get(index).getMessage(),
                        wheelItems.get(index).getStatus(), () -> startActivity(RewardActivity.newIntent()));

                GAUtils.getInstance().sendAppAction("Click", "ကြည့်လှည့် Prize - " + wheelItems.get(index).getDescription());
                FBEventUtils.getInstance().sendMovieEvents("Lucky_Draw_Winner_Price", wheelItems.get(index).getDescription());
            } else
                Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        });
    }

    @OnClick(R.id.btn_reward)
    public void onTapReward() {
        GAUtils.getInstance().sendAppAction("Click", btnReward.getText().toString());
        FBEventUtils.getInstance().sendClickEvent("Click", btnReward.getText().toString());
        startActivity(RewardActivity.newIntent());
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.btn_start)
    public void onTapStart() {
        // Spins only while a spin remains, aiming at the position from findLuckyIndex. The button
        // is disabled either way and is re-enabled only by updateCountdownState or the timer.
        int luckyIndex = findLuckyIndex();
        if (spinCount > 0) {
            GAUtils.getInstance().sendAppAction("Click", btnStart.getText().toString());
            FBEventUtils.getInstance().sendClickEvent("Click", btnStart.getText().toString());
            luckyWheelView.startLuckyWheelWithTargetIndex(luckyIndex);
        }

        setEnabledWithAlpha(false, btnStart);
    }

    @OnClick(R.id.tv_terms_and_condition)
    public void onTapTermAndCondition() {
        startActivity(TermsAndConditionsActivity.newIntent("LD_TERMS_AND_CONDITIONS"));
    }

    @OnClick(R.id.btn_try_again)
    public void onTapTryAgain() {
        // Retries the same load that onResume performs.
        refreshSpinData();
    }
}
