/*
 * Defines three channel specs, each built from two strings: a longer key and a short tag such as
 * "download". NotificationChannelList groups them.
 */
package app.notification.local;

import app.domain.user.ChannelSpec;

public abstract class NotificationChannels {
    public static final ChannelSpec downloadChannel = new ChannelSpec("view_attachment_download_button", "download");

    public static final ChannelSpec appUpdatesChannel = new ChannelSpec("notification_channel_app_updates", "updates");
    public static final ChannelSpec uploadChannel = new ChannelSpec("notification_channel_upload_name", "upload");
}
