package app.dialogs;

import android.os.Bundle;

import app.callbacks.BaseCallback;

/**
 * Turns an uploaded file result into an nc.a_2 and passes it to the wrapped callback.
 */
public final class QbFileCallback extends BaseCallback {
    public final xc.b_2<nc.a_2> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        uc.a_2 qbFile = (uc.a_2) o;
        String contentType = qbFile.e();
        // Classifies the file as "image", "video" or "file", testing the content type in that
        // order.
        String type = "image";
        if (!gh.o_2.w(contentType, "image", true)) {
            String fileContentType = qbFile.e();
            type = gh.o_2.w(fileContentType, "video", true) ? "video" : "file";
        }
        nc.a_2 attachment = new nc.a_2(type);
        attachment.h = qbFile.k();
        attachment.j = qbFile.i();
        attachment.d = qbFile.f();
        attachment.b(qbFile.e());
        callback.b(attachment, bundle);
    }

    public QbFileCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
