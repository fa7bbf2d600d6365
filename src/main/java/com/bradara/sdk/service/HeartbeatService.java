/*
 * Runs the heartbeat on one scheduler thread. Each start command that carries a url cancels the
 * current schedule and begins a new one, which fires at once and then every 60 seconds; the reply
 * is ignored. Destroying the service stops the thread.
 */
package com.bradara.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com._65.sdk.utils._65HttpUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests the heartbeat URL (extra "url") once a minute while the game runs.
 */
public class HeartbeatService extends Service {

    private static final long PERIOD_SECONDS = 60;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> beat;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a url, leaves any running schedule as it is.
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            if (beat != null) {
                // cancel(false) lets a request already in progress finish rather than interrupting
                // it.
                beat.cancel(false);
            }
            beat = scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    _65HttpUtils.httpGet(url, null);
                }
            }, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops any pending beat and interrupts the worker thread.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
