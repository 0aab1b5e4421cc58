/*
 * Shows a user's profile and, when the viewed user is the signed-in user, lets them edit name,
 * bio, city and both photos. onCreate reads the signed-in user from AuthModel, compares that id
 * with the "user_id" extra, toggles the edit controls and asks UserViewModel to load the profile.
 * The answer arrives in getProfileInfo, which fills both the read-only text views and their edit
 * fields and feeds city names to the autocomplete. The done menu item sends the edit fields plus
 * any photo paths stored by onPictureTaken, and getUpdateProfile then refreshes the header and
 * writes name and photos back through AuthModel. Status and parking callbacks move the user to
 * other screens.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.City;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CustomerProfileEditResponse;
import com.app.tayplus.data.response.CustomerProfileUpdateResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.UserViewModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.PreferenceUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements
        TayPlusDelegate.ProfileInfoListener, TayPlusDelegate.UpdateProfileListener,
        TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.actv_city)
    AutoCompleteTextView actvCity;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_user_bio)
    TextView tvUserBio;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.ed_user_name)
    EditText edUserName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_user_bio)
    EditText edUserBio;
    @BindView(R.id.cl_tranparent_progress)
    ConstraintLayout clTransparentProgress;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_edit_info)
    LinearLayout llEditInfo;
    @BindView(R.id.rl_change_profile)
    RelativeLayout rlChangeProfile;
    @BindView(R.id.iv_edit_cover)
    ImageView ivEditCover;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.fl_profile)
    FrameLayout flProfile;

    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu is first created.
     */
    private MenuItem editMenuItem;

    private UserViewModel userViewModel;
    /**
     * Id of the signed-in user from AuthModel; it stays 0 when no user is stored, which then
     * equals the default viewedUserId.
     */
    private int currentUserId ;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Local paths from onPictureTaken; each stays null until a photo of that kind is picked and is
     * passed as-is to updateProfile.
     */
    private String profilePath;
    private String coverPath;
    /**
     * Stays 0 when the intent has no extras, so onCreateOptionsMenu then compares 0 with
     * currentUserId.
     */
    private int viewedUserId = 0;
    /**
     * Set by the tap handler just before pickImage, so onPictureTaken knows which image view and
     * path field the result belongs to.
     */
    private boolean isProfilePhoto;
    /**
     * Last value from statusAction, forwarded to the landing page by dialogToAction.
     */
    private String status;

    /**
     * Stores the id under "user_id", the key onCreate reads to choose between the editable own
     * profile and a read-only one.
     */
    public static Intent newIntent(int userId) {
        Intent intent = new Intent(TayPlusApp.getContext(), ProfileActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    /**
     * Appends rather than replaces, so names from an earlier getProfileInfo call stay in the
     * adapter.
     */
    private void addCities(List<String> cities) {
        cityAdapter.addAll(cities);
    }

    /**
     * Writes the server's name, profile photo and cover photo into the local user record for
     * currentUserId; bio and city are not passed.
     */
    private void updateUserInfo(UserVO userVO) {
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        // initialDatabase runs before updateUser, the same order onCreate uses before getUser.
        authModel.initialDatabase(TayPlusApp.getContext());
        authModel.updateUser(this.currentUserId,
                userVO.getUserName(),
                userVO.getProfilePhoto(),
                userVO.getCoverPhoto());
    }

    /**
     * Opens the landing page with the stored user's phone number and the last status from
     * statusAction, then closes this screen.
     */
    @Override
    public void dialogToAction() {
        super.dialogToAction();
        AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
        authViewModel.initialDatabase(this);
        startActivity(TayPlusLandingPageActivity.newIntent(authViewModel.getUser().getPhoneNo(),status,"NO"));
        finish();
    }

    /**
     * Lets the touch reach the views first, then checks whether an EditText had focus before it
     * and the finger lifted outside the view focused after it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the raw screen position into the focused view's parent coordinates. For
            // example, raw x 500, view origin on screen 100 and left 20 give x 420, which lies
            // outside a view spanning 20 to 400.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when the touch ends outside the focused field
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {
                // Hides the keyboard using v, the view focused before dispatch, although the
                // bounds came from w.
                KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), v);
            }
        }
        return ret;
    }

    /**
     * Opens the parking screen with the number and creation date and closes this one; the status
     * argument is not used.
     */
    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        startActivity(MsisdnParkingActivity.newIntent(msisdn,createDate));
        finish();
    }

    /**
     * Shows the content, hides the overlay, and copies each non-empty field to both its display
     * view and its edit field.
     */
    @Override
    public void getProfileInfo(CustomerProfileEditResponse response) {
        // The response can come before the menu exists; onCreateOptionsMenu sets the item's
        // visibility.
        invalidateOptionsMenu();
        nestedScrollView.setVisibility(View.VISIBLE);
        clTransparentProgress.setVisibility(View.GONE);

        UserVO userVO = response.getProfileEditObject().getUser();

        if (userVO != null) {
            if (!TextUtils.isEmpty(userVO.getCoverPhoto())) {
                // Stored photo names are relative and are prefixed with the image base URL from
                // PreferenceUtils; an empty name keeps whatever the layout shows.
                GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + userVO.getCoverPhoto(), 0, ivCover);
            }
            if (!TextUtils.isEmpty(userVO.getProfilePhoto())) {
                GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + userVO.getProfilePhoto(), R.drawable.dummy_profile, ivProfile);
            }
            // Empty fields are skipped rather than cleared, so the layout's default text stays.
            if (!TextUtils.isEmpty(userVO.getUserName())) {
                tvUserName.setText(userVO.getUserName());
                edUserName.setText(userVO.getUserName());
            }
            if (!TextUtils.isEmpty(userVO.getUserIntro())) {
                tvUserBio.setText(userVO.getUserIntro());
                edUserBio.setText(userVO.getUserIntro());
            }
            if (!TextUtils.isEmpty(userVO.getPhoneNo())) {
                tvPhoneNo.setText(userVO.getPhoneNo());
                edPhone.setText(userVO.getPhoneNo());
            }
            if (!TextUtils.isEmpty(userVO.getUserCity())) {
                tvPlace.setText(userVO.getUserCity());
                actvCity.setText(userVO.getUserCity());
            }
        }

        // Only city names go to the adapter; an empty city list leaves it untouched.
        List<String> cities = new ArrayList<>();
        if(!response.getProfileEditObject().getCityList().isEmpty()) {
            for(City city : response.getProfileEditObject().getCityList()) {
                cities.add(city.getName());
            }
            addCities(cities);
        }
    }

    /**
     * Toasts the raw status string, and on "success" in any letter case refreshes the header and
     * the local user record.
     */
    @Override
    public void getUpdateProfile(CustomerProfileUpdateResponse response) {
        Toast.makeText(TayPlusApp.getContext(),response.getStatus(),Toast.LENGTH_SHORT).show();
        if(response.getStatus().equalsIgnoreCase("success")) {
            // Bio and place come from the edit fields, not the response, and are updated only when
            // the returned user name and that field are both non-empty.
            if(!TextUtils.isEmpty(response.getData().getUserName())) {
                tvUserName.setText(response.getData().getUserName());
                String bio = edUserBio.getText().toString();
                String place = actvCity.getText().toString();
                if(!TextUtils.isEmpty(bio)) {
                    tvUserBio.setText(bio);
                }
                if(!TextUtils.isEmpty(place)) {
                    tvPlace.setText(place);
                }
            }
            // Runs on every success, even when the name branch above was skipped.
            updateUserInfo(response.getData());
        }
    }

    /**
     * Hides the overlay that onOptionsItemSelected shows before a save.
     */
    @Override
    public void hideProgressbar() {
        clTransparentProgress.setVisibility(View.GONE);
    }

    /**
     * Views must be bound before the toolbar and adapter use them, and currentUserId must be read
     * before it is compared with the extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Profile");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        // A threshold of 1 shows suggestions after the first typed character; the adapter starts
        // empty and is filled in getProfileInfo.
        cityAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1);
        actvCity.setThreshold(1);
        actvCity.setAdapter(cityAdapter);
        AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
        authViewModel.initialDatabase(this);
        UserVO userVO = authViewModel.getUser();
        if (userVO != null) {
            this.currentUserId = userVO.getUserId();
            Log.e("userId ","===== "+ this.currentUserId);
        }

        // The update listener is not set here; onOptionsItemSelected sets it on each save.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.initTayForUApi("https://api.example/");
        userViewModel.setProfileInfoListener(this);
        userViewModel.setMsisdnStatusListener(this);
        userViewModel.setMsisdnParkingStatusListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null ) {
            viewedUserId = bundle.getInt("user_id");
            // For the own profile the edit controls are shown and rlChangeProfile is enabled. For
            // any other id they are hidden and rlChangeProfile is disabled, so its click handler
            // cannot run.
            if(viewedUserId == this.currentUserId) {
                llEditInfo.setVisibility(View.VISIBLE);
                ivEditCover.setVisibility(View.VISIBLE);
                ivEditProfile.setVisibility(View.VISIBLE);
                userViewModel.loadProfileInfo(this.currentUserId);
                rlChangeProfile.setEnabled(true);
            } else {
                llEditInfo.setVisibility(View.GONE);
                ivEditCover.setVisibility(View.GONE);
                ivEditProfile.setVisibility(View.GONE);
                rlChangeProfile.setEnabled(false);
                userViewModel.loadProfileInfo(viewedUserId);
            }
        } else {
            // Without extras the signed-in user's profile is loaded, and the edit views keep their
            // layout visibility.
            userViewModel.loadProfileInfo(this.currentUserId);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu resource file.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        editMenuItem = menu.findItem(R.id.action_done);
        // Uses the same id comparison as onCreate; getProfileInfo calls invalidateOptionsMenu, so
        // this runs again after the load.
        if(viewedUserId == this.currentUserId) {
            editMenuItem.setVisible(true);
        } else {
            editMenuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Home goes back; done reads the three edit fields and starts the update request.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int viewId = item.getItemId();
        if (android.R.id.home == viewId) {
            super.onBackPressed();
        } else if(R.id.action_done == viewId) {
            GAUtils.getInstance().sendAppAction("Click",getString(R.string.profile_edit));
            FBEventUtils.getInstance().sendClickEvent("Click",getString(R.string.profile_edit));
            String userName = edUserName.getText().toString();
            String about = edUserBio.getText().toString();
            String city = actvCity.getText().toString();
            // The overlay stays until hideProgressbar is called.
            clTransparentProgress.setVisibility(View.VISIBLE);
            // profilePath and coverPath are null unless a photo of that kind was picked on this
            // screen.
            userViewModel.updateProfile(currentUserId,userName,profilePath,coverPath,about,city);
            // The listener is attached after the request starts, again on every save.
            userViewModel.setUpdateProfileListener(this);
        }
        return true;
    }

    /**
     * Marks the next picked image as the profile photo, logs the tap through GAUtils and
     * FBEventUtils, and opens pickImage.
     */
    @OnClick(R.id.rl_change_profile)
    public void onTapEditProfile() {
        GAUtils.getInstance().sendAppAction("Click","Pick Profile Photo");
        FBEventUtils.getInstance().sendClickEvent("Click","Pick Profile Photo");
        isProfilePhoto = true;
        pickImage();
    }

    /**
     * Marks the next picked image as the cover photo, then logs the tap and opens pickImage.
     */
    @OnClick(R.id.iv_edit_cover)
    public void onTapEditCover() {
        GAUtils.getInstance().sendAppAction("Click","Pick Cover Photo");
        FBEventUtils.getInstance().sendClickEvent("Click","Pick Cover Photo");
        isProfilePhoto = false;
        pickImage();
    }

    /**
     * Shows the picked image at once and keeps its path for the next save; isProfilePhoto, set by
     * the last tap handler, chooses the slot.
     */
    @Override
    public void onPictureTaken(String picturePath) {
        super.onPictureTaken(picturePath);
        Log.e("image path ","===== "+ picturePath);
        ImageView imageView;
        if(isProfilePhoto){
            imageView = ivProfile;
            profilePath = picturePath;
        } else {
            imageView = ivCover;
            coverPath = picturePath;
        }
        Glide.with(TayPlusApp.getContext()).load(picturePath).into(imageView);
    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(TayPlusApp.getContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the status for dialogToAction and passes it with flProfile to checkStatusAction.
     */
    @Override
    public void statusAction(String status) {
        this.status = status;
        this.checkStatusAction(flProfile,status);
    }

}
