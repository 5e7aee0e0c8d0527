// Stand-in for Firebase Realtime Database's DataSnapshot: its server can't be had here, so none
// is ever handed out.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
