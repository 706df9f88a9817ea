/*
 * Shared constants for the download screens: file-type name strings, small numeric type and source
 * codes, an enabled flag, and two arrays of download item types.
 */
package app.download;

import downloader.DownloadManager;

public class DownloadConstants {
	public static final String COMMON_FILE_TYPE = "BJYCommonFile";
	public static final String COURSE_PACKAGE_FILE_TYPE = "BJYCoursePackageFile";
	public static final String CLASS_WARE_FILE_TYPE = "BJYClassWareFile";
	public static final String OTO_COURSE_WARE_FILE_TYPE = "BJYOTOCourseWareFile";
	public static final String VIDEO_COURSE_FILE_TYPE = "BjyVideoCourseFile";

	/**
	 * DownloadingFragment passes TYPE_FIRST to CourseDownloadHelper.getFileTypes to pick the file
	 * types it queries.
	 */
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	public static final boolean ENABLED = true;
	public static final int SOURCE_VIDEO = 1;
	/**
	 * Both arrays hold the same two item types in the same order, playback first and then video.
	 */
	public static final DownloadManager.DownloadItemType[] DOWNLOAD_TYPES = new DownloadManager.DownloadItemType[] {
		DownloadManager.DownloadItemType.TYPE_PLAY_BACK, DownloadManager.DownloadItemType.TYPE_VIDEO
	};
	
	public static final DownloadManager.DownloadItemType[] DEFAULT_TYPES = new DownloadManager.DownloadItemType[] {
		DownloadManager.DownloadItemType.TYPE_PLAY_BACK, DownloadManager.DownloadItemType.TYPE_VIDEO
	};
}
