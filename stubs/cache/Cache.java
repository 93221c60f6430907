// Stand-in for the ad SDK's shared cache.
package cache;

public class Cache {
}
