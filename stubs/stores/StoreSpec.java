// Stand-in for AndroidX DataStore's preferences store delegate: names the store whose file
// DataStoreConfig (type 1) resolves.
package stores;

public final class StoreSpec {
    public final String name;

    public StoreSpec(String name) {
        this.name = name;
    }
}
