// Stand-in for the customer-service SDK: an item the audio player can play.
package com.qiyukf.uikit.common.media.player;

public interface Playable {
    long getDuration();

    String getFilePath();

    boolean isSameItem(Playable other);
}
