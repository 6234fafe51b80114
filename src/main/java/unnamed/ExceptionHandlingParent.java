/*
 * Gives access to a parent TaskHandle and a boolean-returning exception handler.
 */
package unnamed;

public interface ExceptionHandlingParent extends Releasable {
    TaskHandle getParent();

    boolean handleException(Throwable exception);
}
