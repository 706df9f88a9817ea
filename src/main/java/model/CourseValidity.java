/*
 * Read-only holder of a course id and its end time, each with a getter and no setter.
 */
package model;

/**
 * A course's validity: its end time in epoch seconds, 0 for none.
 */
public class CourseValidity {
    private String courseId;
    private int validEndTime;

    public String getCourseId() {
        return courseId;
    }

    public int getValidEndTime() {
        return validEndTime;
    }
}
