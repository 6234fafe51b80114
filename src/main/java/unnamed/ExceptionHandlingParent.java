/*
 * Gives access to a parent Job and a boolean-returning exception handler.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ExceptionHandlingParent extends DisposableHandle {
    Job getParent();

    boolean handleException(Throwable exception);
}
