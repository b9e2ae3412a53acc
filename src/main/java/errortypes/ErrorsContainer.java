/*
 * One shared view over the several error-body shapes, so callers read messages the same way
 * whatever the JSON looked like.
 */
package errortypes;

import java.util.Collection;

/**
 * An error body of one shape, handing out the messages it holds.
 */
public interface ErrorsContainer {
    Collection<String> getErrors();
}
