// Stand-in for CameraX's UseCase, named by its config's target name.
package usecase;

public class UseCase {
    public final String name;

    public UseCase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
