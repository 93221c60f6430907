// Stand-in for the ad SDK's flag config: source supplies the config in force, value() its value.
package config;

import java.util.function.Supplier;

public class Config {
    public static Supplier<Config> source = () -> new Config(null);

    public final Object value;

    public Config(Object value) {
        this.value = value;
    }

    public Object value() {
        return this.value;
    }
}
