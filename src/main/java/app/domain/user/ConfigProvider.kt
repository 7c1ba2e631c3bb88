package app.domain.user

/**
 * The device and app settings that Kodein hands out (app.settings2.DeviceSettings implements it);
 * callers cast to DeviceSettings for its members.
 */
interface ConfigProvider
