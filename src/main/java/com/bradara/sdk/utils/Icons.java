/*
 * Extracts an icon archive into a storage folder and then loads icon bitmaps, first from the
 * extracted files and otherwise from the app's drawable resources. unzip writes each entry only
 * after confirming that its canonical path stays under the target folder. It also records the
 * archive's top-level folder in the static savePath, which every name-based lookup then reads
 * from, so unzip has to run before those lookups for downloaded icons to be found. Lookups with
 * type 1 first rewrite the name to its selected variant, and getIconsFromScreen scales its results
 * and caches the file-loaded ones in a shared map keyed by icon name.
 */
package com.bradara.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bradara.sdk.utils.log.LogHelper;
import com.bradara.sdk.utils.phone.AppUtil;
import com.bradara.sdk.utils.phone.FileUtil;
import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 将zip解压到指定的文件目录下，并且从文件中获取图片(icon)
 */
public class Icons {

    /*********************************************************************变量***********************************************************************/

    private static final String TAG = "Icons";

    /**
     * Created eagerly when the class loads and never set back to null in this class, so
     * getInstance always returns this same object.
     */
    private static Icons instance = new Icons();

    // 解压文件缓冲区大小
    private static final int BUFFER = 1024 * 4;

    /**
     * 保存文件路径
     */
    private static String savePath = AppUtil.getDownsPath() + "/icons/";

    /*********************************************************************构造器***********************************************************************/

    private Icons() {
    }

    /**
     * 获得实例对象
     *
     * @return
     */
    public static Icons getInstance() {
        if (instance == null) {
            synchronized (Icons.class) {
                if (instance == null) {
                    instance = new Icons();
                }
            }
        }
        return instance;
    }

    /*********************************************************************公共方法***********************************************************************/

    /**
     * 根据传过来的路径获取文件名称
     *
     * @param url
     * @return
     */
    private static String getFileName(String url) {
        // Takes everything after the last '/', or the whole string when there is none, because
        // lastIndexOf gives -1 and substring then starts at 0. A url ending in '/' yields an empty
        // name, which becomes null below, and a null url throws NullPointerException.
        String fileName = url.substring(url.lastIndexOf('/') + 1);      // 获取文件名
        if (null == fileName || "".equals(fileName.trim())) {           // 获取不到文件名称
            fileName = null;
        }
        return fileName;
    }

