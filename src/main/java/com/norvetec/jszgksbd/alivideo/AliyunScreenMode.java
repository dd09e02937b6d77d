package com.norvetec.jszgksbd.alivideo;

/**
 * How the player is shown: inside the page (Small) or over the whole landscape screen (Full).
 */
public enum AliyunScreenMode {
    Small, Full
}
