// Stand-in for PlayerBase's group config (com.kk.taurus.playerbase.receiver.GroupValue; the library
// isn't served): values shared by the receivers of a group, each told when one changes.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupValue {

    public interface OnGroupValueUpdateListener {
        void onValueUpdate(String key, Object value);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final List<OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        // Each listener is told of every key. PlayerBase tells only the listeners whose filter
        // keys include this one.
        for (OnGroupValueUpdateListener listener : listeners) {
            listener.onValueUpdate(key, value);
        }
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public void registerOnGroupValueUpdateListener(OnGroupValueUpdateListener listener) {
        listeners.add(listener);
    }
}
