// Stand-in for the ad SDK's image scale type handler interface.
package app.state2;

public interface ScaleTypeHandler {
}
