/*
 * Stand-in for the TalkingData game analytics SDK (not served by any registry here): it records
 * the events it is given in EVENTS instead of reporting them.
 */
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TDGAAccount {

    /** Every analytics event of the three TalkingData classes, e.g. "setLevel:acc1=12". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        EVENTS.add("setAccount:" + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        EVENTS.add("setLevel:" + accountId + "=" + level);
    }
}
