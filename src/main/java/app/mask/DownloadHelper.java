/*
 * Starts downloads once storage permission is granted, and looks up stored download records. Each
 * public download entry asks PermissionRequester for WRITE_EXTERNAL_STORAGE and passes the grant
 * result to a start method. The video and course-file entries first hop onto the UI thread. A
 * start method shows a toast and returns when permission was denied. Otherwise it fills a
 * DownloadTaskBuilder from the input bean and calls start on it. The query methods read
 * DownloadItem rows from DatabaseManager by file URL and/or video id.
 */
package app.mask;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dranevia.bean.BjyTokenData;
import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.DownloadExtraInfoBean;
import com.dranevia.bean.VideoCourseFileInfoBean;
import com.dranevia.bean.file.IFileInfo;

import realmbean.DownloadItem;

import app.player.MediaFileHelper;

import util.PermissionRequester;
import util.StringChecks;
import util.ToastUtils;

import downloader.DatabaseManager;
import downloader.DownloadManager;
import downloader.DownloadTaskBuilder;

import course.CourseTypeUtils;

import app.download.DownloadConstants;

public class DownloadHelper {
    /**
     * buildFileName shortens longer course-file names by keeping their trailing MAX_NAME_LENGTH
     * characters.
     */
    public static final int MAX_NAME_LENGTH = 50;