    /**
     * 解压缩功能.
     * 将zipFileString压缩文件解压到folderPath目录下.
     *
     * @param zipDirectory        zip文件所在目录
     * @param storageDirectory    解压路径
     * @param zipFileName         zip文件名
     */
    public static boolean unzip(String zipDirectory, String storageDirectory, String zipFileName) {
        ZipFile zipFile = null;
        String folderPath = storageDirectory;
        // The path strings are joined without adding a separator, so zipDirectory and
        // storageDirectory must each end with one; for example "/sdcard/dl/" + "icon.zip" opens
        // /sdcard/dl/icon.zip.
        String zipFileString = zipDirectory + zipFileName;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            ZipEntry entry = null;
            zipFile = new ZipFile(zipFileString);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();

                if (entry.isDirectory()) {
                    // A directory entry whose name contains "_MACOSX" anywhere is skipped without
                    // creating anything.
                    if (!entry.getName().contains("_MACOSX")) {
                        File decompressDirFile = new File(folderPath + entry.getName());
                        // Checked before mkdirs, so an entry name such as "../x/" throws before
                        // any folder is made outside the target, and the exception ends the whole
                        // extraction with false.
                        checkInsideFolder(folderPath, decompressDirFile);
                        decompressDirFile.mkdirs();
                        // savePath is static and shared: after unzip it points at the archive's
                        // top-level folder, and every later getIcons call reads from there.
                        if (entry.getName().indexOf('/') == entry.getName().length() - 1) {
                            // Example: "icons/" has its first '/' at index 5, which equals length
                            // - 1, so savePath becomes folderPath + "icons/". "icons/sub/" has its
                            // first '/' at 5 but length - 1 is 9, so it is skipped. If the archive
                            // holds several top-level folders, the last one listed wins.
                            savePath = folderPath + entry.getName();
                        }
                    }
                    continue;
                } else {
                    // A new stream is opened for each file entry and closed once the entry is
                    // written or skipped.
                    bis = new BufferedInputStream(zipFile.getInputStream(entry));
                }

                // The stream for a "_MACOSX" file entry is already open at this point, and the
                // entry is skipped after closing it.
                if (entry.getName().contains("_MACOSX")) {
                    bis.close();
                    continue;
                }
                // Entry names may include subfolders, for example "icons/a.png", so the parent
                // folders are created below in case the archive lists the file before its
                // directory entry or has no directory entry at all.
                File entryFile = new File(folderPath + entry.getName());
                checkInsideFolder(folderPath, entryFile);
                File fileParent = entryFile.getParentFile();
                if (null != fileParent && !fileParent.exists()) {
                    fileParent.mkdirs();
                }
                // An existing file is kept here and then truncated by FileOutputStream, so running
                // unzip again overwrites earlier output.
                if (!entryFile.exists()) {
                    entryFile.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(entryFile);
                bos = new BufferedOutputStream(fos, BUFFER);
                int count;
                byte data[] = new byte[BUFFER];
                // Copies the entry in chunks of up to BUFFER (4096) bytes; read returns -1 at the
                // end of the entry.
                while ((count = bis.read(data, 0, BUFFER)) != -1) {
                    bos.write(data, 0, count);
                }
                bos.flush();
                bos.close();
                bis.close();
            }
            bos.close();
            bis.close();
            zipFile.close();
            return true;
        } catch (Exception e) {
            LogHelper.i(TAG, "解压icon.zip失败");
            e.printStackTrace();
            return false;
        } finally {
            // Closes whatever is still open after either path; these calls may repeat closes
            // already made above.
            try {
                if (null != bos) {
                    bos.close();
                }
                if (null != bis) {
                    bis.close();
                }
                if (null != zipFile) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据传进来的iconName(带后缀名)和type(为1时取选中状态的图片)获取图片
     *
     * @param context
     * @param iconName
     * @return
     */
    public Bitmap getIcons(Context context, String iconName, int type) {
        // Looks in savePath first, then falls back to a drawable resource. Trace with type 1 and
        // "sl.png": getSelectName gives "sl_s.png", and if savePath has no such file,
        // deleteIconSuffix gives the resource name "fy_d_sl_s". The result is null for an empty
        // name or when the bytes cannot be decoded.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(iconName)) {
            return bitmap;
        }
        if (type == 1) {
            iconName = getSelectName(iconName);
        }
        File f = new File(savePath + iconName);
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                byte[] buffer = FileUtil.readInputStream(fis);
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } catch (FileNotFoundException e) {
                LogHelper.i(TAG, "获取图片失败");
                e.printStackTrace();
            }
        } else {
            iconName = deleteIconSuffix(iconName);
            bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, iconName));
        }
        return bitmap;
    }

    /**
     * 获取按屏幕适配后的图片，从文件中读取的图片会被缓存
     */
    public Bitmap getIconsFromScreen(Context context, String iconName, int type) {
        // Uses the same lookup order as getIcons, but each result is passed through
        // Phoneuitl.bitmapAdaptive, with mode 1 for file images and 2 for resources.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(iconName)) {
            return bitmap;
        }
        if (type == 1) {
            iconName = getSelectName(iconName);
        }
        HashMap<String, Bitmap> cache = AppUtil.getBitmapCache();
        // The key is the name after any selected-variant rewrite and does not include savePath, so
        // a bitmap cached before a later unzip is still returned for that name. Only file-loaded
        // bitmaps are stored; a resource fallback is decoded and adapted again on every call.
        if (cache.containsKey(iconName)) {
            bitmap = cache.get(iconName);
        } else {
            File f = new File(savePath + iconName);
            if (f.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(f);
                    byte[] buffer = FileUtil.readInputStream(fis);
                    Bitmap bit = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    // A file that decodes to null is neither adapted nor cached, so the method
                    // returns null and reads the file again on the next call.
                    if (bit != null) {
                        bitmap = Phoneuitl.bitmapAdaptive(context, bit, 1);
                        cache.put(iconName, bitmap);
                    }
                } catch (FileNotFoundException e) {
                    LogHelper.i(TAG, "获取图片失败");
                    e.printStackTrace();
                }
            } else {
                iconName = deleteIconSuffix(iconName);
                Bitmap bit = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, iconName));
                bitmap = Phoneuitl.bitmapAdaptive(context, bit, 2);
            }
        }
        return bitmap;
    }

    /**
     * 从drawable资源中获取按屏幕适配后的图片
     * 
     * @param context
     * @param iconName
     * @param type     1表示选中
     * @return
     */
    public Bitmap getIconsFromDrawable(Context context, String iconName, int type) {
        // Never reads savePath; the name maps straight to a drawable resource. With "edit.png",
        // type 0 gives "fy_d_new_edit". Type 1 first gives "fy_d_new_s_edit", which
        // deleteIconSuffix2 leaves unchanged because it already contains "fy_d_new_".
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(iconName)) {
            return bitmap;
        }
        if (type == 1) {
            iconName = getSelectName2(iconName);
        }
        iconName = deleteIconSuffix2(iconName);
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, iconName));
        bitmap = Phoneuitl.bitmapAdaptive(context, bit, 2);
        return bitmap;
    }

    /**
     * 根据传进来路径的获取图片
     *
     * @param path
     * @return
     */
    public Bitmap getIcons(String path) {
        // Takes a full file path rather than a name under savePath and has no resource fallback,
        // so it returns null for an empty path, a missing file or bytes that cannot be decoded.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(path)) {
            return bitmap;
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = FileUtil.readInputStream(fis);
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } catch (FileNotFoundException e) {
                LogHelper.i(TAG, "获取图片失败");
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /*********************************************************************私有方法***********************************************************************/

    /**
     * 确认解压出的文件位于解压路径之下
     */
    private static void checkInsideFolder(String folderPath, File target) throws IOException {
        // Appending "a" and taking the canonical parent resolves to the folder itself when
        // folderPath ends with a separator: "/data/x/" gives "/data/x". Without that separator,
        // "/data/x" + "a" would give "/data" as the base. Canonical paths also resolve ".."
        // segments and symbolic links before the comparison.
        String basePath = new File(folderPath + "a").getCanonicalFile().getParent();
        if (basePath == null) {
            throw new IOException("Invalid unzip folder: " + folderPath);
        }
        // The separator is appended so that a sibling such as "/data/xyz" does not count as lying
        // under "/data/x".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String targetPath = target.getCanonicalPath();
        // Any target outside the base throws IOException, which unzip turns into a false result.
        if (!targetPath.startsWith(prefix) && !targetPath.equals(basePath)) {
            throw new IOException("Zip entry outside target directory: " + target.getPath());
        }
    }

    /**
     * fy_o.png --> fy_o_s.png
     */
    private String getSelectName(String iconName) {
        // The name must contain a '.', or nameParts[1] throws ArrayIndexOutOfBoundsException.
        // Only the first two parts are used, so "a.b.png" becomes "a_s.b".
        String nameParts[] = iconName.split("\\.");
        String selectName = nameParts[0] + "_s." + nameParts[1];
        if (null == selectName || "".equals(selectName.trim())) {           // 返回null
            selectName = null;
        }
        return selectName;
    }

    /**
     * sl.png --> fy_d_sl
     */
    private String deleteIconSuffix(String iconName) {
        // Keeps only the text before the first '.', so "fy_d_sl.png" stays "fy_d_sl" and "sl.png"
        // becomes "fy_d_sl"; a name with no '.' is used whole. The prefix test uses contains, so
        // "x_fy_d_a.png" is also left without a new prefix.
        String nameParts[] = iconName.split("\\.");
        return nameParts[0].contains("fy_d_") ? nameParts[0] : "fy_d_" + nameParts[0];
    }

    /**
     * edit.png --> fy_d_new_s_edit
     */
    private String getSelectName2(String iconName) {
        // Produces the selected-state resource name used by getIconsFromDrawable; as in the other
        // helpers, only the text before the first '.' is kept.
        String nameParts[] = iconName.split("\\.");
        return nameParts[0].contains("fy_d_new_s_") ? nameParts[0] : "fy_d_new_s_" + nameParts[0];
    }

    /**
     * edit.png --> fy_d_new_edit
     */
    private String deleteIconSuffix2(String iconName) {
        // Because "fy_d_new_s_edit" contains "fy_d_new_", a selected name from getSelectName2
        // passes through unchanged.
        String nameParts[] = iconName.split("\\.");
        return nameParts[0].contains("fy_d_new_") ? nameParts[0] : "fy_d_new_" + nameParts[0];
    }

}
