/*
 * Static helpers for the download list that map file type strings and numeric display types to
 * labels, icons and DownloadItemType groups, and decide whether a course's downloads are still
 * usable. Validity is stored per DownloadItem as validEndTime inside its extraInfo JSON.
 * isCourseValid picks one representative item and isNotExpired reads that field. syncValidEndTime
 * fetches fresh end times from CourseApi by folder id and writes them back into extraInfo inside
 * Realm transactions. getExtraInfo is shared by that sync path and yields an empty bean when
 * extraInfo is blank.
 */
package app.download.image;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dranevia.R;
import com.dranevia.bean.DownloadExtraInfoBean;

import realmbean.DownloadItem;

import app.player.MediaFileHelper;

import java.util.List;

import net.ApiObserver;
import net.ApiResponse;

import model.CourseValidity;

import service.ServiceContainer;

import lifecycle.LifecycleScopes;

import util.StringChecks;

import app.mask.JsonUtil;
import app.mask.RxSchedulers;
import app.mask.TimeHelper;

import api.CourseApi;

import downloader.DatabaseManager;
import downloader.DownloadManager;

import io.realm.Realm;

import io.reactivex.disposables.Disposable;

public class CourseDownloadHelper {


    /**
     * 获取映射文件类型具体中文
     */
    public static String getFileTypeLabel(String fileType) {
        // Any type not listed falls through to the empty string; a null fileType makes the String
        // switch throw NullPointerException.
        switch (fileType) {
            case "BjyVideoCourseFile":
            case "BJYCommonFile":
                return "课程下载";
            case "BJYOTOCourseWareFile":
                return "一对一约课课件下载";
            case "BJYCoursePackageFile":
                return "课时包排课下载";
            case "BJYClassWareFile":
                return "班级课件下载";
        }
        return "";
    }

    /**
     * 获取额外的下载数据
     */
    public static DownloadExtraInfoBean getExtraInfo(DownloadItem downloadItem) {
        String extraInfo = downloadItem.getExtraInfo();
        // A blank extraInfo returns a fresh bean instead of parsing, so callers such as
        // syncValidEndTime can set fields on it and serialize it back.
        if (TextUtils.isEmpty(extraInfo)) {
            return new DownloadExtraInfoBean();
        }
        //需避免本地数据异常，请调整成try catch加默认值的方式
        return JsonUtil.getInstance().fromJson(extraInfo, DownloadExtraInfoBean.class);

    }

    /**
     * Display type codes are grouped in pairs onto three icons; any other value returns 0, which
     * Android never uses as a resource id.
     */
    public static int getTypeIconRes(int displayType) {
        switch (displayType) {
            case 2:
            case 5:
                return R.drawable.download_type_file;
            case 4:
            case 6:
                return R.drawable.download_type_video;
            case 41:
            case 7:
                return R.drawable.download_type_audio;
            default:
                return 0;
        }
    }


    /**
     * The extension from fileName wins, and previewUrl is used only when MediaFileHelper finds
     * none in fileName. For example, a fileName without an extension and a previewUrl ending in
     * .pdf gets the PDF icon.
     */
    public static int getFileIconRes(String fileName, String previewUrl) {
        if (StringChecks.isEmpty(fileName) && StringChecks.isEmpty(previewUrl)) {
            return R.drawable.ic_file_undefined;
        }
        String typeName = MediaFileHelper.getFileExtension(fileName);
        String previewTypeName = MediaFileHelper.getFileExtension(previewUrl);
        if (StringChecks.isEmpty(typeName)) {
            if (StringChecks.isEmpty(previewTypeName)) {
                return R.drawable.ic_file_undefined;
            }
            typeName = previewTypeName;
        }
        // This is an exact, case-sensitive string match, and any extension not listed gets the
        // undefined icon.
        switch (typeName) {
            case "doc":
            case "docx":
                return R.drawable.ic_file_word;
            case "ppt":
            case "pptx":
                return R.drawable.ic_file_ppt;
            case "xls":
            case "xlsx":
                return R.drawable.ic_file_excel;
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "txt":
                return R.drawable.ic_file_txt;
            case "mp4":
            case "ev1":
            case "avi":
            case "rmvb":
            case "mov":
            case "mpg":
            case "webm":
            case "wmv":
            case "m4v":
            case "flv":
                return R.drawable.ic_file_video;
            case "mp3":
                return R.drawable.ic_file_audio;
            case "bmp":
            case "jpg":
            case "png":
            case "gif":
            case "jpeg":
                return R.drawable.ic_file_png;
            default:
                return R.drawable.ic_file_undefined;
        }
    }

