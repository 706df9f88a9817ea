/*
 * Builds a new ReceiverGroup for a player, holding a controller cover and an error cover
 * registered under the two public keys.
 */
package playersupport;

import android.content.Context;

import com.dranevia.video.cover.ControllerCover;
import com.dranevia.video.cover.ErrorCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * The covers over the network video player: the controller and the error notice.
 */
public class ReceiverGroupFactory {

    public static final String KEY_CONTROLLER_COVER = "controller_cover";
    public static final String KEY_ERROR_COVER = "error_cover";

    /**
     * Eagerly created shared instance that holds no state.
     */
    private static final ReceiverGroupFactory instance = new ReceiverGroupFactory();

    public static ReceiverGroupFactory getInstance() {
        return instance;
    }

    /**
     * Each call makes new covers bound to the given context, so two calls never share a cover.
     */
    public ReceiverGroup createReceiverGroup(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ControllerCover(context));
        receiverGroup.addReceiver(KEY_ERROR_COVER, new ErrorCover(context));
        return receiverGroup;
    }
}
