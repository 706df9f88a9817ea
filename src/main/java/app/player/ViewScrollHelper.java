/*
 * Vertical scroll queries and hit testing for views. It finds every view under a screen point,
 * reads each one's scroll offset and compares offset lists, so callers can tell whether anything
 * under a touch scrolled between two readings. Scroll extent, offset and range come from View's
 * protected compute methods through reflection, with height or scrollY as fallbacks. These values
 * combine into the distance left to scroll down or up.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewScrollHelper {


  /**
   * A view counts as scrollable if it can move in either direction. Direction 1 means down and -1
   * means up.
   */
  public static boolean isScrollable(View view) {
    return isNonNull(view) && (canScrollDirection(view, 1) || canScrollDirection(view, -1));
  }

  public static boolean canScrollDirection(View view, int direction) {
    // An AbsListView is asked through canScrollList, and any other view through
    // canScrollVertically.
    if (view instanceof AbsListView) {
      return ((AbsListView) view).canScrollList(direction);
    } else {
      return view.canScrollVertically(direction);
    }
  }

  public static int getScrollExtent(View view) {
    try {
      // The method is looked up on View but invoked on the actual view, so subclass overrides such
      // as RecyclerView's are used. On any failure the code falls back to the height, which is
      // what View's default extent returns.
      Method method = View.class.getDeclaredMethod("computeVerticalScrollExtent");
      method.setAccessible(true);
      return (Integer) method.invoke(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view.getHeight();
  }

  public static int getScrollOffset(View view) {
    try {
      // The fallback scrollY matches View's default offset. Scrolling views that override this
      // method report their own offset instead.
      Method method = View.class.getDeclaredMethod("computeVerticalScrollOffset");
      method.setAccessible(true);
      return (Integer) method.invoke(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view.getScrollY();
  }

  public static int getScrollRange(View view) {
    try {
      // The fallback height matches View's default range, so for a plain view the range equals the
      // extent and the distance left down is zero.
      Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
      method.setAccessible(true);
      return (Integer) method.invoke(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view.getHeight();
  }

  public static boolean sameOffsets(List<Integer> offsets, List<Integer> newOffsets) {
    // Lists of different lengths never match. Entries are compared with equals, so boxed values
    // outside the small-integer cache still compare correctly.
    if (offsets.size() != newOffsets.size()) return false;
    for (int i = 0, size = offsets.size(); i < size; i++) {
      if (!offsets.get(i).equals(newOffsets.get(i))) return false;
    }
    return true;
  }

  /**
   * Checks whether the screen point (x, y) lies within the view's measured bounds.
   *
   * @param x    point x on screen
   * @param y    point y on screen
   * @param view the view to check
   * @return true if the point is inside the view
   */
  public static boolean isPointInside(View view, int x, int y) {
    if (view == null) return false;

    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    int right = left + view.getMeasuredWidth();
    int bottom = top + view.getMeasuredHeight();

    // Edges are inclusive, so a point exactly at left plus the measured width still counts as
    // inside.
    return x >= left && x <= right && y >= top && y <= bottom;
  }

  public static int getScreenX(View view, MotionEvent event, int index) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // Adds the view's screen position to the pointer's local coordinate and truncates the sum. For
    // example, a view at x 100 and a touch at 20.7 gives 120.
    return (int) (location[0] + event.getX(index));
  }

  public static int getScreenY(View view, MotionEvent event, int index) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    return (int) (location[1] + event.getY(index));
  }

  public static boolean isNonNull(View view) {
    return view != null;
  }

  public static boolean isListView(View view) {
    return view instanceof RecyclerView || view instanceof AbsListView;
  }

  /**
   * The distance left to scroll down is range minus offset minus extent. For example, range 2000,
   * offset 500 and extent 800 give 700. It is 0 for a null view or one that cannot scroll further
   * down.
   */
  public static int getScrollBottomDistance(View wheel) {
    return isNonNull(wheel) && canScrollDirection(wheel, 1)
	    ? getScrollRange(wheel) - getScrollOffset(wheel) - getScrollExtent(wheel)
	    : 0;
  }

  /**
   * The distance up is the current offset negated, so offset 500 gives -500. It is 0 when the view
   * is null or already at the top.
   */
  public static int getScrollUpDistance(View wheel) {
    return isNonNull(wheel) && canScrollDirection(wheel, -1)
	    ? -getScrollOffset(wheel)
	    : 0;
  }

  public static List<View> findViewsAt(View root, int x, int y) {
    List<View> views = new ArrayList<>();
    collectViewsAt(views, root, x, y);
    return views;
  }

  /**
   * Traverses depth-first, parent before children, so outer views come before inner ones. Children
   * are visited even when the parent does not contain the point.
   */
  public static void collectViewsAt(List<View> views, View root, int x, int y) {
    if (isPointInside(root, x, y)) views.add(root);
    if (root instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) root;
      for (int i = 0, count = vg.getChildCount(); i < count; i++) {
        collectViewsAt(views, vg.getChildAt(i), x, y);
      }
    }
  }

  /**
   * Offsets line up by index with the input views, which is the order sameOffsets relies on when
   * comparing two readings.
   */
  public static List<Integer> getScrollOffsets(List<View> views) {
    List<Integer> offsets = new ArrayList<>();
    for (View view : views) {
      offsets.add(getScrollOffset(view));
    }
    return offsets;
  }
}
