package org.lasque.tusdk.core.struct;

/**
 * Stand-in for TuSDK: the album entry of a picked picture (its file path).
 */
public class ImageSqlInfo {

    public String path;

    public ImageSqlInfo(String path) {
        this.path = path;
    }
}