    /**
     * 判断课程是否有效
     */
    public static boolean isCourseValid(List<DownloadItem> downloadItems) {
        if (downloadItems == null || downloadItems.size() == 0) {//空列表默认有效
            return true;
        }
        // Starting from the last item means a list made only of library items still has a
        // candidate. For example, [library, video, library] picks the video, and [library,
        // library] picks the second library item.
        DownloadItem validDownloadItem = downloadItems.get(downloadItems.size() - 1);
        for (int i = 0; i < downloadItems.size(); i++) {
            DownloadItem item = downloadItems.get(i);
            //优先取类型不为 8 的条目，没有则取最后一条
            if (item.getType() != DownloadManager.DownloadItemType.TYPE_LIBRARY.value()) {
                validDownloadItem = item;
                break;
            }
        }
        return isNotExpired(validDownloadItem);
    }

    /**
     * 是否未过期
     */
    public static boolean isNotExpired(DownloadItem item) {
        String extraInfo = item.getExtraInfo();
        //需避免本地数据异常，请调整成try catch加默认值的方式
        DownloadExtraInfoBean downloadExtraInfoBean = JsonUtil.getInstance().fromJson(extraInfo, DownloadExtraInfoBean.class);
        // Not expired when the bean parses to null, when validEndTime is 0, or when the end time
        // is strictly later than TimeHelper's current time; an end time equal to now counts as
        // expired.
        return downloadExtraInfoBean == null || downloadExtraInfoBean.getValidEndTime() == 0 || downloadExtraInfoBean.getValidEndTime() > TimeHelper.getInstance().getCurrentTime();
    }

    /**
     * 同步课程有效期，同一课程的多个下载文件会一并更新有效时间
     */
    public static void syncValidEndTime(AppCompatActivity activity, List<DownloadItem> items) {
        // With nothing to sync, no request is sent.
        if (items == null || items.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        //将各条目的课程 id 用逗号拼接
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getFolder().getFolderId();
            // The last id gets no trailing comma, so folder ids 12 and 34 become "12,34"; a
            // repeated folder id is sent as often as it appears.
            if (i == items.size() - 1) {
                ids.append(id);
            } else {
                ids.append(id).append(",");
            }
        }
        Log.d("DownloadHelper", "syncCourseValidEndTime: " + ids);
        ServiceContainer.getInstance().getApiClient()
                .create(CourseApi.class)
                .getCourseValidity(ids.toString())
                .compose(RxSchedulers.schedulersTransformer())//转换线程
                .as(LifecycleScopes.bind(activity))
                .subscribe(new ApiObserver<ApiResponse<List<CourseValidity>>>() {
                    // A failed request is ignored, so stored end times keep their previous values.
                    @Override
                    public void onFailure(Exception e) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<CourseValidity>> courseVaildResponse) {
                        //根据课程,将所有的课程都同步更新
                        List<CourseValidity> courseVaildBeans = courseVaildResponse.getData();
                        // The nested loop compares each returned validity with every item, so all
                        // files sharing a folder id receive the same end time.
                        for (int j = 0; j < courseVaildBeans.size(); j++) {
                            for (int i = 0; i < items.size(); i++) {
                                if (courseVaildBeans.get(j).getCourseId().equals(items.get(i).getFolder().getFolderId())) {//如果课程id相同
                                    DownloadItem item = items.get(i);
                                    int validEndTime = courseVaildBeans.get(j).getValidEndTime();
                                    // Items with a blank extraInfo get an empty bean here, so they
                                    // still end up with an end time stored.
                                    DownloadExtraInfoBean downloadExtraInfoBean = getExtraInfo(item);
                                    downloadExtraInfoBean.setValidEndTime(validEndTime);
                                    // Each matching item is written in its own transaction, and
                                    // the whole bean is serialized back, so the other fields it
                                    // parsed are kept.
                                    DatabaseManager.getDatabase().executeTransaction(
                                            new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    item.setExtraInfo(JsonUtil.getInstance().toJson(downloadExtraInfoBean));
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取该课程下载的类型
     */
    public static DownloadManager.DownloadItemType[] getFileTypes(int displayType) {
        // Any display type other than 1 or 2 yields null, so callers must check before iterating.
        switch (displayType) {
            case 1: // 视频(视频，视频音频)
                return new DownloadManager.DownloadItemType[]{DownloadManager.DownloadItemType.TYPE_PLAY_BACK,
                        DownloadManager.DownloadItemType.TYPE_VIDEO,
                        DownloadManager.DownloadItemType.TYPE_VIDEO_AUDIO,
                        DownloadManager.DownloadItemType.TYPE_CUSTOM};
            case 2: // 档案
                return new DownloadManager.DownloadItemType[]{DownloadManager.DownloadItemType.TYPE_LIBRARY};
            default:
                return null;
        }
    }
}
