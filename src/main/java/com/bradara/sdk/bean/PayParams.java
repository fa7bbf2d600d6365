package com.bradara.sdk.bean;

/**
 * One order as GameSDK.pay receives it.
 */
public class PayParams {
    private double price;
    private String serverName;
    private String productName;
    private String productDesc;
    private String extension;
    private String orderID;
    private String order_ctype;
    private String aid;
    private String cps_id;
    private String sUid;
    private String channelId;
    /**
     * The app channel name; carried with the order but not read by the SDK.
     */
    private String sAppChannelName;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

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

    public void setsAppChannelName(String sAppChannelName) {
        this.sAppChannelName = sAppChannelName;
    }
}
