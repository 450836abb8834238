// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid, which needs Google Play services):
// the instance id and the token made for it.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
