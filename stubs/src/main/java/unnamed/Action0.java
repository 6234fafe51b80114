/* Stands in for Kotlin's () -> Any? under the name the app's files use (see README). */
package unnamed;

public interface Action0 extends kotlin.jvm.functions.Function0<Object> {}
