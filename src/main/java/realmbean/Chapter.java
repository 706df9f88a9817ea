/*
 * A Realm-persisted record of a chapter's id, its name and its course's name, linked from
 * DownloadItem. It has no primary key, so Realm can't merge two chapters by id, and the same id
 * can be stored more than once.
 */
package realmbean;

import io.realm.RealmObject;

/**
 * The chapter (period) of a course a download belongs to.
 */
public class Chapter extends RealmObject {
    private String chapterId;
    private String name;
    private String courseName;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
