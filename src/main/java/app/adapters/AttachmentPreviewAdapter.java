/*
 * Keeps an in-memory list of files and shows each one as an ImageView decoded from its path. add
 * and remove change the list, refresh the attached view and report the new size to the count
 * listener. uploadFailed goes through remove before it passes the exception to the error listener,
 * so the strip has already shrunk when the error is handled.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quickblox.core.exception.QBResponseException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments picked for the next chat message, shown as a strip of previews. The chat
 * screen hears when their number changes (to show or hide the strip) and when an upload fails.
 */
public class AttachmentPreviewAdapter extends BaseAdapter {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private final AttachmentCountChangedListener countListener;
    private final AttachmentUploadErrorListener errorListener;

    public interface AttachmentCountChangedListener {
        void onAttachmentCountChanged(int count);
    }

    public interface AttachmentUploadErrorListener {
        void onAttachmentUploadError(QBResponseException e);
    }

    public AttachmentPreviewAdapter(Context context, AttachmentCountChangedListener countListener,
                                    AttachmentUploadErrorListener errorListener) {
        this.context = context;
        this.countListener = countListener;
        this.errorListener = errorListener;
    }

    public void add(File file) {
        files.add(file);
        notifyDataSetChanged();
        countListener.onAttachmentCountChanged(files.size());
    }

    public void remove(File file) {
        // List.remove drops only the first equal File. A file that is not in the list leaves the
        // list unchanged, but the listener is still told the same count again.
        files.remove(file);
        notifyDataSetChanged();
        countListener.onAttachmentCountChanged(files.size());
    }

    public void uploadFailed(File file, QBResponseException e) {
        remove(file);
        errorListener.onAttachmentUploadError(e);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id no longer points to the same file after a file is
        // removed from the middle.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else is replaced with a
        // new one.
        ImageView preview = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The whole file is decoded on every bind, on the calling thread. decodeFile returns null
        // for an unreadable file, and a null bitmap leaves the preview empty.
        preview.setImageBitmap(android.graphics.BitmapFactory.decodeFile(files.get(position).getPath()));
        return preview;
    }
}
