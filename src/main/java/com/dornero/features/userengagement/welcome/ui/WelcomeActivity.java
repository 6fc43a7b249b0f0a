/*
 * Entry screen that sends a logged-in user straight to the startup screen and otherwise shows the
 * welcome content: a themed image or video background, an auto-advancing text pager and register,
 * login and about-us actions. onCreate injects the fields, builds that content, listens for
 * country changes, honours a ShowLogin route parameter and starts the compliance check. While
 * resumed, a Timer fires every four seconds and posts PagerAutoScrollTask to the UI thread to move
 * the pager; onPause cancels it and onResume builds a new one.
 */
package com.dornero.features.userengagement.welcome.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornero.features.userengagement.welcome.R;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.utils.ContextThemeKt;
import com.dornero.router.features.userengagement.login.LoginLink;
import com.dornero.router.features.userengagement.welcome.WelcomeParameter;
import com.dornero.vpcore.route.RouteBundles;
import com.dornero.vpcore.route.Router;
import com.garrinia.authentication.LoginSession;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.core.media.BitmapLoader;
import com.garrinia.core.utils.DeviceUtils;
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.LifecycleExtensions;
import com.garrinia.core.utils.kotlinx.android.content.ContextKtKt;
import com.garrinia.dialogs.AlertDialogHelper;
import com.garrinia.features.base.BaseActivity;
import com.garrinia.features.launcher.StartupNavigator;
import com.garrinia.app.ApplicationComponentHolder;
import com.garrinia.router.intentbuilder.ue.UserEngagementIntentBuilder;
import com.garrinia.ui.widget.video.VideoTextureView;
import com.garrinia.vpcore.tracking.compliance.ComplianceState;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker;
import com.dornero.features.userengagement.welcome.ui.di.WelcomeScreenComponentImpl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity to promote app or registering
 */
public class WelcomeActivity extends BaseActivity {

    //Time to wait in ms after pager fully auto swap to next view.
    private static final int PRESENTATION_DELAY_IN_MS = 4000;


    public LoginSession sessionManager;
    public StartupNavigator launcher;
    public UserEngagementIntentBuilder intentBuilder;
    public Router router;
    public ProviderViewModelFactory<ComplianceViewModel> complianceViewModel;

