package androidx.emoji2.text;

import android.widget.Adapter;

import com.app.paybag.views.AttachmentPreviewAdapterView;

/**
 * The app's posted task, by kind. Kind 1: rebuilds an AttachmentPreviewAdapterView's strip from
 * its adapter, one child view per adapter item.
 */
public final class l_2 implements Runnable {

    private final Object target;
    private final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AttachmentPreviewAdapterView view = (AttachmentPreviewAdapterView) target;
                view.container.removeAllViews();
                Adapter adapter = view.adapter;
                if (adapter != null) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        view.container.addView(adapter.getView(i, null, view.container));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
