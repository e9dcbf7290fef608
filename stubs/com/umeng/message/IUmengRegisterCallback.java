// Stand-in for the old Umeng push SDK (not served by any registry): told the registration id once it is made.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
