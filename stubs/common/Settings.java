// Stand-in for the ad SDK's settings object.
package common;

public class Settings {
}
