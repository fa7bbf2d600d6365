/*
 * Stores saved accounts in one SQLite table keyed by user name, through a helper that every
 * UserDao with the same application context shares. addToDb clears the last-login flag on every
 * row before writing its own, update and delete touch the row of one name, and query and queryList
 * both read through select, which sorts by login time, newest first. The constructor reads
 * GameSDK's activity, so GameSDK must already hold one before any UserDao is built.
 */
package com.bradara.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device (SQLite). One of them carries the last-login flag "1".
 */
public class UserDao {

    private static final String DATABASE = "xy_users.db";
    private static final String TABLE = "users";
    private static final String USERNAME = "_USERNAME";
    private static final String PASSWORD = "_PASSWORD";
    private static final String ACCOUNT_FLAG = "_ACCOUNT_FLAG";
    private static final String LAST_LOGIN_FLAG = "_LAST_LOGIN_FLAG";
    private static final String LOGIN_TIME = "_LOGIN_TIME";

    /** One database helper for the app's context. */
    private static Context helperContext;
    private static SQLiteOpenHelper helper;

    public UserDao() {
        Context context = GameSDK.getInstance().getContext().getApplicationContext();
        // The helper is rebuilt only when the application context differs from the one it was made
        // for; the static fields let later instances reuse it.
        if (context != helperContext) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, DATABASE, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The user name is the primary key, which lets replace in addToDb overwrite
                    // the account of the same name.
                    db.execSQL("CREATE TABLE " + TABLE + " (" + USERNAME + " TEXT PRIMARY KEY, " + PASSWORD + " TEXT, "
                            + ACCOUNT_FLAG + " INTEGER, " + LAST_LOGIN_FLAG + " TEXT, " + LOGIN_TIME + " INTEGER)");
                }

                // onUpgrade does nothing, so raising the version passed to the helper would leave
                // the existing table as it is.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /**
     * Saves the account (replacing one of that name) as the one logged in last.
     */
    public void addToDb(UserBean user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing the flag on all rows first keeps the account written below the only one that
        // addToDb leaves marked "1".
        ContentValues clear = new ContentValues();
        clear.put(LAST_LOGIN_FLAG, "0");
        db.update(TABLE, clear, null, null);
        ContentValues values = new ContentValues();
        values.put(USERNAME, user.userName);
        values.put(PASSWORD, user.pwd);
        values.put(ACCOUNT_FLAG, user.accountFlag);
        values.put(LAST_LOGIN_FLAG, "1");
        // This time is what select orders by, so the account saved last comes first in queryList.
        values.put(LOGIN_TIME, System.currentTimeMillis());
        // replace removes any row with the same user name and inserts this one, so a repeated
        // login updates password, flag and time.
        db.replace(TABLE, null, values);
    }

    public void update(String userName, String password) {
        ContentValues values = new ContentValues();
        values.put(PASSWORD, password);
        // Only the password changes; a name with no row updates nothing.
        helper.getWritableDatabase().update(TABLE, values, USERNAME + "=?", new String[]{userName});
    }

    public void delete(String userName) {
        helper.getWritableDatabase().delete(TABLE, USERNAME + "=?", new String[]{userName});
    }

    /**
     * @param column one of the columns, e.g. "_USERNAME" or "_LAST_LOGIN_FLAG"
     * @return the first account whose column holds value, or null
     */
    public UserBean query(String column, String value) {
        // The column is concatenated into the WHERE clause, so it must be one of the column
        // constants; only value goes in as a bound argument.
        List<UserBean> users = select(column + "=?", new String[]{value});
        // With several matches, the most recent login wins because select sorts by login time
        // descending.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * All saved accounts, the latest login first.
     */
    public List<UserBean> queryList() {
        return select(null, null);
    }

    private List<UserBean> select(String where, String[] args) {
        List<UserBean> users = new ArrayList<UserBean>();
        // The indexes 0, 1 and 2 read below follow this projection order.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{USERNAME, PASSWORD, ACCOUNT_FLAG},
                where, args, null, null, LOGIN_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                users.add(new UserBean(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            // Closed in finally so that a failing row read does not leave the cursor open.
            cursor.close();
        }
        return users;
    }
}
