package com._65.sdk;

/**
 * Receives the device's OAID from MiitOaidHelper.
 */
public interface AppIdsUpdater {

    /**
     * _65SDK stores ids as the "oaid" parameter and only then starts the ad platform.
     */
    void OnIdsAvalid(String ids);
}
