/*
 * Checks three rules directly, without the login screens: which UserDao row holds the last-login
 * flag as accounts are added, updated and deleted; the fields HttpUtil.intiMap adds to a request
 * and its MD5 signature, rebuilt here from the returned map; and that two CustomImageButton
 * instances keep separate click listeners.
 */
package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rules under the login and request jobs: the saved-account store, request signing and the
 * SDK's image buttons.
 */
public class SdkRulesTest extends AppTestBase {

    @Test
    public void savedAccountStoreKeepsTheLastLogin() {
        UserDao dao = new UserDao();
        dao.addToDb(new UserBean("first01", "pw1", 3));
        dao.addToDb(new UserBean("13800138000", "token", 1));

        // The row added last holds the last-login flag.
        assertEquals("13800138000", dao.query("_LAST_LOGIN_FLAG", "1").userName);
        assertEquals(2, dao.queryList().size());

        // Updating and then re-adding first01 moves the flag back to it, and the first listed row
        // carries the new password.
        dao.update("first01", "pw2");
        dao.addToDb(new UserBean("first01", "pw2", 3));
        assertEquals("first01", dao.query("_LAST_LOGIN_FLAG", "1").userName);
        assertEquals("pw2", dao.queryList().get(0).pwd);

        // Deleting the flagged row leaves no row flagged at all; the phone row stays but is not
        // promoted.
        dao.delete("first01");
        assertNull(dao.query("_USERNAME", "first01"));
        assertNull(dao.query("_LAST_LOGIN_FLAG", "1"));
    }

    @Test
    public void requestsAreSignedOverTheActionAndTheSortedValues() throws Exception {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "login");
        data.put("login_account", "player01");
        data.put("password", "secret01");

        @SuppressWarnings("unchecked")
        Map<String, String> signed = HttpUtil.intiMap(data, player.game);

        // The TreeMap orders the values by key; action and sign are taken out, and the source is
        // "login", then "&" and each value in key order, then the private key with no separator:
        // keys a=x and b=y would give login&x&ycsfs_private_key.
        TreeMap<String, String> values = new TreeMap<String, String>(signed);
        values.remove("action");
        String sign = values.remove("sign");
        StringBuilder source = new StringBuilder("login");
        for (String value : values.values()) {
            source.append('&').append(value);
        }
        source.append("csfs_private_key");
        assertEquals(md5(source.toString()), sign);
        assertEquals("1010", signed.get("gid"));
        assertEquals("csfs_game_key", signed.get("app_key"));
        assertEquals("100&7", signed.get("cid"));
    }

    @Test
    public void eachImageButtonCallsItsOwnListener() {
        List<String> taps = new ArrayList<String>();
        CustomImageButton first = new CustomImageButton(player.game, null);
        CustomImageButton second = new CustomImageButton(player.game, null);
        first.setClickListener(v -> taps.add("first"));
        second.setClickListener(v -> taps.add("second"));

        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // The list must be exactly ["first"]: the second listener never fired and the first was
        // not replaced by it.
        assertEquals(Arrays.asList("first"), taps);
    }

    /**
     * BigInteger(1, ...) reads the digest as positive and %032x pads leading zeros to 32 hex
     * digits.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
