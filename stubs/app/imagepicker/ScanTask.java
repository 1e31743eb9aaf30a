// Stand-in for image_picker's "path ready" callback of a camera result: kind 0 for a taken photo
// (resized when options are pending), kind 1 for a taken video. ScanListener does its work.
package app.imagepicker;

public final class ScanTask {
    public final ImagePickerDelegate picker;
    public final int kind;

    public ScanTask(ImagePickerDelegate picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }
}
