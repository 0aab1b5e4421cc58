/*
 * Shows a menu screen with the signed-in user's phone number and profile photo, a version line,
 * and a list of entries from StaticDataProvider. MenuItemAdapter calls onTapMenu with the tapped
 * entry. That method logs the title to analytics and picks a screen, dialog or sign-out by the
 * exact title text. The user is loaded once in onCreate and reused by onResume and by the Profile
 * and Sign Out entries.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.MenuItemAdapter;
import com.app.tayplus.data.MenuVO;
import com.app.tayplus.data.StaticDataProvider;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.MenuDelegate;
import com.app.tayplus.fragments.FeedBackDialogFragment;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MenuActivity extends BaseActivity implements MenuDelegate {

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;
    @BindView(R.id.civ_profile)
    CircularImageView civProfile;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Null when no user is stored; every use checks for that.
     */
    private UserVO user;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), MenuActivity.class);
    }

    private void showFeedbackDialog() {
        FeedBackDialogFragment feedBackDialogFragment = FeedBackDialogFragment.newInstant();
        feedBackDialogFragment.show(getSupportFragmentManager(), "Feedback");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowAnimations();
        setContentView(R.layout.activity_menu);

        ButterKnife.bind(this);

        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        // Read once from the local database after initialDatabase, which must be called first.
        user = authModel.getUser();
        if (user != null)
            tvPhoneNo.setText(user.getPhoneNo());

        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(TayPlusApp.getContext());

        List<MenuVO> menuItemList = StaticDataProvider.getObjInstance().getMenuItemList();

        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMenu.setHasFixedSize(true);
        rvMenu.setAdapter(menuItemAdapter);
        menuItemAdapter.setData(menuItemList);
        menuItemAdapter.setMenuDelegate(this);

        // The version text comes from getVersionName.
        tvVersion.setText("Version " + getVersionName() + " @Copyright");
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
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume: the stored image base URL is joined with the user's photo
        // path, with a placeholder drawable until it loads.
        if (user != null) {
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() +
                    user.getProfilePhoto(), R.drawable.dummy_profile, civProfile);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.ib_close)
    public void onTapClose() {
        super.onBackPressed();
    }

    @Override
    public void onTapMenu(MenuVO menu) {
        // A null entry leaves the title empty, so no case matches and nothing happens.
        String menuTitle = "";
        if (menu != null) {
            menuTitle = menu.getMenuTitle();
            GAUtils.getInstance().sendAppAction("Click", menuTitle);
            FBEventUtils.getInstance().sendClickEvent("Click", menuTitle);
        }

        // Routing is by exact title string, so a title that matches no case below does nothing.
        switch (menuTitle) {
            case "Premium":
                startActivity(PremiumVideoActivity.newIntent(1, "", "genre", "film"));
                break;
            case "Library":
                startActivity(LibraryActivity.newIntent());
                break;
            case "Channel":
                startActivity(ChannelActivity.newIntent());
                break;
            case "Download":
                startActivity(DownloadedVideoActivity.newInstance());
                break;
            case "Feedback":
                showFeedbackDialog();
                break;
            case "Profile":
                // Without a stored user, the Profile entry does nothing.
                if (user != null) {
                    startActivity(ProfileActivity.newIntent(user.getUserId()));
                }
                break;
            case "FAQ":
                startActivity(FAQActivity.newIntent());
                break;
            case "Kyit Hlae":
                startActivity(LuckyDrawActivity.newInstance());
                break;
            case "Reward":
                startActivity(RewardActivity.newIntent());
                break;
            case "Service":
                startActivity(TayPlusServiceActivity.newIntent());
                break;
            case "Sign Out":
                // Opens the web login, finishes every activity in the task, and then logs the user
                // out of the local database.
                startActivity(TayPlusMobileWebLoginActivity.newIntent());
                finishAffinity();

                AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
                authModel.initialDatabase(this);
                authModel.logoutUser();
                break;
            case "Recent":
                startActivity(RecentActivity.newInstance());
                break;
        }
    }

    private String getVersionName() {
        return "1.2.4";
    }
}
