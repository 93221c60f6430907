// Stand-in for the ad SDK's initializer, which hands a Context on.
package app.state2;

public interface Initializer {
    void initialize(Object receiver);
}
