package com.lannero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lannero.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private ApiServer server;
    private AppUtils utils;

    @Before
    public void setUp() {
        server = StandIn.start();
        utils = new AppUtils(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestIsSignedAndCarriesTheArguments() {
        String reply = HttpUtils.postRequest(AppConfig.SERVER_URL, utils.getRequestBody("search_wallpaper", 2, "3,5", "Portrait",
                "4", "text", "101", "4.0", "forest", "a@b.c", "pw", "Ann", "1", "wallpaper"));
        // ApiServer answers "Unauthorised access" when the salt is missing or the sign does not
        // match, so this assertion covers signing. The reply is the failure message.
        assertFalse(reply, reply.contains("Unauthorised"));

        Map<String, String> request = server.requests().get(0);
        assertEquals("search_wallpaper", request.get("method_name"));
        // The int page arrives as "2" because the server stores every decoded value as a string.
        assertEquals("2", request.get("page"));
        String[][] expected = {{"id", "3,5"}, {"type", "Portrait"}, {"cat_id", "4"}, {"text", "text"}, {"post_id", "101"},
                {"rate", "4.0"}, {"search_text", "forest"}, {"email", "a@b.c"}, {"password", "pw"}, {"name", "Ann"},
                {"user_id", "1"}, {"post_type", "wallpaper"}};
        for (String[] pair : expected) {
            // The key is the failure message, so a failure names the argument that went astray.
            assertEquals(pair[0], pair[1], request.get(pair[0]));
        }
    }
}
