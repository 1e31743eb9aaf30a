// Stand-in for kotlinx.coroutines.sync's lock waiter: a coroutine waiting for a Mutex. When it is
// cancelled after being handed the lock, the lock is released (ResultDispatcher's default kind).
package y5;

public final class b_2 {
}
