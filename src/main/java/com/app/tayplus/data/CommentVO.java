/*
 * Serializable Gson model for a comment and its replies, where reply_comment nests further
 * CommentVO objects of the same shape. Reaction state comes as two ints, is_react and react_count.
 * Every field has a setter, so an instance can be changed in place after parsing.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentVO implements Serializable {
    @SerializedName("com_id")
    private int comId;

    @SerializedName("com_text")
    private String comText;

    @SerializedName("commentor")
    private UserVO commentor;

    /**
     * Because the list holds the same class, a reply can carry its own reply_comment list; the
     * list is null when the key is absent.
     */
    @SerializedName("reply_comment")
    private List<CommentVO> replyComment;

    @SerializedName("created_time")
    private String createdTime;


    /**
     * child_comment maps to replyCount, a number kept separately from replyComment's size; nothing
     * in this class keeps the two in step.
     */
    @SerializedName("child_comment")
    private int replyCount;

    /**
     * is_react is an int flag rather than a boolean and is read back through getIsLike.
     */
    @SerializedName("is_react")
    private int isLike;

    @SerializedName("react_count")
    private int reactCount;


    public int getComId() {
        return comId;
    }

    public String getComText() {
        return comText;
    }

    public UserVO getCommentor() {
        return commentor;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getReactCount() {
        return reactCount;
    }

    public List<CommentVO> getReplyComment() {
        return replyComment;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setComText(String comText) {
        this.comText = comText;
    }

    public void setCommentor(UserVO commentor) {
        this.commentor = commentor;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setReactCount(int reactCount) {
        this.reactCount = reactCount;
    }

    public void setReplyComment(List<CommentVO> replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
