// Stand-in for com.xyzlf.share.library.bean.ShareEntity of the xyzlf share library: what is to be
// shared (title, text, link; the image link is taken but not kept: the plain-text share leaves
// the image out).
package com.xyzlf.share.library.bean;

public class ShareEntity {

    private String title;
    private String content;
    private String url;

    public ShareEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgUrl(String imgUrl) {
    }
}
