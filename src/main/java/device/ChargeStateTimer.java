/*
 * Runs a task once the device has stayed on battery power for a fixed delay, and cancels it when
 * power returns or the timer stops. A battery-change receiver reads the plugged state from each
 * broadcast and posts it to the handler, where setOnBattery stores it and, while registered, calls
 * scheduleTask to re-arm or cancel the delayed task. Call start to begin listening and stop to
 * end.
 */
package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

public final class ChargeStateTimer {

    public static final String TAG = "ChargeStateTimer";
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static final long DELAY_MS = 5 * 60 * 1000;

    public final Context context;
    public final BroadcastReceiver receiver;
    public Handler handler;
    public Runnable task;

    /**
     * Stays false until the first broadcast is handled, so start alone posts nothing.
     */
    public boolean onBattery;
    public boolean registered = false;

    public ChargeStateTimer(Context context, Runnable task) {
        this.context = context;
        this.task = task;
        receiver = new BatteryReceiver();
        handler = new Handler();
    }

    public void scheduleTask() {
        // Cancelling first stops the task from being queued twice and restarts the full delay, so
        // while unplugged each battery broadcast pushes the run back another five minutes.
        cancelTask();
        // The task only runs once the device has stayed unplugged for the delay.
        if (onBattery) {
            handler.postDelayed(task, DELAY_MS);
        }
    }

    public void stop() {
        cancelTask();
        unregister();
    }

    /**
     * Removes only the pending task; setOnBattery updates that the receiver has posted still run.
     */
    public final void cancelTask() {
        handler.removeCallbacks(task);
    }

    public final void setOnBattery(boolean onBattery) {
        this.onBattery = onBattery;
        // Updates that arrive after unregister only record the flag.
        if (registered) {
            scheduleTask();
        }
    }

    public final void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    public void start() {
        register();
        scheduleTask();
    }

    public final void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public final class BatteryReceiver extends BroadcastReceiver {

        public BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // EXTRA_PLUGGED is 0 when unplugged, and a missing extra gives the default -1, so
                // both count as on battery.
                final boolean onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                // Posting moves the update onto the handler's thread, where the task itself also
                // runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setOnBattery(onBattery);
                    }
                });
            }
        }
    }

}
