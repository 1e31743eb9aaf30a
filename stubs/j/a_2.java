// Stand-in for AppCompat's ActionMode, the session a host may start for a callback.
package j;

public abstract class a_2 {
}
