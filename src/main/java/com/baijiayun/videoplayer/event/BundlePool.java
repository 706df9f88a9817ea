/*
 * Each static factory returns a freshly made Bundle; none is pooled or reused. A receiver can
 * therefore change its Bundle without affecting another event's.
 */
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Bundles for component and player events; receivers read the values under these keys.
 */
public class BundlePool {

    public static Bundle obtain() {
        return new Bundle();
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        // The typed overloads use fixed keys: "bool_data", "string_data" and "string_data2". The
        // int and Serializable overloads use the key the caller passes.
        bundle.putBoolean("bool_data", value);
        return bundle;
    }

    public static Bundle obtain(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("string_data", value);
        return bundle;
    }

    /**
     * Two values (e.g. the two urls of a bilingual subtitle), not a key and a value.
     */
    public static Bundle obtain(String value, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString("string_data", value);
        bundle.putString("string_data2", value2);
        return bundle;
    }

    /**
     * An int needs an explicit key. For example, obtain("int_data", 30) gives the seconds that
     * BaseComponent.requestSeek's receiver reads.
     */
    public static Bundle obtain(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle obtain(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }
}
