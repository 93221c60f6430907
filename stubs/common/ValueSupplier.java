// Stand-in for the ad SDK's value supplier interface.
package common;

public interface ValueSupplier {
    Object get();
}
