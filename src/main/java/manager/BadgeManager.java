/*
 * Holds the badge state in one shared instance. Each setter stores its value and calls apply at
 * once, which rebuilds the broadcast from the current state. The count is kept while badges are
 * off, so turning them back on sends the stored number again.
 */
package manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import provider.AppContextProvider;

/**
 * The number on the app's launcher icon. It is sent to the launcher with the badge broadcast that
 * launchers supporting icon badges listen for; while badges are off the launcher is sent 0.
 */
public class BadgeManager {
    private static final BadgeManager INSTANCE = new BadgeManager();

    private boolean enabled = true;
    private int number;

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        apply();
    }

    public void setNumber(int number) {
        // Negative counts clamp to 0.
        this.number = Math.max(number, 0);
        apply();
    }

    private void apply() {
        // AppContextProvider must already supply a context before any setter runs.
        Context context = AppContextProvider.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        // With no launch intent or component nothing is sent, but the new state is still stored.
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // For example, number 5 with badges off sends 0, and enabling them afterwards sends 5.
        intent.putExtra("badge_count", enabled ? number : 0);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
