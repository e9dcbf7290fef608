/*
 * A cache row holding an id, an attached id, a member id, an int type code and a
 * java.sql.Timestamp. Its fields are public and also have getter and setter pairs, and both routes
 * read or write the same fields.
 */
package com.quavario.hongniang.model;

import java.sql.Timestamp;

public class MemberCache {
    /**
     * TOPIC_ZAN and TOPIC_ID are both 1, and MEMBER_ID and PHOTE_REQUEST are both 2. A test
     * against one of these constants therefore also matches its twin.
     */
    public static final int TOPIC_ZAN = 1;
    public static final int TOPIC_ID = 1;
    public static final int MEMBER_ID = 2;
    public static final int PHOTE_REQUEST = 2;
    public static final int ATTENTION = 3;
    public static final int ZAN = 4;
    public static final int BLOCKS = 5;
    public static final int MOMENT_ZAN = 6;



    public int id;
    public int attach_id;
    public int member_id;
    public int type;
    /**
     * A Timestamp rather than a string, unlike LocalCache.create_time.
     */
    public Timestamp create_time;

    public int getAttach_id() {
        return attach_id;
    }

    public Timestamp getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters store the value without any checks, so any int, including 0 or a negative, is
     * accepted.
     */
    public void setAttach_id(int attach_id) {
        this.attach_id = attach_id;
    }

    public void setCreate_time(Timestamp create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
