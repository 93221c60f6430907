// Stand-in for the ad SDK's holder of the settings in force.
package common;

public class SettingsHolder {
    public static Settings current = new Settings();
}
