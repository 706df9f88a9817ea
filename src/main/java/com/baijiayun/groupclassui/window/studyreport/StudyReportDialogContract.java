/*
 * Pairs a study report view with its presenter, which the view receives through setPresenter; the
 * presenter handles closing, copying or opening the report URL and its own subscription lifecycle.
 */
package com.baijiayun.groupclassui.window.studyreport;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livecore.context.LiveRoom;

public interface StudyReportDialogContract {
    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void closeStudyReportDialog();

        void copyStudyReportUrl(String url);

        void subscribe();

        void unSubscribe();

        void destroy();

        LiveRoom getLiveRoom();

        void openStudyReportBrowser(String url);

        void setRouter(IRouter router);
    }
}
