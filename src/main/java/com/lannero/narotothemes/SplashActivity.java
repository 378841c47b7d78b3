/*
 * Routes the user after launch. onCreate first reads a category id and name from the launch intent
 * and loads stored app details. On first open it fetches app details from the server and can stop
 * at an error or update dialog. When the user is not logged in, it opens home after a delay. When
 * the user is logged in, it logs in again with the stored login type before going home. Every
 * route ends in startActivity followed by finish.
 */
package com.lannero.narotothemes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.lannero.utils.Database;
import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;

import app.core.asynctask.AppDetailsTask;
import app.task.UserAuthTask;
import app.core.interfaces.AppDetailsListener;
import app.listener.UserDetailsCallback;
import app.wallpaper.item.User;

public class SplashActivity extends AppCompatActivity {

    AppUtils appUtils;
    AppPreferences prefsManager;
    Database localStore;
    /**
     * "0" means no category was passed. openHome opens the category screen only when onCreate has
     * replaced this value.
     */
    String id = "0", name = "";

    /**
     * The dialog cannot be cancelled, so the user must pick a button. The retry button appears
     * only for the no-internet and server-error titles, and that is decided by comparing title
     * text. Other errors offer only exit.
     */
    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeDialog);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (title.equals(getString(R.string.internet_not_connected)) || title.equals(getString(R.string.server_error))) {
            builder.setPositiveButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkAppDetails();
                }
            });
        }
        builder.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(4);
    }

    /**
     * Logs in again on the server with the stored credentials. Only when both flags equal "1" does
     * it store the user in AppConfig and mark the session logged in. Home opens in every case,
     * including failure and no network.
     */
    private void loginUser(final String loginType, final String authId) {
        if (this.appUtils.isNetworkAvailable()) {
            new UserAuthTask(new UserDetailsCallback() {
                public void onStart() {
                }

                public void onEnd(String success, String loginSuccess, String message, String userId, String userName, String email, String userAuthId) {
                    if (success.equals("1") && loginSuccess.equals("1")) {
                        // The user object takes its email from preferences, not from the server
                        // response, and keeps the given auth id and login type.
                        AppConfig.ApiKeyProvider = new User(userId, userName, prefsManager.getEmail(), "", authId, loginType);
                        AppConfig.isLoggedIn = Boolean.TRUE;
                    }
                    openHome();
                }
            }, this.appUtils.getRequestBody("user_login", 0, authId, loginType, "", "", "", "", "", this.prefsManager.getEmail(), this.prefsManager.getPassword(), "", "", "")).execute(new String[0]);
        } else {
            Toast.makeText(this, getString(R.string.internet_not_connected), 0).show();
            openHome();
        }
    }

    private void openLoginOrMain() {
        Intent intent;
        // The first-open flag is cleared before the login screen starts, so later launches go
        // straight to the main screen.
        if (this.prefsManager.isFirstOpen()) {
            this.prefsManager.setFirstOpen(Boolean.valueOf(false));
            intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void openHome() {
        Intent intent;
        String from = "";
        // When a category id came in the launch intent, home is the category screen, marked as
        // coming from a notification. Otherwise it is the main screen.
        if (!this.id.equals("0")) {
            intent = new Intent(this, WallpaperByCatActivity.class);
            intent.putExtra("cid", this.id);
            intent.putExtra("cname", this.name);
            from = "noti";
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches app details and branches on the reply. No network shows a retryable error. A reply
     * of "1" with status "-1" shows an unauthorized error without retry. A reply of "1" with a
     * required update that does not match the installed version shows the update alert and stops.
     * Any other reply of "1" saves the details and continues. Every reply that is not "1" shows a
     * retryable server error.
     */
    public void checkAppDetails() {
        if (this.appUtils.isNetworkAvailable()) {
            new AppDetailsTask(new AppDetailsListener() {
                public void onStart() {
                }

                public void onEnd(String result, String statusCode, String message) {
                    if (result.equals("1")) {
                        if (statusCode.equals("-1")) {
                            showErrorDialog(getString(R.string.error_unauth_access), message);
                            return;
                        }
                        String versionCode;
                        try {
                            // The installed version code is compared as a string. If the package
                            // lookup fails, it falls back to an empty string.
                            versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            versionCode = "";
                        }
                        // a required update blocks entry until the installed version matches
                        if (AppConfig.isUpdateEnabled && !AppConfig.latestVersionCode.equals(versionCode)) {
                            appUtils.showUpdateAlert(AppConfig.updateMessage);
                            return;
                        } else {
                            localStore.saveAppDetails();
                            openLoginOrMain();
                            return;
                        }
                    }
                    showErrorDialog(getString(R.string.server_error), getString(R.string.server_no_conn));
                }
            }, this.appUtils.getRequestBody("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
        } else {
            showErrorDialog(getString(R.string.internet_not_connected), getString(R.string.error_connect_net_tryagain));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        hideSystemUi();
        this.appUtils = new AppUtils(this);
        this.prefsManager = new AppPreferences(this);
        this.localStore = new Database(this);
        // A category id and name come from the launch intent, for example when the app is opened
        // from a notification.
        if (getIntent().hasExtra("cid")) {
            this.id = getIntent().getStringExtra("cid");
            this.name = getIntent().getStringExtra("cname");
        }
        // Loads stored app details before any routing, so AppConfig holds them even on routes that
        // skip the server.
        this.localStore.loadAppDetails();
        if (this.prefsManager.isFirstOpen()) {
            checkAppDetails();
        } else if (!this.prefsManager.isLoggedIn()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    openHome();
                }
            }, 2000);
        } else if (this.prefsManager.getLoginType().equals("facebook")) {
            // A missing Facebook token clears the logged-in flag and opens home without a server
            // call. The Google branch below does the same when there is no Firebase user.
            if (AccessToken.getCurrentAccessToken() == null) {
                this.prefsManager.setLoggedIn(Boolean.valueOf(false));
                openHome();
            } else {
                loginUser("facebook", this.prefsManager.getAuthId());
            }
        } else if (this.prefsManager.getLoginType().equals("google")) {
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                this.prefsManager.setLoggedIn(Boolean.valueOf(false));
                openHome();
            } else {
                loginUser("google", this.prefsManager.getAuthId());
            }
        } else {
            // Any other stored login type goes through the "normal" login with an empty auth id.
            loginUser("normal", "");
        }
        // Converts a gap of 3 through the display metrics into pixels. Column width is the screen
        // width minus three gaps, split over two columns, and height is 1.44 times the width. For
        // example, a 1080 px screen with a 9 px gap gives (1080 - 27) / 2 = 526 wide and 757 tall.
        float applyDimension = TypedValue.applyDimension(1, 3.0f, getResources().getDisplayMetrics());
        AppConfig.columnWidth = (int) ((this.appUtils.getScreenWidth() - (applyDimension * 3.0f)) / 2.0f);
        AppConfig.columnHeight = (int) (((double) AppConfig.columnWidth) * 1.44d);
    }
}
