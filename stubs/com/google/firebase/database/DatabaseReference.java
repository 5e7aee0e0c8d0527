// Stand-in for Firebase Realtime Database's DatabaseReference: its server can't be had here, so
// every read is cancelled.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DatabaseReference {
    private final Handler handler = new Handler(Looper.getMainLooper());

    DatabaseReference() {
    }

    /**
     * With no server, the listener is answered with onCancelled on the main thread, unless it is
     * removed first.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // The SDK waits when offline rather than cancelling.
                listener.onCancelled(new DatabaseError("No database server"));
            }
        }, listener, SystemClock.uptimeMillis());
    }

    public void removeEventListener(ValueEventListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }
}
