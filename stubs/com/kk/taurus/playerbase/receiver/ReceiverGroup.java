// Stand-in for PlayerBase's receiver group (com.kk.taurus.playerbase.receiver.ReceiverGroup; the
// library isn't served): the covers over a video view and their shared config.
package com.kk.taurus.playerbase.receiver;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup {

    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();

    public void addReceiver(String key, BaseCover receiver) {
        receivers.put(key, receiver);
        receiver.bindGroup(this);
        // Every cover hears every key here. In PlayerBase, a receiver registers its own listener
        // for the keys it chooses.
        groupValue.registerOnGroupValueUpdateListener(receiver::onGroupValueUpdate);
        receiver.onReceiverBind();
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public Collection<BaseCover> getReceivers() {
        return receivers.values();
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }
}
