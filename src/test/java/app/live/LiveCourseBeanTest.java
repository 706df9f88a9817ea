/*
 * Parses LiveCourseBean from JSON through JsonUtil and checks its getters and kind checks. A
 * sub_type of zhibo counts as live and huifang as playback. A courseType of 3 is supported and 2
 * is not, and a missing group_id reads as 0.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.mask.JsonUtil;

public class LiveCourseBeanTest {

    @Test
    public void parsesCourseInfoAndTellsItsKind() {
        LiveCourseBean bean = JsonUtil.getInstance().fromJson("{\"sub_type\":\"zhibo\",\"room_id\":\"12\","
                + "\"group_id\":4,\"courseType\":3,\"enable_live_sell\":0,\"user_role\":1,\"chapter_id\":7}",
                LiveCourseBean.class);
        assertEquals("12", bean.getRoomId());
        assertEquals(Integer.valueOf(4), bean.getGroupId());
        assertEquals(Integer.valueOf(7), bean.getChapterId());
        assertTrue(bean.isLive());
        assertFalse(bean.isPlayback());
        assertFalse(bean.isEnableLiveSell());
        assertTrue(bean.isSupportedCourseType());
        // toString begins with BjyBean, not with the class's own name.
        assertTrue(bean.toString().startsWith("BjyBean{"));

        LiveCourseBean other = JsonUtil.getInstance().fromJson("{\"sub_type\":\"huifang\",\"courseType\":2}",
                LiveCourseBean.class);
        assertTrue(other.isPlayback());
        assertFalse(other.isLive());
        assertFalse(other.isSupportedCourseType());
        assertEquals(Integer.valueOf(0), other.getGroupId());
    }
}
