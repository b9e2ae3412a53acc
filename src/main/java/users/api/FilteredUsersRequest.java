/*
 * Builds a GET request on the users path that filters by a collection of ids, with optional
 * paging. The constructor installs a paged-list parser and the filter prefix. finishRequest copies
 * the paging parameters, then adds a filter[] parameter that joins the ids with commas after the
 * prefix.
 */
package users.api;

import android.text.TextUtils;

import com.quickblox.users.deserializer.QBStringifyArrayListDeserializer;

import app.net.RestRequest;
import app.response.parse.PagedListParser;
import app.response.parse.ResponseParser;

import chat.dialog.response.DialogListResponse;

import base.QbRequestBase;

import request.PageParams;
import request.RequestParam;


import http.HttpMethod;

import entity.UserEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class FilteredUsersRequest extends QbRequestBase {

    public Collection<?> ids;
    public String filterPrefix;

    public FilteredUsersRequest(Collection<?> collection, PageParams pageParams) {
        // The parser is stored as this request's response parser before its result types are set.
        ResponseParser parser = this.responseParser = new PagedListParser<>(this);
        this.ids = collection;
        this.pageParams = pageParams;
        this.filterPrefix = "number id in ";

        parser.setResultType(DialogListResponse.class, UserEntity.class, new QBStringifyArrayListDeserializer());
    }

    @Override
    public final void finishRequest(RestRequest httpRequest) {
        ResourceHolder holder = (ResourceHolder) this.pageParams;
        // Paging is added only when pageParams is set; each RequestParam in its resource list is
        // copied first, with its value turned into a string.
        if (holder != null) {
            PageParams pageParams = (PageParams) holder;
            Map<String, Object> params = httpRequest.getParams();
            for (RequestParam requestParam : (ArrayList<RequestParam>) ((ResourceHolder) this.pageParams).resource) {
                params.put(requestParam.name, requestParam.value.toString());
            }
            int currentPage = pageParams.currentPage;
            // page and per_page are sent only when they are positive, so a value of zero leaves
            // them out.
            if (currentPage > 0) {
                addParam(params, "page", currentPage);
            }
            int entriesPerPage = pageParams.entriesPerPage;
            if (entriesPerPage > 0) {
                addParam(params, "per_page", entriesPerPage);
            }
        }
        Map<String, Object> param = httpRequest.getParams();
        StringBuilder sb = new StringBuilder();
        sb.append(this.filterPrefix);
        Collection<?> collection = this.ids;
        // With ids 3 and 7, the filter value becomes "number id in 3,7".
        addParam(param, "filter[]", sb.append((collection == null || collection.isEmpty()) ? null : TextUtils.join(",", this.ids)).toString());
    }

    @Override
    public final String getPath() {
        return buildPath("users");
    }

    @Override
    public final void prepareRequest(RestRequest httpRequest) {
        httpRequest.method = HttpMethod.GET;
    }
}
