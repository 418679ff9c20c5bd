package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: the newest release, as update.properties beside the agent
 * describes it.
 */
public class UpdateResponse {
    public String version;
    public String updateLog;
    /** The package's size in bytes. */
    public String target_size;
    /** Where the package is downloaded from (a URL). */
    public String path;
    public String origin;
    public String proto_ver;
    public String size;
    public String new_md5;
    public String patch_md5;
}
