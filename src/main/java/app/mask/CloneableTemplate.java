/*
 * Base for copyable classes; clone returns a field-by-field Object.clone copy.
 */
package app.mask;

public abstract class CloneableTemplate implements Cloneable {
    @Override
    public CloneableTemplate clone() throws CloneNotSupportedException {
        return (CloneableTemplate) super.clone();
    }
}
