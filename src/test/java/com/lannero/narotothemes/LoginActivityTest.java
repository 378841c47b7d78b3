/*
 * Drives LoginActivity against the StandIn web service: submit types into the email and password
 * fields and clicks login. One test follows a successful login end to end, covering the request
 * sent, what AppPreferences stores, AppConfig's static login state and the start of MainActivity.
 * The other checks that empty fields are refused before any request, that a wrong password is
 * refused by the service, and that skip still opens MainActivity. tearDown clears the static login
 * state so it does not reach other tests.
 */
package com.lannero.narotothemes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lannero.testing.StandIn;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import app.wallpaper.item.User;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Cleared before the activity is built so it starts logged out, whatever an earlier test
        // left behind.
        AppConfig.isLoggedIn = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("from", "");
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        AppConfig.isLoggedIn = false;
        AppConfig.ApiKeyProvider = new User("", "", "", "", "", "normal");
    }

    private void submit(String email, String password) {
        ((EditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        // The email is typed with spaces around it, yet the request carries it trimmed.
        submit(" user@example.com ", "secret123");
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("user_login", server.requests().get(0).get("method_name"));
        assertEquals("user@example.com", server.requests().get(0).get("email"));

        // A new AppPreferences on the activity reads back what the login wrote.
        AppPreferences prefs = new AppPreferences(login);
        assertTrue(prefs.isLoggedIn());
        assertEquals("normal", prefs.getLoginType());
        assertEquals("user@example.com", prefs.getEmail());
        assertEquals("secret123", prefs.getPassword());
        // The auth id and the API key "1" were never typed, so both come from the service's login
        // reply.
        assertEquals("auth-user-1", prefs.getAuthId());
        assertTrue(AppConfig.isLoggedIn);
        assertEquals("1", AppConfig.ApiKeyProvider.getApiKey());
        assertEquals(MainActivity.class, shadowOf(shadowOf(login).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void emptyFieldsAndWrongPasswordRefusedSkipOpensMain() {
        // Either empty field shows the enter_email_password toast; two toasts and an empty request
        // list show that both were refused before any call.
        submit("user@example.com", "");
        assertEquals(login.getString(R.string.enter_email_password), ShadowToast.getTextOfLatestToast());
        submit("", "secret123");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(server.requests().isEmpty());

        submit("user@example.com", "wrong");
        // The wrong password does reach the service, whose reply is shown as this toast, and no
        // login state is set and nothing is started.
        StandIn.waitUntil(() -> "Email or password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.isLoggedIn);
        assertNull(shadowOf(login).getNextStartedActivity());

        // Skip works without a login.
        login.findViewById(R.id.button_skip).performClick();
        assertEquals(MainActivity.class, shadowOf(shadowOf(login).getNextStartedActivity()).getIntentClass());
    }
}
