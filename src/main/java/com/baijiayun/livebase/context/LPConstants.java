/*
 * Holds the kit's enums, most carrying an int code that getType returns. Codes are not ordinals:
 * LPEndType starts at -1 and LPPosition at 1, so Android has ordinal 1 but code 0. Each from
 * method scans values() for a matching code, and they differ in what an unknown code gives.
 */
package com.baijiayun.livebase.context;

/**
 * Enums of the kit. Codes are the ints (or strings) the servers send; PBJsonUtils reads them.
 */
public class LPConstants {

    /**
     * The web hosts by deploy type (LPDeployType.getType(): test, beta, product). Settings: they
     * point at this machine.
     */
    public static String[] HOSTS_WEB = {"http://localhost:8080/", "http://localhost:8080/", "http://localhost:8080/"};

    /**
     * HOSTS_WEB has three entries, so getType() values 0 to 2 always index inside it.
     */
    public enum LPDeployType {
        Test(0), Beta(1), Product(2);

        private final int type;

        LPDeployType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPEndType {
        Unknown(-1), Android(0), iOS(1), PC(2), Web(3), MacPC(4), H5(5);

        private final int type;

        LPEndType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * An unmatched code gives Unknown rather than null: from(7) returns Unknown, while from(5)
         * returns H5.
         */
        public static LPEndType from(int type) {
            for (LPEndType endType : values()) {
                if (endType.type == type) return endType;
            }
            return Unknown;
        }
    }

    public enum LPSpeakState {
        Free(0), Limited(1);

        private final int type;

        LPSpeakState(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Codes run from 0 to 2 in declaration order, so here ordinal and code agree.
     */
    public enum LPUserState {
        Online(0), Offline(1), Kickout(2);

        private final int type;

        LPUserState(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2), Visitor(3);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * An unmatched code falls back to Student, so from(9) is Student and an unknown type reads
         * as a student.
         */
        public static LPUserType from(int type) {
            for (LPUserType userType : values()) {
                if (userType.type == type) return userType;
            }
            return Student;
        }
    }

    /** Share targets, numbered as the app's share platforms (see SharePlatForm). */
    public enum LPShareType {
        WeChat(0), WeChatCircle(1), QQ(2), QZone(3);

        private final int type;

        LPShareType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * There is no from method here; turning a code back into a constant needs a scan of values(),
     * as in LPEndType.from.
     */
    public enum LPRoomType {
        Single(0), Multi(1), SmallGroup(2), NewSmallGroup(3);

        private final int type;

        LPRoomType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPMediaType {
        Audio(0), Video(1);

        private final int type;

        LPMediaType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPLinkType {
        TCP(0), UDP(1);

        private final int type;

        LPLinkType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The codes are strings, and getType returns the string itself, so _720P gives "720p".
     */
    public enum VideoDefinition {
        Low("low"), High("high"), SuperHD("superHD"), _720P("720p"), _1080P("1080p"), Audio("audio");

        private final String type;

        VideoDefinition(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum LPPosition {
        LEFT_TOP(1), RIGHT_TOP(2), RIGHT_BOTTOM(3), LEFT_BOTTOM(4);

        private final int position;

        LPPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Only 1 to 4 match; any other code, such as 0, returns null, so callers must check for
         * null.
         */
        public static LPPosition from(int position) {
            for (LPPosition p : values()) {
                if (p.position == position) return p;
            }
            return null;
        }
    }

    /**
     * Carries no code, so the constant alone identifies the mode; the same holds for
     * LPResolutionType.
     */
    public enum RoomLayoutMode {
        SPEAKER, GALLERY
    }

    public enum LPResolutionType {
        LOW, HIGH, _720, _1080
    }
}
