// Stand-in for the Firebase app's options as the heartbeat component reads them: its name.
package options;

public final class AppOptions {
    private final String name;

    public AppOptions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
