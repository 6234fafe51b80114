/*
 * A context element that supports folding, lookup by key, combining with another context and
 * removal by key. All of these go through the shared ExecutionContexts helpers, and the key it
 * reports depends on kind.
 */
package unnamed;

public final class ContextElement implements ExecutionContextElement, ExecutionContextKey {
    public static final Marker KEY = new Marker(15);
    /**
     * INSTANCE has kind 1, so its getKey returns the instance itself rather than KEY.
     */
    public static final ContextElement INSTANCE = new ContextElement(1);
    public final int kind;

    public ContextElement(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fold(Callback2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ExecutionContextElement get(ExecutionContextKey key) {
        return ExecutionContexts.elementFor(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ExecutionContexts.combine(this, context);
    }

    @Override
    public final ExecutionContextKey getKey() {
        // Kind 0 uses the shared key; other kinds act as their own key.
        switch (kind) {
            case 0:
                return KEY;
            default:
                return this;
        }
    }

    @Override
    public final ExecutionContext minusKey(ExecutionContextKey key) {
        return ExecutionContexts.without(this, key);
    }
}
