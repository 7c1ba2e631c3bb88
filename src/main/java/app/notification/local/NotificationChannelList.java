/*
 * Collects the three channels from NotificationChannels into one GroupSpec, ordered app updates,
 * download, upload.
 */
package app.notification.local;

import app.domain.user.ChannelSpec;

import kotlin.collections.CollectionsKt;

public abstract class NotificationChannelList {
    public static final GroupSpec channels = new GroupSpec(CollectionsKt.listOf(new ChannelSpec[]{NotificationChannels.appUpdatesChannel, NotificationChannels.downloadChannel, NotificationChannels.uploadChannel}));
}
