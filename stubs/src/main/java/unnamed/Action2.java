/*
 * Stands in for Kotlin's (Any?, Any?) -> Any? under the name the app's files use (see README);
 * suspend blocks take (CoroutineScope, Continuation) and can be launched with kotlinx.coroutines.
 */
package unnamed;

public interface Action2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
