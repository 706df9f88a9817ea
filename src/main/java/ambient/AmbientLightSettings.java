/*
 * Reports whether the ambient light sensor may be used.
 */
package ambient;

public interface AmbientLightSettings {
    boolean isLightSensorEnabled();
}
