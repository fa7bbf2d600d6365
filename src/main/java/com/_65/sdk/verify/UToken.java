package com._65.sdk.verify;

/**
 * The game-side login token of the current user.
 */
public class UToken {

    /**
     * _65SDK drops this whole token on logout.
     */
    private String userID;
    private String token;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
