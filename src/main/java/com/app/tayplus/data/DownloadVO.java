/*
 * Serializable download record that is built by hand and has no JSON mapping. The File constructor
 * stores a file and the choose flag but leaves name, url, image, size and video id null. The two
 * metadata constructors fill those strings but leave the File null and choose false.
 * episopeDownloadCode stays 0 unless the six-argument constructor or its setter supplies another
 * value.
 */
package com.app.tayplus.data;

import java.io.File;
import java.io.Serializable;

public class DownloadVO  implements Serializable{
    private String name;

    private String url;

    private String postImage;

    private String totalSize;

    private String videoId;

    private boolean choose;

    private File downLoadFile;

    /**
     * The field initializer runs before every constructor body, so the File and five-argument
     * constructors both leave this at 0.
     */
    private int episopeDownloadCode=0;

    public DownloadVO(File downLoadFile, boolean choose) {
        this.choose = choose;
        this.downLoadFile = downLoadFile;
    }

    public File getDownLoadFile() {
        return downLoadFile;
    }

    public int getEpisopeDownloadCode() {
        return episopeDownloadCode;
    }

    public String getName() {
        return name;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setDownLoadFile(File downLoadFile) {
        this.downLoadFile = downLoadFile;
    }

    public void setEpisopeDownloadCode(int episopeDownloadCode) {
        this.episopeDownloadCode = episopeDownloadCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The argument order is name, postImage, url, totalSize, videoId: postImage comes before url
     * even though the body assigns url first, so callers must pass arguments in this order.
     */
    public DownloadVO(String name, String postImage, String url, String totalSize, String videoId) {
        this.name = name;
        this.url = url;
        this.postImage = postImage;
        this.totalSize = totalSize;
        this.videoId = videoId;
    }

    public DownloadVO(int episopeDownloadCode,String name, String postImage, String url, String totalSize, String videoId) {
        this.name = name;
        this.url = url;
        this.postImage = postImage;
        this.totalSize = totalSize;
        this.videoId = videoId;

        this.episopeDownloadCode = episopeDownloadCode;
    }
}
