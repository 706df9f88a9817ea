// Stand-in for the third-party sign-in service (sign in / unbind with a social platform).
// Plain: nobody signs in, so the promise is rejected as not signed in; only a test's own call to
// answerSignedIn(boolean) makes it resolve with the channel and a user id.
package auth;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.UUID;

public class AuthorLogin {
    private static boolean signedIn;

    private final int channel;
    private final Promise promise;

    public AuthorLogin(Activity activity, int channel, Promise promise) {
        this.channel = channel;
        this.promise = promise;
    }

    public static void answerSignedIn(boolean answer) {
        signedIn = answer;
    }

    public void authorize() {
        if (!signedIn) {
            promise.reject("NotSignedIn", "not signed in");
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putInt("channel", channel);
        map.putString("uid", UUID.randomUUID().toString());
        promise.resolve(map);
    }

    public void unbind() {
        promise.resolve(true);
    }
}
