// Stand-in for the Umeng social SDK (com.umeng.socialize): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
