// Stand-in for the old support library's Fragment (android.support.v4.app.Fragment), which isn't
// served: ARouter's route compiler looks this type up for every @Route it reads. The app uses
// AndroidX; nothing else names this class.
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment.
 */
public class Fragment {
}
