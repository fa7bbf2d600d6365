/*
 * Adds no state or behaviour of its own: all eleven menu fields go unchanged to ConfigData's
 * constructor, in the same order.
 */
package com.bradara.sdk.bean;

/**
 * One toolbar entry of the menu config.
 */
public class Toolbar extends ConfigData {

    public Toolbar(String id, String pid, String name,
                   String action, String src, String type, String auth,
                   String url, String pos, String toolbar, String hide) {
        super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
    }
}
