package ui.lookup;

import android.view.View;

import annotations.NonNullValue;

public interface HasRootView {

    /**
     * Implementations must never return null here.
     */
    @NonNullValue
    View getRoot();

}
