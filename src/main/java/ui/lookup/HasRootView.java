/*
 * Exposes an object's root View, which the annotation marks as never null.
 */
package ui.lookup;

import android.view.View;

import androidx.annotation.NonNull;

public interface HasRootView {

    @NonNull
    View getRoot();

}
