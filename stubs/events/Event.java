// Stand-in for an event a source hands to its listener (DataStoreConfig's default type forwards it).
package events;

public class Event {
}
