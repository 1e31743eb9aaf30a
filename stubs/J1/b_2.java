// Stand-in for Dagger's Factory: a provider whose get() builds the value.
package J1;

public interface b_2<T> extends javax.inject.Provider<T> {
}
