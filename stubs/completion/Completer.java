// Stand-in for CameraX's CallbackToFutureAdapter.Completer: finishes the future it was made for.
package completion;

public final class Completer {
    public final ResolvableFuture future;

    public Completer(ResolvableFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.delegate.set(value);
    }

    public boolean setException(Throwable t) {
        return future.delegate.setException(t);
    }
}
