// Stand-in for CameraX's CallbackToFutureAdapter.Resolver: given the completer, starts the work and
// returns a tag naming the future.
package completion;

public interface CompleterResolver {
    Object resolveCompleter(Completer completer) throws Exception;
}
