package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.utils.http.HttpUtil;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rules under the login and request jobs: the saved-account store and request signing.
 */
public class SdkRulesTest extends AppTestBase {

    @Test
    public void savedAccountStoreKeepsTheLastLogin() {
        UserDao dao = new UserDao();
        dao.addToDb(new UserBean("first01", "pw1", 3));
        dao.addToDb(new UserBean("13800138000", "token", 1));

        assertEquals("13800138000", dao.query("_LAST_LOGIN_FLAG", "1").userName);
        assertEquals(2, dao.queryList().size());

        dao.update("first01", "pw2");
        dao.addToDb(new UserBean("first01", "pw2", 3));
        assertEquals("first01", dao.query("_LAST_LOGIN_FLAG", "1").userName);
        assertEquals("pw2", dao.queryList().get(0).pwd);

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

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
