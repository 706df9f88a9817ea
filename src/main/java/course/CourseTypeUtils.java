/*
 * Two static checks on an int course type; the listed codes don't overlap, so no code is both, and
 * any other code is neither.
 */
package course;

/**
 * Course type codes as the app's code uses them: -1, 1 and 3 are the classroom (group class) types
 * that open the interactive class room, 7 and 41 the audio types that get the audio icon.
 */
public class CourseTypeUtils {
    public static boolean isClassroomType(int courseType) {
        return courseType == -1 || courseType == 1 || courseType == 3;
    }

    public static boolean isAudioType(int courseType) {
        return courseType == 7 || courseType == 41;
    }
}
