/*
 * The entry model from the intent becomes a LiveRoom, a Router is built over it, and router events
 * are wired to the recorder, toasts, the user window and the study report dialog. Windows are
 * tracked both in a local list and in the window layer. Every add or remove also tells group class
 * windows whether they are in the room. On destroy, the windows are torn down first, then the
 * subscriptions are dropped, then the room is quit.
 */
package com.baijiayun.groupclassui.global;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.window.InteractiveBaseWindow;
import com.baijiayun.groupclassui.window.setting.SettingWindow;
import com.baijiayun.groupclassui.user.OnlineUserWindow;
import com.baijiayun.groupclassui.window.studyreport.StudyReportDialogFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.base.BaseScreenActivity;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The group class room: makes the LiveRoom for the entry model and the router, holds the room's
 * windows in its window layer, and does what the windows and dialogs ask of the room through the
 * router (microphone and camera, reminders, closing the user window and the study report).
 */
public class GroupClassActivity extends BaseScreenActivity implements RouterListener,
        com.baijiayun.liveuibase.base.RouterListener {
    private LiveRoom liveRoom;
    private IRouter router;
    private BaseLayer windowLayer;
    /**
     * Mirrors the windows placed in windowLayer so removeWindows can find them by type; add and
     * remove windows only through addWindow and removeWindows, so the list and the layer stay in
     * step.
     */
    private final List<BaseWindow> windows = new ArrayList<>();
    /**
     * Holds every router subscription made in onCreate and is disposed once in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.bjy_group_activity_class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so getRouter and getLiveRoom already return them for
        // anything that super.onCreate runs.
        liveRoom = createLiveRoom(getIntent().getSerializableExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM));
        router = new Router(liveRoom);
        super.onCreate(savedInstanceState);
        windowLayer = findViewById(R.id.group_class_window_layer);

        // Attach requests go straight to the recorder on the thread that sent them, and ofType
        // drops any value that is not a Boolean.
        disposables.add(router.getPublishSubjectByKey(EventCode.AttachAudio).ofType(Boolean.class)
                .subscribe(attach -> liveRoom.getRecorder().attachAudio(attach)));
        disposables.add(router.getPublishSubjectByKey(EventCode.AttachVideo).ofType(Boolean.class)
                .subscribe(attach -> liveRoom.getRecorder().attachVideo(attach)));
        disposables.add(router.getSubjectByKey(EventKey.ReminderMessage).ofType(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showToastMessage));
        // Only true acts; every OnlineUserWindow in the list is taken out of the layer and
        // destroyed on the main thread.
        disposables.add(router.getSubjectByKey(EventKey.CloseOnlineUserWindow).ofType(Boolean.class)
                .filter(close -> close)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(close -> removeWindows(OnlineUserWindow.class)));
        disposables.add(router.getSubjectByKey(EventKey.DismissStudyReportDialog).ofType(Boolean.class)
                .filter(dismiss -> dismiss)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dismiss -> {
                    // Dismisses every study report dialog the fragment manager holds; allowing
                    // state loss lets this run even after the activity state is saved.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof StudyReportDialogFragment) {
                            ((StudyReportDialogFragment) fragment).dismissAllowingStateLoss();
                        }
                    }
                }));
    }

    /**
     * A sign model goes to the shared base factory. Anything else is cast to a join-code model,
     * and only its userName is used, to make a student user for a directly built LiveRoom.
     */
    private static LiveRoom createLiveRoom(Serializable model) {
        if (model instanceof LPSignEnterRoomModel) {
            return LiveRoomBaseActivity.createLiveRoom((LPSignEnterRoomModel) model);
        }
        LPJoinCodeEnterRoomModel code = (LPJoinCodeEnterRoomModel) model;
        return new LiveRoom(0, new LPUserModel(null, null, code.userName, LPConstants.LPUserType.Student));
    }

    @Override
    public IRouter getRouter() {
        return router;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * Puts a window of the room in the window layer; a group class window learns the user is in
     * the room.
     */
    public void addWindow(BaseWindow window) {
        // A window added only to the layer and not to the list would never be removed or destroyed
        // by removeWindows.
        windows.add(window);
        windowLayer.addWindow(window);
        if (window instanceof InteractiveBaseWindow) {
            ((InteractiveBaseWindow) window).onRoomStatusChange(true);
        }
    }

    /**
     * The iterator's remove lets the list shrink during the loop. Each match leaves the layer,
     * hears onRoomStatusChange(false) if it is a group class window, and is destroyed last.
     * BaseWindow.class matches every window.
     */
    private void removeWindows(Class<? extends BaseWindow> type) {
        for (Iterator<BaseWindow> it = windows.iterator(); it.hasNext(); ) {
            BaseWindow window = it.next();
            if (type.isInstance(window)) {
                it.remove();
                windowLayer.removeWindow(window);
                if (window instanceof InteractiveBaseWindow) {
                    ((InteractiveBaseWindow) window).onRoomStatusChange(false);
                }
                window.onDestroy();
            }
        }
    }

    @Override
    public void onDismissSetting() {
        removeWindows(SettingWindow.class);
    }

    @Override
    protected void onDestroy() {
        // Windows are torn down while the room is still running. Subscriptions are dropped before
        // quitRoom, so no attach request reaches the recorder after the quit.
        removeWindows(BaseWindow.class);
        disposables.dispose();
        liveRoom.quitRoom();
        super.onDestroy();
    }
}
