/*
 * Lazily creates a single UserService from the shared API client, using double-checked locking.
 */
package app.mask;

import api.UserService;

import service.ServiceContainer;

public class LazyServiceHolder {
    public static volatile UserService instance = null;
    public static final Object lock = new Object();

    public static UserService getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check stops two threads that both passed the first check from each
                // creating a service; volatile makes the stored instance visible to other threads.
                if (instance == null) {
                    instance = ServiceContainer.getInstance().getApiClient().create(UserService.class);
                }
            }
        }
        return instance;
    }
}
