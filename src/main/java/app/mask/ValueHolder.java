/*
 * Mutable holder pairing one value with a list of string tags.
 */
package app.mask;

import java.util.Arrays;
import java.util.List;

/**
 * 值的持有者
 * @param <T> 持有值的类型
 */
public class ValueHolder<T> {
    public List<String> tags;
    public T value;

    public ValueHolder() {
    }

    public List<String> getTags() {
        return tags;
    }

    public T getValue() {
        return value;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ValueHolder(T value, String... tags) {
        this.value = value;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to or
        // removing from these tags throws UnsupportedOperationException.
        this.tags = Arrays.asList(tags);
    }

    public ValueHolder(T value, List<String> tags) {
        this.value = value;
        this.tags = tags;
    }
}
