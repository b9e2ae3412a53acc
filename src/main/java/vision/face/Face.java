package vision.face;

/**
 * A face that FaceDetector2 finds in an image. Nothing in the app reads its details.
 */
public final class Face {
}
