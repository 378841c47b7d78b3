/*
 * Signs a user in with email and password, or lets them skip to the main screen. A login first
 * checks for empty fields and a network, then runs UserAuthTask with a user_login request. On
 * success the credentials and auth id go to AppPreferences and the signed-in User goes to
 * AppConfig before MainActivity opens.
 */
package com.lannero.narotothemes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;

import app.listener.UserDetailsCallback;
import app.task.UserAuthTask;
import app.wallpaper.item.User;

public class LoginActivity extends AppCompatActivity {
    private EditText emailText, passwordText;
    private AppUtils appUtils;
    private AppPreferences appPrefs;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        appUtils = new AppUtils(this);
        appPrefs = new AppPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        emailText = (EditText) findViewById(R.id.et_login_email);
        passwordText = (EditText) findViewById(R.id.et_login_password);

        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
    }

    private void login() {
        // Only the email is trimmed; the password is sent exactly as typed.
        final String email = emailText.getText().toString().trim();
        final String password = passwordText.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_email_password), Toast.LENGTH_SHORT).show();
        } else if (!appUtils.isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog shows in onStart and is dismissed in onEnd whatever the outcome.
            new UserAuthTask(new UserDetailsCallback() {
                @Override
                public void onStart() {
                    progressDialog.show();
                }

                @Override
                public void onEnd(String success, String statusCode, String message, String userId, String userName, String userEmail, String authId) {
                    progressDialog.dismiss();
                    // Both flags at "1" mean the login was accepted. Success "1" alone means the
                    // server answered but refused, so its message is shown. Anything else means no
                    // usable reply.
                    if (success.equals("1") && statusCode.equals("1")) {
                        appPrefs.setLoggedIn(true);
                        appPrefs.setLoginType("normal");
                        appPrefs.setEmail(email);
                        appPrefs.setPassword(password);
                        appPrefs.setAuthId(authId);
                        // The User built here has an empty fourth field; later requests in this
                        // code pass AppConfig.ApiKeyProvider.getApiKey() as their user id.
                        AppConfig.ApiKeyProvider = new User(userId, userName, email, "", authId, "normal");
                        AppConfig.isLoggedIn = true;
                        openMain();
                    } else if (success.equals("1")) {
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
                    }
                }
            }, appUtils.getRequestBody("user_login", 0, "", "normal", "", "", "", "", "", email, password, "", "", "")).execute();
        }
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity, and finish() drops this
        // screen so back does not return to the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
