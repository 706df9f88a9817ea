/*
 * Gives an AutoDispose converter for the owner's lifecycle. The provider disposes the stream on
 * the event that matches its subscription point, for example onStop for a subscription made in
 * onStart.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Binds a stream to a screen's lifecycle: it is disposed when the screen ends.
 */
public class LifecycleScopes {
    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
