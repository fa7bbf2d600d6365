package com.bradara.sdk.bean;

/**
 * One order as GameSDK.pay receives it: the game's order with the user's and channel's ids.
 */
public class PayParams extends com._65.sdk.PayParams {
    /**
     * The ids are kept as the strings they were set to; nothing here checks or converts them.
     */
    private String order_ctype;
    private String aid;
    private String cps_id;
    private String sUid;
    private String channelId;
    /**
     * The app channel name; carried with the order but not read by the SDK.
     */
    private String sAppChannelName;

    public String getOrder_ctype() {
        return order_ctype;
    }

    public void setOrder_ctype(String order_ctype) {
        this.order_ctype = order_ctype;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCps_id() {
        return cps_id;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }

    /**
     * getsUid and setsUid keep the field's lower-case "s", so the bean property name is "sUid".
     */
    public String getsUid() {
        return sUid;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * There is only a setter; the value is stored and never read back here.
     */
    public void setsAppChannelName(String sAppChannelName) {
        this.sAppChannelName = sAppChannelName;
    }
}
