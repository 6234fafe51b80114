/* Stands in for Kotlin's (Any?) -> Any? under the name the app's files use (see README). */
package unnamed;

public interface Action1 extends kotlin.jvm.functions.Function1<Object, Object> {}