    /**
     * 启动下载
     */
    public static void downloadFile(Context context, IFileInfo fileInfo) {
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // before permission is requested.
        PermissionRequester
                .getInstance()
                .request((Activity) context, isGranted -> startFileDownload(context, fileInfo, isGranted), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 启动下载
     */
    public static void downloadVideo(Context context, BjyTokenData bjyTokenData, BjyVideoInfoBean videoInfoBean) {
        // Unlike downloadFile, the grant result goes through runVideoDownloadOnUiThread, so the
        // task is built on the UI thread whatever thread delivers the callback.
        PermissionRequester
                .getInstance()
                .request((Activity) context, isGranted -> runVideoDownloadOnUiThread(context, bjyTokenData, videoInfoBean, isGranted), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 启动下载
     */
    public static void downloadCourseFile(Context context, VideoCourseFileInfoBean courseFileInfo) {
        // Same UI-thread hop as downloadVideo, through runCourseFileDownloadOnUiThread.
        PermissionRequester
                .getInstance()
                .request((Activity) context, isGranted -> runCourseFileDownloadOnUiThread(context, courseFileInfo, isGranted), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 通过文件下载url查询数据
     *
     * @param fileUrl 文件下载URL
     * @return 下载数据
     */
    public static DownloadItem queryByFileUrl(String fileUrl) {
        // Matches on fileUrl alone, so it returns the first match even when several videos share a
        // URL; queryByFileUrlAndVideoId narrows the match to one video.
        return DatabaseManager.getDatabase().where(DownloadItem.class)
                .equalTo("fileUrl", fileUrl)
                .findFirst();
    }

    /**
     * 通过文件下载地址 videoId查询数据项
     *
     * @param fileUrl 文件
     * @param videoId 归属
     * @return 下载数据
     */
    public static DownloadItem queryByFileUrlAndVideoId(String fileUrl, long videoId) {
        return DatabaseManager.getDatabase().where(DownloadItem.class)
                .equalTo("fileUrl", fileUrl)
                .equalTo("videoId", videoId)
                .findFirst();
    }

    /**
     * 通过video Id查询数据项
     *
     * @param videoId 归属
     * @return 下载数据
     */
    public static DownloadItem queryByVideoId(long videoId) {
        // Matches on videoId alone. startCourseFileDownload stores the file sort id as videoId, so
        // course-file rows are found by that id too.
        return DatabaseManager.getDatabase().where(DownloadItem.class)
                .equalTo("videoId", videoId)
                .findFirst();
    }

    /**
     * 启动下载，文件下载
     *
     * @param isGranted 是否允许
     */
    public static void startFileDownload(Context context, IFileInfo fileInfo, boolean isGranted) {
        if (!isGranted) {
            ToastUtils.show(context, "您需要打开存储权限");
            return;
        }
        // The task's course type comes from this enum's value, not from fileInfo.
        DownloadManager.DownloadItemType type = DownloadManager.DownloadItemType.TYPE_CUSTOM;
        DownloadTaskBuilder task = DownloadManager.createTask(type);
        task.setDownloadClassification(fileInfo.getDownloadClassification())
                .setCourseType(type.value())
                .setParentName(fileInfo.getParentName())
                .setParentId(fileInfo.getParentId())
                .setFileId(fileInfo.getFileName() + fileInfo.getFileUrl())
                .setFileName(fileInfo.getFileName())
                .setFileExtension(MediaFileHelper.getFileExtension(fileInfo.getFileUrl()))
                .setFileUrl(fileInfo.getFileUrl())
                .setExtraInfo(JsonUtil.getInstance().toJson(fileInfo.getDownloadExtraInfo()));
        task.start();
    }

    /**
     * 启动下载
     *
     * @param isGranted 是否允许
     */
    public static void startVideoDownload(boolean isGranted, Context context, BjyTokenData bjyTokenData, BjyVideoInfoBean videoInfoBean) {
        if (!isGranted) {
            ToastUtils.show(context, "您需要打开存储权限");
            return;
        }
        DownloadTaskBuilder task;
        //TYPE_PLAY_BACK
        if ("1".equals(bjyTokenData.getType()) || "4".equals(bjyTokenData.getType())) {
            if (bjyTokenData.isRoomEmpty()) {
                ToastUtils.show(context, "暂无回放");
                return;
            }

            // A playback entry whose sub_type is not "huifang" stops here with no toast and no
            // task.
            if (!"huifang".equals(bjyTokenData.getSub_type())) {
                return;
            }
            task = DownloadManager.createTask(DownloadManager.DownloadItemType.TYPE_PLAY_BACK);
            // Long.parseLong throws NumberFormatException if room_id is not a decimal number; the
            // same holds for video_id in the other branch.
            task.setVideoId(Long.parseLong(bjyTokenData.getRoom_id()));
        } else {
            // This branch requires a video_id, which becomes the task's videoId.
            if (StringChecks.isEmpty(bjyTokenData.getVideo_id())) {
                ToastUtils.show(context, "未获取到下载资源");
                return;
            }

            // Audio course types get TYPE_VIDEO_AUDIO and all others TYPE_VIDEO; both carry the
            // parsed video_id.
            boolean isAudio = CourseTypeUtils.isAudioType(videoInfoBean.getBJYCourseType());
            task = DownloadManager
                    .createTask(isAudio ? DownloadManager.DownloadItemType.TYPE_VIDEO_AUDIO
                            : DownloadManager.DownloadItemType.TYPE_VIDEO);
            task.setVideoId(Long.parseLong(bjyTokenData.getVideo_id()));
        }

        DownloadExtraInfoBean extraInfoBean = new DownloadExtraInfoBean();
        // Only the course validity end time goes into the extra info, which is serialized to JSON
        // below.
        extraInfoBean.setValidEndTime(videoInfoBean.getBJYCourseValiabeTime());

        // Package files are grouped under their package file name and other videos under the
        // course title. This value becomes the parent name, while the period title becomes the
        // file name.
        String fileName = "BJYCoursePackageFile".equals(videoInfoBean.getBJYFileClassify()) ?
                videoInfoBean.getbJYCoursePackageFileName() : videoInfoBean.getBJYCourseTitle();

        task.setSourceType(DownloadConstants.SOURCE_VIDEO)
                .setDownloadClassification(videoInfoBean.getBJYFileClassify())
                .setCourseType(videoInfoBean.getBJYCourseType())
                .setParentName(fileName)
                .setParentId("" + videoInfoBean.getBJYCourseID())
                .setChapterName(videoInfoBean.getBJYCoursePeriodTitle())
                .setChapterId("" + videoInfoBean.getBJYChapterId())
                .setFileId(videoInfoBean.getBJYDownloadVideoId())
                .setFileName(videoInfoBean.getBJYCoursePeriodTitle())
                .setExtraInfo(JsonUtil.getInstance().toJson(extraInfoBean))
                .setToken(bjyTokenData.getToken());
        task.start();
    }

    /**
     * 启动下载
     *
     * @param activity            Activity
     * @param bjyTokenData        数据
     * @param videoInfoBean       数据
     * @param hasPermissionGrated 是否允许权限
     */
    public static void runVideoDownloadOnUiThread(Context activity,
                                                  BjyTokenData bjyTokenData,
                                                  BjyVideoInfoBean videoInfoBean, boolean hasPermissionGrated) {
        ((Activity) activity).runOnUiThread(() -> startVideoDownload(hasPermissionGrated, activity,
                bjyTokenData, videoInfoBean));
    }

    /**
     * 启动课件下载
     *
     * @param hasPermissionGranted 是否允许
     */
    public static void startCourseFileDownload(boolean hasPermissionGranted, Context context, VideoCourseFileInfoBean courseFileInfo) {
        if (!hasPermissionGranted) {
            ToastUtils.show(context, "您需要打开存储权限");
            return;
        }

        // Only this path passes the name through buildFileName before use.
        String fileName = buildFileName(courseFileInfo.getFileName());
        // An empty extra-info bean is still serialized, so every course-file task carries an
        // extra-info string.
        DownloadExtraInfoBean extraInfoBean = new DownloadExtraInfoBean();
        DownloadTaskBuilder task = DownloadManager.createTask(DownloadManager.DownloadItemType.TYPE_CUSTOM);
        task.setDownloadClassification(courseFileInfo.getDownloadClassification())
                .setCourseType(courseFileInfo.getCourseType())
                .setParentName(courseFileInfo.getCourseTitle())
                .setParentId("" + courseFileInfo.getCourseId())
                .setChapterName(courseFileInfo.getChapterName())
                .setChapterId("" + courseFileInfo.getChapterId())
                .setFileId("" + courseFileInfo.getFileSortId())
                .setFileName(fileName)
                .setFileUrl(courseFileInfo.getFileUrl())
                .setFileExtension(MediaFileHelper.getFileExtension(courseFileInfo.getFileUrl()))
                .setVideoId(courseFileInfo.getFileSortId())
                .setExtraInfo(JsonUtil.getInstance().toJson(extraInfoBean));
        task.start();
    }

    /**
     * 启动课件下载
     *
     * @param context              Activity
     * @param courseFileInfo       数据
     * @param hasPermissionGranted 是否允许权限
     */
    public static void runCourseFileDownloadOnUiThread(Context context,
                                                       VideoCourseFileInfoBean courseFileInfo, boolean hasPermissionGranted) {
        ((Activity) context).runOnUiThread(() -> startCourseFileDownload(hasPermissionGranted, context, courseFileInfo));
    }

    /**
     * 创建文件名，名称长度不能超过50个字符
     *
     * @param fileName 文件名
     * @return 文件名
     */
    public static String buildFileName(String fileName) {
        // An empty name is replaced by the current time in milliseconds, written as decimal
        // digits.
        if (StringChecks.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + "";
        } else {
            int nameLength = fileName.length();
            // Keeps the tail of the name. A 60-character name becomes substring(10, 60), its last
            // 50 characters. A name of exactly 50 passes through unchanged, because substring(0,
            // 50) is the whole string.
            if (nameLength >= MAX_NAME_LENGTH) {
                fileName = fileName.substring(nameLength - MAX_NAME_LENGTH, nameLength);
            }
        }
        return fileName;
    }

}
