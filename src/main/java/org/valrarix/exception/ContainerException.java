/*
 * Unchecked exception that can carry a message, a cause, both or neither, so callers need not
 * declare it.
 */
package org.valrarix.exception;

public class ContainerException extends RuntimeException {
    public ContainerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContainerException(String message) {
        super(message);
    }

    public ContainerException(Throwable cause) {
        super(cause);
    }

    public ContainerException() {
    }
}
