// Stand-in for ML Kit's protobuf field annotation type: the key under which a field descriptor
// keeps its tag (FieldSpec).
package app.camera.util;

public interface Protobuf {
}
