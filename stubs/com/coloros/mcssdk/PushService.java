// Stand-in for the OPPO push SDK: the service its messages arrive at. A start with a "content"
// extra is a message (a(context, message)); one with "state" a state report.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.a;
import com.coloros.mcssdk.mode.d;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            a(this, new a(intent.getStringExtra("content")));
        } else if (intent != null && intent.hasExtra("state")) {
            a(this, new d(intent.getStringExtra("state")));
        }
        return START_NOT_STICKY;
    }

    public void a(Context context, a message) {
    }

    public void a(Context context, d state) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
