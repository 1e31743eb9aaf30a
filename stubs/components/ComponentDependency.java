// Stand-in for Firebase's Qualified: the key a dependency is looked up under.
package components;

public final class ComponentDependency {
    public final Class type;

    private ComponentDependency(Class type) {
        this.type = type;
    }

    public static ComponentDependency of(Class type) {
        return new ComponentDependency(type);
    }
}
