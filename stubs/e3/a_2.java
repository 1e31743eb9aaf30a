// Stand-in for Firebase's LibraryVersion: a library name and its version.
package e3;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String name, String version) {
        this.a = name;
        this.b = version;
    }
}
