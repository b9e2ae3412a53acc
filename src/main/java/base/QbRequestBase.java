/*
 * A request base typed with Object, plus a public, initially null pageParams field.
 */
package base;

import request.PageParams;

/**
 * A user request for one page of a list.
 */
public abstract class QbRequestBase extends AbstractQbRequest<Object> {
    public PageParams pageParams;
}
