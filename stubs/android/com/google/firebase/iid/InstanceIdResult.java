// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid, which needs Google Play services):
// the token made for the instance id.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
