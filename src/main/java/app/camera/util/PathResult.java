package app.camera.util;

/**
 * What a brush makes of a stroke: a StrokedPath (drawn with a stroking paint) or a FilledPath (an
 * outline drawn with a filling paint).
 */
public abstract class PathResult {
}
