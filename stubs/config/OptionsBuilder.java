// Stand-in for an ML Kit options builder holding one optional value.
package config;

public final class OptionsBuilder {
    public Object value;
}
