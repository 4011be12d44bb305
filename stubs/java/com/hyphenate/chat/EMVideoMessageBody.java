/*
 * Stand-in for the Hyphenate chat SDK's EMVideoMessageBody: a local video with its thumbnail and
 * length in seconds.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMNormalFileMessageBody {

    private final String localThumb;
    private final int duration;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration) {
        super(videoPath);
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getDuration() {
        return duration;
    }
}
