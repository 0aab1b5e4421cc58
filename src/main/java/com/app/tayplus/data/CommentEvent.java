/*
 * Mutable holder that pairs an int comment code with a status string. It has no JSON mapping and
 * is created directly through its constructor, with setters to change either value later.
 */
package com.app.tayplus.data;

public class CommentEvent {
    private int commentCode;

    private String status;

    public CommentEvent(int commentCode, String status) {
        this.commentCode = commentCode;
        this.status = status;
    }

    public int getCommentCode() {
        return commentCode;
    }

    public String getStatus() {
        return status;
    }

    public void setCommentCode(int commentCode) {
        this.commentCode = commentCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
