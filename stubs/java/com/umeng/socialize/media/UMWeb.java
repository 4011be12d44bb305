/*
 * Stand-in for the Umeng share SDK's UMWeb: a web-page card to share (link, title, thumb,
 * description); it is only kept, as nothing is shared here.
 */
package com.umeng.socialize.media;

public class UMWeb implements UMediaObject {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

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
