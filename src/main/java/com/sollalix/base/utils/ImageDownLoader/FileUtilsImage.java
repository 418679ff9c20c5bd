/*
 * Builds paths under a project temp folder and saves and reads JPEG bitmaps there. The root is
 * external storage when it is mounted and the app cache directory otherwise, and getBaseDirectory
 * decides this on every call, so the same name can resolve to different places if the mount state
 * changes. The constructor creates the external folder and stores the cache path in a static field
 * that every instance and the static helpers share. Writes go through the private two-argument
 * savaBitmap, and reads decode at half size.
 */
package com.sollalix.base.utils.ImageDownLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sollalix.base.utils.SDCard.SDCard;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.constant.ApiAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 文件操作相关 */
public class FileUtilsImage {

    /**
     * Suffix shared by both roots and by the folder the constructor creates; it starts with a
     * slash, so each root is joined to it without a separator.
     */
    private static final String mFolder_Name = "/"+ApiAddress.ProjectPageName+"/temp";
    // 外部存储路径
    private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    // 应用内部存储路径
    private static String mDataRootPath = null;

    private String TAG = "FileUtils";
    /* 存放文件的文件夹 */
    private final String PIC = "Pic";
    private final String Other = "Other";

    /**
     * The cache path is kept statically and is null until the first instance is made, so the
     * unmounted fallback in getBaseDirectory only points into the cache after construction; each
     * later instance overwrites it.
     */
    public FileUtilsImage(Context context) {
        this.makeRootDirectory();
        mDataRootPath = context.getCacheDir().getPath();
        LogUtils.d(TAG, "mDataRootPath = " + mDataRootPath);
    }

    /** 在SD卡创建一个项目文件夹 目录 */
    private void makeRootDirectory() {
        try {
            // mkdirs() also creates the project folder above temp. A failure is silently ignored.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + mFolder_Name);
            if (!file.exists())
                file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取项目根目录
     * @return 有SD卡时为SD卡路径，否则为缓存路径
     */
    private static String getBaseDirectory() {
        String Folder = "";
        // The state is read on each call, so mounted gives '<external>/<ProjectPageName>/temp' and
        // any other state, read-only mounts included, gives '<cache>/<ProjectPageName>/temp'.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 有SD卡时，将会选择路径一
            Folder = mSdRootPath + mFolder_Name;
        } else {
            // 没有时选择路径二
            Folder = mDataRootPath + mFolder_Name;
        }
        return Folder;
    }

    /**
     * 存放图片目录
     */
    private String getPicPath() {
        return getBaseDirectory() + File.separator + PIC;
    }

    /**
     * 存放其他目录
     */
    protected String getOtherPath() {
        return getBaseDirectory() + File.separator + Other;
    }

    /** 保存图像Jpg */
    public void savaBitmapToPicJpg(String URL, Bitmap bitmap) throws IOException {
        // A null bitmap is skipped silently. The Pic folder is made with all missing parents, so
        // URL 'a1' ends at '<base>/Pic/a1.jpg' even when base did not exist yet.
        if (bitmap != null) {
            String filePath = getPicPath();
            File temp_File = new File(filePath);
            if (!temp_File.exists()) {
                temp_File.mkdirs();
            }
            savaBitmap(filePath + File.separator + URL + ".jpg", bitmap);
        }
    }

    /** 保存图像 */
    @SuppressLint("NewApi")
    public void savaBitmap(String URL, String filename, Bitmap bitmap) throws IOException {
        // Unlike savaBitmapToPicJpg, this returns without writing whenever SDCard reports no card,
        // whichever root getBaseDirectory picked.
        if (!SDCard.isSDCardExist() || bitmap == null) {
            return;
        }// 没有SD卡或图片为空时返回
        String filePath = getBaseDirectory();
        try {
            // A null URL throws inside the try and is caught, so null and empty both keep the file
            // in the base folder; otherwise URL becomes one subfolder, e.g. 'shop' gives
            // '<base>/shop/<filename>'.
            if (!URL.isEmpty()) {
                // 判断URL是否为空
                filePath += File.separator + URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建文件夹
        mkdirFile(filePath);
        // filename is used as given, so the caller supplies any extension; the content is JPEG
        // either way.
        savaBitmap(filePath + File.separator + filename, bitmap);
    }

    /** 文件夹是否存在 */
    public static boolean isExists(String URL) {
        boolean isExists = false;
        try {
            File temp_File = new File(URL);
            if (temp_File.exists())
                isExists = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExists;
    }

    /**
     * 创建SD卡里的文件--文件夹
     */
    private void mkdirFile(String filePath) {
        // mkdir creates only the last level, so the parent folder must already exist for this to
        // create anything.
        File temp_File = new File(filePath);
        if (!temp_File.exists()) {
            temp_File.mkdir();
        }
    }

    /**
     * 保存图片文件
     */
    private void savaBitmap(String filePath, Bitmap bitmap) throws IOException {
        // 创建一个文件
        File file = new File(filePath);
        try {
            // createNewFile returns false when the file already exists, and the stream below then
            // overwrites it. If it throws, the external temp folder is deleted and remade when
            // present, and the method still opens the stream, whose IOException then reaches the
            // caller.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // 创建文件出现了问题的时候,check到这里就行了
            try {
                File File_Temp = new File(Environment.getExternalStorageDirectory().getPath() + mFolder_Name);
                if (File_Temp.exists()) {
                    File_Temp.delete();
                    File_Temp.mkdir();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // 将图片以流的方式保存进文件
        FileOutputStream fos = new FileOutputStream(file);
        // Quality 100 is the JPEG maximum; flush and close run only when compress returns without
        // throwing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    /** 获取Bitmap图片 Pic文件夹里的 */
    public Bitmap getBitmapPic(String fileName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 2 keeps every second pixel in each direction, so an 800x600 file decodes to
        // 400x300; decodeFile returns null for a missing or undecodable file.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(getPicPath() + fileName, opts);
        return bitmap;
    }

    /** 获取Bitmap图片 */
    public Bitmap getBitmap(String fileName) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        String path = getBaseDirectory() + File.separator + fileName;
        bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    /**
     * 判断文件是否存在
     */
    public boolean isFileExists(String fileName) {
        // Resolved against the current base directory, so the answer can change with the mount
        // state.
        return new File(getBaseDirectory() + File.separator + fileName).exists();
    }

    /**
     * 获取文件大小
     */
    public long getFileSize(String fileName) {
        // File.length gives 0 for a missing file, so 0 does not tell an empty file from an absent
        // one.
        return new File(getBaseDirectory() + File.separator + fileName).length();
    }

    /**
     * 删除下载的文件
     */
    public void deleteFile() {
        File File_Temp = new File(getBaseDirectory());
        if (File_Temp.exists() && File_Temp.isDirectory()) {
            // Only direct entries are removed, and File.delete leaves in place any folder that
            // still holds files, such as Pic after saves.
            String[] tempList = File_Temp.list();
            for (int i = 0; i < tempList.length; i++) {
                // file.delete()删除单个文件只留去文件夹
                new File(File_Temp, tempList[i]).delete();
            }
        }
    }
}
