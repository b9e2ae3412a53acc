/*
 * Classifies an uploaded file by its content type and copies its uid, public URL, name and type
 * into a new QBAttachment. That attachment goes to the wrapped callback with the same bundle.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.content.model.QBFile;

import app.callbacks.BaseCallback;
import kotlin.text.StringsKt;

/**
 * Turns an uploaded file result into a QBAttachment and passes it to the wrapped callback.
 */
public final class QbFileCallback extends BaseCallback {
    public final xc.b_2<QBAttachment> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        QBFile qbFile = (QBFile) o;
        String contentType = qbFile.getContentType();
        String type = "image";
        // Prefixes are matched ignoring case: "IMAGE/png" gives image, "video/mp4" gives video,
        // and "application/pdf" or any other type gives file.
        if (!StringsKt.startsWith(contentType, "image", true)) {
            String fileContentType = qbFile.getContentType();
            type = StringsKt.startsWith(fileContentType, "video", true) ? "video" : "file";
        }
        QBAttachment attachment = new QBAttachment(type);
        attachment.setId(qbFile.getUid());
        attachment.setUrl(qbFile.getPublicUrl());
        attachment.setName(qbFile.getName());
        attachment.setContentType(qbFile.getContentType());
        callback.b(attachment, bundle);
    }

    public QbFileCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
