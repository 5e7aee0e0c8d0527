// Stand-in for Firebase Realtime Database's DatabaseReference: its server can't be had here, so
// every read is cancelled.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    DatabaseReference() {
    }

    /**
     * With no server, the listener is answered with onCancelled on the main thread.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(new DatabaseError("No database server"));
            }
        });
        return listener;
    }
}