    /**
     * The view fields and the adapter are bound only in the logged-out branch of onCreate; they
     * stay null when the session is already logged in.
     */
    public ViewPager pager;
    public ImageView backgroundImage;
    public VideoTextureView backgroundVideo;
    public WelcomeTextPagerAdapter adapter;
    /**
     * Replaced on every onResume, because a Timer that has been cancelled cannot schedule new
     * tasks.
     */
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so sessionManager and the other injected fields are set before the
        // login check below reads them.
        WelcomeScreenComponentImpl.builder()
                .setComponent(ApplicationComponentHolder.INSTANCE.getComponent())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        if (sessionManager.isLoggedIn()) {
            openLauncher();
        } else {
            pager = findViewById(R.id.welcome_presentation_pager);
            backgroundImage = findViewById(R.id.welcome_background_img);
            backgroundVideo = findViewById(R.id.welcome_background_video);
            findViewById(R.id.welcome_aboutus_text).setOnClickListener(this::onAboutUsClicked);
            findViewById(R.id.welcome_register_btn).setOnClickListener(this::onRegisterClicked);
            Button loginButton = (KawaUiButton) findViewById(R.id.welcome_login_btn);
            loginButton.setOnClickListener(this::onLoginClicked);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
            ViewCompat.setBackgroundTintList(loginButton, ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.white)));
            applyBackground(getBackgroundType());
            setupPager();
            observeCountryChanges();
            // A ShowLogin parameter in the launching intent opens the login screen right away, on
            // top of this one.
            handleIntent(getIntent());
            observeCompliance();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-checks the new intent so a ShowLogin request also works when this activity is brought
        // back instead of created.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // renew timer
        timer = new Timer();
        // First tick after 4000 ms, then every 4000 ms. TimerTask runs on the Timer's own
        // background thread, so the pager move is posted to the UI thread.
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new PagerAutoScrollTask());
            }
        }, PRESENTATION_DELAY_IN_MS, PRESENTATION_DELAY_IN_MS);
    }

    @Override
    public void trackScreen() {
        MixpanelTracker.Companion.viewPage("Welcome page")
                .withProperties(DeviceUtils.getDeviceProperties(this))
                .track(this);
    }

    private void onAboutUsClicked(View view) {
        showAboutUsDialog();
    }

    private void onRegisterClicked(View view) {
        openRegister();
    }

    private void onLoginClicked(View view) {
        openLogin();
    }

    public final void showAboutUsDialog() {
        AlertDialogHelper.INSTANCE.showAboutUsDialog(this, this::onDialogOkClicked);
    }

    private void onDialogOkClicked(DialogInterface dialog, int which) {
        openRegister();
    }

    public final void observeCompliance() {
        // The view model comes from the injected factory; the observer is bound to this activity's
        // lifecycle and registered before checkCompliance starts the check.
        ComplianceViewModel viewModel = LifecycleExtensions.INSTANCE.obtainViewModel(this, ComplianceViewModel.class, complianceViewModel);
        viewModel.getComplianceState().observe(this, complianceState -> onComplianceStateChanged(viewModel, complianceState));
        viewModel.checkCompliance();
    }

    private void onComplianceStateChanged(ComplianceViewModel viewModel, ComplianceState complianceState) {
        // Only a Ready state that requires consent opens the consent UI; every other state, and
        // Ready without consent, is ignored.
        if (complianceState instanceof ComplianceState.Ready && ((ComplianceState.Ready) complianceState).isConsentRequired()) {
            viewModel.showConsent(this);
        }
    }

    public final void openRegister() {
        startActivity(intentBuilder.createRegistrationIntent(this));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void openLogin() {
        startActivity(router.createIntent(this, LoginLink.INSTANCE));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void openLauncher() {
        launcher.openStartupScreen(this, null);
    }

    public final WelcomeBackgroundType getBackgroundType() {
        TypedArray a = obtainStyledAttributes(R.styleable.WelcomeBackgroundType);
        // Falls back to Image when the theme does not set the attribute. The int is used as an
        // index into values(), so the attribute's values must follow the enum's declaration order;
        // a value outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        int backgroundType = a.getInt(R.styleable.WelcomeBackgroundType_vpWelcomeBackgroundType, WelcomeBackgroundType.Image.ordinal());
        // The value is already read, so the TypedArray can go back to the framework here; it must
        // not be touched after recycle.
        a.recycle();
        return WelcomeBackgroundType.values()[backgroundType];
    }

    public final void applyBackground(WelcomeBackgroundType backgroundType) {
        switch (backgroundType) {
            case Video:
                showVideoBackground();
                break;
            case Image:
                showImageBackground();
                break;
            // Any other type leaves both background views as the layout defines them.
            default: /*Do Nothing*/
        }
    }

    public final void showImageBackground() {
        // Also used as the video error fallback, so it hides the video view before showing the
        // image.
        backgroundVideo.setVisibility(View.GONE);

        // load image welcome background
        BitmapLoader.loadInto(this, ContextKtKt.getDisplaySize(this), backgroundImage, ContextThemeKt.resolveThemeResourceId(this, R.attr.vpWelcomeBackgroundImage));
        backgroundImage.setVisibility(View.VISIBLE);
    }

    public final void showVideoBackground() {
        backgroundImage.setVisibility(View.GONE);

        // The error listener is set before playback starts so a failure inside playVideo already
        // switches to the image background.
        backgroundVideo.setOnErrorListener(this::showImageBackground);
        backgroundVideo.playVideo(ContextThemeKt.resolveThemeResourceId(this, R.attr.vpWelcomeBackgroundVideo));
        backgroundVideo.setVisibility(View.VISIBLE);
    }

    public final void observeCountryChanges() {
        // A result under this key from any fragment of this activity triggers onCountryChanged;
        // the listener is removed with the activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("ON_COUNTRY_CHANGED", this, this::onCountryChanged);
    }

    private void onCountryChanged(String s, Bundle bundle) {
        // Recreating reruns onCreate, so the pager texts and the background are built again; the
        // key and bundle are ignored.
        ActivityCompat.recreate(this);
    }

    public final void setupPager() {
        TabLayout tabLayout = findViewById(R.id.welcome_presentation_steppager);
        adapter = new WelcomeTextPagerAdapter(this);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    public final void handleIntent(Intent intent) {
        if ((WelcomeParameter) RouteBundles.getParameter(intent) instanceof WelcomeParameter.ShowLogin)
            openLogin();
    }

    public class PagerAutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Skips the move once the activity is finishing, since a tick may already be queued on
            // the UI thread.
            if (!isFinishing()) {
                int currentPage = getPager(WelcomeActivity.this).getCurrentItem();
                int lastPage = getAdapter(WelcomeActivity.this).getCount() - 1;
                // Wraps to the first page after the last: with 3 pages, currentPage 2 equals
                // lastPage 2, becomes -1 and is advanced to 0; from page 0 it advances to 1. With
                // an empty adapter lastPage is -1, so the target is page 0.
                if (currentPage >= lastPage) {
                    currentPage = -1;
                }
                getPager(WelcomeActivity.this).setCurrentItem(++currentPage, true);
            }
        }
    }

    /**
     * Static accessors through which PagerAutoScrollTask reaches the activity's pager and adapter.
     */
    public static ViewPager getPager(WelcomeActivity welcomeActivity) {
        return welcomeActivity.pager;
    }

    public static WelcomeTextPagerAdapter getAdapter(WelcomeActivity welcomeActivity) {
        return welcomeActivity.adapter;
    }
}
