/*
 * Returns a list of messages, or signals failure through the checked QBResponseException.
 */
package errors;

import com.quickblox.core.exception.QBResponseException;

import java.util.List;

/**
 * Turns an error body into the messages it carries.
 */
public interface ResponseErrorParser {
    List<String> parseErrors(String body) throws QBResponseException;
}
