/*
 * Defines a face detector that processes an InputImage asynchronously into a Task of detected
 * faces. Because close carries the ON_DESTROY annotation, registering the detector as a lifecycle
 * observer closes it automatically when the owner is destroyed.
 */
package vision.face;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.mlkit.vision.common.InputImage;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector2 extends Closeable, LifecycleObserver {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    Task<List<Face>> process(@RecentlyNonNull InputImage image);
}
