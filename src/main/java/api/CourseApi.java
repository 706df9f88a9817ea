/*
 * Retrofit call that fetches course validity, sending all ids in one comma-joined course_ids query
 * value, such as "a,b" for ids a and b.
 */
package api;

import java.util.List;

import io.reactivex.Observable;

import model.CourseValidity;

import net.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseApi {
    /**
     * Validity of the courses whose ids are joined with commas.
     */
    @GET("api/app/course/validity")
    Observable<ApiResponse<List<CourseValidity>>> getCourseValidity(@Query("course_ids") String courseIds);
}
