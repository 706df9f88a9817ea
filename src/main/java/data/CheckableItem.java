/*
 * A mutable holder of a value and a checked flag; a new one is unchecked and holds null.
 */
package data;

/**
 * A list value with a checked mark.
 */
public class CheckableItem<T> {
    private boolean checked;
    private T value;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
