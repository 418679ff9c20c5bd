/*
 * Builds the record for one upload: the local Path, the remote file name UrlName with an extension
 * forced by a numeric type code, and a Url that is filled in later through setUrl. completionName
 * makes up a name when none is given and replaces a mismatched extension; getType maps the code to
 * the extension.
 */
package com.sollalix.base.utils.qiniu.upload_result;

import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;

import java.io.Serializable;

public class UpLoadResult implements Serializable {
    private static final long serialVersionUID = -3242137135088604892L;


    private String _jpg = ".jpg";
    private String _amr = ".amr";
    private String _mp4 = ".mp4";

    public String Path;
    public String Url;
    public String UrlName;

    public UpLoadResult(String path, String urlName, int type) {
        Path = path;
        UrlName = urlName;
        UrlName = completionName(UrlName,type);
        if (TextUtils.isEmpty(Path)){
            Path = "";
        }
        // Url has not been assigned at this point, so it always starts as an empty string until
        // setUrl is called.
        if (TextUtils.isEmpty(Url)){
            Url = "";
        }
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public String toString() {
        return "Path:" + Path + ", Url:" + Url + ", UrlName:" + UrlName;
    }

    /**
     * Example: "photo.png" with type 1 loses ".png" and becomes "photo.jpg". With type 4 the
     * expected extension is empty, so ".png" is dropped and nothing is added, giving "photo".
     */
    private String completionName(String strName,int type){
        String strUrlName = strName;
        String _str = getType(type);
        if (TextUtils.isEmpty(strUrlName)){
            strUrlName = System.currentTimeMillis() + "-" +BaseApplication.getUserId_2();
        }
        if (strUrlName.contains(".")) {
            int _start = strUrlName.lastIndexOf(".");
            String _tempName = strUrlName.substring(_start,strUrlName.length());
            if (!_str.equals(_tempName)) {
                strUrlName = strUrlName.substring(0,_start);
            }
        }
        if (!strUrlName.contains(_str)){
            strUrlName = strUrlName + _str;
        }
        return strUrlName;
    }
    private String getType(int type){
        String str = "";
        switch (type){
            case 1:
                str = _jpg;
                break;
            case 2:
                str = _amr;
                break;
            case 3:
                str = _mp4;
                break;
            case 4:
                break;
            case 5:
                break;
        }
        return str;
    }
}
