// Stand-in for the playback signal analysis engine (parses and replays the room's signal files;
// not available here). It keeps what it is handed so that a run or a test can read it.
package com.baijiayun.playback.signalanalysisengine;

import com.baijiayun.videoplayer.SignalFileEntry;

import java.io.File;

public class SAEngine {
    private boolean userSignalEnabled;
    public File commandFile;
    public File userFile;
    public SignalFileEntry[] chatEntries;

    public void setUserSignalEnabled(boolean enabled) {
        userSignalEnabled = enabled;
    }

    public boolean isUserSignalEnabled() {
        return userSignalEnabled;
    }

    public void loadSignalFiles(File commandFile, File userFile, SignalFileEntry[] chatEntries, SignalFileEntry virtualChatEntry) {
        this.commandFile = commandFile;
        this.userFile = userFile;
        this.chatEntries = chatEntries;
    }
}
