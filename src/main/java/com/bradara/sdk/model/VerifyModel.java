/*
 * A BaseModel that passes its JSON string up and adds no map entries.
 */
package com.bradara.sdk.model;

public class VerifyModel extends BaseModel {
    public VerifyModel(String json) {
        super(json);
    }

    @Override
    protected void initMap() {

    }
}
