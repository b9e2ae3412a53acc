package com.quickblox.core.request;

/**
 * Stand-in for the QuickBlox SDK (not served): which page of a list to ask for (pages from 1)
 * and how many entries a page holds.
 */
public class QBPagedRequestBuilder {
    private int perPage;
    private int page;

    public QBPagedRequestBuilder(int perPage, int page) {
        this.perPage = perPage;
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getPage() {
        return page;
    }

    public QBPagedRequestBuilder setPerPage(int perPage) {
        this.perPage = perPage;
        return this;
    }

    public QBPagedRequestBuilder setPage(int page) {
        this.page = page;
        return this;
    }
}
