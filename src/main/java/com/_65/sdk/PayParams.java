/*
 * A plain order holder whose only logic is toString, which puts all six fields into one JSON
 * object.
 */
package com._65.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order the game asks to pay.
 */
public class PayParams {

    private double price;
    private String productName;
    private String productDesc;
    private String orderID;
    private String serverName;
    private String extension;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The order as JSON; this is the pay data the _65Commit cashier receives.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // A NaN or infinite price makes the first put throw, and the catch then leaves the object
        // empty, so the result is {}.
        try {
            json.put("price", price);
            // In org.json a put with a null value removes the key, so an unset field is left out
            // of the JSON rather than sent as null.
            json.put("productName", productName);
            json.put("productDesc", productDesc);
            json.put("orderID", orderID);
            json.put("serverName", serverName);
            json.put("extension", extension);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
