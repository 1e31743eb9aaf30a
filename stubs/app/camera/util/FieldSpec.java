// Stand-in for ML Kit's protobuf field annotation instance: the field's tag number, kept in a
// descriptor's properties under Protobuf.
package app.camera.util;

public final class FieldSpec implements Protobuf {
    public final int tag;

    public FieldSpec(int tag) {
        this.tag = tag;
    }
}
