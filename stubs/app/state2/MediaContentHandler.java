// Stand-in for the ad SDK's media content handler interface.
package app.state2;

public interface MediaContentHandler {
}
