/*
 * A request type that adds nothing to RequestBase beyond an empty public constructor.
 */
package quickblox.core;

import request.RequestBase;

public final class DefaultRequest extends RequestBase {

  public DefaultRequest() {
  }
}
