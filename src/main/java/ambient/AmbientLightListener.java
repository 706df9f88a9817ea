/*
 * Callback for a change between a dark and a light surrounding, given as one flag.
 */
package ambient;

public interface AmbientLightListener {
    void onAmbientLightChanged(boolean isDarkEnvironment);
}
