/*
 * Holds the suspended state of LocalNotificationManager.buildNotification. The fields keep its
 * values between suspensions, and invokeSuspend resumes it.
 */
package app.notification.local;

import app.coroutines.CoroutineFrame;
import app.domain.user.NotificationTarget;
import app.notification.model.NotificationData;

import java.util.HashMap;

import util.persistent.CoroutineHandle;

public final class SuspendContinuation extends CoroutineFrame {
    public int label;
    public LocalNotificationManager receiver;
    public String firstText;
    public String secondText;
    public HashMap params;
    public NotificationTarget target;
    public Integer firstNumber;
    public Integer secondNumber;
    public Integer thirdNumber;
    public NotificationData data;
    public Object result;
    public final LocalNotificationManager manager;

    public SuspendContinuation(LocalNotificationManager localNotificationManager, CoroutineHandle continuation) {
        super(continuation);
        this.manager = localNotificationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label, keeping its other bits. It then
        // re-enters buildNotification with null for every argument, so this frame is the only data
        // passed.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.buildNotification(null, null, null, null, null, this);
    }
}
