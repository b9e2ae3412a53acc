/*
 * Declares a response type that adds no members to BaseResponse.
 */
package app.messages;

import response.BaseResponse;

public final class Extension extends BaseResponse {
}
