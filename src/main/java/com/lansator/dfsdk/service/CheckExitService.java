/*
 * Reports app exit: the service does nothing when started, and onTaskRemoved, called when the user
 * removes the app's task, posts an exit_app event and stops the service.
 */
package com.lansator.dfsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lansator.dfsdk.http.ApiControl;

/**
 * Started by LansaTor.get(); reports "exit_app" when the user removes the app's task.
 */
public class CheckExitService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ApiControl.get().postPoint(System.currentTimeMillis(), null, null, "exit_app");
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
