/*
 * A page of a topic's comments, pinned comments and a more-pages flag.
 */
package com.quavario.hongniang.model;

public class CommentList {
    public boolean hasMore;
    public int topicId;
    public Comment[] commentList;
    public Comment[] topCommentList;
}
