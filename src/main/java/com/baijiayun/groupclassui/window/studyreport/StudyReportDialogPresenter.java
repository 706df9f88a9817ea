/*
 * Carries out the study report dialog's actions: closing by publishing a router event, copying the
 * URL to the clipboard with a toast, and opening it in a browser after a confirm dialog. setRouter
 * must run before getLiveRoom or closeStudyReportDialog. destroy clears the view and router, so
 * neither may be called afterwards.
 */
package com.baijiayun.groupclassui.window.studyreport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.widgets.dialog.CommonDialog;
import com.baijiayun.livecore.context.LiveRoom;

public class StudyReportDialogPresenter implements StudyReportDialogContract.Presenter {


    private StudyReportDialogContract.View view;
    private IRouter iRouter;
    private Context context;
    public CommonDialog openStudyReportDialog;

    public StudyReportDialogPresenter(StudyReportDialogContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void closeStudyReportDialog() {
        // Dismisses nothing itself; it publishes true on the DismissStudyReportDialog subject for
        // a listener to act on.
        iRouter.getSubjectByKey(EventKey.DismissStudyReportDialog).onNext(true);
    }

    @Override
    public void copyStudyReportUrl(String url) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Stores the URL as a plain-text clip. Any exception from the clipboard is caught, and
            // then no toast appears.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
            ToastCompat.showToast(context, "复制成功", Toast.LENGTH_SHORT);
        } catch (Exception e) {

        }

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void destroy() {
        view = null;
        iRouter = null;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return iRouter.getLiveRoom();
    }

    @Override
    public void openStudyReportBrowser(String url) {
        // A new confirm dialog is built and kept in the public field on every call. Only the
        // positive button starts an ACTION_VIEW intent for the URL, leaving the system to choose
        // the app that opens it.
        openStudyReportDialog = new CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                .setMainDisplayText(context.getString(R.string.bjy_group_open_study_report_by_browser))
                .setNegative(context.getResources().getText(R.string.bjysc_cancel).toString(),
                        (dialog, which) -> dialog.dismiss())
                .setPositive(context.getString(R.string.bjysc_confirm), (dialog, which) -> {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                });
        openStudyReportDialog.show();
    }

    @Override
    public void setRouter(IRouter router) {
        this.iRouter = router;
    }
}
