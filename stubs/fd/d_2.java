package fd;

import com.quickblox.core.request.QBPagedRequestBuilder;

/**
 * Thin class standing in for QuickBlox's QBPagedRequestBuilder (the stand-in in
 * stubs/com/quickblox) under its shortened name fd.d_2: l(page) = setPage(page).
 */
public class d_2 extends QBPagedRequestBuilder {
    public d_2(int perPage, int page) {
        super(perPage, page);
    }

    public d_2 l(int page) {
        setPage(page);
        return this;
    }
}
