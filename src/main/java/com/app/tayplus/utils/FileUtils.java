/*
 * Manages download folders kept as child directories of a hidden ".<parentFolder>/myfolder" path
 * under the app's internal or external files directory. Each child's name ends in a "(...)"
 * suffix: a suffix containing "false" marks an unfinished download, and the digits in it act as a
 * type key that getDownloadFile and isDownloadingFile match against. Every scan only considers
 * subdirectories with more than one entry. The three listing methods also delete any child not
 * modified in the last 30 days. fileRename turns an unfinished name into a finished one, and
 * getFileSize pairs with isFileSizeUnderGB to format and classify sizes.
 */
package com.app.tayplus.utils;

import android.util.Log;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadVO;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FileUtils {
    /**
     * Depth-first delete: children are removed before their directory, because File.delete fails
     * on a non-empty directory. The first failure returns false at once and leaves the remaining
     * entries in place.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] dirChildren = file.list();
            for (int i = 0; i < dirChildren.length; i++) {
                boolean success = deleteRecursively(new File(file, dirChildren[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    private static List<DownloadVO> listUnfinishedDownloads(String parentFolder) {
        List<DownloadVO> files = new ArrayList<>();

        File baseDir = TayPlusApp.getContext().getFilesDir();

        // For example, parentFolder "tayplus" resolves to "<filesDir>/.tayplus/myfolder".
        File fileInfo = new File(baseDir, filePath(parentFolder));
        if (fileInfo.isDirectory()) {
            // Only subdirectories holding more than one entry are kept, so an empty or single-file
            // folder is never listed or cleaned up here.
            File[] childFileArray = fileInfo.listFiles(f -> f != null && f.isDirectory() && (f.listFiles().length > 1));

            if (childFileArray != null) {
                for (File childFile : childFileArray) {
                    // Entries older than 30 days are deleted instead of listed, so every call can
                    // remove folders from disk.
                    if (checkDateOneMonth(childFile)) {
                        String suffix = extractSuffix(childFile.getName());

                        // "Movie(720false)" has the suffix "(720false)" and is listed, while
                        // "Movie(720)" is skipped. A name without "(" gives an empty suffix and is
                        // also skipped.
                        if (suffix.contains("false")) {
                            files.add(new DownloadVO(childFile, false));
                        }
                    } else {
                        deleteFiles(childFile);
                    }
                }
            }

            return files;
        } else {
            // null, rather than an empty list, means the folder itself does not exist, so callers
            // test for null before iterating.
            return null;
        }
    }

    /**
     * Keeps only the digits after the last "(": "Movie(720false)" gives "720", and a name with no
     * "(" gives "".
     */
    private static String extractDuplicateNumber(String fileName) {
        String duplicateNumber = "";

        if (fileName.contains("(")) {
            duplicateNumber = fileName.substring(fileName.lastIndexOf("("));
        }

        duplicateNumber = duplicateNumber.replaceAll("[^0-9]+", "");

        return duplicateNumber;
    }

    /**
     * True when the file was modified less than 30 days (2,592,000,000 ms) ago. A missing file
     * reports a lastModified of 0, so it counts as expired.
     */
    public static boolean checkDateOneMonth(File fileInfo) {
        Date currentDate = new Date();
        Date lastModified = new Date(fileInfo.lastModified());

        long oneMonth = 30L * 24L * 60L * 60L * 1000L;

        Date intervalDate = new Date(lastModified.getTime() + oneMonth);
        return currentDate.before(intervalDate);
    }

    /**
     * Rebuilds the name as base + " (" + digits + ")". "Movie(720false)" becomes "Movie (720)",
     * which drops "false" and adds a space before the bracket. A name without "(" gives " ()".
     */
    private static String buildDuplicateName(String fileName) {
        String duplicateName = "";
        String duplicateNumber = "";

        if (fileName.contains("(")) {
            duplicateName = fileName.substring(0, fileName.lastIndexOf("("));
            duplicateNumber = fileName.substring(fileName.lastIndexOf("("));
        }

        duplicateNumber = duplicateNumber.replaceAll("[^0-9]+", "");

        return duplicateName + " (" + duplicateNumber + ")";
    }

    /**
     * The success flag of the recursive delete is dropped, so a partial delete goes unreported.
     */
    public static void deleteFiles(File file) {
        deleteRecursively(file);
    }

    /**
     * Unlike the listing methods, this deletes every unfinished child whatever its age.
     */
    public static void deleteUnFinishDownloadFiles(String parentFolder) {
        File baseDir = TayPlusApp.getContext().getFilesDir();
        File fileInfo = new File(baseDir, filePath(parentFolder));

        if (fileInfo.isDirectory()) {
            File[] childFileArray = fileInfo.listFiles(f -> f != null && f.isDirectory() && (f.listFiles().length > 1));

            if (childFileArray != null) {
                for (File childFile : childFileArray) {
                    String suffix = extractSuffix(childFile.getName());
                    if (suffix.contains("false")) {
                        deleteFiles(childFile);
                    }
                }
            }
        }
    }

    /**
     * Returns everything from the last "(" to the end, brackets included, or "" when there is no
     * "(".
     */
    private static String extractSuffix(String fileName) {
        String suffixNumber = "";

        if (fileName.contains("(")) {
            suffixNumber = fileName.substring(fileName.lastIndexOf("("));
        }

        return suffixNumber;
    }

    /**
     * Returns a relative path only; callers resolve it against a base directory with new
     * File(base, path).
     */
    public static String filePath(String parentFolder) {
        return "." + parentFolder + "/" + "myfolder";
    }

    /**
     * Each listUnfinishedDownloads call rescans the folder and may delete stale entries. The first
     * directory whose full name equals downloadFileName is renamed in place through
     * buildDuplicateName, so its suffix loses "false" and later unfinished scans skip it. "ERROR"
     * is logged for each non-matching entry checked before the match.
     */
    public static void fileRename(String parentFolder, String downloadFileName) {
        if (listUnfinishedDownloads(parentFolder) != null) {
            for (DownloadVO downloadVO : listUnfinishedDownloads(parentFolder)) {
                if (downloadVO.getDownLoadFile().getName().equals(downloadFileName)) {
                    downloadVO.getDownLoadFile().renameTo(new File(downloadVO.getDownLoadFile().getParentFile(), buildDuplicateName(downloadFileName)));
                    Log.d("RENAME", "SUCCESS");
                    break;
                }

                Log.d("RENAME", "ERROR");
            }
        }
    }

    /**
     * Applies the same filtering and age cleanup as listUnfinishedDownloads, but under the
     * external files directory. It keeps only children whose suffix lacks "false", that is,
     * finished downloads.
     */
    public static List<DownloadVO> geFileDirectories(String parentFolder) {
        List<DownloadVO> files = new ArrayList<>();

        File baseDir = TayPlusApp.getContext().getExternalFilesDir(null);
        File fileInfo = new File(baseDir, filePath(parentFolder));

        if (fileInfo.isDirectory()) {
            File[] childFileArray = fileInfo.listFiles(f -> f != null && f.isDirectory() && (f.listFiles().length > 1));

            if (childFileArray != null) {
                for (File childFile : childFileArray) {
                    if (checkDateOneMonth(childFile)) {
                        String suffix = extractSuffix(childFile.getName());

                        if (!suffix.contains("false")) {
                            files.add(new DownloadVO(childFile, false));
                        }
                    } else {
                        deleteFiles(childFile);
                    }
                }
            }

            return files;
        } else {
            return null;
        }
    }

    /**
     * Compares videoType, ignoring case, with the suffix digits of each finished folder: "720"
     * matches "Movie (720)". Stops at the first match.
     */
    public static boolean getDownloadFile(String parentFolder, String videoType) {
        boolean isFileExist = false;

        if (geFileDirectories(parentFolder) != null) {
            for (DownloadVO fileInfo : geFileDirectories(parentFolder)) {
                String type = extractDuplicateNumber(fileInfo.getDownLoadFile().getName());
                if (videoType.equalsIgnoreCase(type)) {
                    isFileExist = true;
                    break;
                }
            }
        }


        return isFileExist;
    }

    /**
     * Cuts the name at the last "(": "Movie (720)" gives "Movie " with its trailing space. A name
     * with no "(" comes back unchanged.
     */
    public static String getDownloadedFileName(String fileName) {
        if (fileName.contains("(")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("("));
        }

        return fileName;
    }

    /**
     * Works like geFileDirectories but reads the internal files directory's ".tayplus/myfolder".
     */
    public static List<DownloadVO> getFileDirectory(String tayplus) {
        List<DownloadVO> files = new ArrayList<>();

        File baseDir = TayPlusApp.getContext().getFilesDir();
        File fileInfo = new File(baseDir, filePath("tayplus"));

        if (fileInfo.isDirectory()) {
            Log.e("parent dir ", "is directory ==== " + fileInfo.isDirectory());

            File[] childFileArray = fileInfo.listFiles(f -> f != null && f.isDirectory() && (f.listFiles().length > 1));


            if (childFileArray != null) {
                for (File childFile : childFileArray) {
                    if (checkDateOneMonth(childFile)) {
                        String suffix = extractSuffix(childFile.getName());

                        if (!suffix.contains("false")) {
                            files.add(new DownloadVO(childFile, false));
                        }
                    } else {
                        deleteFiles(childFile);
                    }
                }
            }

            return files;

        } else {
            return null;
        }
    }

    /**
     * Picks the 1024-power group from the base-1024 logarithm. For 1536 the ratio is about 1.06,
     * so the group is 1 and the result is "1.5 kB"; 500 gives "500 B". Sizes of zero or less
     * return a bare "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";

        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitalGroup = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitalGroup)) + " " + units[digitalGroup];
    }

    /**
     * Returns the first ".m3u8" entry in listing order, or null when there is none or fileName is
     * not a directory. File.listFiles guarantees no order, so with several playlists the one
     * picked is arbitrary.
     */
    public static File getIndexFile(String fileName) {
        File index_file = null;
        File fileInfo = new File(fileName);
        if (fileInfo.isDirectory()) {

            for (File indexFile : fileInfo.listFiles()) {
                if (indexFile.getName().endsWith(".m3u8")) {
                    index_file = indexFile;
                    break;
                }
            }
        }
        return index_file;
    }

    /**
     * Gives the same result as getIndexFile but uses a filename filter, and also returns null when
     * the listing itself fails.
     */
    public static File getM3u8File(String fileName) {

        File m3u8_File = null;

        File fileInfo = new File(fileName);
        if (fileInfo.isDirectory()) {

            File[] m3u8_Files = fileInfo.listFiles(f -> f.getName().endsWith(".m3u8"));

            if (m3u8_Files != null && m3u8_Files.length > 0) {
                m3u8_File = m3u8_Files[0];
            }
        }
        return m3u8_File;
    }

    /**
     * Only the first entry whose suffix digits match videoType is examined. The method returns
     * true if that entry's suffix contains "false", and the loop stops there either way.
     */
    public static boolean isDownloadingFile(String parentFolder, String videoType) {
        boolean isFileExist = false;

        if (listUnfinishedDownloads(parentFolder) != null) {
            for (DownloadVO fileInfo : Objects.requireNonNull(listUnfinishedDownloads(parentFolder))) {
                String type = extractDuplicateNumber(fileInfo.getDownLoadFile().getName());
                Log.d("DOWNLOADING", fileInfo.getDownLoadFile().getName() + " ,,, " + videoType + " , " + type);
                if (videoType.equalsIgnoreCase(type)) {
                    String suffix = extractSuffix(fileInfo.getDownLoadFile().getName());

                    if (suffix.contains("false")) {
                        isFileExist = true;
                    }

                    break;
                }
            }
        }

        return isFileExist;
    }

    /**
     * Meant for getFileSize output: "700 MB" gives true, "1.5 GB" gives false.
     */
    public static boolean isFileSizeUnderGB(String fileSize) {
        return !fileSize.endsWith("GB") && !fileSize.endsWith("TB");
    }
}
