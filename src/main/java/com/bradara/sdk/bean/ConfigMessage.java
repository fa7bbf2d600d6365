/*
 * Parses the operations config JSON into one shared instance. jsonParse reads the main and toolbar
 * objects and uses parse to turn each entry of their submenu array into a Main or a Toolbar. It
 * then copies the version, icon address and contact details into static fields. Each helper
 * catches its own exceptions, so a missing section gives an empty list or leaves static values as
 * they were, and parsing continues. getMainData and getToolbarData return null until jsonParse has
 * run.
 */
package com.bradara.sdk.bean;

import com.bradara.sdk.utils.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 运营配置表解析，每个配置项的菜单位于 "submenu" 数组中
 *
 */
public class ConfigMessage {
    private static final String TAG = "ConfigMessage";

    private static final String NAVIBUTTONS = "navibuttons";
    private static final String MAIN = "main";
    private static final String SUBMENU = "submenu";
    private static final String CONTACT_MENU = "contact_menu";
    private static final String PAY = "pay";

    private static final String ID = "id";
    private static final String PID = "pid";
    private static final String NAME = "name";
    private static final String ACTION = "action";
    private static final String SRC = "src";
    private static final String TYPE = "type";
    private static final String AUTH = "auth";
    private static final String URL = "url";
    private static final String POS = "pos";
    private static final String TOOLBAR = "toolbar";
    private static final String HIDE = "hide";

    private static ConfigMessage configMessage;

    private ArrayList<Main> main; //主配置表中的 main
    private ArrayList<Toolbar> toolbar; //主配置表中的 toolbar

    /**
     * These are static, so each jsonParse call overwrites the values that every caller sees.
     */
    public static String phone; //设置中的 联系我们传的phone号
    public static String qq; //设置中的 联系我们传的qq号

    public static String website; //设置中的 官网传的网址
    public static String iconsUrl; //图片网址设置
    public static String configVersion;

    private ConfigMessage() {
    }

    public static ConfigMessage getInstance() {
        if (configMessage == null) {
            synchronized (ConfigMessage.class) {
                if (configMessage == null) {
                    configMessage = new ConfigMessage();
                }
            }
        }
        return configMessage;
    }

    /**
     * jsonObj must not be null, because the optJSONObject calls here are outside any try. A
     * missing section comes back as null and is handled inside the helpers.
     */
    public void jsonParse(JSONObject jsonObj) {

        main = parse(jsonObj.optJSONObject(MAIN), MAIN);//获取运营配置Menu

        toolbar = parse(jsonObj.optJSONObject(TOOLBAR), TOOLBAR); //获取运营配置Toolbar

        parseOther(jsonObj);

        JSONObject contactMenu = jsonObj.optJSONObject(CONTACT_MENU);

        parseContact(contactMenu);

    }

    public List<Main> getMainData() {
        return main;
    }

    public List<Toolbar> getToolbarData() {
        return toolbar;
    }

    /**
     * 版本号和图标地址
     *
     * @param jsonObj
     */
    private static void parseOther(JSONObject jsonObj) {
        try {
            configVersion = jsonObj.optString("ver");
            iconsUrl = jsonObj.optString("icons");
        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }

    /**
     * If contact_menu is absent, jsonObj is null and the first optString throws, so website, qq
     * and phone keep their earlier values.
     */
    private static void parseContact(JSONObject jsonObj) {
        try {
            //设置中的 联系我们传的phon，qq；
            website = jsonObj.optString("website");
            qq = jsonObj.optString("qq");
            phone = jsonObj.optString("phone");
        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }

    /**
     * Returns a raw list whose element type depends on parseName: Main for "main", Toolbar for
     * "toolbar", and nothing added for "pay" or any other name. A null object or a missing submenu
     * array throws inside the try and gives an empty list. If a later entry fails, entries already
     * added are kept.
     */
    private static ArrayList parse(JSONObject jsonObj, String parseName) {
        ArrayList list = new ArrayList();
        try {
            JSONArray subArray = jsonObj.optJSONArray(SUBMENU);
            for (int i = 0; i < subArray.length(); i++) {
                // A non-object entry gives a null item, and the next optString throws, which ends
                // the loop. A missing key gives an empty string, not null.
                JSONObject item = subArray.optJSONObject(i);

                String id = item.optString(ID);
                String pid = item.optString(PID);
                String name = item.optString(NAME);
                String action = item.optString(ACTION);
                String src = item.optString(SRC);
                String type = item.optString(TYPE);
                String auth = item.optString(AUTH);
                String url = item.optString(URL);
                String pos = item.optString(POS);
                String toolbar = item.optString(TOOLBAR);
                String hide = item.optString(HIDE);

                if (MAIN.equals(parseName)) {
                    Main main = new Main(id, pid, name, action, src, type, auth, url, pos,toolbar,hide);
                    list.add(main);
                } else if (TOOLBAR.equals(parseName)) {
                    Toolbar tb = new Toolbar(id, pid, name, action, src, type, auth, url, pos,toolbar,hide);
                    list.add(tb);
                } else if (PAY.equals(parseName)) {
                }

            }
        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }
        return list;
    }
}
