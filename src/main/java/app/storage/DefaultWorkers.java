/*
 * CHANNELS holds the values built by me.o_2.k from NotificationFactory.SCAN_CHANNEL and
 * RelativeDate.CHANNEL, in that order.
 */
package app.storage;

import app.domain.user.ChannelSpec;
import app.domain.user.RelativeDate;

import java.util.List;

public abstract class DefaultWorkers {
   public static final List CHANNELS = me.o_2.k(new ChannelSpec[]{NotificationFactory.SCAN_CHANNEL, RelativeDate.CHANNEL});
}
