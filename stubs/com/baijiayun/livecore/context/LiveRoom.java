// Stand-in for the live-room SDK core (its server connection can't be had here). It keeps the
// room's state on this machine: the current user, room info, class state, layout, award counts
// and the answers submitted. What the server or a teacher would send comes in through
// receive(Object) and goes out on the observable of its type.
package com.baijiayun.livecore.context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPQuestionSendModel;
import com.baijiayun.livecore.models.LPRoomLayoutSwitchModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel;
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.LPUpPacketLossRateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LiveRoom {

    public static class RoomInfo {
        public long roomId;
        public LPConstants.LPRoomType roomType = LPConstants.LPRoomType.Multi;
        public int newGroupLive;
    }

    public class ToolBoxVM {
        private List<LPAwardConfig> awardConfigs = new ArrayList<>();
        private LPInteractionAwardModel awardValue;
        private final List<LPAnswerModel> submittedAnswers = new ArrayList<>();

        public List<LPAwardConfig> getAwardConfigs() {
            return awardConfigs;
        }

        public void setAwardConfigs(List<LPAwardConfig> awardConfigs) {
            this.awardConfigs = awardConfigs;
        }

        /**
         * The latest award counts, null before any award.
         */
        public LPInteractionAwardModel getAwardValue() {
            return awardValue;
        }

        public Observable<LPInteractionAwardModel> getObservableOfAward() {
            return events.ofType(LPInteractionAwardModel.class);
        }

        public Observable<LPAnswerModel> getObservableOfAnswerStart() {
            return events.ofType(LPAnswerModel.class);
        }

        public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
            return events.ofType(LPAnswerEndModel.class);
        }

        /**
         * Sends the student's answers; false when there is no class to send them to.
         */
        public boolean submitAnswers(LPAnswerModel model) {
            // No request leaves this stub. classStarted only changes through receive(Boolean), and
            // accepted answers are just kept in the list that getSubmittedAnswers returns.
            if (!classStarted || model == null) {
                return false;
            }
            submittedAnswers.add(model);
            return true;
        }

        public List<LPAnswerModel> getSubmittedAnswers() {
            return submittedAnswers;
        }
    }

    /**
     * The local media: what is sent and at which definition.
     */
    public class Recorder {
        private boolean audioAttached;
        private boolean videoAttached;
        private LPConstants.LPResolutionType definition = LPConstants.LPResolutionType.LOW;

        public boolean isAudioAttached() {
            return audioAttached;
        }

        public boolean isVideoAttached() {
            return videoAttached;
        }

        public void attachAudio(boolean attached) {
            audioAttached = attached;
        }

        public void attachVideo(boolean attached) {
            videoAttached = attached;
        }

        public LPConstants.LPResolutionType getVideoDefinition() {
            return definition;
        }

        /**
         * Null when applied; only the room's definitions can be set.
         */
        public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType type) {
            if (!resolutions.contains(type)) {
                return new LPError(LPError.CODE_ERROR_UNKNOWN, "definition not supported: " + type);
            }
            definition = type;
            return null;
        }

        public Observable<LPUpPacketLossRateModel> getObservableOfUpPacketLossRate() {
            return events.ofType(LPUpPacketLossRateModel.class);
        }
    }

    /**
     * The speakers: which users' videos are mirrored.
     */
    public class SpeakQueueVM {
        private final Set<String> horizontal = new HashSet<>();
        private final Set<String> vertical = new HashSet<>();
        private final List<IUserModel> applyList = new ArrayList<>();
        private final List<IUserModel> activeList = new ArrayList<>();
        private final PublishSubject<List<IUserModel>> applyChanges = PublishSubject.create();
        private final PublishSubject<List<IUserModel>> activeChanges = PublishSubject.create();
        /**
         * The stub starts with six seats, and only setMaxActiveCount changes that; no room setting
         * is read.
         */
        private int maxActiveCount = 6;

        /**
         * A student raises (true) or lowers (false) a hand.
         */
        public void receiveSpeakApply(IUserModel user, boolean raise) {
            removeById(applyList, user.getUserId());
            if (raise) {
                applyList.add(user);
            }
            applyChanges.onNext(applyList);
        }

        /**
         * The users with a hand up (asking to speak).
         */
        public List<IUserModel> getApplyList() {
            return applyList;
        }

        /**
         * The users on stage.
         */
        public List<IUserModel> getActiveUserList() {
            return activeList;
        }

        public void setMaxActiveCount(int maxActiveCount) {
            this.maxActiveCount = maxActiveCount;
        }

        /**
         * Takes the user off the hands-up list onto the stage; false, and nothing changes, when
         * every seat is taken.
         */
        public boolean agreeSpeakApply(String userId) {
            IUserModel user = findById(applyList, userId);
            if (user == null) {
                return true;
            }
            if (activeList.size() >= maxActiveCount) {
                return false;
            }
            applyList.remove(user);
            activeList.add(user);
            applyChanges.onNext(applyList);
            activeChanges.onNext(activeList);
            return true;
        }

        public void disagreeSpeakApply(String userId) {
            if (removeById(applyList, userId)) {
                applyChanges.onNext(applyList);
            }
        }

        /**
         * Takes a user off the stage and seats another (from the hands-up list) in that seat.
         */
        public void replaceActiveUser(String leavingUserId, IUserModel comingUser) {
            if (!removeById(activeList, leavingUserId)) {
                return;
            }
            removeById(applyList, comingUser.getUserId());
            activeList.add(comingUser);
            applyChanges.onNext(applyList);
            activeChanges.onNext(activeList);
        }

        public Observable<List<IUserModel>> getObservableOfSpeakApply() {
            return applyChanges;
        }

        public Observable<List<IUserModel>> getObservableOfActiveUsers() {
            return activeChanges;
        }

        public Observable<LPMirrorModeModel> getObservableOfMirrorMode() {
            return events.ofType(LPMirrorModeModel.class);
        }

        public Set<String> getHorizontalMirrorModeSet() {
            return horizontal;
        }

        public Set<String> getVerticalMirrorModeSet() {
            return vertical;
        }
    }

    private final PublishSubject<Object> events = PublishSubject.create();
    /**
     * The users online and the room's groups.
     */
    public class OnlineUserVM {
        private final List<IUserModel> users = new ArrayList<>();
        private final Map<Integer, LPGroupItem> groups = new HashMap<>();
        private final PublishSubject<List<IUserModel>> changes = PublishSubject.create();

        public void userIn(IUserModel user) {
            removeById(users, user.getUserId());
            users.add(user);
            changes.onNext(users);
        }

        public void userOut(String userId) {
            if (removeById(users, userId)) {
                changes.onNext(users);
            }
        }

        public List<IUserModel> getUserList() {
            return users;
        }

        public int getAllCount() {
            return users.size();
        }

        public void addGroup(LPGroupItem group) {
            groups.put(group.id, group);
        }

        public LPGroupItem getGroupItem(int groupId) {
            return groups.get(groupId);
        }

        public Observable<List<IUserModel>> getObservableOfOnlineUser() {
            return changes;
        }
    }

    private static IUserModel findById(List<IUserModel> list, String userId) {
        for (IUserModel user : list) {
            if (user.getUserId() != null && user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static boolean removeById(List<IUserModel> list, String userId) {
        IUserModel user = findById(list, userId);
        return user != null && list.remove(user);
    }

    private final Recorder recorder = new Recorder();
    private final OnlineUserVM onlineUserVM = new OnlineUserVM();
    private final PublishSubject<Boolean> forbidRaiseHandChanges = PublishSubject.create();
    private boolean forbidRaiseHand;
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    /**
     * The stub fixes this list to LOW and HIGH, and nothing here changes it, so
     * setCaptureVideoDefinition rejects every other definition.
     */
    private List<LPConstants.LPResolutionType> resolutions = new ArrayList<>(java.util.Arrays.asList(
            LPConstants.LPResolutionType.LOW, LPConstants.LPResolutionType.HIGH));
    private final PublishSubject<LPMessageModel> messageWall = PublishSubject.create();
    private final LPUserModel currentUser;
    private final RoomInfo roomInfo = new RoomInfo();
    private final ToolBoxVM toolBoxVM = new ToolBoxVM();
    private boolean classStarted;
    private boolean audition;
    private LPConstants.RoomLayoutMode roomLayout = LPConstants.RoomLayoutMode.SPEAKER;

    public LiveRoom(long roomId, LPUserModel currentUser) {
        this.roomInfo.roomId = roomId;
        this.currentUser = currentUser;
    }

    /**
     * An event from the server: class start/end (Boolean), a layout switch
     * (LPConstants.RoomLayoutMode), or any model, which goes to the observables of its type.
     */
    public void receive(Object event) {
        if (event instanceof Boolean) {
            classStarted = (Boolean) event;
            return;
        }
        if (event instanceof LPConstants.RoomLayoutMode) {
            roomLayout = (LPConstants.RoomLayoutMode) event;
            // The stub emits an empty switch model, so subscribers read the new mode back through
            // getCurrentRoomLayout.
            events.onNext(new LPRoomLayoutSwitchModel());
            return;
        }
        if (event instanceof LPMirrorModeModel) {
            LPMirrorModeModel mirror = (LPMirrorModeModel) event;
            setIn(speakQueueVM.horizontal, mirror.number, mirror.horizontal);
            setIn(speakQueueVM.vertical, mirror.number, mirror.vertical);
        }
        if (event instanceof LPInteractionAwardModel) {
            toolBoxVM.awardValue = (LPInteractionAwardModel) event;
        }
        events.onNext(event);
    }

    private static void setIn(Set<String> set, String number, boolean in) {
        if (in) {
            set.add(number);
        } else {
            set.remove(number);
        }
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public void requestForbidRaiseHand(boolean forbid) {
        forbidRaiseHand = forbid;
        forbidRaiseHandChanges.onNext(forbid);
    }

    public boolean getForbidRaiseHandStatus() {
        return forbidRaiseHand;
    }

    public Observable<Boolean> getObservableOfForbidRaiseHand() {
        return forbidRaiseHandChanges;
    }

    /**
     * The video definitions the room allows.
     */
    public List<LPConstants.LPResolutionType> getResolutions() {
        return resolutions;
    }

    /**
     * Mirrors the current user's video; the room echoes the change to everyone.
     */
    public void requestMirrorMode(boolean horizontal, boolean vertical) {
        // The stub sends nothing to other users; the change goes straight into receive, which
        // updates the speaker mirror sets and emits it on the shared events stream.
        receive(new LPMirrorModeModel(currentUser.getNumber(), horizontal, vertical));
    }

    public Observable<LPDisableOtherStuVideoModel> getObservableOfDisableOtherStudentVideo() {
        return events.ofType(LPDisableOtherStuVideoModel.class);
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean isAudition() {
        return audition;
    }

    public void setAudition(boolean audition) {
        this.audition = audition;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public boolean isTeacherOrAssistant() {
        return isTeacherOrAssistantType() && currentUser.getGroup() == 0;
    }

    public boolean isGroupTeacherOrAssistant() {
        return isTeacherOrAssistantType() && currentUser.getGroup() != 0;
    }

    private boolean isTeacherOrAssistantType() {
        return currentUser.getType() == LPConstants.LPUserType.Teacher
                || currentUser.getType() == LPConstants.LPUserType.Assistant;
    }

    public LPConstants.RoomLayoutMode getCurrentRoomLayout() {
        return roomLayout;
    }

    public Observable<LPRoomLayoutSwitchModel> getObservableOfRoomLayoutSwitch() {
        return events.ofType(LPRoomLayoutSwitchModel.class);
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public Observable<IMessageModel> getObservableOfReceiveMessage() {
        return events.ofType(IMessageModel.class);
    }

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return events.ofType(IMediaModel.class);
    }

    public Observable<LPQuestionSendModel> getObservableOfQuestionSend() {
        return events.ofType(LPQuestionSendModel.class);
    }

    public Observable<LPComponentDestroyModel> getObservableOfComponentDestroy() {
        return events.ofType(LPComponentDestroyModel.class);
    }

    public Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult() {
        return events.ofType(LPRoomRollCallResultModel.class);
    }

    /**
     * A message put on (or taken off) the message wall, apart from the chat.
     */
    public void receiveMessageWall(LPMessageModel message) {
        messageWall.onNext(message);
    }

    public Observable<LPMessageModel> getObservableOfMessageWall() {
        return messageWall;
    }

    public Observable<LPResActiveModel> getObservableOfActive() {
        return events.ofType(LPResActiveModel.class);
    }

    public Observable<LPResVirtualGoodsModel> getObservableOfVirtualGoods() {
        return events.ofType(LPResVirtualGoodsModel.class);
    }

    public void quitRoom() {
        // Completing these two subjects ends every observable taken from events and the message
        // wall. The speak-queue, online-user and raise-hand subjects stay open.
        events.onComplete();
        messageWall.onComplete();
    }
}
