/*
 * A plain pair of an action string and a member id.
 */
package com.quavario.hongniang.model;

public class MemberCacheTemp {
    public String action;
    public int memberId;
}
