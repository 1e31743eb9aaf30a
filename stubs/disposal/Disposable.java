// Stand-in for the Disposable marker interface the merged callback class implements.
package disposal;

public interface Disposable {
}
