package api;

/**
 * The user API of the app's server (Retrofit interface; no calls are declared in this code).
 */
public interface UserService {
}
