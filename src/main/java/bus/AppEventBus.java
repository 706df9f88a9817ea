/*
 * Process-wide event bus on a serialized PublishSubject: post sends an event to every current
 * subscriber, and subscribe filters by type.
 */
package bus;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's Rx event bus. A subscription bound to an activity ends when that activity is destroyed.
 */
public class AppEventBus {
    private static final AppEventBus DEFAULT = new AppEventBus();
    /**
     * Serialized so posts from several threads reach subscribers one at a time. A PublishSubject
     * keeps no past events, so a subscriber sees only events posted after it subscribes.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static AppEventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * Events of type eventType go to consumer on the poster's thread until owner is destroyed.
     */
    public <T> Disposable subscribe(Activity owner, Class<T> eventType, Consumer<T> consumer) {
        // ofType also passes subclasses of eventType. An error, including one thrown by consumer,
        // is printed and ends this subscription.
        Disposable disposable = subject.ofType(eventType).subscribe(consumer, Throwable::printStackTrace);
        // Any other owner gets no automatic end; the caller must dispose the returned Disposable.
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            });
        }
        return disposable;
    }
}
